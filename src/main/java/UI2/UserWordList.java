/*
 * Stacks a column header above a two-tab word list in a grid and paints a white rounded panel
 * behind both. The header and the list inside the tabs are linked to each other and share the
 * display mode set through SetMode. Resizing passes the new width on to the list.
 */
package UI2;

import Rendering.Renderer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class UserWordList extends UserCustomRenderBase {
	private UserWordsCluesImagesListHeader userWordsCluesImagesListHeader;
	private UserWordListTabs userWordListTabs;

	
	public UserWordList(Composite parent, int style) {
		super(parent, style);
		
		// INHERIT_FORCE makes the children take this control's background, so the custom-painted
		// panel shows behind them.
		setBackgroundMode(SWT.INHERIT_FORCE);
		
		this.addControlListener(new ControlAdapter() {
			@Override
			public void controlResized(ControlEvent arg0) {
				do_null_controlResized(arg0);
			}
		});
		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent arg0) {
				do_null_paintControl(arg0);
			}
		});
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginRight = 2;
		gridLayout.marginLeft = 2;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginBottom = 0;
		gridLayout.marginTop = 2;
		gridLayout.verticalSpacing = 1;
		gridLayout.marginHeight = 0;
		setLayout(gridLayout);
		
		userWordsCluesImagesListHeader = new UserWordsCluesImagesListHeader(this, SWT.NONE);
		userWordsCluesImagesListHeader.setBackgroundMode(SWT.INHERIT_FORCE);
		userWordsCluesImagesListHeader.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		userWordListTabs = new UserWordListTabs(this, SWT.NONE);
		userWordListTabs.setBackgroundMode(SWT.INHERIT_DEFAULT);
		// The tabs fill and grab all the space left under the header, which only fills
		// horizontally; the height hint of 100 sets their preferred height.
		GridData gd_userWordsCluesImagesList = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		gd_userWordsCluesImagesList.heightHint = 100;
		userWordListTabs.setLayoutData(gd_userWordsCluesImagesList);
		
		
		// Hands the header to the list; SetMode below also hands the list to the header, so both
		// are linked before first use.
		userWordListTabs.userWordsCluesImagesList.SetHeader(userWordsCluesImagesListHeader);
		// Starts with both images and clues turned off.
		SetMode(false, false);
	}

	protected void SetMode(boolean showImages, boolean showClues)
	{
		userWordListTabs.userWordsCluesImagesList.SetMode(showImages, showClues);
		// Also gives the list a back reference to this control.
		userWordListTabs.userWordsCluesImagesList.UserWordList = this;
		userWordsCluesImagesListHeader.SetMode(showImages, showClues, userWordListTabs.userWordsCluesImagesList);
	}
	
	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
	
	protected void do_null_paintControl(PaintEvent pe) {
		DoRepaint(pe);
	}
	protected void do_null_controlResized(ControlEvent arg0) {
		// Passes the full control width to the list before the base resize handling runs.
		userWordListTabs.userWordsCluesImagesList.ResizeTo(this.getBounds().width);
		DoResize();
	}

	@Override
	public void DoCustomRender(GC gc, Display d, int w, int h) {
		// The white rounded rectangle is 20 px taller than the control, so its bottom edge lies
		// outside the visible area; the header is then drawn over it on the same GC.
		Renderer.RenderRoundRectWhite(gc, d, w, h + 20, 20);
		userWordsCluesImagesListHeader.DoCustomManualRender(gc, d);
	}
	public void SyncWordList()
	{
		userWordListTabs.SyncWordList();
	}
	public void Utility_ConvertCommaSeparatedBulkList()
	{
		userWordListTabs.Utility_ConvertCommaSeparatedBulkList();
	}
}
