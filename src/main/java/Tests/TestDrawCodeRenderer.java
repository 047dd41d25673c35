/*
 * Draws three overlapping 100x100 green rectangles with different line modes inside a pushed
 * transform shifted 5 pixels and scaled 1.5x, then disposes r, which created the colour.
 */
package Tests;

import Jaltevel.DRes;
import Jaltevel.Draw;

public class TestDrawCodeRenderer {
	
	public static void Render(Draw d){
		DRes r = new DRes(d);
		
		d.PushTransform();
		d.Translate(5, 5);
		d.Scale(1.5f);
		d.SetColor(r.CreateColor(0, 128, 0));
		d.SetLineMode(5, 2);
		d.DrawRect(5, 5, 100, 100);
		d.SetLineMode(5, 3);
		d.DrawRect(25, 25, 100, 100);
		d.SetLineMode(5, 1);
		d.DrawRect(55, 55, 100, 100);
		d.PopTransform();
		
		r.Dispose();
	}
}
