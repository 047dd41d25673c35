/*
 * Paints letter-size puzzle or solution pages stacked vertically, with one page's width fitted to
 * the panel. Each paint first records the whole document into a DRecorder. It then plays the
 * recording back page by page over a page outline, moving down one page height after each page.
 * When the recorded page count changes, the new count is stored and the model is told the document
 * size changed; getRenderHeight reads that count.
 */
package UI;

import Code.DocumentOptions;
import Code.DocumentRendererRecorder;
import Code.Model;

import CodeCommon.PuzzleOptions;

import Jaltevel.DRecorder;
import Jaltevel.Draw;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.AffineTransform;

public class UserDocumentRenderer extends PanelBase{
	
	private static final long serialVersionUID = -6448525227338196681L;
	
	//TODO this is only hard coded for Letter size!
	DocumentOptions o = new DocumentOptions(612.0, 792.0); 
	boolean ShowSolution=false;
	
	public UserDocumentRenderer(boolean isSolution) {
		ShowSolution=isSolution;
		setDrawGradientBackground(false);
		setLayout(null);
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				OnResize(e);
			}
		});
		
	}
	
	int documentHeight=0;
	
	public void OnResize(ComponentEvent e){
	}

	int pages = 0;
	
	public int getRenderWidth(){
		// With a 612-point page and a margin of 5, the width is 612 + 10 + 5 = 627.
		return (int)o.width + (margin*2) + 5;
	}
	
	public int getRenderHeight(){
		// Reserves the page count plus 2 page heights, at least 4. A count of 1 gives 3, which is
		// raised to 4, so the height is 4 * (792 + 15) = 3228.
		int ps = pages + 2;
		if(ps < 4) ps = 4;
		return (int)(ps * (o.height + margin*2+5.0));
	}
	
	int margin=5;
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D)g;
		int w = getWidth();
		
		DocumentRendererRecorder r = new DocumentRendererRecorder();
		PuzzleOptions po = Model.V.puzzleOptions;
		
		g2d.translate (margin, margin);
		
		int aw = w - (margin*2);
		int dw = (int)o.width + 5;
		// A page wider than the available space is scaled down to fit; otherwise it is centered at
		// full size. For example, 400 available against 617 gives a scale of about 0.648.
		if(dw > aw){
			float scale = (float) aw / dw;
			g2d.transform(AffineTransform.getScaleInstance(scale, scale));
		} else {
			int center = (aw - dw)/2; 
			g2d.translate (center, 0);
		}
		
		//measure how many pages long this document is
		DRecorder rec = new DRecorder();
		
		r.Render(false, o, po, g2d, rec, ShowSolution, false, 1.0  );   
		
		Draw draw=new Jaltevel.Draw(g2d);
		draw.PushTransform();
		
		// The loop runs up to rec.Page inclusive, so a value of 0 plays back one page.
		for (int iPage=0; iPage<=rec.Page; iPage++){
			r.RenderDocumentOutline(g2d, o);
			rec.Playback(draw, iPage);
			draw.Translate(0.0F,    r.GetPageHeight(o, true));
		}
		draw.PopTransform();
		
		// The model is told only when the count changes, not on every repaint.
		if(pages!= rec.Page){
			pages = rec.Page;
			Model.V.DocumentSizeChanged();
		}
		
	}
	
	public void UpdatePuzzleOptions(){
		repaint();
	}
}
