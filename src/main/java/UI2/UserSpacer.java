package UI2;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

/**
 * Composite whose only child is a 10x10 canvas. pack() sizes the spacer to fit that canvas.
 */
public class UserSpacer extends Composite {
	private Canvas canvas = new Canvas(this, SWT.NONE);

	public UserSpacer(Composite parent, int style) {
		super(parent, style);
		canvas.setBounds(0, 0, 10, 10);
		this.pack();
	}

	@Override
	 protected void checkSubclass() {
	  // Disable the check that prevents subclassing of SWT components
	 }
}
