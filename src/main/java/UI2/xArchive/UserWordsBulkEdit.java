package UI2.xArchive;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The bulk edit tab
 * Allows the user to edit all words (and optionally clues)
 * at one time in a single text box.
 * 
 *
 */
public class UserWordsBulkEdit extends Composite {
	private Text bulkEditText;

	/**
	 * Create the composite.
	 * @param parent
	 * @param style
	 */
	public UserWordsBulkEdit(Composite parent, int style) {
		super(parent, style);
		
		// The default GridLayout has one column, so controls stack top to bottom in creation
		// order.
		setLayout(new GridLayout());

		Label lblEditAllWords = new Label(this, SWT.WRAP);
		// Filling the width gives the SWT.WRAP label an edge at which to break its text.
		GridData gd_lblEditAllWords = new GridData(SWT.FILL, SWT.CENTER, true, false);
		lblEditAllWords.setLayoutData(gd_lblEditAllWords);
		lblEditAllWords.setText("Edit all words (and optionally clues) at one time.");

		Label lblUsefulForCopying = new Label(this, SWT.NONE);
		lblUsefulForCopying.setText("Useful for copying and pasting words and clues.");

		Label lblFormatwordclue = new Label(this, SWT.NONE);
		GridData gd_lblFormatwordclue = new GridData(SWT.FILL, SWT.CENTER, false, false);
		lblFormatwordclue.setLayoutData(gd_lblFormatwordclue);
		lblFormatwordclue.setText("Format: word,clue");

		// SWT.MULTI lets one box hold every word,clue line at once.
		bulkEditText = new Text(this, SWT.BORDER | SWT.MULTI);
		// Grabbing space in both directions lets the text box take all the room left below the
		// three labels.
		GridData gd_bulkEditText = new GridData(SWT.FILL, SWT.FILL, true, true);
		bulkEditText.setLayoutData(gd_bulkEditText);

	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

}
