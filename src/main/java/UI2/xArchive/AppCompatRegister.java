/*
 * Shows a fixed-size modal dialog that holds a UserRegister panel above an Ok button, and runs its
 * own SWT event loop until that dialog is gone. main builds one instance and calls open. open
 * creates the widgets first, then opens the shell and pumps events. Pressing Ok closes the shell,
 * which ends the loop and lets open return.
 */
package UI2.xArchive;

import Code2.Iconizer;

import UI2.Dialogs.UserRegister;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class AppCompatRegister {

	protected Shell shell;
	private Button okButton;
	private UserRegister userRegister;
	protected Object result;

	public static void main(String[] args)
	{
		try
		{
			AppCompatRegister window = new AppCompatRegister();
			window.open();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Open the window.
	 * @wbp.parser.entryPoint
	 */
	public void open()
	{
		Display display = Display.getDefault();
		createContents();
		shell.open();
		shell.layout();
		// This loop blocks open() until the shell is disposed. When readAndDispatch returns false
		// there are no pending events, so the thread sleeps until one arrives.
		while (!shell.isDisposed())
		{
			if (!display.readAndDispatch())
			{
				display.sleep();
			}
		}
	}

	/**
	 * Create contents of the window.
	 */
	protected void createContents()
	{
		shell = new Shell(SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setSize(641, 449);
		shell.setText("Register or Buy Super Bingo Card Maker");

		userRegister = new UserRegister(shell, SWT.NONE);
		// The panel takes the top 366 pixels, and the Ok button below it starts at y 372.
		userRegister.setBounds(0, 0, 635, 366);
		Iconizer.SetIcon(shell);

		okButton = new Button(shell, SWT.NONE);
		okButton.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				do_okButton_widgetSelected(e);
			}
		});
		okButton.setBounds(455, 372, 170, 47);
		okButton.setText("Ok");

	}

	protected void do_okButton_widgetSelected(SelectionEvent e)
	{
		// Closing disposes the shell, which ends the event loop in open.
		shell.close();
	}
}
