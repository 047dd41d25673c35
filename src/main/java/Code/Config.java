/*
 * Keeps user settings and registration state, and checks whether the program counts as registered.
 * Save writes the same versioned record to a primary and a backup config directory. Load reads
 * from whichever of the two exists first, trying the primary first. IsRegistered combines the
 * stored server flags with either an expiry date for time-limited builds or key validation for the
 * current puzzle mode. When it fails, it leaves the reason on the shared registration-key object.
 */
package Code;

import Code2.RegistrationKey2;
import Code2.RegistrationKeyInfo2;

import CodeCommon.Website;

import Main.StaticSettings;

import java.io.File;
import java.util.Date;

public class Config
{
	public static final boolean CompileForMac = true;
	public String RegistrationFullName = "";
	public String RegistrationKey = "";
	public String LastFileName = "";
	public int LastPrintSolutionsNumber = 1;
	public int LastPrintBlanksNumber = 1;
	public boolean ServerActivated = false;
	public boolean ServerDeactivated = false;
	public String LastVersion = "";

	public Config()
	{
	}

	public boolean IsDeactivated()
	{
		return ServerDeactivated;
	}

	/**
	 * A time-limited build checks only deactivation and the expiry date, and reaches the final
	 * true only if both pass. Any other build needs a key that is valid for whichever mode the
	 * model is in, crossword or word search.
	 */
	public boolean IsRegistered()
	{
		if (StaticSettings.GetIsTimeLimitedSpecial()) {
			if (ServerDeactivated) {
				RegistrationKey2.V.LastError = "Deactivated";
				return false;
			}

			Date now = new Date();
			if (now.after(StaticSettings.SpecialExpiresDate)) {
				RegistrationKey2.V.LastError = "Expired";
				return false;
			}
		}
		else {
			if (ServerDeactivated) {
				RegistrationKey2.V.LastError = "Deactivated";
				return false;
			}

			RegistrationKeyInfo2 rki2 = RegistrationKey2.V.GetKeyInfo(RegistrationKey);
			if (Model.V.IsCrossword()) {
				return rki2.IsValidCrossword();
			}
			else {
				return rki2.IsValidWordsearch();
			}
		}
		return true;
	}

	private String getFilename()
	{
		return getFilename_Internal(Utility.GetConfigDir1());
	}

	private String getFilenameBackup()
	{
		return getFilename_Internal(Utility.GetConfigDir2());
	}

	/**
	 * The file name depends on the mode, so crossword and word search keep separate configs, and
	 * on Mac a leading dot is added. home is joined directly to the name, so it must end with a
	 * path separator for the file to land inside it.
	 */
	private String getFilename_Internal(String home)
	{
		// mkdir's result is ignored, and it creates only the last directory level.
		new File(home).mkdir();
		String fn = "SuperCrosswordCreator5.configdat";
		if (Model.V.IsWordsearch()) {
			fn = "SuperWordSearchMaker5.configdat";
		}
		if (Utility.GetIsMac()) {
			fn = "." + fn;
		}
		String file = home + fn;
		return file;
	}

	/**
	 * Each copy's failure is caught and logged on its own, so one write can succeed while the
	 * other fails.
	 */
	public void Save()
	{
		Save_Internal(getFilename());
		Save_Internal(getFilenameBackup());
	}

	private void Save_Internal(String filename)
	{
		try {
			Ser w = new Ser(filename, false);
			// Field order here must match case 5 in Load; a new version number needs a matching
			// case there.
			int version = 5;
			w.WriteVersion(254, version);
			w.WriteString(RegistrationFullName);
			w.WriteString(RegistrationKey);
			w.WriteString(LastFileName);
			w.WriteInt(LastPrintSolutionsNumber);
			w.WriteInt(LastPrintBlanksNumber);
			w.WriteString(LastVersion);
			w.WriteBool(ServerActivated);
			w.WriteBool(ServerDeactivated);
			Logger.logConsoleOnly("Saved config: " + filename);
		}
		catch (Exception ex) {
			Model.V.Log(ex, "Error saving config: " + filename);
		}
	}

	public void Load()
	{
		try {
			String file = getFilename();
			// The backup is used only when the primary file is missing, not when it is unreadable.
			// If neither file exists, every field keeps its current value.
			if (!new File(file).exists()) {
				Logger.log("Couldn't open " + file + " - trying backup.");
				file = getFilenameBackup();

				if (!new File(file).exists()) {
					Logger.log("Couldn't open " + file);
					return;
				}
			}

			Ser r = new Ser(file, true);
			int v = r.ReadVersion(254);
			switch (v) {
				// Version 4 records lack the two server flags, which then keep their current
				// values (false on a new Config).
				case 4:
					RegistrationFullName = r.ReadString();
					RegistrationKey = r.ReadString();
					LastFileName = r.ReadString();
					LastPrintSolutionsNumber = r.ReadInt();
					LastPrintBlanksNumber = r.ReadInt();
					LastVersion = r.ReadString();
					break;

				case 5:
					RegistrationFullName = r.ReadString();
					RegistrationKey = r.ReadString();
					LastFileName = r.ReadString();
					LastPrintSolutionsNumber = r.ReadInt();
					LastPrintBlanksNumber = r.ReadInt();
					LastVersion = r.ReadString();
					ServerActivated = r.ReadBool();
					ServerDeactivated = r.ReadBool();
					break;

				default:
					throw new Exception("Invalid config version " + v);
			}
		}
		catch (Exception ex) {
			// Any failure, including an unknown version, is only logged, and fields read before
			// the failure stay changed.
			Model.V.Log(ex, "Error loading config");
		}
	}

	public void CheckVersion()
	{
		// A null or empty last version opens the installed-site page. The new version is stored
		// only in memory, so Save must follow for it to persist.
		if (LastVersion == null || LastVersion.length() == 0) {
			Website.GoToSite_Installed();
		}
		else if (!LastVersion.equals(Model.V.GetVersionString())) {

		}
		LastVersion = Model.V.GetVersionString();
	}
}
