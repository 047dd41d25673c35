/*
 * Two-way sync between the title widgets (a Show checkbox and a spell-checked StyledText) and the
 * title settings in Model2.V.PuzzleOptions, which are also copied onto the current document's
 * title item. Sync pushes the model into the widgets and the doc item. The two handlers do the
 * reverse on user input: update the option, copy it onto the doc item, then signal options and
 * document changes through Model2UI. The isSyncing flag stops Sync's own widget updates from
 * firing those handlers back into the model.
 */
package UI2.Common;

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

public class UserOptionsTitle extends UserOptionsBase
{
	private StyledText text;
	private Button checkShow;
	/**
	 * Starts true so widget setup in the constructor cannot reach the handlers; the constructor
	 * clears it once both widgets exist.
	 */
	private boolean isSyncing = true;

	public UserOptionsTitle(Composite parent, int style)
	{
		super(parent, style);
		setText("Title");

		// text
		text = new StyledText(this, SWT.BORDER);
		text.setText("Bingo Cards");
		text.setBounds(53, 26, 201, 24);
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e)
			{
				do_text_modifyText(e);
			}
		});
		// Adds spell checking to the title box.
		StyledTextSpellingExtender.Extend(text);

		// check show
		checkShow = new Button(this, SWT.CHECK);
		checkShow.setSelection(true);
		checkShow.setText("Show");
		checkShow.setBounds(3, 28, 93, 16);
		checkShow.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				do_checkShow_widgetSelected(e);
			}
		});
		isSyncing = false;
	}

	@Override
	protected void checkSubclass()
	{
	}

	/**
	 * Call whenever the options or current document are replaced, so the widgets and the doc item
	 * match the stored options.
	 */
	public void Sync()
	{
		// StyledText.setText raises a ModifyEvent, so without this flag the handler would write
		// the same value back and fire change notifications.
		isSyncing = true;

		checkShow.setSelection(Model2.V.PuzzleOptions.Common_Title_Show);
		text.setText(Model2.V.PuzzleOptions.Common_Title_Text);

		// Doc
		DocItemText di = Model2.V.CurrentDoc.ItemTitle;
		di.IsVisible = Model2.V.PuzzleOptions.Common_Title_Show;
		di.Text = Model2.V.PuzzleOptions.Common_Title_Text;

		isSyncing = false;
	}

	protected void do_checkShow_widgetSelected(SelectionEvent e)
	{
		if (isSyncing == true) return;

		// The option is written first because the doc item is then copied from it, not from the
		// widget.
		Model2.V.PuzzleOptions.Common_Title_Show = checkShow.getSelection();

		DocItemText di = Model2.V.CurrentDoc.ItemTitle;
		di.IsVisible = Model2.V.PuzzleOptions.Common_Title_Show;

		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	protected void do_text_modifyText(ModifyEvent e)
	{
		if (isSyncing == true) return;

		Model2.V.PuzzleOptions.Common_Title_Text = text.getText();

		DocItemText di = Model2.V.CurrentDoc.ItemTitle;
		di.Text = Model2.V.PuzzleOptions.Common_Title_Text;

		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
}
