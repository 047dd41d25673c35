/*
 * Shows the three step pages side by side in a wide inner panel inside a JScrollPane with hidden
 * scrollbars, and slides the horizontal scroll offset to reveal the current step. The constructor
 * also stores the three pages in Model.V. A 16 ms Swing Timer measures the real time since its
 * last tick, limits it to 0.2 s, passes it to Model.V.OnTimerTick, and then eases the scroll
 * offset toward Model.V.GetStep() times the panel width.
 */
package UI;

import Code.Model;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.Timer;

public class UserSlider extends PanelBase 
	{
	private static final long serialVersionUID = 895404605049878545L;
	Timer timer;
	UserStep1 step1;
	UserStep2 step2;
	UserStep3 step3;
	JScrollPane scroller;
	JPanel panel;
	/**
	 * position is the scroll offset applied on each tick; target is the offset of the current
	 * step's page.
	 */
	int position = 0;
	int target = 0;
	long lastTime = 0;

	public UserSlider() 
		{
		setBackground(Color.white);
		DrawGradientBackground = false;
		setLayout(null);
		Model.V.userStep1 = step1 = new UserStep1();
		Model.V.userStep2 = step2 = new UserStep2();
		Model.V.userStep3 = step3 = new UserStep3();
		panel = new JPanel();
		panel.setLayout(null);
		panel.add(step1);
		panel.add(step2);
		panel.add(step3);
		scroller = new JScrollPane(panel);
		scroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		scroller.setBorder(null);
		add(scroller);
		scroller.getVerticalScrollBar().setBlockIncrement(40);
		scroller.getVerticalScrollBar().setUnitIncrement(40);
		scroller.getHorizontalScrollBar().setBlockIncrement(20);
		scroller.getHorizontalScrollBar().setUnitIncrement(20);
		OnResize(null);

		timer = new Timer(16, new ActionListener()
			{
			public void actionPerformed(ActionEvent e) { OnTimerTick(); }
			});
		timer.start();
				
		addComponentListener(new ComponentAdapter()
			{
			public void componentResized(ComponentEvent e) { OnResize(e); }
			public void componentMoved(ComponentEvent e) { }
			});
		// lastTime is set at the end of construction, so the first tick measures only the time
		// since then.
		lastTime = new Date().getTime();
		}

	public void OnResize(ComponentEvent e)
		{
		// A resize snaps position straight to the current step, so a window resize does not start
		// a slide.
		position = Model.V.GetStep() * getWidth();
		int w = getWidth();
		int h = getHeight();
		step1.setBounds(0, 0, w, h);
		step2.setBounds(w, 0, w, h);
		step3.setBounds(w * 2, 0, w, h);
		panel.setBounds(0, 0, w * 3, h);
		Dimension d = new Dimension(w * 3, h);
		panel.setPreferredSize(d);
		scroller.setBounds(0, 0, w, h);
		JScrollBar sb = scroller.getHorizontalScrollBar();
		// A maximum of three widths lets the scrollbar reach offset 2*w, where the third page
		// begins.
		sb.setMaximum(w * 3);
		sb.setMinimum(0);
		}

	public void OnTimerTick()
		{
		long time = new Date().getTime();
		long timeDiff = time - lastTime;
		lastTime = time;
		double seconds = timeDiff / 1000.0;
		// After a stall, such as a blocked event thread, the tick counts as at most 0.2 s, so the
		// model and the slide do not jump.
		if (seconds > 0.2)
			seconds = 0.2;
		Model.V.OnTimerTick(seconds);
		ScrollUpdate(seconds);
		}

	public void ScrollUpdate(double time)
		{
		target = Model.V.GetStep() * getWidth();
		// On Mac the page switches at once, with no easing.
		if (Model.V.GetIsMac())
			position = target;
		else
			{
			// ease toward the target, moving at least min pixels per tick
			int diff = position - target;
			// min scales with width and elapsed time. For example, w=800 and a 0.016 s tick give
			// 25 px.
			int min = (int)(getWidth() * time * 2f);
			if (diff != 0)
				{
				// Each tick moves 8% of the remaining gap. Sliding 0 to 800 moves 64 px first, and
				// once the gap is under about 312 px the 8% step falls below min, so min is used
				// instead, signed toward the target.
				int inc = (int)(0.08f * (target - position));
				if (inc > -min && inc < +min)
					{
					inc = min;
					if (diff > 0)
						inc = -inc;
					}
				position += inc;
				}
			diff = position - target;
			// Snaps to the target once within min, so small steps cannot overshoot back and forth.
			if (diff > -min && diff < +min)
				position = target;
			}
		JScrollBar sb = scroller.getHorizontalScrollBar();
		sb.setValue(position);
		}
	}
