/*
 * Builds the Swing panel where the user edits puzzle options, and keeps it in step with the shared
 * options object at Model.V.puzzleOptions. The constructor creates the widgets that fit the puzzle
 * kind and panel mode, and OnResize places them by hand on a running vertical cursor.
 * SetPuzzleOptions copies model values into the widgets with updates muted. Edits then flow back
 * through the listener callbacks into UpdatePuzzleOptions, which writes the model and asks for a
 * regeneration when size, page fill, algorithm or directions change. Two instances exist, a full
 * one and a small one, and each can refresh the other.
 */
package UI;

import Code.Model;
import Code.Utility;

import CodeCommon.PuzzleOptions;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class UserPuzzleOptions extends PanelBase implements DocumentListener, ActionListener {

	private static final long serialVersionUID = -6448525227338196681L;
	PanelBase pBoxTitle;
	JLabel lBoxTitle;
	JTextField tHeader;
	JLabel lHeader;
	JTextField tTitle;
	JLabel lTitle;
	JComboBox cTheme;
	JLabel lTheme;
	JComboBox cSize;
	JLabel lSize;
	JComboBox cPageFill;
	JLabel lPageFill;
	JComboBox cAlgorithm;
	JLabel lAlgorithm;
	
	JCheckBox cShowNameLine;
	JCheckBox cShowDateLine;
	JCheckBox cShowTodaysDate;
	JCheckBox cShowWordBank;
	JCheckBox cShowCluesOnSeparatePage;
	JCheckBox cShowNumbersOnSolution;
	JCheckBox cShowDirections;
	
	JLabel lRules;
	JCheckBox cAcross;
	JCheckBox cDown;
	JCheckBox cDiagnal;
	JCheckBox cBackwards;
	
	JButton bRegen;
	JButton bSecretMessage;
	
	/**
	 * Display strings for the theme combo; each PuzzleOptions theme constant is matched to one of
	 * these by the two switch blocks below.
	 */
	public final String Theme_Traditional="Traditional";
	public final String Theme_Shadow="Shadow";
	public final String Theme_Gray="Gray";
	public final String Theme_LightGray="Light Gray";
	
	/**
	 * Size labels are not final because the constructor swaps them for word searches, so the same
	 * field can carry a different visible text.
	 */
	public String Size_Auto="Auto - Largest possible";
	public String PageFill_FullPage="Full Page";
	public String PageFill_HalfPage="1/2 Page";
	public String Algorithm_Fast_5="Fast 5 sec.    (Fastest)";
	public String Algorithm_Fast_15="Fast 15 sec.";
	public String Algorithm_Fast_60="Fast 60 sec.";
	public String Algorithm_Tight_5="Tight 5 sec.";
	public String Algorithm_Tight_15="Tight 15 sec.";	
	public String Algorithm_Tight_60="Tight 60 sec. (Best)";
	
	public String Size_Tiny="Tiny";
	public String Size_Small="Small";
	public String Size_Medium="Medium";
	public String Size_Large="Large";
	public String Size_Jumbo="Jumbo";
	
	/**
	 * Small mode shows only the word-search direction checkboxes with bottom-anchored layout; most
	 * widget fields stay null, so code that touches them checks this flag first.
	 */
	boolean Small;
	
	public UserPuzzleOptions(boolean small) {
		super();
		Small=small;
		
		// Word search size labels run in the opposite order
		if (Model.V.IsWordsearch()) {
			Size_Tiny="Jumbo";
			Size_Small="Large";
			Size_Medium="Medium";
			Size_Large="Small";
			Size_Jumbo="Tiny";
		}
		
		if (small) {
			this.setDrawGradientBackground(false);			
		} else {
			this.setBorderColor(Color.black);
			this.setCornerRadius(20);
		}
		// Null layout means nothing is placed until OnResize sets explicit bounds on every added
		// component.
		this.setLayout(null);
		setOpaque(false);

		if (!small) {
			pBoxTitle = new PanelBase();
			lBoxTitle = new JLabel("Puzzle Options");

			pBoxTitle.add(lBoxTitle);
			pBoxTitle.setBorderColor(Color.gray);
			pBoxTitle.setColors(Color.white, new Color(0xcccccc));
			pBoxTitle.setGradientOrientation(1);
			pBoxTitle.setCornerRadius(20);
			pBoxTitle.setOpaque(false);
			pBoxTitle.setLayout(null);
			add(pBoxTitle);

			lHeader = new JLabel("Header: ");
			add(lHeader);
			// Both text fields report each insert and remove to this panel, so the title and
			// header reach the model on every keystroke.
			tHeader = new CustomTextField();
			tHeader.getDocument().addDocumentListener(this);
			lHeader.setLabelFor(tHeader);
			add(tHeader);

			lTitle = new JLabel("Title: ");
			add(lTitle);
			tTitle = new CustomTextField();
			tTitle.getDocument().addDocumentListener(this);
			lTitle.setLabelFor(tTitle);
			add(tTitle);

			lTheme = new JLabel("Crossword Style: ");
			add(lTheme);
			String[] cThemeNames = { Theme_Traditional, Theme_Shadow,Theme_Gray, Theme_LightGray };
			cTheme = new JComboBox<String>(cThemeNames);
			cTheme.addActionListener(this);
			cTheme.setActionCommand("theme");
			cTheme.setOpaque(false);
			lTheme.setLabelFor(cTheme);
			add(cTheme);
		}

		if (!small) {
			JLabel l;
			if (Model.V.IsCrossword()) {
				l = lSize = new JLabel("Crossword Size: ");
			} else {
				l = lSize = new JLabel("Word Search Size: ");
			}
			add(l);
			
			JComboBox c;
			if (Model.V.IsCrossword()) {
				// Only crosswords offer the Auto size; the word-search list starts at the largest
				// label.
				String[] cSizeNames = { Size_Auto, Size_Jumbo, Size_Large, Size_Medium, Size_Small, Size_Tiny };
				c=cSize = new JComboBox<String>(cSizeNames);
			} else {
				String[] cSizeNames = { Size_Jumbo, Size_Large, Size_Medium, Size_Small, Size_Tiny };
				c=cSize = new JComboBox<String>(cSizeNames);
			}
			c.setMaximumRowCount(20);
			c.addActionListener(this);
			c.setActionCommand("size");
			c.setOpaque(false);
			l.setLabelFor(c);
			add(c);

			// The page-fill combo has no label of its own and sits directly under the size combo
			// in the layout.
			String[] cPageFillNames = { PageFill_FullPage, PageFill_HalfPage };
			c = cPageFill = new JComboBox<String>(cPageFillNames);
			c.setMaximumRowCount(2);
			c.addActionListener(this);
			c.setActionCommand("pageFill");
			c.setOpaque(false);
			add(c);

			if (Model.V.IsCrossword()) {
				l = lAlgorithm = new JLabel("Crossword Algorithm: ");
			} else {
				l = lAlgorithm = new JLabel("Word Search Algorithm: ");
			}
			add(l);
			if (Model.V.IsCrossword()) {
				String[] cAlgorithmNames = { Algorithm_Fast_5, Algorithm_Fast_15, Algorithm_Fast_60, Algorithm_Tight_5, Algorithm_Tight_15, Algorithm_Tight_60 };
				c = cAlgorithm = new JComboBox<String>(cAlgorithmNames);
			} else {
				// Word searches get only the three Fast entries; the Tight entries exist for
				// crosswords alone.
				String[] cAlgorithmNames = { Algorithm_Fast_5, Algorithm_Fast_15, Algorithm_Fast_60 };
				c = cAlgorithm = new JComboBox<String>(cAlgorithmNames);
			}
			c.setMaximumRowCount(6);
			c.addActionListener(this);
			c.setActionCommand("algorithm");
			c.setOpaque(false);
			l.setLabelFor(c);
			add(c);
		}

		if (!small) {
			// A text starting with "<html>" makes Swing render it as HTML, so the br tag gives a
			// two-line checkbox that needs the taller row height set in OnResize.
			cShowNameLine=new JCheckBox("<html>Show Name Line<br>(so students can write their names)");
			cShowNameLine.addActionListener(this);
			cShowNameLine.setContentAreaFilled(false);
			add(cShowNameLine);
			
			cShowDateLine=new JCheckBox("<html>Show Date Line<br>(so students can write the date)");
			cShowDateLine.addActionListener(this);
			cShowDateLine.setContentAreaFilled(false);
			add(cShowDateLine);
			
			cShowTodaysDate=new JCheckBox("<html>Show Today's Date");
			cShowTodaysDate.addActionListener(this);
			cShowTodaysDate.setContentAreaFilled(false);
			add(cShowTodaysDate);

			cShowWordBank=new JCheckBox("<html>Show Word Bank<br>(show answers at bottom of page)");
			cShowWordBank.addActionListener(this);
			cShowWordBank.setContentAreaFilled(false);
			add(cShowWordBank);

			cShowCluesOnSeparatePage= new JCheckBox("<html>Put clues on a separate page");
			if (Model.V.IsWordsearch()) cShowCluesOnSeparatePage.setText("<html>Put word list on a separate page");
			cShowCluesOnSeparatePage.addActionListener(this);
			cShowCluesOnSeparatePage.setContentAreaFilled(false);
			add(cShowCluesOnSeparatePage);

		cShowNumbersOnSolution=new JCheckBox("<html>Show clue numbers in solution");
			cShowNumbersOnSolution.addActionListener(this);
			cShowNumbersOnSolution.setContentAreaFilled(false);
			add(cShowNumbersOnSolution);
			
			 cShowDirections=new JCheckBox("<html><font size='12pt'>Show Directions");
			cShowDirections.addActionListener(this);
			cShowDirections.setContentAreaFilled(false);
			add(cShowDirections);
			
		}

		if (!small) {
			
		
			// Mac gets a shorter caption, presumably so the text fits the fixed button width used
			// in OnResize.
			if (Model.V.IsWordsearch()) {
				String text="Language & Secret Message";
				if (Utility.GetIsMac()) text="Language & Secret Msg";
				bSecretMessage = new JButton(text);
				bSecretMessage.addActionListener(this);
				bSecretMessage.setActionCommand("secretMessage");
				bSecretMessage.setOpaque(false);
				add(bSecretMessage);
			}
			if (Model.V.IsCrossword()) {
				bRegen = new JButton("Regenerate Crossword");
			} else {
				bRegen = new JButton("Regenerate Word Search");
			}
			bRegen.addActionListener(this);
			bRegen.setActionCommand("regen");
			bRegen.setOpaque(false);
			bRegen.setIcon(Model.V.images.iRefresh);
			add(bRegen);
		}
		
		// Direction checkboxes are the only widgets built in both modes, and all four share the
		// "direction" command that actionPerformed uses to force a regeneration.
		if (Model.V.IsWordsearch()) {
			lRules = new JLabel("Word Search Directions: ");
			add(lRules);
	
			JCheckBox cb=cAcross = new JCheckBox("<html><font size='12pt'>Across");
			cb.setActionCommand("direction");
			cb.addActionListener(this);
			cb.setContentAreaFilled(false);
			add(cb);
			cb=cDown = new JCheckBox("<html><font size='12pt'>Down");
			cb.setActionCommand("direction");
			cb.addActionListener(this);
			cb.setContentAreaFilled(false);
			add(cb);
			cb=cDiagnal = new JCheckBox("<html><font size='12pt'>Diagonal");
			cb.setActionCommand("direction");
			cb.addActionListener(this);
			cb.setContentAreaFilled(false);
			add(cb);
			cb=cBackwards = new JCheckBox("<html><font size='12pt'>Reversed");
			cb.setActionCommand("direction");
			cb.addActionListener(this);
			cb.setContentAreaFilled(false);
			add(cb);
		}
		
		// Runs the layout once with the current size, which may still be zero here, then again on
		// every resize once the real bounds are known.
		OnResize(null);
		this.addComponentListener(new ComponentAdapter() {			
			public void componentResized(ComponentEvent e){
				OnResize(e);								
			}
		});

	}

	/**
	 * Places components top to bottom by advancing y after each one. For example, in full
	 * crossword mode y starts at 3, becomes 27 after the title box, the Title label sits at 27,
	 * its field at 45, and the Header label at 69. Full mode ends by shrinking the panel height to
	 * the final y, while small mode anchors its block 150 pixels above the bottom edge.
	 */
	public void OnResize(ComponentEvent e) {

		int w = getWidth();
		int h = getHeight();

		// Label width, widened by 20 on Mac to 145.
		int lw = 125;
		if (Model.V.GetIsMac()) lw+=20;
		
		int lh = 23;
		// ls is the gap from a label to the widget under it, smaller than the row height lh so
		// labels sit tight above their fields; s is the space between rows.
		int ls=18;
		int m = 3;
		int lm = 8;
		int s = 1;
		int y = m;

		if (!Small) {
			pBoxTitle.setBounds(m, y, (w - m * 2), 25);
			lBoxTitle.setBounds(11, 1, 200, 25);

			y+= 21+m;
		}

		// Small mode skips the title box and uses wider side and label margins of 20.
		if (Small) {
			y+=15;
			m=20;
			lm=20;
		}
		int cw = w - m * 2;

		if (!Small) {
			lTitle.setBounds(lm, y, lw, lh);
			lTitle.doLayout();
			y += ls;
			tTitle.setBounds(m, y, w - m * 2, lh);
			tTitle.doLayout();
			y += lh + s;
	
			lHeader.setBounds(lm, y, lw, lh);
			lHeader.doLayout();
			y += ls;
			tHeader.setBounds(m, y, w - m * 2, lh);
			tHeader.doLayout();
			y += lh + s;
	
			// The theme combo is positioned only for crosswords, though it is created in both
			// full-mode variants.
			if (Model.V.IsCrossword()) {
				lTheme.setBounds(lm, y, lw, lh);
				lTheme.doLayout();
				y += ls;
				cTheme.setBounds(m, y, cw, lh);
				cTheme.doLayout();
				y += lh + s;
			}
	
			lSize.setBounds(lm, y, lw, lh);
			lSize.doLayout();
			y += ls;
			cSize.setBounds(m, y, cw, lh);
			cSize.doLayout();
			y += lh+1;
			
			cPageFill.setBounds(m, y, cw, lh);
			cPageFill.doLayout();
			y += lh + s;
	
			lAlgorithm.setBounds(lm, y, cw, lh);
			lAlgorithm.doLayout();
			y += ls;
	
			cAlgorithm.setBounds(m, y, cw, lh);
			cAlgorithm.doLayout();
			
		}

		if (Small) y = h-150;
		else y+=lh;
		
		if (Small) {
			if (Model.V.GetIsMac()) y-=15;	
		}
		if (!Small) y+=8;
		
		// lh is reused for one-line checkbox rows (20, or 22 on Mac), and lh2 is the row height
		// for two-line HTML checkboxes.
		lh=20;
		int lh2=33;
		if (Model.V.GetIsMac()) {
			lh=22;
			lh2=37;
		}
		
		if (!Small) {
			// Pulls the checkbox block up by 5 so it sits closer to the algorithm combo.
			y-=5;

			cShowNameLine.setBounds(m, y, w - m * 2, lh2);
			cShowNameLine.doLayout();
			y += lh2 + s;
	
			cShowDateLine.setBounds(m, y, w - m * 2, lh2);
			cShowDateLine.doLayout();
			y += lh2 + s;
	
			cShowTodaysDate.setBounds(m, y, w - m * 2, lh);
			cShowTodaysDate.doLayout();
			y += lh+s;
	
			if (Model.V.IsCrossword()) {
				cShowWordBank.setBounds(m, y, w - m * 2, lh2);
				cShowWordBank.doLayout();
				y += lh2 + s;
			}
	
			cShowCluesOnSeparatePage.setBounds(m, y, w - m * 2, lh);
			cShowCluesOnSeparatePage.doLayout();
			y += lh + s;
	
			if (Model.V.IsCrossword()) {
				cShowNumbersOnSolution.setBounds(m, y, w - m * 2, lh);
				cShowNumbersOnSolution.doLayout();
				y += lh + s;
			}
			
			if (Model.V.IsWordsearch()) {
				cShowDirections.setBounds(m,y,w - m * 2, lh);	
				cShowDirections.doLayout();
				y+=lh+s;
			}
		}
		
		// Directions rows advance by rh, which is less than the checkbox height lh, so the four
		// boxes overlap slightly and pack tightly; the last one advances by the full lh.
		if (Model.V.IsWordsearch()) {
			int rh=18;
			if (Model.V.GetIsMac()) rh=22;
			lRules.setBounds(lm,y,w - m * 2, lh);	
			lRules.doLayout();
			y+=ls;
	
			cAcross.setBounds(m,y,w - m * 2, lh);	
			cAcross.doLayout();
			y+=rh;
			
			cDown.setBounds(m,y,w - m * 2, lh);	
			cDown.doLayout();
			y+=rh;
			
			cDiagnal.setBounds(m,y,w - m * 2, lh);	
			cDiagnal.doLayout();
			y+=rh;
			
			cBackwards.setBounds(m,y,w - m * 2, lh);	
			cBackwards.doLayout();
			y+=lh;
			
			y+=s;
		}
		
		// Buttons are centred horizontally; word searches widen them by 15 to 185 for their longer
		// captions.
		int bw = 170;
		int bh = 30;
		if (Model.V.GetIsMac()) bw=170;
		if (Model.V.IsWordsearch()) bw+=15;
		
		if (Small) y+=24;
		
		if (!Small) {
			if (Model.V.IsWordsearch()) {
				bSecretMessage.setBounds((w - bw) / 2, y, bw, bh);
				bSecretMessage.doLayout();
				y += bh + s;
			}
			bRegen.setBounds((w - bw) / 2, y, bw, bh);
			bRegen.doLayout();
	
			y += bh + s;
			y-=s;
	
			y+=m;
			doLayout();
			
			// Resizing the panel to the final cursor lets a parent layout read the real content
			// height; the new size fires componentResized again, and that repeated pass computes
			// the same height.
			setSize(w, y);
		}
		
	}

	/**
	 * Starts true so widget events fired while building or filling the panel never write half-set
	 * values into the model; only SetPuzzleOptions clears it.
	 */
	boolean disableUpdate=true;
	/**
	 * Left empty because the text fields only need content changes, which arrive through
	 * insertUpdate and removeUpdate.
	 */
	public void changedUpdate(DocumentEvent arg0) {
	}

	@Override
	public void insertUpdate(DocumentEvent arg0) {
		UpdatePuzzleOptions();
	}

	@Override
	public void removeUpdate(DocumentEvent arg0) {
		UpdatePuzzleOptions();
	}

	
	/**
	 * Pushes the model into the widgets. The flag is raised first because setSelectedItem and
	 * setText fire the very listeners that would call UpdatePuzzleOptions and write partial values
	 * back. After the flag drops, a full word-search panel passes the refresh on to the small
	 * panel held by userStep1, so both show the same directions.
	 */
	public void SetPuzzleOptions() {
		disableUpdate=true;
		if (!Small) {
			switch (Model.V.puzzleOptions.Crossword_EnTheme) {
				// Orange and Minimalist both show as Gray, and Glow and Shadow both show as
				// Shadow, so several model themes share one visible entry.
				case PuzzleOptions.Theme_Orange: case PuzzleOptions.Theme_Minimalist: cTheme.setSelectedItem(Theme_Gray); break;
				case PuzzleOptions.Theme_Traditional: cTheme.setSelectedItem(Theme_Traditional); break;
				case PuzzleOptions.Theme_Glow: case PuzzleOptions.Theme_Shadow: cTheme.setSelectedItem(Theme_Shadow); break;
				case PuzzleOptions.Theme_LightGray: cTheme.setSelectedItem(Theme_LightGray); break;
			}
			switch (Model.V.puzzleOptions.Size) {
				case PuzzleOptions.Size_Tiny: cSize.setSelectedItem(Size_Tiny); break;
				case PuzzleOptions.Size_Small: cSize.setSelectedItem(Size_Small); break;
				case PuzzleOptions.Size_Medium: cSize.setSelectedItem(Size_Medium); break;
				case PuzzleOptions.Size_Large: cSize.setSelectedItem(Size_Large); break;
				case PuzzleOptions.Size_Jumbo: cSize.setSelectedItem(Size_Jumbo); break;
				case PuzzleOptions.Size_Auto: cSize.setSelectedItem(Size_Auto); break;
			}
			switch (Model.V.puzzleOptions.EnPageFill) {
				case PuzzleOptions.PageFill_FullPage: cPageFill.setSelectedItem(PageFill_FullPage); break;
				case PuzzleOptions.PageFill_HalfPage: cPageFill.setSelectedItem(PageFill_HalfPage); break;
			}
			// One combo serves both puzzle kinds, so the stored algorithm is read from the field
			// that belongs to the current kind.
			int algo=Model.V.puzzleOptions.WordSearch_EnAlgorithm;
			if (Model.V.IsCrossword()) {
				algo=Model.V.puzzleOptions.Crossword_EnAlgorithm;
			}
			switch (algo) {
				case PuzzleOptions.Algorithm_Fast_5: cAlgorithm.setSelectedItem(Algorithm_Fast_5); break;
				case PuzzleOptions.Algorithm_Fast_15: cAlgorithm.setSelectedItem(Algorithm_Fast_15); break;
				case PuzzleOptions.Algorithm_Fast_60: cAlgorithm.setSelectedItem(Algorithm_Fast_60); break;
				case PuzzleOptions.Algorithm_Tight_5: cAlgorithm.setSelectedItem(Algorithm_Tight_5); break;
				case PuzzleOptions.Algorithm_Tight_15: cAlgorithm.setSelectedItem(Algorithm_Tight_15); break;
				case PuzzleOptions.Algorithm_Tight_60: cAlgorithm.setSelectedItem(Algorithm_Tight_60); break;
			}
			
			

			tTitle.setText(Model.V.puzzleOptions.Common_Title_Text);
			tHeader.setText(Model.V.puzzleOptions.Common_Header_SimpleText);
			
			cShowDirections.setSelected(Model.V.puzzleOptions.WordSearch_ShowDirections);
			
			cShowNameLine.setSelected(Model.V.puzzleOptions.Common_Header_ShowNameLine);
			cShowDateLine.setSelected(Model.V.puzzleOptions.Common_Header_ShowDateLine);
			cShowTodaysDate.setSelected(Model.V.puzzleOptions.Common_Header_ShowTodaysDate);
			cShowWordBank.setSelected(Model.V.puzzleOptions.Crossword_ShowWordBank);
			cShowCluesOnSeparatePage.setSelected(Model.V.puzzleOptions.Crossword_ShowCluesOnSeparatePage);
		}
		if (Model.V.IsCrossword()) {
			cShowNumbersOnSolution.setSelected(Model.V.puzzleOptions.Crossword_ShowNumbersOnSolution);
		}
		if (Model.V.IsWordsearch()) {
			cAcross.setSelected(Model.V.puzzleOptions.WordSearch_AllowAcross);
			cDown.setSelected(Model.V.puzzleOptions.WordSearch_AllowDown);
			cDiagnal.setSelected(Model.V.puzzleOptions.WordSearch_AllowDiagnals);
			cBackwards.setSelected(Model.V.puzzleOptions.WordSearch_AllowBackwards);
		}
		disableUpdate=false;
		
		if (Model.V.IsWordsearch() &&  !Small && Model.V.userStep1!=null && Model.V.userStep1.userPuzzleOptions!=null) {
			Model.V.userStep1.userPuzzleOptions.SetPuzzleOptions();
		}
	}
	/**
	 * Reads the widgets into the model unless updates are muted. Size, page fill and algorithm
	 * changes are compared with the old values and trigger Model.V.Regen; other fields are just
	 * copied, and Model.V.UpdatePuzzleOptions always runs last.
	 */
	public void UpdatePuzzleOptions() {
		if (disableUpdate) return;
		boolean needsRegen = false;
		// The old size is saved up front so the change can be detected after the size combo has
		// been read.
		int oldSize=Model.V.puzzleOptions.Size;
		if (!Small) {
			if (cTheme.getSelectedItem().equals(Theme_Traditional)) Model.V.puzzleOptions.Crossword_EnTheme = PuzzleOptions.Theme_Traditional;
			if (cTheme.getSelectedItem().equals(Theme_Shadow)) Model.V.puzzleOptions.Crossword_EnTheme = PuzzleOptions.Theme_Shadow;
			// Gray maps back to Theme_Minimalist, so a model theme of Orange becomes Minimalist as
			// soon as any update runs from the full panel.
			if (cTheme.getSelectedItem().equals(Theme_Gray)) Model.V.puzzleOptions.Crossword_EnTheme = PuzzleOptions.Theme_Minimalist;
			if (cTheme.getSelectedItem().equals(Theme_LightGray)) Model.V.puzzleOptions.Crossword_EnTheme = PuzzleOptions.Theme_LightGray;

			
			if (cSize.getSelectedItem().equals(Size_Auto)) Model.V.puzzleOptions.Size = PuzzleOptions.Size_Auto;
			if (cSize.getSelectedItem().equals(Size_Tiny)) Model.V.puzzleOptions.Size = PuzzleOptions.Size_Tiny;
			if (cSize.getSelectedItem().equals(Size_Small)) Model.V.puzzleOptions.Size = PuzzleOptions.Size_Small;
			if (cSize.getSelectedItem().equals(Size_Medium)) Model.V.puzzleOptions.Size = PuzzleOptions.Size_Medium;
			if (cSize.getSelectedItem().equals(Size_Large)) Model.V.puzzleOptions.Size = PuzzleOptions.Size_Large;
			if (cSize.getSelectedItem().equals(Size_Jumbo)) Model.V.puzzleOptions.Size = PuzzleOptions.Size_Jumbo;
	
			// Page fill sets needsRegen only when the value really differs, so typing in the title
			// field does not regenerate the puzzle.
			if (cPageFill.getSelectedItem().equals(PageFill_FullPage)) {if (Model.V.puzzleOptions.EnPageFill!=PuzzleOptions.PageFill_FullPage){Model.V.puzzleOptions.EnPageFill=PuzzleOptions.PageFill_FullPage; needsRegen=true;}};
			if (cPageFill.getSelectedItem().equals(PageFill_HalfPage)) {if (Model.V.puzzleOptions.EnPageFill!=PuzzleOptions.PageFill_HalfPage){Model.V.puzzleOptions.EnPageFill=PuzzleOptions.PageFill_HalfPage; needsRegen=true;}};
			
			// Defaults to Fast_5 when the selected text matches none of the labels.
			int algo =PuzzleOptions.Algorithm_Fast_5;
			if (cAlgorithm.getSelectedItem().equals(Algorithm_Fast_5)) algo = PuzzleOptions.Algorithm_Fast_5;
			if (cAlgorithm.getSelectedItem().equals(Algorithm_Fast_15)) algo = PuzzleOptions.Algorithm_Fast_15;
			if (cAlgorithm.getSelectedItem().equals(Algorithm_Fast_60)) algo = PuzzleOptions.Algorithm_Fast_60;	
			if (cAlgorithm.getSelectedItem().equals(Algorithm_Tight_5)) algo = PuzzleOptions.Algorithm_Tight_5;
			if (cAlgorithm.getSelectedItem().equals(Algorithm_Tight_15)) algo = PuzzleOptions.Algorithm_Tight_15;	
			if (cAlgorithm.getSelectedItem().equals(Algorithm_Tight_60)) algo = PuzzleOptions.Algorithm_Tight_60;
			// The chosen algorithm is stored only in the field for the current puzzle kind, and
			// only a real change asks for a regeneration.
			if (Model.V.IsCrossword() && Model.V.puzzleOptions.Crossword_EnAlgorithm!=algo) { Model.V.puzzleOptions.Crossword_EnAlgorithm = algo;needsRegen=true; }
			if (Model.V.IsWordsearch() && Model.V.puzzleOptions.WordSearch_EnAlgorithm!=algo) { Model.V.puzzleOptions.WordSearch_EnAlgorithm = algo;needsRegen=true; }

			Model.V.puzzleOptions.Common_Title_Text = tTitle.getText();
			Model.V.puzzleOptions.Common_Header_SimpleText = tHeader.getText();
			Model.V.puzzleOptions.WordSearch_ShowDirections = cShowDirections.isSelected(); 
	
			Model.V.puzzleOptions.Common_Header_ShowNameLine = cShowNameLine.isSelected();
			Model.V.puzzleOptions.Common_Header_ShowDateLine = cShowDateLine.isSelected();
			Model.V.puzzleOptions.Common_Header_ShowTodaysDate = cShowTodaysDate.isSelected();
			Model.V.puzzleOptions.Crossword_ShowWordBank = cShowWordBank.isSelected();
			Model.V.puzzleOptions.Crossword_ShowCluesOnSeparatePage = cShowCluesOnSeparatePage.isSelected();
				
		}
		if (Model.V.IsCrossword()) Model.V.puzzleOptions.Crossword_ShowNumbersOnSolution = cShowNumbersOnSolution.isSelected(); 
		
		boolean sizeChanged=Model.V.puzzleOptions.Size!=oldSize;
		if (Model.V.IsWordsearch()) {
			Model.V.puzzleOptions.WordSearch_AllowAcross = cAcross.isSelected(); 
			Model.V.puzzleOptions.WordSearch_AllowDown = cDown.isSelected(); 
			Model.V.puzzleOptions.WordSearch_AllowDiagnals = cDiagnal.isSelected(); 
			Model.V.puzzleOptions.WordSearch_AllowBackwards = cBackwards.isSelected(); 
		}
		// Size compares the model before and after this call, so reselecting the same size causes
		// no regeneration.
		if (sizeChanged || needsRegen) Model.V.Regen(true,true);
		
		Model.V.UpdatePuzzleOptions();
	}
	
	/**
	 * Dispatches on the action command: the regen button regenerates at once, the secret-message
	 * button opens its dialog, and every other combo or checkbox goes through UpdatePuzzleOptions.
	 */
	public void actionPerformed(ActionEvent e) {
		String c = e.getActionCommand();
		if (c.equals("regen")) {
			Model.V.Regen(true, true);
		} else 	if (c.equals("secretMessage")) {
			Model.V.ShowDialogSecretMessage();
		} else {
			UpdatePuzzleOptions();
			e.getActionCommand();
			e.getActionCommand();
			// For direction checkboxes the other panel instance is refreshed so both show the same
			// choices, and the puzzle is always regenerated because UpdatePuzzleOptions does not
			// treat direction changes as needing one.
			if (e.getActionCommand()=="direction") {
				if (Small) Model.V.userPuzzleOptions.SetPuzzleOptions();
				else if (Model.V.IsWordsearch()) Model.V.userStep1.userPuzzleOptions.SetPuzzleOptions();
				Model.V.Regen(true, true);
			}
		}
	}
	
}
