/*
 * Stand-in for the dictionary of the commercial spelling library that Spell.Speller was written
 * against, which no package registry serves. Written from Speller's calls: it loads a word list
 * (one word a line) from every entry of a zip file.
 */
package com.softcorporation.suggester.dictionary;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class BasicDictionary
{
	private final Set<String> words = new HashSet<String>();
	private final List<String> wordList = new ArrayList<String>();

	/**
	 * url is "file://" followed by a plain path, which may be relative.
	 */
	public BasicDictionary(String url) throws IOException
	{
		try (ZipFile zip = new ZipFile(PathOf(url)))
		{
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements())
			{
				ZipEntry entry = entries.nextElement();
				if (entry.isDirectory())
					continue;
				BufferedReader in = new BufferedReader(new InputStreamReader(zip.getInputStream(entry), StandardCharsets.UTF_8));
				String line;
				while ((line = in.readLine()) != null)
				{
					line = line.trim();
					if (line.length() > 0 && words.add(line))
						wordList.add(line);
				}
			}
		}
	}

	public static String PathOf(String url)
	{
		return url.startsWith("file://") ? url.substring("file://".length()) : url;
	}

	public boolean contains(String word)
	{
		return words.contains(word);
	}

	/** Every word, in the list's order. */
	public List<String> getWords()
	{
		return wordList;
	}
}
