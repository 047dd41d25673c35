/*
 * Fills the whole box it is given with bingo cards drawn by RendererBingoCard, and returns that
 * box unchanged. It never sets the stored bounds, so the base hover test stays inactive.
 */
package Rendering;

import Code.DocumentOptions;

import CodeCommon.PuzzleOptions;
import CodeCommon.Wordlist;

import Jaltevel.DRect;
import Jaltevel.DRes;
import Jaltevel.Draw;

import java.util.Random;

public class DocItemBingoCard extends DocItem
{
	@Override
	public DRect VCalcBounds(float x, float y, DocumentOptions o)
	{
		DRect r = new DRect();
		return r;
	}

	@Override
	public DRect VRender(Random rand, Doc doc, Draw d, DRes r, float x, float y, float maxWidth, float maxHeight, DocumentOptions o, PuzzleOptions po, Wordlist wl, boolean measuring)
	{
		DRect bounds = new DRect(x, y, maxWidth, maxHeight);
		RendererBingoCard.RenderSet(rand, d, po, wl, bounds);
		NeedsRedraw = false;
		return bounds;
	}

}
