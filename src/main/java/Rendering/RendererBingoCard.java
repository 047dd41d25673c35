/*
 * Lays out and draws 5×5 bingo cards with the Draw wrapper, and also draws a fixed sample card
 * straight onto an SWT GC. RenderSet splits a page rectangle into a grid of slots based on
 * Bingo_CardsPerPage and calls Render once per slot, passing the same Random to each call. Render
 * builds the card's word list, inserts the free-space text at the centre, then draws the shadow,
 * background, border and grid lines. It measures every cell first to find one text scale shared by
 * all words, and only then draws the header letters and the words. The GC overload and its
 * DrawCentered helpers follow the same layout using SWT Transforms, so they divide positions by
 * the scale to cancel the transform's enlargement.
 */
package Rendering;

import CodeCommon.PuzzleOptions;
import CodeCommon.Wordlist;
import CodeCommon.WordlistItem;

import Jaltevel.DColor;
import Jaltevel.DFont;
import Jaltevel.DRect;
import Jaltevel.DRes;
import Jaltevel.Draw;

import UI.UserToolbar;

import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Random;
import java.util.StringTokenizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.Transform;

public class RendererBingoCard
{
	/**
	 * Card counts round up to the next grid that holds them, so 3 draws a 2×2 grid of four cards,
	 * 5 draws six and 7 or 8 draws nine.
	 */
	public static void RenderSet(Random rand, Draw d, PuzzleOptions po, Wordlist wl, DRect bounds)
	{
		int	 num = po.Bingo_CardsPerPage;
		float x = bounds.X;
		float y = bounds.Y;
		float w = bounds.Width;
		float h = bounds.Height;
		
		// A negative width or height returns without drawing anything.
		if (w < 0 || h < 0)
			return;
		
		// The gap between cards is one sixtieth of the page width, and the vertical gap reuses it.
		// Each half loses half a gap, so two halves plus one gap fill the span exactly.
		float spac = w / 60;
		float spacD2 = spac / 2;

		switch (num)
		{
			case 2:
			{
				float pw = w;
				// Example: w=600 and h=800 give spac=10 and ph=395, so the second card starts at
				// y+405 and ends at y+800.
				float ph = h / 2 - spacD2;
				
				Render(rand, d, po, wl, new DRect(x , y, pw, ph));
				Render(rand, d, po, wl, new DRect(x , y + ph + spac, pw, ph));
				break;
			}
			case 3:
			case 4:
			{
				// Here two columns and two rows of equal slots are separated by one gap each way.
				float pw = w / 2 - spacD2;
				float ph = h / 2 - spacD2;
				
				Render(rand, d, po, wl, new DRect(x , y, pw, ph));
				Render(rand, d, po, wl, new DRect(x , y + ph + spac, pw, ph));
				Render(rand, d, po, wl, new DRect(x + pw + spac , y, pw, ph));
				Render(rand, d, po, wl, new DRect(x + pw + spac, y + ph + spac, pw, ph));
				break;
			}
			case 5:
			case 6:
			{
				// Three columns share the width left after two gaps, so w=600 gives
				// pw=(600-20)/3≈193.3 with columns starting at x, x+203.3 and x+406.7.
				float pw = (w - spac*2) / 3;
				float ph = (h - spac) / 2;
				
				Render(rand, d, po, wl, new DRect(x , y, pw, ph));
				Render(rand, d, po, wl, new DRect(x + pw + spac, y, pw, ph));
				Render(rand, d, po, wl, new DRect(x + pw*2 + spac*2, y, pw, ph));

				Render(rand, d, po, wl, new DRect(x , y + ph + spac, pw, ph));
				Render(rand, d, po, wl, new DRect(x + pw + spac , y + ph + spac, pw, ph));
				Render(rand, d, po, wl, new DRect(x + pw*2 + spac*2, y + ph + spac, pw, ph));
				break;
			}
			case 7:
			case 8:
			case 9:
			{
				float pw = (w - spac*2) / 3;
				float ph = (h - spac*2) / 3;
				
				Render(rand, d, po, wl, new DRect(x , y, pw, ph));
				Render(rand, d, po, wl, new DRect(x + pw + spac, y, pw, ph));
				Render(rand, d, po, wl, new DRect(x + pw*2 + spac*2, y, pw, ph));

				Render(rand, d, po, wl, new DRect(x , y + ph + spac, pw, ph));
				Render(rand, d, po, wl, new DRect(x + pw + spac , y + ph + spac, pw, ph));
				Render(rand, d, po, wl, new DRect(x + pw*2 + spac*2, y + ph + spac, pw, ph));
				
				Render(rand, d, po, wl, new DRect(x , y + ph*2 + spac*2, pw, ph));
				Render(rand, d, po, wl, new DRect(x + pw + spac , y + ph*2 + spac*2, pw, ph));
				Render(rand, d, po, wl, new DRect(x + pw*2 + spac*2, y + ph*2 + spac*2, pw, ph));
				break;
			}
			// A count of 1, or any count not handled above, draws one card filling the whole
			// bounds.
			default:
				Render(rand, d, po, wl, bounds);
				break;
		}
	}
	public static void Render(Random rand, Draw d, PuzzleOptions po, Wordlist wl, DRect bounds)
	{
		// Every colour and font created through r belongs to this card and is released by
		// r.Dispose() at the end.
		DRes r = new DRes(d);
		
		if (bounds.Width < 0 || bounds.Height < 0)
			return;
		
		// Text chosen for each cell (single or multi-line form)
		ArrayList words2use = new ArrayList();
		
		int bingoWidth = 5;
		int bingoHeight = 5;
		
		// Make sure our wordlist has enough words to fill the card.
		int numWords = bingoWidth * bingoHeight;
		// When a free space is shown, it takes one of the 25 cells, so only 24 words are needed.
		if (po.Bingo_FreeSpace_Show) {numWords--;}
		// With no Random, the card is deterministic. It takes the list's last numWords entries in
		// reverse order and pads with empty cells. For example, with 10 words, i=0 reads index 9,
		// i=9 reads index 0, and i=10..23 become "".
		if (rand == null)
		{
			Wordlist wlOrig = wl;
			wl = new Wordlist();
			for (int i = 0; i < numWords; i++)
			{
				int index = wlOrig.getCount() - i - 1;
				
				if (index >= 0)
				{
					WordlistItem wli = wlOrig.get(index);
					wl.Add(i, wli.getWordOriginal(), wli.Clue);
				}
				else
				{
					wl.Add(i, "", "");
				}
			}
		}
		else
		{
			// Any shortfall here is padded with empty words inside GetScrambledBingoWordList.
			wl = GetScrambledBingoWordList(rand, wl, numWords);
		}
		
		if (po.Bingo_FreeSpace_Show)
		{
			// Index 5+5+2=12 is row 2, column 2, the centre of 25 cells. Inserting there shifts
			// later words along, which brings 24 words up to 25.
			wl.Insert(bingoWidth + bingoWidth + bingoWidth / 2, po.Bingo_FreeSpace_Text);
		}
		
		float w = bounds.Width;
		float h = bounds.Height;
		// The shadow offset includes the outline thickness so the shadow shows beyond the border.
		// The card shrinks by that offset so card plus shadow stay within bounds.
		float shadowSize = po.Bingo_Shadow_Size + po.Bingo_Outline_Thickness;
		if (po.Bingo_Shadow_Show)
		{
			w -= shadowSize;
			h -= shadowSize;	
		}
		// These values, one less than the card size, serve as the outer shape's width and height
		// and as the far end of each grid line.
		float wm1 = w - 1;
		float hm1 = h - 1;
		
		float x = bounds.X;
		float y = bounds.Y;
		
		d.PushTransform();
		d.Translate(x, y);
		
		DColor colorBackground = r.CreateColor(255, 255, 255); // - background must always be white
		DColor colorBorder = r.CreateColor(po.Bingo_Outline_Color);
		DColor colorHeader = r.CreateColor(po.Bingo_Header_Color);
		DColor colorWords = r.CreateColor(po.Bingo_Words_Color);
		DColor colorShadow = r.CreateColor(po.Bingo_Shadow_Color);
		
		DFont fontWords = null;
		if (po.Bingo_Words_FontData != null)
		{
			fontWords = r.CreateFont(po.Bingo_Words_FontData);
		}
		else
		{
			fontWords = r.CreateFontDefault();
		}
		
		DFont fontHeader = null;
		if (po.Bingo_Header_FontData != null)
		{
			fontHeader = r.CreateFont(po.Bingo_Header_FontData);
		}
		else
		{
			fontHeader = r.CreateFontDefault();
		}
		
		// Corner radius, used only by the rounded style.
		int roundness = 20;
		
		// Draw background first
		d.SetLineMode(po.Bingo_Outline_Thickness, 1);

		// Rounded Rectangle?
		if ( 0 == po.Bingo_EnBingoStyle )
		{
			// Shadow
			if (po.Bingo_Shadow_Show)
			{
				d.SetColor(colorShadow);
				// The shadow is filled first at the offset, so the white background drawn over it
				// leaves only the lower-right edges showing.
				d.FillRoundRect(shadowSize, shadowSize, wm1, hm1, roundness, roundness);
			}
			
			// A style other than 0 or 1 draws no shadow, background or border, only the grid and
			// text.
			d.SetColor(colorBackground);
			d.FillRoundRect(0, 0, wm1, hm1, roundness, roundness);
			
			d.SetColor(colorBorder);
			d.DrawRoundRect(0, 0, wm1, hm1, roundness, roundness);			
		}
		// Regular old rectangle?
		else if ( 1 == po.Bingo_EnBingoStyle )
		{
			// Shadow
			if (po.Bingo_Shadow_Show)
			{
				d.SetColor(colorShadow);
				d.FillRect(shadowSize, shadowSize, wm1, hm1);
			}

			d.SetColor(colorBackground);
			d.FillRect(0, 0, wm1, hm1);
			
			d.SetColor(colorBorder);
			d.DrawRect(0, 0, wm1, hm1);
		}

		// We always use 5 columns
		int numCols = 5;		
		
		// Second, draw lines
		d.SetWidth(1);
		int numRows = 5;
		// The header adds a sixth row. Rows divide the height evenly, so the header is as tall as
		// a word row.
		if (po.Bingo_Header_IsVisible)
		{
			numRows++;
		}
		for (int i = 1; i < numRows; i++)
		{
			// Only the line under the header uses the outline thickness; every other inner line is
			// one unit wide.
			if (i == 1 && po.Bingo_Header_IsVisible)
				d.SetWidth(po.Bingo_Outline_Thickness);
			else
				d.SetWidth(1);
			
			// Positions are truncated to int. For example, h=600 with 6 rows puts lines at 100,
			// 200, 300, 400 and 500.
			int starty = (int)((float)i / numRows * h);
			d.DrawLine(0, starty, wm1, starty);
		}
		
		numCols = 5;
		for (int i = 1; i < numCols; i++)
		{
			int startx = (int)((float)i / numCols * w);
			d.DrawLine(startx, 0, startx, hm1);
		}
		
		//draw text
		float cellw = w / numCols;
		float cellh = h / numRows;
		
		d.SetColor(colorWords);
		d.SetFont(fontWords);
		
		// Calculate maximumum width of word
		// - this is used so that the words all get drawn at a similar scale
		int maxWordWidth = 0;
		int maxWordHeight = 0;

		// This first pass only measures. It also appends each cell's chosen text to words2use in
		// row-major order, which is the same order the drawing pass reads it back by wordIndex.
		for (int j = 0; j < numRows; j++)
		{
			// Header?
			if (j == 0 && po.Bingo_Header_IsVisible)
				continue;
			
			for (int i = 0; i < numCols; i++)
			{	
				int jp = j;
				if (po.Bingo_Header_IsVisible)
				{
					jp--;
				}
				
				// jp drops the header row, so index 0 is always the first word cell.
				int wordIndex = i + jp*numCols;
				
				String str = GetWord(wl, wordIndex, false);
				
				String str_multiline = GetWord(wl, wordIndex, true);
				
				// Is it center word? Then bold it 
				boolean bold = false;
				// The centre test matches the inserted free space at index 12. With a header,
				// 6/2=3 selects j=3, which is jp=2; without a header, 5/2=2.
				if (numRows / 2 == j && numCols / 2 == i && po.Bingo_FreeSpace_Show)
				{
					// The free-space text replaces whatever word sits here and is split one word
					// per line like the others.
					str = po.Bingo_FreeSpace_Text;
					str_multiline = SplitMultiline(str);
					
					bold = true;
				}
					
				// The bold font is derived from fontWords through r. The plain font is restored
				// after measuring so the next cell is measured unbolded.
				if (bold)
					d.SetFont(r.CreateFontBold(fontWords));
				
				Point pt = d.MeasureText(str);

				float scale = CalcCellScale(cellw, cellh, pt.x, pt.y);
				
				// The forms differ only when the text has more than one token. Whichever fits
				// larger is kept. For example, in a 100×40 cell, a 160×20 single line scales by
				// min(0.625, 2)=0.625, while a 90×40 stack scales by min(1.11, 1)=1.0, so the
				// stack wins.
				if (str_multiline.compareTo(str) != 0)
				{
					// See what the results are for multiline
					Point pt2 = d.MeasureTextMultiline(str_multiline);
					
					float scale2 = CalcCellScale(cellw, cellh, pt2.x, pt2.y);
					
					// Which multiline scale is better?
					if (scale2 > scale)
					{
						pt = pt2;
						words2use.add(str_multiline);
					}
					else
					{
						words2use.add(str);
					}
				}
				else
				{
					words2use.add(str);
				}
				
				// Widths and heights are taken from the chosen forms, so the later shared scale
				// fits every cell as it will actually be drawn.
				if (pt.x > maxWordWidth)
					maxWordWidth = pt.x;

				if (pt.y > maxWordHeight)
					maxWordHeight = pt.y;
			
				if (bold)
					d.SetFont(fontWords);
			}
		}
		
		//draw header text
		if (po.Bingo_Header_IsVisible)
		{
			// Draw header text
			d.PushTransform();
			d.SetFont(fontHeader);
			d.SetColor(colorHeader);

			// Only the first five characters are drawn, one per column, so a longer header is cut
			// off.
			String bingoHeaderText = (po.Bingo_Header + "               "); // padded so short headers still give one character per column
			
			// Calculate a scaling factor using the header words so they all match
			Point pt = d.MeasureText("M");
			float scale = cellw / pt.x;
			float scale2 = cellh / pt.y;
			
			// Which scale is better?
			if (scale2 < scale)
				scale = scale2;
			
			d.Scale(scale);
			
			for (int i = 0; i < numCols; i++)
			{
				int j = 0;
				
				// j stays 0, so every header letter goes in the top row.
				float startx = (float)i / numCols * w;
				float starty = (float)j / numRows * h;
				
				String str = bingoHeaderText;
				
				d.DrawTextCenteredScaled(str.substring(i,i+1), startx, starty, cellw, cellh, scale);
			}
			
			d.PopTransform();
		}

		//draw contents text
		d.PushTransform();
		d.SetFont(fontWords);
		d.SetColor(colorWords);
		
		// Calculate a scaling factor using the word with the largest amount of pixels
		float scale = CalcCellScale(cellw, cellh, maxWordWidth, maxWordHeight);
		d.Scale(scale);
		
		for (int j = 0; j < numRows; j++)
		{
			for (int i = 0; i < numCols; i++)
			{
				float startx = (float)i / numCols * w;
				float starty = (float)j / numRows * h;
				
				// Header?
				if (j == 0 && po.Bingo_Header_IsVisible)
					continue;
				
				int jp = j;
				if (po.Bingo_Header_IsVisible)
				{
					jp--;
				}

				int wordIndex = i + jp*numCols;
				
				// words2use was filled in the same row and column order, so wordIndex picks the
				// text chosen for this cell during measuring.
				String str = (String) words2use.get(wordIndex);
						
				// Is it center word? Then bold it 
				boolean bold = false;
				// words2use already holds the free-space text for this cell, so only boldness is
				// decided here.
				if (numRows / 2 == j && numCols / 2 == i && po.Bingo_FreeSpace_Show)
				{
					bold = true;
				}
					
				if (bold)
					d.SetFont(r.CreateFontBold(fontWords));
				
				d.DrawTextCenteredScaledMultiline(str, startx, starty, cellw, cellh, scale);
				
				if (bold)
					d.SetFont(fontWords);				
			}
		}
		// The first pop ends the scale; the second undoes the translate to the card's corner.
		d.PopTransform();
		
		d.PopTransform();
		d.SetFont(null);
		
		r.Dispose();
	}
	
	/**
	 * Scrambles the Clone of the list rather than the list passed in, then takes the first
	 * wordsNeeded words with their clues dropped. Taking words through GetWord pads a short list
	 * with "", and the second Scramble spreads those blanks across the card. For example, 10 words
	 * and 24 needed give 14 blank cells in random places.
	 */
	public static Wordlist GetScrambledBingoWordList(Random r, Wordlist wlOrig, int wordsNeeded)
	{
		Wordlist wl = new Wordlist();
		
		wlOrig = wlOrig.Clone();
		
		// First scramble the word list
		wlOrig.Scramble(r);
		
		for (int i = 0; i < wordsNeeded; i ++)
		{
			wl.Add(i, GetWord(wlOrig, i, false), "");
		}
		
		// And scramble the set we take
		wl.Scramble(r);
		
		return wl;
	}
	
	public static String GetWord(Wordlist wl, int wordIndex, boolean splitMultiLine)
	{
		String str = "";
		// Any index at or past the end of the list gives an empty word.
		if (wl.List.size() == wordIndex)
		{
			str = "";
		}
		else if (wl.List.size() < wordIndex)
		{
			str = "";
		}
		else
		{
			str = wl.get(wordIndex).getWordOriginal();
		}
		
		if (splitMultiLine)
		{
			str = SplitMultiline(str);
		}
		
		return str;
	}
	
	/**
	 * Splits on whitespace and joins the tokens with newlines, so "big red dog" becomes three
	 * lines and a blank or empty string becomes "".
	 */
	public static String SplitMultiline(String str)
	{
		StringTokenizer st = new StringTokenizer(str);
		
		str = "";
		boolean first = true;
		while (st.hasMoreTokens())
		{
			if (!first)
				str += "\n";
			str += st.nextToken();
			first = false;
		}
		
		return str;
	}
	
	/**
	 * Takes the smaller of the two ratios so the object fits both ways. For example, a 100×50 cell
	 * and a 200×20 word give 0.5 and 2.5, so 0.5. A zero width or height gives a float infinity
	 * for that ratio, and the other ratio is then chosen.
	 */
	public static float CalcCellScale(float cellw, float cellh, float objw, float objh)
	{
		// Calculate a scaling factor using the word with the largest amount of pixels
		float scale = cellw / objw;
		float scale2 = cellh / objh;
		
		// Which scale is better?
		if (scale2 < scale)
			scale = scale2;
		
		return scale;
	}
	
	/**
	 * Draws a preview card at the GC origin from a fixed 25-word sample. It always has a "BINGO"
	 * header row and no free-space text, and an image sits in one cell. The SWT Colors and
	 * Transforms made here are disposed before returning.
	 */
	public static void Render(GC gc, Device d, PuzzleOptions po, int w, int h)
	{
		int wm1 = w - 1;
		int hm1 = h - 1;
		
		// All 25 cells read list positions i+(j-1)*5, which are 0 to 24.
		Wordlist wl = new Wordlist();
		
		wl.Add(1, "Rousillon.", "1");
		wl.Add(2, "The", "2");
		wl.Add(3, "COUNT'S", "3");
		wl.Add(4, "palace", "4");
		wl.Add(5, "Enter", "5");
		wl.Add(6, "BERTRAM,", "6");
		wl.Add(7, "the", "7");
		wl.Add(8, "COUNTESS", "8");
		wl.Add(9, "OFff", "9");
		wl.Add(10, "ROUSILLON,", "10");
		wl.Add(11, "HELENA,", "11");
		wl.Add(12, "and", "12");
		wl.Add(13, "LAFEU,", "13");
		wl.Add(14, "all", "14");
		wl.Add(15, "innn", "15");
		wl.Add(16, "black", "16");
		wl.Add(17, "COUNTESS.", "17");
		wl.Add(18, "Innn", "18");
		wl.Add(19, "delivering", "19");
		wl.Add(20, "myyy", "20");
		wl.Add(21, "son", "21");
		wl.Add(22, "from", "22");
		wl.Add(23, "meeee,", "23");
		wl.Add(24, "Iiiii", "24");
		wl.Add(25, "bury", "25");
		
		Color colorBackground = new Color(d, 255, 255, 255);
		Color colorBorder = new Color(d, po.Bingo_Outline_Color);
		Color colorHeader = new Color(d, po.Bingo_Header_Color);
		Color colorWords = new Color(d, po.Bingo_Words_Color);

		Font fontWords = null;

		Font fontHeader = null;
		
		int x = 0;
		int y = 0;
		int roundness = 20;
		
		// Draw background first
		gc.setLineWidth(po.Bingo_Outline_Thickness);

		// Rounded Rectangle?
		if ( 0 == po.Bingo_EnBingoStyle )
		{
			gc.setBackground(colorBackground);
			gc.fillRoundRectangle(x, y, wm1, hm1, roundness, roundness);
			
			gc.setForeground(colorBorder);
			gc.drawRoundRectangle(x, y, wm1, hm1, roundness, roundness);			
		}
		// Regular old rectangle?
		else if ( 1 == po.Bingo_EnBingoStyle )
		{
			gc.setBackground(colorBackground);
			gc.fillRectangle(x, y, wm1, hm1);
			
			gc.setForeground(colorBorder);
			gc.drawRectangle(x, y, wm1, hm1);
		}
		
		// Second, draw the grid lines
		int numRows = 6;
		gc.setLineWidth(1);
		for (int i = 1; i < numRows; i++)
		{
			// The line under the header is drawn at the outline thickness.
			if (i == 1)
				gc.setLineWidth(po.Bingo_Outline_Thickness);
			else
				gc.setLineWidth(1);
			
			int starty = (int)((float)i / numRows * h);
			gc.drawLine(x, starty, wm1, starty);
		}
		
		int numCols = 5;
		for (int i = 1; i < numCols; i++)
		{
			int startx = (int)((float)i / numCols * w);
			gc.drawLine(startx, y, startx, hm1);
		}
		
		//draw text
		
		gc.setForeground(colorWords);
		gc.setFont(fontWords);
		
		// Calculate maximumum width of word
		// - this is used so that the words all get drawn at a similar scale
		int maxWordWidth = 0;
		int maxWordHeight = 0;

		// All 25 words are measured, including the one whose cell shows the image instead.
		for (int j = 0; j < numRows; j++)
		{
			for (int i = 0; i < numCols; i++)
			{
				// Header?
				if (j == 0)
				{
					continue;
				}
				else
				{
					String str = wl.get(i + (j-1)*numCols).getWordOriginal(); 
					// DRAW_DELIMITER honours line breaks in the measured text, and
					// DRAW_TRANSPARENT leaves the area behind the text unfilled.
					int strFlags = SWT.DRAW_DELIMITER | SWT.DRAW_TRANSPARENT;
					Point pt = gc.textExtent(str, strFlags);
					if (pt.x > maxWordWidth)
						maxWordWidth = pt.x;
					if (pt.y > maxWordHeight)
						maxWordHeight = pt.y;
				}
			}
		}
		
		//draw header text
		float cellw = (float) w / numCols;
		float cellh = (float) h / numRows;
		
		gc.setFont(fontHeader);
		gc.setForeground(colorHeader);
		
		// Both Transforms start as copies of the GC's current transform. transNew gets the scale
		// and transOrig restores the GC afterwards.
		Transform transOrig = new Transform(d);
		Transform transNew = new Transform(d);
		
		gc.getTransform(transOrig);
		gc.getTransform(transNew);
		
		int strFlags = SWT.DRAW_DELIMITER | SWT.DRAW_TRANSPARENT;
		// "B" sets one scale for all five header letters.
		Point pt = gc.textExtent("B", strFlags);
		
		float scale = cellw / pt.x;
		float scale2 = cellh / pt.y;
		
		// Which scale is better?
		if (scale2 < scale)
			scale = scale2;
		
		transNew.scale(scale, scale);
		gc.setTransform(transNew);
		
		for (int i = 0; i < numCols; i++)
		{
			int j = 0;
			
			float startx = (float)i / numCols * w;
			float starty = (float)j / numRows * h;
			
			String str = "BINGO";
			
			// The scaled transform multiplies coordinates, so the helper divides the cell by scale
			// to land back in the unscaled cell.
			DrawCenteredScaledText(gc, str.substring(i,i+1), (int)startx, (int)starty, (int)cellw, (int)cellh, scale);
		}
		
		gc.setTransform(transOrig);
		transOrig.dispose();
		transNew.dispose();
		
		//draw contents text
		
		gc.setFont(fontWords);
		gc.setForeground(colorWords);
		
		transOrig = new Transform(d);
		transNew = new Transform(d);
		
		gc.getTransform(transOrig);
		gc.getTransform(transNew);

		// Calculate a scaling factor using the word with the largest amount of pixels
		scale = cellw / maxWordWidth;
		scale2 = cellh / maxWordHeight;
		
		// Which scale is better?
		if (scale2 < scale)
			scale = scale2;
		
		transNew.scale(scale, scale);
		gc.setTransform(transNew);
		
		for (int j = 1; j < numRows; j++)
		{
			for (int i = 0; i < numCols; i++)
			{
				float startx = (float)i / numCols * w;
				float starty = (float)j / numRows * h;

				// The middle column of the first word row shows an image in place of its word.
				if (1 == j && 2 == i)
				{
					Image img = SWTResourceManager.getImage(UserToolbar.class, "/Images/three.png");
					
					DrawCenteredScaledImage(gc, img, startx, starty, cellw, cellh, scale);
					
					continue;
				}
				
				String str = wl.get(i + (j-1)*numCols).getWordOriginal();
				
				DrawCenteredScaledText(gc, str, startx, starty, cellw, cellh, scale);
			}
		}
		
		gc.setTransform(transOrig);
		transOrig.dispose();
		transNew.dispose();
		
		colorBackground.dispose();
		colorBorder.dispose();
		colorHeader.dispose();
		colorWords.dispose();
		
		if (fontWords != null)
			fontWords.dispose();
		
		if (fontHeader != null)
			fontHeader.dispose();
		
		gc.setFont(null);
	}
	
	/**
	 * Centres with integer halving. For example, text 37 wide in a 100-wide cell starts at x+31.
	 */
	public static void DrawCenteredText(GC gc, String str, int x, int y, int w, int h)
	{
		int strFlags = SWT.DRAW_DELIMITER | SWT.DRAW_TRANSPARENT;
		Point pt = gc.textExtent(str, strFlags);
		
		gc.drawText(str,
			x + (w - pt.x) / 2,
			y + (h - pt.y) / 2,
			strFlags);
	}
	
	public static void DrawCenteredScaledText(GC gc, String str, float x, float y, float w, float h, float scale)
	{
		// Converts the cell into the scaled coordinate space. At scale 2, a cell at x=100 that is
		// 50 wide is passed as 50 and 25, and the transform doubles them back.
		DrawCenteredText(gc, str, (int)(x/scale), (int)(y/scale), (int)(w/scale), (int)(h/scale));
	}
	
	// NOTE: This scaling function assume x & y have the origin translated already 
	public static void DrawCenteredScaledImage(GC gc, Image image, float x, float y, float w, float h, float scale)
	{
		// The image's own fit factor is the smaller of its two ratios, which keeps its aspect
		// ratio. For example, a 64×32 image in a 100×40 cell gives 1.5625 and 1.25, so it is drawn
		// 80×40 starting 10 in from the left.
		Rectangle imageBounds = image.getBounds();

		float scX = w / imageBounds.width;
		float scY = h / imageBounds.height;
		
		float effectiveScale = scX;
		if (scY < effectiveScale)
		{
			effectiveScale = scY;
		}
		
		float imgW = effectiveScale * imageBounds.width;
		float imgH = effectiveScale * imageBounds.height;

		// The offset and size are divided by scale because the GC transform multiplies them again
		// when drawing.
		gc.drawImage(
				image, 0, 0,
				imageBounds.width, imageBounds.height,
				(int) ((x + (w - imgW) / 2) / scale),
				(int) ((y + (h - imgH) / 2) / scale),
				(int) (imgW/scale),
				(int) (imgH/scale));
	}
}
