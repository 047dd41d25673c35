/*
 * Modal welcome dialog that shows a UserWelcome panel together with a checkbox bound to the
 * show-on-startup setting and a Close button. open blocks in a local event loop until the shell is
 * disposed. The checkbox starts from Config2.V.ShowWelcomeScreenOnStartup, and each toggle writes
 * that setting straight back. Nothing here saves the configuration.
 */
package UI2.Dialogs;

import Code2.Config2;
import Code2.Iconizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class DialogWelcome extends Dialog {

	protected Object result;
	protected Shell shell;
	private UserWelcome user;
	private Button btnOk;
	private Button checkShowWelcome;

	public DialogWelcome(Shell parent, int style) {
		super(parent, style);
	}
	public DialogWelcome(Shell parent) 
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
		while (!shell.isDisposed()) {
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
		shell.setLayout(new FillLayout());
		shell.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e)
			{
				do_shell_paintControl(e);
			}
		});
		shell.setSize(587, 459);
		shell.setText("Welcome to Super Bingo Card Maker");

		// user
		user = new UserWelcome(shell, SWT.NONE);
		// Replaces the two-column grid UserWelcome sets up with a new two-column grid. Controls
		// fill cells in creation order: the left and right panels make the first row, so the
		// checkbox and Close button land in the second.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		user.setLayout(gridLayout);

		// check
		checkShowWelcome = new Button(user, SWT.CHECK);
		checkShowWelcome.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				do_checkShowWelcome_widgetSelected(e);
			}
		});
		// Overridden below by the stored setting.
		checkShowWelcome.setSelection(true);
		GridData gd_checkShowWelcome = new GridData();
		checkShowWelcome.setLayoutData(gd_checkShowWelcome);
		checkShowWelcome.setText("Show Welcome Screen on Startup");

		// ok
		btnOk = new Button(user, SWT.NONE);
		btnOk.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				do_okButton_widgetSelected(e);
			}
		});
		btnOk.setText("Close");
		btnOk.setBounds(502, 398, 76, 25);
		// This later call decides what the checkbox shows. Setting a selection in code raises no
		// selection event, so the handler does not run here.
		checkShowWelcome.setSelection(Config2.V.ShowWelcomeScreenOnStartup);

		// custom
		Iconizer.CenterDialogInParent(getParent(), shell);
		Iconizer.SetIcon(shell);
	}

	protected void do_shell_paintControl(PaintEvent e)
	{
	}
	protected void do_okButton_widgetSelected(SelectionEvent e)
	{
		shell.close();
	}
	/**
	 * Writes on each toggle, so the setting follows the box even if the dialog is closed from the
	 * window frame.
	 */
	protected void do_checkShowWelcome_widgetSelected(SelectionEvent e)
	{
		Config2.V.ShowWelcomeScreenOnStartup = checkShowWelcome.getSelection();
	}
}
