/*
 * Edits the page footer through a show check box and a footer text field. User changes go both to
 * the shared puzzle options and to the footer item of Model2.V.CurrentDoc, followed by
 * Model2UI.V.PuzzleOptionsChanged and DocChanged(true). Sync loads the options into the widgets
 * and the footer item, and isSyncing stops the handlers from echoing those loads back.
 */
package UI2.Common;

import Code2.Model2;
import Code2.Model2UI;

import Rendering.DocItemFooter;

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

public class UserOptionsFooter extends UserOptionsBase {
	private StyledText textFooter;
	private Button checkShow;
	/**
	 * True during construction and during Sync; while it is set, the handlers return without
	 * touching the model.
	 */
	private boolean isSyncing=true;

	public UserOptionsFooter(Composite parent, int style) {
		super(parent, style);
		setText("Footer");
		
		textFooter = new StyledText(this, SWT.BORDER);
		// Default text shown until Sync replaces it with the stored footer option.
		textFooter.setText("Made with Super Bingo Card Maker");
		textFooter.setBounds(53, 26, 201, 24);
		textFooter.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				do_textFooter_modifyText(e);
			}
		});
		
		StyledTextSpellingExtender.Extend(textFooter);
		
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
		checkShow.setSelection(Model2.V.PuzzleOptions.Common_Footer_Show);
		textFooter.setText(Model2.V.PuzzleOptions.Common_Footer_Text);
		
		// The footer item is taken from whichever document is current at the time of the call, so
		// Sync must run after the current document is set for the options to reach it.
		DocItemFooter di = Model2.V.CurrentDoc.ItemFooter;
		di.IsVisible = Model2.V.PuzzleOptions.Common_Footer_Show;
		di.Text = Model2.V.PuzzleOptions.Common_Footer_Text;
		
		isSyncing=false;
	}

	protected void do_checkShow_widgetSelected(SelectionEvent e) {
		if (isSyncing) return;
		Model2.V.PuzzleOptions.Common_Footer_Show = checkShow.getSelection();
		DocItemFooter di = Model2.V.CurrentDoc.ItemFooter;
		// Only visibility is copied to the footer item here; its text is left as it was.
		di.IsVisible = Model2.V.PuzzleOptions.Common_Footer_Show;
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	protected void do_textFooter_modifyText(ModifyEvent e) {
		if (isSyncing) return;
		// Fires on every edit, so each keystroke stores the whole text in both the option and the
		// footer item.
		Model2.V.PuzzleOptions.Common_Footer_Text = textFooter.getText();
		DocItemFooter di = Model2.V.CurrentDoc.ItemFooter;
		di.Text = Model2.V.PuzzleOptions.Common_Footer_Text;
		
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
}
