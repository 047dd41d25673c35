/*
 * Two-column welcome panel: a left panel fixed at 321 pixels wide, and a right panel that takes
 * the rest of the width. Both fill the full height.
 */
package UI2.Dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class UserWelcome extends Composite {
	public UserWelcome(Composite parent, int style) 
	{
		super(parent, style);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		setLayout(gridLayout);

		// left
		left = new UserWelcomeLeft(this, SWT.NONE);
		// Does not grab extra horizontal space, so resizing changes only the right panel.
		GridData gd_left = new GridData(SWT.FILL, SWT.FILL, false, true);
		gd_left.widthHint = 321;
		gd_left.minimumWidth = 321;
		left.setLayoutData(gd_left);
		// right
		right = new UserWelcomeRight(this, SWT.NONE);
		// Grabs extra space in both directions, taking whatever width the left panel leaves.
		right.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

	}

	@Override
	protected void checkSubclass()
	{
	}

	private UserWelcomeLeft left;
	private UserWelcomeRight right;

}
