/*
 * Shows the three step panels side by side, one control-width apart, and slides them so the panel
 * for the current step of Model2UI.V fills the view. A display timer calls OnTimerTick every 50
 * ms, which moves the strip part of the way toward its target through ScrollUpdate. A resize snaps
 * the strip straight to its target. The panels are also stored in Model2UI.V.
 */
package UI2;

import Code2.Model2UI;

import java.util.Date;

import javax.swing.Timer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class UserStepsSlider extends Composite {
	private Timer timer;
	
	long lastTime = 0;
	
	int p = 0;
	int target = 0;
	
	/**
	 * Delay between ticks, used both for the first timerExec and for each reschedule.
	 */
	private int timerInterval = 50; // in ms
	private UserStepWordsV2 userStepWords;
	private UserStepOptions userStepOptions;
	private UserStepPrint userStepPrint;

	public UserStepsSlider(Composite parent, int style) {
		super(parent, style);
		
		userStepOptions = new UserStepOptions(this, SWT.NONE);
		userStepOptions.setBounds(0, 0, 172, 64);
		
		userStepWords = new UserStepWordsV2(this, SWT.NONE);
		userStepWords.setBounds(0, 0, 300, 210);
		
		userStepPrint = new UserStepPrint(this, SWT.NONE);
		userStepPrint.setBounds(0, 195, 263, 144);
		
		this.addControlListener(new ControlAdapter() {
			@Override
			public void controlResized(ControlEvent arg0) {
				do_null_controlResized(arg0);
			}
		});
		
		// set V
		Model2UI.V.userStepWords = userStepWords;
		Model2UI.V.userStepOptions = userStepOptions;
		Model2UI.V.userStepPrint = userStepPrint;
		
		Runnable timer = new Runnable () {
			public void run () {
				// Stops once the slider is disposed, for example when its window closes.
				if (UserStepsSlider.this.isDisposed()) return;
				OnTimerTick();
				Display display = UserStepsSlider.this.getDisplay();
				// Re-arms the same runnable, so ticks repeat until the dispose check above ends
				// them.
				display.timerExec (timerInterval, this);
			 }
		};
		
		getDisplay().timerExec(timerInterval, timer);
		lastTime = (new Date()).getTime();
		
		
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
	
	
	public void OnTimerTick()
	{
			
		long time = (new Date()).getTime();
		long timeDiff = time - lastTime;
		lastTime = time;
		double s = timeDiff / 1000.0;
		if (s > 0.2) s = 0.2;
		
		ScrollUpdate(false);
	}
	
	/**
	 * Current scroll offset in pixels; the panel at 0-based index k sits at k * width - lastX.
	 */
	int lastX = 0;
	
	public void ScrollUpdate(boolean immediate)
	{
		Rectangle b = getBounds();
		int w = b.width;
		int h = b.height;
		
		// Step 1 maps to offset 0, step 2 to one width and step 3 to two widths.
		int targetX = (Model2UI.V.GetStep() - 1) * w;
		
		if (immediate)
		{
			lastX = targetX;
		} else
		{
			int diff = targetX - lastX;
			// Moves a third of the remaining distance per tick, but at least one pixel. For
			// example, at width 600, going from step 1 to step 2 moves lastX through 0, 200, 333
			// and 422, then single pixels near the end.
			int smallDiff = diff / 3;
			if (smallDiff == 0 && lastX != targetX)
			{
				smallDiff = 1;
				if (diff < 0) smallDiff = -1;
			}
			lastX += smallDiff;
			
		}
		userStepWords.setBounds(-lastX, 0, w, h);
		userStepOptions.setBounds(-lastX + w, 0, w, h);
		userStepPrint.setBounds(-lastX + w * 2, 0, w, h);
	}
	
	protected void do_null_controlResized(ControlEvent arg0) {
		// Snaps without easing, since the old offset was based on the old width.
		ScrollUpdate(true);
	}
}
