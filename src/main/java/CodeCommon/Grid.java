/*
 * Builds crossword and word-search layouts on a two-dimensional array of GridSpot cells. A word is
 * tried with isTest true, which checks bounds, end cells, direction bans and letter clashes
 * without writing anything. It is then committed with isTest false, which writes its letters,
 * links the word into each spot's Words list and sets ban flags on nearby cells. CreateCentered
 * copies the occupied cells into a new grid, shifted by an offset, and moves each word's start
 * coordinates to match. CalculateCluesAndNumbers then gives every cell a filler letter and numbers
 * the cells where words start.
 */
package CodeCommon;

import Code.ClueEntry;
import Code.Logger;
import Code.Model;

import java.util.ArrayList;
import java.util.Random;

public class Grid
{
	// outputs
	public GridSpot[][] Spots;
	
	public int Width;
	public int Height;
	
	public final int Type_Crossword = 0;
	public final int Type_Wordsearch = 1;
	/**
	 * Decides whether the crossword-only rules (end-cell vacancy and direction bans) apply during
	 * placement.
	 */
	public int Type = Type_Crossword;

	/**
	 * Size of the occupied area, set by CreateCentered; it stays 0 until that runs.
	 */
	private int actualWidth = 0;

	public int getActualWidth() { return actualWidth; }

	private int actualHeight = 0;

	public int getActualHeight() { return actualHeight; }

	private int parts = 0;

	public int getParts() { return parts; }
	public void setParts(int p) { parts = p; }

	public int WordsMissingNum = 0;
	 /**
	  * Copied as-is into the grid that CreateCentered produces.
	  */
	 public ArrayList<WordlistItem> WordsMissing = new ArrayList<WordlistItem>();
	
	public Grid(int size, int enPageFill, boolean unused)
	{
		if(Model.V.IsCrossword())
		{
			// crosswords use size 0 in place of size 5
			switch (size)
			{
				// In crossword mode size 5 becomes size 0 before the lookup; every other size is
				// passed on unchanged.
				case 5:
					size = 0;
					break;
			}
		}

		Init(PuzzleOptions.GetGridWidth(size), PuzzleOptions.GetGridHeight(size, enPageFill));
	}
	
	public Grid(int x, int y)
	{
		Init(x, y);
	}
		
	private void Init(int x, int y)
	{
		Width = x;
		Height = y;
		
		// Indexed [x][y], column first, so Spots[i][j] is column i, row j; each spot also keeps
		// its own X and Y.
		Spots = new GridSpot[Width][Height];
		
		for(int j = 0 ; j < Height ; j++)
		{
			for(int i = 0 ; i < Width ; i++)
			{
				GridSpot s = new GridSpot();
				
				s.X = i;
				s.Y = j;
				
				Spots[i][j] = s;
			}
		}
	}
	
	public void PrintToConsole()
	{
		System.out.println("Grid:");
		
		for(int j = 0 ; j < Height ; j++)
		{
			for(int i = 0 ; i < Width ; i++)
			{
				GridSpot s = Spots[i][j];
				
				// Empty cells print as a blank, and every cell is followed by a space to keep the
				// columns aligned.
				if(s.IsOccupied())
					System.out.print(s.Char);
				else
					System.out.print(" ");
				
				System.out.print(" ");
			}
			
			System.out.println();
		}
	}
	
	public boolean IsSurrounded(GridSpot s)
	{
		int x = s.X;
		int y = s.Y;
		
		// True only when all four orthogonal neighbours are occupied; a cell off the grid counts
		// as vacant, so a spot on the edge is never surrounded.
		if(!CheckSpotForVacancy(x - 1, y) && !CheckSpotForVacancy(x + 1, y) && !CheckSpotForVacancy(x, y - 1) && !CheckSpotForVacancy(x, y + 1))
			return true;
		else
			return false;
	}
	
	private boolean CheckSpotForVacancy(int x, int y)
	{
		// Cells off the grid count as vacant, which lets a word end right at the border.
		if(!InRange(x, y))
			return true;
		
		GridSpot s = Spots[x][y];
		
		if(s.IsOccupied())
			return false;
		else
			return true;
	}
	
	private boolean InRange(int x, int y)
	{
		if(x < 0 || x >= Width)
			return false;
		
		if(y < 0 || y >= Height)
			return false;
		
		return true;
	}
	
	// in test mode checks the disallow flags, otherwise sets them
	private boolean CheckDisallows(int x, int y, boolean horiz, boolean isTest)
	{
		// Off-grid cells and word searches always pass; in set mode the method always returns true
		// and only marks the cell.
		if(!InRange(x, y))
			return true;
		
		if(Type == Type_Wordsearch)
			return true;
		
		if(Type == Type_Crossword)
		{
			GridSpot s = Spots[x][y];
			
			if(isTest)
			{
				if(horiz)
				{
					if(s.DisallowHorizontal)
						return false;
				}
				else
				{
					if(s.DisallowVertical)
						return false;
				}
			}
			else
			{
				if(horiz)
				{
					if(Type == Type_Crossword)
						s.DisallowHorizontal = true;
				}
				else
				{
					if(Type == Type_Crossword)
						s.DisallowVertical = true;
				}
			}
		}
			
		return true;
	}
	
	// return -1 if cannot be placed
	// return 0 if can be placed
	// return 1 if it will cross another word
	private int PlaceLetterCrosswordV2(int x, int y, char letter, boolean isTest, WordlistItem i, boolean horiz)
	{
		GridSpot s = Spots[x][y];
		
		// try to cross
		if(isTest)
		{
			if(horiz)
			{
				if(!CheckDisallows(x, y, horiz, isTest))
					return -1;
			}
			else
			{
				if(!CheckDisallows(x, y, horiz, isTest))
					return -1;
			}
		}
		else
		{
			if(horiz)
			{
				if(!CheckDisallows(x, y - 1, horiz, isTest))
					return -1;
				if(!CheckDisallows(x, y + 1, horiz, isTest))
					return -1;
			}
			else
			{
				if(!CheckDisallows(x - 1, y, horiz, isTest))
					return -1;
				if(!CheckDisallows(x + 1, y, horiz, isTest))
					return -1;
			}
		}
		
		int crosses = 0;
		
		if(s.IsOccupied())
		{
			// A clash with a different stored letter rejects the word, and a matching letter
			// counts as one crossing.
			if(s.Char != letter)
				return -1;
			else
				crosses = 1;
		}
		
		if(!isTest)
		{
			s.Words.add(i);
			s.Char = Character.toUpperCase(letter);
		}
		
		return crosses;
	}
	
	/**
	 * Works like PlaceLetterCrosswordV2 but returns a boolean and applies direction bans only to
	 * crosswords, so word searches ignore them.
	 */
	private boolean PlaceLetter(int x, int y, char letter, boolean isTest, WordlistItem i, boolean horiz)
	{
		GridSpot s = Spots[x][y];
		
		if(Type == Type_Crossword)
		{
			if(isTest)
			{
				if(horiz)
				{
					if(!CheckDisallows(x, y, horiz, isTest))
						return false;
				}
				else
				{
					if(!CheckDisallows(x, y, horiz, isTest))
						return false;
				}
			}
			else
			{
				if(horiz)
				{
					if(!CheckDisallows(x, y - 1, horiz, isTest))
						return false;
					if(!CheckDisallows(x, y + 1, horiz, isTest))
						return false;
				}
				else
				{
					if(!CheckDisallows(x - 1, y, horiz, isTest))
						return false;
					if(!CheckDisallows(x + 1, y, horiz, isTest))
						return false;
				}
			}
		}
		
		if(isTest)
		{
		
			// Letters are compared only in test mode; set mode writes whatever letter it is given.
			if(s.IsOccupied() && s.Char != letter)
			{
				return false;
			}
		}
		else
		{
			s.Words.add(i);
			s.Char = Character.toUpperCase(letter);
		}
			
		return true;
	}
	
	// returns the number of crossings, or -1 if the word cannot be placed
	public int PlaceCrosswordV2(WordlistItem i, boolean isTest)
	{
		if(i.Placed)
		{
			// already placed..
			Logger.log(i.getWordOriginal() + " was already placed!");
		}
		
		int lenWord = i.getWord().length();
		
		if(!InRange(i.X, i.Y))
			return -1;
		
		int crosses = 0;
		
		int n;
				
		// Only across and down are placed. Other directions write nothing but still return 0.
		switch (i.Direction)
		{
			case WordlistItem.Direction_Across:
				// horizontal
		
				if(!InRange(i.X + lenWord - 1, i.Y))
					return -1;
				
				if(isTest)
				{
					// The cells just before and just after the word must be empty or off the grid,
					// so the word cannot run straight into another one.
					if(!CheckSpotForVacancy(i.X - 1, i.Y))
						return -1;
					if(!CheckSpotForVacancy(i.X + lenWord, i.Y))
						return -1;
				}
				
				for(n = 0 ; n < lenWord ; n++)
				{
					char letter = i.getWord().charAt(n);
					
					int cross = PlaceLetterCrosswordV2(i.X + n, i.Y, letter, isTest, i, true);

					if(cross < 0)
						return -1;

					crosses += cross;
				}
				
				if(!isTest)
				{
					// Banning both directions on the two end cells stops any later word from using
					// the cells that border this word's ends.
					CheckDisallows(i.X - 1, i.Y, false, isTest);
					CheckDisallows(i.X - 1, i.Y, true, isTest);
					CheckDisallows(i.X + lenWord, i.Y, false, isTest);
					CheckDisallows(i.X + lenWord, i.Y, true, isTest);
				}
							
				break;
				
			case WordlistItem.Direction_Down:
				// vertical
				
				if(!InRange(i.X, i.Y + lenWord - 1))
					return -1;

				if(isTest)
				{
					if(!CheckSpotForVacancy(i.X, i.Y - 1))
						return -1;
					if(!CheckSpotForVacancy(i.X, i.Y + lenWord))
						return -1;
				}
				
				for(n = 0 ; n < i.getWord().length() ; n++)
				{
					char letter = i.getWord().charAt(n);
					
					int cross = PlaceLetterCrosswordV2(i.X, i.Y + n, letter, isTest, i, false);

					if(cross < 0)
						return -1;

					crosses += cross;
				}
				
				if(!isTest)
				{
					CheckDisallows(i.X, i.Y - 1, false, isTest);
					CheckDisallows(i.X, i.Y - 1, true, isTest);
					CheckDisallows(i.X, i.Y + lenWord, false, isTest);
					CheckDisallows(i.X, i.Y + lenWord, true, isTest);
				}
				
				break;
				
			default:
				break;
		}

		if(!isTest)
		{
			i.Placed = true;
		}

		return crosses;
	}

	/**
	 * The backwards flag reverses the letter order but keeps the start cell and direction, so DOG
	 * placed backwards across at (1,1) writes G, O and D at x = 1, 2 and 3.
	 */
	public boolean Place(WordlistItem i, boolean isTest, boolean backwards)
	{
		if(i.Placed)
		{
			// already placed..
			Model.V.Log(i.getWordOriginal() + " was already placed!");
		}
		
		int len = i.getWord().length();
				
		if(!InRange(i.X, i.Y))
			return false;
		
		int n;
				
		switch (i.Direction)
		{
			case WordlistItem.Direction_Across:
				// horizontal
		
				if(!InRange(i.X + len - 1, i.Y))
					return false;

				// The vacancy checks before and after the word, like the end-cell bans below,
				// apply only to crosswords.
				if(Type == Type_Crossword)
				{
					if(isTest)
					{
						if(!CheckSpotForVacancy(i.X - 1, i.Y))
							return false;
						if(!CheckSpotForVacancy(i.X + len, i.Y))
							return false;
					}
				}
				
				for(n = 0 ; n < len ; n++)
				{
					char letter;
					if(!backwards)
						letter = i.getWord().charAt(n);
					else
						letter = i.getWord().charAt(len - 1 - n);
					
					if(!PlaceLetter(i.X + n, i.Y, letter, isTest, i, true))
						return false;
				}
				
				if(Type == Type_Crossword)
				{
					if(!isTest)
					{
						CheckDisallows(i.X - 1, i.Y, false, isTest);
						CheckDisallows(i.X - 1, i.Y, true, isTest);
						CheckDisallows(i.X + len, i.Y, false, isTest);
						CheckDisallows(i.X + len, i.Y, true, isTest);
					}
				}
							
				break;
				
			case WordlistItem.Direction_Down:
				// vertical
				
				if(!InRange(i.X, i.Y + len - 1))
					return false;

				if(Type == Type_Crossword)
				{
					if(isTest)
					{
						if(!CheckSpotForVacancy(i.X, i.Y - 1))
							return false;
						if(!CheckSpotForVacancy(i.X, i.Y + len))
							return false;
					}
				}
				
				for(n = 0 ; n < i.getWord().length() ; n++)
				{
					char letter;
					if(!backwards)
						letter = i.getWord().charAt(n);
					else
						letter = i.getWord().charAt(len - 1 - n);
					
					if(!PlaceLetter(i.X, i.Y + n, letter, isTest, i, false))
						return false;
				}
				
				if(Type == Type_Crossword)
				{
					if(!isTest)
					{
						CheckDisallows(i.X, i.Y - 1, false, isTest);
						CheckDisallows(i.X, i.Y - 1, true, isTest);
						CheckDisallows(i.X, i.Y + len, false, isTest);
						CheckDisallows(i.X, i.Y + len, true, isTest);
					}
				}
				
				break;
			
			case WordlistItem.Direction_Diagnal_TB:
				// diagonal down
				if(!InRange(i.X + len - 1, i.Y + len - 1))
					return false;
				
				for(n = 0 ; n < i.getWord().length() ; n++)
				{
					char letter;
					if(!backwards)
						letter = i.getWord().charAt(n);
					else
						letter = i.getWord().charAt(len - 1 - n);
					
					// Diagonals pass horiz=false, which only matters under crossword rules; word
					// searches skip the ban checks.
					if(!PlaceLetter(i.X + n, i.Y + n, letter, isTest, i, false))
						return false;
				}
				
				break;
				
			case WordlistItem.Direction_Diagnal_BT:
				// diagonal up
				if(!InRange(i.X + len - 1, i.Y - len + 1))
					return false;
				
				for(n = 0 ; n < i.getWord().length() ; n++)
				{
					char letter;
					if(!backwards)
						letter = i.getWord().charAt(n);
					else
						letter = i.getWord().charAt(len - 1 - n);
					
					if(!PlaceLetter(i.X + n, i.Y - n, letter, isTest, i, false))
						return false;
				}
				
				break;
			default:
				break;
		}
		
		if(!isTest)
		{
			i.Placed = true;
		}

		return true;
	}
	
	/**
	 * Only reads the grid and logs. For each word listed in an occupied spot, it checks that the
	 * spot at the word's X,Y also lists that same object.
	 */
	public void SanityCheck(String pre)
	{
		for(int j = 0 ; j < Height ; j++)
		{
			for(int i = 0 ; i < Width ; i++)
			{
				GridSpot s = Spots[i][j];
				
				if(s.IsOccupied())
				{
					for(int k = 0 ; k < s.Words.size() ; k++)
					{
						WordlistItem wli = s.Words.get(k);
					
						if(InRange(wli.X, wli.Y))
						{
							GridSpot s2 = Spots[wli.X][wli.Y];
							
							boolean found = false;
							for(int k2 = 0 ; k2 < s2.Words.size() ; k2++)
							{
								WordlistItem wli2 = s2.Words.get(k2);
								
								if(wli2 == wli)
								{
									found = true;
								}
							}
							
							if(!found)
								Model.V.Log(pre + ": " + wli.getWordOriginal() + " is not in the right spot!");
						}
						else
							Model.V.Log(pre + ": " + wli.getWordOriginal() + " is out of range!");
					}
				}
			}
		}
	}

	public Grid CreateCentered(boolean center)
	{
		SanityCheck("CreateCentered");
		
		DebugGrid("CreateCentered");
		
		Grid g = null;
		// In crossword mode the copy always uses the tiny size; otherwise it uses the size chosen
		// in the options.
		if(Model.V.IsCrossword())
			g = new Grid(PuzzleOptions.Size_Tiny, Model.V.puzzleOptions.EnPageFill, false);
		else
			g = new Grid(Model.V.puzzleOptions.Size, Model.V.puzzleOptions.EnPageFill, false);
		
		int yMin = Integer.MAX_VALUE;
		int xMin = Integer.MAX_VALUE;
		int yMax = 0;
		int xMax = 0;

		boolean shrink2fit = true;

		int xOff;
		int yOff;

		// Crosswords measure the bounding box of the occupied cells. Other puzzles use the full
		// grid, which makes xDiff and yDiff 0, so they are not shifted.
		if(Model.V.IsCrossword() && shrink2fit)
		{
			for(int j = 0 ; j < Height ; j++)
			{
				for(int i = 0 ; i < Width ; i++)
				{
					GridSpot s = Spots[i][j];
					
					if(s.IsOccupied())
					{					
						if(i < xMin) xMin = i;
						if(i > xMax) xMax = i;
						if(j < yMin) yMin = j;
						if(j > yMax) yMax = j;
					}
				}
			}
		}
		else
		{
			xMin = 0;
			yMin = 0;
			xMax = Width;
			yMax = Height;
		}

		
		int l = xMin;
		int r = Width - xMax;
		// l and r are the empty margins on the left and right. With Width 15 and occupied columns
		// 4 to 8, l=4 and r=7, so xDiff=-3. Centering then gives xOff=-1 because integer division
		// truncates, which moves the columns to 5 to 9; without centering xOff=4, which moves them
		// to 0 to 4.
		int xDiff = l - r;
		
		int t = yMin;
		int b = Height - yMax;
		int yDiff = t - b;
		
		if(center)
		{
			xOff = xDiff / 2;
			yOff = yDiff / 2;
		}
		else
		{
			xOff = l;
			yOff = t;
		}
		
		if(Model.V.IsCrossword())
		{
			// This counts occupied columns inclusively, for example 8 - 4 + 1 = 5 for columns 4 to
			// 8.
			actualWidth = xMax - xMin + 1;
			actualHeight = yMax - yMin + 1;
			
			g.actualWidth = actualWidth;
			g.actualHeight = actualHeight;
		}
		else
		{
			g.actualWidth = Width;
			g.actualHeight = Height;
		}
				
		// don't allow shrinkage
		boolean keepMaxSize = false;
		if(keepMaxSize)
		{
			g.actualWidth = Width;
			g.actualHeight = Height;
			xOff = 0;
			yOff = 0;
		}
		
		ArrayList<WordlistItem> moved = new ArrayList<WordlistItem>();
		for(int j = 0 ; j < Height ; j++)
		{
			for(int i = 0 ; i < Width ; i++)
			{
				GridSpot s = Spots[i][j];
				
				// The new cell is found by subtracting the offset, so a negative offset moves the
				// content right or down.
				int x = i - xOff;
				int y = j - yOff;
								
				if(s.IsOccupied())
				{					
					GridSpot s2 = g.Spots[x][y];
										
					s2.Char = s.Char;
					s2.DisallowHorizontal = s.DisallowHorizontal;
					s2.DisallowVertical = s.DisallowVertical;
					
					// fix Words
					for(int k = 0 ; k < s.Words.size() ; k++)
					{
						WordlistItem wli = s.Words.get(k);
						
						s2.Words.add(wli);
						
						// Only the word's start spot rewrites its coordinates, and only once, so each
						// word shifts once even though it sits in several spots.
						if(wli.X == i && wli.Y == j && !moved.contains(wli))
						{
							// These word objects are also listed in this grid's spots, so after
							// the move their coordinates refer to g.
							wli.X = x;
							wli.Y = y;
							moved.add(wli);
						}
					}
				}
			}
		}
		
		g.SanityCheck("CreateCenteredEnd");
		
		g.WordsMissingNum = WordsMissingNum;
		// ArrayList.clone copies the list itself but not its elements, so both grids share the
		// same missing-word objects.
		g.WordsMissing = (ArrayList<WordlistItem>) WordsMissing.clone();

		return g;
	}
	
	public void UpdateClues(Wordlist wl)
	{
	}

	public void DebugGrid(String pre)
	{
	}

	/**
	 * Fills every spot's FilledChar and numbers the cells where words start, scanning rows top to
	 * bottom and cells left to right. Each new clue goes both into the returned list and into the
	 * across or down list passed in.
	 */
	public ArrayList CalculateCluesAndNumbers(Wordlist wl, ArrayList across, ArrayList down)
	{
		SanityCheck("CreateCluesAndNumbers");
		
		ArrayList clues = new ArrayList();

		DebugGrid("CalculateCluesAndNumbers");
		
        String defaultAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        
        // In the default English fill mode, if any word holds a character outside A-Z and a-z, the filler alphabet
        // becomes the characters used in the wordlist, in first-seen order.
        if(wl != null && Model.V.puzzleOptions.WordSearch_EnLetterFillMode == PuzzleOptions.FillLetters_DefaultEnglish)
        {
        	// based on wordlist alphabet, not language dictionary
            
            boolean useDifDict = false;
            String altDict = "";
            
            for(int i = 0 ; i < wl.getCount() ; i++)
            {
            	WordlistItem wli = wl.get(i);
            	
            	String word = wli.getWord();
            	
            	for(int j = 0 ; j < word.length() ; j++)
            	{
            		char c = word.charAt(j);
            		
            		char capC = c;
            		
            		// altDict collects each distinct character once, in the order it first
            		// appears, with its case unchanged.
            		if(altDict.indexOf(capC) < 0)
            			altDict += capC;
            		
            		if((c < 'a' || c > 'z') && (c < 'A' || c > 'Z'))
            			useDifDict = true;
            	}
            }
            
            if(useDifDict)
            	defaultAlphabet = altDict;
        }

		String alphabet = defaultAlphabet;
		
        // This mode replaces the alphabet with the letters the user entered; if that text is
        // blank, a single space is used, so every filler cell comes out blank.
        if(PuzzleOptions.FillLetters_RandomLetters == Model.V.puzzleOptions.WordSearch_EnLetterFillMode)
        {
        	alphabet = Model.V.puzzleOptions.WordSearch_FillLetters.trim();
        	
        	if(alphabet.length() == 0)
        		alphabet = " ";
        }
        
        int secretMessageIndex = 0;
        String secretMessage = Model.V.puzzleOptions.WordSearch_SecretMessage.trim().toUpperCase();
        if(secretMessage.length() == 0)
        	secretMessage = "PLEASE ADD A SECRET MESSAGE";
        
        // Spaces are removed after the default is applied, so HI THERE fills cells with H, I, T,
        // H, E, R, E and then starts over at H.
        secretMessage = secretMessage.replaceAll(" ", "");
		
		int clueNum = 1;
		
        // Seeding with GenKey means the same key and grid size produce the same filler letters.
        Random r = new Random(Model.V.GenKey);
		
		// create clue numbers
		for(int j = 0 ; j < Height ; j++)
		{
			for(int i = 0 ; i < Width ; i++)
			{
				GridSpot s = Spots[i][j];

				// the secret message fill mode spells the message in the empty spots
				if(PuzzleOptions.FillLetters_SecretMessage == Model.V.puzzleOptions.WordSearch_EnLetterFillMode)
				{
					if(!s.IsOccupied())
					{
						s.FilledChar = secretMessage.charAt(secretMessageIndex % secretMessage.length());
						secretMessageIndex++;
					}
					else
					{
						// Occupied cells get '!' instead of a message letter, so the message runs
						// only through the empty cells, in scan order.
						s.FilledChar = '!';
					}
				}
				else
				{
					// A random letter is drawn for every cell, occupied or not, so the random
					// sequence moves on by one draw per cell.
					s.FilledChar = Character.toUpperCase(alphabet.charAt(r.nextInt(alphabet.length())));
				}
								
				if(s.Words.size() > 0)
				{
					boolean found = false;
					
					for(int k = 0 ; k < s.Words.size() ; k++)
					{
						WordlistItem wli = s.Words.get(k);
						
						// A word is numbered only at its start cell. Words that start in the same
						// cell share one number; for example, an across word and a down word both
						// starting at (0,0) are both clue 1.
						if(wli.X == i && wli.Y == j)
						{
							found = true;

							ClueEntry e = new ClueEntry();
							e.Number = clueNum;
							
							s.Number = clueNum;
							
							e.Clue = wli.Clue;
							e.Direction = wli.Direction;
							e.Word = wli.getWordOriginal();

							// Across words go to across; every other direction goes to down.
							if(e.Direction == WordlistItem.Direction_Across)
								across.add(e);
							else
								down.add(e);
								
							clues.add(e);
						}
					}
					
					// The counter goes up once per numbered cell, not once per word.
					if(found)
						clueNum++;
				}
			}
		}
		
		SanityCheck("CreateCluesAndNumbersEnd");
		
		return clues;
	}
}
