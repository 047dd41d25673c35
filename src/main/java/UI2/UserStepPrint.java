/*
 * Lays out the print step with a FormLayout. The options panel is pinned to the top-left corner at
 * a fixed 233x250 pixels. The preview runs from x=235 to the right edge over the full height. The
 * remaining methods forward to whichever panel needs the notification.
 */
package UI2;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;

public class UserStepPrint extends Composite {
	private UserPrintPreview userPrintPreview;
	private UserPrintOptions userPrintOptions;

	public UserStepPrint(Composite parent, int style) {
		super(parent, style);
		setLayout(new FormLayout());
		
		userPrintOptions = new UserPrintOptions(this, SWT.NONE);
		FormData fd_userPrintOptions = new FormData();
		// FormAttachment(0, 250) means 0% of the parent plus 250 px, so the options panel's edges
		// stay fixed whatever the window size.
		fd_userPrintOptions.bottom = new FormAttachment(0, 250);
		fd_userPrintOptions.top = new FormAttachment(0);
		fd_userPrintOptions.right = new FormAttachment(0, 233);
		fd_userPrintOptions.left = new FormAttachment(0);
		userPrintOptions.setLayoutData(fd_userPrintOptions);
		
		userPrintPreview = new UserPrintPreview(this, SWT.NONE);
		FormData fd_userPrintPreview = new FormData();
		fd_userPrintPreview.bottom = new FormAttachment(100);
		fd_userPrintPreview.top = new FormAttachment(0);
		// The 235 px left edge leaves a 2 px gap after the options panel's 233 px right edge.
		fd_userPrintPreview.left = new FormAttachment(0, 235);
		// FormAttachment(100, 0) ties the edge to 100% of the parent, so the preview grows and
		// shrinks with the window.
		fd_userPrintPreview.right = new FormAttachment(100, 0);
		userPrintPreview.setLayoutData(fd_userPrintPreview);

	}

	@Override
	 protected void checkSubclass() {
	  // Disable the check that prevents subclassing of SWT components
	 }

	public void RedrawAll() {
		userPrintPreview.RedrawAll();
	}

	public void PuzzleOptionsChanged() {
		userPrintOptions.PuzzleOptionsChanged();
	}

	public void OnVisibleDocumentChanged() {
		userPrintPreview.OnVisibleDocumentChanged();
	}
}
