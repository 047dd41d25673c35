package UI2;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * This dialog is used to tell the user the current file is unsaved and ask them what to do.
 */
public class UserDialogAskForSave extends Dialog
{

	protected Object result;
	protected Shell shell;
	private Button cancelButton;
	private Button dontSaveButton;
	private Button saveButton;

	/**
	 * Create the dialog.
	 * @param parent
	 * @param style
	 */
	public UserDialogAskForSave(Shell parent, int style)
	{
		super(parent, style);
	}

	/**
	 * Create the dialog.
	 * @param parent
	 */
	public UserDialogAskForSave(Shell parent)
	{
		this(parent, SWT.NONE);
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
		// Application-modal, so other windows of the application take no input while it is open.
		shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setSize(500, 375);
		shell.setText("Save Current Puzzle?");
		
		saveButton = new Button(shell, SWT.NONE);
		saveButton.setText("Save");
		// Fixed positions for the 500x375 shell with 6-pixel gaps: 197 + 48 + 6 = 251, and 251 +
		// 68 + 6 = 325.
		saveButton.setBounds(197, 286, 48, 25);
		
		dontSaveButton = new Button(shell, SWT.NONE);
		dontSaveButton.setText("Don't Save");
		dontSaveButton.setBounds(251, 286, 68, 25);
		
		cancelButton = new Button(shell, SWT.NONE);
		cancelButton.setText("Cancel");
		cancelButton.setBounds(325, 286, 48, 25);

	}
}
