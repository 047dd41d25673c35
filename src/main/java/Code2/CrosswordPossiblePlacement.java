/*
 * One candidate crossing for a word: its start, direction and cross count.
 */
package Code2;

import CodeCommon.WordlistItem;

public class CrosswordPossiblePlacement
{
	public WordlistItem wli;
	public int x, y;
	int EnDirection, Crosses;
}
