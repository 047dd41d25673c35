/*
 * Lays out a printable puzzle document page by page: a warning page when words did not fit, a
 * trial notice, the headers and title, the centred puzzle grid, and then either crossword clues in
 * two columns with an optional answer list, or word search directions and a word bank. Render is
 * the entry point. It loads the puzzle data from Model.V and resets the shared state: fonts, page
 * counter, transforms and running y. Each section method takes the current y, draws below it and
 * returns the new y, which is relative to the current page. NewPage resets y to zero, tells the
 * recorder about the break and moves the origin to the page margins. Where a piece must fit, its
 * text is first measured with the test flag and only then drawn.
 */
package Code;

import CodeCommon.Grid;
import CodeCommon.PuzzleOptions;
import CodeCommon.StringSortIgnoreCase;
import CodeCommon.Wordlist;
import CodeCommon.WordlistItem;

import Jaltevel.DFont;
import Jaltevel.DRecorder;
import Jaltevel.Draw;

import Main.StaticSettings;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Holds layout state for one Render call. The private section methods read fields that Render
 * sets, so they can only run from inside Render.
 */
public class DocumentRendererRecorder
{
    
    /************************************************************
    private fields
    ************************************************************/
    
    PuzzleOptions puzzleOptions;
    DocumentOptions documentOptions;
    Graphics2D g2d;
    /**
     * Recorder that NewPage notifies of each page break; the Draw object built in Render is also
     * bound to it.
     */
    DRecorder record;
    Draw draw;

    /**
     * Formats the current time with full weekday and month names, an unpadded day and a four-digit
     * year, in the default locale.
     */
    public static String GetCurrentDate()
    {
        return new SimpleDateFormat("EEEE, MMMM d, yyyy").format(new Date());
    }
    Font font = new Font("Sans Serif", Font.PLAIN, 12);
    Font fontTitle = new Font("Sans Serif", Font.BOLD, 22);
    /**
     * Bold heading font, used for the Across and Down titles and the Possible Answers label.
     */
    Font fontCluesHeader = new Font("Sans Serif", Font.BOLD, 12);
    /**
     * Render starts this at -1, so the first NewPage makes it 0; Render returns pagenum + 1.
     */
    int pagenum = 0;
    /**
     * Gates the drawing of underlines and clue headers; Render sets it to true.
     */
    boolean render;
    boolean print;   //are we printing
    int page2print;
    /**
     * Usable page width; disclaimerWidth below takes the right margin off it a second time for the
     * narrower trial and answer-list text.
     */
    int maxWidth;
    int disclaimerWidth;
    /**
     * Sums of the y reached on each page at every NewPage; printPageLastY only accumulates while
     * render is set.
     */
    int printPageLastY = 0;
    /**
     * Final y on the last page, stored at the end of Render.
     */
    int lastY = 0;
    int totalY = 0;
    int numPagesFullyRendered = 0;
    //these aren't set until render is run
    CrosswordGenerator crossword;
    Grid grid;
    Wordlist wordlist;
    ArrayList cluesAcross;
    ArrayList cluesDown;
    int crosswordFontSize = 0;

    /************************************************************
    accessors and mutators
    ************************************************************/
    
    public int GetPageHeight(DocumentOptions o, boolean showDocumentOutline)
    {
        if (showDocumentOutline)
        {
            return (int) (o.height + 8.0 + 5.0);
        }
        else
        {
            return (int) (o.height);
        }
    }

    /**
     * Draws one page outline at the current origin: a gray offset rectangle, then the white page
     * with a black border over it. When the margin build switch is on, it also draws a dashed
     * light gray rectangle around the usable area.
     */
    public void RenderDocumentOutline(Graphics2D g2d, DocumentOptions o)
    {
         //offset for each page
        Graphics2D g = g2d;
        
        int ox = 8;
        int y = 0;

         //drop shadow
        g.setColor(Color.gray);  //shadow
        // Drawn first and shifted 8 right and down, so the white page drawn next covers all of it
        // except the strips along the right and bottom edges.
        g.fillRect(0 + ox, y + ox, (int) (o.width), (int) (o.height));
         //page space
        g.setColor(Color.white);
        g.fillRect(0, y, (int) (o.width), (int) (o.height));
        g.setColor(Color.black);  //page border
        g.drawRect(0, y, (int) (o.width), (int) (o.height));

        if (StaticSettings.BuildSwitch_ShowDocumentMargins)
        {
            // Moves the origin to the top-left margin corner so the usable-area rectangle can be
            // drawn at 0,0.
            g.translate(o.marginLeft, o.marginTop);

             //print margin lines


            Stroke oldStroke = g2d.getStroke();
            //set the stroke to broken lines
            float[] dash = { 3, 3 };
            // The dash array of 3 and 3 gives three units drawn and three units skipped.
            BasicStroke bs = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1, dash, 0);
            g.setStroke(bs);
            //draw the lines
            g.setColor(Color.decode("0xcccccc"));
            g.drawRect(0, 0, (int) (o.width - o.marginLeft - o.marginRight), (int) (o.height - o.marginTop - o.marginBottom));
            //reset the stroke back to what it was
            g2d.setStroke(oldStroke);

        g.setColor(Color.black);
        // Undoes the margin translation so the caller's transform is left as it was; both
        // translations happen only inside this branch.
        g.translate(-o.marginLeft, -o.marginTop);

        }
    }

    /************************************************************
    methods
    ************************************************************/

    public int Render(boolean renderTrial, DocumentOptions o, PuzzleOptions po, Graphics2D g, DRecorder recorder, boolean showSolution, boolean printMode, double scale)
    {
        print = printMode;
        documentOptions = o;
        puzzleOptions = po;
        g2d = g;
        record = recorder;
        
        // A new Draw is built on each call, bound to this call's graphics and recorder.
        draw = new Draw(g, recorder);
        draw.PushTransform();
        draw.Scale((float)scale);
        
        // Inner transform that NewPage replaces at each page break; the first break happens before
        // anything is drawn.
        draw.PushTransform();
        
        // Counters and render are reset here so a reused instance starts each document fresh.
        totalY = 0;
        numPagesFullyRendered = 0;
        printPageLastY = 0;
        render = true;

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

        maxWidth = (int) (o.GetUsableWidth());
        disclaimerWidth = maxWidth - (int) o.marginRight;

        // Starting at -1 lets the opening NewPage produce page 0.
        pagenum = -1;
        
        totalY = 0;
        
        // The opening NewPage below returns y = 0. The error and trial sections each end with
        // their own page break, which also leaves y at 0, so the headers start at the top of
        // whichever page is current.
        int x = 0;
        int y = 0;
        
         //add a separator starting page
        y = NewPage(y);
        
         //i.e. warnings / disclaimers
        RenderErrors(y);
        

         //buy now
         //only do this on trial

        if (renderTrial)
        {
             //show trial information page

            RenderBuyNow(y);
        }

         // headers            

        y = RenderHeaders(y);
        
        // Fixed gap between the title and the grid.
        y += 12;
        
         //decide where the crossword puzzle is

        CrosswordRendererRecorder r = new CrosswordRendererRecorder();
        // The grid's size is measured before drawing so that it can be centred horizontally and
        // the next section placed below it.
        int cw = r.getWidth(renderTrial);
        int ch = r.getHeight(renderTrial);
        
        // Centres the grid in the usable width. For example, a usable width of 540 and a grid 400
        // wide give x = 70.
        x = (int) (o.GetUsableWidth() - cw) / 2;
        
         //render section
        if (render)
            r.Render(renderTrial, draw, g, x, y, po.Crossword_EnTheme, showSolution);
        
        // Moves below the grid plus a 20-unit gap, and resets x to the left margin.
        y += ch + 20;
        x = 0;
        
        // The solution view prints only the grid, with no clues or word lists.
        if (showSolution)
        {
             //do nothing

        }
        else
        {
            // Crossword layout: the clue columns first, then the optional comma-separated answer
            // list below them.
            if (Model.V.IsCrossword())
            {
                y = RenderClues(y, o);
                
                 //show wordbank

                if (po.Crossword_ShowWordBank)
                {
                    y = RenderCrosswordWordBank(y, o);
                }
            }
            
            if (Model.V.IsWordsearch())
            {
                // Pulls the word search text 10 units closer to the grid than the 20-unit gap left
                // after it.
                y = y - 10;

                // A word search also takes the separate-page clue option; a full-page fill
                // forces the break as well.
                if (puzzleOptions.Crossword_ShowCluesOnSeparatePage || puzzleOptions.EnPageFill == PuzzleOptions.PageFill_FullPage)
                {
                     //new page if selected

                    y = NewPage(y);
                }

                 //notes

                if (po.WordSearch_ShowDirections)
                {
                    y += 5;  //gap

                    // Directions use a 12-point font, which RenderWordsearchDirections clamps to
                    // the range 12 to 14. The word bank that follows uses the grid's own font
                    // size, with a minimum of 12.
                    y = RenderWordsearchDirections(12, y, o, po);
                }
                
                 //words
                y = RenderWordSearchWordBank(r.FontSize, wordlist, y, o, po);

            }
        }
        
        // Keeps the final y on the last page for later callers.
        lastY = y;

         //contract back on the total page count by 1 since page -1 doesn't count as a page

        draw.PopTransform();
        // Pops the inner per-page transform and then the outer scale transform, matching the two
        // pushes at the start.
        draw.PopTransform();
        
        // pagenum counts from -1. For example, three NewPage calls leave it at 2, so 3 pages are
        // reported.
        return (pagenum + 1);
    }

    /************************************************************
    RenderErrors
    ************************************************************/

    private int RenderErrors(int y)
    {
        int x = 0;
        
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
            for (WordlistItem wli : grid.WordsMissing)
            {
                String s = wli.getWordOriginal();
                // The clue is appended after a dash only when it is non-empty; otherwise the line
                // shows just the word.
                if (wli.Clue.length() > 0)
                    s += " - " + wli.Clue;
                y += renderWrappedText(font, x, y, maxWidth, s);
            }
            y += 20;
            y += renderWrappedText(font, x, y, maxWidth, "See the next page for the puzzle that was generated.");
            // Page break after the warning, so the returned y is 0.
            y = NewPage(y);
            return y;
        }
        
        return y;
    }
    /************************************************************
    RenderBuyNow
    ************************************************************/

    private int RenderBuyNow(int y)
    {
        int x = 0;
        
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
            y += renderWrappedText(font, x, y, disclaimerWidth, "Visit http://www.shop-one.example to order your copy. Your order is completely secure and there's no waiting - you'll get the full version immediately after purchasing.");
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
            y += renderWrappedText(font, x, y, disclaimerWidth, "Visit http://www.shop-two.example to order your copy. Your order is completely secure and there's no waiting - you'll get the full version immediately after purchasing.");
        }
        
        y = NewPage(y);
        
        return y;
    }

    /************************************************************
    RenderHeaders
    ************************************************************/

    private int RenderHeaders(int y)
    {
        DocumentOptions o = documentOptions;
        PuzzleOptions po = puzzleOptions;
        
        int x = 0;
        int breakHeaders2 = 200;
        int breakHeaders = (int) o.GetUsableWidth() - breakHeaders2 - 20;

         //calculate whether or not this should be just below the title

        int ys = y;
        
        if (po.Common_Header_SimpleText.length() > 0)
        {
            y += 5;
            y += renderWrappedText(font, x, y, breakHeaders, po.Common_Header_SimpleText);
        }
        
        int yp = ys;
        yp += 5;
        
        if (po.Common_Header_ShowNameLine)
        {
            // The label is right-aligned in a 50-wide box (200 - 150), and its returned height
            // moves yp to the next row.
            yp += renderWrappedText(font, x + breakHeaders, yp, breakHeaders2 - 150, "Name: ", false, true);

             //underline the name

            if (render)
            {
                int startx = x + breakHeaders + 49;
                // The underline runs at yp - 2, just above the next row, from 49 units right of
                // the column start to the right edge of the usable width.
                draw.DrawLine(startx, yp - 2, x + (int) o.GetUsableWidth(), yp - 2);
            }

            yp += 5;
        }
        
        if (po.Common_Header_ShowDateLine)
        {
            // Leading spaces are part of the date label itself.
            yp += renderWrappedText(font, x + breakHeaders, yp, breakHeaders2 - 150, "   Date: ", false, true);

             //underline the date

            if (render)
            {
                int startx = x + breakHeaders + 49;
                draw.DrawLine(startx, yp - 2, x + (int) o.GetUsableWidth(), yp - 2);
            }

            yp += 5;
        }
        
        if (po.Common_Header_ShowTodaysDate)
        {
            String s = GetCurrentDate();
            // The date is right-aligned across the whole 200-wide right column rather than the
            // 50-wide label box.
            yp += renderWrappedText(font, x + breakHeaders, yp, breakHeaders2, s, false, true);
        }
        
        // Continues from whichever column ended lower.
        if (yp > y)
            y = yp;

        // Small gap before the title.
        y += 2;

         //title

        if (po.Common_Title_Text.length() > 0)
        {
            y += renderWrappedText(fontTitle, x, y, maxWidth, po.Common_Title_Text);
        }
         
        return y;
    }

    /************************************************************
    RenderWordSearchWordBank
    ************************************************************/

    private int RenderWordSearchWordBank(int fontSize, Wordlist wl, int y, DocumentOptions o, PuzzleOptions po)
    {
        // Raises the font size to at least 12, with no upper limit.
        if (fontSize < 12)
            fontSize = 12;
        
        Font f = new Font("Sans Serif", Font.PLAIN, fontSize);
        int size = wl.List.size();
        String[] s = new String[size];
        for (int i = 0; i < size; i++)
        {
            WordlistItem item = (WordlistItem) wl.List.get(i);
            s[i] = item.getWordOriginal();
        }
        Arrays.sort(s, new StringSortIgnoreCase());

        int x = 0;
        int numColumns = 3;
        
        // Jumbo gets two columns instead of three.
        if (po.Size == PuzzleOptions.Size_Jumbo)
            numColumns = 2;

        int margin = 15;  //gap between columns and at both sides
        // Column width after leaving margin gaps at both sides and between columns. For example, a
        // usable width of 540 with 3 columns gives (540 - 60) / 3 = 160, and with 2 columns (540 -
        // 45) / 2 = 247.
        int clueWidth = (int) ((o.GetUsableWidth() - (margin * (numColumns + 1))) / numColumns);
        int count = 1000;
        
         //space out words evenly

        int i;
        int iColumn = 0;
        int lineHeight = 0;
        
        i = 0;
        
//main loop
        while(true)
        {
            if (i >= size)
                break;
            
            if (--count < 0)
            {
                Logger.log("Word search word bank infinite loop.");
                break;
            }
            
            String word = s[i];
            
            // Left edge of the current column, with a margin before the first column and between
            // columns.
            x = margin + iColumn * (clueWidth + margin);
            
             //check to start new column or page
            int th = renderWrappedText(f, x, y, clueWidth, word, true);
            
            // The word is left at index i, so it is retried in the next column or on the next row.
            if (y + th > o.GetUsableHeight())
            {
                if (iColumn != numColumns)
                {
                    iColumn++;
                }
            }
            else
            {
                // Second call with drawing on; the height it returns is the same one used for the
                // row height.
                th = renderWrappedText(f, x, y, clueWidth, word);
                
                if (th > lineHeight)
                    lineHeight = th;
                
                i++;
                iColumn++;
            }
            
             //check to start a new column or row

            if (iColumn >= numColumns)
            {
                 //this is a new row

                y += lineHeight;
                
                // A lineHeight of 0 means no word in this row fit in any column, so a page break
                // is forced and the same word is retried at the top of the new page.
                if (y > o.GetUsableHeight() || lineHeight == 0)
                    y = NewPage(y);
                
                iColumn = 0;
                lineHeight = 0;
            }
        }
        
        return y;
    }

    /************************************************************
    RenderClues
    ************************************************************/

    private int RenderClues(int y, DocumentOptions o)
    {
        boolean forcePage = false;    //force separate page?

        if (puzzleOptions.Crossword_ShowCluesOnSeparatePage)
            forcePage = true;
        else
            forcePage = false;
        
        if (forcePage)
        {
            y = NewPage(y);
        }
        
        y = AddAcrossDownHeader(y);
        
         //do clues

        int x = 0;
        int iAcross = 0;
        int iDown = 0;
        // Each column is half the usable width minus half the separation. For example, a width of
        // 540 and a separation of 20 give 260, and the Down column then starts at 260 + 20 = 280.
        int clueWidth = (int) (o.GetUsableWidth() / 2.0 - o.clueSeparation / 2.0);
        int yAcross = y;
        int yDown = y;
        
         //reset times printed

        if (StaticSettings.BuildSwitch_DebugMode)
        {
            int i;
            for (i = 0; i < cluesAcross.size(); i++)
            {
                ClueEntry ce = (ClueEntry) cluesAcross.get(i);
                ce.Diag_TimesPrinted = 0;
            }
            for (i = 0; i < cluesDown.size(); i++)
            {
                ClueEntry ce = (ClueEntry) cluesDown.get(i);
                ce.Diag_TimesPrinted = 0;
            }
        }
        
        
        
        int passes = 0;

        
        
 //main loop
        while (true)
        {
            
             //oh no, we ran too many times!

            if (++passes > 1000)
            {
                System.out.println("Couldn't render all clues!!! Erk!");
                break;
            }
            
             //get the clue items

            ClueEntry clueAcross = null;
            ClueEntry clueDown = null;
            
             //get the size of the clues

            int ma = 0;
            int md = 0;
            
            int numMargin = 20;  //gap between the number and the clue
            int clueVmargin = 5;
            
             //does either clue need a new page

            int needNewPage = 0;
            int stillMoreClues = 0;
            
            boolean acrossDone = false;
            boolean downDone = false;
            boolean acrossNeedsNewPage = false;
            boolean downNeedsNewPage = false;
            
             //get the items for across and down

            if (iAcross < cluesAcross.size())
            {
                clueAcross = (ClueEntry) cluesAcross.get(iAcross);

                // The number and the clue text are measured separately, with the text indented by
                // numMargin, and the taller of the two sets the clue height.
                ma = renderWrappedText(font, x, yAcross, clueWidth, clueAcross.Number + "", true);
                
                int ma2 = renderWrappedText(font, x + numMargin, yAcross, clueWidth - numMargin, clueAcross.Clue, true);
                
                if (ma2 > ma)
                    ma = ma2;
                
                // The clue is only flagged here; it is not printed on this pass, and iAcross stays
                // the same so it is retried.
                if (ma + yAcross > o.GetUsableHeight())
                {
                    needNewPage++;
                    acrossNeedsNewPage = true;
                }
                
                stillMoreClues++;
            }
            else
            {
                acrossDone = true;
            }
            
            if (iDown < cluesDown.size())
            {
                clueDown = (ClueEntry) cluesDown.get(iDown);

                md = renderWrappedText(font, x + clueWidth + (int) o.clueSeparation, yDown, clueWidth, clueDown.Number + "", true);

                int md2 = renderWrappedText(font, x + numMargin + clueWidth + (int) o.clueSeparation, yDown, clueWidth - numMargin, clueDown.Clue, true);
                
                if (md2 > md)
                    md = md2;

                if(md+yDown>o.GetUsableHeight())
                {
                    needNewPage++;
                    downNeedsNewPage=true;
                }

                stillMoreClues++;
            }
            else
                downDone = true;

             //there are no more clues

            if (stillMoreClues == 0)
            {
                break;
            }

             //is there space

            if ((needNewPage == 2) || ((needNewPage == 1) && (acrossDone || downDone)))
            {
                y=NewPage(y);
                y=AddAcrossDownHeader(y);
                yAcross=y;
                yDown=y;
            
            }
            else
            {
                 //should we print clue (across)
                ClueEntry ce;
                int yPrint, px;

                // Prints only the columns that are not waiting for a new page, and advances each
                // column's index only when its clue has been drawn.
                if (clueAcross != null && !acrossNeedsNewPage)
                {
                    ce = clueAcross;
                    yPrint = yAcross;
                    px = x;
                    renderWrappedText(font, x, yPrint, clueWidth, ce.Number + "", false);
                    renderWrappedText(font, x + numMargin, yPrint, clueWidth - numMargin, ce.Clue, false);
                    // Advances by the measured height plus a 5-unit gap between clues.
                    yAcross += ma + clueVmargin;
                    
                    clueAcross.Diag_TimesPrinted++;
                    
                    iAcross++;
                }

                 //should we print clue (down)
                
                if (clueDown != null && !downNeedsNewPage)
                {
                    ce = clueDown;
                    yPrint = yDown;
                    px = x + clueWidth + (int) o.clueSeparation;
                    renderWrappedText(font, px, yPrint, clueWidth, ce.Number + "", false);
                    renderWrappedText(font, x + numMargin + clueWidth + (int) o.clueSeparation, yPrint, clueWidth - numMargin, ce.Clue, false);
                    yDown += md + clueVmargin;
                    
                    clueDown.Diag_TimesPrinted++;
                    
                    iDown++;
                }
            }

             //reset the main y before the next rendering loop

            y = yAcross;
            if (yDown > y)
                y = yDown;
        }

        

         //post-diag

        if (StaticSettings.BuildSwitch_DebugMode)
        {
            // Debug builds report any clue that was drawn zero times or more than once.
            System.out.println("Checking clues for printing errors " + (++Diag_CheckTime));
            int i;
        
            for (i = 0; i < cluesAcross.size(); i++)
            {
                ClueEntry ce = (ClueEntry) cluesAcross.get(i);
                if (ce.Diag_TimesPrinted == 0)
                    System.out.println("ERROR! Didnt print " + ce.Number + " " + "ACRO");
                if (1 < ce.Diag_TimesPrinted)
                    System.out.println("ERROR! print mult " + ce.Number + " " + "ACRO");
            }

            for (i = 0; i < cluesDown.size(); i++)
            {
                ClueEntry ce = (ClueEntry) cluesDown.get(i);
                if (ce.Diag_TimesPrinted == 0)
                    System.out.println("ERROR! Didnt print " + ce.Number + " " + "DOWN");
                if (1 < ce.Diag_TimesPrinted)
                    System.out.println("ERROR! print mult " + ce.Number + " " + "ACRO");
            }
        }

        if (StaticSettings.BuildSwitch_DebugMode)
        {
            return y;
        }
        else
        {
            return y;
        }
    }

    /**
     * Static, so it counts debug checks across all instances.
     */
    private static int Diag_CheckTime = 0;

    /************************************************************
    RenderCrosswordWordBank
    ************************************************************/

    //returns a word bank for the crossword
     //it can be a string seperated by commas or whatever
    public static String GetWordBank(Wordlist wl)
    {
         //this is generated from the word list and includes ALL possible words
        int size = wl.List.size();
        String[] s = new String[size];
        for (int i = 0; i < size; i++)
        {
            WordlistItem item = (WordlistItem) wl.List.get(i);
            s[i] = item.getWordOriginal();
        }
        Arrays.sort(s, new StringSortIgnoreCase());

        String str = "";
        for (int i = 0; i < s.length; i++)
        {
            if (i > 0)
                str += ", ";
            str += s[i];
        }
        return str;
    }
    
    /**
     * Draws the Possible Answers heading and the joined word list 20 units below the clues. The
     * block is measured first, and if it would cross the page bottom it moves to a new page. It is
     * drawn in full either way, even if it is taller than a page.
     */
    private int RenderCrosswordWordBank(int y, DocumentOptions o)
    {
        y += 20;
        int x = 0;

        String str = GetWordBank(wordlist);
        
         //measure first to see whether it fits on this page
        int yp = y;
        yp += renderWrappedText(fontCluesHeader, x, yp, disclaimerWidth, "Possible Answers:", true);
        yp += renderWrappedText(font, x, yp, disclaimerWidth, str, true);

        // Because this compares the measured end position to the usable height, a block that does
        // not fit is not split across pages.
        if (yp > o.GetUsableHeight())
        {
            y = NewPage(y);
        }

        y += renderWrappedText(fontCluesHeader, x, y, disclaimerWidth, "Possible Answers:");
        y += renderWrappedText(font, x, y, disclaimerWidth, str);
        return y;
    }

    /************************************************************
    RenderWordsearchDirections
    ************************************************************/

    private int RenderWordsearchDirections(int fontSize, int y, DocumentOptions o, PuzzleOptions po)
    {
        // Clamps the font size to between 12 and 14.
        if (fontSize < 12)
            fontSize = 12;
        if (fontSize > 14)
            fontSize = 14;
        
        Font f = new Font("Sans Serif", Font.PLAIN, fontSize);
        int x = 0;
        
         //figure out the string of directions

        String str = "Find all words below. ";
        // Branches go from the most allowed directions to the fewest, and the first match wins;
        // the backwards option only changes the wording inside each branch.
        if (po.WordSearch_AllowAcross && po.WordSearch_AllowDown && po.WordSearch_AllowDiagnals)
        {
            if (po.WordSearch_AllowBackwards)
                str += "Words can be found across, up and down, diagonally, and reversed.";
            else
                str += "Words can be found across, up and down, and diagonally.";
        }
        else if (po.WordSearch_AllowAcross && po.WordSearch_AllowDown)
        {
            if (po.WordSearch_AllowBackwards)
                str += "Words can be found across, up and down, and reversed.";
            else
                str += "Words can be found across and up and down.";
            
            
        }
        else if (po.WordSearch_AllowAcross && po.WordSearch_AllowDiagnals)
        {
            if (po.WordSearch_AllowBackwards)
                str += "Words can be found across, backwards, and diagonally.";
            else
                str += "Words can be found across and diagonally.";
        }
        else if (po.WordSearch_AllowDown && po.WordSearch_AllowDiagnals)
        {
            if (po.WordSearch_AllowBackwards)
                str += "Words can be found up and down, diagonally, and reversed.";
            else
                str += "Words can be found up and down and diagonally.";
        }
        else if (po.WordSearch_AllowAcross)
        {
            if (po.WordSearch_AllowBackwards)
                str += "Words can be found across and backwards.";
            else
                str += "Words can be found across.";
        }
        else if (po.WordSearch_AllowDown)
        {
            if (po.WordSearch_AllowBackwards)
                str += "Words can be found up and down and reversed up and down.";
            else
                str += "Words can be found up and down.";
        }
        else if (po.WordSearch_AllowDiagnals)
        {
            if (po.WordSearch_AllowBackwards)
                str += "Words can be found diagonally in all directions.";
            else
                str += "Words can be found diagonally.";
        }
        else
        {
            // Reached only when across, down and diagonal are all disallowed.
            str += "WARNING: Words can't be found.  Please select the directions you want the words to be found.";
        }
        
         //spit out the string, starting a new page if it doesn't fit
        int yp = y;
        // Measures at the current y without drawing, to decide on a page break before printing.
        yp += renderWrappedText(f, x, yp, disclaimerWidth, str, true);
        if(yp>o.GetUsableHeight())
            y=NewPage(y);
        y+=renderWrappedText(f, x, y, disclaimerWidth, str);

        return y;
    }

    /************************************************************
    utility methods
    ************************************************************/
    private int NewPage(int y)
    {
        // Shorthand for a break that is not the last page.
        return NewPage(y, false);
    }
    /**
     * Starts a new page. It bumps the counter, notifies the recorder, replaces the inner transform
     * with one offset by the margins, and adds the finished page's y to the totals. It always
     * returns 0, which callers use as the new page's y.
     */
    private int NewPage(int y, boolean lastPage)
    {
         //pagebreak
        DocumentOptions o = documentOptions;
        
        pagenum++;
        
        record.NewPage();
        
        numPagesFullyRendered++;
        
        
        
        // Popping and pushing again returns to the scale-only transform pushed in Render before
        // translating, so margin offsets do not add up across pages.
        draw.PopTransform();
        draw.PushTransform();
        draw.Translate((float) o.marginLeft, (float) o.marginTop);
        
        totalY += y;
        if (render)
            printPageLastY += y;
        y = 0;
        
        return y;
    }

    private int AddAcrossDownHeader(int y)
    {
        DocumentOptions o = documentOptions;
        Graphics2D g = g2d;
        
        // Without a graphics object or with render off, nothing is drawn and y is returned
        // unchanged.
        if (g != null && render)
        {
             //if this couldn't fit on the page...

            if (50 + y > o.GetUsableHeight())
            {
                y = NewPage(y);
            }
            
            // Moves down 13 to the text baseline, then 3 more after drawing, so the header adds 16
            // in total.
            y += 13;

            draw.SetFont(new DFont(fontCluesHeader));
            draw.SwingCompat_DrawString("Across", 0, y);
            // The Down title's x, half the usable width plus half the separation, matches where
            // RenderClues places the Down column.
            draw.SwingCompat_DrawString("Down", (int) (o.GetUsableWidth() / 2 + (int) o.clueSeparation / 2), y);
            
            y += 3;  //offset for the line a few pixels ahead
            
        }
        
        return y;
    }

    /**
     * Draws the text, wrapped to width, and returns its height.
     */
    public int renderWrappedText(Font font, int x, int y, int width, String text)
    {
        return renderWrappedText(font, x, y, width, text, false);
    }

    /**
     * With test true, nothing should be drawn; callers use the returned height to decide on a page
     * or column break.
     */
    public int renderWrappedText(Font font, int x, int y, int width, String text, boolean test)
    {
        return renderWrappedText(font, x, y, width, text, test, false);
    }

    /**
     * All text layout goes through Draw, so the test and right-align flags are handled there.
     */
    public int renderWrappedText(Font font, int x, int y, int width, String text, boolean test, boolean rightAlign)
    {
        return draw.SwingCompat_DrawWrappedText(font, x, y, width, text, test, rightAlign);
    }

}
