/*
 * Builds the Publish panel: grouped buttons that export either the puzzle or its solution as a
 * Word document, an image or a PDF, plus a Save button with notes that publishing is not saving.
 * Each button carries an action command that actionPerformed maps to Export2Word, Export2Image or
 * Export2Pdf, wrapping every export in the model's wait cursor. OnResize places the components top
 * to bottom at absolute positions, runs at construction and on each resize, and sets the panel's
 * height to match. The Word group is laid out only in crossword mode.
 */
package UI;

import Code.Export2Image;
import Code.Export2Pdf;
import Code.Export2Word;
import Code.Model;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class UserPublish extends PanelBase implements ActionListener {
	private static final long serialVersionUID = -6448525227338196681L;

	PanelBase	pTitle;
	JLabel		lTitle;

	JLabel	lblPublish2Word;
	JButton btnCrossword2Word;
	JButton btnSolution2Word;
	
	JLabel	lblPublish2Image;
	JButton btnCrossword2Image;
	JButton btnSolution2Image;
	
	JLabel	lblPublish2Pdf;
	JButton btnCrossword2Pdf;
	JButton btnSolution2Pdf;

	JLabel lblSave;
	JLabel lblSave2;
	JButton bSave;
	
	public UserPublish() {
		setBorderColor(Color.black);
		setCornerRadius(20);
		setLayout(null);

		setLayout(null);

		pTitle = new PanelBase();
		lTitle = new JLabel("Publish");
		pTitle.add(lTitle);
		pTitle.setBorderColor(Color.gray);
		pTitle.setColors(Color.white, new Color(0xcccccc));
		pTitle.setGradientOrientation(BoxLayout.Y_AXIS);
		pTitle.setCornerRadius(20);

		pTitle.setOpaque(false);
		pTitle.setLayout(null);
		add(pTitle);

		// Puzzle name used in the three puzzle-button captions, so the same panel reads correctly
		// in both modes.
		String puzzle = "Crossword";
		
		if (Model.V.IsWordsearch())
			puzzle = "Word Search";
		
		JLabel l;
		JButton b;

		l = lblPublish2Word = new JLabel("Publish to a Microsoft Word document:", SwingConstants.LEFT);
		add(l);
		
		b = btnCrossword2Word = new JButton("Publish " + puzzle + " to a Word Document");
		b.addActionListener(this);
		b.setActionCommand("crossword2word");
		b.setOpaque(false);
		add(b);

		b = btnSolution2Word = new JButton("Publish Solution to a Word Document");
		b.addActionListener(this);
		b.setActionCommand("solution2word");
		b.setOpaque(false);
		add(b);
		
		l = lblPublish2Image = new JLabel("Publish to an image:", SwingConstants.LEFT);
		add(l);

		b = btnCrossword2Image = new JButton("Publish " + puzzle + " to an Image");
		b.addActionListener(this);
		b.setActionCommand("crossword2image");
		b.setOpaque(false);
		add(b);

		b = btnSolution2Image = new JButton("Publish Solution to an Image");
		b.addActionListener(this);
		b.setActionCommand("solution2image");
		b.setOpaque(false);
		add(b);
		
		l = lblPublish2Pdf = new JLabel("Publish to a PDF document:", SwingConstants.LEFT);
		add(l);
		
		b = btnCrossword2Pdf = new JButton("Publish " + puzzle + " to a PDF Document");
		b.addActionListener(this);
		b.setActionCommand("crossword2pdf");
		b.setOpaque(false);
		add(b);

		b = btnSolution2Pdf = new JButton("Publish Solution to a PDF Document");
		b.addActionListener(this);
		b.setActionCommand("solution2pdf");
		b.setOpaque(false);
		add(b);
		
		l = lblSave = new JLabel("Please save so you can make changes later.", SwingConstants.CENTER);
		add(l);

		l = lblSave2 = new JLabel("Publishing is different than saving.", SwingConstants.CENTER);
		add(l);
		
		b = bSave = new JButton();
		bSave.setActionCommand("save");
		// The leading <html> makes Swing render the caption as HTML.
		b.setText("<html>Save");
		b.addActionListener(this);
		b.setOpaque(false);
		b.setIcon(Model.V.images.iSave);
		add(b);
		
		OnResize(null);

		addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
               UserPublish.this.OnResize(e);
            }
           });
	}
	
	public void OnResize(ComponentEvent e) {
		int w = getWidth();
		
		int lh = 16;
		int m = 5;
		int ml = 10;
		int y = m;
		int bh = 30;
		
		pTitle.setBounds(m, y, w - m * 2, 25);		
		lTitle.setBounds(11, 1, 200, 25);
		
		y += 30 + m;

		// The Word label and buttons are added in both modes but positioned only here, so in
		// word-search mode they take no space and the image group starts right under the title.
		if (Model.V.IsCrossword()) {
			lblPublish2Word.setBounds(ml, y, w, lh);
			lblPublish2Word.doLayout();
			y += lh;

			btnCrossword2Word.setBounds(ml, y, w-ml*2, bh);
			btnCrossword2Word.doLayout();
			y += bh;

			btnSolution2Word.setBounds(ml, y, w-ml*2, bh);
			btnSolution2Word.doLayout();
			y += bh;

			y += 10;
		}

		lblPublish2Image.setBounds(ml, y, w, lh);
		lblPublish2Image.doLayout();
		y += lh;

		// Image and PDF buttons use margin m (5) on each side while the Word buttons use ml (10),
		// so they are 10 pixels wider.
		btnCrossword2Image.setBounds(m, y, w-m*2, bh);
		btnCrossword2Image.doLayout();
		y += bh;

		btnSolution2Image.setBounds(m, y, w-m*2, bh);
		btnSolution2Image.doLayout();
		y += bh;

		y += 10;
		
		lblPublish2Pdf.setBounds(ml, y, w, lh);
		lblPublish2Pdf.doLayout();
		y += lh;

		btnCrossword2Pdf.setBounds(m, y, w-m*2, bh);
		btnCrossword2Pdf.doLayout();
		y += bh;

		btnSolution2Pdf.setBounds(m, y, w-m*2, bh);
		btnSolution2Pdf.doLayout();
		y += bh;

		y += 5;
		
		y += 10;
		
		lblSave.setBounds(ml, y, w, lh);
		y += lh;

		lblSave2.setBounds(ml, y, w, lh);
		y += lh;
		
		int bw = 100;
		bh = 40;
		
		bSave.setBounds((w - bw) / 2, y, bw, bh);
		y += bh;

		y += m;
		
		doLayout();
		// Crossword mode ends at 380: 40 through the title, 86 each for the Word and image groups,
		// 76 for PDF plus 15 spacing, 32 for the notes, 40 for Save and 5 margin; word-search mode
		// skips the Word group and ends at 294.
		setSize(w, y);
	}

	public void actionPerformed(ActionEvent e) {
		String c = e.getActionCommand();
		
		// In all three formats the first export argument is false for the puzzle and true for the
		// solution; the second is always true here.
		if (c.equals("crossword2word")) {
			// The export runs on the event thread between SetWaitCursor and EndWaitCursor, so the
			// busy cursor shows until it returns.
			Model.V.SetWaitCursor();
			Export2Word.Export(false,true);
			Model.V.EndWaitCursor();
		}
		else if (c.equals("solution2word")) {
			Model.V.SetWaitCursor();
			Export2Word.Export(true,true);
			Model.V.EndWaitCursor();
		}
		else if (c.equals("crossword2image")) {
			Model.V.SetWaitCursor();
			double scale = 4.0;
			Export2Image.Export(false,true,scale);
			Model.V.EndWaitCursor();
		}
		else if (c.equals("solution2image")) {
			Model.V.SetWaitCursor();
			double scale = 4.0;
			Export2Image.Export(true,true,scale);
			Model.V.EndWaitCursor();
		}
		else if (c.equals("crossword2pdf")) {
			Model.V.SetWaitCursor();
			Export2Pdf.Export(false,true);
			Model.V.EndWaitCursor();
		}
		else if (c.equals("solution2pdf")) {
			Model.V.SetWaitCursor();
			Export2Pdf.Export(true,true);
			Model.V.EndWaitCursor();
		}
		else if (c.equals("save")) {
			// Save goes straight to the model without a wait cursor, unlike the exports.
			Model.V.Save();
		}
	}
	
	
}
