/*
 * Provides a print-settings panel with two spinners for how many blank puzzles and how many
 * solutions to print, and a Print button that hands both counts to DocumentPrinter.PrintDocument.
 * Layout is absolute and is redone by OnResize at construction and on each resize, which also sets
 * the panel's height to fit. While the model reports the program unregistered, stateChanged clamps
 * either count above 1 back to 1 and shows a purchase prompt. A depth counter stops the resets it
 * makes itself from prompting a second time.
 */
package UI;

import Code.DocumentPrinter;
import Code.Model;
import Code.Utility;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;

public class UserPrintOptions extends PanelBase implements
		ActionListener, ChangeListener {
	private static final long serialVersionUID = -6448525227338196681L;

	PanelBase	pTitle;
	JLabel		lTitle;

	JLabel lNumCrosswords;
	JSpinner sNumCrosswords;

	JLabel lNumSolutions;
	JSpinner sNumSolutions;

	JButton bPrint;
	
	public UserPrintOptions() {
		setBorderColor(Color.black);
		setCornerRadius(20);
		setLayout(null);

		pTitle = new PanelBase();
		lTitle = new JLabel("Print Options");
		pTitle.add(lTitle);
		pTitle.setBorderColor(Color.gray);
		pTitle.setColors(Color.white, new Color(0xcccccc));
		pTitle.setGradientOrientation(BoxLayout.Y_AXIS);
		pTitle.setCornerRadius(20);

		pTitle.setOpaque(false);
		pTitle.setLayout(null);
		add(pTitle);
		
		lNumCrosswords = new JLabel("Number of crosswords to print: ",SwingConstants.RIGHT);
		if (Model.V.IsWordsearch())
			lNumCrosswords.setText("Number of word searches to print: ");
		add(lNumCrosswords);

		// Starts at 1 and accepts 0 to 1000 in steps of 1, so a count of zero can be chosen for
		// either kind.
		sNumCrosswords = new JSpinner(new SpinnerNumberModel(1, 0, 1000, 1));
		sNumCrosswords.setOpaque(false);
		sNumCrosswords.addChangeListener(this);
		add(sNumCrosswords);

		lNumSolutions = new JLabel("Number of solutions to print: ",SwingConstants.RIGHT);
		add(lNumSolutions);

		sNumSolutions = new JSpinner(new SpinnerNumberModel(1, 0, 1000, 1));
		sNumSolutions.setOpaque(false);
		sNumSolutions.addChangeListener(this);
		add(sNumSolutions);

		bPrint = new JButton("Print!");
		bPrint.addActionListener(this);
		bPrint.setActionCommand("print");
		bPrint.setOpaque(false);
		bPrint.setIcon(Model.V.images.iPrint);
		add(bPrint);
		
		OnResize(null);

		addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
               UserPrintOptions.this.OnResize(e);
            }
           });
	}
	
	public void OnResize(ComponentEvent e) {
		int w = getWidth();

		int sw = 50;
		int sh = 23;
		int lh = 16;
		int m = 5;
		int ml = 10;
		int s = 5;
		int y = m;
		
		pTitle.setBounds(m, y, w - m * 2, 25);		
		lTitle.setBounds(11, 1, 200, 25);
		
		y += 30 + m;

		int lw = 175;
		
		// The label column widens from 175 to 250 on Mac, and each spinner starts at ml + lw, so
		// both rows shift together.
		if (Utility.GetIsMac()) lw = 250;
		
		// The +3 roughly centres the 16-pixel label against the 23-pixel spinner beside it: (23 -
		// 16) / 2 rounded down.
		lNumCrosswords.setBounds(ml, y+3, lw, lh);
		lNumCrosswords.doLayout();

		sNumCrosswords.setBounds(ml+lw, y, sw, sh);
		sNumCrosswords.doLayout();
		// Rows step by lh + s + 10 = 31 pixels, not by the spinner height: the first row is at y
		// 40, the second at 71, the Print button at 102 and the panel ends at 152.
		y += lh + s;

		y += 10;

		lNumSolutions.setBounds(ml, y+3, lw, lh);
		lNumSolutions.doLayout();

		sNumSolutions.setBounds(ml+lw, y, sw, sh);
		sNumSolutions.doLayout();
		y += lh + s;

		y += 10;

		int bw = 100;
		int bh = 40;
		if (Model.V.GetIsMac()) bh += 5;
		bPrint.setBounds((w - bw) / 2, y, bw, bh);
		bPrint.doLayout();
		// Steps a fixed 45 whether the button is 40 or, on Mac, 45 pixels tall.
		y += 45 + s;
		
		y -= s;
		y += m;

		doLayout();
		setSize(w, y);
	}

	public void changedUpdate(DocumentEvent e) {
		
	}

	/**
	 * Nesting depth of stateChanged: setValue on a spinner fires stateChanged again before the
	 * outer call returns, and only the outermost call, at depth 1, may show the purchase dialog.
	 */
	int stateChangeLock = 0;
	
	public void stateChanged(ChangeEvent e) {
		stateChangeLock++;

		Integer numBlanks = (Integer)sNumCrosswords.getValue();
		Integer numSolutions = (Integer)sNumSolutions.getValue();
		boolean triggerToBuy = false;

		// Both spinners are forced back to 1 for an unregistered user; the nested events these
		// setValue calls fire see the value 1 and reset nothing further.
		if (!Model.V.GetIsRegistered()) {
			if (numBlanks > 1) {
				triggerToBuy = true;
				sNumCrosswords.setValue(1);
			}
			if (numSolutions > 1) {
				triggerToBuy = true;
				sNumSolutions.setValue(1);
			}
		}
		
		// One prompt per user change, even when both spinners were reset in the same call.
		if (triggerToBuy && stateChangeLock==1) {
			if (Model.V.IsWordsearch())
				Model.V.ShowDialogPleaseBuy(
						"Ok", 
						"Only one word search at a time can be printed in the free trial.\n\nPlease purchase the full version to print more."
						);
			if (Model.V.IsCrossword())
				Model.V.ShowDialogPleaseBuy(
						"Ok", 
						"Only one crossword at a time can be printed in the free trial.\n\nPlease purchase the full version to print more."
						);
		}
		
		stateChangeLock--;
	}

	public void actionPerformed(ActionEvent e) {
		String a = e.getActionCommand();
		
		if (a.equals("print")) {
			Integer numBlanks = (Integer)sNumCrosswords.getValue();
			Integer numSolutions = (Integer)sNumSolutions.getValue();
			// Counts are read at click time, so for an unregistered user stateChanged has already
			// clamped them to at most 1.
			DocumentPrinter.PrintDocument(numBlanks, numSolutions);
		}
	}
	
	
}
