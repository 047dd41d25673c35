/*
 * Stand-in for a suggestion of the commercial spelling library that Spell.Speller was written
 * against: a dictionary word and its edit distance from the misspelt word.
 */
package com.softcorporation.suggester;

public class Suggestion
{
	public String word;
	public int distance;

	public Suggestion(String word, int distance)
	{
		this.word = word;
		this.distance = distance;
	}
}
