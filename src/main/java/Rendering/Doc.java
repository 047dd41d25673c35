/*
 * Renders one page of bingo cards or call lists from a set of items, and routes mouse and editor
 * input to those items. Render lays blocks out from the top: header, then title, then the footer
 * (measured first and drawn at the page bottom), then the card or call-list body in the space
 * between. Each mouse call visits every item in Items and reports whether any of them asked for a
 * redraw. Once SetStyledText attaches a StyledText, its key and modify events flow through
 * TextModified to the item that SetFocus chose.
 */
package Rendering;

import Code.DocumentOptions;

import Code2.Model2UI;

import CodeCommon.PuzzleOptions;
import CodeCommon.Wordlist;

import Jaltevel.DRect;
import Jaltevel.DRes;
import Jaltevel.Draw;

import java.util.ArrayList;
import java.util.Random;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ExtendedModifyEvent;
import org.eclipse.swt.custom.ExtendedModifyListener;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class Doc
{
	/**
	 * Selects how GetPages counts: 0 for bingo cards, 1 for call lists, and any other value counts
	 * as one page.
	 */
	public int EDocType = 0;


	// RUNTIME!
	public DocItem FocusedItem = null;

	public Doc()
	{
	}
	// ------------------------------
	private StyledText styledText;
	public StyledText GetStyledText() { return styledText; }
	/**
	 * All three listeners call TextModified, so a single edit can reach it more than once; the
	 * text items simply reread the whole text each time.
	 */
	public void SetStyledText(StyledText st)
	{
		styledText = st;

		styledText.addKeyListener(new KeyAdapter(){
			@Override
			public void keyPressed(KeyEvent e)
			{
				TextModified();
			}

			@Override
			public void keyReleased(KeyEvent e)
			{
				TextModified();
			}			
		});
		
	    styledText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				TextModified();
			}
		});

	    styledText.addExtendedModifyListener(new ExtendedModifyListener(){

			public void modifyText(ExtendedModifyEvent event)
			{
				TextModified();				
			}});

	}
//	------------------------------
	
	
	// rendering
	public ArrayList Items = new ArrayList();
	
	public DocItemHeader ItemHeader;
	public DocItemFooter ItemFooter;
	public DocItemText ItemTitle;
	public DocItemBingoCard ItemBingoCard;
	public DocItemCallList ItemCallList;
		
	public void AddItem(DocItem i)
	{
		Items.add(i);
	}
	
	/**
	 * Cards mode rounds up: 10 cards at 4 per page gives 10 / 4 = 2, plus 1 for the remainder of
	 * 2, so 3 pages. A cards-per-page of zero throws ArithmeticException.
	 */
	public int GetPages(PuzzleOptions po)
	{
		switch (EDocType)
		{
		case 0: // bingo cards
		{
			int pages = po.Bingo_Cards2Print / po.Bingo_CardsPerPage;
			if (po.Bingo_Cards2Print % po.Bingo_CardsPerPage > 0) pages++;
			return pages;
		}
		case 1: // bingo call list
		{
			int pages = po.Bingo_CallLists2Print;
			return pages;
		}			
		default:
			return 1;
		}
		
	}
					
	public void Render(Random rand, Draw d, DRes r, DocumentOptions o, PuzzleOptions po, Wordlist wl, int page)
	{
		// y is the running top of the next block, and each visible block with a nonzero height
		// adds a 5-unit gap after it.
		float y = 0;
		DRect rectHeader = new DRect(0, 0, 0, 0);
		DRect rectFooter = new DRect(0, 0, 0, 0);
		
		float maxWidth = (float)o.GetUsableWidth();
		float maxHeight = (float)o.GetUsableHeight();

		if (ItemHeader != null && ItemHeader.IsVisible)
		{
			rectHeader = ItemHeader.VRender(rand, this, d, r, 0, y, maxWidth, maxHeight, o, po, wl, false);
			y += rectHeader.Height;
			if (rectHeader.Height > 0) y += 5;
		}
		if (ItemTitle != null && ItemTitle.IsVisible)
		{
			DRect rect = ItemTitle.VRender(rand, this, d, r, 0, y, maxWidth, maxHeight, o, po, wl, false);
			y += rect.Height;
			if (rect.Height > 0) y += 5;
		}

		if (ItemFooter != null && ItemFooter.IsVisible)
		{
			// Measure the footer first, then draw it at the bottom of the page
			rectFooter = ItemFooter.VRender(rand, this, d, r, 0, y, maxWidth, maxHeight, o, po, wl, true);
			ItemFooter.VRender(rand, this, d, r, 0, (float)(o.height - o.marginTop - o.marginBottom - rectFooter.Height), maxWidth, maxHeight, o, po, wl, false);
		}

		
		if (ItemBingoCard != null && ItemBingoCard.IsVisible)
		{
			// The body gets whatever height is left; for example, a usable height of 700, with
			// header and title ending at y = 120 and a 30-unit footer, gives 550.
			float bingoHeight = maxHeight - y - rectFooter.Height;
			ItemBingoCard.VRender(rand, this, d, r, 0, y, maxWidth, bingoHeight, o, po, wl, false);
		}
		
		
		if (ItemCallList != null && ItemCallList.IsVisible)
		{
			float bingoHeight = maxHeight - y - rectFooter.Height;
			ItemCallList.VRender(rand, this, d, r, 0, y, maxWidth, bingoHeight, o, po, wl, false);
		}

	}

	public boolean MouseMove(float x, float y)
	{
	   	boolean redraw = false;

		// The cursor is reset before the items run so that an item under the pointer can choose
		// its own, as DocItemTextEdit does with the I-beam.
		SwtCursor = SWT.CURSOR_ARROW;

		for (int itemIndex = 0; itemIndex < Items.size(); itemIndex++)
		{
			DocItem item = (DocItem)Items.get(itemIndex);
			if (item.MouseMove(this, x, y)) redraw = true;
		}
		return redraw;
	}
	
	public boolean MouseDown(float x, float y)
	{
	   	boolean redraw = false;
	   	
		for (int itemIndex = 0; itemIndex < Items.size(); itemIndex++)
		{
			DocItem item = (DocItem)Items.get(itemIndex);
			if (item.MouseDown(this, x, y)) redraw = true;
		}
		return redraw;
	}

	public boolean MouseUp(float x, float y)
	{
	   	boolean redraw = false;
		for (int itemIndex = 0; itemIndex < Items.size(); itemIndex++)
		{
			DocItem item = (DocItem)Items.get(itemIndex);
			if (item.MouseUp(x, y)) redraw = true;
		}
		return redraw;		
	}	
	
	public boolean SetFocus(DocItem docItem)
	{
		// Every item is told whether it is the focused one; if docItem is not in Items,
		// FocusedItem stays null and every item is unfocused. SetStyledText must have run first,
		// or styledText.setFocus throws.
		FocusedItem = null;
		for (int itemIndex = 0; itemIndex < Items.size(); itemIndex++)
		{
			DocItem item = (DocItem)Items.get(itemIndex);
			if (docItem == item)
			{
				FocusedItem = item;
				item.SetFocus(this, true);
				styledText.setFocus();
			}
			else
			{
				item.SetFocus(this, false);
			}
		}
		return true;
	}
	
	public boolean TextModified()
	{
		// These cursor flags are set on every call, even when no item has focus.
		Model2UI.V.IsCursorVisible = true;
		Model2UI.V.IsCursorSkipOne = true;

	   	boolean redraw = false;
	   	if (FocusedItem != null)
	   	{
		   	if (FocusedItem.TextModified()) redraw = true;
			// DocChanged runs only when the focused item reports a change; both text item types
			// always return true.
			if (redraw) Model2UI.V.DocChanged(true);
	   	}
		return redraw;
	}
	
	public int SwtCursor = SWT.CURSOR_ARROW;
}
