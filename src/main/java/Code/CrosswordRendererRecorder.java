/*
 * Draws the current puzzle grid, either a crossword or a word search, onto a Draw surface. The
 * Graphics2D is used only to set fonts and measure text. GetGrid picks the grid to show from
 * shared model state: the trial grid, the main grid, or the grid being regenerated. getRs,
 * getWidth and getHeight derive the cell size and the total pixel size from that grid. Render
 * draws a frame for the theme, picks fonts and offsets for the puzzle size, then paints every
 * cell, calling DrawCrossRect for each occupied crossword cell.
 */
package Code;

import CodeCommon.Grid;
import CodeCommon.GridSpot;
import CodeCommon.PuzzleOptions;
import CodeCommon.WordlistItem;

import Jaltevel.DColor;
import Jaltevel.DFont;
import Jaltevel.Draw;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

public class CrosswordRendererRecorder
{
	/**
	 * Cell side length in pixels, taken from the grid's size setting; every position and box in
	 * the renderer is a multiple or fraction of this value.
	 */
	public int getRs(Grid grid) {
		int rs = PuzzleOptions.GetSizeInPx(Model.V.puzzleOptions.GetSize(grid));
		return rs;
		}
	
	/**
	 * Regeneration takes priority: while IsRegenerating is set, gridRegen is returned whatever
	 * renderTrial says.
	 */
	private Grid GetGrid(boolean renderTrial) {
		Grid grid = null;
		if(renderTrial) {
			grid = Model.V.gridTrial;
			}
		else {
			grid = Model.V.grid;
			}
		if(Model.V.IsRegenerating) {
			grid = Model.V.gridRegen;
			}
		return grid;
		}
	
	public int getWidth(boolean renderTrial) {
		Grid g = GetGrid(renderTrial);
		// Covers the cells only; the frame Render draws reaches os pixels beyond each edge. For
		// example, 15 columns at rs 20 give 300 px.
		return g.getActualWidth() * getRs(g);
		}
	
	public int getHeight(boolean renderTrial) {
		Grid g = GetGrid(renderTrial);
		return g.getActualHeight() * getRs(g);
		}
	
	/**
	 * Each Render call sets this to the answer font size chosen for the grid's size; it stays 0
	 * until Render has run once.
	 */
	public int FontSize = 0;
	
	public void Render(boolean renderTrial, Draw draw, Graphics2D g, int x, int y, int theme, boolean showAnswers) {
		
		Grid grid = GetGrid(renderTrial);
		
		// When the grid being drawn is the regeneration grid, letters are always shown, overriding
		// the caller's flag.
		if(showAnswers == false && Model.V.gridRegen == grid) {
			showAnswers = true;
			}
		
		int aw = grid.getActualWidth();
		int ah = grid.getActualHeight();
		boolean shadow = false;
		// os is the frame margin added on all four sides of the cell area; the frame's corner
		// radius equals rs.
		int os = 8;
		int rs = getRs(grid);
		// Only crosswords get a themed frame. Glow and Shadow draw no frame and switch on a
		// per-cell drop shadow instead; any other theme value draws nothing here.
		if(Model.V.IsCrossword()) {
			switch(theme) {
				case PuzzleOptions.Theme_Orange:
					draw.SetColor(new DColor(draw, 0xCCCCCC));
		    		draw.FillRoundRect(x-os, y-os, (aw * rs) + (os*2), (ah * rs) + (os*2), rs, rs);
					draw.SetColor(new DColor(draw, 0));
		    		draw.DrawRoundRect(x-os, y-os, (aw * rs) + (os*2), (ah * rs) + (os*2), rs, rs);
		    		break;
				case PuzzleOptions.Theme_Traditional:
					draw.SetColor(new DColor(draw, 0));
		    		draw.FillRoundRect(x-os, y-os, (aw * rs) + (os*2), (ah * rs) + (os*2), rs, rs);
					draw.SetColor(new DColor(draw, 0));
		    		draw.DrawRoundRect(x-os, y-os, (aw * rs) + (os*2), (ah * rs) + (os*2), rs, rs);
					break;
				case PuzzleOptions.Theme_Minimalist:
					draw.SetColor(new DColor(draw, 0xccccCC));
		    		draw.FillRoundRect(x-os, y-os, (aw * rs) + (os*2), (ah * rs) + (os*2), rs, rs);
					draw.SetColor(new DColor(draw, 0));
		    		draw.DrawRoundRect(x-os, y-os, (aw * rs) + (os*2), (ah * rs) + (os*2), rs, rs);
					break;
				case PuzzleOptions.Theme_Glow:
					shadow = true;
					break;
				case PuzzleOptions.Theme_Shadow:
					shadow = true;
					break;
				case PuzzleOptions.Theme_LightGray:
					draw.SetColor(new DColor(draw, 0xEEEEEE));
		    		draw.FillRoundRect(x-os, y-os, (aw * rs) + (os*2), (ah * rs) + (os*2), rs, rs);
					draw.SetColor(new DColor(draw, 0));
		    		draw.DrawRoundRect(x-os, y-os, (aw * rs) + (os*2), (ah * rs) + (os*2), rs, rs);
					break;
				}
			}
		
		// These starting values are replaced by every branch of the size switch below, including
		// its default.
		int fontSize = 14;
		int fontSizeSm = 7;
		float fontAnswerOffsetX = 0.0f;
		float fontAnswerOffsetY = 0.0f;
		float fontClueOffsetX = 0.0f;
		float fontClueOffsetY = 6.0f;
		int size = 20;
		int vyo = 0; 
		int vxo = 0;
		int hyo = 0;
		int hxo = 0;
		int tbxo = 0;
		int tbyo = 0;
		int btxo = 0;
		int btyo = 0;
		int dlo = 0;
		int slo = 0;
		// fontSizeSm, used for clue numbers, is about half of fontSize. An unrecognised size falls
		// to the default branch and gets the smallest fonts and offsets.
		switch(Model.V.puzzleOptions.GetSize(grid)) {
			case PuzzleOptions.Size_Small: 
				fontSize = 14;
				fontSizeSm = 7;
				fontClueOffsetX = 0.0f;
				fontClueOffsetY = 6.0f;
				fontAnswerOffsetX = 0.0f;
				fontAnswerOffsetY = 0.0f;
				size = 14;
				break;
			case PuzzleOptions.Size_Medium: 
				fontSize = 16;
				fontSizeSm = 8;
				fontClueOffsetX = 1.0f;
				fontClueOffsetY = 8.0f;
				fontAnswerOffsetX = 0.0f;
				fontAnswerOffsetY = 2.0f;
				size = 17;
				break;
			case PuzzleOptions.Size_Large: 
				fontSize = 20;
				fontSizeSm = 10;
				fontClueOffsetX = 3.0f;
				fontClueOffsetY = 11.0f;
				fontAnswerOffsetX = 0.0f;
				fontAnswerOffsetY = 6.0f;
				size = 22;
				break;
			case PuzzleOptions.Size_Jumbo: 
				fontSize = 26;
				fontSizeSm = 12;
				fontClueOffsetX = 4.0f;
				fontClueOffsetY = 14.0f;
				fontAnswerOffsetX = 0.0f;
				fontAnswerOffsetY = 12.0f;
				size = 19;
				hyo = 9;
				hxo = 0;
				vyo = 0;
				vxo = 5;
				tbxo = 3;
				tbyo = 11;
				btxo = 8;
				btyo = 9;
				dlo = -9;
				break;
			default:
				fontSize = 11;
				fontSizeSm = 5;
				fontClueOffsetX = -1.0f;
				fontClueOffsetY = 3.0f;
				fontAnswerOffsetX = 0.0f;
				fontAnswerOffsetY = -3.0f;
				size = 10;
				break;
			}
		
		this.FontSize = fontSize;
		
		// A word search gets a thin blue outline instead of a themed frame, inset by shrink from
		// the frame rectangle: with os 8 and shrink 6 it sits 2 px outside the cells.
		if(Model.V.IsWordsearch()) {
			draw.SetColor(new DColor(draw, 0xff));
			int shrink = 6;
    		draw.DrawRoundRect(x-os + shrink, y-os + shrink, (aw * rs) + (os*2) - (shrink*2), (ah * rs) + (os*2) - (shrink*2), rs, rs);
			}

        // Bold answer letters, plain letters for entries and hidden word-search letters, and a
        // small bold font for clue numbers.
        Font font = new Font("Courier New", Font.BOLD, fontSize);
        Font fontOther = new Font("Courier New", Font.PLAIN, fontSize);
        Font fontNum = new Font("Courier New", Font.BOLD, fontSizeSm);
        FontMetrics fm;
        
		draw.SetColor(0);
		// Spots is indexed [column][row], so the outer loop walks columns.
		for (int ix = 0; ix < aw; ix++) {
			for (int iy = 0; iy < ah; iy++) {
				
				GridSpot s = grid.Spots[ix][iy];
				
				// rx and ry are offsets inside the grid; xp and yp add the drawing origin.
				int rx = ix * rs;
				int ry = iy * rs;
				int xp = rx + x;
				int yp = ry + y;
				
				if(Model.V.IsCrossword()) {
					if(s.IsOccupied()) {
						// Unoccupied crossword cells get no box, so the frame or background shows
						// through as blocked squares.
						DrawCrossRect(draw, rx + x, ry + y, shadow, grid);
						
						if(showAnswers) {
					        draw.SetFont(new DFont(font));
					        g.setFont(font);
					        fm = g.getFontMetrics(font);
					        String str = "" + s.Char;
					        float stringWidth = fm.stringWidth(str);
					        float stringHeight = fm.getHeight();
							// Centred horizontally inside the cell less its 1-px border;
							// vertically, centred by font height and then pushed down a fixed 13.8
							// px plus the size offset. With rs 20 and a 9-px-wide letter, the x
							// offset is 1 + (20 - 9 - 1) / 2 = 6.
							draw.SwingCompat_DrawString(str, (float) rx + x + 1 + fontAnswerOffsetX + ((rs - stringWidth-1) / 2.0f), (float) ry + y + 1 + ((rs - stringHeight) / 2.0f) + 16.8f - 3 + fontAnswerOffsetY);
							}
						
						// A number of 0 means no entry starts here. Numbers appear on the blank
						// puzzle, and on the solution only when Crossword_ShowNumbersOnSolution is
						// set.
						if(s.Number > 0 && (showAnswers == false || Model.V.puzzleOptions.Crossword_ShowNumbersOnSolution)) {
					        draw.SetFont(new DFont(fontNum));
					        g.setFont(fontNum);
					        fm = g.getFontMetrics(fontNum);
					        String str = "" + s.Number;
					        // measure as two digits so single-digit numbers are placed like double-digit ones
					        if(str.length() == 1) {
					        	str = "0" + str;
						        }
					        float stringWidth = fm.stringWidth(str);
					        float stringHeight = fm.getHeight();
							// The padded width is used for centring but the unpadded number is
							// drawn. It is centred in a fixed 10-px box at the cell's top left,
							// not across the whole cell.
							draw.SwingCompat_DrawString("" + s.Number, (float) rx + x + fontClueOffsetX + ((10 - stringWidth-1) / 2.0f), (float) ry + y + fontClueOffsetY + ((10 - stringHeight) / 2.0f));

							}
						
						}
					}
				else {
					
					if(s.IsOccupied()) {

						// Word-search letters are bold when answers are shown and plain otherwise;
						// fm is kept for the letter drawn after the outlines.
						if(showAnswers) {
					        draw.SetFont(new DFont(font));
					        g.setFont(font);
					        fm = g.getFontMetrics(font);
							}
						else {
					        draw.SetFont(new DFont(fontOther));
					        g.setFont(fontOther);
					        fm = g.getFontMetrics(fontOther);
							}

						// A cell lists every word passing through it, but only the cell where a
						// word starts (its X and Y) draws that word's outline, so each word is
						// outlined once.
						for(int wordIndex = 0; wordIndex < s.Words.size(); wordIndex++) {
							WordlistItem wli = s.Words.get(wordIndex);

							if(showAnswers && wli.X == s.X && wli.Y == s.Y) {
								draw.SetColor(new DColor(draw, 0xFF3333));
								int len = wli.getWord().length();
								int hs = rs / 2;
								// Outline thickness across the word is 80% of rs for straight
								// words and 70% for diagonals, centred by the offsets. At rs 20:
								// rsCut 16, rsOffset 2, rsCut2 14, rsOffset2 3.
								int rsCut = (int) (rs * 0.8f);
								int rsOffset = (rs - rsCut) / 2;
								int rsCut2 = (int) (rs * 0.7f);
								int rsOffset2 = (rs - rsCut2) / 2;
								switch(wli.Direction) {
									case WordlistItem.Direction_Across: // horz
										{
											int sx = xp;
											int sy = yp + rsOffset;
											// A capsule: two horizontal lines inset half a cell
											// from each end, closed by half-ellipse arcs. At rs 20
											// and 5 letters, length is 98 and the lines run from
											// sx+10 to sx+88.
											int length = (rs * len) - rsOffset;
											draw.SwingCompat_SetStrokeSolid(1.5f);
											draw.DrawLine(sx + hs, sy, sx-hs + length, sy);
											draw.DrawLine(sx + hs, sy + rsCut, sx-hs + length, sy + rsCut);
											draw.DrawArc(sx, sy, rs, rsCut, 90, 180);
											draw.DrawArc(sx + length - rs, sy, rs, rsCut, 270, 180);
										}
										break;
									case WordlistItem.Direction_Down: // vert
										{
											int sx = xp + rsOffset;
											int sy = yp;
											// The same capsule turned vertical; the first arc
											// sweeps the top half and the second the bottom half.
											int length = (rs * len) - rsOffset;
											draw.SwingCompat_SetStrokeSolid(1.5f);
											draw.DrawLine(sx, sy + hs, sx, sy-hs + length);
											draw.DrawLine(sx + rsCut, sy + hs, sx + rsCut, sy-hs + length);
											draw.DrawArc(sx, sy, rsCut, rs, 0, 180);
											draw.DrawArc(sx, sy + length - rs, rsCut, rs, 180, 180);
										}
										break;
									case WordlistItem.Direction_Diagnal_TB: // LT-RB
										{
											int sx = xp;
											int sy = yp + rsOffset2;
											int length = (rs * len);
											draw.SwingCompat_SetStrokeSolid(2.0f);
											// Both axes advance by length - 2*hs, giving a
											// 45-degree line. The second line is shifted by
											// (+rsCut/2, -rsCut/2), across the diagonal, and
											// circular arcs of diameter rs/1.6 cap the ends.
											draw.DrawLine(sx + (hs/2), sy + hs, sx-hs - (hs/2) + length, sy-hs + length);
											draw.DrawLine(sx + (hs/2) + (rsCut/2), sy + hs - (rsCut/2), sx-hs - (hs/2) + length + (rsCut/2), sy-hs + length - (rsCut/2));
											draw.DrawArc(sx + (hs/3), sy + hs - (rs/2), (int)(rs/1.6), (int)(rs/1.6), 45, 180);
											draw.DrawArc(sx-hs - (hs/2) - (hs/4) + length, sy-hs + length - (rs/2), (int)(rs/1.6), (int)(rs/1.6), 225, 180);
										}
										break;
									case WordlistItem.Direction_Diagnal_BT: // LB-RT
										{
											int sx = xp;
											int sy = yp + rsOffset2;
											int length = (rs * len);
											draw.SwingCompat_SetStrokeSolid(2.0f);
											// Rises at 45 degrees: x grows and y falls by about
											// length - 3*hs/2. The parallel line is shifted by
											// (+rsCut/2, +rsCut/2).
											draw.DrawLine(sx + (hs/3), sy + (hs/2), sx-hs - (hs/2) + length + (hs/3), sy + (hs/2) + hs + (hs/2) - length);
											draw.DrawLine(sx + (rsCut/2) + (hs/3), sy + (hs/2) + (rsCut/2), sx-hs - (hs/2) + length + (rsCut/2) + (hs/3), sy + (hs/2) + hs + (hs/2) - length + (rsCut/2));
											draw.DrawArc(sx + (hs/3), sy + (hs/2) - (hs/3), (int)(rs/1.6), (int)(rs/1.6), 135, 180);
											draw.DrawArc(sx-hs - (hs/2) + length, sy + (hs/2) + hs + (hs/2) - length, (int)(rs/1.6), (int)(rs/1.6), 315, 180);
										}
										break;
									// Any other direction value draws no outline.
									default:
										break;
									}
								
								}
							
							}
							
							// Drawn after the outlines and in black, so the letter sits on top of
							// them. The baseline is leading plus ascent, shifted by half the gap
							// between rs and the font height.
							String str = "" + s.Char;
	                        float stringWidth = fm.stringWidth(str);
	                        float baseline = fm.getLeading() + fm.getAscent();
	                        draw.SetColor(new DColor(draw, 0));
							draw.SwingCompat_DrawString(str, xp + ((rs - stringWidth) / 2.0f), yp + (baseline + ((rs - fm.getHeight()) / 2.0f)));
						}
					else {

						if(Model.V.IsCrossword()) {

					        draw.SetFont(new DFont(fontOther));
					        g.setFont(fontOther);
					        fm = g.getFontMetrics(fontOther);

							String str = "" + s.FilledChar;
					        float stringWidth = fm.stringWidth(str);
					        float stringHeight = fm.getHeight();
							draw.SwingCompat_DrawString(str, (float) rx + x + 1 + fontAnswerOffsetX + ((rs - stringWidth-1) / 2.0f), (float) ry + y + 1 + ((rs - stringHeight) / 2.0f) + 16.8f - 3 + fontAnswerOffsetY);
						
							}
						else {
	
					        // Word-search cells that hold no word show their FilledChar in the
					        // plain font.
					        draw.SetFont(new DFont(fontOther));
					        g.setFont(fontOther);
					        fm = g.getFontMetrics(fontOther);
					        
							String str = "" + s.FilledChar;
					        float stringWidth = fm.stringWidth(str);
					        float baseline = fm.getLeading() + fm.getAscent();
							draw.SwingCompat_DrawString(str, xp + ((rs - stringWidth) / 2.0f), yp + (baseline + ((rs - fm.getHeight()) / 2.0f)));

							}
						}
					
					}
				
				}
			}
		}
	
	/**
	 * The optional shadow is a light grey square offset 3 px right and down. It is painted first,
	 * so the white cell covers all but an L-shaped strip, and a black 1-px border is drawn last.
	 */
	public void DrawCrossRect(Draw draw, int x, int y, boolean shadow, Grid grid) {
		int rs = getRs(grid);
		if(shadow) {
			draw.SetColor(new DColor(draw, 0xCCCCCC));
    		draw.FillRect(x+3, y+3, rs, rs);
    		}
		draw.SetColor(new DColor(draw, 0xffffff));
		draw.FillRect(x, y, rs, rs);
		draw.SetColor(new DColor(draw, 0));
		draw.DrawRect(x, y, rs, rs);
		}
}
