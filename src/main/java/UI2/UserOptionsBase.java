/*
 * A titled group-box panel: it draws a group box labelled with its text and can be painted by its
 * parent at its own position. The paint and resize hooks are empty here, so subclasses override
 * them to take part in painting.
 */
package UI2;

import Rendering.Renderer;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class UserOptionsBase  extends UserCustomRenderBase {



	public UserOptionsBase(Composite parent, int style) {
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



	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	protected void do_null_paintControl(PaintEvent e) {

	}
	protected void do_null_controlResized(ControlEvent e) {

	}

	@Override
	public void DoCustomRender(GC gc, Display d,int x,int y,int w,int h) {

		// A box collapsed to zero height draws nothing.
		if (h== 0)
			return;
		Renderer.RenderGroupBox(gc, d, text, x, y, w, h, 20);

	}

	/**
	 * Passes its own position within the parent as the offset, so the box lands where the panel
	 * sits when the parent paints it.
	 */
	public void DoCustomManualRender(GC gc, Display d) {
		Rectangle bounds = getBounds();
		DoCustomRenderOffset(gc,d,bounds.x,bounds.y);
	}

	private String text = "Group Box";

    public void setText(String string) {
    	text = string;
    }
	public String getText() {
    	return text;
	}
}
