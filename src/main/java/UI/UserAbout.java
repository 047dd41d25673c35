/*
 * Builds the about box's contents: an HTML label whose placeholders are filled from the model once
 * at construction, a product logo painted above it, and two buttons. The version, edition and
 * memory figures are therefore a snapshot taken when the panel is created. OnResize stacks the
 * children top to bottom with absolute bounds and then sets the panel's own height to the total;
 * it runs once from the constructor and again on each resize. The Ok button hides and disposes the
 * dialog handed to the constructor.
 */
package UI;

import Code.Logger;
import Code.Model;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.eclipse.swt.SWT;

public class UserAbout extends PanelBase implements ActionListener{
	private static final long serialVersionUID = 404988117827247898L;
	

	JLabel lblHeader1;
	
	JButton btnClose;
	JButton btnOpenLog;
	JDialog dialog;
	
	public UserAbout(JDialog d){
		
		dialog = d;
		

		setLayout(null);  
	
		String name = "Super Crossword Creator!";
		if(Model.V.IsWordsearch()) name = "Super Word Search Maker!";
		// Each ~...~ marker is a placeholder replaced below by replaceAll; the markers contain no
		// regex metacharacters, so they match literally.
		String s = "<html>"+name+"<br>© 2007-2009 Jordan Sample<br>" +
			"Version: ~version~<br>" +
			"~edition~<br>" +
			"~mem~<br><br>Questions? Comments? Concerns? Let us know!<br>~email~<br><br>Thanks for using this program!" +
			"</html>";
		
		s=s.replaceAll("~version~",Model.V.GetVersionString()+" | SWT v."+SWT.getVersion()+" | Java v."+System.getProperty("java.version"));   
		if(Model.V.GetIsRegistered())s=s.replaceAll("~edition~","Registered DELUXE Edition");   
		else s=s.replaceAll("~edition~","Free Trial Edition");
		

		// If the model reports neither product, the ~email~ marker stays in the text as written.
		if(Model.V.IsWordsearch()) s=s.replaceAll("~email~","support@wordsearch-app.example");
		if(Model.V.IsCrossword()) s=s.replaceAll("~email~","support@crossword-app.example");

		// Integer division gives whole megabytes, truncated; for example 67,108,864 bytes becomes
		// 64.
		s=s.replaceAll("~mem~","Memory Usage: "+(Runtime.getRuntime().totalMemory()/1024/1024)+" of "+(Runtime.getRuntime().maxMemory()/1024/1024)+" mb");   
	
		lblHeader1 = new JLabel(s);
		add(lblHeader1); 
		
		

		btnOpenLog = new JButton("Open Log");
		btnOpenLog.setOpaque(false);
		btnOpenLog.setActionCommand("openLog");
		btnOpenLog.addActionListener(this);
		add(btnOpenLog);
		
		

		btnClose = new JButton("Ok");
		btnClose.setOpaque(false);
		btnClose.setActionCommand("close");
		btnClose.addActionListener(this);
		add(btnClose);
		

		OnResize(null);
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				OnResize(e);
			}
		});
	}

	/**
	 * Returning true keeps this panel registered as the image observer that paintComponent passes,
	 * so every update of an asynchronously loaded logo triggers a repaint.
	 */
	public boolean imageUpdate(Image img, int  infoflags, int  x, int  y, int  width, int  height){
    	repaint();
    	return true;
    }
	
	public void paintComponent(Graphics gr){
		super.paintComponent(gr);
		Graphics2D g = (Graphics2D) gr;
		int center = 0;
		if(Model.V.IsCrossword()){
			// Centers a logo taken to be 300 pixels wide; a 400-wide panel gives x = 50.
			center = (getWidth() - 300)/2;
			g.drawImage(Model.V.images.iLogo,center,10, this); 
		}
		else if(Model.V.IsWordsearch()) {
			center = (getWidth() - 300)/2;
			g.drawImage(Model.V.images.iLogoWordSearch,center,10, this); 
		}
	}
	
	public void OnResize(ComponentEvent e) {
		int w = getWidth();
		int m = 5; //margin
		int ml = 10; //big margin
		int s = 5; //spacer
		int y = m;
		// Logo room differs by product, so the label starts at y 81 for crosswords and 115
		// otherwise, once the 10-pixel gap is added.
		if(Model.V.IsCrossword())y+=66; //give extra room for logo
		else y+=100;
		
		y+=ml;
		int lh = 130;
		if(Model.V.GetIsMac())lh = 160;
		// Label height is 150, or 180 on Mac, after the 20 pixels of padding.
		lh+=10*2;
		lblHeader1.setBounds(ml,y,w-20,lh);
		lblHeader1.setVerticalTextPosition(SwingConstants.TOP); 
		lblHeader1.setHorizontalTextPosition(SwingConstants.CENTER); 
		lblHeader1.setAlignmentX(JLabel.CENTER_ALIGNMENT); 
		lblHeader1.doLayout();
		y+=lh; 
		y+=ml;
		
		
		
		int bw = 80;
		int bh = 25;
		int yp = 0;
		if(Model.V.GetIsMac()){
			bw+=40;
			yp+=5;
		}
		btnOpenLog.setBounds((w-bw)/2,y+yp,bw,bh);	
		btnOpenLog.doLayout();
		y+=bh;
		y+=s;
		
		
		
		bw = 120;
		bh = 40;
		if(Model.V.GetIsMac()) {
			bh=25;	
			bw+=40;
		}
		btnClose.setBounds((w-bw)/2,y,bw,bh);	
		btnClose.doLayout();
		y+=bh;
		y+=s;
		
		
		y-=s;
		y+=m;
		
		
		
		doLayout();
		// The height becomes the full stacked height; for a non-Mac crossword it is
		// 5+66+10+150+10+25+5+40+5 = 316.
		setSize(w,y);
		
		repaint();
	}
	
	
	
	public void actionPerformed(ActionEvent e) {
		String c = e.getActionCommand();
		if(c.equals("close")){
			// Closes the dialog passed to the constructor and releases its window resources.
			dialog.setVisible(false); 
			dialog.dispose(); 
		} else if(c.equals("openLog")){
			Logger.openLogInShell();
		} 
	}
}
