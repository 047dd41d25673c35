/*
 * Lays out the step-two page on a two-column grid with no margins. The left column holds a header
 * 28 px tall above an options column 280 px wide. The document preview fills the right column
 * across both rows and takes all spare space. The public methods only forward each notification to
 * the child that needs it.
 */
package UI2;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class UserStepOptions extends Composite {
	private UserBingoOptionsHeader userBingoOptionsHeader;
	public UserDocument2 userDocument;
	private UserOptions userOptions;
	public UserStepOptions(Composite parent, int style) {
		super(parent, style);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.marginTop = 0;
		gridLayout.marginBottom = 0;
		// Zero margins and vertical spacing let the header sit directly on the options column and
		// the children touch the page edges.
		gridLayout.verticalSpacing = 0;
		setLayout(gridLayout);		
		userBingoOptionsHeader = new UserBingoOptionsHeader(this, SWT.NONE);
		GridData gd_userBingoOptionsHeader = new GridData(SWT.FILL, SWT.FILL, false, false);
		gd_userBingoOptionsHeader.heightHint = 28;
		userBingoOptionsHeader.setLayoutData(gd_userBingoOptionsHeader);

		userDocument = new UserDocument2(this, SWT.NONE);
		// The vertical span of 2 lets the document cover both the header row and the options row.
		// Because it grabs space in both directions, it receives all extra width and height.
		userDocument.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 2));
		
		userOptions = new UserOptions(this, SWT.NONE);
		// Only vertical space is grabbed, so the options column stays at the 280 px hint while
		// growing in height.
		GridData gd_userOptions_1 = new GridData(SWT.FILL, SWT.FILL, false, true);
		gd_userOptions_1.widthHint = 280;
		userOptions.setLayoutData(gd_userOptions_1);

		
	}

	@Override
	 protected void checkSubclass() {
	  // Disable the check that prevents subclassing of SWT components
	 }

	
	public void RedrawAll() {
		userDocument.RedrawAll();
	}

	public void Sync() {
		userOptions.Sync();
	}

	public void PuzzleOptionsChanged() {
		userOptions.PuzzleOptionsChanged();
	}

	/**
	 * Both children are told, so the options and the displayed document change to the new document
	 * together.
	 */
	public void OnVisibleDocumentChanged() {
		userOptions.OnVisibleDocumentChanged();
		userDocument.OnVisibleDocumentChanged();
	}

	
}
