/*
 * Builds the top-level tab folder that steps through the project: Start, Step 1 Words, Step 2
 * Preview & Options, Step 3 Print & Publish and Testing. The FillLayout makes the tab folder fill
 * this composite. Controls are attached only to the Start, Words and Options tabs here, and the
 * Words tab uses UserStepWords from UI2.xArchive. The folder opens on the Words tab.
 */
package UI2;

import UI2.xArchive.UserStepWords;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class UserSteps extends Composite {
	private UserStepOptions userStepOptions;

	public UserSteps(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		
		TabFolder tabFolder = new TabFolder(this, SWT.NONE);
		
		TabItem startTabItem = new TabItem(tabFolder, SWT.NONE);
		startTabItem.setText("Start");
		
		UserStepStart userStepStart = new UserStepStart(tabFolder, SWT.NONE);
		startTabItem.setControl(userStepStart);
		
		TabItem step1WordsTabItem = new TabItem(tabFolder, SWT.NONE);
		step1WordsTabItem.setText("Step 1: Words");
		
		TabItem step2OptionsTabItem = new TabItem(tabFolder, SWT.NONE);
		// In SWT item text, a single & marks a mnemonic, so "&&" shows as one literal ampersand.
		step2OptionsTabItem.setText("Step 2: Preview && Options");
		
		userStepOptions = new UserStepOptions(tabFolder, SWT.NONE);
		// INHERIT_DEFAULT lets children of the options page that keep their default background
		// show the page's background.
		userStepOptions.setBackgroundMode(SWT.INHERIT_DEFAULT);
		step2OptionsTabItem.setControl(userStepOptions);
		
		TabItem step3PrintTabItem = new TabItem(tabFolder, SWT.NONE);
		step3PrintTabItem.setText("Step 3: Print && Publish");
		
		TabItem testingTabItem = new TabItem(tabFolder, SWT.NONE);
		testingTabItem.setText("Testing");
		// The tab is selected before its control exists; setControl below attaches the control
		// afterwards.
		tabFolder.setSelection(step1WordsTabItem);
		
		UserStepWords userStepWords = new UserStepWords(tabFolder, SWT.NONE);
		step1WordsTabItem.setControl(userStepWords);

	}

	@Override
	 protected void checkSubclass() {
	  // Disable the check that prevents subclassing of SWT components
	 }

	
}
