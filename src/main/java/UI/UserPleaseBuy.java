/*
 * Builds the body of a purchase-prompt dialog: a wrapped message above a centred row of Buy,
 * Register and Continue buttons, each of which closes the owning dialog. The constructor creates
 * the components, lays them out once and then repeats the layout through OnResize on every resize,
 * which also sets the panel's height to fit. When extraText is null the message is a default
 * trial-limit text chosen by whether the model is in word-search mode. Buy opens the purchase site
 * and then the registration dialog, Register opens only the registration dialog, and Continue just
 * closes.
 */
package UI;

import Code.Model;
import Code.Utility;

import CodeCommon.Website;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class UserPleaseBuy extends PanelBase implements ActionListener {
	private static final long serialVersionUID = 404988117827247898L;
	JLabel	lblTitle;
	
	JLabel	lblHeader1;
	JLabel	lblClosing;
	
	JButton	btnBuy;
	JButton btnContinue;
	JButton btnRegister;
	
	PanelBase pTitle;
	/**
	 * Owning dialog, which every button handler hides and disposes, so it must be non-null.
	 */
	JDialog dialog;
	
	/**
	 * buttonText labels the Continue button, and a non-null extraText replaces the default message
	 * after going through the same Newline2Html call.
	 */
	public UserPleaseBuy(JDialog d, String buttonText, String extraText) {
		dialog = d;
		setDrawGradientBackground(false);
		setLayout(null);
		
		if (extraText == null) {
			lblHeader1 = new JLabel(Utility.Newline2Html("The free trial version can only print or publish crosswords with up to 5 words. Please buy the full version today to create larger crosswords."));
			if (Model.V.IsWordsearch())
				lblHeader1.setText(Utility.Newline2Html("The free trial version can only print or publish word searches with up to 5 words. Please buy the full version today to create larger word searches."));
		}
		else
			lblHeader1 = new JLabel(Utility.Newline2Html(extraText));

		add(lblHeader1);

		JButton b;
		
		b = btnBuy = new JButton("Buy Online");
		b.setOpaque(false);
		b.setActionCommand("buy");
		b.addActionListener(this);
		add(b);

		b = btnContinue = new JButton(buttonText);
		b.setOpaque(false);
		b.setActionCommand("continue");
		b.addActionListener(this);
		add(b);

		b = btnRegister = new JButton("Register");
		b.setOpaque(false);
		b.setActionCommand("register");
		b.addActionListener(this);
		add(b);
		
		// First layout uses the width the panel has now, which may be zero before it is shown, so
		// the resize listener below repeats the layout once the real size is known.
		OnResize(null);

		addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
               UserPleaseBuy.this.OnResize(e);
            }
           });
	}
	
	public void OnResize(ComponentEvent e) {
		int w = getWidth();
		int m = 5;
		int ml = 10;
		int s = 5;
		int y = 0;
		
		lblHeader1.setBounds(ml, y, w - 20, 50);
		lblHeader1.setVerticalAlignment(SwingConstants.TOP);
		lblHeader1.doLayout();
		y += 50;

		int bh = 40;
		int bw = 100;
		if (Model.V.GetIsMac()) {
			bh += 5;
			bw += 15;
		}
		// Left edge that centres three buttons with two 5-pixel gaps; e.g. width 400 gives (400 -
		// 310) / 2 = 45, or on Mac with bw 115 gives (400 - 355) / 2 = 22.
		int sx = (w - (bw + 5 + bw + 5 + bw)) / 2;
		
		int x = sx;
		btnBuy.setBounds(x, y, bw, bh);
		btnBuy.doLayout();

		x += bw + 5;
		btnRegister.setBounds(x, y, bw, bh);
		btnRegister.doLayout();

		x += bw + 5;
		btnContinue.setBounds(x, y, bw, bh);
		btnContinue.doLayout();
		
		y += bh + 5 + s;
		
		// Subtracting s again leaves a net bh + 5 + m below the buttons, so off Mac the height
		// comes to 50 + 40 + 5 + 5 = 100.
		y -= s;
		y += m;
		
		doLayout();
		setSize(w, y);
	}

	public void actionPerformed(ActionEvent e) {
		String c = e.getActionCommand();
		
		if (c.equals("buy")) {
			Website.GoToSite_BuyNow();
			// The purchase page opens first and this dialog is closed before the registration
			// dialog is shown, so the two dialogs are never open together.
			dialog.setVisible(false);
			dialog.dispose();
			// Also open the registration dialog
			Model.V.ShowDialogRegister();
		}
		else if (c.equals("register")) {
			dialog.setVisible(false);
			dialog.dispose();
			Model.V.ShowDialogRegister();
		}
		else if (c.equals("continue")) {
			dialog.setVisible(false);
			dialog.dispose();
		}
		
	}

}
