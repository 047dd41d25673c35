/*
 * Paints the puzzle drawn by CrosswordRendererRecorder, scaled to fit inside a 10-pixel margin and
 * centered. A fresh recorder is built on every paint. The puzzle is shrunk when too large but
 * never enlarged. A button asks the model to regenerate the puzzle; it sits bottom-right for
 * crosswords and bottom-left otherwise and is repositioned on every resize.
 */
package UI;

import Code.CrosswordRendererRecorder;
import Code.Model;

import Jaltevel.Draw;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.AffineTransform;

import javax.swing.JButton;

public class UserCrossword extends PanelBase implements ActionListener{
	
	private static final long serialVersionUID = 1084515192617698365L;
	JButton bRegen;
	
	public UserCrossword() {
		setLayout(null);
		
		if(Model.V.IsCrossword()) {
			bRegen = new JButton("Regenerate Crossword");
		} else {
			bRegen = new JButton("Regenerate Word Search");
		}
		
		bRegen.addActionListener(this);
		bRegen.setActionCommand("regen");
		bRegen.setOpaque(false);
		bRegen.setIcon(Model.V.images.iRefresh);
		add(bRegen);
		
		
		OnResize(null);
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				OnResize(e);
			}
		});
		
		
		
		
	}
	
	public void OnResize(ComponentEvent e) {
		int w = getWidth();
		int h = getHeight();
		int bw=170;
		if(Model.V.IsWordsearch())bw += 15;
		
		int bh=30;
		if(Model.V.GetIsMac())bh += 0;
		
		if(Model.V.IsCrossword()) {
			bRegen.setBounds(w-bw-5, h-bh-5, bw, bh);
			bRegen.doLayout();
		} else {
			bRegen.setBounds(10, h-bh-10, bw, bh);
			bRegen.doLayout();
		}
	}

	@Override
	public void paintComponent(Graphics gr) {
		super.paintComponent(gr);
		Graphics2D g = (Graphics2D) gr;
		Draw draw=new Draw(g);
		
		int margin = 10; 
		CrosswordRendererRecorder r = new CrosswordRendererRecorder();
		
		AffineTransform at = g.getTransform();//restored after rendering
		draw.PushTransform();
		int cw = r.getWidth(false);
		int ch = r.getHeight(false);
		int w = getWidth() - (margin*2);
		int h = getHeight() - (margin*2);
		float scale = 1f;
		float scale2 = 1f;
		
		// Each axis gets its own shrink factor and the smaller wins, so the aspect ratio holds.
		// For example, a 600x400 puzzle in a 300x300 area gives 0.5 and 0.75, and 0.5 is used; a
		// puzzle that fits keeps 1.
		if(cw > w) {
			scale = (float) w / (float)cw;
		}
		if(ch > h) {
			scale2 = (float) h / (float)ch;
		}
		if(scale2 < scale)scale = scale2;
										
		draw.Scale(scale);
		float ox = (w - (cw*scale))/2f;
		float oy = (h - (ch*scale))/2f;
		// The translation is applied after scaling, so pixel offsets are divided by scale. With
		// scale 0.5, a 300x200 scaled result in a 300x300 area gives offsets 0 and 50, which
		// become 20 and 120 puzzle units once the margin is added.
		draw.Translate((ox+margin)/scale, (oy+margin)/scale);
		r.Render(false, draw, g, 0, 0, 4, true);
		draw.PopTransform();
		
		g.setTransform(at);
		
	}
	
	
	public void actionPerformed(ActionEvent e) {
		String c = e.getActionCommand();
		if(c.equals("regen")){
			Model.V.Regen(true, true);
		}
	}

	/**
	 * Only repaints, which reruns the renderer with whatever the model now holds.
	 */
	public void setRegenerating(boolean isRegenerating) {
		repaint();
	}
	
	
}
