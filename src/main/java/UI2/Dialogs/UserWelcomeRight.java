/*
 * Lays out the right side of the welcome screen as four buttons in a plain Composite, all at x=37
 * with a width of 168 and fixed vertical positions.
 */
package UI2.Dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class UserWelcomeRight extends Composite 
{
	private Button newBingoCardButton;
	private Button openSampleProjectButton;
	private Button openExistingProjectButton;
	private Button quickStartTutorialButton;
	
	public UserWelcomeRight(Composite parent, int style) 
	{
		super(parent, style);
		
		// Make buttons
		quickStartTutorialButton = new Button(this, SWT.NONE);
		quickStartTutorialButton.setText("Quick Start Tutorial");
		// Vertical gaps group the buttons: 78+25=103 leaves 18 px before 121, only 6 px separate
		// the two Open buttons (146 to 152), and 22 px separate them from the button at 199.
		quickStartTutorialButton.setBounds(37, 78, 168, 25);

		openExistingProjectButton = new Button(this, SWT.NONE);
		openExistingProjectButton.setText("Open Existing Project");
		openExistingProjectButton.setBounds(37, 121, 168, 25);
		
		openSampleProjectButton = new Button(this, SWT.NONE);
		openSampleProjectButton.setText("Open Sample Project");
		openSampleProjectButton.setBounds(37, 152, 168, 25);
		
		newBingoCardButton = new Button(this, SWT.NONE);
		newBingoCardButton.setText("New Bingo Card Project");
		newBingoCardButton.setBounds(37, 199, 168, 25);
	}
	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
}
