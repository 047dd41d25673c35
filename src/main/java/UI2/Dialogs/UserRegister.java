/*
 * Registration panel with two side-by-side halves on custom-painted gradients. The left half takes
 * a key; the right half holds purchase text and buttons. Each edit of the key box and each
 * Register click go to TryRegister. It trims the key, stores it in Config2.V.RegistrationKey,
 * checks it with RegistrationKey2, and reports the result through
 * Model2UI.V.OnIsRegisteredChanged. A valid key shows a success box and closes the shell. An
 * invalid one shows an error box only when Register was clicked. The section headers are drawn by
 * this panel's render pass, not on their own.
 */
package UI2.Dialogs;

import Code2.Config2;
import Code2.Model2UI;
import Code2.RegistrationKey2;

import Rendering.Renderer;

import UI2.UserCustomRenderBase;
import UI2.UserSectionHeader;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Text;

public class UserRegister extends UserCustomRenderBase {

	private UserSectionHeader wantToPurchaseUserSectionHeader;
	private UserSectionHeader alreadyPurchasedUserSectionHeader;
	private Label pleaseEnterYourLabel;
	private Text text;
	private Button registerButton;
	private Button purchaseButton;
	private Label pleaseClickOnLabel;
	private Button visitWebsiteButton;
	public UserRegister(Composite parent, int style) 
	{
		super(parent, style);
		setBackgroundMode(SWT.INHERIT_FORCE);
		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e)
			{
				do_null_paintControl(e);
			}
		});
		addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e)
			{
				do_null_controlResized(e);
			}
		});

		// section header
		alreadyPurchasedUserSectionHeader = new UserSectionHeader(this, SWT.NONE);
		// The header is drawn from DoCustomRender below rather than through its own painting.
		alreadyPurchasedUserSectionHeader.OnlyManuallyRender = true;
		alreadyPurchasedUserSectionHeader.setText("Already purchased?");
		alreadyPurchasedUserSectionHeader.setBounds(10, 10, 290, 25);

		wantToPurchaseUserSectionHeader = new UserSectionHeader(this, SWT.NONE);
		wantToPurchaseUserSectionHeader.OnlyManuallyRender = true;
		wantToPurchaseUserSectionHeader.setText("Want to purchase the full version?");
		wantToPurchaseUserSectionHeader.setBounds(334, 10, 290, 25);


		// pleaseEnterYourLabel
		pleaseEnterYourLabel = new Label(this, SWT.WRAP);
		pleaseEnterYourLabel.setText(
				"Please enter your registration key below to upgrade to the full version and unlock all features.\n"
			+ "\nYou can find your registration key in your email a few minutes after purchasing.\n"
			+ "\n Your key will look like this:\nBINGO-YOUR-NAME-1234-5678-1234-5678 "
			+ "");
		pleaseEnterYourLabel.setBounds(10, 41, 290, 125);

		// registration key
		text = new Text(this, SWT.BORDER);
		// The saved key is loaded before the modify listener is attached, so filling the box here
		// does not run a check.
		text.setText(Config2.V.RegistrationKey);
		text.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		text.setBounds(10, 172, 290, 25);
		// Setting the selection to the text length puts the caret at the end of the loaded key.
		text.setSelection(text.getText().length());

		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e)
			{
				do_text_modifyText(e);
			}
			
		});

		// registerButton
		registerButton = new Button(this, SWT.NONE);
		registerButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				do_registerButton_widgetSelected(e);
			}
		});
		registerButton.setText("Register");
		registerButton.setBounds(117, 203, 86, 42);

		// pleaseClickOnLabel
		pleaseClickOnLabel = new Label(this, SWT.WRAP);
		pleaseClickOnLabel.setText(
				"Please click on the button below to go to our website to check prices and order.\n"
			+ "\nWhat you get when you order:\n"
			+ " - Make Unlimited Bingo Card Games for Life\n"
			+ " - Great Customer Support\n"
			+ " - All Featrues are Enabled\n"
			+ " - Risk Free, 90-Day Money Back Guarantee\n"
			+ "\nYou like the program and you have nothing to lose, so please purchase now.\n"
			+ "\nAfter you order, you will immediately get the full version, so there's no waiting!"
		);
		pleaseClickOnLabel.setBounds(334, 41, 290, 214);

		// purchase
		purchaseButton = new Button(this, SWT.NONE);
		purchaseButton.setText("Buy on our Website - Fast and Secure");
		purchaseButton.setBounds(334, 261, 290, 42);

		// visitWebsite
		visitWebsiteButton = new Button(this, SWT.NONE);
		visitWebsiteButton.setText("Visit Website");
		visitWebsiteButton.setBounds(407, 309, 145, 25);
	}

	@Override
	protected void checkSubclass()
	{
	}

	@Override
	public void DoCustomRender(GC gc, Display display, int x, int y, int w, int h)
	{
		// Splits the width into two halves with one column left out between them. With w = 635,
		// mid = 316: the left fill covers widths 0 to 315 from x, and the right fill starts at x +
		// 317 with width 635 - 316 - 1 = 318, so column x + 316 is painted by neither.
		int mid = w / 2 - 1;
		
		// render backgrounds
		Renderer.RenderOrangeGradient(gc, display, x, y, mid, h);
		Renderer.RenderOrangeGradient(gc, display, x + mid + 1, y, w - mid - 1, h);

		// Headers are painted after the backgrounds so they appear on top.
		alreadyPurchasedUserSectionHeader.DoCustomRender(gc, display);
		wantToPurchaseUserSectionHeader.DoCustomRender(gc, display);
	}

	protected void do_null_controlResized(ControlEvent e)
	{
		DoResize();
	}

	protected void do_null_paintControl(PaintEvent e)
	{
		DoRepaint(e);
	}
	/**
	 * Runs on every keystroke or paste, so a valid key is accepted as soon as it is complete,
	 * without pressing Register.
	 */
	protected void do_text_modifyText(ModifyEvent e)
	{
		TryRegister(false);
	}
	protected void do_registerButton_widgetSelected(SelectionEvent e)
	{
		TryRegister(true);
	}

	/**
	 * The key is trimmed and saved whether or not it passes the check, so a partial or wrong key
	 * is still stored.
	 */
	private void TryRegister(boolean buttonPressed)
	{
		String key = text.getText().trim();
		Config2.V.RegistrationKey = key;

		if (RegistrationKey2.V.CheckKey(key) == true)
		{
			// The registered state is reported before the message box, since open blocks until the
			// user dismisses it.
			Model2UI.V.OnIsRegisteredChanged(true);

			MessageBox messageBox = new MessageBox(getShell(), SWT.ICON_INFORMATION | SWT.OK);
			messageBox.setText("Registration Successful");
			messageBox.setMessage(
				"Thanks for registering!\n\n" +
				"You now have the full version and all features are unlocked.");
			messageBox.open();
			// Closes the enclosing dialog shell, which ends that dialog's event loop.
			getShell().close();
		}
		else
		{
			// Sent on every failed check, including each keystroke of a key still being typed.
			Model2UI.V.OnIsRegisteredChanged(false);

			// Error box only for explicit clicks, so typing does not raise a box per character.
			if (buttonPressed == true)
			{
				MessageBox messageBox = new MessageBox(getShell(), SWT.ICON_INFORMATION | SWT.OK);
				messageBox.setText("Please try again");
				messageBox.setMessage(
					"Whoops, your registration key doesn't look correct.\n\n" +
					"Usually this happens because:\n\n" +
					" - The key may not be entered fully.\n" +
					"Please enter the entire key like BINGO-YOUR-NAME-1234-5678-1234-5678\n\n" +
					" - There may have been a typo.\n" +
					"Try re-entering or copy and pasting your key from your email.\n\n" +
					" - The key may be for a different program." +
					"\nPlease make sure you are entering a BINGO key." +
					"\n\n Email support@puzzletools.example if you would like some help.\n\n" +
					"Please try again.");
				messageBox.open();
			}
		}
	}
}
