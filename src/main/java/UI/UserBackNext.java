/*
 * Draws a rounded gradient bar whose Back and Next buttons are anchored to its right edge and
 * forward clicks to the model's Back and Next methods. setStep chooses which buttons are enabled
 * for the current wizard position. OnResize re-anchors both buttons whenever the bar's width
 * changes, and it runs once at the end of the constructor.
 */
package UI;

import Code.Model;
import Code.Utility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class UserBackNext extends PanelBase implements ActionListener {

	private static final long serialVersionUID = -6448525227338196681L;

	JButton btnBack;
	JButton btnNext;
	
	public UserBackNext() {
		setBorderColor(Color.gray);
		setColors(Color.white, new Color(0xCCCCCC));
		setGradientOrientation(1);
		setCornerRadius(12);
		
		int height = 40;
		// The bar is 40 pixels high, or 38 on Mac; the minimum and preferred sizes are pinned to
		// that height so a layout manager keeps it.
		if(Utility.GetIsMac()) height = 38;
		
		setSize(100, height);
		setMinimumSize(new Dimension(100, height));
		setPreferredSize(new Dimension(100, height));
		

		setLayout(null);
		
		

		JButton b = btnBack = new JButton();
		b.setActionCommand("back");
		b.setText("Back");
		b.addActionListener(this);
		b.setOpaque(false);
		b.setIconTextGap(8); 
		b.setIcon(Model.V.images.iBack);	
		b.setDisabledIcon(Model.V.images.iBackD);	
		add(b);

		b = btnNext = new JButton();
		b.setActionCommand("next");
		b.setText("Next");
		b.addActionListener(this);
		b.setOpaque(false);
		b.setVerticalTextPosition(SwingConstants.CENTER);
		// Putting the text left of the icon puts the Next arrow on the outer side, mirroring the
		// Back button.
		b.setHorizontalTextPosition(SwingConstants.LEFT);
		b.setIconTextGap(8);
		b.setIcon(Model.V.images.iNext);
		b.setDisabledIcon(Model.V.images.iNextD);
		add(b);

		// Starts on the first step, with Back disabled.
		setStep(0);
		
		OnResize(null);
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				OnResize(e);
			}
		});
		
		
	}
	
	public void OnResize(ComponentEvent e){
		int w = getWidth();
		
		int bw = 85;
		int bh = 30;
		int kick = 5;
		if(Utility.GetIsMac()) {
			kick = 30;
			bh = 31;
		}
	
		// Positions count back from the right edge: at width 400 with kick 5, Back sits at x 227
		// and Next at x 310, so Back's 85-pixel span overlaps Next by 2 pixels.
		btnBack.setBounds(w - (bw*2) + 2 - kick, 2, bw, bh);
		btnBack.doLayout();
		btnNext.setBounds(w  - bw - kick, 2, bw, bh);
		btnNext.doLayout();
		
	}
	
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if("back".equals(cmd)) {
			Model.V.Back();
		} else if("next".equals(cmd)) {
			Model.V.Next();
		}
		
	}
	
	/**
	 * Step 0 is the first page (Back off), 2 is the last (Next off), and 1 covers every page in
	 * between; any other value leaves both buttons as they were.
	 */
	public void setStep(int step) {
		switch(step) {
		case 0:
			btnBack.setEnabled(false);
			btnNext.setEnabled(true);
			break;
		case 1:
			btnBack.setEnabled(true);
			btnNext.setEnabled(true);
			break;
		case 2:
			btnBack.setEnabled(true);
			btnNext.setEnabled(false);
			break;
		}
		
	}
	
}
