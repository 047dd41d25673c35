/*
 * Holds one puzzle word with its clue, number and direction, which defaults to across.
 */
package Code;

import CodeCommon.WordlistItem;

public class ClueEntry
{
	public int Number;

	public ClueEntry() {
	}

	public ClueEntry(String word, String clue) {
		Word = word;
		Clue = clue;
	}

	public int Direction = WordlistItem.Direction_Across;
	public String Clue;
	public String Word;
	public int Diag_TimesPrinted = 0;
}
