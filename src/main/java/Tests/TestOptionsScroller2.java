/*
 * Shows a UserOptions panel inside a vertically scrolling ScrolledComposite in a plain window,
 * after clearing Model2UI's design-mode flag.
 */
package Tests;

import Code2.Model2UI;

import UI2.UserOptions;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class TestOptionsScroller2 {

	private UserOptions userOptions;

	private ScrolledComposite scrolledComposite;

	protected Shell shell;

	/**
	 * Launch the application.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			TestOptionsScroller2 window = new TestOptionsScroller2();
			window.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Open the window.
	 */
	public void open() {
		// Set before createContents, so the flag already reads false when UserOptions is
		// constructed.
		Model2UI.V.IsDesignMode = false;
		final Display display = Display.getDefault();

		createContents();
		shell.open();
		shell.layout();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

	/**
	 * Create contents of the window.
	 */
	protected void createContents() {
		shell = new Shell();
		shell.setSize(527, 431);
		shell.setText("SWT Application");

		scrolledComposite = new ScrolledComposite(shell, SWT.BORDER | SWT.V_SCROLL);
		// With vertical expansion off, the content keeps the 2000-pixel height set below, so the
		// bar scrolls over roughly 2000 minus the 339-pixel view.
		scrolledComposite.setExpandVertical(false);
		scrolledComposite.setAlwaysShowScrollBars(true);
		scrolledComposite.setBounds(0, 0, 484, 339);
		scrolledComposite.setBackgroundMode(SWT.INHERIT_FORCE);

		userOptions = new UserOptions(scrolledComposite, SWT.NONE);
		userOptions.setSize(484, 2000);

		scrolledComposite.setContent(userOptions);
	}
}
