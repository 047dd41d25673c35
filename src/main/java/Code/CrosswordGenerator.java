/*
 * Builds crossword or word-search grids by seeded random placement and keeps the best of many
 * attempts. GenerateOnePart calls Generate with consecutive seeds on fresh copies of the word list
 * and keeps the grid with the fewest unplaced words. Generate alternates two phases: first it fits
 * remaining words through letters already on the grid, then it drops one word at a random spot,
 * which starts a new unconnected part. Grid size and placement options come from the shared
 * model's puzzle options. The mode tests inside the loops use Type, captured when the generator is
 * created.
 */
package Code;

import CodeCommon.Grid;
import CodeCommon.GridSpot;
import CodeCommon.Wordlist;
import CodeCommon.WordlistItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class CrosswordGenerator
{
	public static final int Type_Crossword = 0;
	public static final int Type_Wordsearch = 1;
	public int Type = Model.V.Mode;

	@SuppressWarnings("null")
	public Grid GenerateOnePart(int genKey, Wordlist wl, int timeout)
	{
		int numCycles = 250;

		int timeoutMilliseconds = timeout;
		Date dateTimeout = new Date();
		dateTimeout.setTime(dateTimeout.getTime() + timeoutMilliseconds);
		
		// Each attempt gets its own clone because Generate reorders the list and overwrites each
		// item's position, direction and Placed flag.
		Grid gBest = Generate(genKey, wl.Clone());

		// Seeds run from genKey to genKey+249. The first attempt always runs; the deadline is
		// checked only before each later one.
		for (int i = 1; i < numCycles; i++) {
			Date date = new Date();
			if (date.after(dateTimeout)) {
				break;
			}
			Grid g = Generate(genKey + i, wl.Clone());
			// Using <= lets a later attempt replace an equally good one. The search stops early
			// once nothing is missing and, for a crossword, all words form a single part.
			if (g.WordsMissing.size() <= gBest.WordsMissing.size()) {
				gBest = g;
				if (gBest.WordsMissing.size() == 0) {
					if (Type == Type_Crossword && gBest.getParts() == 1 ||
						Type == Type_Wordsearch) {
						break;
					}
				}
			}
		}

		gBest.SanityCheck("GenerateOnePart");
		gBest.DebugGrid("GenerateOnePart");

		return gBest;
	}

	// Directions: 1 = across, 2 = down, 3 = diagonal across, 4 = diagonal down
	@SuppressWarnings("null")
	public Grid Generate(int genKey, Wordlist wl)
	{
		boolean allowDown = Model.V.puzzleOptions.WordSearch_AllowDown;
		boolean allowAcross = Model.V.puzzleOptions.WordSearch_AllowAcross;
		boolean allowDiagnal = Model.V.puzzleOptions.WordSearch_AllowDiagnals;
		boolean allowBackwards = Model.V.puzzleOptions.WordSearch_AllowBackwards;

		Grid grid = new Grid(Model.V.puzzleOptions.Size, Model.V.puzzleOptions.EnPageFill, false);
		if (Model.V.IsWordsearch()) {
			grid.Type = Type_Wordsearch;
		}
		if (Model.V.IsCrossword()) {
			grid.Type = Type_Crossword;
		}

		Random random = new Random(genKey);

		int width = grid.Width;
		int height = grid.Height;
		grid.setParts(0);

		if (Model.V.IsWordsearch()) {
			// With no direction allowed, this returns before any word is placed or listed as
			// missing.
			if (!(allowDown || allowAcross || allowDiagnal)) {
				return grid;
			}
		}

		int parts = 0;

		wl.Sort(true);
		wl.Scramble(random);

		ArrayList<WordlistItem> items = new ArrayList<WordlistItem>();
		ArrayList<WordlistItem> itemsPlaced = new ArrayList<WordlistItem>();

		// items holds the words still waiting for a position; they are removed as they are placed.
		for (int k = 0; k < wl.getCount(); k++) {
			WordlistItem wli = wl.get(k);
			wli.Placed = false;
			items.add(wli);
		}

		boolean continueRandomlyPlacing = true;
		int timeThrough = 0;
		int maxTimesThrough = 10000;

		// Each outer pass runs the crossing phase, then tries one random placement; the 10000 cap
		// bounds the total number of inner passes.
		while (items.size() > 0 && continueRandomlyPlacing && timeThrough < maxTimesThrough) {
			boolean placedItem = true;

			while (items.size() > 0 && timeThrough < maxTimesThrough) {
				timeThrough++;

				// placedItem starts true, so a crossword always runs the first crossing pass, then
				// continues only while the previous pass placed something.
				if (Type == Type_Crossword && !placedItem) {
					break;
				}

				// A word search enters the crossing phase only about 5% of the time and otherwise
				// goes straight to random placement.
				if (Type == Type_Wordsearch) {
					double chance = random.nextDouble();
					if (chance > .05) {
						break;
					}
				}

				placedItem = false;

				// The first crossword pass centres the first word. For example, width 15 and a
				// 5-letter across word give X=(15-5)/2=5 and Y=height/2.
				if (Type == Type_Crossword && timeThrough == 1) {
					WordlistItem item = null;
					item = items.get(0);

					if (Type == Type_Crossword) {
						double chance = random.nextDouble();
						if (chance < .5) {
							item.X = (width - item.getWord().length()) / 2;
							item.Y = height / 2;
							item.Direction = WordlistItem.Direction_Across;
						}
						else {
							item.X = width / 2;
							item.Y = (height - item.getWord().length()) / 2;
							item.Direction = WordlistItem.Direction_Down;
						}
					}

					// Place is first called with true and, only if that returns true, again with
					// false to commit. The same pattern recurs below.
					if (grid.Place(item, true, false)) {
						parts++;
						grid.Place(item, false, false);
						itemsPlaced.add(item);
						placedItem = true;
					}
				}

				// Placed words are removed after the scan rather than during it, so the indexed
				// loop over items is not shifted.
				for (int k = 0; k < itemsPlaced.size(); k++) {
					WordlistItem item = itemsPlaced.get(k);
					items.remove(item);
				}
				itemsPlaced.clear();

				for (int k = 0; k < items.size(); k++) {
					WordlistItem candidate = items.get(k);
					int len = candidate.getWord().length();

					// Words as long as a grid side never cross in; they reach only random
					// placement, where a non-positive range ends the tries.
					if (len >= grid.Width || len >= grid.Height) {
						continue;
					}

					{
						boolean placed = false;
						// Each letter of the candidate is tried against every occupied spot
						// holding that letter. The first success ends all loops through superBreak
						// and placed.
						for (int letterIndex = 0; letterIndex < len; letterIndex++) {
							char c = Character.toUpperCase(candidate.getWord().charAt(letterIndex));
							boolean superBreak = false;
							for (int ix = 0; ix < grid.Width && !superBreak; ix++) {
								for (int iy = 0; iy < grid.Height && !superBreak; iy++) {
									GridSpot spot = grid.Spots[ix][iy];
									if (spot.IsOccupied()) {
										if (spot.Char == c) {
											// Spots that already sit at a crossing are skipped, so
											// no cell gains a third word here.
											if (spot.Words.size() <= 1) {
												if (Type == Type_Crossword) {
													// The candidate runs perpendicular to the word
													// already there. For example, an across word at spot
													// (7,4) and letterIndex 2 give a down candidate at
													// (7,2), putting its third letter on (7,4).
													WordlistItem item = spot.Words.get(0);
													if (item.Direction == WordlistItem.Direction_Across) {
														candidate.X = spot.X;
														candidate.Y = spot.Y - letterIndex;
														candidate.Direction = WordlistItem.Direction_Down;
													}
													else {
														candidate.X = spot.X - letterIndex;
														candidate.Y = spot.Y;
														candidate.Direction = WordlistItem.Direction_Across;
													}

													if (grid.Place(candidate, true, false)) {
														grid.Place(candidate, false, false);
														placed = true;
														placedItem = true;
														itemsPlaced.add(candidate);
														superBreak = true;
														break;
													}
												}
												else {
													// Up to 8 random direction tries are made, and a
													// disallowed direction still uses up a try.
													for (int iter = 0; iter < 8; iter++) {
														double chance = random.nextDouble();
														boolean backwards = false;
														if (allowBackwards) {
															if (chance < .5) {
																backwards = true;
															}
														}

														chance = random.nextDouble();
														if (chance < .25) {
															if (!allowDown) {
																continue;
															}
															candidate.X = spot.X;
															candidate.Y = spot.Y - letterIndex;
															candidate.Direction = WordlistItem.Direction_Down;
														}
														else if (chance < .5) {
															if (!allowAcross) {
																continue;
															}
															candidate.X = spot.X - letterIndex;
															candidate.Y = spot.Y;
															candidate.Direction = WordlistItem.Direction_Across;
														}
														else if (chance < .75) {
															if (!allowDiagnal) {
																continue;
															}
															// For the top-down diagonal, letterIndex 2 at spot
															// (6,6) starts the word at (4,4).
															candidate.X = spot.X - letterIndex;
															candidate.Y = spot.Y - letterIndex;
															candidate.Direction = WordlistItem.Direction_Diagnal_TB;
														}
														else {
															if (!allowDiagnal) {
																continue;
															}
															// The bottom-up diagonal runs upward, so Y moves
															// forward: letterIndex 2 at (6,6) starts the word at
															// (4,8).
															candidate.X = spot.X - letterIndex;
															candidate.Y = spot.Y + letterIndex;
															candidate.Direction = WordlistItem.Direction_Diagnal_BT;
														}

														if (grid.Place(candidate, true, backwards)) {
															grid.Place(candidate, false, backwards);
															placed = true;
															placedItem = true;
															itemsPlaced.add(candidate);
															superBreak = true;
															break;
														}
													}
												}
											}
										}
									}
								}
							}
							if (placed) {
								break;
							}
						}
					}
				}
			}

			for (int k = 0; k < itemsPlaced.size(); k++) {
				WordlistItem item = itemsPlaced.get(k);
				items.remove(item);
			}
			itemsPlaced.clear();

			// For a crossword the outer loop goes on only if the random placement below succeeds,
			// so one failed attempt to start a new part ends generation.
			if (Type == CrosswordGenerator.Type_Crossword) {
				continueRandomlyPlacing = false;
			}

			if (items.size() <= 0) {
				break;
			}

			// The next unplaced word in scrambled order is tried; a word search keeps retrying
			// until every word is placed or the pass cap is hit.
			WordlistItem item = items.get(0);
			int len = item.getWord().length();

			for (int t = 0; t < 500; t++) {
				int mw = 0;
				int mh = 0;
				boolean backwards = false;

				if (Type == Type_Crossword) {
					if (random.nextDouble() < .5) {
						mw = width - len;
						mh = height;
						item.Direction = WordlistItem.Direction_Across;
					}
					else {
						mw = width;
						mh = height - len;
						item.Direction = WordlistItem.Direction_Down;
					}
				}
				else {
					double chance = random.nextDouble();

					if (allowBackwards) {
						if (chance < .5) {
							backwards = true;
						}
					}

					chance = random.nextDouble();
					if (chance < .25) {
						if (!allowAcross) {
							continue;
						}
						mw = width - len;
						mh = height;
						item.Direction = WordlistItem.Direction_Across;
					}
					else if (chance < .5) {
						if (!allowDown) {
							continue;
						}
						mw = width;
						mh = height - len;
						item.Direction = WordlistItem.Direction_Down;
					}
					else if (chance < .75) {
						if (!allowDiagnal) {
							continue;
						}
						mw = width - len;
						mh = height - len;
						item.Direction = WordlistItem.Direction_Diagnal_TB;
					}
					else {
						if (!allowDiagnal) {
							continue;
						}
						mw = width - len;
						mh = height - len;
						item.Direction = WordlistItem.Direction_Diagnal_BT;
					}
				}

				// If the word cannot fit in the chosen direction, all remaining tries for this
				// pass are abandoned.
				if (mw <= 0 || mh <= 0) {
					break;
				}

				// For example, width 15 and a 5-letter across word give X in 0..9, so the last
				// letter lands at most at column 13.
				item.X = random.nextInt(mw);
				item.Y = random.nextInt(mh);

				if (item.Direction == WordlistItem.Direction_Diagnal_BT) {
					// Bottom-up words start low: height 15 and length 5 give Y in 5..14, so the
					// top letter stays at row 1 or below.
					item.Y = random.nextInt(mh) + len;
				}

				if (grid.Place(item, true, backwards)) {
					parts++;
					grid.Place(item, false, backwards);
					items.remove(item);
					placedItem = true;
					continueRandomlyPlacing = true;
					break;
				}
			}
		}

		// Words still in items could not be placed in this attempt; GenerateOnePart compares
		// attempts by this list.
		grid.WordsMissingNum = items.size();
		grid.WordsMissing.clear();

		for (WordlistItem candidate : items) {
			grid.WordsMissing.add(candidate);
		}

		// parts counts the words placed without crossing an existing word: the centred first word
		// plus each random placement.
		grid.setParts(parts);
		return grid;
	}
}
