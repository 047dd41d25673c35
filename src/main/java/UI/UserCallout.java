/*
 * A balloon 180 by 177 pixels: a callout image is painted behind a text label and an Ok button
 * that hides it. It is created hidden, so it appears only when something calls setVisible(true).
 */
package UI;

import Code.Model;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class UserCallout extends PanelBase implements ActionListener {

	private static final long serialVersionUID = 8698322885480030189L;
	
	JLabel l = new JLabel();
	JButton b = new JButton();
	
	public UserCallout(String text) {
		setLayout(null);	

		final int w = 180;
		final int h = 177;
		setDrawGradientBackground(false);
		setOpaque(false);
		setSize(w, h);

		add(l);
		l.setBounds(15, 5, w, 30);
		l.setText(text);
		l.setAlignmentX(JLabel.LEFT_ALIGNMENT);  
		l.setVerticalAlignment(SwingConstants.TOP);

		add(b);
		final int bh = 23;
		final int bw = 50;
		// The 50-wide button ends 9 pixels inside the right edge, at x 121.
		b.setBounds(w-bw-5-4, 23, bw, bh);
		b.setText("Ok");
		b.setOpaque(false);		
		b.addActionListener(this);
		
		
		setVisible(false);
	}
	
	public void paintComponent(Graphics g){
		// The image is drawn before super.paintComponent, so whatever the base class paints lands
		// on top of it.
		g.drawImage(Model.V.images.iCallout, 0, 0, null);
		super.paintComponent(g);

	}

	public void actionPerformed(ActionEvent arg0) {
		setVisible(false);		
	}
	
}
