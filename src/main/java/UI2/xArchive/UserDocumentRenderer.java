/*
 * Paints a Doc onto a double-buffered canvas, scaled so that the page width fits this composite.
 * Mouse presses, releases and moves on the canvas go to the doc, and the canvas repaints only when
 * the doc reports a change. The mouse handlers dereference the doc field, so SetDocument,
 * SetPrintPreview or SetDocumentTesting must run before the canvas takes input. A resize stretches
 * the canvas over the whole composite. The attached StyledText is shown at 300x50 only in testing
 * mode; otherwise it is shrunk to zero size.
 */
package UI2.xArchive;

import Code.DocumentOptions;

import Code2.Model2;

import Jaltevel.Draw;

import Rendering.Doc;
import Rendering.DocItemText;
import Rendering.RendererDocument2;

import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class UserDocumentRenderer extends Composite
{

	private Canvas canvas;
	private StyledText styledText;
	/**
	 * Only SetDocumentTesting sets this, and nothing here clears it. It selects the small page
	 * size and keeps the StyledText visible.
	 */
	private boolean isTesting;
	private Doc doc;
	private Doc doc2;
	/**
	 * Passed as the last renderer argument. SetDocument resets it to false and SetPrintPreview
	 * sets it to true.
	 */
	private boolean isPrintPreview = false;

	public UserDocumentRenderer(Composite parent, int style)
	{
		super(parent, style);
		addControlListener(new ControlAdapter()
		{
			public void controlResized(ControlEvent e)
			{
				do_null_controlResized(e);
			}
		});

		styledText = new StyledText(this, SWT.BORDER);
		styledText.setLayout(new FillLayout());
		styledText.setText("Testing");
		styledText.setBounds(10, 10, 70, 70);

		canvas = new Canvas(this, SWT.DOUBLE_BUFFERED);
		canvas.addMouseMoveListener(new MouseMoveListener()
		{
			public void mouseMove(MouseEvent e)
			{
				do_canvas_mouseMove(e);
			}
		});
		canvas.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseDown(MouseEvent e)
			{
				do_canvas_mouseDown(e);
			}
			@Override
			public void mouseUp(MouseEvent e)
			{
				do_canvas_mouseUp(e);
			}
		});
		canvas.addPaintListener(new PaintListener()
		{
			public void paintControl(PaintEvent e)
			{
				do_canvas_paintControl(e);
			}
		});

		canvas.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		canvas.setBounds(30, 30, 320, 301);
	}

	@Override
	protected void checkSubclass()
	{
		// Disable the check that prevents subclassing of SWT components
	}

	public void SetDocument(Doc doc)
	{
		this.doc = doc;

		doc.SetStyledText(styledText);
		isPrintPreview = false;

	}
	/**
	 * Unlike SetDocument, this does not attach the StyledText to the doc. The call-list document
	 * is kept in doc2.
	 */
	public void SetPrintPreview(Doc currentDoc, Doc currentDocCallist)
	{
		this.doc = currentDoc;
		this.doc2 = currentDocCallist;
		isPrintPreview = true;
	}

	public void SetDocumentTesting()
	{
		doc = new Doc();
		doc.SetStyledText(styledText);
		doc.AddItem(new DocItemText("This is a test of the custom text editor."));
		isTesting = true;

		// Lays out the canvas and the test text box at once, without waiting for a resize. Passing
		// null is fine because the handler never reads its event.
		do_null_controlResized(null);
	}

	public void DoRedraw()
	{
		canvas.redraw();
	}

	public void RedrawAll() {
		DoRedraw();
	}

	protected void do_canvas_paintControl(PaintEvent e)
	{
		DoCustomRender(e.gc, e.display, e.width, e.height);
	}

	public void DoCustomRender(GC gc, Display display, int w, int h)
	{
		Draw d = new Draw(gc, display);
		RendererDocument2 renderer = new RendererDocument2();

		DocumentOptions o;

		if (isTesting)
		{
			o = new DocumentOptions(216f,252f);
		}
		else
		{
			o = new DocumentOptions(612f,792f);
		}
		
		// The margin is removed from both sides of the available width.
		float margin = 5;
		
		d.PushTransform();

		// The width parameter is replaced by the composite's full width. A paint of a small
		// damaged region therefore still scales against the whole page.
		w = getBounds().width;
		float aw = w - margin * 2;
		int dw = (int) o.width + 5;
		
		float currentScale = 1F;

		// Both branches scale by aw / dw, so the page is shrunk or enlarged to fit the width. For
		// example, a 612 page gives dw 617; with a width of 800, aw is 790 and the scale is about
		// 1.28.
		if (dw > aw)
		{
			currentScale = aw / dw;
			d.Scale(currentScale);
		}
		else
		{
			currentScale = aw / dw;
			d.Scale( currentScale );
		}
		
		renderer.Render(d, doc, false, o, Model2.V.PuzzleOptions, true, false, false, 0, 1d, isPrintPreview);
		d.PopTransform();
	}

	/**
	 * e.x and e.y are canvas pixels and are passed unscaled. The canvas repaints only when the doc
	 * returns true.
	 */
	protected void do_canvas_mouseDown(MouseEvent e)
    {
    	if (doc.MouseDown(e.x,e.y))
    	{
    		DoRedraw();
    	}
    }

	protected void do_canvas_mouseUp(MouseEvent e)
    {
    	if (doc.MouseUp(e.x,e.y))
    	{
    		DoRedraw();
    	}
    }

	protected void do_canvas_mouseMove(MouseEvent e)
    {
    	if (doc.MouseMove(e.x,e.y))
    	{
    		DoRedraw();
    	}

    	// The cursor is reset on every move, even when nothing repaints, from the doc's current
    	// SwtCursor value.
    	setCursor(SWTResourceManager.getCursor(doc.SwtCursor));     	
    }
    
	 /**
	  * In both modes the canvas covers the full composite. Only the size of the StyledText differs
	  * between modes.
	  */
	 protected void do_null_controlResized(ControlEvent e)
	    {
	    	Rectangle b = getBounds();
	    	
	    	if (isTesting)
	    	{
	    		canvas.setBounds(0, 0, b.width, b.height);
	    		styledText.setBounds(new Rectangle(0, 0, 300, 50));
	    		
	    	}
	    	else
	    	{
	    		canvas.setBounds(0, 0, b.width, b.height);
	    		styledText.setBounds(new Rectangle(0, 0, 0, 0));
	    	}
	    }
	
}
