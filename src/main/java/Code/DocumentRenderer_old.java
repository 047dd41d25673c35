/*
 * Lays out and draws a printable puzzle document page by page: an optional page of missing words,
 * an optional trial notice page, a header with name and date lines, a title, the puzzle drawn by
 * CrosswordRenderer_old, and then either crossword clues and a word bank or word search directions
 * and a word list. Render tracks one running y coordinate per page. Each block is measured with
 * renderWrappedText before or while it is drawn. NewPage resets y to 0, advances pagenum and sets
 * the shared render flag, which decides whether the new page is actually drawn. On screen, pages
 * are stacked by translating the graphics down one page height; in print mode only the page
 * matching pageToPrint draws, while every page is still laid out so the page breaks stay the same.
 * Render returns the page count.
 */
package Code;

import CodeCommon.Grid;
import CodeCommon.PuzzleOptions;
import CodeCommon.StringSortIgnoreCase;
import CodeCommon.Wordlist;
import CodeCommon.WordlistItem;

import Main.StaticSettings;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedString;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class DocumentRenderer_old
{
	/**
	 * Options and graphics of the current Render call. NewPage, RenderDocumentOutline,
	 * AddAcrossDownHeader and renderWrappedText read them, so they only hold meaningful values
	 * after Render has set them.
	 */
	PuzzleOptions puzzleOptions;
	DocumentOptions documentOptions;
	Graphics2D g2d;
	
	/**
	 * Formats today's date as the full weekday, month name, day and four-digit year, for the
	 * optional date in the header.
	 */
	public static String GetCurrentDate()
	{
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM d, yyyy");
		return sdf.format(new Date());
	}

	/**
	 * Body text, title, and clue and word bank heading fonts, shared by all blocks.
	 */
	Font font = new Font("Sans Serif", Font.PLAIN, 12);
	Font fontTitle = new Font("Sans Serif", Font.BOLD, 22);
	Font fontCluesHeader = new Font("Sans Serif", Font.BOLD, 12);
				
	/**
	 * Index of the current page. Render starts it at -1 so that the first NewPage makes it 0.
	 */
	int pagenum = 0;	
	/**
	 * hasg records whether a Graphics2D was supplied. render is recomputed by every NewPage and
	 * gates all drawing, so text and lines only appear on pages that should be drawn.
	 */
	boolean hasg;
	boolean render;
	/**
	 * print and page2print select print mode, where only the page whose index equals page2print is
	 * drawn.
	 */
	boolean print;
	int page2print;
	/**
	 * maxWidth is the usable width between the margins. disclaimerWidth also subtracts the right
	 * margin and is used for notices, word banks and directions.
	 */
	int maxWidth;
	int disclaimerWidth;

	/**
	 * Screen rendering: forwards with print mode off and page 0, so every page is drawn and the
	 * pages are stacked vertically.
	 */
	public int Render(boolean renderTrial, DocumentOptions docOptions, PuzzleOptions puzzleOpts, Graphics2D graphics, boolean showDocumentOutline, boolean showSolution, double scale) 
	{
		return Render(renderTrial, docOptions, puzzleOpts, graphics, showDocumentOutline, showSolution, false, 0, scale);
	}

	/**
	 * printPageLastY and totalY add up the y reached at each page break, and printPageLastY counts
	 * only drawn pages. lastY keeps the y where the last content ended.
	 */
	int printPageLastY = 0;
	int lastY = 0;
	int totalY = 0;
	/**
	 * Counts calls to NewPage, including the closing call Render makes after all content.
	 */
	int numPagesFullyRendered = 0;
	
	/**
	 * Puzzle data copied from Model.V at the start of Render, taken from either the trial set or
	 * the regular set.
	 */
	CrosswordGenerator crossword;
	Grid grid;
	Wordlist wordlist;
	ArrayList cluesAcross;
	ArrayList cluesDown;
	int crosswordFontSize = 0;

	/**
	 * Runs the full layout once. pageToPrint is compared in NewPage against the zero-based page
	 * index.
	 */
	public int Render(boolean renderTrial, DocumentOptions docOptions, PuzzleOptions puzzleOpts, Graphics2D graphics, boolean showDocumentOutline, boolean showSolution, boolean printMode, int pageToPrint, double scale) 
	{
		print = printMode;
		page2print = pageToPrint;

		documentOptions = docOptions;
		puzzleOptions = puzzleOpts;
		g2d = graphics;
		
		// Counters are reset so that repeated calls on the same renderer start fresh.
		totalY = 0;
		numPagesFullyRendered = 0;
		printPageLastY = 0;
		
		if (renderTrial)
		{
			crossword = Model.V.crosswordTrial;
			grid = Model.V.gridTrial;
			wordlist = Model.V.wordlistTrial;
			cluesAcross = Model.V.cluesAcrossTrial;
			cluesDown = Model.V.cluesDownTrial;
		}
		else
		{
			crossword = Model.V.crossword;
			grid = Model.V.grid;
			wordlist = Model.V.wordlist;
			cluesAcross = Model.V.cluesAcross;
			cluesDown = Model.V.cluesDown;
		}
		
		// Must be set before the first NewPage, which reads it to decide the render flag.
		hasg = (graphics != null);
		
		if (graphics != null)
		{
			graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			
			// Scaling is applied before the margin translation, so margins and all coordinates
			// below are in unscaled document units; with scale 0.5 and marginLeft 36, the origin
			// moves 18 device units.
			graphics.scale(scale, scale);
			graphics.translate(docOptions.marginLeft, docOptions.marginTop);
		}
		
		maxWidth = (int) docOptions.GetUsableWidth();
		disclaimerWidth = maxWidth - (int) docOptions.marginRight;
		
		// NewPage increments before use, so -1 makes the first page index 0, and the page-height
		// translation is skipped for page 0.
		pagenum = -1;
		totalY = 0;
		int x = 0;
		int y = 0;
		
		// Starting the first page sets the render flag before anything is drawn, and draws the
		// first page outline when one is requested.
		y = NewPage(showDocumentOutline, y);

		// The header is split into a left text column of the usable width minus 220 and a right
		// column that starts there; a usable width of 560 gives a 340-wide left column and a
		// 200-wide right column beginning at x=340.
		int breakHeaders2 = 200;
		int breakHeaders = (int) docOptions.GetUsableWidth() - breakHeaders2 - 20;
					
		// When the grid reports words that did not fit, a whole page lists them with their clues
		// ahead of the puzzle page.
		if (grid.WordsMissing.size() > 0)
		{
			y += renderWrappedText(fontTitle, x, y, maxWidth, "Sorry, but not all words fit.");
			
			y += 10;
			y += renderWrappedText(font, x, y, maxWidth, "WARNING: " + grid.WordsMissingNum + " words couldn't fit in the puzzle!");
			y += renderWrappedText(font, x, y, maxWidth, "To try again, press the regenerate button.");
			y += renderWrappedText(font, x, y, maxWidth, "Please try changing the puzzle size.");
			y += renderWrappedText(font, x, y, maxWidth, "You may have to remove some words or reduce the length of words for the puzzle to fit.");
			y += 20;
			
			y += renderWrappedText(font, x, y, maxWidth, "Missing words:");	
			for (WordlistItem missing : grid.WordsMissing)
			{
				String line = missing.getWordOriginal();
				// The clue is appended only when it is non-empty.
				if (missing.Clue.length() > 0) line += " - " + missing.Clue;
				y += renderWrappedText(font, x, y, maxWidth, line);
			}
			y += 20;
			y += renderWrappedText(font, x, y, maxWidth, "See the next page for the puzzle that was generated.");	
			
			y = NewPage(showDocumentOutline, y);
		}			
		
		// Trial rendering adds a full notice page ahead of the puzzle, worded for either a
		// crossword or a word search.
		if (renderTrial)
		{
			if (Model.V.IsCrossword())
			{
				y += renderWrappedText(font, x, y, disclaimerWidth, "Only the first 5 words of the crossword can be printed in the free trial of Super Crossword Creator. When you purchase the full version, this message will not appear and you can print crosswords with up to 100 words.");					
				y += 12;
				y += renderWrappedText(font, x, y, disclaimerWidth, "Purchase today to get these benefits:");	
				y += 3;
				y += renderWrappedText(font, x, y, disclaimerWidth, " - Make and print large crosswords");	
				y += 3;
				y += renderWrappedText(font, x, y, disclaimerWidth, " - Great customer support");	
				y += 3;
				y += renderWrappedText(font, x, y, disclaimerWidth, " - Risk free, 90-day money back guarantee");	
				y += 12;
				y += renderWrappedText(font, x, y, disclaimerWidth, "Visit http://www.puzzle-shop-one.example to order your copy. Your order is completely secure and there's no waiting - you'll get the full version immediately after purchasing.");					
			}
			else
			{
				y += renderWrappedText(font, x, y, disclaimerWidth, "Only the first 5 words of the word search can be printed in the free trial of Super Word Search Maker. When you purchase the full version, this message will not appear.");					
				y += 12;
				y += renderWrappedText(font, x, y, disclaimerWidth, "Purchase today to get these benefits:");	
				y += 3;
				y += renderWrappedText(font, x, y, disclaimerWidth, " - Make and print large word searches");	
				y += 3;
				y += renderWrappedText(font, x, y, disclaimerWidth, " - Great customer support");	
				y += 3;
				y += renderWrappedText(font, x, y, disclaimerWidth, " - Risk free, 90-day money back guarantee");	
				y += 12;
				y += renderWrappedText(font, x, y, disclaimerWidth, "Visit http://www.puzzle-shop-two.example to order your copy. Your order is completely secure and there's no waiting - you'll get the full version immediately after purchasing.");					
			}			
			y = NewPage(showDocumentOutline, y);
		}
		
		// The left header text and the right-hand name and date column both start at yStart.
		// Afterwards y becomes the lower of the two bottoms.
		int yStart = y;
		
		// header text on the left, name/date lines on the right
		if (puzzleOpts.Common_Header_SimpleText.length() > 0)
		{
			y += 5;
			y += renderWrappedText(font, x, y, breakHeaders, puzzleOpts.Common_Header_SimpleText);
		}
		
		int yPos = yStart;
		yPos += 5;
		if (puzzleOpts.Common_Header_ShowNameLine)
		{
			// The label is right-aligned within a 50-wide box at the start of the right column.
			// The rule then runs from 49 past the column start to the right edge of the usable
			// area, 2 units above the bottom of the label's line.
			yPos += renderWrappedText(font, x+ breakHeaders, yPos, breakHeaders2 - 150, "Name: ", false, true);
			// These lines are drawn directly, so they need the same render check that
			// renderWrappedText applies to its own drawing.
			if (render)
			{
				int startx = x+breakHeaders + 49;
				graphics.drawLine(startx, yPos - 2, x + (int) docOptions.GetUsableWidth(), yPos - 2);
			}
			yPos += 5;
		}
		if (puzzleOpts.Common_Header_ShowDateLine)
		{
			yPos += renderWrappedText(font, x + breakHeaders, yPos, breakHeaders2 - 150, "   Date: ", false, true);
			if (render)
			{
				int startx = x+breakHeaders + 49;
				graphics.drawLine(startx, yPos - 2, x + (int) docOptions.GetUsableWidth(), yPos - 2);
			}
			yPos += 5;
		}

		if (puzzleOpts.Common_Header_ShowTodaysDate)
		{
			String today = GetCurrentDate();
			// The date is right-aligned across the full 200-wide right column, so it ends at the
			// usable width minus 20.
			yPos += renderWrappedText(font, x + breakHeaders, yPos, breakHeaders2, today, false, true);
		}
		if (yPos > y) y = yPos;
		
		y += 2;
		
		// document title
		if (puzzleOpts.Common_Title_Text.length() > 0)
		{
			y += renderWrappedText(fontTitle, x, y, maxWidth, puzzleOpts.Common_Title_Text);
		}

		y += 12;
		
		// =======================================================================
		// ============================ render puzzle ============================
		// =======================================================================
		CrosswordRenderer_old renderer = new CrosswordRenderer_old();
		
		// Width and height come from the puzzle renderer for the same data set, trial or not. The
		// height is reserved even on pages that are not drawn, so later blocks land in the same
		// place in print mode.
		int crosswordWidth = renderer.getWidth(renderTrial);
		int crosswordHeight = renderer.getHeight(renderTrial);
		
		// center the puzzle horizontally
		x = (int) (docOptions.GetUsableWidth() - crosswordWidth) / 2;
		
		if (render) 
		{
			 // The puzzle is drawn at the centered x and the running y, below the title.
			 renderer.Render(renderTrial, graphics, x, y, puzzleOpts.Crossword_EnTheme, showSolution);
		}
		
		y += crosswordHeight + 20;
		x = 0;
				
		// =======================================================================
		// =============================== clues =================================
		// =======================================================================
		
		if (showSolution == false && Model.V.IsCrossword())
		{
			// Clues and the word bank appear only in the question view of a crossword; the
			// solution view shows the grid alone.
			y = RenderClues(y, docOptions, showDocumentOutline);

			if (puzzleOptions.Crossword_ShowWordBank)
			{
				y = RenderCrosswordWordBank(y, docOptions, showDocumentOutline);
			}
		}		
		
		// =======================================================================
		// =============================== word search ===========================
		// =======================================================================
		
		if ((showSolution && printMode) == false && Model.V.IsWordsearch())
		{
			// Moves the word search block up by 10, taking back half of the 20 gap added after the
			// puzzle.
			y -= 10;
			
			// Directions and the word list move to their own page when the options ask for clues
			// on a separate page or the puzzle fills a full page.
			if (puzzleOptions.Crossword_ShowCluesOnSeparatePage || puzzleOptions.EnPageFill == PuzzleOptions.PageFill_FullPage)
			{
				y = NewPage(showDocumentOutline, y);
			}
				
			
			if (puzzleOpts.WordSearch_ShowDirections)
			{
				y += 5;
				y = RenderWordsearchDirections(12, y, docOptions, puzzleOpts, showDocumentOutline);
			}
			// The word list font follows the puzzle renderer's font size, which the method raises
			// to at least 12.
			y = RenderWordSearchWordBank(renderer.FontSize, wordlist, y, docOptions, puzzleOpts, showDocumentOutline);
		}		
		
		// The closing NewPage adds the last y to the totals. Its lastPage flag stops it from
		// drawing an outline for a page that has no content.
		lastY = y;
		y = NewPage(showDocumentOutline, y, true);

		// The closing NewPage moved pagenum one past the last used page. Undoing that and adding 1
		// gives the count: a document that never broke a page ends with pagenum 1, drops to 0, and
		// returns 1.
		pagenum--;
		
		return pagenum + 1;
	}
	
	/**
	 * Lays out the sorted word list in a grid of columns, row by row, and starts a new page when a
	 * row no longer fits.
	 */
	private int RenderWordSearchWordBank(int fontSize, Wordlist wordList, int y, DocumentOptions docOptions, PuzzleOptions puzzleOpts, boolean showDocumentOutline)
	{
		if (fontSize < 12) fontSize = 12;

		Font wordFont = new Font("Sans Serif", Font.PLAIN, fontSize);
		
		int size = wordList.List.size();
		String[] words = new String[size];
		
		for (int i = 0; i < size; i++)
		{
			WordlistItem item = (WordlistItem) wordList.List.get(i);
			words[i] = item.getWordOriginal();
		}
		
		// Sorted case-insensitively so the order matches GetWordBank.
		Arrays.sort(words, new StringSortIgnoreCase());
		
		int x = 0;
		int numColumns = 3;
		
		// Jumbo uses two columns instead of three.
		if (puzzleOpts.Size == PuzzleOptions.Size_Jumbo)
		{
			numColumns = 2;
		}
		
		int margin = 15;
		// Columns share the usable width with a margin of 15 before, between and after them; a
		// usable width of 560 with 3 columns gives (560 - 60) / 3 = 166, placing the columns at x
		// = 15, 196 and 377.
		int clueWidth = (int) ((docOptions.GetUsableWidth() - (margin * (numColumns + 1))) / numColumns);
		
		// Caps the loop at 1000 passes and logs a message if the cap is reached, for example when
		// a word never fits even on a fresh page.
		int count = 1000;
		int iColumn = 0;
		int lineHeight = 0;
		for (int iWord = 0; iWord < size; /*****/)
		{
			count--;
			if (count < 0)
			{
				Logger.log("Word search word bank infinite loop.");
				break;
			}
			
			String word = words[iWord];
			x = margin + iColumn * (clueWidth + margin);
			
			// Measured first without drawing, so a word that would cross the bottom of the page is
			// not drawn.
			int textHeight = renderWrappedText(wordFont, x, y, clueWidth, word, true);
			
			// A word that doesn't fit leaves its cell empty and moves on to the next column. iWord
			// is not advanced, so the same word is tried again in the next cell or on the next
			// page.
			if (y + textHeight > docOptions.GetUsableHeight())
			{
				if (iColumn != numColumns) // increase column
				{
					iColumn++;
				}
			}
			else
			{
				textHeight = renderWrappedText(wordFont, x, y, clueWidth, word, false);
				if (textHeight > lineHeight) lineHeight = textHeight;
				iWord++;
				iColumn++;
			}
			
			// y is advanced by the tallest word in a row only once the row is full.
			if (iColumn < numColumns) continue; // row not full yet
			
			y += lineHeight;
			
			// A lineHeight of 0 means no word in the row fit, so a fresh page is started instead
			// of repeating an empty row.
			if (y > docOptions.GetUsableHeight() || lineHeight == 0) // if ran out of room or nothing fit on this line
			{
				y = NewPage(showDocumentOutline, y);
			}
			
			iColumn = 0;
			lineHeight = 0;
		}
		
		return y;
	}

	/**
	 * Lays out across clues in the left column and down clues in the right, with each column
	 * keeping its own y, and afterwards reports any clue drawn zero times or more than once.
	 */
	private int RenderClues(int y, DocumentOptions docOptions, boolean showDocumentOutline) 
	{
		if (puzzleOptions.Crossword_ShowCluesOnSeparatePage)
		{
			y = NewPage(showDocumentOutline, y);
		}
		
		y = AddAcrossDownHeader(showDocumentOutline, y);
		
		int x = 0;
		int iAcross = 0;
		int iDown = 0;
		// Each column gets half the usable width minus half the separation; a usable width of 560
		// and a separation of 20 give 270, so the down column starts at 270 + 20 = 290, which
		// matches the Down header at 280 + 10.
		int clueWidth = (int)((docOptions.GetUsableWidth() / 2) - (docOptions.clueSeparation / 2.0));
		int yAcross = y;
		int yDown = y;
		
		// Print counters are reset so that the check after the loop reflects only this layout.
		for (int i=0; i<cluesAcross.size(); i++)
		{
			ClueEntry entry = (ClueEntry) cluesAcross.get(i);
			entry.Diag_TimesPrinted = 0;
		}
		for (int i=0; i<cluesDown.size(); i++)
		{
			ClueEntry entry = (ClueEntry) cluesDown.get(i);
			entry.Diag_TimesPrinted = 0;
		}
		
		int passes = 0;
		// Each pass takes the next unprinted clue of each column and measures both. It then either
		// starts a new page or draws the clues that fit.
		while (true)
		{
			passes++;
			if (passes > 1000)
			{
				System.out.println("Couldn't render all clues!!! Erk!");
				break;
			}
			
			ClueEntry clueAcross = null;
			ClueEntry clueDown = null;
			
			int acrossH = 0;
			int downH = 0;
			int clueHmargin = 20;
			int clueVmargin = 5;
			int needNewPage = 0;
			int stillMoreClues = 0;
			boolean acrossDone = false;
			boolean downDone = false;
			boolean acrossNeedsNewPage = false;
			boolean downNeedsNewPage = false;
			
			if (iAcross < cluesAcross.size())
			{
				clueAcross = (ClueEntry) cluesAcross.get(iAcross);
				// A clue's height is the taller of its number, placed at the column start, and its
				// text, indented by clueHmargin.
				acrossH = renderWrappedText(font, x, yAcross, clueWidth, "" + clueAcross.Number, true);
				int acrossClueH = renderWrappedText(font, x + clueHmargin, yAcross, clueWidth - clueHmargin, clueAcross.Clue, true);
				
				if (acrossClueH > acrossH) acrossH = acrossClueH;
				
				if (acrossH + yAcross > docOptions.GetUsableHeight()) 
				{
					needNewPage += 1;
					acrossNeedsNewPage = true;
				}
				
				stillMoreClues += 1;
			}
			else
			{
				acrossDone = true;
			}				
			
			if (iDown < cluesDown.size())
			{
				clueDown = (ClueEntry) cluesDown.get(iDown);
				downH = renderWrappedText(font, x + clueWidth + (int) docOptions.clueSeparation, yDown, clueWidth, "" + clueDown.Number, true);
				int downClueH = renderWrappedText(font, x + clueHmargin + clueWidth + (int) docOptions.clueSeparation, yDown, clueWidth - clueHmargin, clueDown.Clue, true);
				
				if (downClueH > downH) downH = downClueH;	

				if (downH + yDown > docOptions.GetUsableHeight()) 
				{
					needNewPage += 1;
					downNeedsNewPage = true;
				}
				
				stillMoreClues += 1;
			}
			else
			{
				downDone = true;
			}
			
			{				
				if (stillMoreClues == 0) break;
				
				// A new page starts when both columns are blocked, or when one is blocked and the
				// other has no clues left. If only one column is blocked and the other still has
				// clues, the other keeps filling this page while the blocked clue waits.
				if (needNewPage == 2 || (needNewPage == 1 && (acrossDone || downDone)))
				{
					y = NewPage(showDocumentOutline, y);
					y = AddAcrossDownHeader(showDocumentOutline, y);
					yAcross = y;
					yDown = y;
				}
				else
				{										
					 // render across and down clues next to each other
					
					if (clueAcross != null && acrossNeedsNewPage == false)
					{
						ClueEntry entry = clueAcross;
						
						int yPrint = yAcross;
						int printX = x;
						
							renderWrappedText(font, x, yPrint, clueWidth, "" + entry.Number, false);
							renderWrappedText(font, x + clueHmargin, yPrint, clueWidth - clueHmargin, entry.Clue, false);
						
						// The index advances only after the clue is drawn, so a blocked clue is
						// tried again on the next pass.
						yAcross += acrossH + clueVmargin;

						clueAcross.Diag_TimesPrinted ++;
						iAcross += 1;			
						
						System.out.println(" printed across " + entry.Number + " @ " + printX + "," + yPrint + "  m=" + downH);
					}
					
					if (clueDown != null && downNeedsNewPage == false)
					{					
						ClueEntry entry = clueDown;
						int yPrint = yDown;
						int printX = x + clueWidth + (int) docOptions.clueSeparation; 

							renderWrappedText(font, printX, yPrint, clueWidth, "" + entry.Number, false);
						
							renderWrappedText(font, x + clueHmargin + clueWidth + (int) docOptions.clueSeparation, yPrint, clueWidth - clueHmargin, entry.Clue, false);
						
						yDown += downH + clueVmargin;
						
						clueDown.Diag_TimesPrinted ++;
						iDown += 1;
						
						System.out.println(" printed down " + entry.Number + " @ " + printX + "," + yPrint + "  m=" + downH);
					}
				}			
			}
			
			// y follows the deeper of the two columns, so content after the clues starts below
			// both.
			y = yAcross;
			if (yDown > y) y = yDown;
			
		}	
		
		// Each clue should now have been drawn exactly once; any other count is reported on
		// standard output.
		System.out.println("Checking clues for printing errors " + ++Diag_CheckTime);
		
		for (int i=0; i<cluesAcross.size(); i++)
		{
			ClueEntry entry = (ClueEntry) cluesAcross.get(i);
			if (entry.Diag_TimesPrinted == 0)
			{
				System.out.println("ERROR! Didnt print " + entry.Number + " " + "ACRO");
			}
			if (1 <  entry.Diag_TimesPrinted)
			{
				System.out.println("ERROR! print mult " + entry.Number + " " + "ACRO");
			}				
		}
		for (int i=0; i<cluesDown.size(); i++)
		{
			ClueEntry entry = (ClueEntry) cluesDown.get(i);
			if (entry.Diag_TimesPrinted == 0)
			{
				System.out.println("ERROR! Didnt print " + entry.Number + " " + "DOWN");
			}
			if (1 <  entry.Diag_TimesPrinted)
			{
				System.out.println("ERROR! print mult " + entry.Number + " " + "DOWN");
			}				
		}			
		
		return  y;
	}

	/**
	 * Incremented once per clue check to number the diagnostic messages.
	 */
	private static int Diag_CheckTime = 0;

	/**
	 * Builds a comma-separated list of the original words, sorted case-insensitively. An empty
	 * word list gives an empty string.
	 */
	public static String GetWordBank(Wordlist wordList)
	{
		int size = wordList.List.size();
		String[] words = new String[size];
		
		for (int i = 0; i < size; i++)
		{
			WordlistItem item = (WordlistItem) wordList.List.get(i);
			words[i] = item.getWordOriginal();
		}
		
		Arrays.sort(words, new StringSortIgnoreCase());
		
		String bank = "";
		for (int i=0; i<words.length; i++)
		{
			if (i > 0) bank += ", ";
			bank += words[i];
		}
		
		return bank;
	}

	/**
	 * Measures the heading and the word bank first. If together they would run below the usable
	 * height, both move to a new page, so the heading and the list stay together.
	 */
	private int RenderCrosswordWordBank(int y, DocumentOptions docOptions, boolean showDocumentOutline) 
	{
		y += 20;
		int x = 0;

		String bankText = GetWordBank(wordlist);
		
		// measure first; start a new page if the bank doesn't fit
		int yPos = y;
		yPos += renderWrappedText(fontCluesHeader, x, yPos, disclaimerWidth, "Possible Answers:", true);
		yPos += renderWrappedText(font, x, yPos, disclaimerWidth, bankText, true);
		
		if (yPos > docOptions.GetUsableHeight()) 
		{
			y = NewPage(showDocumentOutline, y);
		}
				
		y += renderWrappedText(fontCluesHeader, x, y, disclaimerWidth, "Possible Answers:");	
		y += renderWrappedText(font, x, y, disclaimerWidth, bankText);
		
		return y;
	}

	/**
	 * Picks a sentence describing the allowed across, down, diagonal and backwards options, then
	 * draws it, starting a new page first if it would not fit.
	 */
	private int RenderWordsearchDirections(int fontSize, int y, DocumentOptions docOptions, PuzzleOptions puzzleOpts, boolean showDocumentOutline) 
	{
		// setup style
		if (fontSize < 12) fontSize = 12;
		// The font size is clamped to the range 12 to 14.
		if (fontSize > 14) fontSize = 14;
		Font wordFont = new Font("Sans Serif", Font.PLAIN, fontSize);
		
		int x = 0;
		
		String directions = "Find all words below. ";
		
		// Branches test the widest combinations first, so across and down without diagonals falls
		// to the second branch. If no direction is allowed, a warning is shown instead.
		if (puzzleOpts.WordSearch_AllowAcross && puzzleOpts.WordSearch_AllowDown && puzzleOpts.WordSearch_AllowDiagnals)
		{
			if (puzzleOpts.WordSearch_AllowBackwards)
				directions += "Words can be found across, up and down, diagonally, and reversed.";
			else
				directions += "Words can be found across, up and down, and diagonally.";
		}
		else if (puzzleOpts.WordSearch_AllowAcross && puzzleOpts.WordSearch_AllowDown)
		{
			if (puzzleOpts.WordSearch_AllowBackwards)
				directions += "Words can be found across, up and down, and reversed.";
			else
				directions += "Words can be found across and up and down.";
		}
		else if (puzzleOpts.WordSearch_AllowAcross && puzzleOpts.WordSearch_AllowDiagnals)
		{
			if (puzzleOpts.WordSearch_AllowBackwards)
				directions += "Words can be found across, backwards, and diagonally.";
			else
				directions += "Words can be found across and diagonally.";
		}
		else if (puzzleOpts.WordSearch_AllowDown && puzzleOpts.WordSearch_AllowDiagnals)
		{
			if (puzzleOpts.WordSearch_AllowBackwards)
				directions += "Words can be found up and down, diagonally, and reversed.";
			else
				directions += "Words can be found up and down and diagonally.";
		}
		else if (puzzleOpts.WordSearch_AllowAcross)
		{
			if (puzzleOpts.WordSearch_AllowBackwards)
				directions += "Words can be found across and backwards.";
			else
				directions += "Words can be found across.";
		}
		else if (puzzleOpts.WordSearch_AllowDown)
		{
			if (puzzleOpts.WordSearch_AllowBackwards)
				directions += "Words can be found up and down and reversed up and down.";
			else
				directions += "Words can be found up and down.";
		}
		else if (puzzleOpts.WordSearch_AllowDiagnals)
		{
			if (puzzleOpts.WordSearch_AllowBackwards)
				directions += "Words can be found diagonally in all directions.";
			else
				directions += "Words can be found diagonally.";
		}
		else
		{
			directions += "WARNING: Words can't be found.  Please select the directions you want the words to be found.";
		}
		
		int yPos = y;
		yPos += renderWrappedText(wordFont, x, yPos, disclaimerWidth, directions, true);

		
		if (yPos > docOptions.GetUsableHeight()) 
		{
			y = NewPage(showDocumentOutline, y);
		}
		y += renderWrappedText(wordFont, x, y, disclaimerWidth, directions);
		
		return y;
	}
	
	/**
	 * Vertical distance between pages stacked on screen. With the outline shown, it adds the
	 * 8-unit shadow offset and a 5-unit gap.
	 */
	private int GetPageHeight(boolean showDocumentOutline)
	{
		DocumentOptions docOptions = documentOptions;
		
		if (showDocumentOutline)
		{
			return (int)(docOptions.height + 8 + 5);
		}
		else
		{
			return (int)(docOptions.height);
		}
	}
	 
	private int NewPage(boolean showDocumentOutline, int y)
	{
		return NewPage(showDocumentOutline, y, false);
	}
	
	/**
	 * Advances to the next page: adds the finished page's y to the totals, decides whether the new
	 * page draws, moves the screen origin down one page and returns 0 as the new page's starting
	 * y.
	 */
	private int NewPage(boolean showDocumentOutline, int y, boolean lastPage)
	{
		Graphics2D graphics = g2d;

		pagenum += 1;
		
		numPagesFullyRendered++;
		
		totalY += y;
		
		// Uses the render flag of the page just finished, so printPageLastY counts only drawn
		// pages.
		if (render) printPageLastY += y;
		
		// In print mode only the page whose index equals page2print draws. On screen every page
		// draws, and without graphics nothing draws.
		if (hasg)
		{
			if (print && page2print != pagenum)
				render = false;
			else
				render = true;
		}
		else
		{
			render = false;
		}

		// Pages are stacked only on screen. Print mode keeps the origin where it is, so the
		// selected page draws at the top of the printed sheet.
		if (pagenum > 0 && print == false)
		{
			graphics.translate(0, GetPageHeight(showDocumentOutline));
		}
		
		if (showDocumentOutline && lastPage == false) 
		{
			RenderDocumentOutline(pagenum);
		}
		
		y = 0;
		return y;
	}
	
	/**
	 * Draws the page background at the page origin: it translates back out of the margins, draws a
	 * gray shadow offset by 8, a white page and a black border at the full page size, then
	 * restores the margin translation so later drawing is unaffected.
	 */
	private void RenderDocumentOutline(int page)
	{
		
		Graphics2D graphics = g2d;
		DocumentOptions docOptions = documentOptions;
		
		graphics.translate(-docOptions.marginLeft, -docOptions.marginTop);
		
			int outlineOffset = 8;
			int y = 0;
			
			// draw shadow
			graphics.setColor(Color.gray);
			graphics.fillRect(0 + outlineOffset, y + outlineOffset, (int)docOptions.width, (int)docOptions.height);
			
			graphics.setColor(Color.white);
			graphics.fillRect(0, y, (int)docOptions.width, (int)docOptions.height);
			
			graphics.setColor(Color.black);
			graphics.drawRect(0, y, (int)docOptions.width, (int)docOptions.height);
		
			graphics.translate(docOptions.marginLeft, docOptions.marginTop);
			
			// Optional dashed rectangle marking the usable area inside the margins; the stroke and
			// color are restored afterwards.
			if (StaticSettings.BuildSwitch_ShowDocumentMargins)
			{
			
				//save current stroke
				Stroke oldStroke = g2d.getStroke();
				
				float[] dash = {3, 3};
			    BasicStroke bs = new BasicStroke(1, BasicStroke.CAP_ROUND,
			            BasicStroke.JOIN_ROUND, 1, dash, 0);
			    graphics.setStroke(bs);
			    
			    // dashed outline of the usable area
			    g2d.setColor(Color.decode("0xcccccc"));
			    g2d.drawRect(0, 0, (int)(docOptions.width - docOptions.marginLeft - docOptions.marginRight), (int)(docOptions.height - docOptions.marginTop - docOptions.marginBottom));
			    
			    //restore the stroke
			    g2d.setStroke(oldStroke);
			    g2d.setColor(Color.black);
			    
			}
	}
	
	/**
	 * The header needs 50 of room left, or it moves to a new page. Pages that are not drawn are
	 * laid out the same, so page breaks match the drawn pages.
	 */
	private int AddAcrossDownHeader(boolean showDocumentOutline, int y) 
	{
		// The baseline is placed 13 below y and 3 more is added afterwards, so clues start 16
		// below the header's top. The Down label's x matches the start of the down column.
		DocumentOptions docOptions = documentOptions;
		Graphics2D graphics = g2d;
		
		if (graphics != null)
		{
			int blah = 50;
			if (y + blah > docOptions.GetUsableHeight())
			{
				y = NewPage(showDocumentOutline, y);
			}			
			
			y += 13;
			if (render)
			{
				graphics.setFont(fontCluesHeader);
				graphics.drawString("Across", 0, y);
				graphics.drawString("Down", (int) ((docOptions.GetUsableWidth() / 2) + (int)docOptions.clueSeparation / 2), y);
			}
			y += 3;
		}
		
		return y;
	}

	public int renderWrappedText(Font font, int x, int y, int width, String text)
	{
		return renderWrappedText(font, x, y, width, text, false);
	}
	
	public int renderWrappedText(Font font, int x, int y, int width, String text, boolean test)
	{
		return renderWrappedText(font, x, y, width, text, test, false);
	}
	
	public int renderWrappedText(Font font, int x, int y, int width, String text, boolean test, boolean rightAlign)
	{	
		// Null or empty text takes no space and draws nothing.
		if (text == null || text.length() == 0) return 0;
		
		Graphics2D graphics = this.g2d;
        int wrappingWidth = width;
        // The graphics' font render context is used for measuring as well as drawing, so measured
        // and drawn line breaks match.
        FontRenderContext frc = graphics.getFontRenderContext();
        AttributedString str = new AttributedString(text);
        str.addAttribute(TextAttribute.FONT, font, 0, text.length());
        LineBreakMeasurer measurer = new LineBreakMeasurer(str.getIterator(), frc);
        int yy = 0;
        while (true) 
        {
        	// Each layout is the longest run of text that fits in wrappingWidth; null means all
        	// the text has been used.
        	TextLayout layout = measurer.nextLayout(wrappingWidth);
        	if (layout == null) break;
            // The baseline sits one ascent below the line's top. Descent and leading are added
            // afterwards to reach the next line's top, so the total is the block's full height.
            yy += layout.getAscent();
            float dx = 0;
            if (rightAlign) 
            {
                // Right alignment shifts each line so that it ends at x + width.
                dx = wrappingWidth - layout.getAdvance();
            }
    		// test measures without drawing, and both modes return the same height.
    		if (test == false && graphics != null && render)
    		{
    			layout.draw(graphics, x + dx, y + yy);
    		}
    		yy += layout.getDescent() + layout.getLeading();
    	} 
		
		return yy;
	}
}
