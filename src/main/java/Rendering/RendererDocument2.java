package Rendering;

import Code.DocumentOptions;

import Code2.Model2;

import CodeCommon.PuzzleOptions;
import CodeCommon.Wordlist;

import Jaltevel.DRes;
import Jaltevel.Draw;

import java.util.Random;

/**
 * Draws a document page by page, with the pages stacked vertically.
 */
public class RendererDocument2 {

	Draw d;

	// ========================================================================
	// Render
	// Renders each page of the document and returns the total height used.
	// ========================================================================
	public int Render(Draw d, Doc doc, boolean renderTrial, DocumentOptions o,
			PuzzleOptions po, boolean showDocumentOutline, boolean showSolution,
			boolean printMode, int pageToPrint, double scale, boolean printPreview) {

		// No Doc?  That was easy
		if (doc == null)
			return 0;

		// Setup a draw helper
		DRes r = new DRes(d);
		Wordlist wl = Model2.V.wordlist;
		int pages = 1;
		// Only print preview lays out every page; otherwise one page is drawn: pageToPrint when
		// printing, else page 1.
		if (printPreview)
			pages = doc.GetPages(po);
		int pageVspacing = 14;

		Random rand = Model2.V.GetBingoRand();
		for (int pageNum = 1; pageNum <= pages; pageNum++) {
			d.PushTransform();
			// Each page starts one page height plus 14 below the last. With a height of 1100, page
			// 3 starts at 2228.
			if (pageNum > 1)
				d.Translate(0, (float) (o.height + pageVspacing) * (pageNum - 1));

			if (showDocumentOutline)
				RenderDocumentOutline(d, o, 1);
			
			// Translate to document
			d.Translate((float) o.marginLeft, (float) o.marginTop);

			// Draw outline around usable space?
			if (!printMode && !printPreview) {
				// The dashed outline of the usable area appears only while editing, and the line
				// mode is set back to (1, 1) afterwards.
				d.SetColor(r.CreateColor(188, 188, 188));
				d.SetLineMode(1, 2);
				d.DrawRect(0, 0, (float) o.GetUsableWidth(), (float) o.GetUsableHeight());
				d.SetLineMode(1, 1);
			}

			// Render the document
			doc.Render(rand, d, r, o, po, wl, printMode && !printPreview ? pageToPrint : pageNum);
			
			// Pop out of document
			d.PopTransform();
		}
		r.Dispose();

		// Return the total height of the pages
		return (int) (pages * (o.height + pageVspacing));
	}

	// -------------------------------------------------------------------------
	// Draw Page
	// -------------------------------------------------------------------------
	public void RenderDocumentOutline(Draw d, DocumentOptions o, int page) {
		// The gray copy offset by 8 is drawn first, so it shows as a shadow past the right and
		// bottom edges.
		final int ox = 8;
		int y = 0;
		DRes r = new DRes(d);
		d.SetColor(r.CreateColor(128, 128, 128));
		d.FillRect(0 + ox, y + ox, (float) o.width, (float) o.height);
		d.SetColor(r.CreateColor(255, 255, 255));
		d.FillRect(0, y, (float) o.width, (float) o.height);
		d.SetColor(r.CreateColor(0, 0, 0));
		d.DrawRect(0, y, (float) o.width, (float) o.height);
		r.Dispose();
	}
}
