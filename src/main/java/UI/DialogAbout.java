/*
 * Shows a UserAbout panel in a dialog whose title depends on whether the model is in crossword
 * mode, and keeps the dialog's height fitted to that panel. The constructor adds the panel, fits
 * it once with OnResize, then registers a listener so each later resize repeats the fit.
 */
package UI;

import Code.Model;

import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;

public class DialogAbout extends DialogBase {
	private static final long serialVersionUID = -6561498483544708298L;

	public static String GetTitle()
	{
		if ( Model.V.IsCrossword() )
			return "About Super Crossword Creator";
		else
			return "About Super Word Search Maker";
	}
	
	UserAbout userAbout;
	
	public DialogAbout(JFrame frame)
	{
		      super(frame, GetTitle());	
		      
		      Container c = getContentPane();
		      
		      userAbout = new UserAbout(this);
		      c.add( userAbout );
		      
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

		 int w = this.getWidth()-i.right-i.left;
		 int h = this.getHeight()-i.top-i.bottom;
		 
		 int y = 0;
		 userAbout.setBounds(0,y,w,h);
		 userAbout.doLayout();
		 userAbout.OnResize(null);
		 y += userAbout.getHeight();
		 
		 // The new height comes from the panel's own height after its OnResize, so the dialog
		 // follows the panel vertically while the width stays as the user set it.
		 int nh = i.top + i.bottom + y;

		 
		 
		 this.setSize(w+i.right+i.left, nh);
		
	}

}
