/*
 * Shows a trial notice: a rounded title bar holding the header text, with a default line when the
 * header is null, and below it a label holding the extra text after it passes through
 * Utility.Newline2Html. OnResize lays both out from the top, once at construction and again on
 * each resize.
 */
package UI;

import Code.Utility;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;

public class UserFreeTrialLimitations extends PanelBase implements ActionListener{
	
	private static final long serialVersionUID = 404988117827247898L;
	
	PanelBase pTitle;
	JLabel lblTitle;
	JLabel lblHeader1;
	
	public UserFreeTrialLimitations(String headerText, String extraText){
		
		setLayout(null);  
	
		if(headerText==null)headerText = "Thanks for using the free trial";
		// Both gradient colors are white, which gives a flat white background.
		setColors(Color.white, Color.white);
		
		pTitle = new PanelBase();
		lblTitle = new JLabel(headerText);
		pTitle.add(lblTitle);
		pTitle.setBorderColor(Color.gray);
		pTitle.setColors(Color.white, new Color(0xCCCCCC));
		pTitle.setGradientOrientation(1);
		pTitle.setCornerRadius(20);
		pTitle.setOpaque(false);
		pTitle.setLayout(null);
		add(pTitle);

		lblHeader1 = new JLabel(Utility.Newline2Html(extraText));
		add(lblHeader1); 
		
		

		OnResize(null);
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				OnResize(e);
			}
		});

	}
	public void OnResize(ComponentEvent e) {
		int w = getWidth();
		int m = 5;  //margin
		int ml = 10; //margin - large
		int s = 5;	// spacer
		int y = m;
		
		pTitle.setBounds(m, y, w-(m*2), 25);
		lblTitle.setBounds(11, 1, w, 25);
		y+=25;
		y+=m;  
		
		// The text gets a fixed box 300 pixels high, with the text pinned to its top, so the box
		// does not grow with longer text.
		lblHeader1.setBounds(ml,y,w,300); 	
		lblHeader1.setVerticalAlignment(JLabel.TOP); 
		lblHeader1.doLayout();
		y+=50;
		
		y-=s;
		y+=m;
		
		doLayout();
	}
	
	public void actionPerformed(ActionEvent e) {
	
	}
}
