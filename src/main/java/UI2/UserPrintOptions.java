/*
 * Builds the print-options panel: a cards-per-page control, spinners for how many bingo cards and
 * call lists to print, a page-count label and a print button, all at fixed pixel positions. A
 * spinner edit writes its value straight into the shared Model2.V.PuzzleOptions and then notifies
 * Model2UI.V. PuzzleOptionsChanged runs the other way: it copies the options back into the widgets
 * and recomputes the page count. It sets isSyncing for that time so that any selection events
 * raised by the copy are ignored and not written back. DoCustomRender paints an orange gradient
 * and then draws the section header into the same GC.
 */
package UI2;

import Code2.Model2;
import Code2.Model2UI;

import CodeCommon.PuzzleOptions;

import Rendering.Renderer;

import UI2.Bingo.UserCardsPerPage;

import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

public class UserPrintOptions extends UserCustomRenderBase {
	private Label labelNumPages;
	private UserSectionHeader printOptionsUserSectionHeader;
	private UserCardsPerPage userCardsPerPage;
	private Label cardsPerPageLabel;
	private Spinner spinCallLists;
	private Label numberOfCallListsLabel;
	private Label numberOfBingoLabel;
	private Spinner spinBingoCards;
	private Button printButton;

	public UserPrintOptions(Composite parent, int style) {
		super(parent, style);
		// With INHERIT_DEFAULT, child widgets that keep their default background show this
		// composite's background, so the painted gradient shows behind the labels.
		this.setBackgroundMode(SWT.INHERIT_DEFAULT);
		this.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				do_null_paintControl(e);
			}
		});
		this.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				do_null_controlResized(e);
			}
		});

		printButton = new Button(this, SWT.NONE);
		printButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				do_printButton_widgetSelected(e);
			}
		});
		printButton.setImage(SWTResourceManager.getImage(UserPrintOptions.class, "/Images/print_32.png"));
		printButton.setText("Print!");
		printButton.setBounds(76, 199, 102, 42);

		spinBingoCards = new Spinner(this, SWT.BORDER);
		spinBingoCards.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				do_spinBingoCards_widgetSelected(e);
			}
		});
		spinBingoCards.setBounds(184, 122, 41, 20);

		numberOfBingoLabel = new Label(this, SWT.NONE);
		numberOfBingoLabel.setAlignment(SWT.RIGHT);
		numberOfBingoLabel.setText("Number of Bingo Cards to print:");
		numberOfBingoLabel.setBounds(1, 124, 177, 15);

		numberOfCallListsLabel = new Label(this, SWT.NONE);
		numberOfCallListsLabel.setAlignment(SWT.RIGHT);
		numberOfCallListsLabel.setBounds(1, 149, 176, 15);
		numberOfCallListsLabel.setText("Number of Call Lists to print:");

		spinCallLists = new Spinner(this, SWT.BORDER);
		spinCallLists.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				do_spinCallLists_widgetSelected(e);
			}
		});
		spinCallLists.setBounds(184, 147, 41, 20);

		cardsPerPageLabel = new Label(this, SWT.NONE);
		cardsPerPageLabel.setText("Cards per Page:");
		cardsPerPageLabel.setBounds(2, 33, 117, 15);

		userCardsPerPage = new UserCardsPerPage(this, SWT.NONE);
		userCardsPerPage.setBounds(13, 54, 207, 60);

		printOptionsUserSectionHeader = new UserSectionHeader(this, SWT.NONE);
		// The header is drawn by this panel's DoCustomRender, which passes it this panel's GC, so
		// it sits on top of the gradient.
		printOptionsUserSectionHeader.OnlyManuallyRender = true;
		printOptionsUserSectionHeader.setText("Print Options");
		printOptionsUserSectionHeader.setBounds(2, 2, 239, 25);
		
		labelNumPages = new Label(this, SWT.NONE);
		labelNumPages.setAlignment(SWT.CENTER);
		// Placeholder only; PuzzleOptionsChanged replaces it with the computed count.
		labelNumPages.setText("X total pages");
		labelNumPages.setBounds(1, 175, 240, 15);
		
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}


	protected void do_null_paintControl(PaintEvent e) {
		this.DoRepaint(e);
	}


	/**
	 * DoResize runs first, and then the header is stretched to the new width less 2 px on each
	 * side; for a width of 241 the header becomes 237 wide at x=2.
	 */
	protected void do_null_controlResized(ControlEvent e) {
		this.DoResize();
		Rectangle r = this.getBounds();
		printOptionsUserSectionHeader.setBounds(2, 2, r.width - 4, 25);
	}

	@Override
	public void DoCustomRender(GC gc, Display d, int x, int y, int w, int h) {
		// The gradient must be drawn first, because the header drawn afterwards paints over part
		// of the same area.
		Renderer.RenderOrangeGradient(gc, d, x, y, w, h);	
		printOptionsUserSectionHeader.DoCustomRender(gc, d);
	}
	
	/**
	 * True only while PuzzleOptionsChanged is pushing model values into the spinners; both spinner
	 * handlers return early while it is set.
	 */
	boolean isSyncing = false;
	public void PuzzleOptionsChanged() {
		isSyncing = true;
		PuzzleOptions po = Model2.V.PuzzleOptions;
		
		userCardsPerPage.Sync();
		spinBingoCards.setSelection(po.Bingo_Cards2Print);
		spinCallLists.setSelection(po.Bingo_CallLists2Print);
		
		// Each call list counts as one page, and the cards take the quotient rounded up; for
		// example, 2 call lists, 10 cards and 4 per page give 2 + 2 + 1 = 5 pages.
		// Bingo_CardsPerPage must be positive, or the integer division throws.
		int numPages = po.Bingo_CallLists2Print;
		numPages += (po.Bingo_Cards2Print / po.Bingo_CardsPerPage);
		if ((po.Bingo_Cards2Print % po.Bingo_CardsPerPage) > 0)
			numPages++;
		// With the example above, the label reads "5 pages total".
		labelNumPages.setText(""+numPages + " pages total");
		isSyncing = false;
	}


	protected void do_printButton_widgetSelected(SelectionEvent e) {
		// Printing itself is delegated entirely to Model2UI.V.Print.
		Model2UI.V.Print();
	}

	protected void do_spinBingoCards_widgetSelected(SelectionEvent e) {
		if (isSyncing) return;
		// The value is stored before PuzzleOptionsChanged is called, so anything reacting to that
		// call reads the new card count. DocChanged(true) is then reported for the edit.
		Model2.V.PuzzleOptions.Bingo_Cards2Print = spinBingoCards.getSelection();
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);		
	}

	protected void do_spinCallLists_widgetSelected(SelectionEvent e) {

		if (isSyncing) return;
		// This follows the same order as the card spinner: store the count, announce the options
		// change, then report DocChanged(true).
		Model2.V.PuzzleOptions.Bingo_CallLists2Print = spinCallLists.getSelection();
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);		
		
	}
	
}
