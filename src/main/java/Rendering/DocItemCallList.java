package Rendering;

import Code.DocumentOptions;

import CodeCommon.PuzzleOptions;
import CodeCommon.Wordlist;
import CodeCommon.WordlistItem;

import Jaltevel.DRect;
import Jaltevel.DRes;
import Jaltevel.Draw;

import java.util.Random;

import org.eclipse.swt.graphics.Point;

public class DocItemCallList extends DocItem
{
	@Override
	public DRect VCalcBounds(float x, float y, DocumentOptions o)
	{
		DRect r = new DRect();
		return r;
	}

	@Override
	public DRect VRender(Random rand, Doc doc, Draw d, DRes r, float xs, float ys, float maxWidth, float maxHeight, DocumentOptions o, PuzzleOptions po, Wordlist wl, boolean measuring)
	{
		DRect bounds = new DRect(xs, ys, maxWidth, maxHeight);
		
		// 1. Scramble order
		Wordlist wl2 = wl.Clone();
		wl2.Scramble(rand);
		
		// 2. Print in two columns
		// may be several pages
		d.SetFont(null);
		float y = ys;
		float x = xs;
		String header = "Call List";
		d.SetFont(r.CreateFontDefault(false, true, 12));
		Point pt = d.MeasureText(header);
		d.DrawText(header, xs, y); y += pt.y;
		// The device's default font, made through DRes so that a printer's Draw scales it as it
		// scales the other text on the page.
		d.SetFont(r.CreateFontSystem());

		float ysList = y;
		int column = 0;
		float hsColumn = 5;
		// The width is split into two columns after a 5 unit gap: a width of 205 gives columns of
		// 100.
		float wColumn = (maxWidth - hsColumn) / 2;
		for (int i = 0; i < wl2.getCount(); i++)
		{
			WordlistItem wli = wl2.get(i);
			String s = wli.getWordOriginal();
			pt = d.MeasureTextWrapped(r, s, x, y, wColumn, maxHeight);
			// A word that would cross the bottom moves to the top of the second column, and i--
			// retries that same word there. Once the second column fills, the remaining words are
			// left off this page.
			if (y + pt.y> maxHeight + ys)
			{
				if (column == 0)
				{
					column++;
					y = ysList;
					x = xs + wColumn + hsColumn;
					// swap over to second column
					i--; continue;											
				}
				break; // Enough on this page
			}
			d.DrawTextWrapped(r, s, x, y, wColumn, maxHeight);
			y += pt.y;
		}

		return bounds;
	}


}
