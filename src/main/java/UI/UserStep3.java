/*
 * The third step page: print options and publish panels, each 275 px wide (355 on Mac), centred
 * together as a pair with a 10 px gap and given the page's full height.
 */
package UI;

import Code.Model;

import java.awt.Color;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class UserStep3 extends PanelBase
{
private static final long serialVersionUID = -1605902564181106892L;
UserPrintOptions userPrintOptions;
UserPublish userPublish;

public UserStep3()
		{
		setDrawGradientBackground(false);
		setColors(Color.white, Color.white);
		setLayout(null);

		userPrintOptions = new UserPrintOptions();
		add(userPrintOptions);

		userPublish = new UserPublish();
		add(userPublish);
		
		OnResize(null);
		addComponentListener(new ComponentAdapter()
			{
			public void componentResized(ComponentEvent e) 
				{
				OnResize(e); 
				}
			});
		}

public void OnResize(ComponentEvent e)
		{
		int w = getWidth();
		int h = getHeight();
		
		int uw = 275;
		if (Model.V.GetIsMac())
			uw += 80;
			
		int y = 0;

int combinedWidth = uw * 2 + 10;
// For example, w=800 and uw=275 give 560 total, so print starts at x=120 and publish at x=405. A
// page narrower than the pair gives a negative x.
int x = (w - combinedWidth) / 2;

userPrintOptions.setBounds(x, y, uw, h);
userPrintOptions.OnResize(null);

userPublish.setBounds(x + uw + 10, y, uw, h);
userPublish.OnResize(null);
		}

/**
 * Intentionally does nothing, unlike the other steps, which repaint.
 */
public void Display()
		{
		}		
}
