/*
 * Edits the title of the bingo call list through a show check box and a title text field. Each
 * user change is written both to the shared puzzle options and to the call list's ItemTitle
 * document item, then reported through Model2UI.V.PuzzleOptionsChanged and DocChanged(true). Sync
 * works the other way: it loads the options into the widgets and the title item, with isSyncing
 * keeping the handlers silent while it does.
 */
package UI2.Bingo;

import Code2.Model2;
import Code2.Model2UI;

import Rendering.DocItemText;

import Spell2.StyledTextSpellingExtender;

import UI2.UserOptionsBase;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class UserOptionsBingoTitleCallList extends UserOptionsBase {
	private StyledText text;
	private Button checkShow;
	/**
	 * True during construction and during Sync, so that handlers ignore widget events caused by
	 * code rather than by the user.
	 */
	private boolean isSyncing=true;

	public UserOptionsBingoTitleCallList(Composite parent, int style) {
		super(parent, style);
		setText("Call List Title");
		
		text = new StyledText(this, SWT.BORDER);
		text.setText("Bingo Call List");
		text.setBounds(53, 26, 201, 24);
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// This handler stores the field's text as the call list title.
				do_textFooter_modifyText(e);
			}
		});
		
		StyledTextSpellingExtender.Extend(text);
		
		checkShow = new Button(this, SWT.CHECK);
		checkShow.setSelection(true);
		checkShow.setText("Show");
		checkShow.setBounds(3, 28, 93, 16);
		checkShow.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_checkShow_widgetSelected(e);
			}
		});

		
		isSyncing=false;
	}
	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
	
	
	public void Sync()
	{
		isSyncing=true;
		checkShow.setSelection(Model2.V.PuzzleOptions.Bingo_CallList_Title_Show);
		text.setText(Model2.V.PuzzleOptions.Bingo_CallList_Title_Text);
		
		// The title item is set here as well as the widgets, because the guarded handlers do not
		// run during Sync and would not update it.
		DocItemText di = Model2.V.CurrentDocCallist.ItemTitle;
		di.IsVisible = Model2.V.PuzzleOptions.Bingo_CallList_Title_Show;
		di.Text = Model2.V.PuzzleOptions.Bingo_CallList_Title_Text;
		
		isSyncing=false;
	}

	protected void do_checkShow_widgetSelected(SelectionEvent e) {
		if (isSyncing) return;
		Model2.V.PuzzleOptions.Bingo_CallList_Title_Show = checkShow.getSelection();
		DocItemText di = Model2.V.CurrentDocCallist.ItemTitle;
		// Only visibility is copied to the item; its text is left as it was.
		di.IsVisible = Model2.V.PuzzleOptions.Bingo_CallList_Title_Show;
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	protected void do_textFooter_modifyText(ModifyEvent e) {
		if (isSyncing) return;
		// Runs on every edit, so each keystroke updates the option, the item text and both
		// notifications.
		Model2.V.PuzzleOptions.Bingo_CallList_Title_Text = text.getText();
		DocItemText di = Model2.V.CurrentDocCallist.ItemTitle;
		di.Text = Model2.V.PuzzleOptions.Bingo_CallList_Title_Text;
		
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
}
