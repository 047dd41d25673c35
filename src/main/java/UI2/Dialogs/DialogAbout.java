/*
 * Modal About dialog: open builds the shell, then runs its own event loop until the shell is
 * disposed, so the call blocks its caller until the window closes. The dialog holds a UserAbout
 * panel that fills the shell through a FillLayout, plus an Ok button that closes the shell and a
 * button that opens the diagnostic log.
 */
package UI2.Dialogs;

import Code.Logger;

import Code2.Iconizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class DialogAbout extends Dialog
{

	protected Object result;
	protected Shell shell;
	private UserAbout userAbout;
	private Button btnOk;
	private Button btnOpenLog;

	public DialogAbout(Shell parent, int style) {
		super(parent, style);
	}
	public DialogAbout(Shell parent) 
	{
		this(parent, 0);
	}

	/**
	 * Open the dialog.
	 * @return the result
	 */
	public Object open() 
	{
		// The shell must exist before it can be opened, so createContents has to run first.
		createContents();
		shell.open();
		shell.layout();
		Display display = getParent().getDisplay();
		// Keeps dispatching events until Ok or the window frame disposes the shell; sleep lets the
		// thread idle when no event is waiting.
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
		shell.setSize(325, 459);
		shell.setText("About Super Bingo Card Maker");


		// userAbout
		userAbout = new UserAbout(shell, SWT.NONE);
		
		// ok
		btnOk = new Button(userAbout, SWT.NONE);
		btnOk.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				do_okButton_widgetSelected(e);
			}
		});
		btnOk.setText("Ok");
		btnOk.setBounds(139, 376, 170, 47);
		
		// open log
		btnOpenLog = new Button(userAbout, SWT.NONE);
		btnOpenLog.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				do_okButton_1_widgetSelected(e);
			}
		});
		btnOpenLog.setBounds(10, 387, 123, 25);
		btnOpenLog.setText("Open Diagnostic Log");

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
	protected void do_okButton_1_widgetSelected(SelectionEvent e)
	{
		Logger.openLogInShell();
	}
}
