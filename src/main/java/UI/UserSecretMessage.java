/*
 * Lets the user choose how a word search fills its background letters: random letters chosen
 * automatically, random letters from a typed list, or a typed secret message. The constructor
 * loads the radio choice and both text boxes from Model.V.puzzleOptions. Radio clicks write
 * WordSearch_EnLetterFillMode back, text edits copy both boxes back, and each change then calls
 * Model.V.UpdatePuzzleOptions. OnResize stacks the controls top to bottom at fixed positions and
 * sets the panel's height to fit them. The Ok button hides and disposes the dialog that owns the
 * panel.
 */
package UI;

import Code.Model;
import Code.UiHelper;

import CodeCommon.PuzzleOptions;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class UserSecretMessage 
extends PanelBase
implements ActionListener, DocumentListener
{
private static final long serialVersionUID = 404988117827247898L;

PanelBase pTitle;
ButtonGroup bgRadios;
JRadioButton rbDefault;
JRadioButton rbLetters;
JRadioButton rbSecretMessage;
JTextField tLetters;
JTextArea tSecretMessage;
JScrollPane scrollSecretMessage;
JButton btnOk;
JDialog dialog;

public UserSecretMessage(JDialog owner) 
		{
		// Kept so the "ok" command can hide and dispose the owning dialog.
		dialog = owner;
		setDrawGradientBackground(true);
		setColors(new Color(0xffde6d), Color.white);		
		setLayout(null);
		pTitle = UiHelper.CreateRoundedHeader("How should the background letters be chosen?");
		add(pTitle);

		bgRadios = new ButtonGroup();
			
		rbDefault = UiHelper.CreateRadio(this, "Automatically choose random letters", "default");
		bgRadios.add(rbDefault);
		add(rbDefault);

		tLetters = new JTextField();
			tLetters.setText(Model.V.puzzleOptions.WordSearch_FillLetters);
			// The listener is attached after setText, so loading the saved value does not itself
			// trigger TextChanged.
			tLetters.getDocument().addDocumentListener(this);
			add(tLetters);

		tSecretMessage = new JTextArea(5, 20);
			tSecretMessage.setText(Model.V.puzzleOptions.WordSearch_SecretMessage);
			tSecretMessage.setLineWrap(true);
			tSecretMessage.setWrapStyleWord(true);
			tSecretMessage.setBorder(BorderFactory.createLineBorder(Color.lightGray, 1));
			tSecretMessage.getDocument().addDocumentListener(this);
			add(tSecretMessage);

		rbLetters = UiHelper.CreateRadio(this, "Choose random letters from the list below", "random");
		bgRadios.add(rbLetters);
		add(rbLetters);

		rbSecretMessage = UiHelper.CreateRadio(this, "<html>Show the secret message below<br>(appears after all of the words are found)", "secret");
		bgRadios.add(rbSecretMessage);
		add(rbSecretMessage);

		// There is no default branch, so if the stored mode matches none of the three constants,
		// no radio starts selected.
		switch(Model.V.puzzleOptions.WordSearch_EnLetterFillMode)
			{
			case PuzzleOptions.FillLetters_DefaultEnglish: rbDefault.setSelected(true); break;
			case PuzzleOptions.FillLetters_RandomLetters: rbLetters.setSelected(true); break;
			case PuzzleOptions.FillLetters_SecretMessage: rbSecretMessage.setSelected(true); break;
			}

		btnOk = UiHelper.CreateButton(this, "Ok", "ok");
		add(btnOk);
				
		// Lays the panel out once at construction; the listener below repeats the layout on every
		// resize.
		OnResize(null);
		addComponentListener(new ComponentAdapter()
			{
			public void componentResized(ComponentEvent e)
				{
				OnResize(e); 
				}
			});
		}


/**
 * Places each control at a fixed height and grows y as it goes. For example, off Mac: title at 5,
 * y becomes 35; rbDefault at 35, rbLetters at 60, tLetters at 82, rbSecretMessage at 109,
 * tSecretMessage at 141, Ok at 246, and the final height is 296.
 */
public void OnResize(ComponentEvent e)
		{
		int w = getWidth();
int margin = 5;
int spacing = 5;
		int y = 0;
		Model.V.GetIsMac();
		y += 5;

		pTitle.setBounds(margin, y, w - margin * 2, 25);
		y += 30;

		int rh		= 20;
		int bh		= 40;
		int bw		= 100;
		
		if (Model.V.GetIsMac())
			{
			bh		+= 5;
			rh		+= 5;
			bw		+= 15;
			}
		int x = 5;
		rbDefault.setBounds(x, y, w, rh);
		y		+= rh + 5;

		rbLetters.setBounds(x, y, w, rh);
		y		+= rh + 2;

		int indent = 40;
		int th = 22;
		// The text boxes start indent pixels in from x and stop 15 px short of the right edge. For
		// example, w=400 gives tw=340, spanning 45 to 385.
		int tw = w - 20 - indent;
		tLetters.setBounds(x + indent, y, tw, th);
		y		+= th + 5;

		// This radio is 10 px taller because its HTML label wraps to two lines; y advances by the
		// same extra 10.
		rbSecretMessage.setBounds(x, y, w, rh + 10);
		y		+= rh + 2 + 10;

		tSecretMessage.setBounds(x + indent, y, tw, 100);
		y		+= 105;

		btnOk.setBounds(10, y, w - 20, bh);
			btnOk.doLayout();
		y		+= bh + 5 + spacing;
		y -= spacing;
y += margin;

		doLayout();
		// The panel's height comes from the stacked content rather than its container, while the
		// width stays as given.
		setSize(w, y); 
		repaint();
		}

/**
 * The commands are tested as separate ifs, and UpdatePuzzleOptions runs after every command,
 * including "ok".
 */
public void actionPerformed(ActionEvent e)
		{
		String c = e.getActionCommand();
		if (c.equals("ok"))
			{
			dialog.setVisible(false);
			dialog.dispose();
			}
		if (c.equals("default"))
			Model.V.puzzleOptions.WordSearch_EnLetterFillMode = PuzzleOptions.FillLetters_DefaultEnglish;
		if (c.equals("random"))
			Model.V.puzzleOptions.WordSearch_EnLetterFillMode = PuzzleOptions.FillLetters_RandomLetters;
		if (c.equals("secret"))
			Model.V.puzzleOptions.WordSearch_EnLetterFillMode = PuzzleOptions.FillLetters_SecretMessage;

		Model.V.UpdatePuzzleOptions();
		}

/**
 * Insert, remove and attribute changes in either text box all go through TextChanged.
 */
public void changedUpdate(DocumentEvent e) { TextChanged();  }
public void insertUpdate(DocumentEvent e) { TextChanged();  }
public void removeUpdate(DocumentEvent e) { TextChanged();  }

/**
 * Copies both boxes into the options whichever one changed, so the two fields never drift apart.
 */
public void TextChanged()
		{
		Model.V.puzzleOptions.WordSearch_SecretMessage = tSecretMessage.getText();
		Model.V.puzzleOptions.WordSearch_FillLetters = tLetters.getText();
		Model.V.UpdatePuzzleOptions();
		}
}
