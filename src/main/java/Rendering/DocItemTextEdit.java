/*
 * Draws Text as an editable block through a DTextEditor, forwards mouse events to that editor, and
 * shares the Doc's StyledText while focused so that typing updates Text. Layout uses the usable
 * page width with a 20000-unit height limit rather than the maxima passed in. The reported height
 * comes from the last render, so VCalcBounds is accurate only after VRender.
 */
package Rendering;

import Code.DocumentOptions;

import CodeCommon.PuzzleOptions;
import CodeCommon.Wordlist;

import Jaltevel.DFontInfo;
import Jaltevel.DRect;
import Jaltevel.DRes;
import Jaltevel.DTextEditor;
import Jaltevel.Draw;

import java.util.Random;

import org.eclipse.swt.SWT;

public class DocItemTextEdit extends DocItem
{
	public String Text = "";

	public DFontInfo fontInfo;

	public DocItemTextEdit()
	{
		super();
		fontInfo = new DFontInfo("Arial", false, false, 12);
	}
	
	public DocItemTextEdit(String t)
	{
		super();
		Text = t;
		fontInfo = new DFontInfo("Arial", false, false, 12);
	}


	public DocItemTextEdit(String t, DFontInfo dfi)
	{
		super();
		Text = t;
		fontInfo = dfi;
	}
	
	/**
	 * Starts at 100 until the first render replaces it with the editor's reported height.
	 */
	private int height = 100;
	public DRect VCalcBounds(float x, float y, DocumentOptions o)
	{
		DRect r = new DRect();
		r.X = x;
		r.Y = y;
		r.Width = (float)o.GetUsableWidth();
		r.Height = height;
		return r;
	}
	
	public DRect VRender(Random rand, Doc doc, Draw d, DRes r, float x, float y, float maxWidth, float maxHeight, DocumentOptions o, PuzzleOptions po, Wordlist wl, boolean measruing)
	{
		d.SetColor(r.CreateColor(0, 0, 0));
        
		d.SetFont(r.CreateFont(fontInfo));
		d.PushTransform(); 
		
		d.Translate(x, y);
		height = textEditor.Redraw(d, r, 0, 0, (float)o.GetUsableWidth(), 20000, Text, fontInfo.EnAlignment);
		d.PopTransform();
		
		NeedsRedraw = false;
		// Called after height is updated, so the bounds reflect the text from this render.
		currentBounds = VCalcBounds(x, y, o);
		
		TranslateBounds(d);
		return currentBounds;
	}
	
	
	public DTextEditor textEditor = new DTextEditor();
	
	@Override
	public boolean MouseMove(Doc d, float x, float y)
	{
	   	if (currentBoundsTranslated != null)
    	{
    		boolean oldMoveOver = mouseOver;
    		mouseOver = currentBoundsTranslated.Contains(x, y);
    		boolean redraw = oldMoveOver ^ mouseOver;
    		if (mouseOver)
    		{
    			// Doc.MouseMove resets this to the arrow before asking the items, so the I-beam
    			// shows only while an editable item is hovered.
    			d.SwtCursor = SWT.CURSOR_IBEAM;
    		}
			// The editor's own move handling can request a redraw even when the hover state has
			// not changed.
			if (textEditor.MouseMove(x, y)) redraw = true;
    		return redraw;
    	}
    	return false;
	}	
	
	@Override
	public boolean MouseUp(float x, float y)
	{
		if (textEditor.MouseUp(x, y))
		{
			NeedsRedraw = true;
			return true;
		}
		return false;
	}
	
	@Override
	public boolean MouseDown(Doc doc, float x, float y)
	{
		if (currentBoundsTranslated != null && currentBoundsTranslated.Contains(x, y)) doc.SetFocus(this);

		if (textEditor.MouseDown(x, y))
		{
			NeedsRedraw = true;
			return true;
		}
		return false;
	}
	
	
	@Override
	public void SetFocus(Doc doc, boolean focus)
	{
		if (focus)
		{
			// Text is pushed in only when this item newly takes the StyledText, so focusing it
			// again does not overwrite what is being typed. setText runs before the link is
			// stored, so the modify events it fires find the link unset and do not reread Text.
			if (textEditor.styledText != doc.GetStyledText())
			{
				doc.GetStyledText().setText(Text);
				textEditor.styledText = doc.GetStyledText();
			}
		}
		else
		{
			// Dropping the link on unfocus stops later edits made for another item from
			// overwriting this Text.
			textEditor.styledText = null;
		}		
	}
	
	@Override
	public boolean TextModified()
	{
		if (textEditor.styledText != null)
		{
			Text = textEditor.styledText.getText();
			NeedsRedraw = true;
		}
		return true;
	}
}
