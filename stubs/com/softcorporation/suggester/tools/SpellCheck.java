/*
 * Stand-in for the text checker of the commercial spelling library that Spell.Speller was written
 * against. Words are runs of letters, with apostrophes inside them; check() finds the first
 * misspelt word of the text and checkNext() the one after it.
 */
package com.softcorporation.suggester.tools;

import com.softcorporation.suggester.BasicSuggester;

import java.util.ArrayList;

public class SpellCheck
{
	private BasicSuggester suggester;
	private int suggestionLimit = 10;
	private String text = "";
	private String misspelt;
	private int misspeltOffset = -1;

	public void setSuggester(BasicSuggester suggester)
	{
		this.suggester = suggester;
	}

	public void setSuggestionLimit(int limit)
	{
		suggestionLimit = limit;
	}

	/** The offset and language are taken as given: the text is checked from its start, in English. */
	public void setText(String text, int offset, String language)
	{
		this.text = text;
		misspelt = null;
		misspeltOffset = -1;
	}

	public void check()
	{
		findFrom(0);
	}

	public void checkNext()
	{
		if (misspelt != null)
			findFrom(misspeltOffset + misspelt.length());
	}

	public boolean hasMisspelt()
	{
		return misspelt != null;
	}

	public String getMisspelt()
	{
		return misspelt;
	}

	public int getMisspeltOffset()
	{
		return misspeltOffset;
	}

	public ArrayList getSuggestions()
	{
		return suggester.getSuggestions(misspelt, suggestionLimit);
	}

	private void findFrom(int pos)
	{
		misspelt = null;
		misspeltOffset = -1;
		int n = text.length();
		while (pos < n)
		{
			if (!Character.isLetter(text.charAt(pos)))
			{
				pos++;
				continue;
			}
			int end = pos;
			while (end < n && (Character.isLetter(text.charAt(end))
					|| (text.charAt(end) == '\'' && end + 1 < n && Character.isLetter(text.charAt(end + 1)))))
				end++;
			String word = text.substring(pos, end);
			if (!suggester.isCorrect(word))
			{
				misspelt = word;
				misspeltOffset = pos;
				return;
			}
			pos = end;
		}
	}
}
