package UI;

import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;

public class DialogSecretMessage extends DialogBase {
	private static final long serialVersionUID = -656149848345708298L;

	UserSecretMessage userSecretMessage;
	
	public DialogSecretMessage(JFrame frame)
	{
		      super(frame, "Add a Secret Message");	
		      
		      Container c = getContentPane();
		      
		      userSecretMessage = new UserSecretMessage(this);
		      c.add( userSecretMessage );
		      
		      // Sets initial bounds before the resize listener is attached.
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
		 // The panel gets the full client area first, then its own OnResize may change its height.
		 userSecretMessage.setBounds(0,y,w,h);
		 userSecretMessage.doLayout();
		 userSecretMessage.OnResize(null);
		 // The dialog height follows the panel, so the panel decides how tall the dialog is.
		 y += userSecretMessage.getHeight();

		 int nh = i.top + i.bottom + y;
		 
		 this.setSize(w+i.right+i.left, nh);
		
	}

}
