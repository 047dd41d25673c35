/*
 * Swing panel that, on each repaint, clears its background through the superclass and then runs
 * the shared renderer through a Draw that wraps its Graphics2D.
 */
package Tests;

import Jaltevel.Draw;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class TestDrawCodeSwingPanel extends JPanel {
	
	public TestDrawCodeSwingPanel(){
		super();
	}
	
	@Override
	public void paintComponent(Graphics gr) {
		super.paintComponent(gr);
		
		Graphics2D g = (Graphics2D) gr;
		Draw d = new Draw(g);
		
		TestDrawCodeRenderer.Render(d);
	}
}
