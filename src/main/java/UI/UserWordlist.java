/*
 * Provides a scrolling editor of 100 word fields, each paired by index with a clue field, and
 * keeps the model's word list in step with it. Any text insert or removal in any field rebuilds
 * the whole list with GetWordlist and hands it to Model.V.SetWordList. SetWordList and
 * UpdateWordList fill the fields in the other direction. In crossword mode each row shows a word
 * and its clue; in word search mode the clue fields exist but are never shown, and words are laid
 * out four to a row.
 */
package UI;

import Code.Model;

import CodeCommon.Wordlist;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class UserWordlist extends PanelBase 
{
	private static final long serialVersionUID = 1084515192617698365L;

	/**
	 * These two lists are parallel: index i in both belongs to the same entry, and each holds
	 * exactly 100 fields once the constructor finishes.
	 */
	ArrayList listWordBoxes = new ArrayList();
	ArrayList listClueBoxes = new ArrayList();

	JScrollPane scroll;	
	JPanel panel;	

	public UserWordlist()
	{
    this.setColors(Color.white, Color.white);
		this.setLayout(null);
		
		panel = new JPanel();
		panel.setLayout(null);
		for (int i=0;i<100;i++)
		{
			JTextField w = new CustomTextField();listWordBoxes.add(w);panel.add(w);
			w.getDocument().addDocumentListener(new DocumentListener(){
				public void removeUpdate(DocumentEvent e) {
				    OnWordChanged();
				  }
				public void insertUpdate(DocumentEvent e) {
				    OnWordChanged();
				  }
				  public void changedUpdate(DocumentEvent e) {
				  }});

			JTextField c = new CustomTextField();listClueBoxes.add(c);
      // Clue fields are created in every mode so both lists stay parallel, even though they are
      // added to the panel only for crosswords.
      if (Model.V.IsCrossword()) {
  			panel.add(c);
      }
			c.getDocument().addDocumentListener(new DocumentListener(){
				public void removeUpdate(DocumentEvent e) {
				    OnClueChanged();
				  }
				public void insertUpdate(DocumentEvent e) {
				    OnClueChanged();
				  }
				  public void changedUpdate(DocumentEvent e) {
				  }});
		}

		scroll = new JScrollPane(panel);
		scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scroll.getVerticalScrollBar().setBlockIncrement(15);
		scroll.getVerticalScrollBar().setUnitIncrement(15);
		this.add(scroll);
		
   this.addComponentListener(new ComponentAdapter()
         {
           public void componentResized(ComponentEvent e) 
           {
        	   OnResize(e);   	    
           }
         });

   OnResize(null);
	}


	public void OnResize (ComponentEvent e)
	{
	  int w = this.getWidth();
	  int h = this.getHeight();
	  int y = 0;
	  int hh = 0;
	  int yy = 0;
	  int i=0;
	  
	  int wordW = 180;
	  
      // Crossword layout uses one 20-pixel row per entry: the word takes 180 pixels and the clue
      // takes the rest of the width. The panel ends up 2000 pixels tall.
      if (Model.V.IsCrossword()) {
          for (i=0;i<100;i++)
          {
            JTextField t = (JTextField)listWordBoxes.get(i);
            hh = 20;
            t.setBounds(0,y,wordW,hh);
            y=y+hh;
          }

          yy=0;
          for (i=0;i<100;i++)
          {
            JTextField t = (JTextField)listClueBoxes.get(i);
            hh = 20;
            t.setBounds(wordW,yy,w-wordW,hh);
            yy=yy+hh;
          }
      }else{
    	  int xi=0;
    	  // Word search layout splits the width into four columns, with the fourth ending 19
    	  // pixels short of the width. With w=415, each column is 100 wide and the fourth is 96
    	  // wide at x=300. y advances only after every fourth field, which gives 25 rows and a
    	  // height of 500.
    	  wordW = (w-15) / 4;
          for (i=0;i<100;i++)
          {
        	int ww = wordW;
        	int x = (xi*wordW);
        	if (xi==3)
        	{
        		ww = w-x-19;
        	}
            JTextField t = (JTextField)listWordBoxes.get(i);
            hh = 20;
            t.setBounds(x,y,ww,hh);            
            xi++;
            if (xi>=4)
            {
            	xi=0;
                y=y+hh;
            }
          }
      }
	  
      // Setting the panel's preferred size to the content height is what gives the scroll pane its
      // scrolling extent.
      panel.setBounds(0,0,w,y);
	  Dimension d = new Dimension(w,y);
	  panel.setPreferredSize(d);
	  panel.setMaximumSize(d);
	  panel.doLayout();
		  
	  scroll.setBounds(0,0,w,h);
	  d = new Dimension(w,h);
	  scroll.setPreferredSize(d);
	  scroll.setMaximumSize(d);
	  scroll.doLayout();
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
	}
	
	public void OnWordChanged()
	{
		Model.V.SetWordList(GetWordlist(), false,false);
	}

	public void OnClueChanged()
	{
		Model.V.SetWordList(GetWordlist(), false,false);
	}
	
	/**
	 * Only slots with a non-blank word are added, and each keeps its slot index, so filled boxes 0
	 * and 3 yield entries 0 and 3. The clue is trimmed but the word is passed as typed.
	 */
	public Wordlist GetWordlist()
	{		
		Wordlist wl = new Wordlist();

			for (int i=0;i<100;i++)
			{
				JTextField t1 = (JTextField)listWordBoxes.get(i);
				JTextField t2 = (JTextField)listClueBoxes.get(i);
				if (t1.getText().trim().length()>0)
				{
					wl.Add(i, t1.getText(), t2.getText().trim());
				}				
			}

		return wl;
	}
	
	public void ClearWordList()
	{
			for (int i=0;i<100;i++)
			{
				JTextField t1 = (JTextField)listWordBoxes.get(i);
				JTextField t2 = (JTextField)listClueBoxes.get(i);
				{
					t1.setText("");
					t2.setText("");
				}
			}

	}
	
	/**
	 * The first getCount entries fill the boxes in order, and the remaining boxes are blanked.
	 * Entries past 100 are not shown.
	 */
	public void SetWordList(Wordlist wl)
	{
			for (int i=0;i<100;i++)
			{
				JTextField t1 = (JTextField)listWordBoxes.get(i);
				JTextField t2 = (JTextField)listClueBoxes.get(i);
				if (i<wl.getCount()){
					t1.setText(wl.get(i).getWordOriginal());
					t2.setText(wl.get(i).Clue);
				}else {
					t1.setText("");
					t2.setText("");
				}
			}
	}

	public void UpdateWordList()
	{
		SetWordList(Model.V.wordlist);
	}
	
}
