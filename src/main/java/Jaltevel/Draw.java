package Jaltevel;

import Code.Logger;

import Rendering.Renderer;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.text.AttributedString;
import java.util.Stack;
import java.util.StringTokenizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Transform;

/** Cross Platform(?) Drawing Wrapper
 *  works with both AWT-Java2D and SWT
 *
 */
public class Draw {

	/**
	 * 0 draws with Java2D, 1 with SWT, and 100 records calls for later playback instead of drawing
	 * them.
	 */
	int Mode = 1;
	DFont currentFont;
	DColor currentColor;

	//SWT renderer members
	Device device;
	GC gc;

	//Swing renderer members
	Graphics2D g2d;

	//creation of renderer for JAVA2D viewport
	public Draw(Graphics2D g2d) {
		Mode = 0;
		this.g2d = g2d;

		// Turn on anti-aliasing
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

	}

	//creation of renderer for JAVA2D viewport + RECORDER
	DRecorder rec;
	public Draw(Graphics2D g2d, DRecorder rec) {
		Mode = 100;
		this.g2d = g2d;
		this.rec = rec;

		// Turn on anti-aliasing
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

	}

	//creation of renderer for SWT viewport
	public Draw(GC gc, Device device) {
		Mode = 1;
		this.gc = gc;
		this.device = device;
		gc.setAdvanced(true);
		// Antialiasing is set only if advanced graphics really turned on, since setAdvanced can
		// leave it off.
		if (gc.getAdvanced()) {
			gc.setAntialias(SWT.ON);
			gc.setTextAntialias(SWT.ON);
		}
	}

	Stack transforms = new Stack();
	/** Transform stuff - sort of temporary **/
	Transform swt_transformCur = null;
	AffineTransform java2d_transformCur = null;

	public void PushTransform() {

		switch (Mode) {
		case 100:
			//Recorder
			DRecorderRecord r = new DRecorderRecord(11);
			rec.Add(r);
			break;
		case 0:
			//Java2d
			transforms.push(java2d_transformCur);
			java2d_transformCur = g2d.getTransform();
			// The transform of this moment, set back by the matching PopTransform.
			transforms.push(g2d.getTransform());
			break;
		case 1:
			//SWT
			transforms.push(swt_transformCur);
			swt_transformCur = new Transform(device);
			gc.getTransform(swt_transformCur);
			Transform saved = new Transform(device);
			gc.getTransform(saved);
			transforms.push(saved);
			break;
		}
	}

	public void PopTransform() {

		switch (Mode) {
		case 100:
			//Recorder
			DRecorderRecord r = new DRecorderRecord(12);
			rec.Add(r);
			break;
		case 0:
			//Java2d
			g2d.setTransform((AffineTransform) transforms.pop());
			java2d_transformCur = ((AffineTransform) transforms.pop());
			break;
		case 1:
			//SWT
			swt_transformCur.dispose();
			Transform saved = (Transform) transforms.pop();
			gc.setTransform(saved);
			saved.dispose();
			swt_transformCur = (Transform) transforms.pop();
			break;
		}
	}

	public DPoint Transform(float x, float y) {
		float[] points = {
			x,y
		};

		switch (Mode) {
		case 0:
			//Java2d
			float[] pointsDest = new float[2];
			java2d_transformCur.transform( points, 0, pointsDest, 0, 1);
			return new DPoint(pointsDest[0], pointsDest[1]);

		case 1:
			//SWT
			swt_transformCur.transform(points);
			return new DPoint(points[0], points[1]);
		}

		return new DPoint(0, 0);
	}

	public DPoint InverseTransform(float x, float y) {
		Transform t = new Transform(device);
		//NOTE:: we create a new temporary transform here to do the
		//inversion, so theat we don't irrecoverably
		//invert the current transform and lose it.
		t.identity();
		t.multiply(swt_transformCur);
		t.invert();
		float[] points = {
			x,y
		};
		t.transform(points);
		t.dispose();
		return new DPoint(points[0], points[1]);
	}

	public void TransformRotate(double theta, float cx, float cy) {
		switch (Mode) {
		case 100:
			DRecorderRecord r = new DRecorderRecord(25);
			r.Theta = (float) theta;
			r.X = cx;
			r.Y = cy;
			rec.Add(r);
			break;

		case 0:
			// Rotation is about (cx, cy). Only recorder and Java2D modes handle it.
			java2d_transformCur.concatenate(AffineTransform.getRotateInstance(
					theta, cx, cy));
			g2d.setTransform(java2d_transformCur);
			break;
		}
	}

	public void Scale(float s)
	{
		Scale(s, s);
	}


	public void Scale(float sx, float sy) {

		switch (Mode) {
		case 100:
			DRecorderRecord r = new DRecorderRecord(22);
			r.X = sx;
			r.Y = sy;
			rec.Add(r);
			break;

		case 0:
			// Scale, Translate, TransformRotate and Transform use the current transform, so they
			// need a PushTransform first in the same mode.
			java2d_transformCur.scale(sx, sy);
			g2d.setTransform(java2d_transformCur);
			break;
		case 1: //SWT
			swt_transformCur.scale(sx, sy);
			gc.setTransform(swt_transformCur);
			break;
		}
	}

	public void Translate(float tx, float ty) {
		switch (Mode) {
		case 100:
			DRecorderRecord r = new DRecorderRecord(21);
			r.X = tx;
			r.Y = ty;
			rec.Add(r);
			break;
		case 0:
			java2d_transformCur.translate(tx, ty);
			g2d.setTransform(java2d_transformCur);
			break;

		case 1: //SWT
			swt_transformCur.translate(tx, ty);
			gc.setTransform(swt_transformCur);
			break;
		}
	}

	/** Color and drawing mode **/
	public void SetColor(DColor c) {
		currentColor = c;
		switch (Mode) {
		case 100:
			DRecorderRecord r = new DRecorderRecord(50);
			r.Color = c.GetRGB();
			rec.Add(r);
			break;
		case 0:
			g2d.setColor(c.GetColorJava2d());
			g2d.setBackground(c.GetColorJava2d());
			break;
		case 1:
			// SWT fills use the background color and lines and text use the foreground, so both
			// are set.
			gc.setForeground(c.GetColorSwt());
			gc.setBackground(c.GetColorSwt());
			break;
		}
	}

	public void SetColor(int i) {
		SetColor(new DColor(this, i));
	}

	/** Line width mode**/
	public void SetWidth(int width) {
		switch (Mode) {
		case 0:
			g2d.setStroke(new BasicStroke(width));
			break;
		case 1:
			gc.setLineWidth(width);
			break;
		}
	}

	/** Line width and line mode**/
	public void SetLineMode(int width, int swtLineStyle) {
		switch (Mode) {
		case 0:
			float[] dash = {
				1.0f
			};
			int cap = BasicStroke.CAP_ROUND;
			int join = BasicStroke.JOIN_ROUND;
			float miterLimit = 1.0f;
			// dash is the dash pattern
			// dash_phase is an offset into that pattern - set to
			// zero because we dont care.
			switch (swtLineStyle) {
			case 1: //SWT.LINE_SOLID
				dash = new float[] {
					1.0f
				};
				break;
			case 2: //SWT.LINE_DASH
				// Dash and gap each twice the width: width 3 gives 6 on, 6 off.
				dash = new float[] {
					2f*width,
					2f*width
				};
				break;
			case 3: //SWT.LINE_DOT
				// A zero-length dash with round caps draws dots one width across, spaced 2*width
				// apart.
				dash = new float[] {
					0f*width,
					2f*width
				};
				break;
			}

			// Width 0 makes every dash length zero in the dash and dot patterns, which BasicStroke
			// rejects with an IllegalArgumentException.
			BasicStroke bs = new BasicStroke(width, cap, join, miterLimit,
					dash, 0.0f);
			g2d.setStroke(bs);
			break;
		case 1:
			gc.setLineWidth(width);

			gc.setLineStyle(swtLineStyle);
			gc.setLineCap(SWT.CAP_ROUND);
			gc.setLineJoin(SWT.JOIN_ROUND);
			break;
		}

	}

	public void SwingCompat_SetStrokeSolid(float f) {
		switch (Mode) {
		case 100:
			DRecorderRecord r = new DRecorderRecord(68);
			r.W = f;
			rec.Add(r);
			break;

		case 0:
			g2d.setStroke(new BasicStroke(f));
			break;
		}
	}

	/** Rect Drawing **/
	public void DrawRect(DRect bounds) {
		DrawRect(bounds.X, bounds.Y, bounds.Width, bounds.Height);
	}

	public void DrawRect(float x, float y, float w, float h) {
		switch (Mode) {
		case 100:
			DRecorderRecord r = new DRecorderRecord(110);
			r.X = x;
			r.Y = y;
			r.W = w;
			r.H = h;
			rec.Add(r);
			break;
		case 0:
			// Float coordinates are cast to int, which truncates toward zero: 10.9 becomes 10.
			g2d.drawRect((int) x, (int) y, (int) w, (int) h);
			break;
		case 1:
			gc.drawRectangle((int) x, (int) y, (int) w, (int) h);
			break;
		}
	}

	public void FillRect(float x, float y, float w, float h) {
		switch (Mode) {
		case 100:
			DRecorderRecord r = new DRecorderRecord(111);
			r.X = x;
			r.Y = y;
			r.W = w;
			r.H = h;
			rec.Add(r);
			break;
		case 0:
			g2d.fillRect((int) x, (int) y, (int) w, (int) h);
			break;
		case 1:
			gc.fillRectangle((int) x, (int) y, (int) w, (int) h);
			break;
		}
	}

	public void DrawTestOrangeGradient(float x, float y, float w, float h) {
		switch (Mode) {
		case 1:
			Renderer.RenderOrangeGradient(gc, device, (int) x, (int) y, (int) w,
					(int) h);
			break;
		}
	}

	/** Round Rect Drawing **/
	public void DrawRoundRect(float x, float y, float w, float h, float arcWidth, float arcHeight) {
		switch (Mode) {
		case 100:
			DRecorderRecord r = new DRecorderRecord(112);
			r.X = x;
			r.Y = y;
			r.W = w;
			r.H = h;
			r.ArcW = arcWidth;
			r.ArcH = arcHeight;
			rec.Add(r);
			break;

		case 0:
			g2d.drawRoundRect((int) x, (int) y, (int) w, (int) h, (int) arcWidth, (int) arcHeight);
			break;
		case 1:
			gc.drawRoundRectangle((int) x, (int) y, (int) w, (int) h, (int) arcWidth,
					(int) arcHeight);
			break;
		}
	}

	public void FillRoundRect(float x, float y, float w, float h, float arcWidth,
			float arcHeight) {

		switch (Mode) {
		case 100:
			DRecorderRecord r = new DRecorderRecord(113);
			r.X = x;
			r.Y = y;
			r.W = w;
			r.H = h;
			r.ArcW = arcWidth;
			r.ArcH = arcHeight;
			rec.Add(r);
			break;
		case 0:
			g2d.fillRoundRect((int) x, (int) y, (int) w, (int) h, (int) arcWidth,
					(int) arcHeight);
			break;
		case 1:
			gc.fillRoundRectangle((int) x, (int) y, (int) w, (int) h, (int) arcWidth,
					(int) arcHeight);
			break;
		}
	}

	/** Line Drawing **/
	public void DrawLine(float x1, float y1, float x2, float y2) {
		switch (Mode) {
		case 100:
			DRecorderRecord r = new DRecorderRecord(100);
			r.X = x1;
			r.X2 = x2;
			r.Y = y1;
			r.Y2 = y2;
			rec.Add(r);
			break;
		case 0:
			g2d.drawLine((int) x1, (int) y1, (int) x2, (int) y2);
			break;
		case 1:
			gc.drawLine((int) x1, (int) y1, (int) x2, (int) y2);
			break;
		}
	}

	/** arc drawing**/
	public void DrawArc(float x, float y, float w, float h, float startAngle, float arcAngle) {
		// void	java.awt.Graphics.drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
		// void	org.eclipse.swt.graphics.GC.drawArc(int x, int y, int width, int height,
		//		int startAngle, int arcAngle)
		switch (Mode) {
		case 100:
			DRecorderRecord r = new DRecorderRecord(101);
			r.X = x;
			r.Y = y;
			r.W = w;
			r.H = h;
			r.StartAngle = startAngle;
			r.ArcAngle = arcAngle;
			rec.Add(r);
			break;
		case 0:
			g2d.drawArc((int) x, (int) y, (int) w, (int) h, (int) startAngle, (int) arcAngle);
			break;
		}
	}

	/** text drawing **/
	public void SetFont(DFont f) {

		// The font is kept in every mode, including recorder mode.
		currentFont = f;
		switch (Mode) {
		case 100:
			DRecorderRecord r = new DRecorderRecord(210);
			r.DFont = f;
			rec.Add(r);
			break;
		case 0:
			if (f != null) g2d.setFont(f.GetFontJava2d());
			else g2d.setFont(null);
			break;
		case 1:
			if (f != null) gc.setFont(f.GetFontSwt());
			else gc.setFont(null);
			break;
		}
	}

	public Point MeasureText(String str) {
		//ensure a blank string didnt cause a problem
		if (str == null)
			str = "";

		switch (Mode) {
		case 0:
			//note: might be wise to replace java2d font with fontmetrics.charswidth
			FontMetrics fm = g2d.getFontMetrics();
			return new Point(fm.stringWidth(str), fm.getHeight());
		case 1:
			int strFlags = SWT.DRAW_DELIMITER | SWT.DRAW_TRANSPARENT;
			return gc.textExtent(str, strFlags);
		}
		// Recorder mode has no case above and measures every string as 0x0.
		return new Point(0, 0);
	}

	//note: draw text baseline offsets
	//todo: crossplatform
	public void DrawText(String str, float x, float y) {
		//ensure a blank string didnt cause a problem
		if (str == null)
			str = "";

		switch (Mode) {
		case 0:
			//Java2D - calculate baseline offset and draw string
			FontMetrics fm = g2d.getFontMetrics();
			// drawString takes the baseline. Adding ascent + leading makes y the top of the line,
			// as with SWT drawText: y=10, ascent 12, leading 2 draws the baseline at 24.
			int baselineOffset = fm.getAscent() + fm.getLeading();
			g2d.drawString(str, x, y + baselineOffset);
			break;
		case 1:
			int strFlags = SWT.DRAW_DELIMITER | SWT.DRAW_TRANSPARENT;
			//SWT - note: must calculate baseline offset by hand
			gc.drawText(str, (int) x, (int) y, strFlags);
			break;
		}
	}

	public void SwingCompat_DrawString(String text, float x, float y) {
		switch (Mode) {
		case 100:
			DRecorderRecord r = new DRecorderRecord(231);
			r.X = x;
			r.Y = y;
			r.Text = text;
			rec.Add(r);
			break;

		case 0:
			// Unlike DrawText, y here is the baseline.
			g2d.drawString(text, x, y);
			break;
		}
	}

	//NOTE: This needs a rewrite to now work with SWT
	public int SwingCompat_DrawWrappedText(Font font, int x, int y, int width, String text,
			boolean test, boolean rightAlign) {

		switch (Mode) {
		case 100:
			if (!test) {
				DRecorderRecord r = new DRecorderRecord(230);
				r.Font = font;

				r.X = x;
				r.Y = y;
				r.W = width;
				r.Text = text;
				r.IsRightAlign = rightAlign;
				rec.Add(r);
			}
			// The call is recorded once for playback, then measured with test=true so nothing is
			// drawn now. g2d is still needed for its FontRenderContext.
			return SwingCompat_DrawWrappedText_Internal(font, x, y, width, text, true, rightAlign);
		case 0:
			return SwingCompat_DrawWrappedText_Internal(font, x, y, width, text, test, rightAlign);
		case 1:
			return 0;
		}

		return 0;
	}

	private int SwingCompat_DrawWrappedText_Internal(Font font, int x, int y, int width,
			String text, boolean test, boolean rightAlign) {
		//nulltext check
		if (text == null || text.length() == 0) {
			return 0;
		}

		// Create a new AttributedCharacterIterator with our font
		FontRenderContext frc = g2d.getFontRenderContext();

		AttributedString attrStr = new AttributedString(text);
		attrStr.addAttribute(TextAttribute.FONT, font, 0, text.length());

		LineBreakMeasurer measurer = new LineBreakMeasurer(attrStr.getIterator(), frc);

		int oy = 0;
		//Line breaking loop
		while (true) {
			TextLayout layout = measurer.nextLayout(width);
			if (layout == null)
				break;

			// TextLayout.draw takes a baseline y, so the ascent is added before drawing the line.
			oy += layout.getAscent();

			//if we are right aligned, shift the line by the remaining width
			float dx = 0;

			if (rightAlign == true) {
				// Right alignment: with width 200 and a line advance of 150, the line moves right
				// by 50.
				dx = width - layout.getAdvance();
			}

			if (!test) {
				if (g2d != null)
					layout.draw(g2d, x + dx, y + oy);
			}
			// Descent + leading is truncated to int each line, so a long text can come out a few
			// pixels shorter than the exact float sum.
			oy += (int) (layout.getDescent() + layout.getLeading());
		}
		// Total height of all the wrapped lines.
		return oy;
	}

	public int Java2d_DrawWrappedText(String text, float x, float y, float maxWidth, boolean test) {

		//nulltext check
		if (text == null || text.length() == 0) {
			return 0;
		}
		int ww = (int) maxWidth;

		// Create a new AttributedCharacterIterator with our font
		FontRenderContext frc = g2d.getFontRenderContext();
		AttributedString attrStr = new AttributedString(text);
		// Needs an earlier SetFont with a non-null font.
		attrStr.addAttribute(TextAttribute.FONT, currentFont.GetFontJava2d(), 0, text.length());

		LineBreakMeasurer measurer = new LineBreakMeasurer(attrStr.getIterator(), frc);

		int oy = 0;
		//Line breaking loop
		while (true) {
			TextLayout layout = measurer.nextLayout(ww);
			if (layout == null)
				break;

			oy += layout.getAscent();

			float dx = 0;

			if (!test) {
				if (g2d != null) {
					if (!test)
						layout.draw(g2d, x + dx, y + oy);
				}
			}
			oy += (int) (layout.getDescent() + layout.getLeading());
		}
		return oy;
	}

	public void DrawTextCentered(String str, float x, float y, float w, float h) {
		// Centers the measured size in the box: w=100 with text width 40 puts the text at x+30.
		Point pt = MeasureText(str);
		DrawText(str, x + (w - pt.x) / 2, y + (h - pt.y) / 2);
	}

	/* Draws text, but scales it so it will fit */
	//TODO: vert offset - I guess.
	public void DrawTextCenterInBox(String str, float x, float y, float w, float h) {
		Point pt = MeasureText(str);
		PushTransform();
		// The smaller ratio is used so the text fits both ways. Text 100x10 in a 200x10 box gives
		// ratios 2 and 1, so the scale is 1.
		float scaleA = w / pt.x;
		float scaleB = h / pt.y;
		float scale = scaleA;
		if (scaleB < scale) scale = scaleB;
		Scale(scale);
		// Drawing happens in scaled space, so box coordinates are divided by the scale to land in
		// the same place on screen.
		DrawText(str, x / scale + (w / scale - pt.x) / 2, y / scale + (h / scale - pt.y) / 2);
		PopTransform();
	}

	public void DrawTextCenteredScaled(String string, float x, float y, float w, float h, float scale) {
		DrawTextCentered(string, x/scale,y/scale,w/scale,h/scale);
	}

	/** Multi line text support honestly not done yet or that good**/
	public void DrawTextCenteredScaledMultiline(String string, float x, float y,
											  float w, float h, float scale) {
		//Largely untested and severely flawed
		float renderHeight = 0;

		// Every whitespace-separated word goes on its own line. The first pass adds up their
		// heights so the block can be centered vertically.
		StringTokenizer st = new StringTokenizer(string);
		while (st.hasMoreTokens()) {
			String s = st.nextToken();
			renderHeight += MeasureText(s).y;
		}

		st = new StringTokenizer(string);
		// With 3 words of height 10, renderHeight is 30 and the first word starts 15 above the box
		// center.
		float yo = 0;
		while (st.hasMoreTokens()) {
			String s = st.nextToken();
			//Pre-measure
			Point size = MeasureText(s);
			//true render
			DrawText(s, x/scale + (w/scale - size.x)/2,
					 y/scale + yo - renderHeight/2 + (h/scale)/2);
			yo += size.y;
		}
	}

	public Point MeasureTextMultiline(String string) {
		float renderHeight = 0;
		float maxW = 0;
		StringTokenizer st = new StringTokenizer(string);
		while (st.hasMoreTokens()) {
			String s = st.nextToken();
			Point size = MeasureText(s);
			renderHeight += size.y;
			if (size.x > maxW) {
				maxW = size.x;
			}
		}
		// The width is that of the widest word and the height is the sum of all word heights.
		return new Point((int)maxW, (int)renderHeight);
	}

	/**
	 * Returns what character the user selected (swt mode)
	 */
	public int GetSelectionExperimental(String str, float x, float y, float w, float h, int enAlignment) {
		Point ptTotal = gc.textExtent(str);

		switch (enAlignment) {
		case 2: //right aligned
			// Right-aligned text starts w - total into the box, so x is moved back to be relative
			// to the text start.
			x = x - (w - ptTotal.x);
			break;
 		}

		// Points left of the text select index 0; points past its end select the end of the
		// string.
		if (x < 0) {
			return 0;
		}
		if (x > ptTotal.x) {
			return str.length();
		}
		float lastX = 0;
		//Snap the selection point to nearest character
		for (int i = 0; i <= str.length(); i++) {
			//calculate boundaries of sub portion of string
			Point pt = gc.textExtent(str.substring(0, i));
			if (pt.x >= x) {
				// Snaps to the nearer boundary. With prefix extents 10 and 20, x=14 falls before
				// the midpoint 15 and gives 1, while x=16 gives 2.
				if( (lastX + (pt.x - lastX)/2) > x) {
					return i-1;
				}
				else {
					return i;
				}
			}
			lastX = pt.x;
		}
		return 0;
	}

	//Testing only (ok... mostly testing) - huge mess
	public int DrawTextExperimental(DRes r, String str, float x, float y, float w, float h,
			int caretPos, int startSel, int endSel, int enAlignment) {
		this.SetLineMode(1, SWT.LINE_SOLID);
		org.eclipse.swt.graphics.FontMetrics fm = gc.getFontMetrics();
		//todo: use combination of fontmetrics stuff to costruct own bounds

		Point ptTotal = gc.textExtent(str);

		boolean showLines = false;

		switch (enAlignment) {
		case 2: //right aligned
			x = x + w - ptTotal.x;
			break;
 		}

		if (showLines) {
			DrawLine(x, y, x+ptTotal.x, y);
			float leading = y + fm.getLeading();
			DrawLine(x, leading, x+ptTotal.x, leading);
			float baseline = y + fm.getAscent() + fm.getLeading();
			DrawLine(x, baseline, x+ptTotal.x, baseline);
			float descent = y + fm.getDescent() + fm.getAscent() + fm.getLeading();
			DrawLine(x, descent, x+ptTotal.x, descent);
			DrawLine(x, y, x+ptTotal.x, y);
		}

		//1) find positions of selected characters,
		//defer rendering for now because we need other layers to be rendered first,
		//like the selection highlight
		float startSelPos = -1;
		float endSelPos = -1;

		for (int i = 0; i <= str.length(); i++) {
			//calculate boundaries of sub portion of string
			Point pt = gc.textExtent(str.substring(0, i));

			if (i == startSel) {
				startSelPos = x + pt.x;
			}
			if (i == endSel) {
				endSelPos = x + pt.x;
			}

			// The caret is drawn during measuring, before the highlight and the text.
			if (caretPos == i) {
				DrawLine(x + pt.x, y, x + pt.x, y + pt.y);
			}
		}

		//2) draw selection highlight
		if (startSelPos > -1 && endSelPos > -1) {
			DColor c = currentColor;
			// The highlight is filled before the text so the text stays visible on top of it.
			SetColor(r.CreateColor(0,0,200));
			FillRect(startSelPos,y,endSelPos-startSelPos,ptTotal.y);
			// The previous color is restored only if it still exists and has not been disposed.
			if (c!= null && (!c.GetIsDisposed()) ) SetColor(c);
		}

		//render unselected stuff
		DrawText(str,x,y);

		//render preselected stuff
		if (startSelPos > -1 && endSelPos > -1) {
			DColor c = currentColor;
			SetColor(r.CreateColor(255,255,255));
			// startSel must not exceed endSel and both must lie within the string, or substring
			// throws.
			DrawText(str.substring(startSel, endSel), startSelPos, y);
			if (c!= null && (!c.GetIsDisposed()) ) SetColor(c);
		}

		// Height of one line: ascent + descent + leading.
		return fm.getDescent() + fm.getAscent() + fm.getLeading();
	}

	//Keep this
	public Point MeasureTextWrapped(DRes r, String str, float x, float y, float w, float h) {
		return DrawTextWrapped_Internal(r, str, x, y, w, h, true);
	}

	//Keep this
	public Point DrawTextWrapped(DRes r, String str, float x, float y, float w, float h) {
		return DrawTextWrapped_Internal(r, str, x, y, w, h, false);
	}

	private Point DrawTextWrapped_Internal(DRes r, String str, float xs, float ys,
									   float w, float h, boolean measureOnly) {

		//todo:maybe - htab comb with textext -need to draw text instead of doing a measure

		switch(Mode)
		{

		// Only SWT mode wraps text here; Java2D and recorder modes return null, so callers must
		// handle null.
		case 0: //Java2d
			//TODO:Put Java2d_DrawWrappedText() here
			return null;

		case 1: //SWT

			StreamTokenizer tokenizer = new StreamTokenizer(new StringReader(str));
			tokenizer.resetSyntax();
			tokenizer.slashSlashComments(false);
			tokenizer.slashStarComments(false);
			tokenizer.eolIsSignificant(true);

			//control characters and space delimit tokens
			tokenizer.whitespaceChars(0, 0x20);
			// Every character above 0x20 is a word character, so a token is any run of non-blank
			// characters, punctuation included.
			tokenizer.wordChars(0x21, Integer.MAX_VALUE);

			float x = xs;
			float y = ys;
			Point sizeAB = MeasureText("A B");
			// Width of one space, taken as a difference: if "A B" measures 25 and "AB" 19, then
			// wSpace is 6.
			float wSpace = sizeAB.x - MeasureText("AB").x;
			boolean getNextToken = true;
			boolean firstOfLine = true;
			float maxLineHeight = 0;
			float defaultRenderHeight = sizeAB.y;
			float renderHeight = defaultRenderHeight;
			float maxRenderWidth = 0;

			//catastrophe checks
			int iLoopCounter = 50000;
			try {
				while (true) {
					// Guards against a loop that never ends: after 50000 passes it logs and
					// returns whatever was measured so far.
					if (--iLoopCounter <= 0) {
						Logger.log("Infinite loop detected in Draw.DrawTextWrapped_Internal!");
						break;
					}
					if (getNextToken) {
						// -1 is TT_EOF. The height of the last line is added here, so the returned
						// height includes it.
						if (-1 == tokenizer.nextToken()) {
							y += maxLineHeight;
							break;
						}
					}

					getNextToken = true; //set this to true by default

					//Insert a space if there is no existing spaces
					if (!firstOfLine) {
						x += wSpace;
					}
					firstOfLine = false;
					String s;

					// On an EOL token sval is null; MeasureText turns null into an empty string,
					// so the measure below still works.
					s = tokenizer.sval;
					Point size = MeasureText(s);
					boolean needNewline = false;

					// 10 is StreamTokenizer.TT_EOL, returned for newlines because eolIsSignificant
					// is on.
					if (10 == tokenizer.ttype) {
						//capture EOL tokens inserting into string
						needNewline = true;
					}
					else  if (x + size.x > w+xs && x != xs) {
						// The token does not fit in what is left of the line, so break the line
						// and keep the same token for the next pass. That pass starts a line, so
						// no space is added before it.
						needNewline = true;
						getNextToken = false;
					}

					if (needNewline) {
						x = xs;
						y += maxLineHeight;
						maxLineHeight = defaultRenderHeight;
						firstOfLine = true;
						continue;
					}
					//if y value is too large on next draw, bail
					if (y + size.y > h+ys) {
						break;
					}

					if (size.y > maxLineHeight) {
						maxLineHeight = size.y;
					}
					if (x-xs + size.x > maxRenderWidth) {
						maxRenderWidth = x-xs + size.x;
					}
					if (!measureOnly) DrawText(s, x, y);

					x += size.x;
				}
			}
			catch (IOException ex) {
				//failure happens on no token read,
				//should never happen so severe log
				Logger.log(ex, "Error parsing string");
				return new Point(0,0);
			}

			// The height runs from ys to the bottom of the last line placed. The width is that of
			// the widest line.
			renderHeight = y - ys;
			return new Point((int)maxRenderWidth, (int)renderHeight);

		default:
			return null;
		}
	}

	//Testing only (ok... mostly testing) - huge mess
	public int DrawTextExperimentalWrap(DRes r, String str, float x, float y, float w, float h,
			int caretPos, int startSel, int endSel, int enAlignment) {
		this.SetLineMode(1, SWT.LINE_SOLID);
		org.eclipse.swt.graphics.FontMetrics fm = gc.getFontMetrics();
		//todo: use combination of fontmetrics stuff to costruct own bounds

		DrawText(str,x,y);
		return fm.getDescent() + fm.getAscent() + fm.getLeading();
	}

	public float fontScale = 1;

	/* Sets the font scale factor */
	public void SetFontScale(float f) {
		fontScale = f;
	}


}
