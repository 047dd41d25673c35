/*
 * Sets window icons and positions shells. Shells get four icon sizes loaded relative to
 * DialogAbout.class, and a dialog can be centred over its parent or a shell on its display.
 */
package Code2;

import UI2.Dialogs.DialogAbout;

import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Shell;

public class Iconizer
{
	public static void SetIcon(Shell shell)
	{
		shell.setImages(new Image[] {
		SWTResourceManager.getImage(DialogAbout.class, "/Images/Icons/Bingo_16_v6.png"),
		SWTResourceManager.getImage(DialogAbout.class, "/Images/Icons/Bingo_32.png"),
		SWTResourceManager.getImage(DialogAbout.class, "/Images/Icons/Bingo_64.png"),
		SWTResourceManager.getImage(DialogAbout.class, "/Images/Icons/Bingo_256.png"),
		});
	}

	public static void CenterDialogInParent(Shell parent, Shell dialog)
	{
		Rectangle parentSize = parent.getBounds();
		Rectangle mySize = dialog.getBounds();

		int locationX, locationY;
		// A parent at x 100 and width 800 with a 400-wide dialog gives x = 200 + 100 = 300. A
		// dialog wider than its parent starts left of it.
		locationX = (parentSize.width - mySize.width) / 2 + parentSize.x;
		locationY = (parentSize.height - mySize.height) / 2 + parentSize.y;

		dialog.setLocation(new Point(locationX, locationY));
	}

	public static void CenterShellOnScreen(Shell shell)
	{
		Rectangle displayBounds = shell.getDisplay().getBounds();
		Rectangle shellBounds = shell.getBounds();

		// Uses the display's size only, not its origin. A 1920-wide display with a 600-wide shell
		// gives left 660.
		int nLeft = (displayBounds.width - shellBounds.width) / 2;
		int nTop = (displayBounds.height - shellBounds.height) / 2;

		shell.setBounds(nLeft, nTop, shellBounds.width, shellBounds.height);
	}

}
