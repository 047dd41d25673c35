/*
 * Sets word-search mode, then runs startup and constructs Main_2.
 */
package Main;

import Code.Model;

import UI.Main_2;

public class Main_WordSearch
{
	public static void main(String[] args)
	{
		// Word search mode
		StaticSettings.Mode = 1;
		Model.V.Startup(args);
		new Main_2();

	}
}
