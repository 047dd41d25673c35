/*
 * Checks a registration key against a user name by regenerating the expected key from the name and
 * comparing the two. GenerateKey hashes the cleaned name, a fixed salt and a product prefix with
 * SHA-512 and turns sixteen hash bytes into digits. CheckKey first rejects keys added through
 * AddBadKey and records the matching reason in BadReason, then tries variants of the name. Both
 * keys pass through SuperCleanKey, so case, dashes, spaces and either product word in the typed
 * key do not affect the match.
 */
package Code;

import Crypto.SHA512Digest;

import java.util.ArrayList;

public class RegistrationKey1
{
	/**
	 * Parallel lists: the reason at index i belongs to the cleaned key at index i.
	 */
	public ArrayList BadKeys = new ArrayList();
	public ArrayList BadKeyReasons = new ArrayList();
	public String BadReason = "";
	public static RegistrationKey1 V = new RegistrationKey1();

	public void AddBadKey(String key, String reason)
	{
		BadKeys.add(CleanKey(key));
		BadKeyReasons.add(reason);
	}

	public boolean CheckKey(String name, String key)
	{
		key = SuperCleanKey(key);

		for (int i = 0; i < this.BadKeys.size(); i++)
		{
			if (key.equals(this.BadKeys.get(i)))
			{
				BadReason = (String) BadKeyReasons.get(i);
				return false;
			}
		}

		String alpha = " abcdefghijklmnopqrstuvwxyz";
		for (int i = 0; i < alpha.length(); i++)
		{
			// Each of the 27 characters, a space and then a to z, is inserted after the first
			// space-separated word. For example, "ab cd" is tried as "ab cd", "abacd", "abbcd" and
			// so on, and a name without a space gets the character appended.
			String[] ss = name.split(" ", 2);
			String name2 = ss[0] + alpha.charAt(i);
			if (ss.length > 1)
				name2 = name2 + ss[1];

			String key2 = GenerateKey(name2);
			key2 = SuperCleanKey(key2);
			if (key.equals(key2))
				return true;
		}

		this.BadReason = "Invalid key";
		return false;
	}

	public String CleanKey(String key)
	{
		return key.trim().toLowerCase().replaceAll("-", "").replaceAll(" ", "");
	}

	public String SuperCleanKey(String k)
	{
		k = CleanKey(k);
		k = k.replaceAll("crossword", "");
		k = k.replaceAll("wordsearch", "");
		return k;
	}

	public String GenerateKey(String name)
	{
		String prefix = "CROSSWORD";
		String salt = "!!! SuperCrosswordCreatorDELUXE by Alex Marlow !!!";
		if (Model.V.IsWordsearch())
		{
			prefix = "WORDSEARCH";
			salt = "!!! SuperWordSearchMakerDELUXE by Alex Marlow !!!";
		}

		name = name.toLowerCase().trim();
		name = name.replaceAll(" ", "");
		name = name.replaceAll("@", "");
		name = name.replaceAll("\\.", "");
		String input = name + salt + prefix;

		// Each char becomes two bytes with the low byte first, so 'A' (0x41) gives 0x41 then 0x00.
		byte[] bsInput = new byte[input.length() * 2];
		for (int i = 0; i < input.length(); i++)
		{
			int ch = input.charAt(i);
			byte b1 = (byte) ((ch & 0x0000ff00) >> 8);
			byte b2 = (byte) ((ch & 0x000000ff) >> 0);
			bsInput[i * 2] = b2;
			bsInput[i * 2 + 1] = b1;
		}

		SHA512Digest d = new SHA512Digest();

		d.update(bsInput, 0, bsInput.length);
		byte[] bs = new byte[64];
		d.doFinal(bs, 0);

		int[] result = new int[64];
		for (int i = 0; i < 64; i++)
		{
			// Masking turns signed bytes into 0..255, so a byte of -3 becomes 253 and yields the
			// digit 3.
			result[i] = bs[i] & 255;
		}

		// The key has the form PREFIX-dddd-dddd-dddd-dddd, built from hash bytes 0-3, 10-13, 20-23
		// and 30-33 with one decimal digit per byte.
		String key = prefix;
		key += "-";
		for (int i = 0; i < 4; i++)
			key += result[i] % 10;
		key += "-";
		for (int i = 10; i < 14; i++)
			key += result[i] % 10;
		key += "-";
		for (int i = 20; i < 24; i++)
			key += result[i] % 10;
		key += "-";
		for (int i = 30; i < 34; i++)
			key += result[i] % 10;
		return key;
	}
}
