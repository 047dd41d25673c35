package UI2.xArchive;

import UI2.UserOptions;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Composite;

public class UserOptionsScroller2 extends Composite
{
	private UserOptions userOptions;
	/**
	 * Field initializers run after super(), so this is already a constructed Composite here.
	 */
	private ScrolledComposite scrolledComposite = new ScrolledComposite(this, SWT.V_SCROLL | SWT.BORDER);
	
	
	public UserOptionsScroller2(Composite parent, int style)
	{
		super(parent, style);
		scrolledComposite.setBounds(0, 0, 500, 375);
		// Bounds are fixed at 500 x 375; the content fills the viewport's width and scrolls once it
		// is taller than the viewport.
		scrolledComposite.setExpandVertical(true);
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setAlwaysShowScrollBars(true);
		userOptions = new UserOptions(scrolledComposite, SWT.NONE);
		scrolledComposite.setContent(userOptions);
		scrolledComposite.setMinSize(userOptions.computeSize(SWT.DEFAULT, SWT.DEFAULT));
	}

	@Override
	protected void checkSubclass()
	{
		// Disable the check that prevents subclassing of SWT components
	}
}
