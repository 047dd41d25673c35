/*
 * Modal dialog that shows a UserRegister panel above an Ok button and blocks in open until the
 * shell is disposed. Closing happens either through Ok or when the panel closes the shell itself
 * after a key is accepted.
 */
package UI2.Dialogs;

import Code2.Iconizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class DialogRegister extends Dialog 
{
	protected Object result;
	protected Shell shell;
	private UserRegister userRegister;
	private Button okButton;

	public DialogRegister(Shell parent, int style) {
		super(parent, style);
	}
	public DialogRegister(Shell parent) 
	{
		this(parent, 0);
	}

	/**
	 * Open the dialog.
	 * @return the result
	 */
	public Object open() 
	{
		createContents();
		shell.open();
		shell.layout();
		Display display = getParent().getDisplay();
		while (!shell.isDisposed()) 
		{
			if (!display.readAndDispatch()) {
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
		shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		// The extra 36 pixels of height leave room below the 366-pixel panel for the Ok button at
		// y 372.
		shell.setSize(641, 413 + 36);
		shell.setText("Register or Buy Super Bingo Card Maker");
		
		// userRegister
		userRegister = new UserRegister(shell, SWT.NONE);
		// Absolute bounds, since this shell has no layout manager.
		userRegister.setBounds(0, 0, 635, 366);

		// custom
		Iconizer.CenterDialogInParent(getParent(), shell);
		Iconizer.SetIcon(shell);

		// okButton
		okButton = new Button(shell, SWT.NONE);
		okButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				do_okButton_widgetSelected(e);
			}
		});
		okButton.setBounds(455, 372, 170, 47);
		okButton.setText("Ok");
		
	}
	/**
	 * Closing only disposes the shell; any key typed has already been stored by the panel.
	 */
	protected void do_okButton_widgetSelected(SelectionEvent e)
	{
		shell.close();
	}
}
