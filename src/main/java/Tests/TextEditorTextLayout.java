/*
 * Uses an SWT TextLayout as both the model and the renderer for a small editor on a canvas. The
 * layout is created once in createContents and holds the text and any per-range styles. The paint
 * listener re-wraps it to the canvas width and draws it with the current selection. Mouse handlers
 * convert pixel positions to character offsets with getOffset and store them in start and end.
 * Ctrl+B toggles bold on that range, the buttons change alignment or justification, and each
 * handler ends by requesting a repaint, so state lives only in these fields and the layout.
 */
package Tests;

import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.TextLayout;
import org.eclipse.swt.graphics.TextStyle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class TextEditorTextLayout {
	private Button justifyButton;
	private Combo combo;
	private Button rightButton;
	private Button centerButton;
	private Button leftButton;
	private Canvas canvas;

	/**
	 * Launch the application.
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			TextEditorTextLayout window = new TextEditorTextLayout();
			window.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Open the window.
	 */
	public void open() {
		Display display = Display.getDefault();
		createContents();
		shell.open();
		shell.layout();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

	protected Shell shell;
	/**
	 * Create contents of the window.
	 */
	protected void createContents() {
		shell = new Shell();
		shell.setSize(500, 375);
		shell.setText("SWT Application");
		
		// Double buffering avoids flicker from the repaint issued on every mouse move while
		// dragging.
		canvas = new Canvas(shell, SWT.DOUBLE_BUFFERED | SWT.BORDER);
		canvas.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				do_canvas_keyPressed(e);
			}
		});
		canvas.addMouseMoveListener(new MouseMoveListener() {
			public void mouseMove(MouseEvent e) {
				do_canvas_mouseMove(e);
			}
		});
		canvas.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				do_canvas_mouseDown(e);
			}
			@Override
			public void mouseUp(MouseEvent e) {
				do_canvas_mouseUp(e);
			}
		});
		canvas.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				do_canvas_paintControl(e);
			}
		});
		
		canvas.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		canvas.setBounds(23, 26, 223, 205);
		
		canvas.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_IBEAM));
		
				
		// The layout is bound to the display rather than to a GC, so it outlives individual paints
		// and keeps the styles applied by the key handler across repaints.
		tl = new TextLayout(Display.getCurrent());
		tl.setText("This is a test of using text layout for a text editor. Yaty! \n"
				+ "Yeay for the new text layout class - it should save me a lot of work.");
		
		// The canvas font becomes the default, and the bold toggle falls back to it for unstyled
		// characters.
		tl.setFont(canvas.getFont());
		
		leftButton = new Button(shell, SWT.NONE);
		leftButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_leftButton_widgetSelected(e);
			}
		});
		leftButton.setText("Left");
		leftButton.setBounds(285, 52, 48, 25);
		
		centerButton = new Button(shell, SWT.NONE);
		centerButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_centerButton_widgetSelected(e);
			}
		});
		centerButton.setText("Center");
		centerButton.setBounds(285, 83, 48, 25);
		
		rightButton = new Button(shell, SWT.NONE);
		rightButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_rightButton_widgetSelected(e);
			}
		});
		rightButton.setText("Right");
		rightButton.setBounds(285, 114, 48, 25);
		
		combo = new Combo(shell, SWT.NONE);
		combo.setBounds(232, 273, 67, 23);
		
		justifyButton = new Button(shell, SWT.NONE);
		justifyButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_justifyButton_widgetSelected(e);
			}
		});
		justifyButton.setBounds(285, 145, 48, 25);
		justifyButton.setText("Justify");

	}
	/**
	 * Shared by all handlers; it is created in createContents, so no handler may run before that.
	 */
	private TextLayout tl;
	protected void do_canvas_paintControl(PaintEvent e) {
		// Setting the width on each paint makes lines wrap to the current canvas width, which also
		// changes what getOffset returns for a given point.
		tl.setWidth(canvas.getBounds().width);
		
		int selStart = start;
		int selEnd = end;
		
		// For a backward drag the bounds are swapped and the old start is excluded, since draw
		// takes an inclusive end; dragging from offset 10 back to 4 highlights offsets 4 through
		// 9. Right after a press, end is -1, which also lands here and yields a start of -1, which
		// TextLayout.draw treats as no selection.
		if (selEnd < selStart) {
			int t = selEnd;
			selEnd = selStart - 1;
			selStart = t;
		}
		
		tl.draw(e.gc, 0, 0, selStart, selEnd, null, null);
	}
	/**
	 * start is the press offset and end is the drag or release offset; both stay -1 until the
	 * first click.
	 */
	boolean mouseDown = false;
	int start = -1;
	int end = -1;
	protected void do_canvas_mouseDown(MouseEvent e) {
		// getOffset maps the pixel to a character offset in the wrapped layout; end is reset so
		// the paint shows no selection until the mouse moves.
		start = tl.getOffset(e.x, e.y, null);
		end = -1;
		
		mouseDown = true;
		canvas.redraw();
	}
	protected void do_canvas_mouseUp(MouseEvent e) {
		end = tl.getOffset(e.x, e.y, null);
		
		mouseDown = false;
		canvas.redraw();
	}
	/**
	 * Tracked only between press and release, so hovering does not change the selection.
	 */
	protected void do_canvas_mouseMove(MouseEvent e) {
		if (mouseDown) {
			end = tl.getOffset(e.x, e.y, null);
			canvas.redraw();
		}
	}
	protected void do_canvas_keyPressed(KeyEvent e) {
		// Ctrl+B toggles bold on the selected range
		// Before any click start is -1, and past the last character there is no style to read.
		if (e.character == 2 && start >= 0 && start < tl.getText().length()) {
			TextStyle tsOrig = tl.getStyle(start);
			Font f = null;
			if (tsOrig != null) {
				f = tsOrig.font;
			}
			if (f == null) {
				f = tl.getFont();
			}			
			// Only the first FontData entry is read; its style bits decide whether bold is added
			// or removed.
			FontData fd = f.getFontData()[0];
			int style = fd.getStyle();			
			// SWT.BOLD is the 1 bit, so when it is set, subtracting one clears it and keeps the
			// other bits: BOLD|ITALIC (3) becomes ITALIC (2).
			if ((style & SWT.BOLD) > 0) {
				style--;
			} else {
				style |= SWT.BOLD;
			}
			// The style of the first selected character decides the new font for the whole range,
			// so a mixed range becomes uniformly bold or uniformly not bold.
			Font f2 = SWTResourceManager.getFont(fd.getName(),
					fd.getHeight(), style);
			TextStyle ts = new TextStyle();
			ts.font = f2;
			// A backward drag styles what the paint shows selected: end to start - 1.
			if (end < start)
				tl.setStyle(ts, end, start - 1);
			else
				tl.setStyle(ts, start, end);
		}
		// Repaints on every key, not only Ctrl+B.
		canvas.redraw();
	}
	/**
	 * Alignment is stored in the layout and applied when the next paint draws it.
	 */
	protected void do_leftButton_widgetSelected(SelectionEvent e) {
		tl.setAlignment(SWT.LEFT);
		canvas.redraw();
	}
	protected void do_centerButton_widgetSelected(SelectionEvent e) {
		tl.setAlignment(SWT.CENTER);
		canvas.redraw();
	}
	protected void do_rightButton_widgetSelected(SelectionEvent e) {
		tl.setAlignment(SWT.RIGHT);
		canvas.redraw();
	}
	/**
	 * Justify is independent of the alignment buttons, so it is flipped rather than set.
	 */
	protected void do_justifyButton_widgetSelected(SelectionEvent e) {
		tl.setJustify(!tl.getJustify());
		canvas.redraw();
	}
}
