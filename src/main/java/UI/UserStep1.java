/*
 * The first step page. A crossword preview fills the top 40% of the height, a words/clues header
 * bar sits under it, and the word list fills the rest. Three numbered hint callouts sit at fixed
 * positions. For word searches, a puzzle options panel covers the left 215 px of the preview area.
 * The constructor stores the preview and the word list in Model.V.
 */
package UI;

import Code.Model;

import java.awt.Color;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class UserStep1 extends PanelBase {
	private static final long serialVersionUID = 404988117827247898L;
	UserCrossword userCrossword;
	UserWordlist userWordlist;
	UserWordsCluesHeader userWordsCluesHeader;
	UserPuzzleOptions userPuzzleOptions;
	UserCallout callWords;
	UserCallout callClues;
	UserCallout callRegen;

	public UserStep1() {
		setDrawGradientBackground(false);
		setColors(Color.white, Color.white);
		setLayout(null);
		callWords = new UserCallout("1. Start by typing in words here");
		add(callWords);

		callClues = new UserCallout("2. Then add clues for your words");
		add(callClues);

		callRegen = new UserCallout("<html>3. Click this button to change <br> how the crossword looks");
		add(callRegen);

		// This panel exists only for word searches, and OnResize checks the same condition before
		// using it.
		if (Model.V.IsWordsearch()) {
			userPuzzleOptions = new UserPuzzleOptions(true);
			add(userPuzzleOptions);
		}

		// The callouts are added before the preview and the list, so they get lower child indices,
		// which Swing paints on top.
		Model.V.userCrossword = userCrossword = new UserCrossword();
		add(userCrossword);

		Model.V.userWordlist = userWordlist = new UserWordlist();
		add(userWordlist);

		userWordsCluesHeader = new UserWordsCluesHeader();
		add(userWordsCluesHeader);

		OnResize(null);
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				OnResize(e);
			}
		});
	}

	public void OnResize(ComponentEvent e) {
		int w = getWidth();
		int h = getHeight();

		int barH = 25;
		// For example, h=600 gives areaH=240, the header at 241 with height 25, and the word list
		// from 267 with height 333.
		int areaH = (int) (h * 0.40f);

		callWords.setLocation(3, 210);
		callWords.doLayout();

		callClues.setLocation(186, 210);
		callClues.doLayout();

		// The regenerate callout is anchored 190 px from the right edge; the other two use fixed
		// left positions.
		callRegen.setLocation(w - 190, 145);
		callRegen.doLayout();

		if (Model.V.IsWordsearch()) {
			int uw = 215;
			userCrossword.setBounds(0, 0, w, areaH);
			userCrossword.doLayout();
			userPuzzleOptions.setBounds(0, 0, uw, areaH);
			userPuzzleOptions.OnResize(null);
		} else {
			userCrossword.setBounds(0, 0, w, areaH);
			userCrossword.doLayout();
		}

		areaH += 1;

		userWordsCluesHeader.setBounds(0, areaH, w, barH);
		userWordsCluesHeader.doLayout();

		areaH += barH + 1;

		userWordlist.setBounds(0, areaH, w, h - areaH);
		userWordlist.doLayout();
	}

	public void Display() {
		repaint();
	}

	/**
	 * Passes the refresh on to the word list component.
	 */
	public void UpdateWordList() {
		userWordlist.UpdateWordList();
	}

}
