/*
 * Main application window. It sets the look and feel, sizes and centres itself on the usable
 * screen, and lays out a toolbar, slider and back/next bar by hand with null layouts. It publishes
 * itself and each panel on the shared model, then starts the model and shows itself. After that it
 * opens a file if one was passed on the command line, and finally shows the welcome dialog.
 * Closing goes through TryClose, which asks for confirmation, shows a purchase prompt, shuts the
 * model down and exits the process.
 */
package UI;

import Code.Logger;
import Code.Model;
import Code.Utility;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class Main_2 extends JFrame implements WindowListener {
	private static final long serialVersionUID = -3656467406476560086L;

	void SetupLookAndFeel()
	{
		try 
		{
			boolean isQuaqua = false;
			
			if ( isQuaqua )
			{
				System.setProperty("Quaqua.tabLayoutPolicy", "wrap");
				try {
					UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel");
				} catch (Exception e) {}
			}
			
			// These system properties only take effect if set before the menu bar is created.
			if ( Model.V.GetIsMac() )
			{
				System.setProperty("apple.laf.useScreenMenuBar", "true");
				System.setProperty("com.apple.mrj.application.apple.menu.about.name", "Super Crossword Creator");
			}
			
			if ( ! Model.V.GetIsMac() )
			{
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

				setIconImage( Model.V.images.iIcon );
			}
	    } catch (Exception evt) {}
	}
	
	
	UserToolbar userToolbar;
	 UserBackNext userBackNext;
	  UserSlider userSlider;

	    MainMenu mainMenu;

	    
   public Main_2()
   {
      super("Super Crossword Creator");
      
      // Registered first so the model can reach the frame during the setup below.
      Model.V.frame = this;
      
      SetupLookAndFeel();
      
      // Window closing is handled only by windowClosing, which calls TryClose and can cancel the
      // exit.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      addWindowListener( this ); 
       
      final Rectangle rect = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();

      int w = 880;
      if ( Model.V.GetIsMac() )
    	  w += 45;
      int h = 700;
      
      // Clamps the window to fit the usable screen area with 20 px to spare.
      if ( w+20 > rect.width ) w = rect.width-20;
      if ( h+20 > rect.height ) h = rect.height-20;
      
      // Sets size of window
      setSize(w, h);
      
      int x = (rect.width-w)/2;
      if ( x < 0 ) x = 0;
      
      // The extra 50 px shifts the window upward from true centre; negative offsets are clamped to
      // 0.
      int y = (rect.height-h-50)/2;
      if ( y < 0 ) y = 0;
      setLocation(x, y);
      
      // Adds resizing support
      addComponentListener( new ComponentAdapter() 
      {
          public void componentResized( ComponentEvent e ) 
          {
              OnResize(e);
          }

          // Layout is also redone when the window moves.
          public void componentMoved( ComponentEvent e ) 
          {
              OnResize(e);
          }
      });

     
      setLayout(null);
      Container content = getContentPane();
      content.setLayout(null);
      content.setBackground( Color.white );

      PanelBase p;
      
	  // The menu must exist before the first OnResize, because OnResize reads the menu bar's
	  // height.
	  mainMenu = new MainMenu(this);
	  Model.V.mainMenu = mainMenu;
	  
      p = userToolbar = new UserToolbar();
      content.add(p);
      Model.V.userToolbar = userToolbar;
      
      p = userSlider = new UserSlider();
      content.add(p);
      Model.V.userSlider = userSlider;
      
      p = userBackNext = new UserBackNext();
      content.add(p);
      Model.V.userBackNext = userBackNext;
      
      
      OnResize(null);
      
      Model.V.SetStep(0);
      Model.V.Clear();
      Model.V.SetDefaultWordlist();
      Model.V.UpdateTitle();
      
      this.setVisible(true);
      
      
      // Layout is repeated after setVisible, since insets and the menu height are only reliable
      // once the window is showing.
      OnResize(null);

      // A first command-line argument overrides any start-up file already set on the model.
      if ( Model.V.Args != null && Model.V.Args.length > 0 )
    	  Model.V.OpenFileOnStart = Model.V.Args[0];
      
      if ( Model.V.OpenFileOnStart != null )
      {
    	  Logger.log("Opening file on startup: "+Model.V.OpenFileOnStart);
    	  Model.V.Load(Model.V.OpenFileOnStart);
      }
      
      // Marks start-up as finished before the welcome dialog is shown.
      Model.V.FullyStartedUp = true;
      
      Model.V.ShowDialogWelcome();
   }

   public void OnResize(ComponentEvent e)
   {

	  // Insets are taken from the first frame returned by getFrames, not from this window
	  // directly.
	  Frame frame = getFrames()[0];

	  Insets i = frame.getInsets();

      int w = getWidth()-i.right-i.left;
      // The menu bar height is subtracted as well, since the layout uses the remaining content
      // height.
      int h = getHeight()-i.top-i.bottom-mainMenu.getHeight();

      userToolbar.OnResize(null);
      int th = userToolbar.getHeight();
      userToolbar.setBounds(0, 0, w, th);
      userToolbar.doLayout();
      
      // Leaves a 1 px gap under the toolbar.
      th++;
      int bnh = 34;
      if ( Utility.GetIsMac() ) bnh = 36;   // add some on height for mac
      
      // The slider fills the space between the toolbar and the back/next bar. Example: h=640,
      // th=41, bnh=34 gives a height of 565.
      userSlider.setBounds(0,th,w,h-th-bnh);
      userSlider.doLayout();
      
      userBackNext.setBounds(0,h-bnh+1,w,bnh);
      userBackNext.doLayout();
      
   }
   
   public void paintComponent(Graphics g)
   {
   }

	public void windowActivated(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	public void windowClosing(WindowEvent e) 
	{
		TryClose();
	}
	
	/**
	 * Saying No leaves the application running unchanged.
	 */
	public void TryClose()
	{
		String title = "Quit Super Crossword Creator?";
		if (Model.V.IsWordsearch() )
		 title = "Quit Super Word Search Maker?";
		if ( JOptionPane.showConfirmDialog(this, "Are you sure you want to exit?\nAll unsaved changes will be lost.",title, JOptionPane.YES_NO_OPTION) 
	             == JOptionPane.YES_OPTION )
         {
			this.dispose(); // Hide the main window before shutting down
			Model.V.ShowDialogPleaseBuy("Quit","I hope you enjoyed the free trial.\n\nPlease purchase the full version to get all features.");
			Model.V.Shutdown();
			dispose();
			System.exit(0);
         }
		
	}
	
	
	public void windowDeactivated(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}

}
