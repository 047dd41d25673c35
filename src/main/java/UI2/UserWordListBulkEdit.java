/*
 * Lets the word list be edited as plain text, one entry per line, with the word and clue split by
 * a comma. SyncWordList writes the model's list into the text box. Every edit parses the whole
 * text back into a new Wordlist and hands it to Model2.V. A shared flag stops each direction from
 * triggering the other.
 */
package UI2;

import Code2.Model2;

import CodeCommon.Wordlist;
import CodeCommon.WordlistItem;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class UserWordListBulkEdit extends Composite {
	private StyledText textBulk;

	
	/**
	 * Create the composite.
	 */
	public UserWordListBulkEdit(Composite parent, int style) {
		super(parent, style);
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		setLayout(gridLayout);
		
		bulkEditModeLabel = new Label(this, SWT.WRAP);
		GridData gd_bulkEditModeLabel = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		bulkEditModeLabel.setLayoutData(gd_bulkEditModeLabel);
		bulkEditModeLabel.setText("Bulk Edit Mode - Enter or copy words\nOne entry per line and separate words from clues with a comma.\ni.e.\nGeorge Washington,First President of the USA");
		
		textBulk = new StyledText(this, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		textBulk.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				do_textBulk_modifyText(arg0);
			}
		});
		GridData gd_textBulk = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		textBulk.setLayoutData(gd_textBulk);

	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	/**
	 * While true, text change events are ignored; it is held during both SyncWordList and parsing.
	 */
	boolean disableTextModified = false;
	private Label bulkEditModeLabel;
	public void SyncWordList()
	{
		Wordlist wl = Model2.V.wordlist;
		disableTextModified = true;
		
		String text = "";
		// A list flagged IsInvisibleSampleList shows as empty text.
		if (!wl.IsInvisibleSampleList) {
			for (int i = 0; i < wl.getCount(); i++) {
				WordlistItem wli = wl.get(i);
				// For example, items Paris with clue Capital of France and Oslo with no clue give
				// the lines 'Paris, Capital of France' and 'Oslo', each ending in a newline.
				text += wli.getWordOriginal();
				if (wli.Clue.length() > 0)
				{
					text += ", " + wli.Clue;
				}
				text += "\n";
			}
		}
		textBulk.setText(text);
		disableTextModified = false;
	}
	protected void do_textBulk_modifyText(ModifyEvent arg0) {
		if (disableTextModified) return;
		disableTextModified = true;

		int numLines = textBulk.getLineCount();
		Wordlist wl = new Wordlist();
		for (int i = 0; i < numLines; i++){
			String line = textBulk.getLine(i).trim();
			if (line.length() == 0) continue;
			
			// Splits at the first comma only, so a clue may itself contain commas. The clue keeps
			// any space after that comma, and a line with no comma gets an empty clue.
			String[] parts = line.split("\\,", 2);
			String word = parts[0];
			String clue = "";
			if (parts.length >= 2) clue = parts[1];
			// The line index is passed, so skipped blank lines leave gaps in the numbers.
			wl.Add(i, word, clue);
		}

		Model2.V.ChangeWordlistTo(wl, false);
		
		disableTextModified = false;
	}
	public void Utility_ConvertCommaSeparatedBulkList()
	{
		int numLines = textBulk.getLineCount();
		Wordlist wl = new Wordlist();
		int num = 0;
		for (int i = 0; i < numLines; i++){
			String line = textBulk.getLine(i).trim();
			
			// Here every comma separates words: each trimmed piece becomes its own entry with an
			// empty clue, numbered from 1 across all lines. For example, the lines 'a, b' and 'c'
			// give a, b and c as 1, 2 and 3.
			String[] parts = line.split("\\,");
			for (int iParts = 0; iParts < parts.length; iParts++) {
				num++;
				wl.Add(num, parts[iParts].trim(), "");
			}
		}
		Model2.V.ChangeWordlistTo(wl, true);
	}
}
