/*
 * Group titled "TestGroup" holding one button; no layout is set, so the button keeps the pixel
 * bounds given here.
 */
package Tests;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class TestGroup extends Group {
	private Button button;

	public TestGroup(Composite parent, int style) {
		super(parent, style);
		
		setText("TestGroup");

		button = new Button(this, SWT.NONE);
		button.setText("button");
		button.setBounds(10, 22, 48, 25);
	}

	/**
	 * Disables the check that prevents subclassing SWT widgets.
	 */
	protected void checkSubclass() {
	}

}
