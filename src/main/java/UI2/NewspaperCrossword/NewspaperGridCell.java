package UI2.NewspaperCrossword;

public class NewspaperGridCell 
{
	// Should the cell be colored black
	public boolean Black = false;
	/**
	 * A space means the cell is empty. The editor writes a space on Backspace or Delete.
	 */
	public char Letter = ' ';
}
