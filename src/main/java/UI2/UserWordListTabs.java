/*
 * Holds the word list in two tabs, a row-based editor and a plain-text bulk editor, and both read
 * the same model list. Switching tabs resyncs the tab being shown, so edits made in the other one
 * appear.
 */
package UI2;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class UserWordListTabs extends Composite {
	private UserWordListBulkEdit userWordListBulkEdit;
	private TabFolder tabFolder;
	private TabItem wordsTabItem;
	private TabItem bulkEditTabItem;
	/**
	 * Public so the owning UserWordList can reach the list directly.
	 */
	public UserWordsCluesImagesList userWordsCluesImagesList;
	
	/**
	 * Create the composite.
	 */
	public UserWordListTabs(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		
		tabFolder = new TabFolder(this, SWT.NONE);
		tabFolder.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				do_tabFolder_widgetSelected(arg0);
			}
		});
		wordsTabItem = new TabItem(tabFolder, SWT.NONE);
		wordsTabItem.setText("Words");
		
		userWordsCluesImagesList = new UserWordsCluesImagesList(tabFolder, SWT.NONE);
		wordsTabItem.setControl(userWordsCluesImagesList);
		
		bulkEditTabItem = new TabItem(tabFolder, SWT.NONE);
		bulkEditTabItem.setText("Bulk Edit");
		
		userWordListBulkEdit = new UserWordListBulkEdit(tabFolder, SWT.NONE);
		bulkEditTabItem.setControl(userWordListBulkEdit);

	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
	
	/**
	 * Refreshes both tabs from the model, bulk text first.
	 */
	public void SyncWordList()
	{
		userWordListBulkEdit.SyncWordList();
		userWordsCluesImagesList.SyncWordList();
	}
	protected void do_tabFolder_widgetSelected(SelectionEvent arg0) {
		TabItem[] tis = tabFolder.getSelection();
		if (tis.length <= 0) return;
		TabItem sel = tis[0];
		// Only the newly shown tab is refreshed; the hidden one is resynced when it is selected or
		// by SyncWordList.
		if (sel == wordsTabItem) {
			userWordsCluesImagesList.SyncWordList();
		} else if (sel == bulkEditTabItem) {
			userWordListBulkEdit.SyncWordList();
		}
	}

	public void Utility_ConvertCommaSeparatedBulkList()
	{
		// Converts the bulk editor's current text, whichever tab is visible.
		userWordListBulkEdit.Utility_ConvertCommaSeparatedBulkList();
	}
}
