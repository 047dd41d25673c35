/*
 * Builds the frame's menu bar and routes every menu item through a single actionPerformed that
 * dispatches on string action commands to the shared model, the main window, or website helpers.
 * Labels change with crossword versus word-search mode and with the platform. The Upgrade menu is
 * hidden once the model reports registration, and OnIsRegisteredChanged must be called again
 * whenever that status changes.
 */
package UI;

import Code.Model;
import Code.Utility;

import CodeCommon.Website;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class MainMenu implements ActionListener {
	
	 JMenuBar menuBar;
	 public JCheckBoxMenuItem miStep1;
	 public JCheckBoxMenuItem miStep2;
	 public JCheckBoxMenuItem miStep3;
	 /**
	  * Kept so OnIsRegisteredChanged can show or hide the Upgrade menu as a whole.
	  */
	 public JMenu miUpgrade;
	 Main_2 Frame;
	
	public MainMenu(Main_2 frame)
     {
	   Frame = frame;

	    // Assigns the field and a short local alias in one step.
	    JMenuBar b = menuBar = new JMenuBar();
	    JMenu m;

	    m = new JMenu("File");
	    AddItem(m,"New","new",'N');
	    AddItem(m,"Open...","open",'O');
	    
	    AddItem(m,"Save...","save",'S');
	    m.addSeparator();
	    AddItem(m,"Import word list...","import",' ');
	    AddItem(m,"Export word list...","export",' ');
	    m.addSeparator();
	    AddItem(m,"Exit","exit",'Q');

	    b.add(m);
	    
	    if ( Model.V.IsCrossword() )
	    	m = new JMenu("Crossword");
	    else
	    	m = new JMenu("Word Search");

	    if ( Model.V.IsCrossword() )
	    	{ miStep1 = AddCheckBoxItem(m,"Step 1: Words & Clues","step1",'1'); }
	    else
	    	{ miStep1 = AddCheckBoxItem(m,"Step 1: Words","step1",'1'); }
	    // Step 1 starts checked to match the initial step the main window sets.
	    miStep1.setSelected(true);
	    miStep2 = AddCheckBoxItem(m,"Step 2: Layout & Options","step2",'2');
	    miStep3 = AddCheckBoxItem(m,"Step 3: Print & Publish","step3",'3');
	    m.addSeparator();
	    if ( Model.V.IsCrossword() )
	    	AddItem(m,"Regenerate Crossword","regen",'R');
	    else
	    	AddItem(m,"Regenerate Word Search","regen",'R');

	    b.add(m);
	    
	    // On the Mac the Help menu gets a longer title.
	    if ( Utility.GetIsMac() )
	    	m = new JMenu("Help & Support");
	    else
	    	m = new JMenu("Help");

	    AddItem(m,"Enter Registration Key","register",' ');
	    AddItem(m,"Buy Now!","buyNow",' ');
	    AddItem(m,"Visit Website","visitWebsite",' ');
	    AddItem(m,"Help & Support","help",' ');
	    m.addSeparator();
	    AddItem(m,"Check for Updates","updates",'U');
	    m.addSeparator();
	    AddItem(m,"About","about",'A');
	    
	    b.add(m);
	    
	    // The Upgrade menu reuses the "buyNow" and "register" commands, so it behaves the same as
	    // the matching Help items.
	    miUpgrade = 
	    m = new JMenu("Upgrade Now");
	    m.setForeground( Model.V.BuyNowBlue );
	    m.setFont( Model.V.BuyNowFont );
	    AddItem(m,"Buy now","buyNow",' ');
	    AddItem(m,"Enter Registration Key","register",' ');
	    b.add(m);
	    
	    
	    
	    frame.setJMenuBar(b);
	    
	    // Sets the Upgrade menu's initial visibility from the current registration state.
	    OnIsRegisteredChanged();
	    
     }
	 
	 public int getHeight()
	 {
		 return this.menuBar.getHeight();
	 }
	    
	    /**
	     * A space character means no shortcut; any other key is bound together with the platform's
	     * menu shortcut modifier, for example Ctrl on Windows.
	     */
	    public JMenuItem AddItem(JMenu m,String s,String action, char key)
	    {
	    	JMenuItem i = new JMenuItem(s);
	    	i.addActionListener(this);
	    	i.setActionCommand(action);
	    	if ( key != ' ' )
	    		i.setAccelerator(KeyStroke.getKeyStroke(key, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(),false) );
	    	m.add(i);
	    	return i;
	    }

	    public JCheckBoxMenuItem AddCheckBoxItem(JMenu m,String s,String action, char key)
	    {
	    	 JCheckBoxMenuItem i = new JCheckBoxMenuItem(s);
	    	 i.addActionListener(this);
	    	 i.setActionCommand(action);
	    	 if ( key != ' ' )
	    		 i.setAccelerator(KeyStroke.getKeyStroke(key, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(),false) );
		     m.add(i);
		     return i;
	    }
	    
	    /**
	     * Each check is an independent if, so a command string runs at most one handler. Unknown
	     * commands do nothing.
	     */
	    public void actionPerformed(ActionEvent e) 
	    {
	    	String action = e.getActionCommand();
	    	
	    	if ( action.equals("exit") ) { Frame.TryClose(); }
	    	if ( action.equals("regen") ) { Model.V.Regen(true, true); }
	    	if ( action.equals("import") ) { Model.V.Import(); }
	    	if ( action.equals("export") ) { Model.V.Export(); }
	    	if ( action.equals("new") ) { Model.V.New(); }
	    	if ( action.equals("save") ) { Model.V.Save(); }
	    	if ( action.equals("open") ) { Model.V.Load(); }

	    	// Steps are zero-based in the model, so "step1" maps to 0.
	    	if ( action.equals("step1") ) { Model.V.SetStep(0); }
	    	if ( action.equals("step2") ) { Model.V.SetStep(1); }
	    	if ( action.equals("step3") ) { Model.V.SetStep(2); }
	    	
	    	if ( action.equals("register") ) { Model.V.ShowDialogRegister(); }

	    	
	    	if ( action.equals("about") )  { Model.V.ShowAboutDialog(); }
	    	if ( action.equals("buyNow") )  { Website.GoToSite_BuyNow(); }

	    	if ( action.equals("visitWebsite") )  { Website.GoToSite_Home(); }

	    	if ( action.equals("help") )  { Website.GoToSite_Support(); }
	    	if ( action.equals("updates") )  { Website.GoToSite_CheckForUpdates(); }
	    }
	    
	    public void OnIsRegisteredChanged()
	    {
	    	miUpgrade   .setVisible(!Model.V.GetIsRegistered());
	    }

	    
}
