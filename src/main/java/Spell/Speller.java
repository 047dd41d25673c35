/*
 * Spell checks text through the suggester library using one shared instance, V. The constructor
 * extracts the dictionary and configuration from the jar into a temp path, loads them, and
 * registers some words to ignore. CheckSpelling turns each misspelling into a SpellingErrorItem
 * with offsets into the caller's text, and Suggest returns alternatives for a single word. If
 * startup throws, the error is logged and the fields stay null, so later calls fail inside their
 * own try blocks and return empty lists.
 */
package Spell;

import Code.Model;
import Code.Utility;

import com.softcorporation.suggester.BasicSuggester;
import com.softcorporation.suggester.Suggestion;
import com.softcorporation.suggester.dictionary.BasicDictionary;
import com.softcorporation.suggester.tools.SpellCheck;
import com.softcorporation.suggester.util.BasicSuggesterConfiguration;

import java.util.ArrayList;

public class Speller {
	public static Speller V = new Speller();
	/**
	 * Words are matched with exact, case-sensitive equals, which is why both spellings of
	 * wordsearch are added; repeated words are simply appended.
	 */
	public ArrayList Ignored = new ArrayList();

	BasicDictionary dictionary;
	BasicSuggesterConfiguration configuration;
	BasicSuggester sug;
	SpellCheck spellCheck;

	//=========================================================================
	// Speller constructor
	//=========================================================================
	public Speller() {
		try {
			String dir = Utility.GetSccTempPath();
			
			// Extract the dictionary
			String dictPath = dir + "english.jar";
			Utility.ExtractFromJar("/Content/english.jar", dictPath);
			
			// Extract the config file
			String configPath = dir + "basicSuggester.config";
			Utility.ExtractFromJar("/Content/basicSuggester.config", configPath);

			// Prepare for suggestions
			dictionary = new BasicDictionary("file://" + dictPath);

			configuration = new BasicSuggesterConfiguration("file://" + configPath);
			sug = new BasicSuggester(configuration);
			sug.attach(dictionary);
			spellCheck = new SpellCheck();
			

			// Ignore
			Ignore("syn");
			Ignore("wordsearch");
			Ignore("Wordsearch");
			
		}
		catch (Exception ex) {
			Model.V.Log(ex, "Starting up Speller");
			System.out.println(ex.toString());
		}
	}

	//=========================================================================
	// Ignore method
	//   Any words registered here will be ignored.
	//=========================================================================
	public void Ignore(String ignore) {
		Ignored.add(ignore);
	}

	//========================================================================
	// CheckSpelling method
	//========================================================================
	public ArrayList CheckSpelling(String text) {
		ArrayList spellingErrors = new ArrayList();

		try {
			spellCheck.setSuggester(sug);
			// At most 5 suggestions are kept for each misspelt word.
			spellCheck.setSuggestionLimit(5);
			// For the text "teh cat", the library sees "hi teh cat" and reports offset 3, so the
			// item gets Start 0 and End 3.
			spellCheck.setText("hi " + text, 0, "en");
			spellCheck.check();

			while (spellCheck.hasMisspelt()) {
				SpellingErrorItem item = new SpellingErrorItem();

				// Save the word
				item.Word = spellCheck.getMisspelt();
				if (item.Word == null) {
					// Every path through the loop calls checkNext to move on to the next
					// misspelling.
					spellCheck.checkNext();
					continue;
				}

				// Start the word (and currently -3 is used because this
				// lib sees the word with the "hi" in front)
				item.Start = spellCheck.getMisspeltOffset() - 3;

				// Stop where it ends!
				item.End = item.Start + item.Word.length();

				// Ignore certain words we know and love
				boolean ignore = false;
				for (int i = 0; i < Ignored.size(); i++) {
					String ig = (String)Ignored.get(i);
					if (item.Word.equals(ig)) {
						ignore = true;
						break;
					}
					
				}
				
				if (ignore) {
					spellCheck.checkNext();
					continue;
				}

				// Process suggestions
				ArrayList suggestions = spellCheck.getSuggestions();
				for (int j = 0; j < suggestions.size(); j++) {
					Suggestion suggestion = (Suggestion) suggestions.get(j);
					item.Suggestions.add(suggestion.word);
				}

				spellingErrors.add(item);
				spellCheck.checkNext();
			}
			return spellingErrors;
		}
		catch (Exception ex) {
			Model.V.Log(ex, "Error spell checking");
		}
		return spellingErrors;
	}

	//========================================================================
	// Suggest method
	//========================================================================
	public ArrayList Suggest(String word) {
		ArrayList suggestions = new ArrayList();
		try {
			// Returns up to 10 alternatives; if an exception is thrown, the empty list created
			// above is returned.
			suggestions = sug.getSuggestions(word, 10);
		}
		catch (Exception ex) {
			Model.V.Log(ex, "Error getting suggestions for " + word);
		}

		return suggestions;
	}

}
