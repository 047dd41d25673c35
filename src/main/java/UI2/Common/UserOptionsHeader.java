/*
 * Edits the document header, which has a show toggle and three text lines on each side, left and
 * right. Each field is tied one to one to an options field and to a line item on
 * Model2.V.CurrentDoc.ItemHeader: textL1 maps to Common_Header2_TextLeft1 and ditL1, and so on up
 * to textR3, Common_Header2_TextRight3 and ditR3. Sync loads all seven values into the widgets and
 * the header item, while each handler writes its one value to both and then calls
 * PuzzleOptionsChanged and DocChanged(true). The isSyncing flag keeps handler work limited to user
 * changes.
 */
package UI2.Common;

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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class UserOptionsHeader extends UserOptionsBase {
	private StyledText textR3;
	private StyledText textR2;
	private Label labelRight;
	private StyledText textR1;
	private StyledText textL3;
	private StyledText textL2;
	private Label labelLeft;
	private StyledText textL1;
	private Button showHeaderButton;
	/**
	 * True during construction and during Sync; every handler checks it first and returns if it is
	 * set.
	 */
	private boolean isSyncing=true;

	public UserOptionsHeader(Composite parent, int style) {
		super(parent, style);
		
		showHeaderButton = new Button(this, SWT.CHECK);
		// The listener is attached before the selection is set; the flag is still true here, so
		// any event from the setup calls is ignored.
		showHeaderButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_showHeaderButton_widgetSelected(e);
			}
		});
		showHeaderButton.setSelection(true);
		showHeaderButton.setText("Show Header");
		showHeaderButton.setBounds(3, 28, 93, 16);
		
		labelLeft = new Label(this, SWT.NONE);
		labelLeft.setText("Left");
		labelLeft.setBounds(3, 50, 28, 15);
		
		// Only the first left line and the first two right lines get default text; the other three
		// fields start empty.
		textL1 = new StyledText(this, SWT.BORDER);
		textL1.setText("Super Bingo Card Game");
		textL1.setBounds(37, 48, 203, 24);
		textL1.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				do_textL1_modifyText(e);
			}
		});
		
		// Each of the six text fields gets spelling support right after it is created.
		StyledTextSpellingExtender.Extend(textL1);
		
		textL2 = new StyledText(this, SWT.BORDER);
		textL2.setBounds(37, 73, 203, 24);
		textL2.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				do_textL2_modifyText(e);
			}
		});
		
		StyledTextSpellingExtender.Extend(textL2);
		
		textL3 = new StyledText(this, SWT.BORDER);
		textL3.setBounds(37, 98, 203, 24);
		textL3.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				do_textL3_modifyText(e);
			}
			
		});
		
		StyledTextSpellingExtender.Extend(textL3);
		
		labelRight = new Label(this, SWT.NONE);
		labelRight.setBounds(3, 130, 28, 15);
		labelRight.setText("Right");
		
		textR1 = new StyledText(this, SWT.BORDER);
		textR1.setText("Name: ______________________");
		textR1.setBounds(37, 128, 203, 24);
		textR1.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				do_textR1_modifyText(e);
			}
		});
		
		StyledTextSpellingExtender.Extend(textR1);
		
		textR2 = new StyledText(this, SWT.BORDER);
		textR2.setText("Class: ______________________");
		textR2.setBounds(37, 153, 203, 24);
		textR2.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				do_textR2_modifyText(e);
			}
		});
		
		StyledTextSpellingExtender.Extend(textR2);
		
		textR3 = new StyledText(this, SWT.BORDER);
		textR3.setBounds(37, 178, 203, 24);
		textR3.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				do_textR3_modifyText(e);
			}
		});
		// Adds spelling support to the last right-hand line.
		StyledTextSpellingExtender.Extend(textR3);
		
		// Cleared only after all seven widgets have listeners, so edits made from here on reach
		// the model.
		isSyncing=false;
	}
	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
	
	
	public void Sync()
	{
		// Raised before any setText, because those calls fire the modify handlers, which would
		// otherwise rewrite the options and report a document change once per field.
		isSyncing=true;
		showHeaderButton.setSelection(Model2.V.PuzzleOptions.Common_Header2_Show);
		// Visibility is pushed into the header item at once, since the guarded toggle handler does
		// not run during Sync.
		Model2.V.CurrentDoc.ItemHeader.IsVisible = Model2.V.PuzzleOptions.Common_Header2_Show;
		textL1.setText(Model2.V.PuzzleOptions.Common_Header2_TextLeft1);
		textL2.setText(Model2.V.PuzzleOptions.Common_Header2_TextLeft2);
		textL3.setText(Model2.V.PuzzleOptions.Common_Header2_TextLeft3);
		textR1.setText(Model2.V.PuzzleOptions.Common_Header2_TextRight1);
		textR2.setText(Model2.V.PuzzleOptions.Common_Header2_TextRight2);
		textR3.setText(Model2.V.PuzzleOptions.Common_Header2_TextRight3);
		// The header item's six lines are set here directly, because the text handlers are
		// silenced during Sync and would not copy them.
		Model2.V.CurrentDoc.ItemHeader.ditL1.Text = Model2.V.PuzzleOptions.Common_Header2_TextLeft1;
		Model2.V.CurrentDoc.ItemHeader.ditL2.Text = Model2.V.PuzzleOptions.Common_Header2_TextLeft2;
		Model2.V.CurrentDoc.ItemHeader.ditL3.Text = Model2.V.PuzzleOptions.Common_Header2_TextLeft3;
		Model2.V.CurrentDoc.ItemHeader.ditR1.Text = Model2.V.PuzzleOptions.Common_Header2_TextRight1;
		Model2.V.CurrentDoc.ItemHeader.ditR2.Text = Model2.V.PuzzleOptions.Common_Header2_TextRight2;
		Model2.V.CurrentDoc.ItemHeader.ditR3.Text = Model2.V.PuzzleOptions.Common_Header2_TextRight3;
		
		isSyncing=false;
	}

	protected void do_showHeaderButton_widgetSelected(SelectionEvent e) {
		if (isSyncing) return;
		// Stores the toggle before updating the item's visibility, so both notifications see the
		// new state.
		Model2.V.PuzzleOptions.Common_Header2_Show = showHeaderButton.getSelection();
		Model2.V.CurrentDoc.ItemHeader.IsVisible = Model2.V.PuzzleOptions.Common_Header2_Show;
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	protected void do_textL1_modifyText(ModifyEvent e) {
		if (isSyncing) return;
		// Each text handler writes its field's text first to the option and then to the matching
		// header line; renaming or adding a line needs the same pairing in Sync.
		Model2.V.PuzzleOptions.Common_Header2_TextLeft1 = textL1.getText();
		Model2.V.CurrentDoc.ItemHeader.ditL1.Text = Model2.V.PuzzleOptions.Common_Header2_TextLeft1;
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	protected void do_textL2_modifyText(ModifyEvent e) {
		if (isSyncing) return;
		// Runs on every edit to the second left line, so each keystroke sends both notifications.
		Model2.V.PuzzleOptions.Common_Header2_TextLeft2 = textL2.getText();
		Model2.V.CurrentDoc.ItemHeader.ditL2.Text = Model2.V.PuzzleOptions.Common_Header2_TextLeft2;
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	protected void do_textL3_modifyText(ModifyEvent e) {
		if (isSyncing) return;
		Model2.V.PuzzleOptions.Common_Header2_TextLeft3 = textL3.getText();
		Model2.V.CurrentDoc.ItemHeader.ditL3.Text = Model2.V.PuzzleOptions.Common_Header2_TextLeft3;
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	protected void do_textR1_modifyText(ModifyEvent e) {
		if (isSyncing) return;
		Model2.V.PuzzleOptions.Common_Header2_TextRight1 = textR1.getText();
		Model2.V.CurrentDoc.ItemHeader.ditR1.Text = Model2.V.PuzzleOptions.Common_Header2_TextRight1;
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	protected void do_textR2_modifyText(ModifyEvent e) {
		if (isSyncing) return;
		Model2.V.PuzzleOptions.Common_Header2_TextRight2 = textR2.getText();
		Model2.V.CurrentDoc.ItemHeader.ditR2.Text = Model2.V.PuzzleOptions.Common_Header2_TextRight2;
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	protected void do_textR3_modifyText(ModifyEvent e) {
		if (isSyncing) return;
		// The last right-hand line follows the same option-then-item order as the others.
		Model2.V.PuzzleOptions.Common_Header2_TextRight3 = textR3.getText();
		Model2.V.CurrentDoc.ItemHeader.ditR3.Text = Model2.V.PuzzleOptions.Common_Header2_TextRight3;
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
}
