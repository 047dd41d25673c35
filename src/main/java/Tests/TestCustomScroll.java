/*
 * Drives a scrolled panel from a separate Slider instead of its own bar. createContents uses
 * FormLayout to place a fixed ScrolledComposite and a slider beside it. It fills a green 400x800
 * composite with two Text fields and 100 StyledTexts, and sets that composite as the content. Each
 * slider move calls do_slider_widgetSelected, which maps the selection to a vertical origin. open
 * builds the window and runs the event loop until the shell closes.
 */
package Tests;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.Text;

public class TestCustomScroll {

	private Text text_1;
	private Text text;
	private Composite composite;
	private Slider slider;
	private ScrolledComposite sc;

	protected Shell shell;

	/**
	 * Launch the application.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			TestCustomScroll window = new TestCustomScroll();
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
		final FormLayout formLayout = new FormLayout();
		shell.setLayout(formLayout);
		shell.setSize(500, 375);
		shell.setText("SWT Application");

		sc = new ScrolledComposite(shell, SWT.BORDER | SWT.V_SCROLL);
		sc.setAlwaysShowScrollBars(true);

		RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
		rowLayout.wrap = false;
		sc.setLayout(rowLayout);

		final FormData fd_sc = new FormData();
		// All four edges are fixed pixel offsets from the shell's top-left corner, giving a box
		// from (10,10) to (185,260).
		fd_sc.right = new FormAttachment(0, 185);
		fd_sc.bottom = new FormAttachment(0, 260);
		fd_sc.top = new FormAttachment(0, 10);
		fd_sc.left = new FormAttachment(0, 10);
		sc.setLayoutData(fd_sc);

		slider = new Slider(shell, SWT.VERTICAL);
		slider.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				do_slider_widgetSelected(e);
			}
		});
		final FormData fd_slider = new FormData();
		// The top sits 250 pixels above the scrolled panel's bottom edge, which is y 10, so the
		// slider spans exactly the panel's height.
		fd_slider.top = new FormAttachment(sc, -250, SWT.BOTTOM);
		fd_slider.bottom = new FormAttachment(sc, 0, SWT.BOTTOM);
		fd_slider.left = new FormAttachment(0, 233);
		fd_slider.right = new FormAttachment(0, 250);
		slider.setLayoutData(fd_slider);

		composite = new Composite(sc, SWT.BORDER);
		composite.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_GREEN));
		rowLayout = new RowLayout(SWT.VERTICAL);
		composite.setLayout(rowLayout);

		text = new Text(composite, SWT.BORDER);
		text_1 = new Text(composite, SWT.BORDER);

		for (int i = 0; i < 100; i++) {
			new StyledText(composite, SWT.BORDER);
		}
		// The content keeps this explicit size, because no minimum size or expand flags are set on
		// sc.
		composite.setBounds(0, 0, 400, 800);

		sc.setContent(composite);
	}

	protected void do_slider_widgetSelected(SelectionEvent e) {
		final int slide = slider.getSelection();
		// Integer division groups selections into steps of ten, for example slide 37 gives 3 and
		// an origin of 300. With Slider's default range (0 to 100, thumb 10) the largest selection
		// is 90, which gives 900.
		final int pos = (slide / 10) * 100;
		sc.setOrigin(0, pos);
	}
}
