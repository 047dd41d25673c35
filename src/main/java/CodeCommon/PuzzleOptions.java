/*
 * Holds every print and layout option for the crossword, word search, bingo and word scramble
 * puzzles as public fields, along with the size tables used to lay out grids. Clear fills the
 * fields with defaults for a puzzle type, and both the constructor and Deserialize call it first,
 * so any field a stream does not carry keeps its default. Serialize always writes format version
 * 13. Deserialize reads versions 3 to 5 and 7 to 13, so the write order and the case 13 read order
 * must stay identical. The static width, height and pixel tables feed GetSize, which picks a
 * concrete size for Size_Auto puzzles from the grid's actual dimensions.
 */
package CodeCommon;

import Code.Model;
import Code.Ser;

import Jaltevel.DFontInfo;

import org.eclipse.swt.graphics.RGB;

public class PuzzleOptions{	
	// Common entries
	public boolean Common_Title_Show;
	public String Common_Title_Text;
	
	public String Common_Header_SimpleText;
	public boolean Common_Header_ShowNameLine;
	public boolean Common_Header_ShowDateLine;
	public boolean Common_Header_ShowTodaysDate;
	
	public boolean Common_Header2_Show;
	public String Common_Header2_TextLeft1;
	public String Common_Header2_TextLeft2;
	public String Common_Header2_TextLeft3;
	public String Common_Header2_TextRight1;
	public String Common_Header2_TextRight2;
	public String Common_Header2_TextRight3;
	
	public boolean Common_Footer_Show;
	public String Common_Footer_Text;
	
	// Individual Puzzle Type Entries
	/** PUZZLE TYPE CROSSWORD */
	public int Crossword_EnTheme;
	
	public boolean Crossword_ShowWordBank;

	public boolean Crossword_ShowCluesOnSeparatePage;
	public boolean Crossword_ShowNumbersOnSolution;
	
	/**
	 * Holds one of the Algorithm_ constants: 0 to 2 for the fast variants and 10 to 12 for the
	 * tight ones.
	 */
	public int Crossword_EnAlgorithm;
		// Same nums as Word Search.

	/** PUZZLE TYPE WORD SEARCH */
	public String WordSearch_SecretMessage;
	/** What letters to fill the word search with. Defaults to the latin alphabet plus accented letters. */
	public String WordSearch_FillLetters;
	/**
	 * Holds one of the FillLetters_ constants declared below; Clear sets
	 * FillLetters_DefaultEnglish.
	 */
	public int WordSearch_EnLetterFillMode;

	public boolean WordSearch_ShowDirections;
	public boolean WordSearch_AllowAcross;
	public boolean WordSearch_AllowDown;
	public boolean WordSearch_AllowDiagnals;
	public boolean WordSearch_AllowBackwards;
	
	/**
	 * Only format version 13 stores this and Crossword_EnAlgorithm, so files from older versions
	 * keep Algorithm_Fast_5 from Clear.
	 */
	public int WordSearch_EnAlgorithm;
	
		/** Word search */
	public static final int FillLetters_DefaultEnglish = 0;
	public static final int FillLetters_RandomLetters = 1;
	public static final int FillLetters_SecretMessage = 2;

	// Constants
	// Word search and Crossword, Grid size
	public int Size;
	/**
	 * Theme_ values 0 to 5 are the choices for Crossword_EnTheme.
	 */
	public static final int Theme_Orange = 0;
	public static final int Theme_Traditional = 1;
	public static final int Theme_Minimalist = 2;
	public static final int Theme_Glow = 3;
	public static final int Theme_Shadow = 4;
	public static final int Theme_LightGray = 5;
	
	/**
	 * These values go into EnPageFill; GetGridHeight halves the grid height for PageFill_HalfPage
	 * and uses the full height for anything else.
	 */
	public static final int PageFill_FullPage = 0;
	public static final int PageFill_HalfPage = 1;
	public int EnPageFill;
	
	/**
	 * The fast values are 0 to 2 and the tight values start at 10, so the two groups do not form
	 * one continuous range.
	 */
	public static final int Algorithm_Fast_5 = 0;
	public static final int Algorithm_Fast_15 = 1;
	public static final int Algorithm_Fast_60 = 2;
	
	// Tight Algorithm
	public static final int Algorithm_Tight_5 = 10;
	public static final int Algorithm_Tight_15 = 11;
	public static final int Algorithm_Tight_60 = 12;
	
	/**
	 * Size_ values select rows in the width, height and pixel tables below. Size_Auto has no row
	 * of its own and falls into each table's default branch, the same as Size_Jumbo, unless
	 * GetSize replaces it first.
	 */
	public static final int Size_Tiny = 0;
	public static final int Size_Small = 1;
	public static final int Size_Medium = 2;
	public static final int Size_Large = 3;
	public static final int Size_Jumbo = 4;
	public static final int Size_Auto = 5;
	
	/** Bingo */
	
	public boolean Bingo_Header_IsVisible;
	public String Bingo_Header;
	public DFontInfo Bingo_Header_FontData; // May be null!!!
	public RGB Bingo_Header_Color;
	
	/** Bingo Call Title Information */
	public boolean Bingo_CallList_Title_Show;
	public String Bingo_CallList_Title_Text;
	
	/** Bingo Words */
	public DFontInfo Bingo_Words_FontData; // May be null!!!
	public RGB Bingo_Words_Color;

	public boolean Bingo_FreeSpace_Show;
	public String Bingo_FreeSpace_Text;
	
	public int Bingo_Size;
	
	public RGB Bingo_Outline_Color;
	public int Bingo_Outline_Thickness;
	
	/**
	 * Clear sets 0; no named constants for this value are declared in this class.
	 */
	public int Bingo_EnBingoStyle;
	
	public boolean Bingo_Shadow_Show;
	public int Bingo_Shadow_Size; 
	public RGB Bingo_Shadow_Color;
	
	/** Bingo print screen properties */
	public int Bingo_CardsPerPage;
	
	public int Bingo_Cards2Print;
	public int Bingo_CallLists2Print;
	
	/**
	 * Clear(0) matches none of the puzzle-type cases, so a new object gets empty title and header
	 * texts. Size and EnPageFill stay at the Java default 0, which is Size_Tiny and
	 * PageFill_FullPage.
	 */
	public PuzzleOptions(){
		Clear(0);
	}
	
	/**
	 * Resets all option fields to defaults. puzzleType only changes the title, header and footer
	 * texts and, for types 1 and 2, Size and EnPageFill; every other field gets the same value
	 * whatever the type.
	 */
	public void Clear(int puzzleType){
		Common_Title_Show = true;
		Common_Title_Text = "";
		
		Common_Header_SimpleText = "";
		Common_Header_ShowNameLine = true;
		Common_Header_ShowDateLine = true;
		Common_Header_ShowTodaysDate = false;

		Common_Header2_Show = true;
		Common_Header2_TextLeft1 = "";
		Common_Header2_TextLeft2 = "";
		Common_Header2_TextLeft3 = "";
		Common_Header2_TextRight1 = "Name: ______________________";
		Common_Header2_TextRight2 = "Class: ______________________";
		Common_Header2_TextRight3 = "";		
		
		Common_Footer_Show = true;
		Common_Footer_Text = "";
		
		// 1 = crossword, 2 = word search, 3 = bingo, 4 = word scramble
		switch(puzzleType){
			case 1:
				Common_Title_Text = "Crossword Puzzle";
				
				Common_Header_SimpleText = "Super Crossword Creator!";
				break;
			
			case 2:
				Common_Title_Text = "Word Search";
				
				Common_Header_SimpleText = "Super Word Search Maker!";
				break;
				
			// Bingo puts its text in the second header's left line and the footer, and leaves
			// Common_Header_SimpleText empty.
			case 3:
				Common_Title_Text = "Bingo Cards";
				
				Common_Header2_TextLeft1 = "Super Bingo Card Game";
				
				Common_Footer_Text = "Made with Super Bingo Card Maker";
				break;
			
			case 4:
				Common_Title_Text = "Word Scramble";
				
				Common_Header_SimpleText = "Super Word Scramble Maker!";
				break;
		}
		
		// These crossword and word search defaults are the same for every puzzle type.
		Crossword_EnTheme = Theme_Shadow;
		Crossword_ShowWordBank = false;
		Crossword_ShowCluesOnSeparatePage = false;
		Crossword_ShowNumbersOnSolution = true;
		Crossword_EnAlgorithm = Algorithm_Fast_5;
		
		WordSearch_SecretMessage = "Enter your secret message to be revealed when all the words are circled here"; 
		WordSearch_FillLetters = "abcdefghijklmnopqrstuvwxyz\u00e0\u00e2\u00e7\u00e9\u00e8\u00ea\u00eb\u00ee\u00ef\u00f4\u00fb\u00f9\u00fc\u00ff";
		WordSearch_EnLetterFillMode = FillLetters_DefaultEnglish;
		
		WordSearch_ShowDirections = false;
		WordSearch_AllowAcross = true;
		WordSearch_AllowDown = true;
		WordSearch_AllowDiagnals = true;
		WordSearch_AllowBackwards = true;
		
		WordSearch_EnAlgorithm = Algorithm_Fast_5;		
		
		// Only crossword and word search get a size and page fill here. For any other type,
		// including the 0 passed by the constructor and by Deserialize, the default branch leaves
		// Size and EnPageFill holding whatever they held before.
		switch(puzzleType){
			case 1:	
				// Size_Auto lets GetSize choose a size from the grid's actual dimensions when the
				// puzzle is laid out.
				Size = Size_Auto;
				
				EnPageFill = PageFill_FullPage;
				break;
			case 2:
				Size = Size_Medium;
				
				// Half page makes GetGridHeight halve the row count, so Medium's 28 rows become
				// 14.
				EnPageFill = PageFill_HalfPage;
				break;
				
			default:
				
				break;
		}
		
		Bingo_Header_IsVisible = true;
		Bingo_Header = "BINGO";
		// Null font data is the default here, so code that reads either font field must handle
		// null.
		Bingo_Header_FontData = null;
		// Each call to Clear creates new RGB objects, so instances never share color objects set
		// here.
		Bingo_Header_Color = new RGB(0, 0, 0);
		
		Bingo_CallList_Title_Show = true;
		Bingo_CallList_Title_Text = "Bingo Call List";
		
		Bingo_Words_FontData = null; 
		Bingo_Words_Color = new RGB(0, 0, 0);
		
		Bingo_FreeSpace_Show = true;
		Bingo_FreeSpace_Text = "Free Space!";
		
		Bingo_Size = 5;
		
		Bingo_Outline_Color = new RGB(0, 0, 255);
		Bingo_Outline_Thickness = 2;
				
		Bingo_EnBingoStyle = 0;
		
		Bingo_Shadow_Show = true;
		Bingo_Shadow_Size = 4;
		Bingo_Shadow_Color = new RGB(96, 96, 96);
		
		Bingo_CardsPerPage = 1;
		
		Bingo_Cards2Print = 5;
		Bingo_CallLists2Print = 2;
	}
	
	/**
	 * Writes format version 13 under tag 124, then each field in a fixed order that case 13 of
	 * Deserialize reads back in the same order. Any change to this order must be mirrored in that
	 * case, or fields are read into the wrong places. Colors and font data are not written, so
	 * after a round trip they hold Clear's defaults.
	 */
	public void Serialize(Ser s) throws Exception{
		s.WriteVersion(124, 13);

		// Algorithms and page fill come first; version 13 is the only version that stores them.
		s.WriteInt(Crossword_EnAlgorithm);
		s.WriteInt(WordSearch_EnAlgorithm);
		
		s.WriteInt(EnPageFill);
		
		s.WriteInt(Crossword_EnTheme);
		s.WriteInt(Size);
		s.WriteBool(Crossword_ShowWordBank);
		
		s.WriteBool(WordSearch_ShowDirections);
		s.WriteBool(WordSearch_AllowAcross);
		s.WriteBool(WordSearch_AllowDown);
		s.WriteBool(WordSearch_AllowDiagnals);
		s.WriteBool(WordSearch_AllowBackwards);
		
		s.WriteBool(Crossword_ShowCluesOnSeparatePage);
		s.WriteBool(Crossword_ShowNumbersOnSolution);
		
		s.WriteString(WordSearch_SecretMessage);
		s.WriteString(WordSearch_FillLetters);
		s.WriteInt(WordSearch_EnLetterFillMode);
		
		// The common title, header and footer fields follow the puzzle-specific ones, the reverse
		// of versions 3 to 10, which began with the title text.
		s.WriteBool(Common_Title_Show);
		s.WriteString(Common_Title_Text);	
		
		s.WriteString(Common_Header_SimpleText);
		s.WriteBool(Common_Header_ShowNameLine);
		s.WriteBool(Common_Header_ShowDateLine);
		s.WriteBool(Common_Header_ShowTodaysDate);
			
		s.WriteBool(Common_Header2_Show);
		s.WriteString(Common_Header2_TextLeft1);
		s.WriteString(Common_Header2_TextLeft2);
		s.WriteString(Common_Header2_TextLeft3);
		s.WriteString(Common_Header2_TextRight1);
		s.WriteString(Common_Header2_TextRight2);
		s.WriteString(Common_Header2_TextRight3);
		
		s.WriteBool(Common_Footer_Show);
		s.WriteString(Common_Footer_Text);
		
		// Bingo fields end the stream; the call list title pair written next is absent from
		// version 11.
		s.WriteBool(Bingo_Header_IsVisible);
		s.WriteString(Bingo_Header);
					
		s.WriteBool(Bingo_CallList_Title_Show);
		s.WriteString(Bingo_CallList_Title_Text);	
		
		s.WriteBool(Bingo_FreeSpace_Show);
		s.WriteString(Bingo_FreeSpace_Text);
		
		s.WriteInt(Bingo_Size);
		
		s.WriteInt(Bingo_Outline_Thickness);
		
		s.WriteInt(Bingo_EnBingoStyle);
		
		s.WriteBool(Bingo_Shadow_Show);
		s.WriteInt(Bingo_Shadow_Size);
		
		s.WriteInt(Bingo_CardsPerPage);
		
		s.WriteInt(Bingo_Cards2Print);
		
		s.WriteInt(Bingo_CallLists2Print);				
	}
	
	/**
	 * Reads the version stored under tag 124, resets to defaults, then reads only the fields that
	 * version carried, in that version's order. Each case must stay as it is so that files written
	 * by earlier versions keep loading.
	 */
	public void Deserialize(Ser r) throws Exception{
		int version = r.ReadVersion(124);
		
		// Clear runs before any read so that fields absent from older versions fall back to
		// defaults. Clear(0) does not touch Size or EnPageFill, so versions 3 and 4, which carry
		// no size, and every version before 13, which carries no page fill, leave those fields as
		// they were before the call.
		Clear(0);
		
		switch(version){
			// Version 3 has no date line flag: the today's date flag comes directly after the name
			// line flag.
			case(3):
				Common_Title_Text = r.ReadString();
				
				Common_Header_SimpleText = r.ReadString();
				Common_Header_ShowNameLine = r.ReadBool();				
				Common_Header_ShowTodaysDate = r.ReadBool();
								
				Crossword_EnTheme = r.ReadInt();
				Crossword_ShowWordBank = r.ReadBool();
				
				break;
			case(4):
				Common_Title_Text = r.ReadString();
				
				Common_Header_SimpleText = r.ReadString();
				Common_Header_ShowNameLine = r.ReadBool();
				Common_Header_ShowDateLine = r.ReadBool();
				Common_Header_ShowTodaysDate = r.ReadBool();
								
				Crossword_EnTheme = r.ReadInt();
				Crossword_ShowWordBank = r.ReadBool();
				
				break;
			// Version 5 adds Size between the theme and the word bank flag.
			case(5): 
				Common_Title_Text = r.ReadString();
				
				Common_Header_SimpleText = r.ReadString();
				Common_Header_ShowNameLine = r.ReadBool();
				Common_Header_ShowDateLine = r.ReadBool();
				Common_Header_ShowTodaysDate = r.ReadBool();
				
				Crossword_EnTheme = r.ReadInt();
				Size = r.ReadInt();
				
				Crossword_ShowWordBank = r.ReadBool();
				
				break;
			// Version 7 adds the five word search direction flags; a version 6 stream reaches the
			// default branch and throws.
			case(7):
				Common_Title_Text = r.ReadString();
				
				Common_Header_SimpleText = r.ReadString();
				Common_Header_ShowNameLine = r.ReadBool();
				Common_Header_ShowDateLine = r.ReadBool();
				Common_Header_ShowTodaysDate = r.ReadBool();
				
				Crossword_EnTheme = r.ReadInt();
				Size = r.ReadInt();
				
				Crossword_ShowWordBank = r.ReadBool();				
				
				WordSearch_ShowDirections = r.ReadBool();
				WordSearch_AllowAcross = r.ReadBool();
				WordSearch_AllowDown = r.ReadBool();
				WordSearch_AllowDiagnals = r.ReadBool();
				WordSearch_AllowBackwards = r.ReadBool();
							
				break;
			// Version 8 adds the flag for showing clues on a separate page.
			case(8):
				Common_Title_Text = r.ReadString();
				
				Common_Header_SimpleText = r.ReadString();
				Common_Header_ShowNameLine = r.ReadBool();
				Common_Header_ShowDateLine = r.ReadBool();
				Common_Header_ShowTodaysDate = r.ReadBool();
				
				Crossword_EnTheme = r.ReadInt();
				Size = r.ReadInt();
				
				Crossword_ShowWordBank = r.ReadBool();				
				
				WordSearch_ShowDirections = r.ReadBool();
				WordSearch_AllowAcross = r.ReadBool();
				WordSearch_AllowDown = r.ReadBool();
				WordSearch_AllowDiagnals = r.ReadBool();
				WordSearch_AllowBackwards = r.ReadBool();
				
				Crossword_ShowCluesOnSeparatePage = r.ReadBool();
				
				break;
			// Version 9 adds the secret message, the fill letters and the fill mode.
			case(9):
				Common_Title_Text = r.ReadString();
				
				Common_Header_SimpleText = r.ReadString();
				Common_Header_ShowNameLine = r.ReadBool();
				Common_Header_ShowDateLine = r.ReadBool();
				Common_Header_ShowTodaysDate = r.ReadBool();
				
				Crossword_EnTheme = r.ReadInt();
				Size = r.ReadInt();
				
				Crossword_ShowWordBank = r.ReadBool();
				
				WordSearch_ShowDirections = r.ReadBool();
				WordSearch_AllowAcross = r.ReadBool();
				WordSearch_AllowDown = r.ReadBool();
				WordSearch_AllowDiagnals = r.ReadBool();
				WordSearch_AllowBackwards = r.ReadBool();
				
				Crossword_ShowCluesOnSeparatePage = r.ReadBool();
				
				WordSearch_SecretMessage = r.ReadString();
				WordSearch_FillLetters = r.ReadString();
				WordSearch_EnLetterFillMode = r.ReadInt();
				
				break;
			// Version 10 adds the solution numbers flag before the secret message.
			case(10):
				Common_Title_Text = r.ReadString();
				
				Common_Header_SimpleText = r.ReadString();
				Common_Header_ShowNameLine = r.ReadBool();
				Common_Header_ShowDateLine = r.ReadBool();
				Common_Header_ShowTodaysDate = r.ReadBool();
				
				Crossword_EnTheme = r.ReadInt();
				Size = r.ReadInt();
				
				Crossword_ShowWordBank = r.ReadBool();
				
				WordSearch_ShowDirections = r.ReadBool();
				WordSearch_AllowAcross = r.ReadBool();
				WordSearch_AllowDown = r.ReadBool();
				WordSearch_AllowDiagnals = r.ReadBool();
				WordSearch_AllowBackwards = r.ReadBool();
				
				Crossword_ShowCluesOnSeparatePage = r.ReadBool();
				Crossword_ShowNumbersOnSolution = r.ReadBool();
				
				WordSearch_SecretMessage = r.ReadString();
				WordSearch_FillLetters = r.ReadString();
				WordSearch_EnLetterFillMode = r.ReadInt();
				
				break;
			// Version 11 reorders the stream: puzzle-specific fields first, then the common title,
			// both header blocks and the footer, then the bingo fields. It has no call list title,
			// so that keeps Clear's default.
			case(11):
				Crossword_EnTheme = r.ReadInt();
				Size = r.ReadInt();
				
				Crossword_ShowWordBank = r.ReadBool();
				
				WordSearch_ShowDirections = r.ReadBool();
				WordSearch_AllowAcross = r.ReadBool();
				WordSearch_AllowDown = r.ReadBool();
				WordSearch_AllowDiagnals = r.ReadBool();
				WordSearch_AllowBackwards = r.ReadBool();
				
				Crossword_ShowCluesOnSeparatePage = r.ReadBool();
				Crossword_ShowNumbersOnSolution = r.ReadBool();
				
				WordSearch_SecretMessage = r.ReadString();
				WordSearch_FillLetters = r.ReadString();
				WordSearch_EnLetterFillMode = r.ReadInt();
				
				Common_Title_Show = r.ReadBool();
				Common_Title_Text = r.ReadString();
				
				Common_Header_SimpleText = r.ReadString();
				Common_Header_ShowNameLine = r.ReadBool();
				Common_Header_ShowDateLine = r.ReadBool();
				Common_Header_ShowTodaysDate = r.ReadBool();
			
				Common_Header2_Show = r.ReadBool();
				Common_Header2_TextLeft1 = r.ReadString();
				Common_Header2_TextLeft2 = r.ReadString();
				Common_Header2_TextLeft3 = r.ReadString();
				Common_Header2_TextRight1 = r.ReadString();
				Common_Header2_TextRight2 = r.ReadString();
				Common_Header2_TextRight3 = r.ReadString();
				
				Common_Footer_Show = r.ReadBool();
				Common_Footer_Text = r.ReadString();
				
				Bingo_Header_IsVisible = r.ReadBool();
				Bingo_Header = r.ReadString();

				Bingo_FreeSpace_Show = r.ReadBool();
				Bingo_FreeSpace_Text = r.ReadString();
				
				Bingo_Size = r.ReadInt();
				
				Bingo_Outline_Thickness = r.ReadInt();
				
				Bingo_EnBingoStyle = r.ReadInt();
				
				Bingo_Shadow_Show = r.ReadBool();
				Bingo_Shadow_Size = r.ReadInt();
								
				Bingo_CardsPerPage = r.ReadInt();
				
				Bingo_Cards2Print = r.ReadInt();
				Bingo_CallLists2Print = r.ReadInt();
				
				break;
			// Version 12 adds the bingo call list title pair after the bingo header.
			case(12):
				Crossword_EnTheme = r.ReadInt();
				Size = r.ReadInt();
				
				Crossword_ShowWordBank = r.ReadBool();
				
				WordSearch_ShowDirections = r.ReadBool();
				WordSearch_AllowAcross = r.ReadBool();
				WordSearch_AllowDown = r.ReadBool();
				WordSearch_AllowDiagnals = r.ReadBool();
				WordSearch_AllowBackwards = r.ReadBool();
				
				Crossword_ShowCluesOnSeparatePage = r.ReadBool();
				Crossword_ShowNumbersOnSolution = r.ReadBool();
				
				WordSearch_SecretMessage = r.ReadString();
				WordSearch_FillLetters = r.ReadString();
				WordSearch_EnLetterFillMode = r.ReadInt();
				
				Common_Title_Show = r.ReadBool();
				Common_Title_Text = r.ReadString();
				
				Common_Header_SimpleText = r.ReadString();
				Common_Header_ShowNameLine = r.ReadBool();
				Common_Header_ShowDateLine = r.ReadBool();
				Common_Header_ShowTodaysDate = r.ReadBool();
			
				Common_Header2_Show = r.ReadBool();
				Common_Header2_TextLeft1 = r.ReadString();
				Common_Header2_TextLeft2 = r.ReadString();
				Common_Header2_TextLeft3 = r.ReadString();
				Common_Header2_TextRight1 = r.ReadString();
				Common_Header2_TextRight2 = r.ReadString();
				Common_Header2_TextRight3 = r.ReadString();
				
				Common_Footer_Show = r.ReadBool();
				Common_Footer_Text = r.ReadString();
				
				Bingo_Header_IsVisible = r.ReadBool();
				Bingo_Header = r.ReadString();
				
				Bingo_CallList_Title_Show = r.ReadBool();
				Bingo_CallList_Title_Text = r.ReadString();

				Bingo_FreeSpace_Show = r.ReadBool();
				Bingo_FreeSpace_Text = r.ReadString();
				
				Bingo_Size = r.ReadInt();
				
				Bingo_Outline_Thickness = r.ReadInt();
				
				Bingo_EnBingoStyle = r.ReadInt();
				
				Bingo_Shadow_Show = r.ReadBool();
				Bingo_Shadow_Size = r.ReadInt();
								
				Bingo_CardsPerPage = r.ReadInt();
				
				Bingo_Cards2Print = r.ReadInt();
				Bingo_CallLists2Print = r.ReadInt();
				
				break;
			// This is the layout Serialize writes: algorithms and page fill first, then the
			// version 12 layout.
			case(13):
				Crossword_EnAlgorithm = r.ReadInt();
				WordSearch_EnAlgorithm = r.ReadInt();
				
				EnPageFill = r.ReadInt();
				
				Crossword_EnTheme = r.ReadInt();
				Size = r.ReadInt();
				
				Crossword_ShowWordBank = r.ReadBool();
				
				WordSearch_ShowDirections = r.ReadBool();
				WordSearch_AllowAcross = r.ReadBool();
				WordSearch_AllowDown = r.ReadBool();
				WordSearch_AllowDiagnals = r.ReadBool();
				WordSearch_AllowBackwards = r.ReadBool();
				
				Crossword_ShowCluesOnSeparatePage = r.ReadBool();
				Crossword_ShowNumbersOnSolution = r.ReadBool();
				
				WordSearch_SecretMessage = r.ReadString();
				WordSearch_FillLetters = r.ReadString();
				WordSearch_EnLetterFillMode = r.ReadInt();
				
				Common_Title_Show = r.ReadBool();
				Common_Title_Text = r.ReadString();
				
				Common_Header_SimpleText = r.ReadString();
				Common_Header_ShowNameLine = r.ReadBool();
				Common_Header_ShowDateLine = r.ReadBool();
				Common_Header_ShowTodaysDate = r.ReadBool();
			
				Common_Header2_Show = r.ReadBool();
				Common_Header2_TextLeft1 = r.ReadString();
				Common_Header2_TextLeft2 = r.ReadString();
				Common_Header2_TextLeft3 = r.ReadString();
				Common_Header2_TextRight1 = r.ReadString();
				Common_Header2_TextRight2 = r.ReadString();
				Common_Header2_TextRight3 = r.ReadString();
				
				Common_Footer_Show = r.ReadBool();
				Common_Footer_Text = r.ReadString();
				
				Bingo_Header_IsVisible = r.ReadBool();
				Bingo_Header = r.ReadString();
				
				Bingo_CallList_Title_Show = r.ReadBool();
				Bingo_CallList_Title_Text = r.ReadString();

				Bingo_FreeSpace_Show = r.ReadBool();
				Bingo_FreeSpace_Text = r.ReadString();
				
				Bingo_Size = r.ReadInt();
				
				Bingo_Outline_Thickness = r.ReadInt();
				
				Bingo_EnBingoStyle = r.ReadInt();
				
				Bingo_Shadow_Show = r.ReadBool();
				Bingo_Shadow_Size = r.ReadInt();
								
				Bingo_CardsPerPage = r.ReadInt();
				
				Bingo_Cards2Print = r.ReadInt();
				Bingo_CallLists2Print = r.ReadInt();
				
				break;
			// Versions 1, 2, 6 and anything above 13 end here; the fields already hold Clear's
			// defaults when the exception is thrown.
			default: throw new Exception("Invalid Puzzle Options " + version);
		}
	}
	
	/**
	 * Returns the number of grid columns for a size. The full-page table is looked up first, but
	 * its value is discarded when Model.V.IsWordsearch() is true. Any size outside 0 to 3,
	 * including Size_Auto, gets the Jumbo value 13. Example: Size_Medium gives 24, or 22 for a
	 * word search.
	 */
	public static int GetGridWidth(int size){
		int gridWidth = GetGridWidth_Internal(size);
		// Word search grids use their own, narrower widths.
		if (Model.V.IsWordsearch()){
			switch(size){
				case(Size_Tiny): return 41;
				case(Size_Small): return 32;
				case(Size_Medium): return 22;
				case(Size_Large): return 17;
				default:
					// Jumbo
					return 13;
			}
		}
		
		return gridWidth;
	}
	
	/**
	 * Column counts for grids that are not word searches; the default branch covers Jumbo,
	 * Size_Auto and out-of-range values.
	 */
	private static int GetGridWidth_Internal(int size){
		switch(size){
			case(Size_Tiny):
				return 44;
			case(Size_Small):
				return 34;
			case(Size_Medium):
				return 24;
			case(Size_Large):
				return 19;
			default:
				// Jumbo
				return 13;
		}
	}
	
	/**
	 * Full-page row counts; each is larger than the matching width, for example 50 rows by 44
	 * columns for Tiny.
	 */
	private static int GetGridHeight_Internal(int size){
		switch(size){
			case(Size_Tiny):
				return 50;
			case(Size_Small):
				return 40;
			case(Size_Medium):
				return 28;
			case(Size_Large):
				return 22;
			default:
				// Jumbo
				return 16;
		}
	}
	
	/**
	 * Halves the table height with integer division for half-page fill, for example Large goes
	 * from 22 to 11 and Jumbo from 16 to 8. Unlike the width, the height does not depend on the
	 * puzzle type.
	 */
	public static int GetGridHeight(int size, int enPageFill){
		if (enPageFill == PageFill_HalfPage){
			return GetGridHeight_Internal(size)/2;
		}
		
		return GetGridHeight_Internal(size);
	}
	
	/**
	 * Returns Size unless it is Size_Auto; in that case it measures grid g and picks a size. A
	 * word search keeps Size_Auto as its result, which the lookup tables then treat like Jumbo.
	 */
	public int GetSize(Grid g){
		int puzzleSize = Size;
		if (Size != Size_Auto){
			return puzzleSize;
		}
		
		if (Model.V.IsWordsearch()){
			return puzzleSize;
		} 		

		// g is first read here, so it is not dereferenced when Size is fixed or the puzzle is a
		// word search.
		int actualHeight = g.getActualHeight();
		int actualWidth = g.getActualWidth();
	
		// Pick the largest size whose grid still fits the puzzle.
		if (actualWidth <= GetGridWidth(Size_Tiny) && actualHeight <= GetGridHeight(Size_Tiny, Model.V.puzzleOptions.EnPageFill)){
			puzzleSize = PuzzleOptions.Size_Tiny;
		}
		
		if (actualWidth <= GetGridWidth(Size_Small) && actualHeight <= GetGridHeight(Size_Small, Model.V.puzzleOptions.EnPageFill)){
			puzzleSize = PuzzleOptions.Size_Small;
		}
		
		if (actualWidth <= GetGridWidth(Size_Medium) && actualHeight <= GetGridHeight(Size_Medium, Model.V.puzzleOptions.EnPageFill)){
			puzzleSize = PuzzleOptions.Size_Medium;
		}
		
		if (actualWidth <= GetGridWidth(Size_Large) && actualHeight <= GetGridHeight(Size_Large, Model.V.puzzleOptions.EnPageFill)){
			puzzleSize = PuzzleOptions.Size_Large;
		}
		
		if (actualWidth <= GetGridWidth(Size_Jumbo) && actualHeight <= GetGridHeight(Size_Jumbo, Model.V.puzzleOptions.EnPageFill)){
			puzzleSize = PuzzleOptions.Size_Jumbo;
		}
		
		return puzzleSize;
	}
	
	/**
	 * 	Return the diameter of a letter in pixels at different sizes
	 */
	public static int GetSizeInPx(int size)
	{
		// Size_Auto and any out-of-range value fall to the default and get the Jumbo diameter 35.
		// The diameters grow as the grid tables shrink; for example, Medium pairs 20 px letters
		// with a 24 by 28 grid.
		switch(size)
		{
			case PuzzleOptions.Size_Tiny:
				return 11;				
			case PuzzleOptions.Size_Small:
				return 14;
			case PuzzleOptions.Size_Medium:
				return 20;
			case PuzzleOptions.Size_Large:
				return 25;			
			default: // PuzzleOptions.Size_Jumbo
				return 35;
		}
	}
}
