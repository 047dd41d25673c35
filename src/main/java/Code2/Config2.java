/*
 * Keeps program settings in one shared instance V and stores them in a binary file chosen by
 * puzzle type. Startup logs and loads, and Shutdown saves. Saving writes the same content into two
 * directories. Loading reads the first copy and falls back to the second only when the first file
 * does not exist. The file holds a version marker followed by the fields in a fixed order, which
 * Save_Internal and Load must keep in step. Edition and registration answers are worked out from
 * RegistrationKey on each call.
 */
package Code2;

import Code.Logger;
import Code.Model;
import Code.Ser;
import Code.Utility;

import java.io.File;

public class Config2
{
	//Static...
	public static Config2 V = new Config2();
	
	private String Version = "6.0.SB";

	public String RegistrationKey = "";
	public String LastFileName = "";
	public String LastVersion = "";
	public boolean ShowWelcomeScreenOnStartup = true;
	public boolean ServerActivated = false;
	public boolean ServerDeactivated = false;
	public int LastPrintSolutionsNumber = 1;
	public int LastPrintBlanksNumber = 1;
	public int Bingo_LastPrintCallListsNumber = 1;
	public int Bingo_LastPrintBingoCardsNumber = 1;
	/**
	 * When set, Save removes both config files instead of writing them.
	 */
	public boolean DeleteConfigInsteadOfSaveFlag = false;

	public void Startup()
	{
		Logger.log("");
		Logger.log("Starting up");
		Logger.log("Version: " + this.GetVersionString());
		Load();
	}

	public void Shutdown()
	{
		Save();
		Logger.log("Shutting down");
		Logger.log("");
	}

	/** A copy is saved in both config dirs; the second is the backup when loading*/
	private String getFilename1(int enumPuzzleType)
	{
		return getFilename_Internal(Utility.GetConfigDir1(),enumPuzzleType);
	}
	private String getFilename2(int enumPuzzleType)
	{
		return getFilename_Internal(Utility.GetConfigDir2(),enumPuzzleType);
	}
	/**
	 * Puzzle types 1 to 3 each choose their own base name, and any other value gets the shared
	 * default. On Mac a leading dot is added, which hides the file in normal listings.
	 */
	private String getFilename_Internal(String home, int enumPuzzleType)
	{
		String fn = "SuperPuzzleStudio6";
		switch(enumPuzzleType)
		{
		case 1: fn = "SuperCrosswordCreator6"; break;
		case 2: fn = "SuperWordSearchMaker6"; break;
		case 3: fn = "SuperBingoCardsMaker6"; break;
		}
		fn += ".configdat";
		if (GetIsMac())
			fn = "." + fn;
		String file = home + fn;
		return file;
	}

	public void Save()
	{
		Save_Internal(getFilename1(Model2.V.PuzzleType));
		Save_Internal(getFilename2(Model2.V.PuzzleType));
	}
	private void Save_Internal(String filename)
	{
		try
		{
			if (DeleteConfigInsteadOfSaveFlag)
			{
				File f = new File(filename);
				if (f.exists()) f.delete();
				return;
			}

			Ser w = new Ser(filename, false);
			// These fields must keep this order and count for version 7. Changing them needs a new
			// version number and a matching case in Load.
			w.WriteVersion(254, 7);
			{
				w.WriteString(RegistrationKey);
				w.WriteString(LastFileName);
				w.WriteString(LastVersion);
				w.WriteBool(ShowWelcomeScreenOnStartup);
				w.WriteBool(ServerActivated);
				w.WriteBool(ServerDeactivated);
				w.WriteInt(LastPrintSolutionsNumber);
				w.WriteInt(LastPrintBlanksNumber);
				w.WriteInt(Bingo_LastPrintCallListsNumber);
				w.WriteInt(Bingo_LastPrintBingoCardsNumber);

			}
			w.close();
			
			Win2.V.HideFile(filename);
		}
		catch (Exception ex)
		{
			Model.V.Log(ex, "Error saving config");
		}
	}

	public void Load()
	{
		try
		{
			String file = getFilename1(Model2.V.PuzzleType);
			// Only a missing first file leads to the backup. A first copy that exists but fails to
			// read is logged without falling back.
			if (!new File(file).exists())
			{
				Logger.log("Couldn't open " + file + " - trying backup.");
				file = getFilename2(Model2.V.PuzzleType);
				if (!new File(file).exists())
				{
					Logger.log("Couldn't open " + file);
					return;
				}
			}
			Ser r = new Ser(file, true);

			int v = r.ReadVersion(254);

			// Any version other than 7 throws and is logged, leaving the defaults. A read error
			// partway through leaves the fields read before it already overwritten.
			switch (v)
			{
			case 7:
				RegistrationKey = r.ReadString();
				LastFileName = r.ReadString();
				LastVersion = r.ReadString();
				ShowWelcomeScreenOnStartup = r.ReadBool();
				ServerActivated = r.ReadBool();
				ServerDeactivated = r.ReadBool();
				LastPrintSolutionsNumber = r.ReadInt();
				LastPrintBlanksNumber = r.ReadInt();
				Bingo_LastPrintCallListsNumber = r.ReadInt();
				Bingo_LastPrintBingoCardsNumber = r.ReadInt();
				break;
			default:
				throw new Exception("Invalid config version " + v);
			}
		}
		catch (Exception ex)
		{
			Model.V.Log(ex, "Error loading config");
		}
	}
	
	public boolean GetIsMac()
	{
		return Utility.GetIsMac();
	}
	
	public boolean GetIsWindows()
	{
		if (Utility.GetIsMac())
			return false;
		return true;
	}

	public String GetVersionString()
	{
		String v = Version;
		if (GetIsMac())
			v += "M";
		return v;
	}

	public String GetEditionString()
	{
        // GetIsRegisteredPro returns false, so the result is the basic or the trial text,
        // depending on the key check.
        if (V.GetIsRegisteredPro())
        	return "Registered Pro Edition"; 
        if (V.GetIsRegistered())
        	return "Registered Basic Edition";
        
        return "Free Trial Edition";
	}

	public boolean GetIsRegistered()
	{
		return RegistrationKey2.V.CheckKey(RegistrationKey);
	}

	public String GetRegisteredToName()
	{
		if (!GetIsRegistered())
			return "Not Registered";

		return RegistrationKey2.V.GetRegisteredTo(RegistrationKey);
	}

	public boolean GetIsRegisteredPro()
	{
		return false;
	}
}
