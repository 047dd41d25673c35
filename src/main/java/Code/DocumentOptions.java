package Code;

// Represents a useable view of a page
public class DocumentOptions {
	/**
	 * Page values are in points, 72 per inch.
	 */
	public double ppi = 72f; //point size (use this as DPI too)
	
	public double marginLeft, marginTop, marginRight, marginBottom;
	
	public double width, height; //overall size of the page
	
	public double clueSeparation;
	public int NumBlanks, NumSolutions;
	public DocumentOptions(double w, double h) {
		// Default margins are 0.75 inch (54 pt) on each side.
		this(w,h,.75*72f,.75*72f,.75*72f,.75*72f);
		
	}
	/**
	 * The margins arrive as left, right, top, bottom, while SetMargins takes top, bottom, left,
	 * right, which is why they are reordered below.
	 */
	public DocumentOptions(double w, double h, double mLeft, double mRight, double mTop, double mBottom) {
		width=w;
		height=h;
		
		// 0.25 inch, or 18 pt, between the across and down clue columns.
		clueSeparation = ppi*.25f;
		SetMargins(mTop, mBottom, mLeft, mRight);
		
	}
	
	public void SetMargins(double margin) {
		SetMargins(margin,margin,margin,margin);
	}
	public void SetMargins(double top, double bottom, double left, double right) {
		marginLeft = left;
		marginRight = right;
		marginTop = top;
		marginBottom = bottom;
	}
	
	
	/**
	 * Turns negative if the margins together exceed the page size.
	 */
	public double GetUsableWidth() { return width-marginLeft-marginRight; }
	public double GetUsableHeight() { return height-marginTop-marginBottom; }
	
	
	//----------------------------------
	//stuff to render that requires x,ys to render at
	//----------------------------------
	public double GetDownStartX() {
		// The down column starts half the separation right of the usable centre. For a 612 pt page
		// with 54 pt margins: 54+252+9=315.
		return marginLeft + GetUsableWidth()/2  +  clueSeparation/2;
	}
	
}
