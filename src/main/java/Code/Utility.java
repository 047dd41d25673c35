/*
 * Platform helpers: Mac detection cached after the first check, path separators, config and temp
 * directories created when asked for, HTML wrapping of text, and copying a classpath resource to a
 * file.
 */
package Code;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Utility
{
	private static boolean testedForMac = false;
	private static boolean isMac = false;

	/**
	 * Reads os.name only on the first call, and later calls return the cached answer.
	 */
	public static boolean GetIsMac()
	{
		if (!testedForMac)
		{
			String lcOSName = System.getProperty("os.name").toLowerCase();
			isMac = lcOSName.startsWith("mac os x");
			testedForMac = true;
		}
		return isMac;
	}

	/**
	 * Any system not detected as Mac counts as Windows, Linux included.
	 */
	public static boolean GetIsWindows()
	{
		if (GetIsMac())
			return false;
		else
			return true;
	}

	public static String GetDirectorySeperator()
	{
		if (GetIsMac())
			return "/";
		else
			return "\\";
	}

	/**
	 * Swing renders text starting with <html> as HTML, so the inserted <br> tags show as line
	 * breaks.
	 */
	public static String Newline2Html(String s)
	{
		s = s.replaceAll("\n", "<br>");
		return "<html>" + s + "</html>";
	}
	
	public static String GetHomeDir1()
	{
		String file = System.getProperty("user.home") + GetDirectorySeperator();
		// mkdir creates only the last folder and its result is ignored, so an already existing
		// directory is fine.
		new File(file).mkdir();
		return file;
	}

	public static String GetConfigDir1()
	{
		String file = GetHomeDir1() + "Herculean" + GetDirectorySeperator();
		new File(file).mkdir();
		return file;
	}

	public static String GetConfigDir2()
	{
		String file;
		if (GetIsMac())
			file = System.getProperty("user.home")
					+ "/Library/Application Support/Herculean/";
		else
			file = "C:\\Programs\\Super Crossword Creator 5\\Config\\";

		new File(file).mkdir();
		return file;
	}

	public static String GetSccTempPath()
	{
		String dir = GetConfigDir2() + "Temp" + GetDirectorySeperator();
		new File(dir).mkdir();
		return dir;
	}
	
	private static Utility staticUtility = new Utility();
	/**
	 * A jarpath starting with / is looked up from the classpath root. Copying goes in 1024-byte
	 * chunks until read reports the end of the stream, and false comes back if the resource is
	 * absent or any step throws.
	 */
	public static boolean ExtractFromJar(String jarpath, String outfile)
	{
		InputStream is = null;
		OutputStream fout = null;
		try
		{
			is = staticUtility.getClass().getResourceAsStream(jarpath);
			if (is == null) { Logger.log("Couldn't find in jar " + jarpath); return false; }
			fout = new FileOutputStream(outfile);
			int read, buff = 1024;
			byte[] b = new byte[1024];
			while ((read = is.read(b, 0, buff)) > 0)
			{
				fout.write(b, 0, read);
			}
			fout.close();
			is.close();
			return true;
		}
		catch (Exception ex)
		{
			Logger.log(ex, "Couldn't extract " + jarpath);
			return false;
		}
		finally
		{
			try { if (fout != null) fout.close(); } catch (Exception ex) { }
			try { if (is != null) is.close(); } catch (Exception ex) { }
		}
	}

}
