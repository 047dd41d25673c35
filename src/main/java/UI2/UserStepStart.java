/*
 * Builds a static start page of absolutely placed widgets: a heading, then four 85x45 buttons in a
 * column at x=10 (Quick Start, New, Open, Buy Now). Each button has a description label at x=101,
 * set about 15 px below the button's top so that it sits near the button's middle. No selection
 * listeners are added in this code.
 */
package UI2;

import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class UserStepStart extends Composite {
	public UserStepStart(Composite parent, int style) {
		super(parent, style);

		Label whatWouldYouLabel = new Label(this, SWT.NONE);
		// The bounds are fixed, not taken from a layout, so longer text would be clipped at 144
		// px.
		whatWouldYouLabel.setBounds(0, 0, 144, 15);
		whatWouldYouLabel.setText("What would you like to do?");
		
		Button newButton = new Button(this, SWT.NONE);
		newButton.setBounds(10, 115, 85, 45);
		// SWTResourceManager loads the image from the classpath relative to this class.
		newButton.setImage(SWTResourceManager.getImage(
				UserStepStart.class,
				"/Images/new_document_32.png"));
		newButton.setText("New");
		
		Label startANewLabel = new Label(this, SWT.NONE);
		// The label is at y=130 beside a button at y=115, so it lines up with the middle of the 45
		// px button.
		startANewLabel.setBounds(101, 130, 230, 15);
		startANewLabel.setText("Start a new Bingo Card project from scratch");
		
		Button openButton = new Button(this, SWT.NONE);
		openButton.setImage(SWTResourceManager.getImage(
				UserStepStart.class,
				"/Images/up_folder_32.png"));
		openButton.setBounds(10, 166, 85, 45);
		openButton.setText("Open");
		
		Label resumeLabel = new Label(this, SWT.NONE);
		resumeLabel.setBounds(101, 181, 230, 15);
		resumeLabel.setText("Resume a saved Bingo Card project");
		
		// Unlike New and Open, this button has no image.
		Button buyNewButton = new Button(this, SWT.NONE);
		buyNewButton.setText("Buy Now");
		buyNewButton.setBounds(10, 217, 85, 45);
		
		Label purchaseLabel = new Label(this, SWT.NONE);
		purchaseLabel.setBounds(101, 232, 230, 15);
		purchaseLabel.setText("Purchase the full version to get all features");
		
		Button quickStartButton = new Button(this, SWT.NONE);
		quickStartButton.setText("Quick Start");
		// Quick Start sits at the top, and the two labels beside it are stacked at y=40 and y=55.
		quickStartButton.setBounds(10, 25, 85, 45);
		
		Label recommendedLabel = new Label(this, SWT.NONE);
		recommendedLabel.setBounds(101, 55, 358, 15);
		recommendedLabel.setText("Recommended the first time you make some bingo cards");
		
		Label sampleLabel = new Label(this, SWT.NONE);
		sampleLabel.setBounds(101, 40, 358, 15);
		sampleLabel.setText("Start editing a sample bingo card project");
	}
	@Override
	 protected void checkSubclass() {
	  // Disable the check that prevents subclassing of SWT components
	 }
}
