/*
 * Serves as the base for page items. By default it reports a full-width box 50 units high, draws
 * that box as a dashed grey outline, and tracks hover. VRender stores the layout bounds together
 * with a copy mapped through the Draw transform, and hit tests use that copy, so an item cannot be
 * hovered until it has been rendered once. The base focus, click and text methods do nothing and
 * report no change.
 */
package Rendering;

import Code.DocumentOptions;

import CodeCommon.PuzzleOptions;
import CodeCommon.Wordlist;

import Jaltevel.DPoint;
import Jaltevel.DRect;
import Jaltevel.DRes;
import Jaltevel.Draw;

import java.util.Random;

public class DocItem
{
	public boolean IsVisible = true;
	
	protected DRect currentBounds = null;
	protected DRect currentBoundsTranslated = null;
	
	protected boolean mouseOver = false;

	public DocItem() { super(); }

	 /**
	  * Starts true and is cleared by VRender; edits and clicks in the text items set it again.
	  */
	 public boolean NeedsRedraw = true;
	
	public DRect VCalcBounds(float x, float y, DocumentOptions o)
	{
		DRect r = new DRect();
		r.X = x;
		r.Y = y;
		r.Width = (float)o.GetUsableWidth();
		r.Height = 50;
		return r;
	}
	
	public DRect VRender(Random rand, Doc doc, Draw d, DRes r, float x, float y, float maxWidth, float maxHeight, DocumentOptions o, PuzzleOptions po, Wordlist wl, boolean measuring)
	{
		currentBounds = VCalcBounds(x, y, o);
		TranslateBounds(d);
		RenderBoundingBox(d, r, currentBounds);
		NeedsRedraw = false;
		return currentBounds;
	}
	
	
	protected void TranslateBounds(Draw d)
	{
		// Maps both corners through the current transform so that hit tests compare against the
		// same space the pointer coordinates use.
		DPoint t1 = d.Transform(currentBounds.X, currentBounds.Y);
		DPoint t2 = d.Transform(currentBounds.GetX2(), currentBounds.GetY2());
		currentBoundsTranslated = new DRect(t1.X, t1.Y, (t2.X - t1.X), (t2.Y - t1.Y));
	}
	
	public void RenderBoundingBox(Draw d, DRes r, DRect bounds)
	{		
		d.SetColor(r.CreateColor(188,188,188));
		// Different line style while the mouse is over the item
		if (!mouseOver) d.SetLineMode(3, 3);
		else d.SetLineMode(6, 2);
		d.DrawRect(bounds);
	}
	public boolean MouseMove(Doc d, float x, float y)
	{
		if (currentBoundsTranslated != null)
		{
			boolean oldMoveOver = mouseOver;
			mouseOver = currentBoundsTranslated.Contains(x, y);
			if (oldMoveOver != mouseOver) return true;
		}
		return false;
	}
	public boolean MouseUp(float x, float y) { return false; }
	public boolean MouseDown(Doc d, float x, float y) { return false; }
	
	public void SetFocus(Doc doc, boolean focus) {}
	public boolean TextModified() { return false; }
}
