/*
 * Coordinates the application UI through the static V. It sets the window title and the step
 * number, asks about unsaved changes, and runs the open and save dialogs and printing. It also
 * passes change notices to step panels that may still be null. Load and Save wrap Model2.V.Load
 * and Save in a Ser, then clear the unsaved flag, refresh the title and remember the file in
 * Config2. Print shows the print dialog on the UI thread and hands the job to Print_Print on its
 * own thread.
 */
package Code2;

import Code.DocumentOptions;
import Code.Model;
import Code.Ser;

import Jaltevel.DRes;
import Jaltevel.Draw;

import Rendering.Doc;
import Rendering.DocItemText;

import UI2.Bingo.Bingo_MainWindow;
import UI2.Dialogs.DialogAbout;
import UI2.Dialogs.DialogRegister;
import UI2.Dialogs.DialogWelcome;
import UI2.UserBackNext;
import UI2.UserOptionsTextFormatting;
import UI2.UserStepOptions;
import UI2.UserStepPrint;
import UI2.UserStepWordsV2;
import UI2.UserStepsSlider;
import UI2.UserToolbar2;
import UI2.xArchive.UserDocumentRenderer;

import java.io.File;
import java.io.FileInputStream;
import java.util.Random;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.FontDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class Model2UI {

	
	
	public static Model2UI V = new Model2UI();
	
			
	public Shell MainShell;

	
	
		
	/**
	 * OnIsRegisteredChanged calls this without a null check, so it must be set before Startup
	 * runs.
	 */
	public Bingo_MainWindow Bingo_MainWindow;

	
	public UserBackNext userBackNext;
	public UserToolbar2 userToolbar;
	public UserStepWordsV2 userStepWords;
	public UserStepOptions userStepOptions;
	public UserStepPrint userStepPrint;

	

	public UserOptionsTextFormatting CurUserTextFormat;
	public DocItemText CurDocItemText;
	/**
	 * IsCursorVisible is flipped by OnCursorTimerElapsed; setting IsCursorSkipOne holds the
	 * current state for one tick.
	 */
	public boolean IsCursorVisible = true;
	public boolean IsCursorSkipOne = false;
	
	public UserDocumentRenderer testRenderer;
	
	public boolean IsDesignMode = true;
	
	public UserStepsSlider userStepsSlider;
	
	
	
	
	private int step = 1;
	/**
	 * Clamps to 1..3, for example 0 becomes 1 and 5 becomes 3. Back/next and toolbar are told
	 * before the field is stored.
	 */
	public void SetStep(int step) {
		if (step < 1)
			step = 1;

		if (step > 3)
			step = 3;

		if (userBackNext != null)
			userBackNext.StepChangedTo(step);

		if (userToolbar != null)
			userToolbar.OnStepChangedTo(step);

		this.step = step;
	}

	public int GetStep() {
		return step;
	}

	public void Startup() {
		Model2.V.IsChangedSinceLastSave = false;

		// The flag is cleared first, so New(true) below skips the save prompt. The first
		// GetIsRegistered call always fires OnIsRegisteredChanged.
		SetStep(1);

		GetIsRegistered();

		New(true);		

	}

	/**
	 * Last seen registration state; together with the first-call flag it lets GetIsRegistered fire
	 * OnIsRegisteredChanged only on the first call and on later changes.
	 */
	boolean isRegistered_last = false;
	boolean isRegistered_first = true;
	Printer printer;
	/**
	 * Read by Print_Print on the printing thread, after Print sets it.
	 */
	Point screenDPI;

	public boolean GetIsRegistered() {
		boolean isReg = Config2.V.GetIsRegistered();

		if (isReg != isRegistered_last || isRegistered_first) {

			isRegistered_last = isReg;
			isRegistered_first = false;

			OnIsRegisteredChanged(isReg);

		}

		return isReg;
	}
	
	public void OnIsRegisteredChanged(boolean isRegistered) {
		UpdateTitle();
		DocChanged(false);		
		
		Bingo_MainWindow.OnIsRegisteredChanged(isRegistered);
	}

	

	public void UpdateTitle() {

		// An unknown puzzle type leaves the program part of the title empty.
		String prog = "";
		switch (Model2.V.PuzzleType) {
		case 1: {
			prog = "Super Crossword Creator";
			break;
		}
		case 2: {
			prog = "Super Word Search Maker";
			break;
		}
		case 3: {
			prog = "Super Bingo Cards Maker";
			break;
		}
		case 4: {

			prog = "Super Word Scramble Maker";
			break;
		}

		}

		  // For an empty CurrentFilename getName gives "", which becomes Untitled below.
		  String filename = new File(Model2.V.CurrentFilename).getName();
		  boolean needsSave = Model2.V.IsChangedSinceLastSave;

		  if (filename == null || filename.length() == 0)
			  filename = "Untitled";

		  if (needsSave)
			  filename = filename + "*";

		  String title = prog;

		  // Registration is read again from Config2 here, not from the cached state.
		  if (Config2.V.GetIsRegistered())
			  title = title + " - " + Config2.V.GetRegisteredToName();
		  else
			  title = title + " - Free Trial";

		  title = title + " - " + Config2.V.GetVersionString();

		  title = title + " - " + filename;
		  
		  if (MainShell != null) {
			MainShell.setText(title);
			MainShell.setModified(needsSave);
		}
	}


	
	/**
	 * Prefers Documents, then My Documents, else the home folder. Inside it, the puzzle folder is
	 * created if missing; if that fails, the parent folder is returned.
	 */
	public String GetDefaultPuzzleDirectory() {
		// attempt to find
		String home = System.getProperty("user.home") + "/";
		String docs = home + "Documents/";
		String myDocs = home + "My Documents/";

		if (new File(docs).exists())
			home = docs;								// <home>/Documents/
		else if (new File(myDocs).exists())
			home = myDocs;							// <home>/My Documents/
		
		// otherwise just use the home directory.
		
		String defaultDir = home + "ExampleStudioPuzzles/";

		File f = new File(defaultDir);

		if (f.exists())
			return defaultDir;
		else {

			// attempt to create...
			boolean isCreated = f.mkdir();
			if (isCreated)
				return defaultDir;
			else
				return home;
		}
	}

	
	public String GetCurrentPuzzleDirectory() {
		String lastFileName = Config2.V.LastFileName;
		
		// Starts dialogs in the folder of the last file used, if that folder still exists, else in
		// the default folder.
		if (lastFileName != null && lastFileName.length() > 0) {
			File f = new File(lastFileName);
			
			// get the dir
			String path = f.getParent();
			
			if (path != null) {
				File p = new File(path);
				if (p.exists())
					return path;
			}
			
		}
		
		return GetDefaultPuzzleDirectory();
		
	}


	/**
	 * Returns true when the caller may discard the current puzzle. A failed or cancelled Save, or
	 * any other result, shows the question again.
	 */
	public boolean Ask2Save() {
		if (!Model2.V.IsChangedSinceLastSave)
			return true;
		
		while (true) {
			MessageBox mb = new MessageBox(MainShell, SWT.ICON_WARNING | SWT.YES | SWT.NO | SWT.CANCEL);
			mb.setText("Save current file?");
			mb.setMessage("Would you like to save the changes to your current file?");
			
			int result = mb.open();
			
			if (result == SWT.YES) {
				if (Save())
					return true;
			}
			
			if (result == SWT.NO) {
				Autosave();
				return true;
			}
				
			if (result == SWT.CANCEL)
				return false;
				
		}
		
	}
	
	public void Autosave() {
	}

	/**
	 * The save prompt comes first, so cancelling leaves everything as it was. After Model2.V.New
	 * the filename and flag are cleared, because ChangeWordlistTo marks the puzzle changed.
	 */
	public void New(boolean startup) {

		// wait to clear until after the user says ok
		if (!Ask2Save())	return;
		
		Model2.V.New(startup);
		
		Model2.V.CurrentFilename = "";
		Model2.V.IsChangedSinceLastSave = false;

		UpdateTitle();
		V.Sync();
		V.PuzzleOptionsChanged();
				
		V.DocChanged(false);
	}


	protected void SetDialogBingoFilter(FileDialog d) {

		d.setFilterNames(new String[] {
				"Bingo Cards & Puzzles", "All Files (*.*)" });

		// One filter entry covering three extensions, separated by semicolons.
		d.setFilterExtensions(new String[] { "*.bingocards;*.wordsearch;*.crossword", "*.*" });
	}

	public void Load() {
		// wait to clear until after the user says ok
		if (!Ask2Save())		return;
		
		FileDialog dialog = new FileDialog(MainShell, SWT.OPEN);
		dialog.setFilterPath(GetCurrentPuzzleDirectory());

		dialog.setFileName("bingo.bingocards");

		dialog.setText("Open Bingo Cards");
		SetDialogBingoFilter(dialog);
		String filename = dialog.open();

		if (filename == null)
			return; // cancelled

		Load(filename);

	}

	public void Load(String filename) {
		File file = new File(filename);

		// A missing file is reported and the model is left untouched.
		if (!file.exists()) {
			MessageBox mb = new MessageBox(MainShell, SWT.ICON_ERROR | SWT.OK);
			mb.setText("Error Loading File");
			mb.setMessage("The file '" + filename + "' doesn't exist. Please try a different filename.");
			mb.open();
			return;
		}

		Ser ser = null;

		try {

			FileInputStream fi = new FileInputStream(filename);
			// The first byte is peeked and the stream closed before Ser opens the same file.
			int tv = fi.read();
			fi.close();

			// files from a very old format start with this byte
			if (tv == 53) {
				MessageBox mb = new MessageBox(MainShell, SWT.ICON_ERROR | SWT.OK);
				mb.setText("Error Loading File");
				mb.setMessage("Could not open file.\nThis file was created in a very old version of Super Crossword"
						+ " Creator, which can't be opened with this version, sorry!");
				mb.open();

				return;

			}

			ser = new Ser(filename, true);

			Model2.V.Load(ser);

			Model2.V.CurrentFilename = filename;
			// Cleared after Load because ChangeWordlistTo set it during loading.
			Model2.V.IsChangedSinceLastSave = false;

			UpdateTitle();

			Config2.V.LastFileName = filename;
			// Saved so GetCurrentPuzzleDirectory starts here next time.
			Config2.V.Save();

		}

		catch (Exception ex) {
			Model.V.Log(ex, "Error loading puzzle");
			ex.printStackTrace();
			MessageBox mb = new MessageBox(MainShell, SWT.ICON_ERROR | SWT.OK);
			mb.setText("Error Loading File");
			mb.setMessage("Could not open file.\n\nThis file may be from a more recent version, corrupt, not a puzzle file, or you may not have access.\n\nReason: '" + ex.getMessage() + "'");
			mb.open();
		}

		finally {
			try {

				if (ser != null)
					ser.close();
			} catch (Exception ex) {
				Model.V.Log(ex, "Error finally loading puzzle");
				ex.printStackTrace();
			}
		}
		// Runs after success and after a caught failure; only the early returns above skip it.
		V.Sync();
		V.PuzzleOptionsChanged();
		V.DocChanged(false);
	}
	
	/**
	 * Without a file name this falls back to SaveAs.
	 */
	public boolean Save() {
		String filename = Model2.V.CurrentFilename;
		
		if (filename == null || filename.length() == 0)
			return SaveAs();
		else			
			return Save(filename);
	}	
	
	public boolean SaveAs() {
		FileDialog dialog = new FileDialog(MainShell, SWT.SAVE);
		dialog.setFilterPath(GetCurrentPuzzleDirectory());
		
		dialog.setFileName("bingo.bingocards");
		
		dialog.setText("Save Bingo Cards");
		SetDialogBingoFilter(dialog);
		
		// loop until they either cancel or select
		String filename = "";
		while (true) {
			filename = dialog.open();
		
			if (filename == null)
				return false; // cancelled
			
			File file = new File(filename);
			
			if (file.exists()) {
				MessageBox mb = new MessageBox(dialog.getParent(), SWT.ICON_WARNING | SWT.YES | SWT.NO);
				mb.setText("Confirm File Overwrite");
				mb.setMessage("'" + file.getName() + "' already exists.\nDo you want to replace it?");
				int result = mb.open();
				
				// Any answer without the YES bit reopens the file dialog.
				if ((result & SWT.YES) == 0)
					continue;	// not yes
			}
			
			return Save(filename);
			
		}
	}


	public boolean Save(String filename) {
		
		Ser ser = null;
		boolean success = false;
		
		try {

			ser = new Ser(filename, false);
						
			Model2.V.Save(ser);

			Model2.V.CurrentFilename = filename;
			// Filename and flag change only after Model2.V.Save completed without throwing.
			Model2.V.IsChangedSinceLastSave = false;
			
			success = true;

			UpdateTitle();

			Config2.V.LastFileName = filename;
			Config2.V.Save();
			
		} catch (Exception ex) {
			Model.V.Log(ex, "Error saving file");
			ex.printStackTrace();

			MessageBox mb = new MessageBox(MainShell, SWT.ICON_ERROR | SWT.OK);
			mb.setText("Error saving file");
			mb.setMessage("Could not save file '" + filename + "'.\n Please try to save as a different file. \n\n Reason: '" + ex.getMessage() + "'");
			mb.open();

			success = false;
		}

		finally {
			try {

				if (ser != null)
					ser.close();
			} catch (Exception ex) {
				Model.V.Log(ex, "Error finally saving file");
				ex.printStackTrace();
			}
		}
		
		return success;
	}


	/**
	 * Returns the dialog itself so the caller can read both font and colour, or null on cancel.
	 */
	public FontDialog SelectFont(FontData fd, RGB rgb) {
		FontDialog d = new FontDialog(MainShell, SWT.NONE);

		if (fd != null)
			d.setFontData(fd);

		d.setRGB(rgb);

		FontData data = d.open();

		if (data == null)
			return null; // cancel

		return d;
	}
	

	public void Print() {
		final PrintDialog dialog = new PrintDialog(MainShell, SWT.NONE);
		final PrinterData data = dialog.open();
		if (data == null)
			return;

		if (data.printToFile)
			data.fileName = "print.out";

		// print on a separate thread; each job keeps its own printer, so a second print started
		// meanwhile does not take over the first one's
		final Printer printer = new Printer(data);
        // Taken here because Display.getCurrent is null on the printing thread.
        screenDPI = Display.getCurrent().getDPI();
        
        final Thread printingThread = new Thread("Printing") {
            
        	@Override
            public void run() {
                Print_Print(printer);
                // The thread owns this printer and disposes it even when startJob fails.
                printer.dispose();
            }
        };
        printingThread.start();
	}

	/**
	 * Renders the current document on the printer.
	 * 
	 * @param printer
	 *            The printer to print on
	 */
	public void Print_Print(Printer printer) {

		if (printer.startJob("Bingo Cards")) {

			Rectangle clientArea = printer.getClientArea();
			Rectangle trim = printer.computeTrim(0, 0, 0, 0);
			Point dpi = printer.getDPI();

			// Margins in inches, multiplied by the printer DPI.
			float ml = 0 + 1f;
			float mr = 0 + 1f;
			float mt = 0 + 1f;
			float mb = 0 + 1f;

			//XXX need to be able to set the print margins

			int leftMargin = (int) (dpi.x * ml) + trim.x;
			// Example: dpi 600, client width 5100, zero trim gives left 600, right 4500, print
			// width 3900.
			int rightMargin = clientArea.width - (int) (dpi.x * mr) + trim.x + trim.width;
			int topMargin = (int) (dpi.y * mt) + trim.y;
			int bottomMargin = clientArea.height - (int) (dpi.y * mb) + trim.y + trim.height;
			
			
			int printAreaWidth = rightMargin - leftMargin;
			int printAreaHeight = bottomMargin - topMargin;

			// need to get the dpis of printer
			Point printerDPI = printer.getDPI();
			// find the scale factor
			float scaleFactor = (float)printerDPI.x / (float)screenDPI.x;
			
			int pw = printAreaWidth;
			int ph = printAreaHeight;
			
			int size = pw;
			
			if(ph < size)	size = ph;
			
			// The document is laid out in screen units; the Scale below enlarges it to printer
			// pixels.
			DocumentOptions o = new DocumentOptions(printAreaWidth / scaleFactor, printAreaHeight / scaleFactor, 0, 0, 0, 0);

			// Every page of the cards, then of the call lists, as the Step 3 preview shows them.
			// Each document's Random runs on from page to page, so the printed cards match the
			// preview.
			for (Doc doc : new Doc[] { Model2.V.CurrentDoc, Model2.V.CurrentDocCallist })
			{
				// One seed-0 Random per document, shared by all its pages.
				Random rand = Model2.V.GetBingoRand();
				int pages = doc.GetPages(Model2.V.PuzzleOptions);
				for (int page = 1; page <= pages; page++)
				{
					printer.startPage();
					// A GC and its resources for each page: GTK gives every page a fresh drawing context.
					GC gc = new GC(printer);
					Draw d = new Draw(gc, printer);
					DRes r = new DRes(d);
					// set the font scale to the inverse of the scale factor
					d.SetFontScale(1 / scaleFactor);
					d.PushTransform();
					// GTK's printer GC applies its points-to-pixels scale to a set transform twice.
					if (SWT.getPlatform().equals("gtk"))
						d.Scale(printerDPI.x / 72f);
					// Translate before Scale, so margins stay in printer pixels while content is
					// scaled.
					d.Translate(leftMargin, topMargin);
					d.Scale(scaleFactor);
					doc.Render(rand, d, r, o, Model2.V.PuzzleOptions, Model2.V.wordlist, page);
					// Transform is popped and per-page resources are freed before the page ends.
					d.PopTransform();
					r.Dispose();
					gc.dispose();
					printer.endPage();
				}
			}

			printer.endJob();
		}
		
	}
	
		
	public void RedrawAll() {
		UpdateTitle();
		
		if (userStepOptions != null) {
			userStepWords.RedrawAll();
			userStepOptions.RedrawAll();
		}

		

	}
	
	private void Sync() {
		if (userStepOptions != null) {
			
			userStepOptions.Sync();
		}
	}

	public void SyncWordlist() {
		if (userStepWords != null) {
			
			userStepWords.SyncWordList();
		}
	}

	public void PuzzleOptionsChanged() {		
		if (userStepOptions != null)
			userStepOptions.PuzzleOptionsChanged();
		
		if (userStepPrint != null)
			userStepPrint.PuzzleOptionsChanged();
	}
	
	/**
	 * The title is refreshed only on the first change after a save or load.
	 */
	public void MarkChangedSinceLastSave() {
		if (Model2.V.IsChangedSinceLastSave == false) {
			Model2.V.IsChangedSinceLastSave = true;
			UpdateTitle();
		}
	}
	
	/**
	 * Passing false redraws the panels without marking the puzzle unsaved.
	 */
	public void DocChanged(boolean markChangedSinceLastSave) {
		if (markChangedSinceLastSave)
			MarkChangedSinceLastSave();
		
		
		if (testRenderer != null)
			testRenderer.RedrawAll();
		
		if (userStepOptions != null)
			userStepOptions.RedrawAll();
		
		if (userStepPrint != null)
			userStepPrint.RedrawAll();
	}
	

	
    public void OnCursorTimerElapsed() {		
		
		// The skip flag is cleared on every tick, so it holds the cursor state for one tick only.
		if (!IsCursorSkipOne)
			IsCursorVisible = !IsCursorVisible;			
		IsCursorSkipOne = false;
		
		
		if (testRenderer != null)
			testRenderer.RedrawAll();
	
	}

    public void ShowDialogRegister() {
    	DialogRegister d = new DialogRegister(MainShell, SWT.APPLICATION_MODAL);
    	d.open();
    }
    
    public void ShowDialogAbout() {
    	DialogAbout d = new DialogAbout(MainShell, SWT.APPLICATION_MODAL);
    	d.open();
    }
     
    public void ShowDialogWelcome(boolean alwaysShow) {
    	
    	// only show the welcome dialog if it is configured to do so.
    	if (alwaysShow || Config2.V.ShowWelcomeScreenOnStartup) {
    		DialogWelcome d = new DialogWelcome(MainShell, SWT.APPLICATION_MODAL);
    		d.open();    		
    	}
    	
        	
    }
    
	public void OnVisibleDocumentChanged() {

		if (userStepOptions != null)
			userStepOptions.OnVisibleDocumentChanged();
		
		if (userStepPrint != null)
			userStepPrint.OnVisibleDocumentChanged();
	}
	
}
