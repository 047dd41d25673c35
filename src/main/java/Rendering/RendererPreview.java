/*
 * Paints a preview tile: a rounded rectangle with a white-to-yellow diagonal gradient, a border,
 * and a fixed greeting centred in it.
 */
package Rendering;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Pattern;
import org.eclipse.swt.graphics.Point;

public class RendererPreview {
	public static void Render(GC gc, Device d, int w, int h) {

		int wm1 = w - 1;
		int hm1 = h - 1;

		Color color2 = new Color(d, 255, 214, 73);
		Color color1 = new Color(d, 255, 255, 255);

		// The gradient runs from the top-right corner to the bottom-left; using w-1 and h-1 keeps
		// the shape inside the w by h area.
		Pattern p1 = new Pattern(d, wm1, 0, 0, hm1, color1, color2);
		
		gc.setBackgroundPattern(p1);
		gc.fillRoundRectangle(0, 0, wm1, hm1, 10, 10);
		p1.dispose();
		color1.dispose();
		color2.dispose();
		
		gc.drawRoundRectangle(0, 0, wm1, hm1, 10, 10);
		
		// Text
		String text = "Hello, Word!";
		int flags = SWT.DRAW_TRANSPARENT | SWT.DRAW_DELIMITER; 
		Point pt = gc.textExtent(text, flags);
		gc.drawText(text, (w - pt.x) / 2, (h - pt.y) / 2, flags);
		
		
	}

}
