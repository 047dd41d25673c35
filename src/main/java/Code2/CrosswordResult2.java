/*
 * One attempt's grid plus the counts its attempts are ranked by.
 */
package Code2;

import CodeCommon.Grid;

public class CrosswordResult2
{
	public int NumParts = 0;
	public int NumMissingWords = 0;
	public int NumDoubleCrosses = 0;

	public Grid Grid = null;
}
