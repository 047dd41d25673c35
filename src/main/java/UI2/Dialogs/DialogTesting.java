/*
 * Small modal dialog with a button that sets the configuration's delete flag and then saves, and
 * an Ok button that closes it. Like the other dialogs, open runs a local event loop until the
 * shell is disposed.
 */
package UI2.Dialogs;

import Code2.Config2;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class DialogTesting extends Dialog 
{
	protected Object result;
	protected Shell shell;
	private Button okButton;
	private Button button;

	public DialogTesting(Shell parent, int style) {
		super(parent, style);
	}
	public DialogTesting(Shell parent) 
	{
		this(parent, 0);
	}

	/**
	 * Open the dialog.
	 * @return the result
	 */
	public Object open() 
	{
		// Shell and buttons are created here, so a second open call builds a fresh shell.
		createContents();
		shell.open();
		shell.layout();
		Display display = getParent().getDisplay();
		while (!shell.isDisposed()) 
		{
			if (!display.readAndDispatch()) 
			{
				display.sleep();
			}
		}
		return result;
	}

	/**
	 * Create contents of the dialog.
	 */
	protected void createContents() 
	{
		// No layout is set, so both buttons rely on their explicit bounds.
		shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setSize(500, 375);
		shell.setText("Testing");
		
		// button
		button = new Button(shell, SWT.NONE);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				do_button_widgetSelected(e);
			}
		});
		button.setText("Delete Config File");
		button.setBounds(10, 10, 211, 25);
		
		// okButton
		okButton = new Button(shell, SWT.NONE);
		okButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				do_okButton_widgetSelected(e);
			}
		});
		okButton.setText("Ok");
		okButton.setBounds(436, 314, 48, 25);
		
	}
	protected void do_okButton_widgetSelected(SelectionEvent e)
	{
		shell.close();
	}

	/**
	 * Each click raises the flag and saves straight away.
	 */
	protected void do_button_widgetSelected(SelectionEvent e)
	{
		// The flag is set before Save so that Save sees it on this call.
		Config2.V.DeleteConfigInsteadOfSaveFlag = true;
		Config2.V.Save();
	}
}
