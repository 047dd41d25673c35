/*
 * Lays out six text lines in two half-width columns, with the right column set to SWT.RIGHT, and
 * returns a box as tall as the taller column. Each column starts 2 units down and stacks its lines
 * with 2-unit gaps between them. The measuring flag is passed to every line, so measuring the
 * header also measures each line. docItemTexts holds the same six objects in left-then-right
 * order.
 */
package Rendering;

import Code.DocumentOptions;

import CodeCommon.PuzzleOptions;
import CodeCommon.Wordlist;

import Jaltevel.DRect;
import Jaltevel.DRes;
import Jaltevel.Draw;

import java.util.ArrayList;
import java.util.Random;

import org.eclipse.swt.SWT;

public class DocItemHeader extends DocItem
{
	public ArrayList docItemTexts = new ArrayList();
		
	public DocItemText ditL1 = new DocItemText("");
	public DocItemText ditL2 = new DocItemText("");
	public DocItemText ditL3 = new DocItemText("");
	public DocItemText ditR1 = new DocItemText("");
	public DocItemText ditR2 = new DocItemText("");
	public DocItemText ditR3 = new DocItemText("");
	
	public DocItemHeader()
	{
		ditR1.SetAlignment(SWT.RIGHT);
		ditR2.SetAlignment(SWT.RIGHT);
		ditR3.SetAlignment(SWT.RIGHT);

		docItemTexts.add(ditL1);
		docItemTexts.add(ditL2);
		docItemTexts.add(ditL3);
		docItemTexts.add(ditR1);
		docItemTexts.add(ditR2);
		docItemTexts.add(ditR3);
	}
	
	@Override
	public DRect VCalcBounds(float x, float y, DocumentOptions o)
	{
		DRect r = new DRect();
		r.X = x;
		r.Y = y;
		return r;
	}

	@Override
	public DRect VRender(Random rand, Doc doc, Draw d, DRes r, float xs, float ys, float maxWidth, float maxHeight, DocumentOptions o, PuzzleOptions po, Wordlist wl, boolean measuring)
	{
		float x = xs;
		float y = ys;
		float midx = xs + maxWidth / 2;
		
		float headerVmargin = 2;
		// Worked case: left lines of height 14, 0 and 14 give hl = 2 + 14 + 2 + 0 + 2 + 14 = 34,
		// so an empty line still keeps its gap.
		float hl = headerVmargin;
		float hr = headerVmargin;
		
		// Left column
		DRect rect = null;
		rect = ditL1.VRender(rand, doc, d, r, x, y + hl, maxWidth / 2, maxHeight, o, po, wl, measuring);
		hl += rect.Height  + headerVmargin;
		rect = ditL2.VRender(rand, doc, d, r, x, y + hl, maxWidth / 2, maxHeight, o, po, wl, measuring);
		hl += rect.Height  + headerVmargin;
		rect = ditL3.VRender(rand, doc, d, r, x, y + hl, maxWidth / 2, maxHeight, o, po, wl, measuring);
		hl += rect.Height ;

		// Right column
		rect = ditR1.VRender(rand, doc, d, r, midx, y + hr, maxWidth / 2, maxHeight, o, po, wl, measuring);
		hr += rect.Height  + headerVmargin;
		rect = ditR2.VRender(rand, doc, d, r, midx, y + hr, maxWidth / 2, maxHeight, o, po, wl, measuring);
		hr += rect.Height  + headerVmargin;
		rect = ditR3.VRender(rand, doc, d, r, midx, y + hr, maxWidth / 2, maxHeight, o, po, wl, measuring);
		hr += rect.Height ;
		
		// The result is not stored in currentBounds, so the header's own hover test stays
		// inactive.
		float h = hl > hr ? hl : hr;
		
		DRect bounds = new DRect(xs, ys, maxWidth, h);
		return bounds;
	}
	
}
