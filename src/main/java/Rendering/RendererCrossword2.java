/*
 * Generates a crossword grid from a fixed list of twelve words using a fresh random seed, works
 * out its clue numbers, and draws it inside the given bounds. Render translates to the bounds
 * origin and outlines the whole grid. For each occupied spot it calls DrawCrossRect for a shadowed
 * white cell, then centres the spot's letter on it. The transform is pushed and popped around the
 * drawing, and the DRes helper is disposed at the end.
 */
package Rendering;

import Code2.CrosswordGenerator2;

import CodeCommon.Grid;
import CodeCommon.GridSpot;
import CodeCommon.PuzzleOptions;
import CodeCommon.Wordlist;

import Jaltevel.DFont;
import Jaltevel.DRect;
import Jaltevel.DRes;
import Jaltevel.Draw;

import java.util.ArrayList;
import java.util.Random;

import org.eclipse.swt.graphics.Point;

public class RendererCrossword2 {

	

	// Render into the box specified by bounds
	public static void Render(Random rand, Draw d, PuzzleOptions po, Wordlist wl, DRect bounds) {
		DRes r = new DRes(d);

		// A negative width or height draws nothing; a zero size still renders.
		if (bounds.Width < 0 || bounds.Height < 0)
			return;

		// Bounds
		float x = bounds.X;
		float y = bounds.Y;

		CrosswordGenerator2 crossword2 = new CrosswordGenerator2();
		// Generate wordlist
		wl = new Wordlist();
		wl.Add(1, "ononon", "");
		wl.Add(2, "two", "");
		wl.Add(3, "three", "");
		wl.Add(4, "arqozx", "");
		wl.Add(5, "veex", "");
		wl.Add(6, "nova", "");
		wl.Add(7, "something", "");
		wl.Add(8, "another", "");
		wl.Add(9, "onemorething", "");
		wl.Add(10, "andanother", "");
		wl.Add(10, "hwo", "");
		wl.Add(10, "next", "");

		// A new Random supplies the seed, so successive renders can produce different layouts.
		Grid grid = crossword2.GenerateBest2(new Random().nextInt(), wl).Grid;

		// Calculate the clue numbers
		ArrayList cluesAcrossRegen = new ArrayList();
		ArrayList cluesDownRegen = new ArrayList();
		grid.CalculateCluesAndNumbers(wl, cluesAcrossRegen, cluesDownRegen);

		// Setup
		d.PushTransform();
		d.Translate(x, y);
		r.CreateColor(255, 255, 255);
		r.CreateColor(po.Bingo_Outline_Color);
		r.CreateColor(po.Bingo_Header_Color);
		r.CreateColor(po.Bingo_Words_Color);
		r.CreateColor(po.Bingo_Shadow_Color);
		DFont fontWords = r.CreateFontDefault();
		d.SetLineMode(po.Bingo_Outline_Thickness, 1);

		// Each cell is rs units square, so a 10 by 8 grid covers 140 by 112 units from the bounds
		// origin.
		float rs = 14;

		String fontSamples = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Point ptFontLetterSize = new Point(0, 0);
		for (int i = 0; i < fontSamples.length(); i++) {
			Point pt = d.MeasureText(Character.toString(fontSamples.charAt(i)));
			if (pt.x > ptFontLetterSize.x)
				ptFontLetterSize.x = pt.x;
			if (pt.y > ptFontLetterSize.y)
				ptFontLetterSize.y = pt.y;
		}
		// fontScale is the larger of the widest and tallest sample glyph divided by rs; a tallest
		// glyph of 21 units gives 1.5.
		float fontScale = 1;
		if (ptFontLetterSize.x > ptFontLetterSize.y)
			fontScale = ptFontLetterSize.x / rs;
		else
			fontScale = ptFontLetterSize.y / rs;


		
		boolean shadow = true;
		boolean showAnswers = true;

		// Placed Rects
		d.SetColor(r.CreateColor(0, 0, 0));
		d.DrawRect(0, 0, grid.Width * rs, grid.Height * rs);

		for (int iy = 0; iy < grid.Height; iy++) {
			for (int ix = 0; ix < grid.Width; ix++) {
				// Spots is indexed by column first, then by row.
				GridSpot gs = grid.Spots[ix][iy];
				float rx = ix * rs;
				float ry = iy * rs;

				if (gs.IsOccupied()) {

					DrawCrossRect(d, r, rs, rx, ry, shadow, grid);


					if (showAnswers) {
						d.SetFont(fontWords);
						String letter = Character.toString(gs.Char);
						d.DrawTextCenterInBox(letter, rx, ry, rs, rs);
					}
				}
			}
		}
		// Clean up
		d.PopTransform();
		// The font is cleared before Dispose so the Draw holds no font created by r once those
		// resources are freed.
		d.SetFont(null);
		r.Dispose();
		return;
	}

	public static void DrawCrossRect(Draw d, DRes r, float rs, float x, float y, boolean shadow, Grid grid) {



		// Draw shadow
		if (shadow) {
			// The shadow is filled first, 3 units down and to the right, so the white fill drawn
			// over it leaves only a strip along the right and bottom edges.
			d.SetColor(r.CreateColor(128, 128, 128));
			d.FillRect(x + 3, y + 3, rs, rs);
		}

		
		// White space
		d.SetColor(r.CreateColor(255, 255, 255));
		d.FillRect(x, y, rs, rs);
		
		// Border
		d.SetColor(r.CreateColor(0, 0, 0));
		d.DrawRect(x, y, rs, rs);
		
		return;
	}
	

}
