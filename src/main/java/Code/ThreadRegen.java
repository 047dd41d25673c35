/*
 * Runs puzzle generation on a background thread that polls for requests. regen stores a key and
 * two word lists under Lock and bumps a request counter. Every half second, run compares the last
 * finished id with that counter. When they differ, it copies the request and the puzzle options
 * under Lock, builds a main grid and a trial grid outside the lock, then publishes both grids with
 * the finished id in one locked block. A request replaced by a newer one before run picks it up is
 * never built.
 */
package Code;

import Code2.CrosswordGenerator2;
import Code2.CrosswordResult2;

import CodeCommon.Grid;
import CodeCommon.PuzzleOptions;
import CodeCommon.Wordlist;

public class ThreadRegen extends Thread
{
	/**
	 * Returns the id that regen gave for the results now in the f fields; it is -1 until the first
	 * build finishes.
	 */
	public int GetLastCompletedId()
	{
		return fNumber;
	}

	public volatile boolean fRun = true;
	/**
	 * rNumber counts requests and fNumber holds the last one built. Starting at 0 and -1 they
	 * already differ, but run still waits until regen has set rWl.
	 */
	private volatile int rGenKey, rNumber = 0, fNumber = -1;
	private volatile Wordlist rWl, rWlTrial;
	private int enPuzzleOptionsSize = -1, enAlgorithm = -1, enPageFill = -1;
	public CrosswordGenerator fCrossword;
	public Grid fGrid;
	public Wordlist fWordlistTrial;
	public CrosswordGenerator fCrosswordTrial;
	public Grid fGridTrial;
	/**
	 * Guards both the request fields and the result fields, so a reader holding it sees grids and
	 * an id from a single build.
	 */
	public Object Lock = new Object();

	public void run()
	{
		try
		{
			while (fRun)
			{
				Thread.sleep(500);
				if (fNumber != rNumber && rWl != null)
				{
					int genKey; Wordlist wl; Wordlist wlTrial; int num;
					// Only the copying happens under Lock, so regen can queue a new request while
					// the slow generation below runs, and the next pass picks it up.
					synchronized (Lock)
					{
						genKey = rGenKey;
						wl = rWl;
						wlTrial = rWlTrial;
						num = rNumber;
						enPuzzleOptionsSize = Model.V.puzzleOptions.Size;
						enPageFill = Model.V.puzzleOptions.EnPageFill;
						if (Model.V.IsWordsearch())
							enAlgorithm = Model.V.puzzleOptions.WordSearch_EnAlgorithm;
						else
							enAlgorithm = Model.V.puzzleOptions.Crossword_EnAlgorithm;
					}

					CrosswordGenerator crossword = new CrosswordGenerator();
					CrosswordGenerator2 crosswordGen2 = new CrosswordGenerator2();
					int xwordW = PuzzleOptions.GetGridWidth(enPuzzleOptionsSize);
					int xwordH = PuzzleOptions.GetGridHeight(enPuzzleOptionsSize,enPageFill);
					boolean isUsingNewAlgo = false;
					// Timeout is in milliseconds, and an algorithm value matching no case keeps
					// 1000. For example, Tight_15 gives 15000 and the new generator, except for
					// word searches, which always use the old one.
					int timeout = 1000;
					//Fast algorithms use the old generator, Tight ones the new one
					switch (enAlgorithm)
					{
					case PuzzleOptions.Algorithm_Fast_5:
						timeout = 3000; isUsingNewAlgo = false; break;
					case PuzzleOptions.Algorithm_Fast_15:
						timeout = 15000; isUsingNewAlgo = false; break;
					case PuzzleOptions.Algorithm_Fast_60:
						timeout = 60000; isUsingNewAlgo = false; break;
					case PuzzleOptions.Algorithm_Tight_5:
						timeout = 3000; isUsingNewAlgo = true; break;
					case PuzzleOptions.Algorithm_Tight_15:
						timeout = 15000; isUsingNewAlgo = true; break;
					case PuzzleOptions.Algorithm_Tight_60:
						timeout = 60000; isUsingNewAlgo = true; break;
					}
					if (Model.V.IsWordsearch())
						isUsingNewAlgo = false;
					if (!isUsingNewAlgo) System.out.println("old algo");
					else System.out.println("new algo");
					System.out.println("timeout " + timeout);

					Grid grid;
					if (!isUsingNewAlgo)
						grid = crossword.GenerateOnePart(genKey, wl, timeout);
					else
					{
						CrosswordResult2 cr2 = crosswordGen2.GenerateTimed2(genKey, wl, xwordW, xwordH, timeout);
						grid = cr2.Grid;
					}
					grid = grid.CreateCentered(false);

					CrosswordGenerator trialCrossword = new CrosswordGenerator();
					Grid trialGrid;
					// The trial grid uses the same key but always gets a 1000 ms budget, whatever
					// timing the algorithm setting chose.
					if (!isUsingNewAlgo)
						trialGrid = trialCrossword.GenerateOnePart(genKey, wlTrial, 1000);
					else
					{
						CrosswordResult2 cr2 = crosswordGen2.GenerateTimed2(genKey, wlTrial, xwordW, xwordH, 1000);
						trialGrid = cr2.Grid;
					}
					trialGrid = trialGrid.CreateCentered(false);

					synchronized (Lock)
					{
						this.fCrossword = crossword;
						this.fGrid = grid;
						this.fWordlistTrial = wlTrial;
						this.fCrosswordTrial = trialCrossword;
						this.fGridTrial = trialGrid;
						this.fNumber = num;
					}
				}
			}//while (fRun)
		}
		catch(Exception ex)
		{
			// The loop sits inside the try, so an exception is logged once and ends the thread,
			// and regen requests after that are never served.
			Model.V.Log(ex, "Generating crossword");
		}
	}//public void run()
	
	public int regen(int genKey, Wordlist wl, Wordlist wlTrial)
	{
		int rNumber;
		synchronized (Lock)
		{
			this.rGenKey = genKey;
			this.rWl = wl;
			this.rWlTrial = wlTrial;
			// The increment happens under Lock, so concurrent callers get distinct ids, and the
			// value returned is copied before the lock is released.
			this.rNumber++;
			rNumber = this.rNumber;
		}
		return rNumber;
	}

}
