/*
 * Builds the welcome panel shown inside a dialog: a gradient background, a product logo painted
 * near the top, a multi-line message label and two buttons. The constructor picks the message in
 * stages: crossword text first, replaced by word search text in word search mode, and replaced
 * again by a trial notice when the time-limited special is on. Layout is absolute, so OnResize
 * places every component from the current width and then shrinks the panel's height to fit. Both
 * buttons close the owning dialog through actionPerformed.
 */
package UI;

import Code.Model;
import Code.Utility;

import CodeCommon.Website;

import Main.StaticSettings;

import java.awt.Color;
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

public class UserWelcome extends PanelBase implements ActionListener{
	private static final long serialVersionUID = 404988117827247898L;
	JLabel lblTitle;
	JLabel lblHeader1;
	JButton btnContinue;
	JButton btnBuy;
	PanelBase pTitle;
	JDialog dialog;

	public UserWelcome(JDialog owner)
	{
		super();
		
		dialog = owner; 		
				
		this.setDrawGradientBackground(true);
		this.setColors(new Color(255, 222, 109), Color.white);
				
		this.setLayout(null);		
			
		// The label text is written as newline-separated lines passed through
		// Utility.Newline2Html, so a blank line in the source string becomes a paragraph gap.
		lblHeader1 = new JLabel(Utility.Newline2Html(
				"Welcome to Super Crossword Creator!\n\n" +
				"Thanks for choosing this program to make your crosswords.\n\n" +
				"Some features are limited in the free trial. Please purchase your copy today to unlock all of the features! \n\n" +				
				"If you have any questions or comments, please contact me.\n" +
				"Alex Morgan\n" + 
				"CEO\n" +
				"alex@studio-one.example"));

		if (Model.V.IsWordsearch()){
			lblHeader1.setText(Utility.Newline2Html(
					"Welcome to Super Word Search Maker!\n\n" +
					"Thanks for choosing this program to make your word searches.\n\n" +
					"Some features are limited in the free trial. Please purchase your copy today to unlock all of the features! \n\n" +				
					"If you have any questions or comments, please contact me.\n" +
					"Alex Morgan\n" + 
					"CEO\n" +
					"alex@studio-two.example"));
		}

		// This branch runs last, so in time-limited mode it overrides both the crossword and word
		// search texts.
		if (StaticSettings.GetIsTimeLimitedSpecial())	{
			String expired="";
			String expires = StaticSettings.SpecialExpiresDate.toLocaleString();

			// Registered copies get no banner; unregistered ones get an upgrade prompt that the
			// next step prefixes with a status line.
			if (!Model.V.config.IsRegistered()){
				expired ="\n Please click the Upgrade button below to unlock all features.\n\n";

				// The banner reads EXPIRED when the copy is not deactivated and DEACTIVATED
				// otherwise, and it goes ahead of the upgrade prompt.
				if (!Model.V.config.IsDeactivated()){
					expired = "\n!!! THIS COPY IS EXPIRED !!!"+expired;
				}else{
					expired = "\n!!! THIS COPY IS DEACTIVATED !!!"+expired;
				}
			}

			lblHeader1.setText(Utility.Newline2Html(
				expired+
					"Welcome to the Time Limited Trial of Super Crossword Creator and Super Word Search Maker.\n\n" +
					"You may use this program if you are part of:\n\n" +
					StaticSettings.SpecialCorpName + "\n" + StaticSettings.SpecialProgramName+"\n"+StaticSettings.SpecialUsersLimit+"\n" +
					"Expires: "+expires+"\n\n" +
					"After this time you can upgrade at a special price to a non-expiring license.\n\n" +
					
					"If you have any questions or comments, please contact me.\n" +
					"Alex Morgan\n" + 
					"CEO\n" +
					"alex@studio-one.example"));
		}
											
		this.add(lblHeader1);
		
		// b aliases btnBuy so the shared setup lines apply to it. In time-limited mode only the
		// caption becomes Upgrade; the action command stays "buy".
		JButton b = btnBuy= new JButton("Buy");
		if (StaticSettings.GetIsTimeLimitedSpecial()){
			btnBuy.setText("Upgrade");			
		}
		b.setOpaque(false);
		b.setActionCommand("buy");
		b.addActionListener(this);
		this.add(b);				

		b = btnContinue= new JButton("Ok");
		b.setOpaque(false);
		b.setActionCommand("continue");
		b.addActionListener(this);
		this.add(b);		

		
		// The first layout pass runs before the resize listener exists, when the width is usually
		// still 0. The listener redoes the layout once the dialog gives the panel its real size.
		this.OnResize(null);		
		this.addComponentListener(new ComponentAdapter()
         {
           public void componentResized(ComponentEvent e) 
           {
        	   OnResize(e);   	    
           }
         });
		
	}

	/**
	 * Returning true keeps this panel registered for further image updates, so a logo that is
	 * still loading is repainted as its data arrives.
	 */
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
	{
		repaint();
		return true;
	}	

	public void paintComponent(Graphics gr)
	{
		super.paintComponent(gr);
		Graphics2D g = (Graphics2D) gr;

		int center = 0;
		if (Model.V.IsCrossword()){			
			// The logo is centered on the assumption that it is 300 pixels wide. For example, a
			// width of 500 gives x = 100. If neither mode is active, no logo is drawn.
			center = (getWidth() - 300) / 2;
			g.drawImage(Model.V.images.iLogo, center, 10, this);
		}else if (Model.V.IsWordsearch()){			
			center = (getWidth() - 300) / 2;
			g.drawImage(Model.V.images.iLogoWordSearch, center, 10, this);
		}
	}	
	
	public void OnResize(ComponentEvent e)
	{
		// Components are stacked top to bottom, with y tracking the next free row; the final y
		// becomes the panel height.
		int w= getWidth();
		int m= 5;
		int ml= 10;
		int s= 5;
		int bw = 0;
		int y = 0;
		int x = 0;

		if (Model.V.IsCrossword()){
			// Vertical room is reserved for the painted logo: 66 pixels in crossword mode, 100
			// otherwise, plus 10 on Mac.
			y = y + 66;
		}else{
			y = y + 100;
		}
		
		if (Model.V.GetIsMac()){
			y=y+10;
		}
		
		StaticSettings.GetIsTimeLimitedSpecial();

		int h = 200;
		if (StaticSettings.GetIsTimeLimitedSpecial()){
			h = 300;
		}
		lblHeader1.setBounds(ml, y, w-(ml*2), h);
		lblHeader1.doLayout();
		lblHeader1.setVerticalTextPosition(JLabel.TOP);
		lblHeader1.doLayout();
		y += lblHeader1.getHeight();

		//Buttons
		h = 40;
		bw = 100;
		if (Model.V.GetIsMac()){
			h=h+5;
			bw += 15;
		}
		// The row holds Buy (bw), a gap of s, and Ok (2*bw), centered as a whole. With w=400 and
		// bw=100, x=(400-305)/2=47 and Ok starts at 152.
		x = (w-(bw+s+(bw* 2))) / 2;
		btnBuy.setBounds(x, y, bw, h);
		btnBuy.doLayout();
		x += bw+s;
		btnContinue.setBounds(x, y, bw * 2, h);
		btnContinue.doLayout();
		y += h + s + m;
		y -= m;
		
		y += m;
		
		this.doLayout();
		// A crossword panel on a non-Mac system outside the trial ends at 66+200+40+5+5 = 316
		// pixels tall.
		this.setSize(w, y);
		this.repaint();
	}

	public void actionPerformed(ActionEvent e)
	{
		String c = e.getActionCommand();

		if (c.equals("buy"))
		{
				// Buy opens the purchase site first, then closes this dialog, then opens the
				// register dialog.
				Website.GoToSite_BuyNow();
				dialog.setVisible(false);
				dialog.dispose();
				Model.V.ShowDialogRegister();
		}
		else if (c.equals("register"))
		{
			dialog.setVisible(false);
			dialog.dispose();
			Model.V.ShowDialogRegister();

			
		}else if (c.equals("continue")){
			// Ok only closes and disposes the dialog.
			dialog.setVisible(false);
			dialog.dispose();
			
		}
	}
	
}
