/*
 * Shows a five-tab TabFolder and copies the selected tab's title into a label each time the
 * selection changes. Everything lives in main and static fields, because the handler is static
 * too. The handler pauses the folder's redraw around the label update.
 */
package Tests;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class TestTabsNoFlicker {

	private static Label label;

	private static  TabFolder tabFolder;

	/**
	 * This snippet shows how to handle the widgetSelected event
	 * raised by TabFolder's selection.
	 */
	public static void main(String[] args) {
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setBackgroundMode(SWT.INHERIT_DEFAULT);
		shell.setText("Tab Folder Example");
		shell.setSize(450, 250);

		label = new Label(shell, SWT.NONE);
		label.setText("Label");
		label.setBounds(45, 55, 28, 15);
		
		tabFolder = new TabFolder(shell, SWT.NONE);
		tabFolder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				do_tabFolder_widgetSelected(e);
			}
		});
		tabFolder.setLocation(0, 0);
		
		
		for (int loopIndex = 0; loopIndex < 5; loopIndex++) {
			TabItem tabItem = new TabItem (tabFolder, SWT.NO_BACKGROUND);
			tabItem.setText ("Tab "+loopIndex);
		}
		tabFolder.setSize (400, 98);

		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) display.sleep();
		}
		display.dispose();
	}

	protected static void do_tabFolder_widgetSelected(SelectionEvent e) {
		tabFolder.setRedraw(false);
		// The label is assigned before the listener is added, so it is already set when a
		// selection arrives; getSelection()[0] is the selected TabItem.
		if (label != null)
			label.setText (tabFolder.getSelection () [0].getText ());
		tabFolder.setRedraw(true);
	}


}
