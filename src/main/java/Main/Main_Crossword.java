/*
 * Sets crossword mode, then runs startup and constructs Main_2.
 */
package Main;

import Code.Model;

import UI.Main_2;

public class Main_Crossword
{
	public static void main(String[] args)
	{
		// Crossword mode
		StaticSettings.Mode = 0;
		Model.V.Startup(args);
		new Main_2();
	}
}
