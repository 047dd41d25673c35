/*
 * Mirrors a StyledText's content onto a canvas drawn through the Draw helper. The StyledText is
 * the single model: its key, mouse-button, mouse-move and extended modify events only request a
 * canvas repaint, and the paint listener reads its text, caret and selection back to draw them.
 * Canvas mouse events never edit the text. They record points and flags in fields, and the next
 * paint turns those points into text offsets and writes them into the StyledText as caret or
 * selection, so all hit testing happens inside the paint.
 */
package Tests;

import Jaltevel.DPoint;
import Jaltevel.DRes;
import Jaltevel.Draw;

import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ExtendedModifyEvent;
import org.eclipse.swt.custom.ExtendedModifyListener;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class TextEditorCustom {

	/**
	 * Custom-drawn view of the StyledText; it also receives the mouse input that moves the caret
	 * and selection.
	 */
	private Canvas canvas;
	private StyledText styledText;
	/**
	 * Launch the application.
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			TextEditorCustom window = new TextEditorCustom();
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
		// Runs the event loop until the shell is closed; every handler below runs on this thread,
		// so the shared fields are only touched from it.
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
		
		styledText = new StyledText(shell, SWT.BORDER);
		styledText.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				do_styledText_mouseDown(e);
			}
			@Override
			public void mouseUp(MouseEvent e) {
				do_styledText_mouseUp(e);
			}
		});
		styledText.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				do_styledText_keyPressed(e);
			}
			@Override
			public void keyReleased(KeyEvent e) {
				do_styledText_keyReleased(e);
			}
		});
		styledText.addMouseMoveListener(new MouseMoveListener() {
			public void mouseMove(MouseEvent e) {
				do_styledText_mouseMove(e);
			}
		});
		styledText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				do_styledText_modifyText(e);
			}
		});
		// This is set before the extended modify listener is attached, so the initial text reaches
		// the canvas through its first paint rather than through a redraw request.
		styledText.setText("Testing! , $");
		styledText.addExtendedModifyListener(new ExtendedModifyListener() {
			public void modifyText(ExtendedModifyEvent event) {
				do_styledText_modifyText(event);
			}
		});
		styledText.setBounds(35, 194, 187, 135);
		
		// Double buffering avoids flicker, since input events in either control repaint the whole
		// canvas.
		canvas = new Canvas(shell, SWT.DOUBLE_BUFFERED);
		canvas.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_YELLOW));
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
		canvas.setBounds(35, 22, 439, 135);
		canvas.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_IBEAM));

	}
	
	/**
	 * Input state shared between the canvas mouse handlers and the paint: the handlers only store
	 * raw canvas pixel positions and flags, and do_canvas_paintControl turns them into text
	 * offsets.
	 */
	boolean leftDown = false;
	boolean selected = false;
	boolean selecting = false;
	int selectX = 0;
	int selectY = 0;
	boolean click = false;
	int clickX = 0;
	int clickY = 0;
	/**
	 * Builds a drawing context and resource set for this GC, applies a translate-then-scale
	 * transform, resolves any pending click or drag into StyledText offsets, then draws the text
	 * with the StyledText's caret and selection; the resources are released at the end of every
	 * paint.
	 */
	protected void do_canvas_paintControl(PaintEvent e) {

		Draw d = new Draw(e.gc, e.display);
		DRes r = new DRes(d);
		
		d.PushTransform();
		
		d.Translate(50, 15);
		d.Scale(.5f);
		
		// w and h are the canvas size in pixels, passed as layout bounds to the hit test.
		float w = canvas.getBounds().width;
		float h = canvas.getBounds().height;
		
		int enAlignment = 0;
		
		d.SetFont(r.CreateFont("Arial", false, false, 50));
		d.SetColor(r.CreateColor(0, 0, 0));
		
		// One paint consumes a click: it places the caret and clears the flag, so later repaints
		// from keystrokes don't move the caret back to the click point.
		if (click) {
			// Mouse positions are in canvas pixels, but the text is laid out under the translate
			// and scale above, so the positions are mapped back through the inverse transform
			// before hit testing.
			DPoint clickPoint = d.InverseTransform(clickX, clickY);
			int sel = d.GetSelectionExperimental(styledText.getText(), clickPoint.X, clickPoint.Y, w, h, enAlignment);
			
			styledText.setCaretOffset(sel);
			click = false;
		}
		
		// While dragging, the anchor is the press point and the moving end is the latest mouse
		// position; this block runs after the click block, so on a paint where both flags are set
		// the selection replaces the bare caret.
		if (selecting) {
			DPoint clickPoint = d.InverseTransform(clickX, clickY);
			DPoint selectPoint = d.InverseTransform(selectX, selectY);
			
			int selA = d.GetSelectionExperimental(styledText.getText(), clickPoint.X, clickPoint.Y, w, h, enAlignment);
			int selB = d.GetSelectionExperimental(styledText.getText(), selectPoint.X, selectPoint.Y, w, h, enAlignment);
			
			// The drag point can leave the text area, so selB is clamped to the range 0 to
			// getCharCount() before it is used as a StyledText offset.
			if (selB < 0) {
				selB = 0;
			}
			if (selB > styledText.getCharCount()) {
				selB = styledText.getCharCount();
			}
			
			styledText.setSelection(selA, selB);
		}
		
		// getSelectionRange returns start and length, so the end offset is x + y; a selection that
		// starts at offset 3 and covers 5 characters is passed as 3 and 8.
		d.DrawTextExperimental(r, styledText.getText(), 0, 0, canvas.getBounds().width,
				400, styledText.getCaretOffset(), styledText.getSelectionRange().x, styledText.getSelectionRange().x + styledText.getSelectionRange().y, 2);

		d.PopTransform();
		r.Dispose();
	}
	/**
	 * Any text change redraws the canvas so it shows the new content.
	 */
	protected void do_styledText_modifyText(ExtendedModifyEvent event) {
		canvas.redraw();
	}
	protected void do_styledText_modifyText(ModifyEvent e) {
	}
	/**
	 * The StyledText's own caret and selection move with key and mouse input, so these handlers
	 * repaint the canvas to keep it in step.
	 */
	protected void do_styledText_mouseMove(MouseEvent e) {
		canvas.redraw();
	}
	protected void do_styledText_keyPressed(KeyEvent e) {
		canvas.redraw();
	}
	protected void do_styledText_keyReleased(KeyEvent e) {
		canvas.redraw();
	}
	protected void do_styledText_mouseDown(MouseEvent e) {
		canvas.redraw();
	}
	protected void do_styledText_mouseUp(MouseEvent e) {
		canvas.redraw();
	}
	/**
	 * leftDown enables drag tracking in mouseMove; click asks the next paint to place the caret.
	 */
	protected void do_canvas_mouseDown(MouseEvent e) {
		click = true;
		clickX = e.x;
		clickY = e.y;
		
		leftDown = true;
		canvas.redraw();
	}
	/**
	 * Moves with no button pressed are ignored; the first move while pressed switches the paint
	 * into selection mode.
	 */
	protected void do_canvas_mouseMove(MouseEvent e) {
		if (leftDown) {
			selecting = true;
			selectX = e.x;
			selectY= e.y;
			canvas.redraw();
		}
	}
	/**
	 * Ends drag tracking; a plain click without movement leaves selecting false, so only the caret
	 * placement from mouseDown applies.
	 */
	protected void do_canvas_mouseUp(MouseEvent e) {
		leftDown = false;
		if (selecting) {
			selecting = false;
			selected = true;
			selectX = e.x;
			selectY= e.y;
			canvas.redraw();
		}
	}
}
