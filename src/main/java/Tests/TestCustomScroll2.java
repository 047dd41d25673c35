/*
 * Scrolls 100 StyledText rows by moving the rows itself rather than through a ScrolledComposite.
 * Each row is 25 pixels tall, and Scroll(x) places every row at y = 25·i − x inside a fixed
 * 122x209 composite that clips rows lying outside it. The slider handler turns a selection into x
 * = selection·10. createContents calls Scroll(0) once so the rows have bounds before the window
 * opens, and a UserWordsCluesImagesList sits to the right.
 */
package Tests;

import UI2.UserWordsCluesImagesList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Slider;

public class TestCustomScroll2 {

	private UserWordsCluesImagesList userWordsCluesImagesList;
	private Slider slider;
	private Composite composite;

	protected Shell shell;
	/**
	 * Kept so Scroll can reposition the rows by index; it is filled in createContents before any
	 * call to Scroll.
	 */
	private StyledText[] texts;

	/**
	 * Launch the application.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			TestCustomScroll2 window = new TestCustomScroll2();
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
		shell.setSize(500, 375);
		shell.setText("SWT Application");

		composite = new Composite(shell, SWT.BORDER);
		composite.setBounds(10, 10, 122, 209);

		texts = new StyledText[100];
		for (int i = 0; i < 100; i++) {
			texts[i] = new StyledText(composite, SWT.BORDER);
			texts[i].setText("Hello " + i);
		}

		slider = new Slider(shell, SWT.VERTICAL);
		slider.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				do_slider_widgetSelected(e);
			}
		});
		slider.setBounds(138, 10, 17, 209);
		// 100 rows of 25 pixels in a 209-pixel view: selections up to 230 (2300 pixels) reach the
		// last row.
		slider.setMaximum(230 + slider.getThumb());

		userWordsCluesImagesList = new UserWordsCluesImagesList(shell, SWT.BORDER);
		userWordsCluesImagesList.setBounds(179, 10, 295, 300);

		Scroll(0);
	}

	private void Scroll(int x) {
		int y = 0;
		for (int i = 0; i < 100; i++) {
			// For example x 500 puts row 20 at y 0 and row 0 at y −500, out of view.
			texts[i].setBounds(5, y - x, 100, 25);
			y += 25;
		}
	}

	protected void do_slider_widgetSelected(SelectionEvent e) {
		// Redraw is held off while all 100 rows move; update() then forces the pending paint now
		// instead of waiting for the event loop.
		composite.setRedraw(false);
		final int slide = slider.getSelection();
		Scroll(slide * 10);
		composite.setRedraw(true);
		composite.update();
	}
}
