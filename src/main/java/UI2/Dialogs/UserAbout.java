/*
 * Panel behind the About dialog, showing a logo and a text label on a custom-painted orange
 * gradient. The label text is built from a template whose ~name~ placeholders are replaced with
 * the version line (program, SWT and Java versions), the edition, the registered name (only when
 * registered) and JVM memory figures in megabytes. Some of these values are also written to the
 * Logger. Resize and paint events go to the base class's DoResize and DoRepaint, and
 * DoCustomRender supplies the gradient fill.
 */
package UI2.Dialogs;

import Code.Logger;

import Code2.Config2;

import Rendering.Renderer;

import UI2.UserCustomRenderBase;

import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

public class UserAbout extends UserCustomRenderBase {
	private Label label;
	private Label logoLabel;

	public UserAbout(Composite parent, int style) 
	{
		super(parent, style);
		// Child labels take this panel's background.
		setBackgroundMode(SWT.INHERIT_FORCE);
		addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e)
			{
				do_null_controlResized(e);
			}
		});
		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e)
			{
				do_null_paintControl(e);
			}
		});

		// label
		label = new Label(this, SWT.WRAP);

		String s =
			"Super Bingo Card Maker\n" +
			"\u00a9 2007-2009 Alex Sample\n" +
			"Part of the Super Puzzle Maker Collection\n" +
			" \n" +
			"Version: ~version~\n" +
			"Memory Usage: ~memLow~ of ~memHi~ mb\n\n" +
			"~edition~\n" +
			"~register2Name~\n" +
			"Licensed only for one user. It is illegal to share your registration code with other people.\n" +
			"\nQuestions? Comments? Suggestions? Please let us know!\nsupport@puzzletools.example" +
			"\n\nThanks for using this program and supporting teachers everywhere!";
		label.setText(s);
		label.setBounds(10, 82, 301, 291);

		// The template is read back from the label, so every replacement below works on the text
		// set just above.
		String s_ = label.getText();

		// replaceAll treats the first argument as a regular expression; the tilde-wrapped markers
		// hold no regex metacharacters, so each is matched literally.
		s_ = s_.replaceAll("~version~", Config2.V.GetVersionString() + " | SWT v." + SWT.getVersion() + " | Java v." + System.getProperty("java.version"));
		s_ = s_.replaceAll("~edition~", Config2.V.GetEditionString());
		if (Config2.V.GetIsRegistered() == true)
		{
			s_ = s_.replaceAll("~register2Name~", "Registered to: \n" + Config2.V.GetRegisteredToName() + "\n");
		}
		else
		{
			// When unregistered the marker becomes an empty string, so a blank line stays in its
			// place.
			s_ = s_.replaceAll("~register2Name~", "");
		}

		// Integer division by 1024 twice turns bytes into whole megabytes, rounding down:
		// 268435456 bytes gives 256, and 268435455 gives 255.
		String memLow = (Runtime.getRuntime().totalMemory() / 1024 / 1024) + "";
		String memHi = (Runtime.getRuntime().maxMemory() / 1024 / 1024) + "";

		s_ = s_.replaceAll("~memLow~", memLow);
		s_ = s_.replaceAll("~memHi~", memHi);


		Logger.log("About");
		Logger.log(Config2.V.GetEditionString());
		Logger.log(memLow + "/" + memHi + " mb");

		label.setText(s_);

		// logoLabel
		logoLabel = new Label(this, SWT.NONE);
		// Loaded from the classpath through SWTResourceManager.
		logoLabel.setImage(SWTResourceManager.getImage(UserAbout.class, "/Images/logo_med.png"));
		logoLabel.setBounds(10, 10, 301, 66);
	}

	@Override
	protected void checkSubclass()
	{
	}
	protected void do_null_paintControl(PaintEvent e)
	{
		DoRepaint(e);
	}
	protected void do_null_controlResized(ControlEvent e)
	{
		DoResize();
	}

	/**
	 * Paints the whole requested rectangle with a single gradient.
	 */
	@Override
	public void DoCustomRender(GC gc, Display display, int x, int y, int w, int h)
	{
		Renderer.RenderOrangeGradient(gc, display, x, y, w, h);
	}
}
