/*
 * Shows a toolbar of five radio buttons for choosing 1, 2, 4, 6 or 9 bingo cards per page and
 * keeps that choice in step with Model2.V.PuzzleOptions.Bingo_CardsPerPage in both directions. A
 * user click writes the count into the options and raises change notices through Model2UI.V, while
 * Sync copies the stored count back onto the buttons. The isSyncing flag is set only for the
 * duration of Sync and makes the click handlers ignore any event raised while Sync moves the
 * selection.
 */
package UI2.Bingo;

import Code2.Model2;
import Code2.Model2UI;

import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class UserCardsPerPage extends Composite {
	private ToolItem item9;
	private ToolItem item6;
	private ToolItem item4;
	private ToolItem item2;
	private ToolItem item1;
	private ToolBar toolBar_1;
	public UserCardsPerPage(Composite parent, int style) {
		super(parent, style);
		
		// The composite has no layout, so the toolbar is placed with fixed bounds of 276 by 77
		// pixels at the top-left corner.
		toolBar_1 = new ToolBar(this, SWT.NONE);
		toolBar_1.setBounds(0, 0, 276, 77);
		toolBar_1.setBackgroundMode(SWT.INHERIT_DEFAULT);
		
		item1 = new ToolItem(toolBar_1, SWT.RADIO);
		item1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_item1_widgetSelected(e);
			}
		});
		// Starting with 1 selected matches Sync's default case, so the buttons show 1 until Sync
		// first runs.
		item1.setSelection(true);
		item1.setImage(SWTResourceManager.getImage(UserCardsPerPage.class, "/Images/CardsPerPage/1cppv2.png"));
		item1.setText("1");
		
		item2 = new ToolItem(toolBar_1, SWT.RADIO);
		item2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_item2_widgetSelected(e);
			}
		});
		item2.setImage(SWTResourceManager.getImage(UserCardsPerPage.class, "/Images/CardsPerPage/2cppv4.png"));
		item2.setText("2");
		
		item4 = new ToolItem(toolBar_1, SWT.RADIO);
		item4.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_item4_widgetSelected(e);
			}
		});
		item4.setImage(SWTResourceManager.getImage(UserCardsPerPage.class, "/Images/CardsPerPage/4cpp.png"));
		item4.setText("4");
		
		item6 = new ToolItem(toolBar_1, SWT.RADIO);
		item6.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_item6_widgetSelected(e);
			}
		});
		item6.setImage(SWTResourceManager.getImage(UserCardsPerPage.class, "/Images/CardsPerPage/6cpp.png"));
		item6.setText("6");
		
		item9 = new ToolItem(toolBar_1, SWT.RADIO);
		item9.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_item9_widgetSelected(e);
			}
		});
		item9.setImage(SWTResourceManager.getImage(UserCardsPerPage.class, "/Images/CardsPerPage/9cppv2.png"));
		item9.setText("9");

	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
	private boolean isSyncing=false;
	/**
	 * Each case clears the other four items before selecting its own, because setting a radio
	 * ToolItem's selection from code does not turn off its siblings. Any count other than 2, 4, 6
	 * or 9 falls to the default and selects item1; for example, a stored 3 or 0 shows as 1 card
	 * per page while the options keep the original value.
	 */
	public void Sync(){
		isSyncing=true;
		switch(Model2.V.PuzzleOptions.Bingo_CardsPerPage){
		case 2:
			item1.setSelection(false);
			item4.setSelection(false);
			item6.setSelection(false);
			item9.setSelection(false);
			item2.setSelection(true);
			break;
		case 4:
			item1.setSelection(false);
			item2.setSelection(false);
			item6.setSelection(false);
			item9.setSelection(false);
			item4.setSelection(true);
			break;
		case 6:
			item1.setSelection(false);
			item2.setSelection(false);
			item4.setSelection(false);
			item9.setSelection(false);
			item6.setSelection(true);
			break;
		case 9:
			item1.setSelection(false);
			item2.setSelection(false);
			item4.setSelection(false);
			item6.setSelection(false);
			item9.setSelection(true);
			break;
		default:
			item2.setSelection(false);
			item4.setSelection(false);
			item6.setSelection(false);
			item9.setSelection(false);
			item1.setSelection(true);
			break;
		}
		
		isSyncing=false;				
	}
	/**
	 * Each handler writes its count to the options and then raises the options-changed notice. It
	 * then marks the document changed, passing true. The item being deselected does nothing.
	 */
	protected void do_item1_widgetSelected(SelectionEvent e) {
		// The count is written before PuzzleOptionsChanged and DocChanged run, so both see the new
		// value; when isSyncing is true, all three steps are skipped.
		if (isSyncing || !((ToolItem) e.widget).getSelection()){return;}
		Model2.V.PuzzleOptions.Bingo_CardsPerPage=1;
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	protected void do_item2_widgetSelected(SelectionEvent e) {
		if (isSyncing || !((ToolItem) e.widget).getSelection()){return;}
		Model2.V.PuzzleOptions.Bingo_CardsPerPage=2;
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	protected void do_item4_widgetSelected(SelectionEvent e) {
		if (isSyncing || !((ToolItem) e.widget).getSelection()){return;}
		Model2.V.PuzzleOptions.Bingo_CardsPerPage=4;
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	protected void do_item6_widgetSelected(SelectionEvent e) {
		if (isSyncing || !((ToolItem) e.widget).getSelection()){return;}
		Model2.V.PuzzleOptions.Bingo_CardsPerPage=6;
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
	protected void do_item9_widgetSelected(SelectionEvent e) {
		if (isSyncing || !((ToolItem) e.widget).getSelection()){return;}
		Model2.V.PuzzleOptions.Bingo_CardsPerPage=9;
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(true);
	}
}
