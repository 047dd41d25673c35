/*
 * Checks a registration key against an activation server and records the server's answer in the
 * shared configuration held by Model.V. Each method builds a query string and opens a connection.
 * It logs every response line, but only the first line changes the ServerActivated and
 * ServerDeactivated flags, and the config is then saved. Any exception during the request is only
 * logged, so the flags keep whatever values they had before the failure.
 */
package CodeCommon;

import Code.Logger;
import Code.Model;

import Code2.RegistrationKey2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class Downloader
{
	/**
	 * Shared instance that the rest of the program calls through.
	 */
	public static Downloader V = new Downloader();
	static final int bufferSize = 1024;
	
	public void ValidateKeyOnServer(String key, String name)
	{
		// Keys that fail the local check never reach the server, and the config is left untouched.
		if(!RegistrationKey2.V.CheckKey(key))
			return;
		
		String urlPath = "https://activation.example/tools/XWordActivationServer5/Check5.aspx";
		
		// The server is sent the cleaned form of the key, while the local check above used the raw
		// key.
		key = RegistrationKey2.ServerCheckClean(key);
		
		urlPath += "?key=" + URLEncoder.encode(key);
		
		// The act parameter is added only while the config is not yet marked as server-activated.
		if(!Model.V.config.ServerActivated)
			urlPath += "&act=true";
		
		urlPath += "&name=" + URLEncoder.encode(name);
		
		try
		{
			URL url = new URL(urlPath);
			URLConnection ucon = url.openConnection();
			ucon.connect();
			
			BufferedReader in = new BufferedReader(new InputStreamReader(ucon.getInputStream()));		 
			String inputLine;
			 
			boolean first = true;
			
			Logger.log("Validating");
			
			while ((inputLine = in.readLine()) != null)
			{
			    Logger.log(inputLine);
			    
			    // Only the first response line decides the outcome; the lines after it are written
			    // to the log and nothing more.
			    if(first)
			    {
			    	if(inputLine.startsWith("NO"))
			    	{
			    		Model.V.config.ServerDeactivated = true;
			    		Model.V.config.ServerActivated = false;
			    	}
			    	else if(inputLine.startsWith("OK"))
			    	{
			    		Model.V.config.ServerDeactivated = false;
			    		Model.V.config.ServerActivated = true;
			    	}
			    	else
			    	{
			    		// Any other first line, such as an empty one, clears the deactivated flag
			    		// but leaves ServerActivated as it was.
			    		Model.V.config.ServerDeactivated = false;
			    	}
			    	
			    	// The config is saved once per call, right after the first line is handled.
			    	Model.V.config.Save();
			    }
			    
			    first = false;
			}
			 
			in.close();	
		}
		catch (Exception ex)
		{
			Logger.log("Couldn't check key - " + ex.getMessage());
		}	
	}
	
	
	/**
	 * Sends the key exactly as given, with no local check, no cleaning and no name, and reads the
	 * answer by a looser rule.
	 */
	public void SpecialProgramsCheck(String key)
	{
		String urlPath = "https://activation.example/tools/XWordActivation/Check.aspx";
		
		urlPath += "?key=" + URLEncoder.encode(key);
		
		if(!Model.V.config.ServerActivated)
			urlPath += "&act=true";
		
		try
		{
			URL url = new URL(urlPath);
			URLConnection ucon = url.openConnection();
			ucon.connect();
			
			BufferedReader in = new BufferedReader(new InputStreamReader(ucon.getInputStream()));		 
			String inputLine;
			 
			boolean first = true;
			
			Logger.log("Validating");
			
			while ((inputLine = in.readLine()) != null)
			{
			    Logger.log(inputLine);
			    
			    if(first)
			    {
			    	if(inputLine.startsWith("NO"))
			    	{
			    		Model.V.config.ServerDeactivated = true;
			    	}
			    	else
			    	{
			    		// Unlike ValidateKeyOnServer, any first line that does not start with "NO"
			    		// counts as activation, while a "NO" answer leaves ServerActivated
			    		// unchanged.
			    		Model.V.config.ServerDeactivated = false;
			    		Model.V.config.ServerActivated = true;
			    	}
			    	
			    	Model.V.config.Save();
			    }
			    
			    first = false;
			}
			 
			in.close();	
		}
		catch (Exception ex)
		{
			Logger.log("Couldn't check key - " + ex.getMessage());
		}	
	}
}
