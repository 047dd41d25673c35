/*
 * Base panel that can paint a rounded-rectangle gradient background with a border. The colours,
 * corner radius, gradient direction and the on/off switch are all set through setters and read on
 * every repaint. The defaults are an orange-to-white gradient, a black border and a large
 * sans-serif font.
 */
package UI;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class PanelBase extends JPanel {

	private static final long serialVersionUID = 6202132488946430138L;

	private int fontSize = 90;
	
	int width,height;
	Color colorBorder,color1,color2;
	/**
	 * Passed as both arc width and arc height to the round-rect calls.
	 */
	int cornerRadius = 32;
	
	boolean DrawGradientBackground = true;
	
	public PanelBase()
	   {
		  this.setBackground( Color.white );
	      Color cOrange = new Color(255, 214, 73);
		  setColors(cOrange,Color.white);
		  setBorderColor( Color.black );
		
	      Font font = new Font("Sans Serif", Font.PLAIN,fontSize);
		  this.setFont(font);
		  
	   }

	public void setDrawGradientBackground(boolean draw)
	{
		DrawGradientBackground = draw;
	}
	
	  public void setColors(Color c1,Color c2)
	  {
		  color1 = c1;
		  color2 = c2;
	  }

	  public void setBorderColor(Color c)
	  {
		  colorBorder = c;
	  }

	  public void setCornerRadius(int rad)
	  {
		  cornerRadius = rad;
	  }
	  

   public void paintComponent(Graphics g) 
   {
      super.paintComponent(g); 
      
      if ( DrawGradientBackground )
      {
    	  // One less than the size, so the border stroke stays inside the panel.
    	  int wm = this.getWidth()-1;
      	  int hm = this.getHeight()-1;

      	  // Antialiasing for smooth rounded borders
          Graphics2D g2d = (Graphics2D)g;
          g2d.setRenderingHint ( RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
          
          GradientPaint gradient;  

        // 0 gives a diagonal gradient; any other value gives a vertical one.
        if ( gradientOrientation == 0 )
            gradient= new GradientPaint(0,0,  color1, wm , hm,  color2, false);   // top left to bottom right
        else
          		gradient= new GradientPaint(0,0,  color1, 0 , hm,  color2, false); // top to bottom
          
          g2d.setPaint(gradient);
          // The border is drawn over the fill with the same geometry.
          g.fillRoundRect( 0, 0, wm, hm, cornerRadius, cornerRadius);
          
          g2d.setColor(colorBorder);
          g.drawRoundRect( 0, 0, wm, hm, cornerRadius, cornerRadius);
      }
   }
   
   int gradientOrientation = 0;
   public void setGradientOrientation(int i)
   {
	   gradientOrientation = i;
   }

}
