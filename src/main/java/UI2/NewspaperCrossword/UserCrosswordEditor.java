/*
 * Edits a crossword grid on a double-buffered Canvas. Mouse presses pick a cell or flip it to
 * black, and typed characters are written into NewspaperGrid cells while the selection moves along
 * the current direction. Each handler and the paint code share the selection fields selCx, selCy
 * and selHoriz, and they map pixels to cells with the same spacing of 30 and gridMargin of 10.
 * Every change calls Redraw, which repaints the whole grid, its lines, the selection box and a
 * direction arrow through Draw and DRes.
 */
package UI2.NewspaperCrossword;

import Jaltevel.DRes;
import Jaltevel.Draw;

import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class UserCrosswordEditor extends Composite
{
	private Label instructionsCaptionLabel;
	private Label instructionsLabel;
	private Canvas canvas;
	public UserCrosswordEditor(Composite parent, int style) 
	{
		super(parent, style);

		// With NO_BACKGROUND, SWT does not clear the canvas, so do_canvas_paintControl has to fill
		// the whole area white itself, and DOUBLE_BUFFERED keeps that full repaint from
		// flickering.
		canvas = new Canvas(this, SWT.DOUBLE_BUFFERED|SWT.NO_BACKGROUND);
		canvas.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				do_canvas_paintControl(e);
			}
		});
		canvas.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				do_canvas_keyPressed(e);
			}
		});
		canvas.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDoubleClick(MouseEvent e) {
				do_canvas_mouseDoubleClick(e);
			}
			@Override
			public void mouseUp(MouseEvent e) {
				do_canvas_mouseUp(e);
			}
			@Override
			public void mouseDown(MouseEvent e) {
				do_canvas_mouseDown(e);
			}
		});
		
		
		// The canvas size set here becomes the bounds width and height that paint uses to work out
		// grid line lengths.
		canvas.setBounds(130, 25, 471, 471);

		instructionsLabel = new Label(this, SWT.WRAP);
		instructionsLabel.setText("Left-click to select a cell.\n\nType a letter to enter it into the selected cell.\n\nPressing Backspace or Delete removes the letter.\n\nRight-click or double-click to flip the cell between black and white.");
		instructionsLabel.setBounds(1, 46, 123, 278);

		instructionsCaptionLabel = new Label(this, SWT.NONE);
		instructionsCaptionLabel.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
		instructionsCaptionLabel.setText("Instuctions:");
		instructionsCaptionLabel.setBounds(1, 25, 132, 15);

		

	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
	protected void do_canvas_mouseDoubleClick(MouseEvent e) 
	{
		int cx = (e.x-gridMargin)/spacing;
		int cy = (e.y-gridMargin)/spacing;
		if( cx >= grid.NumCols ) cx = grid.NumCols-1;
		if( cy >= grid.NumRows ) cy = grid.NumRows-1;
		
		Redraw();
	}
	protected void do_canvas_mouseDown(MouseEvent e) 
	{
		// Integer division truncates toward zero, so e.x=75 gives (75-10)/30=2, and a click in the
		// margin such as e.x=5 gives -5/30=0. Only the upper end needs clamping.
		int cx = (e.x-gridMargin)/spacing;
		int cy = (e.y-gridMargin)/spacing;
		// Clicks past the last column or row are pulled back to the edge cell, so grid.Get always
		// receives a valid index.
		if( cx >= grid.NumCols ) cx = grid.NumCols-1;
		if( cy >= grid.NumRows ) cy = grid.NumRows-1;
		
		// Button 1 is the left button, and any other button, right or middle, takes the flip
		// branch.
		if( e.button == 1 )// left
		{
			// Clicked the selected cell again: toggle direction
			if( selCx == cx && selCy == cy )
			{
				// A second left press on the same cell toggles between across and down. A
				// double-click sends two presses, so it selects a new cell and then flips its
				// direction.
				selHoriz = !selHoriz;
			}
			// New cell
			else
			{
				// Set
				selCx = cx;
				selCy = cy;
			}
		}
		// Flip black
		else
		{
			// Set
			selCx = cx;
			selCy = cy;
			
			// Flip
			FlipCellBlack(cx, cy);
		}
		
		Redraw();
	}
	protected void do_canvas_mouseUp(MouseEvent e) 
	{
		int cx = (e.x-gridMargin)/spacing;
		int cy = (e.y-gridMargin)/spacing;
		if( cx >= grid.NumCols ) cx = grid.NumCols-1;
		if( cy >= grid.NumRows ) cy = grid.NumRows-1;
		
		Redraw();
	}

	public void FlipCellBlack(int cx, int cy)
	{
		// Changes only the cell's Black flag and does not repaint, so callers call Redraw
		// afterwards.
		NewspaperGridCell c = grid.Get(cx, cy);
		c.Black = !c.Black;
	}
	
	/**
	 * Every key press that types a character overwrites the selected cell with e.character, then
	 * advances; keys with no character (Shift, Ctrl, arrows) leave the grid alone. Backspace also
	 * moves forward, not back.
	 */
	protected void do_canvas_keyPressed(KeyEvent e) 
	{
		if( e.character == 0 ) return;
		// Backspace and Delete go through the same advance below, so clearing a run of cells moves
		// forward just as typing does.
		NewspaperGridCell c = grid.Get(selCx, selCy);
		// Backspace and Delete clear the cell
		if( e.character == SWT.BS || e.character == SWT.DEL ) c.Letter = ' ';
		else c.Letter = e.character;
		// The move is clamped at the edge, so on the last column each further key overwrites the
		// same cell. Typing "AB" there leaves B.
		if( selHoriz )
		{
			selCx++; 
			if( selCx >= grid.NumCols) selCx = grid.NumCols-1;
		}
		else
		{
			selCy++; 
			if( selCy >= grid.NumRows) selCy = grid.NumRows-1;
		}
		Redraw();
	}
	public void Redraw()
	{
		canvas.redraw();
	}
	
	/**
	 * The selection starts at the top-left cell and moves across. spacing is the cell size in
	 * pixels, and gridMargin is the offset of the grid inside the canvas.
	 */
	int selCx = 0;
	int selCy = 0;
	boolean selHoriz = true;
	NewspaperGrid grid = new NewspaperGrid();
	final int spacing = 30;
	final int gridMargin = 10;
	
	protected void do_canvas_paintControl(PaintEvent e)
	{
		Draw d = new Draw(e.gc, e.display);
		DRes r = new DRes(d);
		
		// Only the width and height are used, because painting is in canvas-local coordinates.
		Rectangle bounds = canvas.getBounds();
		
		// Fill with background color
		d.SetColor(r.CreateColor(255, 255, 255));
		d.FillRect(0, 0, bounds.width, bounds.height);
		
		// Move grid to margin
		d.PushTransform();
		d.Translate(gridMargin, gridMargin);
		
		// Setup
		int w = bounds.width-gridMargin*2;
		// The line lengths come from the canvas size minus both margins, not from the cell count,
		// so lines run the full inner width (471-20=451) whatever the grid's dimensions.
		int h = bounds.height-gridMargin*2;
		int numRows = grid.NumRows;
		int numCols = grid.NumCols;
		
		// Draw black squares and letters
		d.SetLineMode(1, 1);
		d.SetColor(r.CreateColor(0, 0, 0));
		for( int cy=0; cy<numRows; cy++ )
			for( int cx=0; cx<numCols; cx++ )
			{
				NewspaperGridCell c = grid.Get(cx, cy);
				
				if( c.Black )
					d.FillRect(cx*spacing, cy*spacing, spacing, spacing);
				
				// Letter
				d.DrawTextCentered((""+c.Letter).toUpperCase(), cx*spacing, cy*spacing, spacing, spacing);
			}
		
		// Draw grid
		d.SetColor(r.CreateColor(64, 64, 64));
		// Using <= draws numRows+1 and numCols+1 lines, so the outer border is closed.
		for( int row=0; row<=numRows; row++ ) d.DrawLine(0, row*spacing, w, row*spacing);
		for( int col=0; col<=numCols; col++ ) d.DrawLine(col*spacing, 0, col*spacing, h);
		
		// Draw selection
		d.SetColor(r.CreateColor(64, 64, 255));
		
		// Draw selection on top of cell
		int m = 3;
		d.SetLineMode(2, 1);
		// The box grows by m on every side: selCx=2 gives x=60-3=57 and width 30+6=36.
		d.DrawRoundRect( selCx*spacing-m, selCy*spacing-m, spacing+m*2, spacing+m*2, 10, 10 );
		
		// Draw selection arrow
		if( selHoriz )
		{
			// A triangle just right of the cell points across, for example selCx=2 gives px1=93
			// and a tip at 99. The else branch draws the same shape below the cell, pointing down.
			int px1 = (selCx+1)*spacing+m;
			int px2 = px1+6;
			int py1 = selCy*spacing+4;
			int py2 = (selCy+1)*spacing-4;
			int pym = (py1+py2)/2;
			d.DrawLine( px1, py1, px1, py2 );
			d.DrawLine( px1, py1,    px2, pym );
			d.DrawLine( px1, py2,    px2, pym );
		}
		// Draw selection arrow
		else
		{
			int py1 = (selCy+1)*spacing+m;
			int py2 = py1+6;
			int px1 = selCx*spacing+4;
			int px2 = (selCx+1)*spacing-4;
			int pxm = (px1+px2)/2;
			d.DrawLine( px1, py1, px2, py1 );
			d.DrawLine( px1, py1,    pxm, py2 );
			d.DrawLine( px2, py1,    pxm, py2 );
		}
		
		// Undo translation
		d.PopTransform();
		
		// Dispose resources
		r.Dispose();
	}

}
