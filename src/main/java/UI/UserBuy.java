/*
 * Shows the purchase step: a rounded title bar, a block of benefit text, and two buttons, both of
 * which open the website's buy page. The text is fixed at construction, with the puzzle-type word
 * chosen from the model. OnResize places every child with absolute bounds measured down from the
 * top; it runs once in the constructor and again on each resize.
 */
package UI;

import Code.Model;
import Code.Utility;

import CodeCommon.Website;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JLabel;

public class UserBuy extends PanelBase implements ActionListener{
	private static final long serialVersionUID = 404988117827247898L;
	

	PanelBase pTitle;
	JLabel lblTitle;
	JLabel lblHeader1;
	JLabel lblClosing;
	
	JButton btnBuy;
	JButton btnVisit;	
	
	public UserBuy(){
		
		
		setLayout(null);  
		
		pTitle = new PanelBase();
		lblTitle = new JLabel("<html><b>Step 1:</b> Purchase the Full Version");
		pTitle.add(lblTitle);
		pTitle.setBorderColor(Color.gray);
		pTitle.setColors(Color.white, new Color(0xCCCCCC));
		pTitle.setGradientOrientation(1);
		pTitle.setCornerRadius(20);
		pTitle.setOpaque(false);
		pTitle.setLayout(null);
		add(pTitle);
		
		
		String s = "Please click on the button below to go to our website to check prices and order.\n\n" +
		"What you get when you order:\n" +
		" - Make Unlimited ~type~ for Life (this is not a subscription)\n" +
		" - Great Customer Support\n" + 
		" - All Features are Enabled\n" + 
		" - Risk Free, 90-Day Money Back Guarantee\n\n" + 
		"You like the program and you have nothing to lose, so please purchase now.\n\n" + 
		"After you order, you will immediately get the full version, so there's no waiting!";
		// ~type~ becomes the product's plural; any product other than word search gets Crosswords.
		if(Model.V.IsWordsearch())	s = s.replace("~type~", "Word Searches");
		else s = s.replace("~type~", "Crosswords");
		s = Utility.Newline2Html(s);
		lblHeader1 = new JLabel(s);
		add(lblHeader1);
		
		
		
		
		
		btnBuy = new JButton("<html><center>Buy on our Website Now<br><font size='-2'>Fast & Secure</font></center></html>");
		btnBuy.setOpaque(false);
		btnBuy.setActionCommand("buy");
		btnBuy.addActionListener(this);
		add(btnBuy);
	
		
		btnVisit = new JButton("<html><center>Visit our Website</center></html>");
		btnVisit.setOpaque(false);
		// This button shares the buy command, and actionPerformed ignores the command anyway, so
		// both buttons lead to the same page.
		btnVisit.setActionCommand("buy");
		btnVisit.addActionListener(this);
		add(btnVisit);
		
		

		OnResize(null);
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				OnResize(e);
			}
		});

	}
	public void OnResize(ComponentEvent e) {
		int w = getWidth();
		int m = 5;  //margin
		int ml = 10; //margin - large
		int s = 5;	// spacer
		int y = m;
		
		// The title bar spans the width less 5 pixels on each side and is 25 high; the label
		// inside it is inset 11 pixels from the bar's left edge.
		pTitle.setBounds(m, y, w-(m*2), 25);
		lblTitle.setBounds(11, 1, w, 25);
		y+=25;
		y+=m;
		
		// The instruction block has a fixed 198-pixel height, so the buttons always start at the
		// same offset whatever the text length.
		int hIns = 198; //height for instructions
		
		lblHeader1.setBounds(ml,y,w-20,hIns);	
		// Top alignment keeps the text up against the title bar when the box is taller than its
		// content.
		lblHeader1.setVerticalAlignment(JLabel.TOP); 
	
		y+=hIns;
		
		y+=ml;
		
		
		int bh = 40; //button height
		int bw = 300;
		if(Model.V.GetIsMac()) {
			bh+=5;
		
		}
		
		btnBuy.setBounds((w-bw)/2,y,bw,bh);
		y+=bh;
		y+=3;


		// The Visit button is half the buy button's width and two thirds of its height by integer
		// math: 40 gives 40/3*2 = 26, and 45 on Mac gives 30.
		btnVisit.setBounds((w-(bw/2))/2,y,bw/2,(bh/3*2));
		y+=45;
	
		y+=s;
		
		y-=s;
		y+=m;
	}
	
	public void actionPerformed(ActionEvent e) {
		Website.GoToSite_BuyNow();
	}
}
