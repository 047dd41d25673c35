/*
 * Draws a crossword or word-search grid onto a Graphics2D at a given origin. It takes the grid
 * from the shared model (trial, normal or regenerated) and a cell size in pixels from the puzzle's
 * size option. Render first paints a theme frame for crosswords, then picks fonts and offsets by
 * size, then walks every spot column by column. Crossword spots get a white box from
 * DrawCrossRect, the answer letter when shown and the clue number; word-search spots get their
 * letter and, on solutions, a blue capsule around each word, drawn from its first spot. getWidth
 * and getHeight give the pixel extent of the same grid without the frame margin.
 */
package Code;

import CodeCommon.Grid;
import CodeCommon.GridSpot;
import CodeCommon.PuzzleOptions;
import CodeCommon.WordlistItem;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

public class CrosswordRenderer_old {
	/**
	 * Cell side length in pixels, taken from the size option the model's puzzle options report for
	 * this grid; every cell, frame corner and word outline is scaled by it.
	 */
	public int getRs(Grid grid) {
		return PuzzleOptions.GetSizeInPx(Model.V.puzzleOptions.GetSize(grid));
	}
	/**
	 * A regeneration in progress overrides renderTrial, so while Model.V.IsRegenerating is set
	 * every caller gets gridRegen whatever flag it passes.
	 */
	private Grid GetGrid(boolean renderTrial) {
		Grid grid = null;
        if (renderTrial) {
        	grid = Model.V.gridTrial;
        } else {
        	grid = Model.V.grid;
        }
        if (Model.V.IsRegenerating) grid = Model.V.gridRegen;
        return grid;
	}
	/**
	 * Pixel width of the cells alone, e.g. 15 columns at a 20 px cell give 300; the frame drawn by
	 * Render reaches a further 8 px past each side.
	 */
	public int getWidth(boolean renderTrial) {
		Grid g = GetGrid(renderTrial);
		return g.getActualWidth() * getRs(g);
	}
	public int getHeight(boolean renderTrial) {
		Grid g = GetGrid(renderTrial);
		return g.getActualHeight() * getRs(g);
	}
	/**
	 * Written by Render from the per-size font table, so it reads 0, or the size from an earlier
	 * call, until Render has run for the current grid.
	 */
	public int FontSize=0; //only valid after render is called!
	public void Render(boolean renderTrial, Graphics2D g, int x, int y, int theme, boolean showAnswers) {
        Grid grid = GetGrid(renderTrial);
        // A grid being regenerated is always drawn with its letters shown.
        if (!showAnswers) { if (Model.V.gridRegen == grid) showAnswers = true; }
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int aw = grid.getActualWidth();
        int ah = grid.getActualHeight();
        
        boolean shadow = false;
        // os is the gap between the cells and the rounded frame; with rs=20 and a 10-wide grid the
        // frame spans x-8 to x+208, and its corners use rs as the arc size.
        int os=8;
    	int rs=getRs(grid);
        if (Model.V.IsCrossword()) {
	        // Glow and Shadow draw no frame and give each cell a drop shadow instead; values not
	        // listed draw neither.
	        switch(theme) {
	        	case PuzzleOptions.Theme_Orange: case PuzzleOptions.Theme_Minimalist:
		        	g.setColor(new Color(0xcccccc));
		        	g.fillRoundRect(x-os,y-os,aw*rs+os*2,ah*rs+os*2,rs,rs);
		        	g.setColor(Color.black);
		        	g.drawRoundRect(x-os,y-os,aw*rs+os*2,ah*rs+os*2,rs,rs);
		        	break;
	        	case PuzzleOptions.Theme_Traditional:
	        		g.setColor(Color.black);
		        	g.fillRoundRect(x-os,y-os,aw*rs+os*2,ah*rs+os*2,rs,rs);
		        	g.setColor(Color.black);
		        	g.drawRoundRect(x-os,y-os,aw*rs+os*2,ah*rs+os*2,rs,rs);
	        		break;
	        	case PuzzleOptions.Theme_Glow: case PuzzleOptions.Theme_Shadow:
	        		shadow=true;
	        		break;
	        	case PuzzleOptions.Theme_LightGray:
	        		g.setColor(new Color(0xeeeeee));
		        	g.fillRoundRect(x-os,y-os,aw*rs+os*2,ah*rs+os*2,rs,rs);
		        	g.setColor(Color.black);
		        	g.drawRoundRect(x-os,y-os,aw*rs+os*2,ah*rs+os*2,rs,rs);
	        		break;
	        }
        }
        // These starting values are overwritten by the switch, whose default branch covers any
        // size not listed with 11 pt letters and 5 pt numbers.
        int fontSize=14, fontSizeSm=7;
        float fontAnswerOffsetX=0, fontAnswerOffsetY=0; //offset the answer...
        float fontClueOffsetX=0, fontClueOffsetY=6; //offset the number...
        int size=20;
        
        int vyo=0, vxo=0; //vertical down number offset
        int hyo=0, hxo=0; //horizontal across number offset
        int tbxo=0, tbyo=0;
        int btxo=0, btyo=0;
        int slo=0, dlo=0;
        
        switch(Model.V.puzzleOptions.GetSize(grid)) {
        	case PuzzleOptions.Size_Small: fontSize=14; fontSizeSm=7; fontClueOffsetX=0; fontClueOffsetY=6; fontAnswerOffsetX=0; fontAnswerOffsetY=0; size=14; break;
        	case PuzzleOptions.Size_Medium: fontSize=16; fontSizeSm=8; fontClueOffsetX=1; fontClueOffsetY=8;fontAnswerOffsetX=0; fontAnswerOffsetY=2;  size=17; break;
        	case PuzzleOptions.Size_Large: fontSize=20; fontSizeSm=10; fontClueOffsetX=3; fontClueOffsetY=11;fontAnswerOffsetX=0; fontAnswerOffsetY=6; size=22; break;
        	case PuzzleOptions.Size_Jumbo: fontSize=26; fontSizeSm=12; fontClueOffsetX=4; fontClueOffsetY=14; fontAnswerOffsetX=0; fontAnswerOffsetY=12; size=19;
        		hyo=9; hxo=0; vyo=0; vxo=5;
        		tbxo=3; tbyo=11; btxo=8; btyo=9;
        		dlo=-9; 
        		
        		break;
        	default: fontSize=11; fontSizeSm=5; fontClueOffsetX=-1f; fontClueOffsetY=3; fontAnswerOffsetX=0; fontAnswerOffsetY=-3; size=10; break;
        }
        
        FontSize = fontSize;
        // Word searches get a blue rounded frame pulled in 16 px on the left and right, so it is
        // 32 px narrower than the crossword frame but keeps the same height.
        if (Model.V.IsWordsearch()) {
        	g.setColor(Color.decode("0x0000ff"));
        	int shrink = 16;
        	g.drawRoundRect(x-os+shrink,y-os,aw*rs+os*2-shrink*2,ah*rs+os*2,rs,rs);
        }
        
        // Bold is used for answer letters and numbers; plain is used for word-search letters when
        // answers are hidden and for letters in spots that are not occupied.
        Font font = new Font("Courier New", Font.BOLD, fontSize);
        Font fontOther= new Font("Courier New", Font.PLAIN, fontSize);
        Font fontNum = new Font("Courier New", Font.BOLD, fontSizeSm);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // Spots are visited column by column; each cell's top-left corner is the origin plus its
        // index times rs.
        for (int ix=0;ix<aw;ix++) {
        	for (int iy=0;iy<ah;iy++) {
        		GridSpot s = grid.Spots[ix][iy];
        		int rx=ix*rs, ry=iy*rs;
        		int xp = rx+x;
        		int yp = ry+y;
        		if (Model.V.IsCrossword()) {
	        		if (s.IsOccupied()) {
	            		// The box is drawn before any text so its white fill does not cover the
	            		// letter or number.
	            		DrawCrossRect(g,rx+x,ry+y, shadow, grid);
	            		
	            		
	            		if (showAnswers) {
	            			g.setFont(font);
	                    	FontMetrics fm = g.getFontMetrics(font);
	                    	String str = ""+s.Char;
	                    	float stringWidth = fm.stringWidth(str);
	                    	float stringHeight = fm.getHeight();
	                    	// The letter is centered horizontally in the cell, then moved down by
	                    	// a fixed amount plus the per-size answer offset.
	                    	g.drawString(str, 1+rx+x+(fontAnswerOffsetX)+(rs-stringWidth-1)/2, 1+ry+y+((rs-stringHeight)/2)+16.8f-3+(fontAnswerOffsetY)  );
	            		}
	            		
	                	// Numbers always appear on the blank puzzle; on a solution they appear
	                	// only when Crossword_ShowNumbersOnSolution is set.
	                	if ((s.Number>0) && (!showAnswers || Model.V.puzzleOptions.Crossword_ShowNumbersOnSolution)) {
	                    	g.setFont(fontNum);
	                    	FontMetrics fm = g.getFontMetrics(fontNum);
	                    	String str = s.Number+"";
	                    	String str2=str;
	                    	// Width is measured on a two-digit string but the real number is
	                    	// drawn, so 5 is measured as "05" and starts where a two-digit number
	                    	// would, which keeps single digits aligned with wider numbers inside
	                    	// the 10 px slot.
	                    	if (str2.length()==1) str2="0"+str2; //make same width always...
	                    	float stringWidth = fm.stringWidth(str2);
	                    	float stringHeight = fm.getHeight();
	                    	g.drawString(str, rx+x+(fontClueOffsetX)+(10-stringWidth-1)/2, ry+y+(fontClueOffsetY)+(10-stringHeight)/2 );
	                    } 
	            	}
        		} else {
        			// Reset to black on each spot because an outline drawn at an earlier spot
        			// leaves the color blue.
        			g.setColor(Color.black);
        			if (s.IsOccupied()) {
        				FontMetrics fm;
        				if (showAnswers) {
	        				g.setFont(font);
	        				fm = g.getFontMetrics(font);
        				} else {
        					g.setFont(fontOther);
        					fm = g.getFontMetrics(fontOther);
        				}
                    	
                    	String str = ""+s.Char;
                    	float stringWidth = fm.stringWidth(str);
                    	// Leading plus ascent places the glyph top at the cell top; adding half
                    	// the spare height then centers the text vertically in the cell.
                    	float ascent = fm.getLeading()+fm.getAscent();
                    	g.drawString(str, xp+((rs-stringWidth)/2), yp+ ascent +  ((rs-fm.getHeight())/2.0f)  );
                    	// Each spot lists every word passing through it, but a word is outlined
                    	// only from the spot matching its start X and Y, so it is drawn once.
                    	for (int li=0;li<s.Words.size();li++) {
                        	WordlistItem wli = s.Words.get(li);
                        	if (showAnswers)
                        		if (wli.X==s.X && wli.Y==s.Y) {
                        			//outline the word...
                        			g.setColor(Color.decode("0x0000ff"));
                            		g.setStroke(new BasicStroke(1.5f));
                            		
                            		int len = wli.getWord().length();
                        			
                        			// The outline is a capsule of two straight sides joined by
                        			// half-ellipse ends. For rs=20, rsCut=16 and rsOffset=2, so
                        			// the capsule is 16 px tall and starts 2 px below the cell
                        			// top; rsCut2 gives the narrower 14 px capsule used on
                        			// diagonals.
                        			int hs=rs/2;
                        			int rsCut = (int)(rs*.8f);
                        			int rsOffset = (rs-rsCut)/2;
                        			
                        			int rsCut2 = (int)(rs*.7f);
                        			int rsOffset2 = (rs-rsCut2)/2;
                        			
                        			// Any direction not listed draws no outline.
                        			switch(wli.Direction) {
                            			case WordlistItem.Direction_Across: { //across 
                            				int sx = xp;
                            				int sy = yp+rsOffset;
                            				// For a 4-letter word at rs=20, length is 78, so the
                            				// straight edges run from sx+10 to sx+68 and the right
                            				// cap covers sx+58 to sx+78.
                            				int length = rs*len-rsOffset;
                            				g.drawLine(sx+hs,sy,sx-hs+length,sy); //top
                                			g.drawLine(sx+hs,sy+rsCut,sx-hs+length,sy+rsCut); //bottom
                                			g.drawArc(sx,sy,rs,rsCut,90,180); //left
                                			g.drawArc(sx+length-rs,sy,rs,rsCut,270,180); //right
                            				break;
                            			}
                            			case WordlistItem.Direction_Down: { //down
                            				int sx = xp+rsOffset;
                            				int sy = yp;
                            				// Same as across with x and y swapped: the sides run
                            				// down the column and the caps are the top and bottom
                            				// halves of an ellipse.
                            				int length = rs*len-rsOffset;
                            				g.drawLine(sx,sy+hs,sx,sy-hs+length); 
                                			g.drawLine(sx+rsCut,sy+hs,sx+rsCut,sy-hs+length);
                                			g.drawArc(sx,sy,rsCut,rs,0,180); //top
                                			g.drawArc(sx,sy+length-rs,rsCut,rs,180,180); //bottom
                            				break;
                            			}
                            			case WordlistItem.Direction_Diagnal_TB: { //diag down
                            				double pi = 3.141592653589793;
                            				int sx = xp;
                            				int sy = yp+rsOffset2;
                            				// The diagonal span is len cells times the square root
                            				// of 2, less four offsets; with rs=20 and len=4 that
                            				// is 113-8=105.
                            				int length = (int) ( rs*len*Math.sqrt(2) )-rsOffset*4;  
                            				
                            				AffineTransform orig = g.getTransform();
                            				// Rotating 45 degrees about the first cell's center
                            				// lets the across-style capsule be drawn in rotated
                            				// space; since y grows downward, a positive pi/4
                            				// points it down and to the right.
                            				g.transform(AffineTransform.getRotateInstance(pi/4, sx+rs/2.0f, sy+rs/2.0f));
                            				
                            				g.drawLine(sx+hs,sy,sx-hs+length,sy); //top
                                			g.drawLine(sx+hs,sy+rsCut2,sx-hs+length,sy+rsCut2); //bottom
                                			g.drawArc(sx,sy,rs,rsCut2,90,180); //left
                                			g.drawArc(sx-rs+length,sy,rs,rsCut2,270,180); //right
                            				
                            				// Restoring the saved transform keeps later spots and
                            				// text from being drawn rotated.
                            				g.setTransform(orig); 
                            				
                            				break;
                            			}
                            			case WordlistItem.Direction_Diagnal_BT: { //diag up
                            				double pi = 3.141592653589793;
                            				int sx = xp;
                            				int sy = yp+rsOffset2;
                            				int length = (int) ( rs*len*Math.sqrt(2) )-rsOffset*4;
                            				
                            				AffineTransform orig = g.getTransform();
                            				// The negative angle points the same capsule up and to
                            				// the right.
                            				g.transform(AffineTransform.getRotateInstance(-pi/4, sx+rs/2.0f, sy+rs/2.0f));
                            				
                            				g.drawLine(sx+hs,sy,sx-hs+length,sy); //top
                                			g.drawLine(sx+hs,sy+rsCut2,sx-hs+length,sy+rsCut2); //bottom
                                			g.drawArc(sx,sy,rs,rsCut2,90,180); //left
                                			g.drawArc(sx-rs+length,sy,rs,rsCut2,270,180); //right
                            				
                            				g.setTransform(orig);
                            				
                            				break;
                            			}
                        			}
                        		}
                    	}
        			} else {
        				// Spots with no word letter show FilledChar in the plain font, using the
        				// crossword answer placement or the word-search centering so they line up
        				// with the other letters.
        				if (Model.V.IsCrossword()) {
	        				g.setFont(fontOther);
	        				FontMetrics fm = g.getFontMetrics(fontOther);
	                    	String str = ""+s.FilledChar;
	                    	float stringWidth = fm.stringWidth(str);
	                    	float stringHeight = fm.getHeight();
	                    	g.drawString(str, 1+rx+x+(fontAnswerOffsetX)+(rs-stringWidth-1)/2, 1+ry+y+((rs-stringHeight)/2)+16.8f-3+(fontAnswerOffsetY)  );
        				} else {
        					g.setFont(fontOther);
                    		FontMetrics fm = g.getFontMetrics(fontOther);
                        	String str = ""+s.FilledChar;
                        	float stringWidth = fm.stringWidth(str);
                        	float ascent = fm.getLeading()+fm.getAscent();
                        	g.drawString(str, xp+((rs-stringWidth)/2), ( yp+ ascent ) +  ((rs-fm.getHeight())/2.0f)  );
        				}
        			}
        				
        		}
        	}
        }
	}
	/**
	 * Draws one cell with its top-left at x,y; the gray square is filled first, 3 px right and
	 * down, so the white cell covers all of it except its lower-right edge.
	 */
	public void DrawCrossRect(Graphics2D g, int x, int y, boolean shadow, Grid grid) {
		int rs=getRs(grid);
		if (shadow) {
			g.setColor(Color.gray);
			g.fillRect(x+3,y+3,rs,rs);
		}
		g.setColor(Color.white);
    	g.fillRect(x,y,rs,rs);
    	g.setColor(Color.black);
    	g.drawRect(x,y,rs,rs);
	}
}
