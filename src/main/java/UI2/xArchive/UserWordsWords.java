package UI2.xArchive;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * UserWordsWords class shows the words tab
 *
 */
public class UserWordsWords extends Composite {
	private Text thirdWordText;
	private Text secondWordText;
	private Text firstWordText;

	/**
	 * Create the composite.
	 * @param parent
	 * @param style
	 */
	public UserWordsWords(Composite parent, int style) {
		super(parent, style);
		
		// build layout
		setLayout(new GridLayout());
		
		// create a label telling user what to do
		Label lblWmPleaseEnter = new Label(this, SWT.NONE);
		lblWmPleaseEnter.setText("Please enter the words for your puzzle in the boxes below.");

		// this text will be used for the user to enter a word
		firstWordText = new Text(this, SWT.BORDER);
		// Each box fills and grabs horizontal space, so it stretches with the tab's width while
		// its height stays at the preferred size.
		firstWordText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		// this text will be used for the user to enter a word
		secondWordText = new Text(this, SWT.BORDER);
		secondWordText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		// this Text will be used for the user to enter a word
		thirdWordText = new Text(this, SWT.BORDER);
		thirdWordText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	}
	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

}
