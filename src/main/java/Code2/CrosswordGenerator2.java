/*
 * Builds crossword grids by greedy placement and keeps the best of many seeded attempts. Generate2
 * drops words too long for the grid and centres the first word. It then keeps placing whichever
 * remaining word has the first found crossing with the most crosses, and records the leftovers as
 * missing. GenerateTimed2 repeats this with keys genKey, genKey+1 and so on until a deadline or
 * 1000 attempts. GenerateBest2 runs 50 attempts on a fixed 33 by 33 grid.
 */
package Code2;

import Code.Logger;

import CodeCommon.Grid;
import CodeCommon.GridSpot;
import CodeCommon.Wordlist;
import CodeCommon.WordlistItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class CrosswordGenerator2
{
	public CrosswordResult2 GenerateTimed2(int genKey, Wordlist wl, int w, int h, int timeout)
	{
		int numCycles = 1000;

		int timeoutMilliseconds = timeout;

		Date dateTimeout = new Date();
		dateTimeout.setTime(dateTimeout.getTime() + timeoutMilliseconds);

		// The first attempt runs before any deadline check, so a result exists even with a zero
		// timeout. Each attempt gets its own Clone because Generate2 sorts, scrambles and resets
		// Placed on the list it receives.
		CrosswordResult2 best = Generate2(genKey, wl.Clone(), w, h);
		int i;
		for (i = 1; i < numCycles; i++)
		{
			Date date = new Date();
			if (date.after(dateTimeout))
				break;

			CrosswordResult2 cr = Generate2(genKey + i, wl.Clone(), w, h);
			// Fewer missing words wins, then fewer parts, then more double crosses. An exact tie
			// keeps the earlier attempt.
			if (cr.NumMissingWords < best.NumMissingWords)
				best = cr;
			else if (cr.NumMissingWords == best.NumMissingWords)
			{
				if (cr.NumParts < best.NumParts)
					best = cr;
				else if (cr.NumParts == best.NumParts)
				{
					if (cr.NumDoubleCrosses > best.NumDoubleCrosses)
						best = cr;
				}
			}
		}

		// Reaching i = 1000 means the attempt cap ended the search rather than the clock.
		if (i >= numCycles)
			Logger.logConsoleOnly("Algo2Cycleout");
		else
			Logger.logConsoleOnly("Algo2Timeout");
		return best;
	}

	public CrosswordResult2 GenerateBest2(int genKey, Wordlist wl)
	{
		int w = 33;
		int h = 33;
		wl = wl.Clone();
		CrosswordResult2 best = Generate2(genKey, wl, w, h);
		int numCycles = 50;
		for (int i = 1; i < numCycles; i++)
		{
			wl = wl.Clone();
			CrosswordResult2 cr = Generate2(genKey + i, wl, w, h);
			// Here parts are ranked before missing words, the reverse of GenerateTimed2.
			if (cr.NumParts < best.NumParts)
				best = cr;
			else if (cr.NumParts == best.NumParts)
			{
				if (cr.NumMissingWords < best.NumMissingWords)
					best = cr;
				else if (cr.NumMissingWords == best.NumMissingWords)
				{
					if (cr.NumDoubleCrosses > best.NumDoubleCrosses)
						best = cr;
				}
			}

		}
		return best;
	}

	public CrosswordResult2 Generate2(int genKey, Wordlist wl, int w, int h)
	{
		CrosswordResult2 result = new CrosswordResult2();

		//Setup
		Grid g = new Grid(w, h);
		result.Grid = g;
		// The same key gives the same sequence of random choices.
		Random r = new Random(genKey);
		wl.Sort(true);
		wl.Scramble(r);

		ArrayList<WordlistItem> items = new ArrayList<WordlistItem>();
		ArrayList<WordlistItem> itemsPlaced = new ArrayList<WordlistItem>();
		for (int k = 0; k < wl.getCount(); k++)
		{
			WordlistItem wli = wl.get(k);
			wli.Placed = false;
			items.add(wli);
		}

		boolean quitWithError = false;

		//Remove words that are too big
		for (int i = 0; i < items.size(); i++)
		{
			WordlistItem item = items.get(i);
			int lenWord = item.getWord().length();
			// A word must fit both dimensions. Stepping i back after removing it keeps the item
			// that shifts into its slot from being skipped.
			if (lenWord > w || lenWord > h)
			{
				Logger.log("Can't fit, too long: " + item.getWordOriginal());
				items.remove(item);

				result.NumMissingWords++;
				g.WordsMissingNum++;
				g.WordsMissing.add(item);
				i--;
			}
		}

		//Place first word
		int step1TimeThrough = 0;
		while (!quitWithError && items.size() > 0)
		{
			// The same first item is retried with a new random direction, up to 100 times.
			if (++step1TimeThrough > 100)
			{
				Logger.log("Couldn't place the first word.");
				quitWithError = true;
				break;
			}

			WordlistItem item = items.get(0);
			int lenWord = item.getWord().length();

			//Place in a random direction (1 = across, 2 = down), centered in the grid
			if (r.nextDouble() < .5)
			{
				// For a 5-letter word in a 15 by 15 grid, an across start is (5, 7) and a down
				// start is (7, 5).
				item.X = (w-lenWord)/2;
				item.Y = h / 2;
				item.Direction = WordlistItem.Direction_Across;
			}
			else
			{
				item.X = w / 2;
				item.Y = (h-lenWord)/2;
				item.Direction = WordlistItem.Direction_Down;
			}

			// Place is called with true first, and only when that succeeds is it called again with
			// false and the word moved to the placed list.
			if (g.Place(item, true, false) == false)
				continue;
			g.Place(item, false, false);
			items.remove(item);
			itemsPlaced.add(item);
			result.NumParts++;
			break;
		}

		//Place words
		int step2TimeThrough = 0;
		while (!quitWithError && items.size() > 0)
		{
			// When no candidate is found nothing changes, so passes repeat until this 200-pass cap
			// ends the loop and the rest count as missing.
			if (++step2TimeThrough > 200)
			{
				quitWithError = true;
				break;
			}

			ArrayList possiblePlacements = new ArrayList();

			boolean break2loop2 = false;

			//For each remaining word, find the first spot where it can cross an existing word,
			//then place the candidate with the most crosses
			for (int iWordLeft = 0; iWordLeft < items.size(); iWordLeft++)
			{
				WordlistItem i = items.get(iWordLeft);
				int lenWord = i.getWord().length();

				boolean break2loop3 = false;

				for (int letterIndex = 0; letterIndex < lenWord && !break2loop2; letterIndex++)
				{
					char c = Character.toUpperCase(i.getWord().charAt(letterIndex));

					for (int iy = 0; iy < g.Height && !break2loop2 && !break2loop3; iy++)
					{
						for (int ix = 0; ix < g.Width && !break2loop2 && !break2loop3; ix++)
						{
							GridSpot s = g.Spots[ix][iy];

							if (s.IsOccupied() && s.Char == c)
							{
								//Can't cross intersects
								if (s.Words.size() > 1)
									continue;

								{
									WordlistItem item = s.Words.get(0);
									if (item.Direction == WordlistItem.Direction_Across)
									{
										i.X = s.X;
										// The word's letterIndex-th letter lands on the cell.
										// Crossing an across word at (8, 7) with letter index 2
										// starts the down word at (8, 5).
										i.Y = s.Y - letterIndex;
										i.Direction = WordlistItem.Direction_Down;
									}
									else
									{
										i.X = s.X - letterIndex;
										i.Y = s.Y;
										i.Direction = WordlistItem.Direction_Across;
									}

									int crosses = g.PlaceCrosswordV2(i, true);
									if (crosses > 0)
									{
										CrosswordPossiblePlacement pp = new CrosswordPossiblePlacement();
										pp.EnDirection = i.Direction;
										pp.x = i.X;
										pp.y = i.Y;
										pp.wli = i;
										pp.Crosses = crosses;
										possiblePlacements.add(pp);
										// Once this is set, the row and column loops stop and
										// later letter indexes scan nothing, so each word offers
										// at most its first found crossing.
										break2loop3 = true;
										break;
									}
								}
							}
						}
					}
				}//for letterIndex

			}//for iWordLeft

			CrosswordPossiblePlacement ppBest = null;
			for (int iPp = 0; iPp < possiblePlacements.size(); iPp++)
			{
				CrosswordPossiblePlacement pp = (CrosswordPossiblePlacement) possiblePlacements.get(iPp);
				if (ppBest == null)
					ppBest = pp;
				else if (pp.Crosses > ppBest.Crosses)
					ppBest = pp;
			}

			if (ppBest != null)
			{
				// The scan overwrote X, Y and Direction of every word it tried, so the chosen
				// placement is restored before the real Place.
				ppBest.wli.X = ppBest.x;
				ppBest.wli.Y = ppBest.y;
				ppBest.wli.Direction = ppBest.EnDirection;
				g.Place(ppBest.wli, false, false);

				if (ppBest.Crosses > 1)
					result.NumDoubleCrosses++;
				items.remove(ppBest.wli);
				itemsPlaced.add(ppBest.wli);
			}
		}

		// Words never placed join those dropped for length, and the grid's count is reset from the
		// combined list.
		result.NumMissingWords += items.size();
		for (WordlistItem i : items)
		{
			g.WordsMissing.add(i);
		}
		g.WordsMissingNum = g.WordsMissing.size();

		return result;
	}
}
