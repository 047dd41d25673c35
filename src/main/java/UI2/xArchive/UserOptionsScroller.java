/*
 * Scrolls a UserOptions panel with a separate Slider on its left. Moving the slider or resizing
 * the composite both call UpdateLocations. UpdateLocations moves the panel up by the slider value
 * and stretches it over the client area beside the slider. FormLayout attachments give only the
 * starting placement; after that, UpdateLocations sets the bounds directly. Redraw is switched off
 * around each update, so both setBounds calls paint together.
 */
package UI2.xArchive;

import UI2.UserOptions;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Slider;

public class UserOptionsScroller extends Composite
{
	private UserOptions userOptions;
	private Slider vscroll;
	
	
	public UserOptionsScroller(Composite parent, int style)
	{
		super(parent, style);
		addControlListener(new ControlAdapter()
		{
			public void controlResized(ControlEvent e)
			{
				do_null_controlResized(e);
			}
		});
		
		setLayout( new FormLayout() );
		
		vscroll = new Slider(this, SWT.V_SCROLL);
		vscroll.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				do_vscroll_widgetSelected(e);
			}
		});
		FormData fd_vscroll = new FormData();
		fd_vscroll.bottom = new FormAttachment(0, 310);
		fd_vscroll.top = new FormAttachment(0, 0);
		vscroll.setLayoutData(fd_vscroll);
		// The selection is used directly as a pixel offset. Its largest value is this maximum
		// minus the slider's thumb size, which limits how far the panel can scroll.
		vscroll.setMaximum(200);
		
		userOptions = new UserOptions(this, SWT.NONE);
		FormData fd_userOptions = new FormData();
		// At first the panel's top lines up with the slider's top, 30 pixels from the left edge.
		fd_userOptions.top = new FormAttachment(vscroll, 0, SWT.TOP);
		fd_userOptions.left = new FormAttachment(0, 30);
		userOptions.setLayoutData(fd_userOptions);
		userOptions.setBackgroundMode(SWT.INHERIT_NONE);
	}

	@Override
	protected void checkSubclass()
	{
		// Disable the check that prevents subclassing of SWT components
	}

	protected void do_vscroll_widgetSelected(SelectionEvent e)
    {
    	setRedraw(false);
    	UpdateLocations();
    	setRedraw(true);
    }
	
	private void UpdateLocations()
	{
		// With a selection of 50, the panel starts 50 pixels above the client top and is 50 pixels
		// taller. Its top 50 pixels are scrolled out of view.
		int offset = vscroll.getSelection();
		
		Rectangle bClient = getClientArea();
		Rectangle bScroll = vscroll.getBounds();
		
		// Options sit right of the slider, shifted up by the offset; e.g. a client width of 400
		// and slider width of 17 leave 383. They reach down to the client's bottom edge.
		userOptions.setBounds(bScroll.width, -offset, bClient.width - bScroll.width, bClient.height + offset);
		// The slider keeps the width read above, before this call, and is stretched to the full
		// client height.
		vscroll.setBounds(0, 0, bScroll.width, bClient.height);
	}
	 protected void do_null_controlResized(ControlEvent e)
	    {
	    	setRedraw(false);
	    	UpdateLocations();
	    	setRedraw(true);
	    }

}
