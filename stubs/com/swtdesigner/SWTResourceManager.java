/*
 * Stand-in for the resource manager of the GUI designer the bingo program was laid out with, which
 * no package registry serves. Written from its callers: it makes images (from the class path),
 * colors and fonts once, keeps them, and frees them all in dispose().
 */
package com.swtdesigner;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public class SWTResourceManager
{
	private static Map<String, Image> images = new HashMap<String, Image>();
	private static Map<RGB, Color> colors = new HashMap<RGB, Color>();
	private static Map<String, Font> fonts = new HashMap<String, Font>();

	/** An image from the class path, relative to clazz; a missing one gives a 1x1 image. */
	public static Image getImage(Class<?> clazz, String path)
	{
		Image image = images.get(path);
		if (image == null)
		{
			Display display = Display.getCurrent();
			try (InputStream in = clazz.getResourceAsStream(path))
			{
				image = in != null ? new Image(display, in) : new Image(display, 1, 1);
			}
			catch (Exception ex)
			{
				image = new Image(display, 1, 1);
			}
			images.put(path, image);
		}
		return image;
	}

	public static Color getColor(int r, int g, int b)
	{
		return getColor(new RGB(r, g, b));
	}

	public static Color getColor(RGB rgb)
	{
		Color color = colors.get(rgb);
		if (color == null)
		{
			color = new Color(Display.getCurrent(), rgb);
			colors.put(rgb, color);
		}
		return color;
	}

	/** The system cursor of that SWT.CURSOR_ kind; the display owns it. */
	public static Cursor getCursor(int id)
	{
		return Display.getCurrent().getSystemCursor(id);
	}

	public static Font getFont(String name, int height, int style)
	{
		String key = name + "|" + height + "|" + style;
		Font font = fonts.get(key);
		if (font == null)
		{
			font = new Font(Display.getCurrent(), name, height, style);
			fonts.put(key, font);
		}
		return font;
	}

	public static void dispose()
	{
		for (Image image : images.values())
			image.dispose();
		for (Color color : colors.values())
			color.dispose();
		for (Font font : fonts.values())
			font.dispose();
		images.clear();
		colors.clear();
		fonts.clear();
	}
}
