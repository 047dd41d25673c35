/*
 * Builds the registration panel of a dialog: name and key fields prefilled from the model's
 * config, and a Register button. Each edit to either field and each button click run TryRegister,
 * which trims both values into the config, gets key info from RegistrationKey2.V, sends a key
 * marked valid to the server through Downloader, saves the config and then asks the model whether
 * the program is now registered. Success thanks the user and closes the dialog. On failure only a
 * button click shows the error text, preceded by an offer to visit the site when the key looks
 * like a version 4 key. OnResize lays out components at fixed offsets.
 */
package UI;

import Code.Config;
import Code.Model;

import Code2.RegistrationKey2;
import Code2.RegistrationKeyInfo2;

import CodeCommon.Downloader;
import CodeCommon.Website;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class UserRegister extends PanelBase implements DocumentListener, ActionListener {
	private static final long serialVersionUID = 404988117827247898L;
	PanelBase pTitle;
	JLabel	lblTitle;
	
	JLabel lblInstructions;

	JLabel	lblName;
	JTextField tName;

	JLabel	lblKey;

	JTextField tKey;
	
	JButton	btnRegister;
	
	JDialog dialog;
	
	/**
	 * d must be non-null: success closes it and every message box uses it as parent.
	 */
	public UserRegister(JDialog d) {
		dialog = d;
		setLayout(null);

		Config c = Model.V.config;

		pTitle = new PanelBase();
		lblTitle = new JLabel("<html><b>Step 2:</b> Already purchased? Enter key to unlock");
		pTitle.add(lblTitle);
		pTitle.setBorderColor(Color.gray);
		pTitle.setColors(Color.white, new Color(0xcccccc));
		pTitle.setGradientOrientation(BoxLayout.Y_AXIS);
		pTitle.setCornerRadius(20);

		pTitle.setOpaque(false);
		pTitle.setLayout(null);
		add(pTitle);

		lblInstructions = new JLabel("<html>Thanks for your purchase!<br><br>Please enter your name and registration key below to upgrade to the full version and unlock all features.<br><br>You can find your registration key in an email I sent you a few minutes after your purchase.");
		add(lblInstructions);
		
		lblName = new JLabel("<html>Full Name: <br>(Like this: Jane Example)");
		add(lblName);
		
		// Fields start with the stored name and key; since TryRegister writes each edit back into
		// the config and saves it, a reopened dialog shows what was last typed.
		tName = new JTextField(c.RegistrationFullName);
		tName.getDocument().addDocumentListener(this);
		add(tName);

		lblKey = new JLabel("<html>Registration Key: <br>(Like this: CROSSWORD-YOUR-NAME-1234-5678-1234-5678)");

		if (Model.V.IsWordsearch())
			lblKey.setText("<html>Registration Key: <br>(Like this: WORDSEARCH-YOUR-NAME-1234-5678-1234-5678)");
		add(lblKey);
		
		tKey  = new JTextField(c.RegistrationKey);
		tKey.getDocument().addDocumentListener(this);
		add(tKey);

		btnRegister = new JButton("Register!");
		btnRegister.setOpaque(false);
		btnRegister.setActionCommand("register");
		btnRegister.addActionListener(this);
		add(btnRegister);
		
		// Being registered already changes only the button caption; the fields stay editable.
		if (c.IsRegistered())
			btnRegister.setText("Thank you!");
		
		OnResize(null);
		
		addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
               UserRegister.this.OnResize(e);
            }
           });
	}
	
	public void OnResize(ComponentEvent e) {
		int w = getWidth();
		
		int sh = 23;
		int lh = 16;
		int lh2 = 29;
		int m = 5;
		int ml = 10;
		int s = 5;

		int tw = w - (ml * 2);
		
		// Title
		int y = m;
		pTitle.setBounds(m, y, w - m * 2, 25);
		lblTitle.setBounds(11, 1, w, 25);
		y += 25 + m;

		int hIns = 100;
		// Instructions get a fixed 100-pixel height, so y becomes 35 + 100 + 5 = 140 before the
		// extra 10.
		lblInstructions.setBounds(m, y, w - m * 2, hIns);
		lblInstructions.setVerticalAlignment(SwingConstants.TOP);
		y += lblInstructions.getBounds().height + m;
		
		y += 10;
		// Full name
		lblName.setBounds(ml, y, w, lh2);
		lblName.doLayout();
		y += lh2;

		tName.setBounds(ml, y, tw, sh);
		tName.doLayout();
		// Advances by lh + s (21), two pixels less than the field height sh (23); the extra 10
		// below keeps the next label clear.
		y += lh + s;

		y += 10;
		// Registration key
		lblKey.setBounds(ml, y, w, lh2);
		lblKey.doLayout();
		y += lh2;
		
		tKey.setBounds(ml, y, tw, sh);
		tKey.doLayout();
		y += lh + s;

		y += 11;

		int bw = 100;
		if (Model.V.GetIsMac())
			bw += 30;
		btnRegister.setBounds((w - bw) / 2, y, bw, 40);
		btnRegister.doLayout();
		y += 45 + s;		

		// Unlike the other panels this layout does not call setSize, so the panel keeps whatever
		// height it was given.
		doLayout();
	}

	public void changedUpdate(DocumentEvent e) {
	}

	/**
	 * Typing or deleting re-runs registration without error messages, so a correct name and key
	 * unlock the program as soon as the last character is entered.
	 */
	public void insertUpdate(DocumentEvent e) {
		TryRegister(false);		
	}

	public void removeUpdate(DocumentEvent e) {
		TryRegister(false);		
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		
		if (cmd.equals("register"))
			TryRegister(true);
	}
	
	/**
	 * showError is true only from the Register button, so typing never raises an error box.
	 */
	public void TryRegister(boolean showError) {
		Config c = Model.V.config;
		c.RegistrationFullName = tName.getText().trim();
		c.RegistrationKey = tKey.getText().trim();
		// Server validation happens only for keys marked Valid and before the config is saved;
		// whether registration succeeded is then read from the model, not from ri.
		RegistrationKeyInfo2 ri = RegistrationKey2.V.GetKeyInfo(c.RegistrationKey);
		if (ri.Valid)
			Downloader.V.ValidateKeyOnServer(c.RegistrationKey, c.RegistrationFullName);
		c.Save();
		
		boolean reg = Model.V.GetIsRegistered(); // Checked before the dialog is closed
		if (reg) {
			String msg = "Thank you for purchasing ";
			if (Model.V.IsWordsearch())
				msg += "Super Word Search Maker!";
			else
				msg += "Super Crossword Creator!";
			
			JOptionPane.showMessageDialog(dialog,
				    msg,
				    "Successful registration",
				    JOptionPane.INFORMATION_MESSAGE);
			// A keystroke that completes a valid registration also closes the dialog, right after
			// the thank-you box.
			dialog.dispose();
			dialog.setVisible(false);
		}
		else {
			if (showError) {
				
				String message =  "Sorry, but your registration information is not correct.\n\n" +
						"Please copy the information exactly from your email and try again.\n\n" +
						"Things to check:\n\n" +
						"1) Please make sure that your Registration Name is exactly the same as given in your registration email.\n" +
						"It's tied to your key, so nicknames or alternate names won't work.\n\n" +
						"2) Please make sure you are entering the right key.\n" +
						"CROSSWORD keys don't work in Super Word Search Maker.\n" +
						"WORDSEARCH keys don't work in Super Crossword Creator.\n" +
						"They are separate programs - please make sure the right one is running.\n\n" +
						"3)Please make sure both the key and name are exactly correct.\n" +
						"Sorry, but they have to be exact to work.\n\n" + 
						"Please email me with any questions\n" + 
						"support@puzzle-maker.example\n\n" +
						"Reason: " + RegistrationKey2.V.LastError;
				
				// The version 4 prompt comes before the general error box, so a user who accepts
				// sees the site open and still gets the error message afterwards.
				if (ri.IsProbablyVersion4Key) {
					int result = JOptionPane.showConfirmDialog(
							dialog,
							"It appears that the key you entered is for Version 4 and isn't valid for this version.\n\nWould you like to go to our website and download the older version or upgrade?", 
							"Wrong key version?",
							JOptionPane.YES_NO_OPTION);
					
					if (result == JOptionPane.YES_OPTION)
						Website.GoToSite_Download_Version_4_Or_Upgrade();
				}
				
				JOptionPane.showMessageDialog(dialog,
					    message,
					    "Incorrect registration information",
					    JOptionPane.ERROR_MESSAGE);
				}
		}
		
		// The title is refreshed on every attempt, successful or not, including each keystroke.
		Model.V.UpdateTitle();
		
	}
	
}
