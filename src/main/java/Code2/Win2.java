/*
 * Hides or unhides a file on Windows by running attrib and waiting for it to exit; the exit code
 * is ignored, failures are only logged, and on other systems both calls do nothing.
 */
package Code2;

import Code.Logger;
import Code.Utility;

public class Win2
{
	public static Win2 V = new Win2();

	public void HideFile(String filename)
	{
		if (Config2.V.GetIsWindows())
		{
			try
			{
				Process p = Runtime.getRuntime().exec(new String[] { "attrib", "+h", filename });
				@SuppressWarnings("unused")
				int ret = p.waitFor();
				
			}
			catch (Exception ex)
			{
				Logger.log(ex, "Couldn't hide file");
			}
		}
	}

	public void ShowFile(String filename)
	{
		if (Utility.GetIsWindows())
		{
			try
			{
				Process p = Runtime.getRuntime().exec(new String[] { "attrib", "-h", filename });
				@SuppressWarnings("unused")
				int ret = p.waitFor();
			}
			catch (Exception ex)
			{
				Logger.log(ex, "Couldn't show hidden file");
			}
		}
	}
}
