/*
 * A Swing text field that spell checks its full text through the shared Speller.V on every
 * insertion or removal, and underlines each error with HighlightSpellingErrors. Clicking over an
 * underline with any button other than button 1 opens a popup of suggestions, Ignore All and
 * Cancel. Each menu item carries an ActionReplaceWord2 holding the word, its start offset and the
 * replacement. actionPerformed reads these back to rewrite the text, or to add the word to the
 * shared ignore list and recheck.
 */
package Spell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Highlighter;

public class TextFieldSpell extends JTextField implements DocumentListener, MouseListener, ActionListener {

	private static final long serialVersionUID = 3003320216510203595L;
	/**
	 * Owned by this field; it is cleared and refilled on every check.
	 */
	private HighlightSpellingErrors underliner;
	
	//===========================================================================
	// TextFieldSpell constructor
	//===========================================================================
	public TextFieldSpell() {
		
		// Set self to listen to the document for changes
	    this.getDocument().addDocumentListener(this);  
	    
	    // Set self to listen to mouse
	    this.addMouseListener(this);
	    
	    // Setup spell line
	    underliner = new HighlightSpellingErrors(this);
	}
	
	//===========================================================================
	// changedUpdate
	//===========================================================================
    public void changedUpdate(DocumentEvent arg0) { 
    }

    //===========================================================================
	// insertUpdate
	//===========================================================================
    public void insertUpdate(DocumentEvent arg0) {
    	// Only insertions and removals trigger a check; changedUpdate, which Swing fires for
    	// attribute changes, does nothing.
    	onTextChanged();
    }
    

    //===========================================================================
	// removeUpdate
	//===========================================================================
    public void removeUpdate(DocumentEvent arg0) {
    	onTextChanged();
    }
    
    
    //===========================================================================
	// onTextChanged
	//===========================================================================
    public void onTextChanged() {
    	CheckSpelling();
    }
    
    
    //===========================================================================
	// CheckSpelling
	//===========================================================================
    public void CheckSpelling() {
    	// The whole text is rechecked on each change, and the error offsets refer to this text,
    	// which the menu later relies on.
    	ArrayList errors = Speller.V.CheckSpelling(this.getText() + "");
    	
    	// Remove old lines
    	underliner.clear();
    	
    	// Clearing comes first, so a check that finds no errors leaves no underlines.
    	if (errors.size() > 0) {
	    	for (int i = 0; i < errors.size(); i++) {
	    		SpellingErrorItem item = (SpellingErrorItem)errors.get(i);

	    		// Add a new line
	    		underliner.search(item);
	    	}
    	}
    }

    //===========================================================================
	// mouseClicked
	//===========================================================================
	@Override
	public void mouseClicked(MouseEvent e) {
		
		// Clicks with button 1, normally the left button, do nothing, so the menu opens only for
		// other buttons.
		if (e.getButton() == MouseEvent.BUTTON1)
			return;
		
		Highlighter h = this.getHighlighter();
		Highlighter.Highlight[] highlights = h.getHighlights();
		int x = e.getX();
		// Only the click's x position is tested against each underline painter's XStart and XEnd,
		// because the field holds a single line of text.
		for (int i = 0; i < highlights.length; i++) {
			Highlighter.Highlight highlight = highlights[i];
			Highlighter.HighlightPainter painter = highlight.getPainter();
			if (painter instanceof HighlighterSpellUnderliner.UnderlineHighlightPainter) {
				HighlighterSpellUnderliner.UnderlineHighlightPainter underlinePainter = (HighlighterSpellUnderliner.UnderlineHighlightPainter)painter;
				if (x >= underlinePainter.XStart && x <= underlinePainter.XEnd) {
					// Show the suggestions menu
					JMenuItem mi;
					JPopupMenu menu = new JPopupMenu();
					SpellingErrorItem err = (SpellingErrorItem)underlinePainter.SpellingError;
					if (err.Suggestions.size() == 0)
					{
	                    menu.add("No Suggestions Available");
					}
					else
					{
		                menu.add("Spelling Suggestions");
		                menu.addSeparator();
		                for (int j = 0; j < err.Suggestions.size(); j++)
		                {
		                    String suggestion = (String)err.Suggestions.get(j);
		                    // Each suggestion gets its own action object, so the chosen item knows
		                    // which word, offset and replacement to apply.
		                    ActionReplaceWord2 replaceAction = new ActionReplaceWord2();
		                    replaceAction.OriginalWord = err.Word;
		                    replaceAction.Start = err.Start;
		                    replaceAction.Replacement = suggestion;

		                    mi = menu.add(suggestion);
		                    mi.setAction(replaceAction);
		                    // setText follows setAction because setting an action reconfigures the
		                    // item from the action's properties, which can replace the label.
		                    mi.setText(suggestion);
		                    mi.setActionCommand("change");
		                    mi.addActionListener(this);

		                }
					}
                    menu.addSeparator();

                    // Ignore All
                    mi = menu.add("");
                    
		            // The ignore item reuses ActionReplaceWord2 only to carry the word; Start and
		            // Replacement are left unset.
		            ActionReplaceWord2 ignoreAction = new ActionReplaceWord2();
                    ignoreAction.OriginalWord = err.Word;
                    mi.setAction(ignoreAction);
                    mi.addActionListener(this);
                    mi.setActionCommand("ignoreAll");
                    mi.setText("Ignore All");

                    // Cancel
                    mi = menu.add("Cancel");
                    mi.setActionCommand("cancel");

                    menu.show(this, e.getX(), e.getY());		    		
				}
			}
		}
	}

	//===========================================================================
	// mouseEntered
	//===========================================================================
	@Override
	public void mouseEntered(MouseEvent e) {
	}

	//===========================================================================
	// mouseExited
	//===========================================================================
	@Override
	public void mouseExited(MouseEvent e) {
	}

	//===========================================================================
	// mousePressed
	//===========================================================================
	@Override
	public void mousePressed(MouseEvent e) {
	}

	//===========================================================================
	// mouseReleased
	//===========================================================================
	@Override
	public void mouseReleased(MouseEvent e) {
	}

	//===========================================================================
	// actionPerformed
	//===========================================================================
	@Override
	public void actionPerformed(ActionEvent e) {
		
        String command = e.getActionCommand();
        if (command.startsWith("change")) {
            JMenuItem mi = (JMenuItem)e.getSource();
            ActionReplaceWord2 action = (ActionReplaceWord2)mi.getAction();
            // The text is split at the error's start, and only the first match after that point is
            // replaced, so "a teh teh" with Start 6 becomes "a teh the". replaceFirst treats
            // OriginalWord as a regular expression and Replacement as a replacement pattern.
            String before = this.getText().substring(0, action.Start);
            String after = this.getText().substring(action.Start);
			after = after.replaceFirst(action.OriginalWord, action.Replacement);
            // setText fires remove and insert events, so the new text is rechecked.
            this.setText(before + after);
        }
        if (command.equals("ignoreAll")) {
            JMenuItem mi = (JMenuItem)e.getSource();
            ActionReplaceWord2 action = (ActionReplaceWord2)mi.getAction();
            // The word joins the shared ignore list, so every later check from any field skips it;
            // only this field is rechecked now.
            Speller.V.Ignore(action.OriginalWord);
            CheckSpelling();
        }

	}


}
