/*
 * Stand-in for the configuration of the commercial spelling library that Spell.Speller was
 * written against. It reads a plain properties file; editDistance is how far (in single-letter
 * insertions, deletions and substitutions) a suggestion may be from the misspelt word.
 */
package com.softcorporation.suggester.util;

import com.softcorporation.suggester.dictionary.BasicDictionary;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class BasicSuggesterConfiguration
{
	private final Properties properties = new Properties();

	public BasicSuggesterConfiguration(String url) throws IOException
	{
		try (InputStream in = new FileInputStream(BasicDictionary.PathOf(url)))
		{
			properties.load(in);
		}
	}

	public int getEditDistance()
	{
		return Integer.parseInt(properties.getProperty("editDistance", "2").trim());
	}
}
