/*
 * Common JDialog parent for the app's dialogs; OnResize is an empty hook that subclasses override
 * to lay out their panels.
 */
package UI;

import java.awt.event.ComponentEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class DialogBase extends JDialog {
	private static final long serialVersionUID = 2381761237620468667L;

	public DialogBase(JFrame frame, String title) {
		super(frame, title);
	}
	public void OnResize(ComponentEvent e)
	{
	}

}
