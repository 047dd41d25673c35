/*
 * Builds the left side of the welcome screen from SWT widgets at fixed pixel positions, with a
 * logo, a message, a slogan, a website link and two buttons. The purchase button and message text
 * depend on the registration state, which is read once in the constructor. Paint and resize events
 * go to the inherited DoRepaint and DoResize, and the DoCustomRender override fills the requested
 * area with an orange gradient. Selecting the link opens a website address tagged with the
 * program's version string.
 */
package UI2.Dialogs;

import Code2.Config2;
import Code2.Model2UI;

import CodeCommon.Website;

import Rendering.Renderer;

import UI2.UserCustomRenderBase;

import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;

public class UserWelcomeLeft extends UserCustomRenderBase
{
	private Label sloganLabel;
	private Link websiteLink;
	private Button visitWebsiteButton;
	private Button purchaseOnOurButton;
	private Label thankYouForLabel;
	private Label label;
	public UserWelcomeLeft(Composite parent, int style) 
	{
		super(parent, style);
		// INHERIT_FORCE makes the child widgets take on the composite's background, so the
		// gradient painted here stays visible behind the labels and buttons.
		setBackgroundMode(SWT.INHERIT_FORCE);
		
		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				do_null_paintControl(e);
			}
		});
		addControlListener(new ControlAdapter() {
			@Override
			public void controlResized(ControlEvent e) {
				do_null_controlResized(e);
			}
		});

		// Registration is read only here, so the texts below keep their construction-time wording
		// until a new panel is built.
		boolean isRegistered = Model2UI.V.GetIsRegistered();


		purchaseOnOurButton = new Button(this, SWT.NONE);
		purchaseOnOurButton.setText("Purchase on our Website - Easy and Secure");
		// The unregistered caption is set first and then replaced, so exactly one of the two texts
		// is left showing.
		if( isRegistered ) purchaseOnOurButton.setText("Purchase Additonal Products - Easy and Secure");
		purchaseOnOurButton.setBounds(10, 324, 301, 35);
		
		label = new Label(this, SWT.NONE);
		label.setImage(SWTResourceManager.getImage(UserWelcomeLeft.class, "/Images/logo_med.png"));
		label.setBounds(10, 10, 301, 66);
		
		thankYouForLabel = new Label(this, SWT.WRAP);
		String freeTrial = "Some of the features in this free trial are limited. Please purchase using the button below to play full bingo games.";
		// The registered name is joined into the message as it stands, so a long name takes up
		// space inside the fixed 301x195 label.
		if( isRegistered ) freeTrial = "Thank you for purchasing. Registered to "+Config2.V.GetRegisteredToName()+" only (1 user license). If you are someone else please contact me below.";
		thankYouForLabel.setText("Thank you for using Super Bingo Cards Maker to create your educational bingo games!\n\n"+
				freeTrial+"\n\nIf you have any questions or comments, please contact me personally:\n\nJordan Sample\nCEO\njordan@maker.example");
		thankYouForLabel.setBounds(10, 82, 301, 195);

		visitWebsiteButton = new Button(this, SWT.NONE);
		visitWebsiteButton.setText("Visit Website");
		visitWebsiteButton.setBounds(99, 360, 122, 25);

		sloganLabel = new Label(this, SWT.NONE);
		// SWT treats a single & in label text as a mnemonic marker, so the doubled && shows as one
		// ampersand.
		sloganLabel.setText("We make learning easy && fun!");
		sloganLabel.setBounds(10, 307, 301, 15);

		websiteLink = new Link(this, SWT.NONE);
		websiteLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_websiteLink_widgetSelected(e);
			}
		});
		// The href in the link markup is never opened directly; the selection listener above opens
		// the URL built in do_websiteLink_widgetSelected instead.
		websiteLink.setText("<a href=\"http://learnshop.example\">http://learnshop.example</a>");
		websiteLink.setBounds(10, 277, 301, 15);
	}
	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
	
	protected void do_null_paintControl(PaintEvent e)
	{
		DoRepaint(e);
	}
	
	protected void do_null_controlResized(ControlEvent e)
	{
		DoResize();
	}
	/**
	 * Fills the given rectangle with the orange gradient from Renderer and draws nothing else.
	 */
	@Override
	public void DoCustomRender(GC gc, Display display, int x, int y, int w, int h)
	{
		Renderer.RenderOrangeGradient(gc, display, x, y, w, h);
	}
	protected void do_websiteLink_widgetSelected(SelectionEvent e) {
		// The version string is added as the ref query value, so the opened address changes with
		// each version.
		Website.GoToSite("http://learnshop.example?ref="+Config2.V.GetVersionString());
	}
}
