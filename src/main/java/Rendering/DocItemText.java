/*
 * Draws a block of text with its own font and alignment through a DTextLayout, at a given position
 * and width, and takes its height from whatever the layout reports. The measuring flag is passed
 * on to the layout. A click inside the last rendered box asks the Doc to focus this item.
 * TextModified copies the editor's text in only after SetStyledText has attached a StyledText,
 * because SetFocus here does nothing.
 */
package Rendering;

import Code.DocumentOptions;

import CodeCommon.PuzzleOptions;
import CodeCommon.Wordlist;

import Jaltevel.DFontInfo;
import Jaltevel.DRect;
import Jaltevel.DRes;
import Jaltevel.DTextLayout;
import Jaltevel.Draw;

import java.util.Random;

import org.eclipse.swt.custom.StyledText;

public class DocItemText extends DocItem
{
    /**
     * When this is false, empty Text collapses the block to zero height, which also removes the
     * 5-unit gap Doc.Render adds after a block.
     */
    public boolean MaintainSpaceIfNoText = false;

    public String Text = "This is some test text";
    public DTextLayout textEditor = new DTextLayout();

    public DFontInfo fontInfo;

    public DocItemText()
    {
        super();
        this.fontInfo = new DFontInfo("Arial", false, false, 12);
    }

    public DocItemText(String t)
    {
        super();
        this.Text = t;
        this.fontInfo = new DFontInfo("Arial", false, false, 12);
    }


    public DocItemText(String t, DFontInfo dfi)
    {
        super();
        this.Text = t;
        this.fontInfo = dfi;
    }

    public void SetStyledText(StyledText st)
    {
        textEditor.styledText = st;
    }

    private float height = 100;

    public DRect VCalcBounds(float x, float y, DocumentOptions o)
    {
        DRect r = new DRect();
        return r;
    }

    public DRect VRender(Random rand, Doc doc, Draw d, DRes r, float x, float y, float maxWidth, float maxHeight, DocumentOptions o, PuzzleOptions po, Wordlist wl, boolean measuring)
    {
        d.SetColor(r.CreateColor(0, 0, 0));

        d.SetFont(r.CreateFont(this.fontInfo));
        // Push and pop bracket the translate, so the layout draws at 0,0 locally and later items
        // see the caller's transform again.
        d.PushTransform();

        d.Translate(x, y);
        height = textEditor.Redraw(d, r, 0, 0, maxWidth, maxHeight, this.Text, this.fontInfo.EnAlignment, measuring);
        if (Text.length() == 0 && !MaintainSpaceIfNoText) height = 0;
        d.PopTransform();
        
        // The bounds are built after PopTransform, so TranslateBounds maps them through the
        // caller's transform, which matches where the text was drawn.
        currentBounds = new DRect(x, y, maxWidth, height);
        TranslateBounds(d);
        return currentBounds;
    }
    
    @Override
    public boolean MouseMove(Doc d, float x, float y)
    {
       	if (currentBoundsTranslated != null)
    	{
    		boolean oldMoveOver = mouseOver;
    		mouseOver = currentBoundsTranslated.Contains(x, y);
    		// The XOR is true only when the hover state has changed.
    		boolean redraw = oldMoveOver ^ mouseOver;
    		return redraw;
    	}
    	return false;
    }
    
    @Override
    public boolean MouseUp(float x, float y)
    {
    	return false;
    }
    
    @Override
    public boolean MouseDown(Doc doc, float x, float y)
    {
    	// This always returns true, so any click makes Doc redraw, but focus moves only for clicks
    	// inside the box.
    	if (currentBoundsTranslated != null && currentBoundsTranslated.Contains(x, y)) doc.SetFocus(this);
    	return true;
    }
    
    
    
    
    @Override
    public void SetFocus(Doc doc, boolean focus)
    {
    }
    
    @Override
    public boolean TextModified()
    {
    		// With no StyledText attached, Text is kept, yet true is still returned, so Doc still
    		// marks the document changed.
    		if (textEditor.styledText != null)
    		{
    			Text = textEditor.styledText.getText();
                NeedsRedraw = true;
    		}
            return true;
    }

    public void SetAlignment(int swtAlignment)
    {
        fontInfo.EnAlignment = swtAlignment;
    }
}
