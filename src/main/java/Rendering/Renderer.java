/*
 * Static helpers paint rounded, gradient-filled panels onto an SWT graphics context. Each routine
 * creates its own Color, Pattern or Font objects on the device, sets them on the GC, fills a
 * rounded rectangle, outlines it, and disposes what it created before returning. The GC's
 * background pattern, foreground and line width stay as the routine last set them; only
 * RenderGroupBox restores the prior font. Calling SetAdvancedGraphics first lets later drawing use
 * antialiasing.
 */
package Rendering;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Pattern;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

public class Renderer {

	public static void SetAdvancedGraphics(GC gc) {	
		/* Advanced Graphics */
		gc.setAdvanced(true);		
		// Advanced graphics may be unavailable on the platform, so antialiasing is only requested
		// once getAdvanced confirms the mode took effect.
		if (gc.getAdvanced()) {
			gc.setAntialias(SWT.ON);
			gc.setTextAntialias(SWT.ON);
		}
	}
	
	public static void RenderOrangeGradient(GC gc, Device d, int x, int y, int w, int h) {
		final Color colorOrange = new Color (d, 255, 214, 73);
		final Color colorWhite = new Color (d, 255, 255, 255);
		final Color colorBlack = new Color (d, 0, 0, 0);
		// The false flag selects the diagonal gradient, from orange to white, with a black outline
		// and a corner radius of 20.
		RenderRoundRectGradient(gc,  d,  x,  y,  w,  h, colorBlack, colorOrange, colorWhite, false, 20);
		colorOrange.dispose();
		colorWhite.dispose();
		colorBlack.dispose();
	}

	public static void RenderToolbarGradient(GC gc, Display d, int x, int y, int w, int h, int roundness) {
		final Color colorGray = new Color (d, 0xcc, 0xcc, 0xcc);
		final Color colorWhite = new Color (d, 0xff, 0xff, 0xff);
		final Color colorBlack = new Color (d, 0xaa, 0xaa, 0xaa);
		
		RenderRoundRectGradient(gc,  d,  x,  y,  w,  h, colorBlack, colorWhite, colorGray, true, roundness);
		
		colorGray.dispose();
		colorWhite.dispose();
		colorBlack.dispose();
	}	
	
	public static void RenderSection(GC gc, Display d, int x, int y, int w, int h) {
		final Color colorGray = new Color (d, 0xcc, 0xcc, 0xcc);
		final Color colorWhite = new Color (d, 0xff, 0xff, 0xff);
		final Color colorBlack = new Color (d, 0x99, 0x99, 0x99);
		
		// Width and height shrink by one so the one-pixel outline stays inside the w-by-h area;
		// with w=100 the outline's last column is x+99.
		int wm1 = w -1;
		int hm1 =  h-1;		
		
		// The gradient runs from gray at the bottom edge up to white at the top.
		final Pattern p1 = new Pattern (d, x, y + hm1, x, y, colorGray, colorWhite);
		int radius = 20;

		gc.setBackgroundPattern(p1);
		gc.fillRoundRectangle(x, y, wm1, hm1, radius, radius);
		
		gc.setForeground(colorBlack);
		gc.drawRoundRectangle(x, y, wm1, hm1, radius, radius);

		p1.dispose();
		
		colorGray.dispose();
		colorWhite.dispose();
		colorBlack.dispose();
	}	
	
	/**
	 * Drawing starts at the origin, so the GC's coordinates must already be relative to the target
	 * area.
	 */
	public static void RenderRoundRectWhite(GC gc, Display d, int w, int h, int radius) {
		int wm1 = w -1;
		int hm1 =  h-1;
		
		final Color colorWhite = new Color (d, 255, 255, 255);
		final Color colorBlack = new Color (d, 0, 0, 0);
		
		gc.setBackground(colorWhite);
		gc.fillRoundRectangle(0, 0, wm1, hm1, radius, radius);
		gc.setForeground(colorBlack);
		gc.drawRoundRectangle(0, 0, wm1, hm1, radius, radius);
		
		colorWhite.dispose();
		colorBlack.dispose();
	}
	
	/**
	 * The caller owns cFore, c1 and c2 and must dispose them. When upDown is true the gradient
	 * runs vertically from c1 at the top to c2 at the bottom; otherwise it runs diagonally from
	 * the top-right to the bottom-left corner.
	 */
	public static void RenderRoundRectGradient(GC gc, Device d, int x, int y, int w, int h, Color cFore, Color c1, Color c2, boolean upDown, int radius) {
		int wm1 = w -1;
		int hm1 =  h-1;
		
		Pattern p1;
		
		if (upDown)
			p1 = new Pattern (d, x, y, x + 0, y + hm1, c1, c2);
		else
			p1 = new Pattern (d, x + wm1 , y + 0, x + 0, y + hm1, c1, c2);
		
		gc.setBackgroundPattern(p1);
		gc.fillRoundRectangle(x, y, wm1, hm1, radius, radius);
		gc.setForeground(cFore);
		gc.drawRoundRectangle(x, y, wm1, hm1, radius, radius);
		
		p1.dispose();
	}	
	
	public static void RenderGroupBox(GC gc, Display d, String text, int x, int y, int w, int h, int radius) {
		int wm1 = w -1;
		int hm1 =  h-1;
		// The bottom shading band is a third of the radius tall; a radius of 30 gives 10 pixels.
		int bh = radius / 3;
		// The body starts 10 pixels below y, so the 20-pixel header drawn at y overlaps the body's
		// top border.
		int yo = 10;
		
		final Color colorWhite = new Color (d, 255, 255, 255);
		final Color colorBorder = new Color (d, 0x16, 0x53, 0x8c);
		
		final Color colorGrad = new Color (d, 0xa8, 0xab, 0xb5);
		
		Pattern p = new Pattern (d, 0, y + hm1 - bh, 0, y + hm1, colorWhite, colorGrad);
		
 		gc.setBackground(colorWhite);
		gc.fillRoundRectangle(x, y + yo, wm1, hm1 - yo, radius, radius);
		
		gc.setBackgroundPattern(p);
		// The band is inset 2 pixels on the left, and its pattern spans exactly its own height,
		// from white to gray.
		gc.fillRoundRectangle(x + 2, y + hm1 - bh, wm1 - 2, bh, radius, radius);
		
		gc.setForeground(colorBorder);
		gc.setLineWidth(1);
		gc.drawRoundRectangle(x, y + yo, wm1, hm1 - yo, radius, radius);
		
		int headerR = 10;
		// The header starts 5 pixels in and is 60 pixels narrower than the box.
		Rectangle rHeader = new Rectangle(x + 5, y, w - 60, 20);
		
		Color c1 = new Color (d, 81, 155, 221);
		Color c2 = new Color (d, 22, 83, 140);
		
		Pattern pHeader = new Pattern (d, rHeader.x, rHeader.y, rHeader.x, rHeader.y + rHeader.height, c1, c2);
		
		gc.setBackgroundPattern(pHeader);
		gc.fillRoundRectangle(rHeader.x, rHeader.y, rHeader.width, rHeader.height, headerR, headerR);
		gc.setForeground(c2);
		gc.drawRoundRectangle(rHeader.x, rHeader.y, rHeader.width-1, rHeader.height, headerR, headerR);
		
		Font f = new Font (d, "Arial", 8, SWT.BOLD);
		Font fOld = gc.getFont();
		gc.setFont(f);
		gc.setForeground(colorBorder);
		// The border-colored copy, offset one pixel right and down, acts as a shadow under the
		// white copy drawn next.
		gc.drawString(text, x + 16, y + 2, true);
		
		gc.setForeground(colorWhite);
		gc.drawString(text, x + 15, y + 1, true);
		
		// The caller's font is restored before the new font is disposed, so the GC never holds a
		// disposed font.
		gc.setFont(fOld);
		f.dispose();
		pHeader.dispose();
		c2.dispose();
		c1.dispose();
		
		p.dispose();
		colorGrad.dispose();
		colorBorder.dispose();
		colorWhite.dispose();
	}

}
