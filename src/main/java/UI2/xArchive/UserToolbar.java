/*
 * Paints a header bar with a gradient and a logo. Paint and resize events are passed to the base
 * class's DoRepaint and DoResize. Action buttons sit at fixed positions on the first row, and the
 * Print button calls Model2UI.V.Print. Three toggle buttons on the second row act as a step
 * selector. Each step handler sends its step number to Model2UI.V and leaves only its own button
 * pressed and bold. A ToolBar with three radio items shows the same three steps.
 */
package UI2.xArchive;

import Code2.Model2UI;

import Rendering.Renderer;

import UI2.UserCustomRenderBase;

import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class UserToolbar extends UserCustomRenderBase
{
	private ToolItem printToolItem;
	private ToolItem customizeToolItem;
	private ToolItem wordsToolItem;
	private ToolBar toolBarSteps;
	private Canvas canvas;

	private Button step1Button;
	private Button step2Button;
	private Button step3Button;

	public UserToolbar(Composite parent, int style)
	{
		super(parent, style);

		// Children take this composite's background instead of their own defaults.
		setBackgroundMode(SWT.INHERIT_FORCE);
		
		Button newButton = new Button(this, SWT.NONE);
		// Each button is 85 wide and starts 84 to the right of the one before (260, 344, 428,
		// 512), so neighbours overlap by one pixel.
		newButton.setBounds(260, 1, 85, 40);
		newButton.setImage(SWTResourceManager.getImage(UserToolbar.class, "/Images/new_document_32.png"));
		newButton.setText("New");
		
		Button loadButton = new Button(this, SWT.NONE);
		loadButton.setBounds(344, 1, 85, 40);
		loadButton.setImage(SWTResourceManager.getImage(UserToolbar.class, "/Images/up_folder_32.png"));
		loadButton.setText("Open");
		
		
		Button saveButton = new Button(this, SWT.NONE);
		saveButton.setBounds(428, 1, 85, 40);
		saveButton.setImage(SWTResourceManager.getImage(UserToolbar.class, "/Images/save_green_32.png"));
		saveButton.setText("Save");
		
		
		Button printButton = new Button(this, SWT.NONE);
		printButton.setBounds(512, 1, 85, 40);
		printButton.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				do_printButton_widgetSelected(e);
			}
		});
		printButton.setImage(SWTResourceManager.getImage(UserToolbar.class, "/Images/print_32.png"));
		printButton.setText("Print");

		
		
		Button helpButton = new Button(this, SWT.NONE);
		// Help starts at x 787, exactly where Upgrade ends (678 + 109).
		helpButton.setBounds(787, 1, 40, 40);
		helpButton.setImage(getDisplay().getSystemImage(SWT.ICON_QUESTION));
		
		Button upgradeButton = new Button(this, SWT.NONE);
		upgradeButton.setBounds(678, 1, 109, 40);
		upgradeButton.setText("Upgrade to Deluxe");
		
		// The step toggles sit on a second row at y 42, just below the first row, which ends at 1
		// + 40 = 41. Each toggle starts one pixel before the previous one ends (260 + 103 = 363,
		// next at 362). The row ends at 597, lined up with the Print button (512 + 85).
		step1Button = new Button(this, SWT.TOGGLE);
		step1Button.setBounds(260, 42, 103, 40);
		step1Button.setImage(SWTResourceManager.getImage(UserToolbar.class, "/Images/one v2.png"));
		step1Button.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				do_step1Button_widgetSelected(e);
			}
		});

		step1Button.setText("Add Words");


		step2Button = new Button(this, SWT.TOGGLE);
		step2Button.setBounds(362, 42, 110, 40);
		
		step2Button.setImage(SWTResourceManager.getImage(UserToolbar.class, "/Images/two.png"));
		step2Button.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				do_step2Button_widgetSelected(e);
			}
		});
		step2Button.setText("Customize");

		step3Button = new Button(this, SWT.TOGGLE);
		step3Button.setBounds(471, 42, 126, 40);
		step3Button.setImage(SWTResourceManager.getImage(UserToolbar.class, "/Images/three.png"));
		step3Button.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				do_step3Button_widgetSelected(e);
			}
		});
		// In SWT button text a single & marks a mnemonic, so && shows a literal ampersand.
		step3Button.setText("Print && Publish");
		addPaintListener(new PaintListener()
		{
			public void paintControl(PaintEvent e)
			{
				do_null_paintControl(e);
			}
		});
		addControlListener(new ControlAdapter()
		{
			public void controlResized(ControlEvent e)
			{
				do_null_controlResized(e);
			}
		});
		// Step 1 starts pressed and bold, as its handler would set it, but Model2UI is not called
		// here.
		setButtonSelected(step1Button, true);
		
		toolBarSteps = new ToolBar(this, SWT.RIGHT);
		toolBarSteps.setBounds(10, 26, 464, 49);
		
		// RADIO items in one ToolBar exclude each other, so selecting one clears the others. Words
		// starts selected.
		wordsToolItem = new ToolItem(toolBarSteps, SWT.RADIO);
		wordsToolItem.setImage(SWTResourceManager.getImage(UserToolbar.class, "/Images/one v2.png"));
		wordsToolItem.setSelection(true);
		wordsToolItem.setText("Words");
		
		customizeToolItem = new ToolItem(toolBarSteps, SWT.RADIO);
		customizeToolItem.setImage(SWTResourceManager.getImage(UserToolbar.class, "/Images/two.png"));
		customizeToolItem.setText("Customize");
		
		printToolItem = new ToolItem(toolBarSteps, SWT.RADIO);
		printToolItem.setImage(SWTResourceManager.getImage(UserToolbar.class, "/Images/three.png"));
		printToolItem.setText("Print and Publish");
	}
	
	@Override
	protected void checkSubclass()
	{
		// Disable the check that prevents subclassing of SWT components
	}
	
	protected void do_null_controlResized(ControlEvent e) {
		DoResize();
	}
	protected void do_null_paintControl(PaintEvent pe) {
		DoRepaint(pe);
	}
	
	@Override
	public void DoCustomRender(GC gc, Display d, int w, int h)
	{
		int count = 10;
		
		Renderer.RenderToolbarGradient(gc, d, 0,0,w,h, count);

		// SWTResourceManager caches images by class and path, so repeated paints reuse the same
		// Image.
		Image img2 = SWTResourceManager.getImage(UserToolbar.class, "/Images/Bingo Card Logo v1 Trans.png");

		// The logo is drawn after the gradient so it sits on top, raised 2 pixels.
		gc.drawImage(img2, 0, -2);
	}
	
	
	/**
	 * Clicking a pressed SWT toggle releases it. Setting it to true again here keeps the step
	 * pressed when it is clicked twice. The model is updated first, and then the button states
	 * follow.
	 */
	protected void do_step1Button_widgetSelected(SelectionEvent e)
    {
		Model2UI.V.SetStep(1);

		setButtonSelected(step1Button, true);
		setButtonSelected(step2Button, false);
		setButtonSelected(step3Button, false);
		
    }
	
	/**
	 * Like step 1: the model goes to step 2, and only the Customize toggle stays pressed and bold.
	 */
	protected void do_step2Button_widgetSelected(SelectionEvent e)
    {
		Model2UI.V.SetStep(2);

		setButtonSelected(step1Button, false);
		setButtonSelected(step2Button, true);
		setButtonSelected(step3Button, false);
    }
		
	/**
	 * Like the other steps: the model goes to step 3, and only the Print & Publish toggle stays
	 * pressed and bold.
	 */
	protected void do_step3Button_widgetSelected(SelectionEvent e)
    {
		Model2UI.V.SetStep(3);

		setButtonSelected(step1Button, false);
		setButtonSelected(step2Button, false);
		setButtonSelected(step3Button, true);
    }

	protected void do_printButton_widgetSelected(SelectionEvent e)
    {
		Model2UI.V.Print();
    }

	/**
	 * Sets the pressed state and builds the new font from the button's current font name and
	 * height, changing only the style between bold and normal. SWTResourceManager caches fonts, so
	 * switching back and forth reuses the same two Font objects.
	 */
	protected void setButtonSelected(Button btn, boolean selected)
	{
		btn.setSelection(selected);
		
		if (selected)
		{
			Font f = btn.getFont();
			// Only the first FontData entry is read, so its name and height decide the new font.
			FontData fd = f.getFontData()[0];
			btn.setFont(SWTResourceManager.getFont(fd.getName(), fd.getHeight(), SWT.BOLD));		
		}
		else
		{
			Font f = btn.getFont();
			FontData fd = f.getFontData()[0];
			btn.setFont(SWTResourceManager.getFont(fd.getName(), fd.getHeight(), SWT.NONE));		
		}
	}
	
}
