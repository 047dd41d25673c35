/*
 * Shows a purchase prompt: a UserBuy panel stacked above a UserPleaseBuy panel that carries the
 * caller's button and message text. OnResize runs at construction and again on each resize. It
 * gives each panel the full inner size, lets the panel size itself, then places it below the
 * previous one.
 */
package UI;

import Code.Model;

import java.awt.Color;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;

public class DialogPleaseBuy extends DialogBase {
	private static final long serialVersionUID = -6561498483544708298L;

	public String GetTitle()
	{
		if ( Model.V.IsWordsearch() )
			return "Please Purchase Super Word Search Maker";
		else
			return "Please Purchase Super Crossword Creator";
	}
	
	UserBuy userBuy;
	UserPleaseBuy userPleaseBuy;
	
	public DialogPleaseBuy(JFrame frame, String buttonText, String text)
	{
		super(frame, "Please Purchase the Full Version");
		
		setBackground( Color.white );
		Container c = getContentPane();
		// With a null layout, child positions come only from the setBounds calls in OnResize.
		c.setLayout(null);
		
		userBuy = new UserBuy();
		c.add(userBuy);

        userPleaseBuy = new UserPleaseBuy(this,buttonText,text);
        c.add(userPleaseBuy);
		
        
        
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

		int y = 0;
		userBuy.setBounds(0,y,w,h);
		userBuy.doLayout();
		userBuy.OnResize(null);
		y += userBuy.getHeight();
		
		userPleaseBuy.setBounds(0,y,w,h);
		userPleaseBuy.doLayout();
		userPleaseBuy.OnResize(null);
		y += userPleaseBuy.getHeight();

		// Example: panels of 200 and 150 px with insets of 30 top and 5 bottom give a dialog
		// height of 385.
		int nh = i.top + i.bottom + y;

		setSize(w+i.right+i.left, nh);
	}
}
