/*
 * Builds an SWT panel laid out in two columns: a wrapped instruction across the top, then "Clues"
 * and "Words" headings, then one clue box and one word box beneath them.
 */
package UI2.xArchive;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The WordsAndClues tab implementation
 * This will simply show the words and clues section
 * 
 */
public class UserWordsWordsAndClues extends Composite {
	private Text clueText;
	private Text wordText;

	/**
	 * Create the composite.
	 * @param parent
	 * @param style
	 */
	public UserWordsWordsAndClues(Composite parent, int style) {
		super(parent, style);
		GridLayout gridLayout = new GridLayout();
		// GridLayout fills cells left to right, so each pair of widgets forms a row and the clue
		// box lands under "Clues", the word box under "Words".
		gridLayout.numColumns = 2;
		setLayout(gridLayout);

		Label lblWmPleaseEnter = new Label(this, SWT.WRAP);
		// Spanning two columns keeps the instruction alone on the first row, so the headings start
		// the second row.
		GridData gd_lblWmPleaseEnter = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
		lblWmPleaseEnter.setLayoutData(gd_lblWmPleaseEnter);
		lblWmPleaseEnter.setText("Please enter your words and (optionally) clues for your puzzle below.");

		Label lblClues = new Label(this, SWT.NONE);
		lblClues.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		lblClues.setText("Clues");

		Label lblWords = new Label(this, SWT.NONE);
		lblWords.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		lblWords.setText("Words");

		clueText = new Text(this, SWT.BORDER);
		// Only the clue column grabs extra horizontal space, so resizing widens clues while the
		// word column stays fixed.
		clueText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		wordText = new Text(this, SWT.BORDER);
		GridData gd_wordText = new GridData(SWT.FILL, SWT.CENTER, false, false);
		// The word box asks for 197 pixels but may shrink to 150 before the layout stops narrowing
		// it.
		gd_wordText.minimumWidth = 150;
		gd_wordText.widthHint = 197;
		wordText.setLayoutData(gd_wordText);

	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

}
