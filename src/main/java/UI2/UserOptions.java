/*
 * Builds a scrollable vertical stack of option panels on an orange gradient, with a slider for
 * scrolling. The panels are the bingo card, header, title, call-list title and footer, and each is
 * marked for manual rendering so this control's DoCustomRender paints them into its own GC. On
 * resize, the slider is pinned to the right edge and UpdateLocations restacks the panels from the
 * scroll offset. UpdateLocations also records scrollHeight, which decides whether the slider is
 * enabled. Sync and PuzzleOptionsChanged forward model changes down to the child panels.
 */
package UI2;

import Code2.Model2;
import Code2.Model2UI;

import CodeCommon.PuzzleOptions;

import Rendering.Renderer;

import UI2.Bingo.UserOptionsBingoCard;
import UI2.Bingo.UserOptionsBingoTitleCallList;
import UI2.Common.UserOptionsFooter;
import UI2.Common.UserOptionsHeader;
import UI2.Common.UserOptionsTitle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Slider;

public class UserOptions extends UserCustomRenderBase implements ISimpleEvent {

	private UserOptionsHeader userOptionsHeader;
	private UserOptionsTitle userOptionsTitle;
	private UserOptionsFooter userOptionsFooter;

	private Slider vscroll;
	private UserOptionsBingoCard userOptionsBingoCard;
	private UserOptionsBingoTitleCallList userOptionsBingoTitleCallList;


	public UserOptions(Composite parent, int style) {
		super(parent, style);

		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				do_null_paintControl(e);
			}
		});
		addControlListener(new ControlAdapter() {
			@Override
			public void controlResized(ControlEvent e) {
				do_null_controlResized(e);
			}
		});

		userOptionsBingoCard = new UserOptionsBingoCard(this, SWT.NONE);
		// These starting bounds only last until UpdateLocations runs, because it overwrites every
		// panel's x, y and width and keeps only its height.
		userOptionsBingoCard.setBounds(3, 3, 255, 211);
		userOptionsBingoCard.OnlyManuallyRender = true;
		
		userOptionsHeader = new UserOptionsHeader(this, SWT.NONE);
		userOptionsHeader.setBounds(3, 219, 255, 213);
		userOptionsHeader.OnlyManuallyRender = true;
		userOptionsHeader.setText("Header");
		userOptionsHeader.setBackgroundMode(SWT.INHERIT_FORCE);

		userOptionsTitle = new UserOptionsTitle(this, SWT.NONE);
		userOptionsTitle.setBounds(3, 424, 254, 58);
		userOptionsTitle.OnlyManuallyRender = true;

		userOptionsBingoTitleCallList = new UserOptionsBingoTitleCallList(this,SWT.NONE);
		userOptionsBingoTitleCallList.setBounds(3, 454, 254, 58);
		userOptionsBingoTitleCallList.OnlyManuallyRender = true;

		userOptionsFooter = new UserOptionsFooter(this, SWT.NONE);
		userOptionsFooter.setBounds(3, 477, 254, 58);
		userOptionsFooter.OnlyManuallyRender = true;

		SetData(Model2.V.PuzzleOptions);

		layout();
		redraw();

		// The resize handler and UpdateLocations both read vscroll's bounds and selection, so they
		// rely on the slider existing before the first resize event arrives.
		vscroll = new Slider(this, SWT.VERTICAL);
		vscroll.setBounds(3, 530, 17, 170);
		vscroll.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_vscroll_widgetSelected(e);
			}
		});
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	protected void do_null_paintControl(PaintEvent pe) {
		DoRepaint(pe);
	}

	protected void do_null_controlResized(ControlEvent e) {
		// The slider goes 2 pixels in from the right edge and spans the full height, and the
		// panels are then laid out in the width left beside it.
		Rectangle bClient = getBounds();
		Rectangle bScroll = vscroll.getBounds();
		vscroll.setBounds(bClient.width-bScroll.width-2,0,bScroll.width,bClient.height);

		UpdateLocations();
		// For example, a client height of 400 with a content height of 600 and a page increment of
		// 10 gives a maximum of 210.
		if (bClient.height < scrollHeight) {
			vscroll.setMaximum(scrollHeight - bClient.height + vscroll.getPageIncrement());
			vscroll.setEnabled(true);
		} else
			vscroll.setEnabled(false);

		DoResize();
	}

	@Override
	public void DoCustomRender(GC gc, Display d,int w,int h) {
		Rectangle bClient = getBounds();

		// The gradient extends past the control's bounds on both ends, so the whole visible area
		// is covered.
		Renderer.RenderOrangeGradient(gc, d, 0, -29, bClient.width,bClient.height+100);

		// Each panel draws into this control's GC in turn, so a later panel paints over an earlier
		// one where they overlap.
		userOptionsHeader.DoCustomRender(gc, d);
		userOptionsTitle.DoCustomRender(gc, d);
		userOptionsBingoTitleCallList.DoCustomRender(gc, d);
		userOptionsBingoCard.DoCustomRender(gc, d);
		userOptionsFooter.DoCustomRender(gc, d);
	}

	protected void do_vscroll_widgetSelected(SelectionEvent e) {
		// Turning redraw off while the panels move avoids intermediate repaints, and DoRedraw
		// followed by update() then forces one immediate repaint at the new scroll position.
		setRedraw(false);
		UpdateLocations();
		setRedraw(true);
		DoRedraw();
		update();
	}

	/**
	 * Height of the stacked content after the last UpdateLocations, whatever the scroll position;
	 * 100 until that first runs.
	 */
	private int scrollHeight = 100;
	private void UpdateLocations() {
		Control[] children = getChildren();
		Rectangle bClient = getBounds();
		Rectangle bScroll = vscroll.getBounds();

		int y=  0;
			// Starting at 1 minus the slider selection shifts every panel up by the scrolled
			// amount.
			y = -vscroll.getSelection()+1;

		for (int i=0; i < children.length; i++) {
			Control child = children[i];
			Rectangle bChild = child.getBounds();
			if (child != vscroll) {
				int titleSize = 58;
					// The call list title is only shown for the call list document, the normal title otherwise
					if (child == userOptionsBingoTitleCallList) {
						if (Model2.V.VisibleDoc != Model2.V.CurrentDocCallist) {
							bChild.height = 0;
						} else {
							bChild.height = titleSize;
						}
					}
					if (child == userOptionsTitle) {
						if (Model2.V.VisibleDoc == Model2.V.CurrentDocCallist) {
							bChild.height = 0;
						} else {
							bChild.height = titleSize;
						}
					}
					// Panels are positioned in the order getChildren returns, each filling the
					// width left of the slider less a small margin.
					child.setBounds(2, y, bClient.width-bScroll.width-3, bChild.height);
					// A zero-height panel takes neither space nor the 1-pixel gap. For example,
					// with the selection at 0, the card (211) starts at y 1, the header (213) at
					// 213, and the title (58) at 427, leaving y at 486.
					if (bChild.height>0)
						y += bChild.height + 1;
			}
		}
		// Adding the selection back gives the total content height whatever the current scroll
		// position is.
		scrollHeight = y + vscroll.getSelection();
	}

	public void Sync() {
		userOptionsHeader.Sync();
		userOptionsTitle.Sync();
		userOptionsFooter.Sync();
		userOptionsBingoCard.Sync();
		userOptionsBingoTitleCallList.Sync();
	}

	/**
	 * Only the bingo card panel reacts to changed puzzle options.
	 */
	public void PuzzleOptionsChanged() {
		userOptionsBingoCard.PuzzleOptionsChanged();
	}

	protected void do_selectFontHeaderButton_widgetSelected(SelectionEvent e) {
		Model2UI.V.RedrawAll();
	}
	protected void do_selectFontWordsButton_widgetSelected(SelectionEvent e) {
		Model2UI.V.RedrawAll();
	}

	public void SetData(PuzzleOptions po) {
	}

	public void Event(Object sender, int code, Object data) {
	}

	protected void do_borderStyleCombo_widgetSelected(SelectionEvent e) {
	}

    boolean OnVisibleDocumentChangedFirst = true;
	/**
	 * Which title panel is shown depends on the visible document, so the stack is recomputed
	 * before redrawing.
	 */
	public void OnVisibleDocumentChanged() {
		UpdateLocations();
		DoRedraw();
	}



}
