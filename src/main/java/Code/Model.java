/*
 * Central application state and controller, reached through the static instance V, which the UI
 * and the Mac event listener call into. A word list goes to Regen, which builds a five-word trial
 * list and queues both lists on threadRegen. OnTimerTick later adopts the finished grids under the
 * thread's lock, then UpdateClues recomputes clue numbering and Display refreshes the step panels.
 * Three parallel sets of fields are kept: the full puzzle, the trial puzzle built from at most
 * five words, and a placeholder grid shown while regenerating. Word lists are also imported and
 * exported as comma-separated text, and whole puzzles are saved and loaded through Ser.
 */
package Code;

import Code2.RegistrationKey2;

import CodeCommon.Downloader;
import CodeCommon.Grid;
import CodeCommon.PuzzleOptions;
import CodeCommon.Wordlist;
import CodeCommon.WordlistItem;

import Main.StaticSettings;

import UI.DialogAbout;
import UI.DialogBase;
import UI.DialogRegister;
import UI.DialogSecretMessage;
import UI.DialogWelcome;
import UI.MainMenu;
import UI.Main_2;
import UI.UserBackNext;
import UI.UserCrossword;
import UI.UserDocument;
import UI.UserDocumentRenderer;
import UI.UserPuzzleOptions;
import UI.UserSlider;
import UI.UserStep1;
import UI.UserStep2;
import UI.UserStep3;
import UI.UserToolbar;
import UI.UserWordlist;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Model
{
	/**
	 * Shared instance; the Mac listener and most methods here reach the model through V rather
	 * than this.
	 */
	public static Model V = new Model();
	
	public String [] Args;
	
	public void Testing()
	{
	}
	/**
	 * Hold the registered Application and its listener after Startup_AppleEvents succeeds; both
	 * stay null on non-Mac systems or when registration throws.
	 */
	Object mac_Application, mac_FileOpenAdapter;
    /**
     * Bridges Mac application events (open, print, about, quit) into the model.
     */
    class MacFileOpenAdapter extends ApplicationAdapter {
        /**
         * Before FullyStartedUp turns true, the name is only stored in OpenFileOnStart, because
         * the frame and UI panels that Load needs may not exist yet.
         */
        public void handleOpenFile(ApplicationEvent e)
        {
        	// before startup completes, remember the file to open later
        	if (FullyStartedUp == false)
        		OpenFileOnStart = e.getFilename();
        	else
        		Model.V.Mac_AppleEvent_HandleOpenFile(e.getFilename());
        }
        
        /**
         * A print request is handled as an open request; nothing is printed here.
         */
        public void handlePrintFile(ApplicationEvent e)
        {
        	handleOpenFile(e);
        }
        
        public void handleAbout(ApplicationEvent event)
        {
        	// Marking the event handled lets the platform know the about request was served, so
        	// its own default about box is not shown as well.
        	V.ShowAboutDialog();
			event.setHandled(true);		      
        }
        
        public void handleQuit(ApplicationEvent event)
        {
        	// Quitting goes through the frame's own close path rather than exiting directly.
        	V.frame.TryClose();
        }
    }
	
    public boolean FullyStartedUp = false;
    public String OpenFileOnStart = null;
		
	/**
	 * Opens a file passed in by the system, after asking whether to discard current changes.
	 */
	public void Mac_AppleEvent_HandleOpenFile(String filename)
	{
		// For double-clicking a file (on Mac for example)
		Logger.log("Apple event - open: " + filename);

		// Yes has the same value as OK_OPTION, so only Yes continues; No, Cancel or closing the
		// dialog returns without loading.
		if (JOptionPane.showConfirmDialog(frame,
				"Discard any changes and open '" + filename + "'?",
				"Confirm Open Puzzle",
				JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE) != JOptionPane.OK_OPTION)
		{
			return;
		}
		
		Load(filename);
	}
	
	public void Startup_AppleEvents()
	{
		// Listener registration is skipped entirely off the Mac, leaving both mac_ fields null.
		if (Utility.GetIsMac() == false) 
			return;
		
		Logger.log("Starting AppleEvent handler");
		// A failure here is logged and startup carries on without file-open events.
		try
		{
			Application macApp = new Application();
			MacFileOpenAdapter macAdapter = new MacFileOpenAdapter();
			macApp.addApplicationListener(macAdapter);
			mac_Application = macApp;
			mac_FileOpenAdapter = macAdapter;
		}
		catch (Exception ex)
		{
			Logger.log(ex, "Couldn't start AppleEvent hander");
		}
	}
	
	/**
	 * Runs startup in a fixed order: Apple events first, then config, the background thread, a new
	 * GenKey, and the placeholder grid, which needs GenKey in word search mode.
	 */
	public void Startup(String [] args)
	{
		Args = args;
		Log("Starting up!");

		V.Startup_AppleEvents(); // do this early to catch Apple events (like open file)
		
		for (int i=0; i<args.length; i++)
		{
			Log("Arg[" + i + "] = " + args[i]);
		}
	
		// Config must be loaded before the registration check at the end, which reads its key and
		// name.
		config.Load();
		
		Testing();
	
		// The regeneration thread is started before any Regen call, so later requests have a
		// running worker.
		threadRegen.start();
 		
 		CreateNewGenKey();
			
 		if (V.IsWordsearch())
 			V.puzzleOptions.Size = PuzzleOptions.Size_Large; // default grid size for word search
 		
		// Builds the regeneration placeholder; in word search mode this uses the GenKey just
		// created.
		UpdateRegenerating();
		
		{
			// Builds an initial grid synchronously from an empty word list, so grid and clues are
			// non-null before the first background regeneration finishes.
			Wordlist wl = new Wordlist();

			crossword = new CrosswordGenerator();
			grid = crossword.GenerateOnePart(GenKey, wl, 2000);
			grid = grid.CreateCentered(false);
			
			// The trial fields point to the same objects as the full ones until the first Regen
			// result replaces them.
			crosswordTrial = crossword;
			gridTrial = grid;
			
			cluesAcross = new ArrayList();
			cluesDown = new ArrayList();
			grid.CalculateCluesAndNumbers(wl, cluesAcross, cluesDown);
			
			cluesAcrossTrial = cluesAcross;
			cluesDownTrial = cluesDown;
		}				

		
		config.CheckVersion();
		
		// Time-limited special builds check against their corporate key; all other builds validate
		// the stored registration key and name.
		if (StaticSettings.GetIsTimeLimitedSpecial() == true)
		{
			Downloader.V.SpecialProgramsCheck(StaticSettings.SpecialCorpKey);
		}
		else
		{
			Downloader.V.ValidateKeyOnServer(config.RegistrationKey, config.RegistrationFullName);
		}
	}
	
	/**
	 * Rebuilds the placeholder grid shown while the real puzzle is regenerating, from a one-word
	 * list holding the regenerating message.
	 */
	public void UpdateRegenerating()
	{
		{
			wordlistRegen = new Wordlist(); 

			if (IsWordsearch())
				wordlistRegen.Add(0, "Regenerating", "Generating crossword puzzle");
			else
				wordlistRegen.Add(0, "Regenerating...", "Generating crossword puzzle");

			crosswordRegen = new CrosswordGenerator();			
			// Crosswords use a fixed key, so the placeholder looks the same each time; word
			// searches use GenKey, so the placeholder follows the current key.
			int regenkey = 27;
			if (IsWordsearch())
				regenkey = GenKey;
			gridRegen = crosswordRegen.GenerateOnePart(regenkey, wordlistRegen, 1000);
			gridRegen = gridRegen.CreateCentered(false);
		
			cluesAcrossRegen = new ArrayList();
			cluesDownRegen = new ArrayList();	
			gridRegen.CalculateCluesAndNumbers(wordlistRegen, cluesAcrossRegen, cluesDownRegen);
		}
		
	}
	
	/**
	 * Saves the config at shutdown; Startup loaded it.
	 */
	public void Shutdown()
	{
		Log("Shutting down!");
		config.Save();
	}

	/**
	 * The title has three cases: registered special builds show the special corp and program
	 * names, other registered builds show the name decoded from the registration key, and
	 * unregistered builds show the free-trial suffix.
	 */
	public void UpdateTitle()
	{
		String prog = "Super Crossword Creator";
		if (IsWordsearch())
			prog = "Super Word Search Maker";
		prog += " " + GetVersionString();
		
		if (config.IsRegistered())
		{
			if (StaticSettings.GetIsTimeLimitedSpecial() == true)
				frame.setTitle(prog + " - Registered to " + StaticSettings.SpecialCorpName + " " + StaticSettings.SpecialProgramName);
			else
				frame.setTitle(prog + " - Registered to " + RegistrationKey2.V.GetRegisteredTo(config.RegistrationKey));
		}
		else
		{
			frame.setTitle(prog + " - Free Trial");
		}
	}

	/**
	 * Callers pair this with EndWaitCursor on every exit path, including early returns.
	 */
	public void SetWaitCursor()
	{
		frame.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
	}

	public void EndWaitCursor()
	{
		frame.setCursor( Cursor.getDefaultCursor() );
	}

	public ThreadRegen threadRegen = new ThreadRegen();
	public final static int MaxWordCount = 100;
    public Images images = new Images();
    
    public boolean GetIsMac()
    {
    	return Utility.GetIsMac();
    }

	/**
	 * Mode picks the product: 0 is crossword and 1 is word search; any other value makes both
	 * IsCrossword and IsWordsearch false.
	 */
	public int Mode = StaticSettings.Mode;

	public boolean IsCrossword()
    {
    	if (Mode == 0)
    		return true;
    	return false;
    }

    public boolean IsWordsearch()
    {
    	if (Mode == 1)
    		return true;
    	return false;
    }
    
    public Config config = new Config();    
	public Main_2 frame;
	public UserSlider userSlider;
	public UserBackNext userBackNext;
	public UserToolbar userToolbar;
	public UserStep1 userStep1;
	public UserCrossword userCrossword;
	public UserWordlist userWordlist;
	public UserStep2 userStep2;
	public UserPuzzleOptions userPuzzleOptions;
	public UserDocument userDocument;
	public UserDocumentRenderer userDocumentRenderer;
	public UserDocumentRenderer userDocumentRendererSolution;
	public UserStep3 userStep3;
	public MainMenu mainMenu;
	
	public Color BuyNowBlue = new Color(0x55FF);
	public Font BuyNowFont = new Font("Sans Serif",Font.BOLD,12);

	/**
	 * Current wizard step, always kept in 0..2 by SetStep.
	 */
	int step = 0;
	
	/**
	 * Seed for grid generation; saved with the puzzle in version 4 files, so reloading rebuilds
	 * the same layout.
	 */
	public int GenKey;
	public Wordlist wordlist;
	public CrosswordGenerator crossword;
	public Grid grid;
	public ArrayList cluesDown;
	public ArrayList cluesAcross;
	
	/**
	 * Trial set: the puzzle built from at most the first five words, which the free version may
	 * print or publish.
	 */
	public Wordlist wordlistTrial;
	public CrosswordGenerator crosswordTrial;
	public Grid gridTrial;
	public ArrayList cluesDownTrial;
	public ArrayList cluesAcrossTrial;
	
	/**
	 * Regen set: the placeholder puzzle shown while the background thread works.
	 */
	public Wordlist wordlistRegen;
	public CrosswordGenerator crosswordRegen;
	public Grid gridRegen;
	public ArrayList cluesDownRegen;
	public ArrayList cluesAcrossRegen;

	public PuzzleOptions puzzleOptions = new PuzzleOptions();
	
	/**
	 * Last registration state seen, used to detect changes; it starts false, so the first call
	 * that finds a registered config fires the change notification.
	 */
	boolean lastIsRegistered = false;
	/**
	 * Each call re-reads the config, and a change fires OnIsRegisteredChanged before the result is
	 * returned.
	 */
	public boolean GetIsRegistered()
	{
		boolean isReg = config.IsRegistered();
		if (isReg != lastIsRegistered)
		{
			lastIsRegistered = isReg;
			OnIsRegisteredChanged();
		}
		return isReg;
	}
	private void OnIsRegisteredChanged()
	{
		// The null checks allow registration to be queried before the toolbar and menu have been
		// created.
		if (userToolbar != null)
			userToolbar.OnIsRegisteredChanged();
		if (mainMenu != null)
			mainMenu.OnIsRegisteredChanged();
	}
	
	public int GetStep()
	{
		return step;
	}
	/**
	 * Clamps the step to 0..2, for example 3 becomes 2 and -1 becomes 0, then syncs the menu check
	 * marks, Back/Next buttons, slider and toolbar.
	 */
	public void SetStep(int s)
	{
		if (s < 0)
			s = 0;
		if (s > 2)
			s = 2;
		step = s;
		
		// All three items are cleared first, so exactly one stays selected after the switch.
		mainMenu.miStep1.setSelected(false);
		mainMenu.miStep2.setSelected(false);
		mainMenu.miStep3.setSelected(false);
		switch (step)
		{
			case 0: mainMenu.miStep1.setSelected(true); break;
			case 1: mainMenu.miStep2.setSelected(true); break;
			case 2: mainMenu.miStep3.setSelected(true); break;
		}
		
		userBackNext.setStep(step);
		// Resets the slider scroll to the start for the new step.
		userSlider.ScrollUpdate(0.0);
		userToolbar.OnStepChange(step);
	}
	
	public void Next()
	{
		SetStep(step + 1);
	}
	public void Back()
	{
		SetStep(step - 1);
	}
	
	/**
	 * Public entry that forwards to the private three-argument Regen.
	 */
	public void SetWordList(Wordlist wl, boolean createNewGenKey, boolean showRegen)
	{
		Regen(wl, createNewGenKey, showRegen);
	}
	/**
	 * Regenerates from the current word list; it goes through SetWordList to the three-argument
	 * overload, so no recursion occurs.
	 */
	public void Regen(boolean createNewGenKey, boolean showRegen)
	{
		SetWordList(wordlist, createNewGenKey, showRegen);
	}
	/**
	 * Id of the pending background request; OnTimerTick sets it to -1 once the result is adopted.
	 */
	int regenId = 0;

	public void CreateNewGenKey()
	{
		Date d = new Date();
		// Milliseconds since the epoch narrowed to int, keeping only the low 32 bits, so the key
		// can be negative; it changes on every call made a millisecond or more apart.
		GenKey = (int)d.getTime();
	}
	
	/**
	 * Stores the new lists and queues background generation; results arrive later through
	 * OnTimerTick.
	 */
	private void Regen(Wordlist wl, boolean createNewGenKey, boolean showRegen)
	{
		Wordlist wlTrial = new Wordlist(); // limited to the first 5 words
		Display();

		// Copies at most five items: an 8-word list gives 5 trial words, a 3-word list gives 3,
		// and an empty list gives none.
		for (int i=0; (i<5) && (i<wl.List.size()); i++)
		{
			WordlistItem item = (WordlistItem)wl.List.get(i);
			wlTrial.Add(item.WordlistId, item.getWordOriginal(), item.Clue);
		}
		
		// A new key is made before the request is queued, so the thread and the word-search
		// placeholder both use it.
		if (createNewGenKey)
			CreateNewGenKey();
		
		wordlist = wl;
		wordlistTrial = wlTrial;
		// The returned id is what OnTimerTick waits for; a newer request replaces the id, so older
		// results are never adopted.
		regenId = threadRegen.regen(GenKey, wl, wlTrial);

		if (showRegen)
		{
			if (IsWordsearch())
				UpdateRegenerating();
			IsRegenerating = true;
		}
		// The crossword view is marked regenerating even when showRegen is false; only
		// IsRegenerating and the placeholder rebuild depend on showRegen.
		userCrossword.setRegenerating(true);
	}
	/**
	 * Polled with the elapsed time; adopts the background result once the thread reports the
	 * pending id as completed, then forwards the tick to the document view.
	 */
	public void OnTimerTick(double s)
	{	
		if (regenId == threadRegen.GetLastCompletedId())
		{	
			// The four result fields are read under the thread's lock, so a full and trial grid
			// from the same run are taken together.
			synchronized (threadRegen.Lock)
			{
				crossword = threadRegen.fCrossword;
				grid = threadRegen.fGrid;

				crosswordTrial = threadRegen.fCrosswordTrial;
				gridTrial = threadRegen.fGridTrial;			
			}
			OnRegen();
			// After adoption no request is pending, so later ticks skip the copy until Regen
			// issues a new id.
			regenId = -1;
		}
		
		userDocument.OnTimerTick(s);
	}
	/**
	 * Starts true because no background result has been adopted yet.
	 */
	public boolean IsRegenerating = true;
	private void OnRegen()
	{
		IsRegenerating = false;
		userCrossword.setRegenerating(false);
		
		UpdateClues();

		Display();		
	}
	/**
	 * Copies clue text from wl into matching entries of both the full and trial lists, matched by
	 * WordlistId; every entry sharing an id is updated, and ids with no match are ignored.
	 */
	public void UpdateClues(Wordlist wl)
	{
		for (int i=0; i<wl.List.size(); i++)
		{
			WordlistItem item = (WordlistItem)wl.List.get(i);
			for (int j=0; j<wordlist.List.size(); j++)
			{
				WordlistItem item2 = (WordlistItem)wordlist.List.get(j);
				if (item2.WordlistId == item.WordlistId)
				{
					item2.Clue = item.Clue;
				}
			}
						
			for (int j=0; j<wordlistTrial.List.size(); j++)
			{
				WordlistItem item2 = (WordlistItem)wordlistTrial.List.get(j);
				if (item2.WordlistId == item.WordlistId)
				{
					item2.Clue = item.Clue;
				}				
			}
		}
		
		UpdateClues();		
	}
	/**
	 * Rebuilds clue numbering for both grids from fresh lists; grid, gridTrial, wordlist and
	 * wordlistTrial must all be set, which Regen and Startup ensure.
	 */
	public void UpdateClues()
	{
		cluesAcross = new ArrayList();
		cluesDown = new ArrayList();	
		grid.CalculateCluesAndNumbers(wordlist, cluesAcross, cluesDown);
		
		cluesAcrossTrial = new ArrayList();
		cluesDownTrial = new ArrayList();	
		gridTrial.CalculateCluesAndNumbers(wordlistTrial, cluesAcrossTrial, cluesDownTrial);
	}
	
	public void Display()
	{
		// Step panels may not exist yet during startup; both are created together, so checking one
		// suffices.
		if (userStep1 != null)
		{
			userStep1.Display();
			userStep2.Display();
		}
	}

	/**
	 * Test list of 70 short words, many repeated under different ids, each clue being its own id.
	 */
	public void SetBigTestWordlist()
	{
		Wordlist wl = new Wordlist();

		wl.Add(1, "Rousillon.", "1");
		wl.Add(2, "The", "2");
		wl.Add(3, "COUNT'S", "3");
		wl.Add(4, "palace", "4");  
		wl.Add(5, "Enter", "5");
		wl.Add(6, "BERTRAM,", "6");
		wl.Add(7, "the", "7");
		wl.Add(8, "COUNTESS", "8");
		wl.Add(9, "OFff", "9");
		wl.Add(10, "ROUSILLON,", "10");
		wl.Add(11, "HELENA,", "11");
		wl.Add(12, "and", "12");
		wl.Add(13, "LAFEU,", "13");	  
		wl.Add(14, "all", "14");
		wl.Add(15, "innn", "15");
		wl.Add(16, "black", "16");
		wl.Add(17, "COUNTESS.", "17");
		wl.Add(18, "Innn", "18");	  
		wl.Add(19, "delivering", "19");
		wl.Add(20, "myyy", "20");
		wl.Add(21, "son", "21");
		wl.Add(22, "from", "22");
		wl.Add(23, "meeee,", "23");
		wl.Add(24, "Iiiii", "24");
		wl.Add(25, "bury", "25");
		wl.Add(26, "aaaaaa", "26");
		wl.Add(27, "second", "27");
		wl.Add(28, "husband.", "28");
		wl.Add(29, "BERTRAM.", "29");
		wl.Add(30, "And", "30");
		wl.Add(31, "Iiiii", "31");
		wl.Add(32, "innn", "32");
		wl.Add(33, "going,", "33");
		wl.Add(34, "madam,", "34");
		wl.Add(35, "weep", "35");
		wl.Add(36, "o'er", "36");
		wl.Add(37, "mymmm", "37");
		wl.Add(38, "father's", "38");
		wl.Add(39, "death", "39");
		wl.Add(40, "anew;", "40");
		wl.Add(41, "but", "41");
		wl.Add(42, "Iiii", "42");
		wl.Add(43, "must", "43");
		wl.Add(44, "attend", "44");
		wl.Add(45, "his", "45");
		wl.Add(46, "Majesty's", "46");
		wl.Add(47, "command,", "47");
		wl.Add(48, "toooo", "48");
		wl.Add(49, "whom", "49");
		wl.Add(50, "Iiii", "50");
		wl.Add(51, "amam", "51");
		wl.Add(52, "noww", "52");
		wl.Add(53, "ininin", "53");
		wl.Add(54, "ward,", "54");
		wl.Add(55, "evermore", "55");
		wl.Add(56, "ininin", "56");
		wl.Add(57, "subjection.", "57");
		wl.Add(58, "LAFEU.", "58");
		wl.Add(59, "You", "59");
		wl.Add(60, "shall", "60");
		wl.Add(61, "amam", "61");
		wl.Add(62, "noww", "62");
		wl.Add(63, "ininin", "63");
		wl.Add(64, "ward,", "64");
		wl.Add(65, "evermore", "65");
		wl.Add(66, "ininin", "66");
		wl.Add(67, "subjection.", "67");
		wl.Add(68, "LAFEU.", "68");
		wl.Add(69, "You", "69");
		wl.Add(70, "shall", "70");
		
		SetWordList(wl, true, true);

		UpdateWordList();
	}
	/**
	 * Test list of 60 long words, from BigWordNum1 to BigWordNum60.
	 */
	public void SetCantAllFitWordList()
	{
		Wordlist wl = new Wordlist();

		for (int i=1; i<=60; i++)
			wl.Add(i, "BigWordNum" + i, "ClueNum_" + i);
		
		SetWordList(wl, true, true);

		UpdateWordList();
	}
	/**
	 * Same 70 words as SetBigTestWordlist, but even indexes get the longer clue and odd indexes
	 * the shorter one, to test clue wrapping.
	 */
	public void SetCluesTestWordlist()
	{
		Wordlist wl = new Wordlist();

		wl.Add(1, "Rousillon.", "1");
		wl.Add(2, "The", "2");
		wl.Add(3, "COUNT'S", "3");
		wl.Add(4, "palace", "4");  
		wl.Add(5, "Enter", "5");
		wl.Add(6, "BERTRAM,", "6");
		wl.Add(7, "the", "7");
		wl.Add(8, "COUNTESS", "8");
		wl.Add(9, "OFff", "9");
		wl.Add(10, "ROUSILLON,", "10");
		wl.Add(11, "HELENA,", "11");
		wl.Add(12, "and", "12");
		wl.Add(13, "LAFEU,", "13");	  
		wl.Add(14, "all", "14");
		wl.Add(15, "innn", "15");
		wl.Add(16, "black", "16");
		wl.Add(17, "COUNTESS.", "17");
		wl.Add(18, "Innn", "18");	  
		wl.Add(19, "delivering", "19");
		wl.Add(20, "myyy", "20");
		wl.Add(21, "son", "21");
		wl.Add(22, "from", "22");
		wl.Add(23, "meeee,", "23");
		wl.Add(24, "Iiiii", "24");
		wl.Add(25, "bury", "25");
		wl.Add(26, "aaaaaa", "26");
		wl.Add(27, "second", "27");
		wl.Add(28, "husband.", "28");
		wl.Add(29, "BERTRAM.", "29");
		wl.Add(30, "And", "30");
		wl.Add(31, "Iiiii", "31");
		wl.Add(32, "innn", "32");
		wl.Add(33, "going,", "33");
		wl.Add(34, "madam,", "34");
		wl.Add(35, "weep", "35");
		wl.Add(36, "o'er", "36");
		wl.Add(37, "mymmm", "37");
		wl.Add(38, "father's", "38");
		wl.Add(39, "death", "39");
		wl.Add(40, "anew;", "40");
		wl.Add(41, "but", "41");
		wl.Add(42, "Iiii", "42");
		wl.Add(43, "must", "43");
		wl.Add(44, "attend", "44");
		wl.Add(45, "his", "45");
		wl.Add(46, "Majesty's", "46");
		wl.Add(47, "command,", "47");
		wl.Add(48, "toooo", "48");
		wl.Add(49, "whom", "49");
		wl.Add(50, "Iiii", "50");
		wl.Add(51, "amam", "51");
		wl.Add(52, "noww", "52");
		wl.Add(53, "ininin", "53");
		wl.Add(54, "ward,", "54");
		wl.Add(55, "evermore", "55");
		wl.Add(56, "ininin", "56");
		wl.Add(57, "subjection.", "57");
		wl.Add(58, "LAFEU.", "58");
		wl.Add(59, "You", "59");
		wl.Add(60, "shall", "60");
		wl.Add(61, "amam", "61");
		wl.Add(62, "noww", "62");
		wl.Add(63, "ininin", "63");
		wl.Add(64, "ward,", "64");
		wl.Add(65, "evermore", "65");
		wl.Add(66, "ininin", "66");
		wl.Add(67, "subjection.", "67");
		wl.Add(68, "LAFEU.", "68");
		wl.Add(69, "You", "69");
		wl.Add(70, "shall", "70");
		
		for (int i=0; i<wl.getCount(); i++)
		{
			if (i % 2 == 0)
				wl.get(i).Clue = "alternate clue that is even longer than the first really really long clue yeay testing out even longer clue here wow this is a really long clue";
			else
				wl.get(i).Clue = "this is a really really long clue that will wrap a few lines yadda yadda";
		}
		
		SetWordList(wl, true, true);

		UpdateWordList();
	}
	/**
	 * Starter list of three words, with clues only in crossword mode.
	 */
	public void SetDefaultWordlist()
	{
		Wordlist wl = new Wordlist();
		if (V.IsCrossword())
		{
		    wl.Add(1, "super", "syn. great, awesome");
		    wl.Add(2, "crossword", "challenging word game with boxes");
		    wl.Add(3, "creator", "syn. maker");
		}
		else
		{
		    wl.Add(1, "super", "");
		    wl.Add(2, "word search", "");
		    wl.Add(3, "maker", "");
		}
		
		SetWordList(wl, true, true);

		UpdateWordList();
	}
	/**
	 * Resets puzzle options for the current mode and pushes them to the options panel before
	 * clearing the word list, which regenerates with a new key.
	 */
	public void Clear()
	{
		if (V.IsCrossword())
			puzzleOptions.Clear(1);
		if (V.IsWordsearch())
			puzzleOptions.Clear(2);
		userPuzzleOptions.SetPuzzleOptions();
		UpdatePuzzleOptions();
		
		Wordlist wl = new Wordlist();
		SetWordList(wl, true, true);
		
		UpdateWordList();
	}
	public void UpdatePuzzleOptions()
	{
		UpdateClues();
		userDocument.UpdatePuzzleOptions();
	}
	public void DocumentSizeChanged()
	{
		// Passing null lets the document view recompute its layout without a resize event.
		userDocument.OnResize(null);
	}

	/**
	 * Reads a text word list: one entry per non-blank line, ids numbered from 0 in file order.
	 */
	public void Import()
	{
		V.SetWaitCursor();
		
		BufferedReader input;
		JFileChooser f = new JFileChooser();
		f.setDialogTitle("Import a Word List");
	    f.setFileFilter(ExtensionFilter.GetTxtFilter());
	    if (f.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION)
		{
			File file = f.getSelectedFile();
			if (file.exists() == false)
			{
				JOptionPane.showMessageDialog(frame, 
						"File doesn't exist!\nPlease select a valid file.",
						"Error",
						JOptionPane.ERROR_MESSAGE
					);
				V.EndWaitCursor();
				return;
			}
			
			try
			{
				input = new BufferedReader(new FileReader(file));

				Wordlist wl = new Wordlist();
				int id = 0;
				String line = null;
				while ((line = input.readLine()) != null)
				{
					line = line.trim();
					if (line.length() == 0)
						continue;
					System.out.println(line);
					// each line is "word,clue"; the clue is optional
					String [] parts = line.split(",", 2);
					String word = parts[0];
					String clue = "";
					System.out.println(word + " => " + clue);
					if (parts.length > 1)
						clue = parts[1];
					wl.Add(id++, word, clue);
				}
				input.close();

				// The import replaces the whole list with a new key and then refreshes the
				// word-list panel.
				V.SetWordList(wl, true, true);
				V.userWordlist.UpdateWordList();
			}
			catch (Exception ex)
			{
				V.Log(ex, "Error importing file");
				JOptionPane.showMessageDialog(frame, 
						"Could not import file.\nPlease select a valid word list file.",
						"Error",
						JOptionPane.ERROR_MESSAGE
					);
			}
		}
		
		V.EndWaitCursor();
	}
	/**
	 * Writes the word list as "word,clue" lines ending in CRLF, the same layout Import reads back.
	 */
	public void Export()
	{
		V.SetWaitCursor();
		
		JFileChooser f = new JFileChooser();
		f.setDialogTitle("Export a Word List");
	    f.setFileFilter(ExtensionFilter.GetTxtFilter());
	    if (f.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION)
		{
	    	File file = f.getSelectedFile();
	    	
	    	String filename = file.getPath();
	    	// The path is passed through Export2Word.EnsureExtention with the text filter's first
	    	// extension before the overwrite check.
	    	filename = Export2Word.EnsureExtention(filename, "." + ExtensionFilter.GetTxtFilter().exts[0]);
	    	file = new File(filename);
	    	
			if (file.exists())
			{			
				if (JOptionPane.showConfirmDialog(frame, 
						"\"" + file.getName() + "\" already exists.\nDo you want to replace it?",
						"Confirm Export",
						JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.WARNING_MESSAGE
					) != JOptionPane.OK_OPTION)
				{
					V.EndWaitCursor();
					return;		// don't save if user is unhappy
				}
			}
			
			BufferedWriter output = null;
			try
			{
				output = new BufferedWriter(new FileWriter(file));
	
				// Exports the list as currently held by the word-list panel.
				Wordlist wl = V.userWordlist.GetWordlist();
				for (int i=0; i<wl.getCount(); i++)
				{
					WordlistItem wli = wl.get(i);					
					output.write(wli.getWordOriginal());
					output.write(",");
					output.write(wli.Clue);
					output.write("\r\n");
				}
				output.close();
			}
			catch (Exception ex)
			{
				V.Log(ex, "Error exporting file");
				JOptionPane.showMessageDialog(frame, 
						"Could not export file.\nPlease try to export to a different file.",
						"Error",
						JOptionPane.ERROR_MESSAGE
					);
			}
			finally
			{
				// Closing again in finally covers the case where a write throws before the close
				// in the try block.
				try
				{
					if (output != null)
						output.close();
				}
				catch (Exception ex)
				{
					V.Log(ex, "Error finally exporting file");
				}
			}
		}
		
		V.EndWaitCursor();
	}
	
	/**
	 * Asks for a puzzle file; the chooser opens in LastFileName's folder when that path exists,
	 * since a non-directory path makes the chooser use its parent.
	 */
	public void Load()
	{
		V.SetWaitCursor();
		
		JFileChooser f = new JFileChooser();
		f.setDialogTitle("Open a Puzzle");
	    
	    File fileDir = new File(config.LastFileName);
	    if (fileDir.exists())
	    	f.setCurrentDirectory(fileDir);
	    
	    if (V.IsCrossword())
	    	f.setFileFilter(ExtensionFilter.GetCrosswordFilter());
	    else
	    	f.setFileFilter(ExtensionFilter.GetWordSearchFilter());
	    if (f.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION)
		{
			File file = f.getSelectedFile();
			if (file.exists() == false)
			{
				JOptionPane.showMessageDialog(frame, 
						"File doesn't exist!\nPlease select a valid puzzle file.",
						"Error",
						JOptionPane.ERROR_MESSAGE
					);
				V.EndWaitCursor();
				return;
			}
			
			Load(file.getPath());
		}
		
		V.EndWaitCursor();
	}
	
	/**
	 * Save always prompts for a file name, exactly like SaveAs.
	 */
	public void Save()
	{
		SaveAs();
	}
	public void SaveAs()
	{
		V.SetWaitCursor();

		JFileChooser f = new JFileChooser();
		f.setDialogTitle("Save a Puzzle");

	    File fileDir = new File(config.LastFileName);
	    if (fileDir.exists())
	    	f.setCurrentDirectory(fileDir);
	    if (V.IsCrossword())
	    	f.setFileFilter(ExtensionFilter.GetCrosswordFilter());
	    else
	    	f.setFileFilter(ExtensionFilter.GetWordSearchFilter());
	    if (f.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION)
		{
	    	File file = f.getSelectedFile();

	    	String filename = file.getPath();
			// Adds the current mode's extension only when the name has neither, so "puzzle"
			// becomes "puzzle.wordsearch" in word search mode, while "a.crossword" is kept as is
			// in either mode.
			if (filename.endsWith(".crossword") == false &&
					filename.endsWith(".wordsearch") == false)
			{
				if (V.IsWordsearch())
					filename += ".wordsearch";
				else
					filename += ".crossword";
			}
			file = new File(filename);

			if (file.exists())
			{			
				if (JOptionPane.showConfirmDialog(frame, 
						"\"" + file.getName() + "\" already exists.\nDo you want to replace it?",
						"Confirm Save As",
						JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.WARNING_MESSAGE
					) != JOptionPane.OK_OPTION)
				{
					V.EndWaitCursor();
					return;		// don't save if user is unhappy
				}
			}
			
			Save(filename);
		}
		
		V.EndWaitCursor();
	}

	/**
	 * LastFileName is updated before writing, so it changes even when the save fails.
	 */
	public void Save(String filename)
	{
		config.LastFileName = filename;
		
		Ser ser = null;
		try
		{			
			ser = new Ser(filename, false);			
			Save(ser);
		}
		catch (Exception ex)
		{
			V.Log(ex, "Error saving crossword");

			ex.printStackTrace();

			JOptionPane.showMessageDialog(frame, 
					"Could not save file.\nPlease try to save as a different file.",
					"Error",
					JOptionPane.ERROR_MESSAGE
				);
			return;
		}
		finally
		{
			// The finally block still closes the writer after the catch block returns.
			try
			{
				if (ser != null)
					ser.close();
			}
			catch (Exception ex)
			{
				V.Log(ex, "Error finally saving crossword");

				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Field order here must match what the version 4 branch of Load(Ser) reads back: GenKey,
	 * options, then the word list taken from the panel.
	 */
	public void Save(Ser s) throws Exception	
	{
		s.WriteVersion(0x99, 0x4);
		s.WriteInt(GenKey);
		puzzleOptions.Serialize(s);
		userWordlist.GetWordlist().Serialize(s);
	}
	
	/**
	 * Checks the first byte for the older-format marker before opening the file with Ser; an empty
	 * file reads -1 and goes on to Ser.
	 */
	public void Load(String filename)
	{
		config.LastFileName = filename;

		Ser ser = null;
		
		try
		{
			FileInputStream fi = new FileInputStream(filename);
			int tv = fi.read();
			fi.close();
			// files from the older format start with '5'
			if (tv == '5')
			{
				JOptionPane.showMessageDialog(frame, 
						"Could not open file.\nThis file was created in an older version of Super Crossword Creator, " +
						"which can't be opened with this version, sorry!",
						"Error",
						JOptionPane.ERROR_MESSAGE
					);
				return;				
			}
						
			ser = new Ser(filename, true);

			Load(ser);
		}
		catch (Exception ex)
		{
			Log(ex, "Error loading puzzle");

			ex.printStackTrace();
			
			JOptionPane.showMessageDialog(frame, 
					"Could not open file.\n",
					"Error",
					JOptionPane.ERROR_MESSAGE
				);
			return;
		}
		finally
		{
			try
			{
				if (ser != null)
					ser.close();
			}
			catch (Exception ex)
			{
				Log(ex, "Error finally loading puzzle");

				ex.printStackTrace();
			}
		}
	}
	/**
	 * Reads puzzle versions 3 and 4; any other version throws, and Load(String) catches that and
	 * shows the error dialog.
	 */
	public void Load(Ser reader) throws Exception
	{
		int v = reader.ReadVersion(0x99);
		
		switch (v)
		{
			// Version 3 stores no GenKey, so the current key is kept and Regen is told not to make
			// a new one.
			case 0x03:
			{
				puzzleOptions.Deserialize(reader);
				userPuzzleOptions.SetPuzzleOptions();
				// Options are applied before the word list is replaced, so this clue update still
				// uses the old grid and list; the Regen below recomputes clues for the new list.
				UpdatePuzzleOptions();

				{
					Wordlist wl = new Wordlist();
					wl.Deserialize(reader);
					wordlist = wl;

					UpdateWordList();

					Regen(wl, false, true);
				}
			}
			break;
			
			case 0x04:
			{
				// Restoring GenKey and passing false to Regen makes the loaded puzzle rebuild with
				// its saved layout.
				GenKey = reader.ReadInt();
				puzzleOptions.Deserialize(reader);
				// impose the allowed word search grid sizes on loading
				if (V.IsWordsearch())
				{
					// Any size outside the five listed word-search sizes falls back to
					// Size_Medium.
					switch (puzzleOptions.Size)
					{
					case PuzzleOptions.Size_Tiny:
					case PuzzleOptions.Size_Small:
					case PuzzleOptions.Size_Medium:
					case PuzzleOptions.Size_Large:
					case PuzzleOptions.Size_Jumbo:						
						break;
					default:
						puzzleOptions.Size = PuzzleOptions.Size_Medium;
					}
				}
				
				userPuzzleOptions.SetPuzzleOptions();
				UpdatePuzzleOptions();

				{
					Wordlist wl = new Wordlist();
					wl.Deserialize(reader);
					wordlist = wl;

					UpdateWordList();

					Regen(wl, false, true);
				}
			}
			break;
			
			default:
				throw new Exception("Puzzle verison is invalid " + v);
		}
	}
	
	public void New()
	{
		if (JOptionPane.showConfirmDialog(frame,
				"Discard all changes and start a new puzzle?",
				"Confirm New Puzzle",
				JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE) != JOptionPane.OK_OPTION)
			return;				// don't clear if unhappy
		
		Clear();
	}
	public void UpdateWordList()
	{
		userStep1.UpdateWordList();
	}
	
	/**
	 * Centers a modal dialog over the main frame, widened on the Mac; with a frame at x=100 and
	 * width 1000 and a 750+75 dialog, x = 100 + (1000-825)/2 = 187.
	 */
	private void ShowDialog(DialogBase d, int width, int height, int extraMacWidth)
	{
		JFrame f = V.frame;
		
		Rectangle r = f.getBounds();
		int w = width;
		if (V.GetIsMac())
			w += extraMacWidth;
		int h = height;

		int x = r.x + (r.width - w) / 2;
		int y = r.y + (r.height - h) / 2;

		d.setBounds(x, y, w, h);      
        d.OnResize(null);
		// Modal is set before showing, so setVisible blocks until the dialog closes.
		d.setModal(true);
        d.setVisible(true);
	}
	/**
	 * The dialog is taller by ExtraTextHeight only when limitations text is given.
	 */
	public void ShowDialogRegister(String buttonText, String limitationsText, String limitationsHeader)
	{		
		DialogRegister d = new DialogRegister(V.frame, buttonText, limitationsText, limitationsHeader);
		int extra = DialogRegister.ExtraTextHeight;
		if (limitationsText == null)
			extra = 0;
		
		ShowDialog(d, 750, 402 + extra, 75);
	}
	public void ShowDialogRegister()
	{
		String btnText = "Ok";
		if (V.GetIsRegistered() == false)
			btnText = "Continue Trial";
		
		ShowDialogRegister(btnText, null, null);
	}
	public void ShowAboutDialog()
	{
		DialogAbout d = new DialogAbout(V.frame);
		
		ShowDialog(d, 330, 300, 0);
	}
	/**
	 * Shown only to unregistered users; a null text picks the default message for the current
	 * mode, and both cases get the save note and a line naming the button.
	 */
	public void ShowDialogPleaseBuy(String buttonText, String text)
	{
		if (V.GetIsRegistered() == true)
			return;
		
		if (text == null)
		{
			text	= "The free trial version can only print or publish crosswords with up to 5 words.\n\n" + 
							"Please buy the full version today to create larger crosswords.";

			if (V.IsWordsearch())
			{
				text	= "The free trial version can only print or publish word searches with up to 5 words.\n\n" + 
						"Please buy the full version today to create larger word searches.";				
			}
		}

		text = text + 	"\n\n" +
				"You can save your entire puzzle with the free version and edit it later with the full version.";
		text = text + "\n\nClick the '" + buttonText + "' button below to continue.";

		ShowDialogRegister(buttonText, text, null);
	}

	public void ShowDialogWelcome()
	{
		// Registered users skip the welcome, except in time-limited special builds, where it is
		// always shown.
		if (V.GetIsRegistered() == true && StaticSettings.GetIsTimeLimitedSpecial() == false)
			return;

		DialogWelcome d = new DialogWelcome(V.frame);
		ShowDialog(d, 375, 400, 60);
	}
	public void ShowDialogSecretMessage()
	{
		DialogSecretMessage d = new DialogSecretMessage(V.frame);
		ShowDialog(d, 375, 400, 60);
	}

	/**
	 * Appends "-Mac" to the static version on the Mac; UpdateTitle uses this in the window title.
	 */
	public String GetVersionString()
	{
		String v = StaticSettings.Version;
		if (Utility.GetIsMac())
			v = v + "-Mac";
		return v;
	}

	public void Log(Exception ex, String msg)
	{
		Logger.log(ex, msg);
	}
	public void Log(String msg)
	{
		Logger.log(msg);
	}
}
