/*
 * Draws the rounded header bar above the word list. In crossword mode, a Words tab and a Clues tab
 * sit side by side. In word search mode, a single full-width tab shows instructions instead.
 * Layout is redone on every resize.
 */
package UI;

import Code.Model;

import java.awt.Color;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;

public class UserWordsCluesHeader extends PanelBase
{
	private static final long serialVersionUID = -6448525227338196681L;
	PanelBase pWords;
	PanelBase pClues;
	JLabel lWords;
	JLabel lClues;
	/**
	 * This 180 matches the word column width in UserWordlist, so the crossword tabs line up with
	 * the fields beneath them.
	 */
	int ws =180;

	public UserWordsCluesHeader()
	{
		super();

		this.setBorderColor(Color.gray);
		this.setColors(Color.white,Color.white);
		this.setDrawGradientBackground(false);
		this.setCornerRadius(20);
		this.setLayout(null);

		PanelBase p = pWords = new PanelBase();
		p.setLayout(null);
		p.setBorderColor(Color.gray);
		p.setColors(Color.white, new Color(0xcccccc));
		p.setGradientOrientation(1);
		p.setCornerRadius(20);
		add(p);

		p = pClues = new PanelBase();
		p.setLayout(null);
		p.setBorderColor(Color.gray);
		p.setColors(Color.white, new Color(0xcccccc));
		p.setGradientOrientation(1);
		p.setCornerRadius(20);
		add(p);

		lWords = new JLabel("Words");
		pWords.add(lWords);

		lClues = new JLabel("Clues");
		pClues.add(lClues);

		OnResize(null);
		this.addComponentListener(new ComponentAdapter()
		{
			public void componentResized(ComponentEvent e)
			{
				OnResize(e);
			}
		});
	}

	public void OnResize(ComponentEvent e)
	{
		int w = this.getWidth();
		int h = this.getHeight();
		
		if (Model.V.IsCrossword()) {		
    		pWords.setBounds(0,0,ws,h);
    		lWords.setBounds(11,1,100,25);
    
    		pClues.setBounds(ws,0,w-ws,h);
    		lClues.setBounds(11,1,100,25);
		}else{
    		// In word search mode, pClues is left unpositioned and the Words tab spans the whole
    		// bar.
    		pWords.setBounds(0,0,w,h);
    		lWords.setBounds(11,1,w,25);
    		lWords.setText("Enter words in the boxes below, and they will be added to the word search");
		    
		}

	}
}
