/*
 * Splits the words step into a word list on the left and a preview on the right, with a vertical
 * sash between them. The overridden layout() derives both panes from the sash's current x and
 * stretches the sash to the full height. It is rerun on every resize and after the sash is
 * released. do_sash_widgetSelected keeps the sash between a minimum left position and the right
 * edge.
 */
package UI2;

import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Sash;

public class UserStepWordsV2 extends Composite {
	private UserPreview userPreview;
	private UserWordList userWordList;
	private Sash sash;
	/**
	 * Holds a reference to this composite, which do_sash_widgetSelected reads to get the full
	 * bounds.
	 */
	private Composite Self;
	private FormData sashData;
	/**
	 * LimitLeft is the smallest x the sash may take. LimitRight is the number of pixels kept free
	 * past the sash at the right edge.
	 */
	private int LimitLeft = 200, LimitRight = 1;

	public UserStepWordsV2(Composite parent, int style) {
		super(parent, style);
		this.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				do_self_controlResized(e);
			}
		});
		Self = this;
		
		userWordList = new UserWordList(this, SWT.NONE);

		userPreview = new UserPreview(this, SWT.NONE);

		sash = new Sash(this, SWT.VERTICAL);
		sash.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				do_sash_widgetSelected(e);
			}
		});
		sash.setBackground(SWTResourceManager.getColor(192, 192, 192));
		// The sash starts at x=300; layout() replaces its height of 100 with the client height.
		sash.setBounds(300, 0, 3, 100);
		sash.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {

			}
		});
		// Places the children once at construction so the panes have bounds before any resize
		// event arrives.
		this.layout();
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}


	public void RedrawAll() {
		userPreview.RedrawAll();
	}


	public void SyncWordList() {
		userWordList.SyncWordList();
		
	}
	
	
	protected void do_sash_widgetSelected(SelectionEvent e) {
		Rectangle sashRect = sash.getBounds();
		Rectangle bounds = Self.getBounds();

		// Keep the sash between the left and right limits
		int right = bounds.width - sashRect.width - LimitRight;
		// Width 800 with a 3 px sash gives right = 796, so a drag to 900 becomes 796 and a drag to
		// 50 becomes 200. If the composite is narrower than LimitLeft, the max makes LimitLeft
		// win. The clamped x is written back into the event so that SWT uses it for the drag
		// position.
		e.x = Math.max(Math.min(e.x, right), LimitLeft);
		// During a drag only the event is adjusted. The sash is moved and the panes relaid only on
		// release, and only if the position changed.
		if (e.detail != SWT.DRAG) {
			if (e.x != sashRect.x) {
				sash.setBounds(e.x, e.y, e.width, e.height);
				this.layout();
			}
		}

	}
	
	
	public void layout() {
		Rectangle clientArea = this.getClientArea();

		Rectangle sashBounds = sash.getBounds();
		int sashMargin = 0;
		// The word list runs from 0 to the sash's left edge; with the sash at x=300 it is 300
		// wide.
		userWordList.setBounds(
				0,
				0,
				sashBounds.x
						- sashMargin, clientArea.height);
		
		// The preview starts just past the sash. With an 800 px client area, sash x=300 and width
		// 3, it starts at 303 and is 497 wide.
		userPreview.setBounds(
				sashBounds.x + sashBounds.width + sashMargin, 0,
				clientArea.width - sashBounds.x - sashBounds.width, clientArea.height);
		// The sash is stretched to the client height so it spans the whole split.
		sashBounds.height = clientArea.height;
		sash.setBounds(sashBounds);
		
		
	}



	protected void do_self_controlResized(ControlEvent e) {
		layout();
	}

	public void Utility_ConvertCommaSeparatedBulkList() {
		userWordList.Utility_ConvertCommaSeparatedBulkList();
		
	}

}
