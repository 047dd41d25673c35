/*
 * The second step page: a puzzle options panel on the left that is 215 px wide (260 on Mac), and a
 * document preview filling the rest of the width after a 4 px gap. The constructor stores both in
 * Model.V.
 */
package UI;

import Code.Model;
import Code.Utility;

import java.awt.Color;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class UserStep2 extends PanelBase
{
private static final long serialVersionUID = -3361114589053632400L;
UserPuzzleOptions userPuzzleOptions;
UserDocument userDocument;

public UserStep2()
		{
		setDrawGradientBackground(false);
		setColors(Color.white, Color.white);
		setLayout(null);

		Model.V.userPuzzleOptions = userPuzzleOptions = new UserPuzzleOptions(false);
		add(userPuzzleOptions);

		Model.V.userDocument = userDocument = new UserDocument();
		add(userDocument);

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
		int uw = 215;
		if (Utility.GetIsMac())
			uw += 45;
		userPuzzleOptions.setBounds(0, 0, uw, h);
		userPuzzleOptions.OnResize(null);
		
		// Uses the width just set, so the preview starts 4 px after the options panel, for example
		// at x=219 off Mac.
		int docX = userPuzzleOptions.getWidth() + 4;
		userDocument.setBounds(docX, 0, w - docX, h);
		userDocument.doLayout();
		}

public void Display()
		{
		repaint();
		}
}
