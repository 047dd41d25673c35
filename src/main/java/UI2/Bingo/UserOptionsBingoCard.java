/*
 * Shows the bingo card options panel and keeps it in step with the shared puzzle options on
 * Model2.V. The panel covers cards per page, free space and header text with their show toggles,
 * the shadow effect and the border style. Sync copies model values into the widgets. Each widget
 * handler copies its one value back into the model, then calls Model2UI.V.PuzzleOptionsChanged and
 * DocChanged(true). All of them share the isSyncing flag: while it is true the handlers return at
 * once, so widget updates made by the constructor or by Sync are neither written back nor reported
 * as document changes.
 */
package UI2.Bingo;

import Code2.Model2;
import Code2.Model2UI;

import Spell2.StyledTextSpellingExtender;

import UI2.UserOptionsBase;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class UserOptionsBingoCard extends UserOptionsBase {
	private Label borderLabel;
	private Combo comboBorderStyle;
	private Button checkShadowEffect;
	private UserCardsPerPage userCardsPerPage;
	private Button checkShowBingoHeader;
	private StyledText textBingoHeader;
	private StyledText textFreeSpace;
	private Button checkShowFreeSpace;
	private Label cardsPerPageLabel;
	/**
	 * Starts true so that events fired while the constructor fills in default texts and selections
	 * are ignored and cannot overwrite the model with those defaults.
	 */
	private boolean isSyncing=true;

	public UserOptionsBingoCard(Composite parent, int style) {
		super(parent, style);
		setText("Bingo Card Options");
		
		cardsPerPageLabel = new Label(this, SWT.NONE);
		cardsPerPageLabel.setText("Cards Per Page:");
		cardsPerPageLabel.setBounds(10, 30, 108, 15);
		
		textFreeSpace = new StyledText(this, SWT.BORDER);
		textFreeSpace.setText("Free Space!");
		textFreeSpace.setBounds(88, 111, 127, 20);
		textFreeSpace.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				do_textFreeSpace_modifyText(e);
			}
		});
		
		// Adds spelling support to the free space field; the header field below gets the same.
		StyledTextSpellingExtender.Extend(textFreeSpace);
		
		textBingoHeader = new StyledText(this, SWT.BORDER);
		textBingoHeader.setBounds(88, 135, 127, 20);
		textBingoHeader.setText("BINGO");
		textBingoHeader.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				do_textBingoHeader_modifyText(e);
			}
		});
		
		StyledTextSpellingExtender.Extend(textBingoHeader);
		
		// Child panel for cards per page, refreshed only through its own Sync, which this class
		// calls from Sync and PuzzleOptionsChanged.
		userCardsPerPage = new UserCardsPerPage(this, SWT.NONE);
		userCardsPerPage.setBounds(5, 46, 210, 59);
		
		checkShadowEffect = new Button(this, SWT.CHECK);
		checkShadowEffect.setSelection(true);
		checkShadowEffect.setText("Shadow Effect");
		checkShadowEffect.setBounds(10, 161, 108, 16);
		checkShadowEffect.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_checkShadowEffect_widgetSelected(e);
			}
		});
		
		checkShowFreeSpace = new Button(this, SWT.CHECK);
		checkShowFreeSpace.setSelection(true);
		checkShowFreeSpace.setText("Free Space");
		checkShowFreeSpace.setBounds(10, 113, 159, 16);
		checkShowFreeSpace.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_checkShowFreeSpace_widgetSelected(e);
			}
		});
		
		checkShowBingoHeader = new Button(this, SWT.CHECK);
		checkShowBingoHeader.setBounds(10, 137, 159, 16);
		checkShowBingoHeader.setSelection(true);
		checkShowBingoHeader.setText("Header");
		checkShowBingoHeader.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_checkShowBingoHeader_widgetSelected(e);
			}
		});
	
		comboBorderStyle = new Combo(this, SWT.READ_ONLY);
		comboBorderStyle.setItems(new String[] {"Rounded", "Square"});
		// The combo starts on "Rounded", which Sync treats as style value 0.
		comboBorderStyle.setText("Rounded");
		comboBorderStyle.setBounds(57, 180, 77, 23);
		comboBorderStyle.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_comboBorderStyle_widgetSelected(e);
			}
		});
		
		borderLabel = new Label(this, SWT.NONE);
		borderLabel.setText("Border");
		borderLabel.setBounds(10, 183, 77, 15);
		
		// Cleared only once every widget and listener exists; from here on, user edits reach the
		// model.
		isSyncing=false;
	}
	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
	
	
	public void Sync()
	{
		// Raised first so that each setText and setSelection below, which can fire the handlers,
		// is ignored rather than copied back into the model and reported as a document change.
		isSyncing=true;
		checkShowFreeSpace.setSelection(Model2.V.PuzzleOptions.Bingo_FreeSpace_Show);
		textFreeSpace.setText(Model2.V.PuzzleOptions.Bingo_FreeSpace_Text);
		checkShowBingoHeader.setSelection(Model2.V.PuzzleOptions.Bingo_Header_IsVisible);
		textBingoHeader.setText(Model2.V.PuzzleOptions.Bingo_Header);
		checkShadowEffect.setSelection(Model2.V.PuzzleOptions.Bingo_Shadow_Show);
		// 0 = rounded border, 1 = square border
		switch (Model2.V.PuzzleOptions.Bingo_EnBingoStyle) {
		case 0:
			comboBorderStyle.setText("Rounded");
			break;
		case 1:
			comboBorderStyle.setText("Square");
			break;
		}
		
		// The child panel is refreshed while the flag is still raised, and the flag is lowered
		// only after every widget is set.
		userCardsPerPage.Sync();
		isSyncing=false;
	}

	protected void do_checkShowFreeSpace_widgetSelected(SelectionEvent e) {
		// This guard opens every handler below, so only user actions update the model.
		if (isSyncing) return;
		Model2.V.PuzzleOptions.Bingo_FreeSpace_Show = checkShowFreeSpace.getSelection();
		// The model is written before both notifications, so anything they trigger reads the new
		// value.
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	protected void do_textFreeSpace_modifyText(ModifyEvent e) {
		if (isSyncing) return;
		// A modify event comes on each edit, so every keystroke stores the whole current text and
		// sends both notifications again.
		Model2.V.PuzzleOptions.Bingo_FreeSpace_Text = textFreeSpace.getText();
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	protected void do_checkShowBingoHeader_widgetSelected(SelectionEvent e) {
		if (isSyncing) return;
		Model2.V.PuzzleOptions.Bingo_Header_IsVisible = checkShowBingoHeader.getSelection();
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	protected void do_textBingoHeader_modifyText(ModifyEvent e) {
		if (isSyncing) return;
		Model2.V.PuzzleOptions.Bingo_Header= textBingoHeader.getText();
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	protected void do_checkShadowEffect_widgetSelected(SelectionEvent e) {
		if (isSyncing) return;
		Model2.V.PuzzleOptions.Bingo_Shadow_Show = checkShadowEffect.getSelection();
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	protected void do_comboBorderStyle_widgetSelected(SelectionEvent e) {
		if (isSyncing) return;
		// The comparison ignores case, and any text other than "Rounded" (for example "Square")
		// stores 1, matching the two values Sync maps back.
		if (comboBorderStyle.getText().equalsIgnoreCase("Rounded"))
			Model2.V.PuzzleOptions.Bingo_EnBingoStyle = 0;
		else
			Model2.V.PuzzleOptions.Bingo_EnBingoStyle = 1;
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	
	/**
	 * Refreshes only the cards-per-page child when puzzle options change; the other widgets here
	 * keep their state until Sync runs.
	 */
	public void PuzzleOptionsChanged()
	{
		userCardsPerPage.Sync();
	}
}
