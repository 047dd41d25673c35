package UI;

import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;

public class DialogWelcome extends DialogBase {
	private static final long serialVersionUID = -6561498483544708298L;

	
	UserWelcome userWelcome;
	
	public DialogWelcome(JFrame frame)
	{
		      super(frame, "Welcome!");	
		      
		      Container c = getContentPane();
		      
		      userWelcome = new UserWelcome(this);
		      c.add( userWelcome );
		      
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
		 // Fill the client area; the panel's OnResize then settles its own height.
		 userWelcome.setBounds(0,y,w,h);
		 userWelcome.doLayout();
		 userWelcome.OnResize(null);
		 // The dialog height below is derived from this, so the panel controls the dialog height.
		 y += userWelcome.getHeight();

		 int nh = i.top + i.bottom + y;
		 
		 this.setSize(w+i.right+i.left, nh);
		
	}

}
