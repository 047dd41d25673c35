/*
 * A two-tab composite where "Bingo Cards" and "Call List" each hold their own UserDocumentScroller
 * as the tab page. FillLayout makes the tab folder fill this composite. RedrawAll forwards only to
 * the Bingo Cards scroller.
 */
package UI2.xArchive;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class UserDocument extends Composite
{
	private UserDocumentScroller userDocumentScroller;
	private UserDocumentScroller callListDocumentScroller;
	private TabItem callListTabItem;
	private TabItem bingoCardsTabItem;
	private TabFolder tabFolder;

	public UserDocument(Composite parent, int style)
	{
		super(parent, style);
		setLayout(new FillLayout());
		
		tabFolder = new TabFolder(this, SWT.NONE);
		// INHERIT_FORCE makes the children take the folder's background rather than their own
		// defaults.
		tabFolder.setBackgroundMode(SWT.INHERIT_FORCE);
		tabFolder.setLayout(null);

		bingoCardsTabItem = new TabItem(tabFolder, SWT.NONE);
		bingoCardsTabItem.setText("Bingo Cards");
		
		userDocumentScroller = new UserDocumentScroller(tabFolder, SWT.NONE);
		// setControl makes the scroller this tab's page, so it is shown when the tab is selected.
		bingoCardsTabItem.setControl(userDocumentScroller);
		
		callListTabItem = new TabItem(tabFolder, SWT.NONE);
		callListTabItem.setText("Call List");
		
		callListDocumentScroller = new UserDocumentScroller(tabFolder, SWT.NONE);
		callListTabItem.setControl(callListDocumentScroller);
		// These are starting bounds only; the folder places the page control in its client area
		// when that tab is shown.
		callListDocumentScroller.setBounds(0, 0, 200, 200);

	}

	@Override
	protected void checkSubclass()
	{
		// Disable the check that prevents subclassing of SWT components
	}

	
	public void RedrawAll()
	{
		userDocumentScroller.RedrawAll();
	}
}
