/*
 * Wraps one UserDocumentRenderer in a vertical ScrolledComposite that fills this composite. The
 * renderer starts at 1500x1500. Because of expandHorizontal, the scroller stretches the renderer's
 * width to the viewport, so only its height scrolls. SetDoc and SetPrintPreview hand documents to
 * the renderer and then ask it to repaint.
 */
package UI2.xArchive;

import Rendering.Doc;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public class UserDocumentScroller extends Composite
{
	private UserDocumentRenderer userDocumentRenderer;
	private ScrolledComposite scrolledComposite;

	
	public UserDocumentScroller(Composite parent, int style)
	{
		super(parent, style);
		setLayout(new FillLayout());

		scrolledComposite = new ScrolledComposite(this, SWT.V_SCROLL);
		scrolledComposite.setBackgroundMode(SWT.INHERIT_FORCE);
		// The scroll bar stays visible even when the content fits, so the viewport width stays the
		// same.
		scrolledComposite.setAlwaysShowScrollBars(true);
		scrolledComposite.setExpandHorizontal(true);
		
		userDocumentRenderer = new UserDocumentRenderer(scrolledComposite, SWT.NONE);
		userDocumentRenderer.setBackgroundMode(SWT.INHERIT_FORCE);
		userDocumentRenderer.setSize(1500,1500);
		scrolledComposite.setContent( userDocumentRenderer );
	}

	@Override
	protected void checkSubclass()
	{
		// Disable the check that prevents subclassing of SWT components
	}

	public void RedrawAll()
	{
		userDocumentRenderer.RedrawAll();
	}
	
	public void SetDoc(Doc doc)
	{
		userDocumentRenderer.SetDocument( doc );
		// The repaint is requested after the doc is set, so the new content appears without
		// waiting for another paint event.
		userDocumentRenderer.RedrawAll();

	}

	public void SetPrintPreview(Doc currentDoc, Doc currentDocCallist)
	{
		userDocumentRenderer.SetPrintPreview(currentDoc, currentDocCallist );
		userDocumentRenderer.RedrawAll();
	}
}
