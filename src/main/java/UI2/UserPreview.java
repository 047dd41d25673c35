/*
 * Shows a header and a scaled sample of the current puzzle on an orange gradient. On resize, the
 * header is stretched to the panel width. On paint, the background and header are drawn first,
 * then the puzzle is centred inside a square and drawn by the renderer chosen from
 * Model2.V.PuzzleType. A pushed translation moves the puzzle into place and is popped again
 * afterwards.
 */
package UI2;

import Code2.Model2;

import Jaltevel.DRect;
import Jaltevel.Draw;

import Rendering.Renderer;
import Rendering.RendererBingoCard;
import Rendering.RendererCrossword2;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class UserPreview extends UserCustomRenderBase  {

	private UserSectionHeader userSectionHeader;

	public UserPreview(Composite parent,int style) {
		super(parent, style);
		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				do_null_paintControl(e);
			}
		});

		addControlListener(new ControlAdapter() {
			@Override
			public void controlResized(ControlEvent e) {
				do_null_controlResized(e);
			}

		});

		userSectionHeader = new UserSectionHeader(this, SWT.NONE);
		userSectionHeader.OnlyManuallyRender = true;
		userSectionHeader.setText("Sample Card - Cards will be scrambled when printed");
		userSectionHeader.setBounds(2, 2, 157, 25);

	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	protected void do_null_controlResized(ControlEvent e) {
    	Rectangle bounds = getBounds();
    	// The header follows the panel width and keeps a 2-pixel margin on each side.
    	userSectionHeader.setBounds(2, 2, bounds.width-4, 25);

		DoResize();

	}

	protected void do_null_paintControl(PaintEvent pe) {
		DoRepaint(pe);
	}


	@Override
	public void DoCustomRender(GC gc, Display device,int w,int h) {

		Renderer.RenderOrangeGradient(gc, device, 0,0,w,h);

		// The 27 pixels reserved for the header are the header's 25-pixel height plus its 2-pixel
		// top offset.
		int headerHeight = 27;

		Rectangle boundsUserSectionHeader = userSectionHeader.getBounds();
		userSectionHeader.DoCustomRender(gc,device,
				boundsUserSectionHeader.x,
				boundsUserSectionHeader.y,
				boundsUserSectionHeader.width,
				boundsUserSectionHeader.height);

    	// Square preview area, 7/8 of the space below the header
    	int hap = h-headerHeight;
    	int wap = w-3;
		int ha = hap*7/8;
		int wa = wap*7/8;
		// The smaller side wins, so the area stays square. For example, w=403 and h=427 give hap
		// and wap of 400, 350 for both sides, and size 346 after the 4-pixel trim.
		int size =  wa;
		if (ha < wa)
			size = ha;
		size -= 4;


		Draw d = new Draw(gc, device);
		d.PushTransform();
		// Continuing the example, the origin moves to (29, 54), which centres the 346-pixel square
		// below the header.
		d.Translate((wap-size)/2+2, (hap - size)/2+headerHeight);
		DRect bounds = new DRect(0,0,size,size);

		// Only puzzle types 1 and 3 draw a puzzle, and any other type leaves just the background
		// and header.
		switch (Model2.V.PuzzleType) {
			case 1:
				RendererCrossword2.Render(null,d, Model2.V.PuzzleOptions,Model2.V.wordlist,bounds);
				break;
			case 3:
				RendererBingoCard.Render(null,d, Model2.V.PuzzleOptions,Model2.V.wordlist,bounds);
				break;
			default:
				break;
		}


		// Popping restores the transform pushed earlier, so the translation does not affect later
		// drawing on this GC.
		d.PopTransform();

    }

	/**
	 * DoRedraw runs first, then redraw() schedules the SWT repaint that paints the result.
	 */
	public void RedrawAll() {
		DoRedraw();
		redraw();
	}




}
