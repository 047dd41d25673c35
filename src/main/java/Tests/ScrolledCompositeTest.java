/*
 * Opens a tall window holding a button above a vertically scrolled panel of 100 empty StyledText
 * rows, and makes the scroll bar move the view in whole-row steps. createContents forces a layout,
 * measures one row, and stores that height plus 3 in scrollInc. That value is the bar's arrow
 * increment, and the bar's selection handler also uses it to round the origin down. run builds the
 * window, pumps events until the shell is disposed, then disposes the display.
 */
package Tests;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ScrolledCompositeTest {

	private Button button;

	private Text text;

	private Shell shell;

	private ScrolledComposite sc;
	/**
	 * Row step in pixels, set once in createContents before the bar can fire; the selection
	 * handler divides by it.
	 */
	private int scrollInc;

	/**
	 * Launch the application
	 */
	public void run() {
		final Display display = new Display();
		shell = new Shell(display);
	    shell.setMinimumSize(new Point(200, 800));
	    shell.setSize(200, 800);
		shell.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_RED));
		createContents(shell);

		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		display.dispose();
	}

	/**
	 * Create contents of the window
	 * 
	 * @param parent
	 */
	private void createContents(Composite parent) {
		parent.setLayout(new FillLayout(SWT.VERTICAL));

		button = new Button(shell, SWT.NONE);
		button.setText("button");
		
		sc = new ScrolledComposite(parent, SWT.BORDER | SWT.V_SCROLL);
		sc.getVerticalBar().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				do_scVerticalBar_widgetSelected(e);
			}
		});
		sc.setShowFocusedControl(true);
		sc.setBackgroundMode(SWT.INHERIT_FORCE);
		sc.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				do_sc_paintControl(e);
			}
		});
		sc.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_MAGENTA));
		sc.setAlwaysShowScrollBars(true);
		
		Composite child = new Composite(sc, SWT.BORDER);
		child.setBackgroundMode(SWT.INHERIT_FORCE);
		child.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_CYAN));
		
		RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
		rowLayout.wrap = false;
		child.setLayout(rowLayout);
		
		StyledText st = null;
		for (int i = 0; i < 100; i++){
			st = new StyledText(child, SWT.BORDER);
		}

		ScrollBar sbv = sc.getVerticalBar();
		
		int height;
		// Layout must run before the bounds are read; until then the last StyledText's bounds are
		// still empty, so height would read 0 and the step would shrink to 3 pixels.
		shell.layout();
		child.layout();
		st.layout();
		height = st.getBounds().height;
		
		scrollInc = height + 3;

		sbv.setIncrement(scrollInc);
		
		sc.setContent(child);
		// With both expand flags the content fills the viewport but never shrinks below 400x4000,
		// so the bar always has at least 4000 pixels to cover.
		sc.setMinSize(400, 4000);
		sc.setExpandHorizontal(true);
		sc.setExpandVertical(true);
	}

	public static void main(String args[]) {
		ScrolledCompositeTest p = new ScrolledCompositeTest();
		p.run();
	}

	protected void do_sc_paintControl(PaintEvent e) {
	}

	protected void do_scVerticalBar_widgetSelected(SelectionEvent e) {
		ScrollBar sbv = sc.getVerticalBar();
		// snap the origin to whole rows
		sc.setOrigin(0, (sbv.getSelection()/scrollInc)*scrollInc);
		button.setText(""+sbv.getSelection());
	}
}
