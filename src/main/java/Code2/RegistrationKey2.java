/*
 * Builds and checks product registration keys of the form PREFIX-NAME-dddd-dddd-dddd-dddd, where
 * the four digit groups come from an MD5 hash of the name, a per-product salt and the prefix.
 * GetKeyInfo normalizes a typed key, takes the product type from its prefix, and splits off the
 * name and the last 16 digits. It then regenerates the key through GenerateKey and
 * GenerateKey_Internal and compares the two after SuperCleanKey. CheckKey and GetRegisteredTo just
 * read fields of that result, and the shared V instance also carries LastError, which
 * RegistrationKeyInfo2 writes.
 */
package Code2;

import Code.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

public class RegistrationKey2
{
	private RegistrationKey2()
	{
	}

	/**
	 * Single shared instance; the constructor is private, so all callers go through V.
	 */
	public static RegistrationKey2 V = new RegistrationKey2();

	/**
	 * Written by RegistrationKeyInfo2's product checks; nothing in this class resets it.
	 */
	public String LastError = "";

	/**
	 * Rebuilds the holder's name with spaces by joining every dash part between the prefix and the
	 * last four digit groups; it is returned only when it cleans back to name2check, otherwise
	 * name2check uppercased is returned, including after any exception.
	 */
	public String GetRegistrationNameGoodLooking(String k, String name2check)
	{
		try
		{
			k = k.trim().toLowerCase();
			String[] parts = k.split("\\-");
			String name = "";

			// For crossword-john-smith-1234-5678-9012-3456 the seven parts give i = 1..2, so name
			// becomes JOHN SMITH.
			for (int i = 1; i < parts.length - 4; i++)
				name += parts[i] + " ";

			name = name.trim().toUpperCase();

			if (CleanKey(name).equalsIgnoreCase(name2check))
				return name;
		}
		catch (Exception ex)
		{
			Logger.log(ex, "Couldn't get good looking name: " + k);
		}

		return name2check.toUpperCase();
	}

	/**
	 * An unknown prefix or too few parts returns early with Valid false and only Key and the type
	 * filled in.
	 */
	public RegistrationKeyInfo2 GetKeyInfo(String key)
	{
		key = key.trim();
		key = key.replaceAll(" ", "-");
		// Four passes collapse runs of dashes left by repeated spaces, e.g. five dashes become
		// three, then two, then one.
		key = key.replaceAll("--", "-");
		key = key.replaceAll("--", "-");
		key = key.replaceAll("--", "-");
		key = key.replaceAll("--", "-");
		RegistrationKeyInfo2 ri = new RegistrationKeyInfo2();
		ri.Valid = false;
		// Key keeps the user's case after normalizing; everything below works on the lowercase
		// copy.
		ri.Key = key;
		key = key.toLowerCase();
		String keyTimLower = key;

		String[] parts = keyTimLower.split("\\-");

		// Only a hint stored for callers; it does not affect Valid.
		if (parts.length == 5 || parts.length == 4)
			ri.IsProbablyVersion4Key = true;

		ri.EnRegistrationKeyType = 0;

		if (key.startsWith("bingo"))
			ri.EnRegistrationKeyType = 3;
		else if (key.startsWith("wordsearch"))
			ri.EnRegistrationKeyType = 2;
		else if (key.startsWith("crossword"))
			ri.EnRegistrationKeyType = 1;
		else if (key.startsWith("studiotl"))
			ri.EnRegistrationKeyType = 100;
		else if (key.startsWith("combocw"))
			ri.EnRegistrationKeyType = 100012;
		else if (key.startsWith("combo3"))
			ri.EnRegistrationKeyType = 100123;
		else
			return ri;

		// For the prefixes RemoveKeyBeginnings knows, what remains is the bare name followed by
		// the 16 code digits.
		key = SuperCleanKey(key);

		Date partDate = null;

		if (100 == ri.EnRegistrationKeyType)
		{
			// Time-limited key: TYPE-YEAR-MONTH-DAY-NAME...-CODE
			
			if (parts.length < 9)
				return ri;
			
			String partKeyType = parts[0];
			String partDateYear = parts[1];
			String partDateMonth = parts[2];
			String partDateDay = parts[3];
			String partName = "";
			
			for (int i = 4; i < parts.length - 4; i++)
			{
				if (i != 4)
					partName += " ";
				
				partName += parts[i];
			}
			
			String partKey = parts[parts.length - 4] + parts[parts.length - 3] + parts[parts.length - 2] + parts[parts.length - 1];
			
			System.out.println("Type: " + partKeyType);
			System.out.println("Year: " + partDateYear);
			System.out.println("Month: " + partDateMonth);
			System.out.println("Day: " + partDateDay);
			// The year is stored as an offset from 1900 and the month text goes in unchanged as
			// Date's zero-based month; GenerateKey reads them back with getYear()+1900 and
			// getMonth(), so for months 0 to 11 text such as 2025-5-17 is reproduced exactly.
			partDate = new Date(Integer.parseInt(partDateYear) - 1900, Integer.parseInt(partDateMonth), Integer.parseInt(partDateDay));
			System.out.println("Name: " + partName);
			System.out.println("Key: " + partKey);
		}
		else
		{
			// Other key types
			if (parts.length < 6)
				return ri;
		}
		
		// At least one name character must come before the 16 code digits.
		if (key.length() <= 16)
			return ri;

		ri.Name = key.substring(0, key.length() - 16);
		ri.Code = key.substring(key.length() - 16, key.length());
		ri.NameGoodLooking = GetRegistrationNameGoodLooking(ri.Key, ri.Name);

		// Validity comes only from regenerating the key from the parsed name and type and
		// comparing cleaned forms case-insensitively; the code digits are never checked on their
		// own.
		String keyCheck = GenerateKey(ri.Name, ri.EnRegistrationKeyType, partDate);
		keyCheck = SuperCleanKey(keyCheck);
		ri.Valid = keyCheck.equalsIgnoreCase(key);
		
		return ri;
	}

	public boolean CheckKey(String key)
	{
		return GetKeyInfo(key).Valid;
	}

	public String GetRegisteredTo(String key)
	{
		return GetKeyInfo(key).NameGoodLooking;
	}

	/**
	 * Same space and dash normalization as GetKeyInfo plus lowercasing, but the dashes and prefix
	 * are kept.
	 */
	public static String ServerCheckClean(String key)
	{
		key = key.trim();
		key = key.replaceAll(" ", "-");
		key = key.replaceAll("--", "-");
		key = key.replaceAll("--", "-");
		key = key.replaceAll("--", "-");
		key = key.replaceAll("--", "-");
		key = key.toLowerCase();
		return key;
	}

	public String CleanKey(String key)
	{
		return key.trim().toLowerCase().replaceAll("-", "").replaceAll(" ", "");
	}

	/**
	 * Expects lowercase input, as produced by CleanKey.
	 */
	public String RemoveKeyBeginnings(String k)
	{
		if (k.startsWith("bingo"))
			k = k.substring("bingo".length());
		if (k.startsWith("crossword"))
			k = k.substring("crossword".length());
		if (k.startsWith("wordsearch"))
			k = k.substring("wordsearch".length());

		if (k.startsWith("combo3"))
			k = k.substring("combo3".length());

		if (k.startsWith("combocw"))
			k = k.substring("combocw".length());

		return k;
	}

	public String SuperCleanKey(String k)
	{
		k = CleanKey(k);
		k = RemoveKeyBeginnings(k);

		return k;
	}

	/**
	 * Picks the product from Model2's current flags, checking bingo first; returns null when none
	 * is set.
	 */
	public String GenerateKey(String name)
	{
		String prefix = "";
		String salt = "";

		if (Model2.V.GetIsBingo())
			return GenerateKey(name, 3, null);
		else if (Model2.V.GetIsCrossowrd())
			return GenerateKey(name, 1, null);
		else if (Model2.V.GetIsWordSearch())
			return GenerateKey(name, 2, null);

		return null;
	}

	/**
	 * Maps a type code to its prefix and salt; type 100 adds the expiry date to both, so it needs
	 * a non-null expires. Unknown types return null.
	 */
	public String GenerateKey(String name, int enumRegistrationKeyType, Date expires)
	{
		String prefix = "";
		String salt = "";

		switch (enumRegistrationKeyType)
		{
			case 1:
				prefix = "CROSSWORD";
				salt = "!!! SuperCrosswordCreatorDELUXE 5 by Jordan Example !!!";
				break;
			case 2:
				prefix = "WORDSEARCH";
				salt = "!!! SuperWordSearchMakerDELUXE 5 by Jordan Example !!!";
				break;
			case 3:
				prefix = "BINGO";
				salt = "!!! SuperBingoCardMakerDELUXE 5 by Jordan Example !!!";
				break;
			case 100:
				String time = (expires.getYear() + 1900) + "-" + expires.getMonth() + "-" + expires.getDate();
				prefix = "STUDIOTL-" + time;
				salt = "!!! SuperWordStudioTimeLimited by Jordan Example !!!" + time;
				break;
			case 100012:
				prefix = "COMBOCW";
				salt = "!!! SuperCrosswordCreatorDELUXE and SuperWordSearchMakerDELUXE 5 by Jordan Example !!!";
				break;

			case 100123:
				prefix = "COMBO3";
				salt = "!!! SuperCrosswordCreatorDELUXE and SuperWordSearchMakerDELUXE and SuperBingoCardMakerDELUXE 5 by Jordan Example !!!";
				break;
			default:

				return null;
		}

		return GenerateKey_Internal(name, prefix, salt);
	}

	/**
	 * The name is uppercased, spaces become dashes and @ . ! ( ) are dropped; the dashed form is
	 * shown in the key while the dash-free form is hashed.
	 */
	private String GenerateKey_Internal(String name, String prefix, String salt)
	{
		name = name.toUpperCase().trim();
		name = name.replaceAll(" ", "-");
		name = name.replaceAll(" ", "");
		name = name.replaceAll("@", "");
		name = name.replaceAll("\\.", "");
		name = name.replaceAll("\\!", "");
		name = name.replaceAll("\\(", "");
		name = name.replaceAll("\\)", "");
		String origName = name;
		name = name.replaceAll("-", "");

		String input = name + salt + prefix;
		byte[] bsInput = new byte[input.length() * 2];

		// Little-endian UTF-16 bytes of the input
		for (int i = 0; i < input.length(); i++)
		{
			// E.g. 'A' (0x41) is written as the bytes 0x41, 0x00.
			int ch = input.charAt(i);
			byte b1 = (byte) ((ch & 0xFF00) >> 8);
			byte b2 = (byte) ((ch & 0x00FF) >> 0);
			bsInput[i * 2] = b2;
			bsInput[i * 2 + 1] = b1;
		}

		MessageDigest md = null;

		try
		{
			md = java.security.MessageDigest.getInstance("MD5");
		}
		catch (NoSuchAlgorithmException e)
		{
			Logger.log(e, "Couldn't get MD5 instance.");
		}
		byte[] bs = md.digest(bsInput);

		int[] result = new int[16];

		// Masking makes each byte 0..255, so every % 10 below yields one digit 0..9; a byte of -1
		// becomes 255 and gives 5.
		for (int i = 0; i < 16; i++)
			result[i] = bs[i] & 0xFF;

		String key = prefix + "-" + origName.toUpperCase();
		key += "-";
		// Digits are taken from the hash bytes in a fixed scrambled order, and GetKeyInfo relies
		// on this exact order to reproduce a key.
		key += result[15] % 10;
		key += result[6] % 10;
		key += result[4] % 10;
		key += result[5] % 10;
		key += "-";
		key += result[0] % 10;
		key += result[3] % 10;
		key += result[2] % 10;
		key += result[1] % 10;

		key += "-";
		key += result[11] % 10;
		key += result[7] % 10;
		key += result[8] % 10;
		key += result[13] % 10;

		key += "-";
		key += result[12] % 10;
		key += result[9] % 10;
		key += result[14] % 10;
		key += result[10] % 10;

		return key;
	}
}
