/*
 * Registration dialog with an optional limitations banner across the top. Below it sit a UserBuy
 * panel on the left half and a UserRegister panel on the right half, with a centred button
 * underneath that hides and disposes the dialog. Unlike the other dialogs, OnResize never resizes
 * the dialog itself; it only fits the children into the current size.
 */
package UI;

import java.awt.Color;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JFrame;

public class DialogRegister extends DialogBase implements ActionListener{
	private static final long serialVersionUID = -6561498483544708298L;

	UserFreeTrialLimitations userLimitations;
	UserRegister userRegister;
	UserBuy userBuy;
	JButton btnOk;
	/**
	 * False when limitationsText is null; userLimitations then stays null and OnResize skips it.
	 */
	boolean useExtraText = true;

	/**
	 * Vertical space reserved for the banner, shared by every instance; the banner itself gets 2
	 * px less.
	 */
	public static int ExtraTextHeight = 150;
	
	public DialogRegister(JFrame frame, String buttonText, String limitationsText, String limitationsHeader)
	{
		super(frame, "Please Register or Buy the Full Version");

		this.useExtraText = (limitationsText!=null);
		
		setLayout(null);
		Container c = getContentPane();		
		c.setBackground( Color.white );


        if ( useExtraText )
        {
        	userLimitations = new UserFreeTrialLimitations(limitationsHeader,limitationsText);
        	c.add(userLimitations);
        }
        
        userRegister = new UserRegister(this);
        c.add(userRegister);
        
        userBuy = new UserBuy();
        c.add(userBuy);
        
        btnOk = new JButton(buttonText);
        c.add(btnOk);
        btnOk.addActionListener(this);
		
        this.doLayout();

        OnResize(null);

		// Adds resizing support
		addComponentListener( new ComponentAdapter() 
		{
			public void componentResized( ComponentEvent e ) 
			{
				OnResize(e);
			}
		} );
	}


	public void OnResize(ComponentEvent e)
	{

		Insets i = getInsets();

		int w = getWidth()-i.right-i.left;
		int h = getHeight()-i.top-i.bottom;

		int bw = 250;
		int bh = 40;
		
		// Reserves the button row (40 px plus a 4 px margin), so h becomes the bottom edge of the
		// side panels.
		h -= (bh+4);


		// Example: an inner width of 600 gives panels 299 px wide, with the right one at x=301.
		int panelW = w/2 -1;
		
		
		int y = 0;
		
		int extraTextHeight = ExtraTextHeight;

        if ( useExtraText )
        {
        	userLimitations.setBounds(0,y,w,extraTextHeight-2);
        	userLimitations.OnResize(null);
        	
        	y += extraTextHeight;
        }
		
        userRegister.setBounds(panelW+2,y,panelW,h-y);
        userRegister.OnResize(null);

		userBuy.setBounds(0,y,panelW,h-y);
		userBuy.OnResize(null);

 		// The button sits 2 px below the panels and is centred horizontally.
 		btnOk.setBounds( (w-bw)/2 , h+2, bw,bh);

	}

	/**
	 * btnOk is the only source registered with this listener.
	 */
	public void actionPerformed(ActionEvent e)
	{
		setVisible(false);
		dispose();
	}	
};
