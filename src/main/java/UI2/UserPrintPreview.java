/*
 * Shows a print preview: a section header above a UserDocumentRenderer2 that renders the model's
 * current document and call list. The renderer is pointed at Model2.V.CurrentDoc and
 * CurrentDocCallist when it is built, and again each time OnVisibleDocumentChanged is called. On
 * resize the header spans the width and the renderer fills the area below it. Painting draws an
 * orange gradient with the header drawn over it.
 */
package UI2;

import Code2.Model2;

import Rendering.Renderer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class UserPrintPreview extends UserCustomRenderBase {

	private UserDocumentRenderer2 userDocumentRenderer2;
	private UserSectionHeader printPreviewUserSectionHeader;

	public UserPrintPreview(Composite parent, int style) {
		super(parent, style);
		// INHERIT_FORCE makes every child take this composite's background, even a child that has
		// set one of its own.
		this.setBackgroundMode(SWT.INHERIT_FORCE);
		this.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				do_null_controlResized(e);
			}
		});
		this.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				do_null_paintControl(e);
			}
		});

		printPreviewUserSectionHeader = new UserSectionHeader(this, SWT.NONE);
		printPreviewUserSectionHeader.OnlyManuallyRender = true;
		printPreviewUserSectionHeader.setText("Print Preview");
		printPreviewUserSectionHeader.setBounds(2, 2, 168, 25);

		userDocumentRenderer2 = new UserDocumentRenderer2(this, SWT.NONE);
		userDocumentRenderer2.DrawOrangeBackground = true;
		// These starting bounds last only until the first resize, which moves the renderer to y=28
		// and sizes it to the panel.
		userDocumentRenderer2.setBounds(2, 33, 498, 342);
		// The model's current document must already be set here, because it is read at
		// construction time.
		userDocumentRenderer2.SetPrintPreview(Model2.V.CurrentDoc, Model2.V.CurrentDocCallist);

	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	protected void do_null_paintControl(PaintEvent e) {
		this.DoRepaint(e);
	}

	/**
	 * For a 500x400 panel, the header becomes 496x25 at (2,2) and the renderer 497x372 at (2,28).
	 * DoResize runs after the children are placed.
	 */
	protected void do_null_controlResized(ControlEvent e) {
		Rectangle bounds = this.getBounds();
		printPreviewUserSectionHeader.setBounds(2, 2, bounds.width - 4, 25);
		userDocumentRenderer2.setBounds(2, 28, bounds.width - 3, bounds.height - 28);
		this.DoResize();
	}

	@Override
	public void DoCustomRender(GC gc, Display d, int x, int y, int w, int h) {
		// The gradient is drawn 10 px taller than the given height.
		Renderer.RenderOrangeGradient(gc, d, x, y, w, h + 10);
		printPreviewUserSectionHeader.DoCustomRender(gc, d);
	}

	public void RedrawAll() {
		userDocumentRenderer2.RedrawAll();
	}

	public void OnVisibleDocumentChanged() {
		userDocumentRenderer2.SetPrintPreview(Model2.V.CurrentDoc,Model2.V.CurrentDocCallist);
	}
}
