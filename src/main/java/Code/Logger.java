/*
 * Appends timestamped lines to two log files, one under each config folder, and echoes only the
 * first file's lines to the console. Every public log overload ends up in log(String), which takes
 * LockLog and writes the same line to each file in turn, so another thread's line cannot land
 * between the two writes. A failed file write is caught and reported on the console rather than
 * thrown to the caller. openLogInShell opens whichever log file exists in the platform's viewer.
 */
package Code;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Logger
{
	public static String getFilename1()
	{
		return Utility.GetConfigDir1() + "SuperPuzzleMakerCollection-Log.txt";
	}

	public static String getFilename2()
	{
		return Utility.GetConfigDir2() + "SuperPuzzleMakerCollection-Log.txt";
	}

	public static String getStackTrace(Exception x)
	{
		OutputStream buf = new ByteArrayOutputStream();
		PrintStream p = new PrintStream(buf);
		x.printStackTrace(p);
		return buf.toString();
	}

	private static Object LockLog = new Object();

	public static void log(Exception ex, String msg)
	{
		Logger.log(msg);
		Logger.log(ex);
	}

	public static void log()
	{
		Logger.log("");
	}

	public static void log(Exception ex)
	{
		// Java monitors are reentrant, so the nested log(String) calls take LockLog again without
		// blocking, and holding it here keeps the exception line and its stack trace together.
		synchronized (LockLog)
		{
			Logger.log(ex.toString());
			Logger.log(getStackTrace(ex));
		}
	}

	public static void log(String msg)
	{
		synchronized (LockLog)
		{
			log_internal(getFilename1(), msg, true);
			log_internal(getFilename2(), msg, false);
		}
	}

	private static void log_internal(String filename, String msg, boolean toConsole)
	{
		try
		{
			TimeZone tz = TimeZone.getTimeZone("CST");
			Date now = new Date();
			DateFormat df = new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss ");
			df.setTimeZone(tz);
			String currentTime = df.format(now);
			String totalMsg = currentTime + " " + msg;
			if (toConsole)
				System.out.println(totalMsg);

			// The file is opened in append mode, then written and closed for each line, so earlier
			// content is kept.
			FileWriter aWriter = new FileWriter(filename, true);
			aWriter.write(totalMsg + System.getProperty("line.separator"));
			aWriter.flush();
			aWriter.close();
		}
		catch (Exception ex)
		{
			System.out.println("Couldn't Log!");
			System.out.println(ex.toString());
			System.out.println(ex.getStackTrace());
		}
	}

	public static void openLogInShell()
	{
		String filename = getFilename1();
		// Prefers the first log file and falls back to the second only when the first does not
		// exist.
		if (!new File(filename).exists())
			filename = getFilename2();
		try
		{
			if (Utility.GetIsMac())
				Runtime.getRuntime().exec(new String[] { "open", filename });
			else
				Runtime.getRuntime().exec("notepad \"" + filename + "\"");
		}
		catch (Exception e)
		{
			Logger.log(e, "Failed to open log");
		}

	}

	public static void logConsoleOnly(String string)
	{
		System.out.println(string);
	}
}
