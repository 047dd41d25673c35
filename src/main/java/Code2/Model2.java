/*
 * Holds the single shared puzzle state behind the static V: options, word list, gen key, the card
 * and call-list documents, the current file name and the unsaved flag. Startup and New reset that
 * state. Save writes a versioned record of gen key, options and word list, and Load reads it back
 * for versions 3 or 4. Both Load and list edits go through ChangeWordlistTo, which marks the
 * puzzle unsaved and asks Model2UI.V to redraw and resync.
 */
package Code2;

import Code.Ser;

import CodeCommon.PuzzleOptions;
import CodeCommon.Wordlist;

import Rendering.Doc;
import Rendering.DocFactory;

import java.util.Date;
import java.util.Random;

public class Model2 {

	
	/**
	 * Shared instance; Model2UI and this class's own New and Save reach the state through it.
	 */
	public static Model2 V = new Model2();
	
	
	
	public int PuzzleType = 3;		// 1 = crossword, 2 = word search, 3 = bingo, 4 = word scramble
	public PuzzleOptions PuzzleOptions = new PuzzleOptions();
	public Wordlist wordlist = Wordlist.CreateSampleBingo(); 
	public boolean IsChangedSinceLastSave = false;
	public String CurrentFilename = "";

	public boolean GetIsBingo() { return true; }	
	
	public boolean GetIsCrossowrd() { return false; }
	
	public boolean GetIsWordSearch() { return false; }
	
	public Doc CurrentDocCallist;
	
	public Model2() {
		
		CurrentDoc = DocFactory.CreateBingoDocument();
		// The call list is built from the card document, so it must be created after CurrentDoc.
		CurrentDocCallist = DocFactory.CreateBingoCallist(CurrentDoc);
		
	}

	public void Startup(int enPuzzleType) {
		
		PuzzleType = enPuzzleType;		// 1 = crossword, 2 = word search, 3 = bingo, 4 = word scramble
		PuzzleOptions = new PuzzleOptions();
		wordlist = Wordlist.CreateSampleBingo();
		CurrentDoc = DocFactory.CreateBingoDocument();
		CurrentDocCallist = DocFactory.CreateBingoCallist(CurrentDoc);

		CreateNewGenKey();
	}
	public int GenKey;		// key generated from the current time and stored in the file
	public Doc CurrentDoc;
	public Doc VisibleDoc;
	private Random RandBingoCards = new Random();
	
	// always the same seed, so every render produces the same cards
	public Random GetBingoRand() {
		// A new Random seeded with 0 on every call, so each caller replays the same sequence from
		// its start.
		return new Random(0L);
	}
	
	public void CreateNewGenKey() {
		Date d = new Date();
		// getTime is milliseconds; the int cast keeps only the low 32 bits, so the key can be
		// negative.
		GenKey = (int)d.getTime();
	}
	
	public void ChangeWordlistTo(Wordlist wl, boolean loadedNewList) {
		IsChangedSinceLastSave = true;
		
		wordlist = wl;
		
		// RedrawAll also updates the title, which then shows the unsaved mark.
		Model2UI.V.RedrawAll();
		
		if (loadedNewList)
			Model2UI.V.SyncWordlist();
		
	}
	
	public void New(boolean startup) {
		CreateNewGenKey();
		V.PuzzleOptions.Clear(3);
		if (!startup)
			ChangeWordlistTo(new Wordlist(), true);	
	}

	

	public void Save(Ser s) throws Exception {
		int ver = 4;
		// Load accepts versions 3 and 4, so changes to this record need a new version and a
		// matching case there.
		s.WriteVersion(153, ver);
		//===========================

		s.WriteInt(GenKey);		// file version 4
		// Order must match case 4 of Load: gen key, options, word list.
		V.PuzzleOptions.Serialize(s);
		
		V.wordlist.Serialize(s);
		
	
		
	}

	public void Load(Ser r) throws Exception {
		
		int v;
		
		v = r.ReadVersion(153);	
		switch (v) {
			case 3:
			{
				// version 3 has no gen key
				PuzzleOptions.Deserialize(r);
				
				Wordlist w = new Wordlist();
				w.Deserialize(r);			
	
				// This marks the puzzle changed; Model2UI.Load clears the flag after this returns.
				ChangeWordlistTo(w, true);
	
				break;
			}
				
			case 4:
			{
				GenKey = r.ReadInt();
				
				PuzzleOptions.Deserialize(r);
				
				Wordlist w = new Wordlist();
				w.Deserialize(r);			
	
				ChangeWordlistTo(w, true);
	
				break;
			}
				
			default:
			{
				// The caller shows this message in its error box.
				throw new Exception("Puzzle verison is invalid " + v);
			}
		}
	}






	public void Utility_ConvertCommaSeparatedBulkList() {
		Model2UI.V.userStepWords.Utility_ConvertCommaSeparatedBulkList();		
	}


}
