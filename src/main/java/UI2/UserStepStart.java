package UI2;

import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Start page laid out with absolute pixel bounds. Each button is 45 px tall, and rows start 51 px
 * apart (115, 166, 217), leaving a 6 px gap.
 */
public class UserStepStart extends Composite {
	public UserStepStart(Composite parent, int style) {
		super(parent, style);

		Label whatWouldYouLabel = new Label(this, SWT.NONE);
		whatWouldYouLabel.setBounds(0, 0, 144, 15);
		whatWouldYouLabel.setText("What would you like to do?");
		
		Button newButton = new Button(this, SWT.NONE);
		newButton.setBounds(10, 115, 85, 45);
		newButton.setImage(SWTResourceManager.getImage(
				UserStepStart.class,
				"/Images/new_document_32.png"));
		newButton.setText("New");
		
		Label startANewLabel = new Label(this, SWT.NONE);
		// The label top is 15 px below its button top. A 15 px label then sits vertically centred
		// on the 45 px button (130–145 within 115–160).
		startANewLabel.setBounds(101, 130, 230, 15);
		startANewLabel.setText("Start a new Bingo Card project from scratch");
		
		Button newButton_1 = new Button(this, SWT.NONE);
		newButton_1.setImage(SWTResourceManager.getImage(
				UserStepStart.class,
				"/Images/up_folder_32.png"));
		newButton_1.setBounds(10, 166, 85, 45);
		newButton_1.setText("Open");
		
		Label startANewLabel_1 = new Label(this, SWT.NONE);
		startANewLabel_1.setBounds(101, 181, 230, 15);
		startANewLabel_1.setText("Resume a saved Bingo Card project");
		
		Button buyNewButton = new Button(this, SWT.NONE);
		buyNewButton.setText("Buy Now");
		buyNewButton.setBounds(10, 217, 85, 45);
		
		Label startANewLabel_1_1 = new Label(this, SWT.NONE);
		startANewLabel_1_1.setBounds(101, 232, 230, 15);
		startANewLabel_1_1.setText("Purchase the full version to get all features");
		
		Button quickStartButton = new Button(this, SWT.NONE);
		quickStartButton.setText("Quick Start");
		quickStartButton.setBounds(10, 25, 85, 45);
		
		Label startANewLabel_2 = new Label(this, SWT.NONE);
		startANewLabel_2.setBounds(101, 55, 358, 15);
		startANewLabel_2.setText("Recommended the first time you make some bingo cards");
		
		Label startANewLabel_2_1 = new Label(this, SWT.NONE);
		// This label is created after the one above but placed higher (y 40 against 55). Together
		// they form two centred lines beside the Quick Start button at 25–70.
		startANewLabel_2_1.setBounds(101, 40, 358, 15);
		startANewLabel_2_1.setText("Start editing a sample bingo card project");
	}
	@Override
	 protected void checkSubclass() {
	  // Disable the check that prevents subclassing of SWT components
	 }
}
