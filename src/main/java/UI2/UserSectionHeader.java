/*
 * A thin header strip: one label over a toolbar-style gradient, with the label kept in step with
 * the strip's width on resize. Other panels set its text through setText and may draw it
 * themselves by calling DoCustomRender with their own GC.
 */
package UI2;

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
import org.eclipse.swt.widgets.Label;

public class UserSectionHeader extends UserCustomRenderBase {
	/**
	 * This field initializer runs after super returns, so this composite already exists as the
	 * label's parent.
	 */
	private Label sectionLabel = new Label(this, SWT.NONE);

	public UserSectionHeader(Composite parent, int style) {
		super(parent, style);
		sectionLabel.setText("Section");
		sectionLabel.setBounds(10, 5, 147, 15);
		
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
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	protected void do_null_controlResized(ControlEvent e) {
		Rectangle b = this.getBounds();
		// The label keeps a 10 px inset on both sides; a strip 239 wide gets a label 219 wide.
		sectionLabel.setBounds(10, 5, b.width - 20, 15);
		DoResize();
	}

	protected void do_null_paintControl(PaintEvent pe) {
		this.DoRepaint(pe);
	}

	@Override
	public void DoCustomRender(GC gc, Display d, int x, int y, int w, int h) {
		Renderer.RenderToolbarGradient(gc, d, x,y,w,h,20);
	}

	public void setText(String string) {
		// Only the exact text "#" shifts the label to x=7 and resets its width to 147; any other
		// text keeps the current bounds. The next resize puts the label back at x=10.
		sectionLabel.setText(string);
		if ("#".equals(string))
			sectionLabel.setBounds(7, 5, 147, 15);
	}
}
