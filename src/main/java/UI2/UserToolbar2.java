/*
 * Builds the top toolbar from three SWT tool bars: file actions (New, Open, Save), radio buttons
 * for the three steps, and a help button. Button clicks call Model2UI.V, and the toolbar registers
 * itself there as userToolbar. OnStepChangedTo keeps the radio buttons in line with a step set
 * from elsewhere. On resize the bars are placed by hand rather than by a layout, and the
 * background is painted through the inherited custom-render hooks.
 */
package UI2;

import Code2.Model2UI;

import Rendering.Renderer;

import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class UserToolbar2 extends UserCustomRenderBase {
	private ToolBar toolBarHelp;
	private ToolItem btnPrintAndPublish;
	private ToolItem btnCustomize;
	private ToolItem btnWords;
	private ToolBar toolBarSteps;
	private ToolItem btnHelp;
	private ToolItem btnSave;
	private ToolItem btnOpen;
	private ToolItem btnNew;
	private ToolBar toolBarMenu;

	
	public UserToolbar2(Composite parent, int style) {
		super(parent, style);
		
		// Registers this instance in the shared Model2UI.V object before any child widget is
		// created.
		Model2UI.V.userToolbar = this;
		
		this.addControlListener(new ControlAdapter() {
			@Override
			public void controlResized(ControlEvent e) {
				do_null_controlResized(e);
			}
		});
		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				do_null_paintControl(e);
			}
		});

		
		// These bounds are overridden whenever do_null_controlResized runs.
		toolBarMenu = new ToolBar(this, SWT.RIGHT);
		toolBarMenu.setBounds(0, 0, 283, 38);

		btnNew = new ToolItem(toolBarMenu, SWT.PUSH);
		btnNew.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_btnNew_widgetSelected(e);
			}
		});
		btnNew.setImage(SWTResourceManager.getImage(UserToolbar2.class, "/Images/new_document_32.png"));
		btnNew.setWidth(100);
		btnNew.setText("New");
		
		btnOpen = new ToolItem(toolBarMenu, SWT.PUSH);
		btnOpen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_btnOpen_widgetSelected(e);
			}
		});
		btnOpen.setImage(SWTResourceManager.getImage(UserToolbar2.class, "/Images/up_folder_32.png"));
		btnOpen.setWidth(60);
		btnOpen.setText("Open");
		
		btnSave = new ToolItem(toolBarMenu, SWT.PUSH);
		btnSave.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_btnSave_widgetSelected(e);
			}
		});
		btnSave.setImage(SWTResourceManager.getImage(UserToolbar2.class, "/Images/save_green_32.png"));
		btnSave.setText("Save");

		
		toolBarSteps = new ToolBar(this, SWT.RIGHT);
		toolBarSteps.setBounds(311, 0, 290, 38);

		// SWT.RADIO items in one tool bar act as a group, so selecting one clears the others;
		// Words starts selected.
		btnWords = new ToolItem(toolBarSteps, SWT.RADIO);
		btnWords.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_btnWords_widgetSelected(e);
			}
		});
		btnWords.setImage(SWTResourceManager.getImage(UserToolbar2.class, "/Images/one v2.png"));
		btnWords.setSelection(true);
		btnWords.setText("Words");
		
		btnCustomize = new ToolItem(toolBarSteps, SWT.RADIO);
		btnCustomize.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_btnCustomize_widgetSelected(e);
			}
		});
		btnCustomize.setImage(SWTResourceManager.getImage(UserToolbar2.class, "/Images/two.png"));
		btnCustomize.setText("Customize");
		
		btnPrintAndPublish = new ToolItem(toolBarSteps, SWT.RADIO);
		btnPrintAndPublish.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_btnPrintAndPublish_widgetSelected(e);
			}
		});
		btnPrintAndPublish.setImage(SWTResourceManager.getImage(UserToolbar2.class, "/Images/three.png"));
		// In SWT a single & marks a mnemonic, so && shows one literal ampersand.
		btnPrintAndPublish.setText("Print && Publish");
		
		toolBarHelp = new ToolBar(this, SWT.RIGHT);
		toolBarHelp.setBounds(601, 0, 155, 72);

		btnHelp = new ToolItem(toolBarHelp, SWT.PUSH);
		btnHelp.setWidth(50);
		btnHelp.setImage(SWTResourceManager.getImage(UserToolbar2.class, "/Images/save_green_32.png"));
	
		btnHelp.setImage(getDisplay().getSystemImage(SWT.ICON_QUESTION));
	

	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
	protected void do_null_paintControl(PaintEvent e) {
		DoRepaint(e);
	}
	/**
	 * The menu bar goes at (4,2). The steps bar goes 20 px after the menu bar's width, as wide as
	 * its items, and the help bar is right-aligned but never overlaps the steps bar. Example: with
	 * a menu bar of 283 and steps items of 290, the steps bar spans 307..597. At width 800 with a
	 * 50 px help button, help goes at 746.
	 */
	protected void do_null_controlResized(ControlEvent e) {
		Rectangle b = getBounds();
		int x = 4;
		int y = 2;
		Rectangle b1 = toolBarMenu.getBounds();
		toolBarHelp.getBounds();

		toolBarMenu.setBounds(x, y, b1.width, b1.height);
		
		
		// The width comes from the bar's preferred size, so it fits all three items; the height
		// matches the menu bar.
		toolBarSteps.setBounds(b1.width + 20 + x, y, toolBarSteps.computeSize(SWT.DEFAULT, SWT.DEFAULT).x, b1.height);

		// Right-aligned x for the help bar: the control width minus the help button width minus
		// the 4 px margin.
		int helpw = b.width - btnHelp.getWidth() - x;
		Rectangle b22 = toolBarSteps.getBounds();
		if (helpw < b22.x + b22.width)
		{
			helpw = b22.x + b22.width;
		}
		
		toolBarHelp.setBounds(helpw, y, b1.width, b1.height);
		
		DoResize();
	}

	@Override
	public void DoCustomRender(GC gc, Display d, int w, int h) {
		// Fills the whole w by h area with the toolbar gradient, as this class's override of the
		// base render hook.
		Renderer.RenderToolbarGradient(gc, d, 0, 0, w, h, 20);
	}
	protected void do_btnWords_widgetSelected(SelectionEvent e) {
		disableOnStepChangedTo = true; // ignore OnStepChangedTo while setting the step here
		// The flag is cleared right after the call, so later step changes from elsewhere update
		// the buttons again.
		Model2UI.V.SetStep(1);
		disableOnStepChangedTo = false;
	}
	protected void do_btnCustomize_widgetSelected(SelectionEvent e) {
		disableOnStepChangedTo = true; // ignore OnStepChangedTo while setting the step here
		Model2UI.V.SetStep(2);
		disableOnStepChangedTo = false;
	}
	protected void do_btnPrintAndPublish_widgetSelected(SelectionEvent e) {
		disableOnStepChangedTo = true; // ignore OnStepChangedTo while setting the step here
		Model2UI.V.SetStep(3);
		disableOnStepChangedTo = false;
	}
	protected void do_btnNew_widgetSelected(SelectionEvent e) {
		Model2UI.V.New(false);
	}
	protected void do_btnSave_widgetSelected(SelectionEvent e) {
		Model2UI.V.Save();
	}
	protected void do_btnOpen_widgetSelected(SelectionEvent e) {
		Model2UI.V.Load();
	}
	
	/**
	 * True only while one of the step buttons here is running its SetStep call.
	 */
	boolean disableOnStepChangedTo = false;
	/**
	 * Selects exactly the button for the given step; a step outside 1 to 3 leaves all three
	 * cleared. For example, step 2 selects Customize and clears Words and Print && Publish.
	 */
	public void OnStepChangedTo(int step) {
		if (disableOnStepChangedTo) return;
		btnWords.setSelection(step == 1);
		btnCustomize.setSelection(step == 2);
		btnPrintAndPublish.setSelection(step == 3);
	}
}
