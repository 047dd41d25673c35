/*
 * Draws the title bar above the word list: one UserSectionHeader whose span follows the list's
 * word column. The list's UpdateLocations calls UpdateHeaders after it sets WordsStart and
 * WordsLen. The title is marked OnlyManuallyRender and is painted by DoCustomManualRender, which
 * offsets it by this composite's position.
 */
package UI2;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class UserWordsCluesImagesListHeader extends Composite {

	private UserSectionHeader headerWords;
	public UserWordsCluesImagesListHeader(Composite parent, int style) {
		super(parent, style);
		this.setBackgroundMode(SWT.INHERIT_FORCE);
		headerWords = new UserSectionHeader(this, SWT.NONE);
		headerWords.OnlyManuallyRender = true;
		headerWords.setText("Words - Please enter your bingo words below");
		// Initial bounds only; UpdateHeaders replaces them once the list lays out.
		headerWords.setBounds(20, 0, 157, 25);
	}

	@Override
	protected void checkSubclass() {
	}

	/**
	 * The mode flags are not read; only the list's current word-column span is applied.
	 */
	public void SetMode(boolean showImages, boolean showClues, UserWordsCluesImagesList userWordsCluesImagesList) {
		UpdateHeaders(userWordsCluesImagesList);
	}

	public void UpdateHeaders(UserWordsCluesImagesList userWordsCluesImagesList) {
		int h = 25;
		// The title is 4 px wider than WordsLen and keeps a fixed height of 25.
		headerWords.setBounds(userWordsCluesImagesList.WordsStart, 0, userWordsCluesImagesList.WordsLen + 4, h);
	}

	public void DoCustomManualRender(GC gc, Display d) {
		Rectangle bounds = getBounds();
		headerWords.DoCustomRenderOffset(gc, d, bounds.x, bounds.y);
	}
}
