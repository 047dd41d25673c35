/*
 * Test window that sets a standard StyledText beside the custom UserDocumentRenderer, with toggle
 * buttons for bold, italic and alignment and a UserOptionsTextFormatting panel. The window shares
 * its parts with the rest of the program through Model2UI.V. main clears IsDesignMode before any
 * widget exists, and createContents registers the renderer as testRenderer. open registers the
 * formatting panel as CurUserTextFormat, then starts a 500 ms timer that keeps calling
 * OnCursorTimerElapsed. All widgets use fixed pixel bounds on a shell without a layout.
 */
package Tests;

import Code2.Model2UI;

import UI2.UserOptionsTextFormatting;
import UI2.xArchive.UserDocumentRenderer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class TestTextEditor {

	private UserOptionsTextFormatting userOptionsTextFormatting;

	private UserDocumentRenderer userDocumentRenderer;

	private Button rightButton;

	private Button centerButton;

	private Button leftButton;

	private Button italicButton;

	private Button boldButton;

	private Label customTextEditorLabel;

	private Label standardLabel;

	private StyledText styledText;

	protected Shell shell;

	/**
	 * Launch the application.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			Model2UI.V.IsDesignMode = false;
			TestTextEditor window = new TestTextEditor();
			window.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Open the window.
	 */
	public void open() {
		final Display display = Display.getDefault();

		createContents();
		// Must follow createContents, which is where userOptionsTextFormatting is assigned; before
		// that call the field is null.
		Model2UI.V.CurUserTextFormat = userOptionsTextFormatting;

		// The runnable reschedules itself after each call, so OnCursorTimerElapsed runs about
		// every 500 ms on the UI thread for as long as the display processes events.
		display.timerExec(500, new Runnable() {
			public void run() {
				Model2UI.V.OnCursorTimerElapsed();
				display.timerExec(500, this);
			}
		});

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
		shell.setSize(812, 686);
		shell.setText("SWT Application");

		styledText = new StyledText(shell, SWT.BORDER);
		styledText.setText("This is a test.");
		styledText.setBounds(10, 36, 142, 122);

		standardLabel = new Label(shell, SWT.NONE);
		standardLabel.setText("Standard");
		standardLabel.setBounds(10, 15, 133, 15);

		customTextEditorLabel = new Label(shell, SWT.NONE);
		customTextEditorLabel.setText("Custom Text Editor");
		customTextEditorLabel.setBounds(172, 15, 274, 15);

		boldButton = new Button(shell, SWT.TOGGLE);
		boldButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				do_boldButton_widgetSelected(e);
			}
		});
		boldButton.setText("Bold");
		boldButton.setBounds(10, 273, 48, 25);

		italicButton = new Button(shell, SWT.TOGGLE);
		italicButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				do_italicButton_widgetSelected(e);
			}
		});
		italicButton.setText("Italic");
		italicButton.setBounds(64, 273, 48, 25);

		leftButton = new Button(shell, SWT.TOGGLE);
		// Left starts pressed; SWT.TOGGLE buttons keep their own pressed state independently of
		// the other toggles.
		leftButton.setSelection(true);
		leftButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				do_leftButton_widgetSelected(e);
			}
		});
		leftButton.setText("Left");
		leftButton.setBounds(10, 304, 48, 25);

		centerButton = new Button(shell, SWT.TOGGLE);
		centerButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				do_centerButton_widgetSelected(e);
			}
		});
		centerButton.setText("Center");
		centerButton.setBounds(64, 304, 48, 25);

		rightButton = new Button(shell, SWT.TOGGLE);
		rightButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				do_rightButton_widgetSelected(e);
			}
		});
		rightButton.setText("Right");
		rightButton.setBounds(118, 304, 48, 25);

		userDocumentRenderer = new UserDocumentRenderer(shell, SWT.BORDER);
		userDocumentRenderer.setBounds(195, 36, 591, 604);
		userDocumentRenderer.SetDocumentTesting();
		// Registered only after SetDocumentTesting has run, so anything reaching the renderer
		// through Model2UI.V gets it after that setup.
		Model2UI.V.testRenderer = userDocumentRenderer;

		userOptionsTextFormatting = new UserOptionsTextFormatting(shell, SWT.NONE);
		// Placed below the toggle buttons at y 348, in the 175-pixel left column, left of the
		// renderer, which starts at x 195.
		userOptionsTextFormatting.setBounds(10, 348, 175, 92);
	}

	protected void do_boldButton_widgetSelected(SelectionEvent e) {
	}

	protected void do_italicButton_widgetSelected(SelectionEvent e) {
	}

	protected void do_leftButton_widgetSelected(SelectionEvent e) {
	}

	protected void do_centerButton_widgetSelected(SelectionEvent e) {
	}

	protected void do_rightButton_widgetSelected(SelectionEvent e) {
	}
}
