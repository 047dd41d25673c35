/*
 * Shows a scrollable list of 100 numbered word rows, each with an optional clue box and image
 * cell, and keeps it in step with the shared word list in Model2.V. SetMode builds all rows once
 * and then lays them out. UpdateLocations places every row from the slider-derived offset and
 * passes the word column's span to the header through WordsStart and WordsLen. Typing in any word
 * box rebuilds the whole list and sends it to the model, while SyncWordList copies the model back
 * into the boxes with disableTextModified set so the copy does not echo back. The scroll position
 * lives only in the slider selection, which GetScrollY and SetScrollY convert to and from pixels.
 */
package UI2;

import Code2.Model2;

import CodeCommon.Wordlist;

import Spell2.StyledTextSpellingExtender;

import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.Widget;

public class UserWordsCluesImagesList extends Composite {
	private Slider vscroll;
	private Canvas canvas;

	
	/**
	 * Parallel per-row arrays created once by SetMode; index i is shown as row number i+1.
	 */
	private Label[] labelNums;
	private StyledText[] textWords;
	private StyledText[] textClues;
	private Canvas[] canvasImages;
	
	public final int NumWords = 100;

	private boolean doShowClues, doShowImages;
	
	/**
	 * Horizontal start and width of the word column, set by UpdateLocations and read by the header
	 * to size its title.
	 */
	public int WordsStart, WordsLen;
	public int CluesStart, CluesLen = 5;

	private UserWordsCluesImagesListHeader header;
	private int wordHeight = 24;

	public UserWordsCluesImagesList(Composite parent, int style) {
		super(parent, style);
		
		this.addControlListener(new ControlAdapter() {
			@Override
			public void controlResized(ControlEvent e) {
				do_null_controlResized(e);
			}
		});
		
		vscroll = new Slider(this, SWT.VERTICAL);
		vscroll.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_vscroll_widgetSelected(e);
			}
		});
		// Placeholder bounds; do_null_controlResized moves the slider to the right edge at full
		// height on every resize.
		vscroll.setBounds(50, 43, 17, 194);
		
		// Builds the rows here, so every row array is filled before any listener or layout call
		// indexes it.
		this.SetMode(false, false);
	}
	public void SetMode(boolean showImages, boolean showClues) {
		int numWords = NumWords;
		
		this.doShowClues = showClues;
		this.doShowImages = showImages;
		
		// must create controls first time we are used
		if (textWords == null) {
			labelNums = new Label[numWords];
			textWords = new StyledText[numWords];
			textClues = new StyledText[numWords];
			canvasImages = new Canvas[numWords];
			
			// create controls
			for (int i = 0; i < numWords; i++) {
				Label lblWordNum = new Label(this, SWT.NONE);
				lblWordNum.setText(Integer.toString(i+1));
				labelNums[i] = lblWordNum;
				
				StyledText textWord = new StyledText(this, SWT.BORDER | SWT.SINGLE);
				textWord .setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
				textWords[i] = textWord;
				StyledTextSpellingExtender.Extend(textWord);
				
				// Marks Tab, Shift+Tab and Return traversals as allowed, so those keys move focus
				// out of the box rather than being kept by it.
				textWord.addTraverseListener(new TraverseListener() {
					
					@Override
					public void keyTraversed(TraverseEvent e) {
						if (e.detail == SWT.TRAVERSE_TAB_NEXT || e.detail == SWT.TRAVERSE_TAB_PREVIOUS || e.detail == SWT.TRAVERSE_RETURN) {
							e.doit = true;
						}
					}
				});
				
				textWord.addFocusListener(new FocusListener() {
					
					@Override
					public void focusLost(FocusEvent e) {
						
					}
					
					@Override
					public void focusGained(FocusEvent e) {
						// Scrolls so the newly focused row, including one reached by Tab or Enter,
						// comes into view.
						EnsureScrolledTo(e.widget);
					}
				});
		
				
				textWord.addModifyListener(new ModifyListener() {
					
					@Override
					public void modifyText(ModifyEvent ev) {
						// rebuild the word list from the text boxes and hand it to the model (not committed)
						TextModified(ev);
					}
				});
				
				// Enter moves to the next word, Shift+Enter to the previous one
				textWord.addKeyListener(new KeyAdapter() {
					public void keyPressed(KeyEvent ev) {
						if (ev.character == '\r' || ev.character == '\n') {
							StyledText st = (StyledText)ev.getSource();
							if ((ev.stateMask & SWT.SHIFT) > 0)
								st.traverse(SWT.TRAVERSE_TAB_PREVIOUS);
							else
								st.traverse(SWT.TRAVERSE_TAB_NEXT);
						}
					}
				});
				
				StyledText textClue = new StyledText(this, SWT.BORDER);
				textClue.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
				textClues[i] = textClue;
				
				// canvas ends up holding the last row's image cell, while each row's own cell is
				// kept in canvasImages. Each cell takes the image's natural size, which later sets
				// the image column width and can raise the row height.
				canvas = new Canvas(this, SWT.BORDER);
				Image image = SWTResourceManager.getImage(UserWordsCluesImagesList.class, "/Images/picture.png");
				Rectangle imageBounds = image.getBounds();
				canvas.setSize(imageBounds.width, imageBounds.height);
				canvas.setBackgroundImage(image);
				canvas.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
				canvasImages[i] = canvas;
			}
		}
		
		UpdateLocations();
	}
	
	protected void EnsureScrolledTo(Widget widget) {
		// Finds the row of the focused word box; a widget that is not a word box leaves i at
		// NumWords and returns.
		int i = 0; for (i = 0; i < NumWords && textWords[i] != widget; i++);
		if (i >= NumWords) return;
		
		// Every row is rowHeight tall. For example, with 24 px rows row 10 starts at 240.
		int rowHeight = GetRowHeight();
		int cy = i * rowHeight;
		Rectangle area = this.getBounds();
		// Account for scroll
		int sy = -GetScrollY();
		boolean scroll = false;
		// A row above the view is brought back with one row of margin above it, clamped at 0.
		if (cy < sy) {
			sy = Math.max(0, cy - rowHeight * 1);
			scroll = true;
		}
		// A row below the view is brought up with one row of margin below it: with 24 px rows and
		// a 240 px view, row 12 at cy 288 with sy 0 gives sy = 288+24-240+24 = 96.
		if (cy + rowHeight > sy + area.height) {
			sy = cy + rowHeight - area.height + rowHeight * 1;
			scroll = true;
		}
		
		if (scroll) {
			SetScrollY(sy);
			this.redraw();
			this.update();
		}
	}
	
	/** The height of every row: the word box's, or a taller clue or image cell's when shown. */
	private int GetRowHeight() {
		int h = wordHeight;
		// Only row 0 is measured; UpdateLocations gives every clue box the same size, and every
		// image cell holds the same image.
		if (doShowClues) h = Math.max(h, textClues[0].getBounds().height);
		if (doShowImages) h = Math.max(h, canvasImages[0].getBounds().height);
		return h;
	}

	// maps the slider selection (range 0..200) to a negative pixel offset of the rows
	public int GetScrollY() {
		vscroll.setMaximum(200);
		
		float sel = -vscroll.getSelection();
		int height = this.getClientArea().height;
		// Linear map from selection to offset over 100 rows: with 24 px rows, a 400 px client area
		// and page increment 10, selection 95 gives -95/190 × (2400 - 400) = -1000.
		int y = (int)(sel / (200.0f - vscroll.getPageIncrement()) * (100.0f * GetRowHeight() - height));

		return y;
	}

	public void SetScrollY(int sy) {
		int height = this.getClientArea().height;
		// Inverse of GetScrollY; with the same numbers, sy 1000 gives 1000 × 190 / 2000 = 95.
		float totalScrollHeight = 100 * GetRowHeight() - height;
		float scrollCorrection = 200.0f - vscroll.getPageIncrement();
		float sel = sy * scrollCorrection / totalScrollHeight;
		
		// scrollDisable makes do_vscroll_widgetSelected return early if setting the selection
		// fires it, since UpdateLocations runs just below anyway.
		scrollDisable = true;
		vscroll.setSelection((int)sel);
		scrollDisable = false;
		
		GetScrollY();
		
		UpdateLocations();
	}

	
	public void UpdateLocations() {
		int numWords = NumWords;
		int y = 0, vMargin = 0, hMargin = 5;
		wordHeight = 24;

		int width = this.getClientArea().width;
		
		int scrollWidth = vscroll.getBounds().width;
		// during construction, vscroll may not be initialized yet, so the bounds will be zero.
		if (scrollWidth <= 0) scrollWidth = 20;
		
		// The 20 is the number label column. Shown clue and image cells take their width and
		// margin from the word box, so they stay left of the slider.
		int wordWidth = width - 20 - hMargin - scrollWidth;
		if (doShowClues) wordWidth -= 100 + hMargin;
		if (doShowImages) wordWidth -= canvasImages[0].getBounds().width + hMargin;
		
		WordsStart = 0;
		// Spans from the row's left edge past the slider: width 500, slider 17 and no clues or
		// images give wordWidth 458 and WordsLen 458+17+10-1+20 = 504.
		WordsLen = wordWidth + scrollWidth + hMargin * 2 - 1 + 20;
		
		// Rows start at the non-positive scroll offset, so rows above the view get negative y.
		y = GetScrollY();
		for (int i = 0; i < numWords; i++) {
			int x = 0;
			int maxHeight = wordHeight;
			Label l = labelNums[i];
			// Right-aligns the number against x 20: one digit at x 11 with width 9, two digits at
			// x 6 with width 13, and 100 at x 0 with width 20.
			l.setBounds(i < 9 ? 11 : i < 99 ? 6 : 0, y + 4, i < 9 ? 9 : i < 99 ? 13 : 20, wordHeight);
			x += 20;
			
			StyledText w = textWords[i];
			w.setBounds(x, y, wordWidth, wordHeight);
			x += wordWidth + hMargin;
			
			StyledText c = textClues[i];
			if (doShowClues) {
				c.setSize(100, wordHeight);			
				c.setLocation(x, y);
				Rectangle clueBounds = c.getBounds();
				if (clueBounds.height > maxHeight) maxHeight = clueBounds.height;
				x += clueBounds.width + hMargin;
			}
			// Hidden clue boxes keep their last bounds; only their visibility changes.
			c.setVisible(doShowClues);
			
			Canvas image = canvasImages[i];
			if (doShowImages) {
				// Image cells keep their creation size; only their position changes.
				image.setLocation(x, y);
				Rectangle imageBounds = image.getBounds();
				if (imageBounds.height > maxHeight) maxHeight = imageBounds.height;
				x += imageBounds.width + hMargin;
			}
			image.setVisible(doShowImages);

			y += maxHeight + vMargin;
		}
		
		// Bottom edge of the last row in client coordinates, so it includes the current scroll
		// offset.
		ScrollableHeight = y;
		
		// Runs last so the header reads the WordsStart and WordsLen values set above.
		if (header != null) header.UpdateHeaders(this);
	}

	public int ScrollableHeight = 0;

	
	boolean disableTextModified = false;
	private void TextModified(ModifyEvent ev) {
		// SyncWordList sets this while it writes the boxes, so its changes are not sent back to
		// the model.
		if (disableTextModified) return;
		Wordlist wl = new Wordlist();
		for (int i = 0; i < NumWords; i++) {
			String word = textWords[i].getText();
			// Blank boxes are skipped; each kept word is added with its row index i and an empty
			// clue.
			if (word.trim().length() > 0) wl.Add(i, word, "");
		}
		Model2.V.ChangeWordlistTo(wl, false);
	}
	
	public void SyncWordList() {
		Wordlist wl = Model2.V.wordlist;
		
		disableTextModified = true;
		for(int i = 0; i < NumWords; i++) {
			StyledText w = textWords[i];
			// A list flagged IsInvisibleSampleList, and any row past the list's count, leaves the
			// box empty.
			if (i < wl.getCount() && !wl.IsInvisibleSampleList) {
				w.setText(wl.get(i).getWordOriginal());
			} else {
				// Only non-empty boxes are cleared, which avoids a setText on boxes that are
				// already empty.
				if (!w.getText().equals("")) w.setText("");
			}
		}
		disableTextModified = false;
	}

	/**
	 * Overridden empty, so no subclass check runs for this class.
	 */
	@Override
	protected void checkSubclass() {
	}
	protected void do_vscroll_widgetSelected(SelectionEvent e) {
		if (scrollDisable) return;
		// Lays out with redraw turned off, then forces an immediate repaint only on every second
		// slider event.
		this.setRedraw(false);
		UpdateLocations();
		this.setRedraw(true);
		scrollIndex++;
		if (scrollIndex % 2 == 0) {
			this.redraw();
			this.update();
		}
		
	}
	protected void do_null_controlResized(ControlEvent e) {
		setRedraw(false);
		UpdateLocations();
		
		Rectangle b = this.getClientArea();
		Rectangle b2 = vscroll.getBounds();
		// Pins the slider to the right edge at full client height; UpdateLocations above reads
		// only its width, which does not change.
		vscroll.setBounds(b.width - b2.width, 0, b2.width, b.height);
		
		setRedraw(true);
		
		this.getParent();

		// Lets the owning UserWordList redraw after the resize, when one has been assigned.
		if (UserWordList != null) UserWordList.DoRedraw();
	}
	
	int scrollIndex = 0;
	boolean scrollDisable = false;
	public UserWordList UserWordList;
	public void ResizeTo(int width) {
	}
	public void SetHeader(UserWordsCluesImagesListHeader userWordsCluesImagesListHeader) {
		header = userWordsCluesImagesListHeader;		
	}
}
