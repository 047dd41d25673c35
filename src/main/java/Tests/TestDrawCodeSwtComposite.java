/*
 * SWT counterpart of the Swing panel: every paint event wraps the event's GC and display in a Draw
 * and runs the shared renderer.
 */
package Tests;

import Jaltevel.Draw;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;

public class TestDrawCodeSwtComposite extends Composite {
	public TestDrawCodeSwtComposite(Composite parent, int style) {
		super(parent, style);
		
		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				do_null_paintControl(e);
			}
		});
	}

	/**
	 * Disables the check that prevents subclassing SWT widgets.
	 */
	protected void checkSubclass() {}

	protected void do_null_paintControl(PaintEvent e){
		GC g = e.gc;
		// The event's GC is valid only during this call, so a new Draw is built on each paint.
		Draw d = new Draw(g, e.display);
		
		TestDrawCodeRenderer.Render(d);
	}
}
