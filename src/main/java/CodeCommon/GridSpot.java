/*
 * Holds one grid cell: its letter, its filler letter, the words passing through it, its direction
 * bans, and its clue number.
 */
package CodeCommon;

import java.util.ArrayList;

public class GridSpot
{
	public char Char = ' ';		// A - Z
	
	public char FilledChar = ' ';		// A - Z
	
	public ArrayList<WordlistItem> Words = new ArrayList<WordlistItem>();
	
	/**
	 * Whether a spot is occupied depends on its word list, not on Char.
	 */
	public boolean IsOccupied()
	{
		if(Words.size() > 0)
			return true;
		
		return false;
	}
	
	public boolean DisallowHorizontal = false;
	public boolean DisallowVertical = false;

	public int X;
	public int Y;
	
	public int Number;
}
