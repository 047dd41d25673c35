/*
 * Holds global build switches and mode state as static fields that the rest of the program reads.
 * Mode starts at -1, so neither IsCrossword nor IsWordSearch is true until an entry point sets it
 * to 0 or 1. The time-limited flag is private and is readable only through its getter.
 */
package Main;


public class StaticSettings
{
	public static boolean BuildSwitch_DebugMode = false;
	public static boolean BuildSwitch_ShowDocumentMargins = false;

	public static String Version = "5.0.8";
	
	
	// 0 = crossword, 1 = word search
	public static int Mode = -1;
	/**
	 * Both tests return false for any other value, including the starting -1.
	 */
	public static boolean IsCrossword() { if (Mode == 0) return true; return false; }
	public static boolean IsWordSearch() { if (Mode == 1) return true; return false; }
	
	public static boolean IsUsingNewCrosswordSizeAlgorithm = true;
	

	public final static boolean UseVersion5Keys = true;
	
	// When true, this is a special build with an expiry time limit.
	public static boolean GetIsTimeLimitedSpecial()
	{
		return IsTimeLimitedSpecial2;
	}

	private static boolean IsTimeLimitedSpecial2 = false;
	
	
	public static String SpecialProgramName = "Program Name";
	public static String SpecialUsersLimit = "0 User Limit";
	public static java.util.Date SpecialExpiresDate = new java.util.Date(2001 - 1900, 10, 15); // 15 Nov 2001
	public static String SpecialCorpName = "Corp";
	public static String SpecialCorpKey = "Key";
	public static String SpecialCorpUpgradeUrl = "http://www.upgrade-site.example/";			
}
