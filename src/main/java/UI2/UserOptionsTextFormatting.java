/*
 * A "Text Options" group box that edits the formatting of the text item currently selected in the
 * document. It holds a font-size combo, a font button and a toolbar of check items for bold,
 * italic, underline, three alignments and justify. Every toolbar handler reads
 * Model2UI.V.CurDocItemText, returns early when no text item is current, and otherwise flags the
 * document as changed. The alignment and justify handlers first write into the item's
 * displayTextLayout. Left, center and right are kept mutually exclusive by hand, while justify
 * toggles on its own.
 */
package UI2;

import Code2.Model2UI;

import Rendering.DocItemText;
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
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class UserOptionsTextFormatting extends UserCustomRenderBase {
	private Combo combo;
	private ToolItem centerToolItem;
	private ToolItem rightToolItem;
	private ToolItem justifyToolItem;
	private ToolItem leftToolItem;
	private ToolItem underlineToolItem;
	private ToolItem italicToolItem;
	private ToolItem boldToolItem;
	private ToolBar toolBar;
	private Button fontButton;

	public UserOptionsTextFormatting(Composite parent, int style) {
		super(parent, style);

		// Forcing background inheritance lets the child widgets show over the custom-painted group
		// box.
		setBackgroundMode(SWT.INHERIT_FORCE);

		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				do_null_paintControl(e);
			}
		});
		addControlListener(new ControlAdapter() {
			@Override
			public void controlResized(ControlEvent e) {
				do_null_controlResized(e);
			}
		});

		fontButton = new Button(this, SWT.NONE);
		fontButton.setText("Change Font...");
		fontButton.setBounds(61, 31, 104, 25);
		
		toolBar = new ToolBar(this, SWT.NONE);
		toolBar.setBackgroundMode(SWT.INHERIT_FORCE);
		toolBar.setBounds(10, 57, 170, 26);
		
		// CHECK-style items keep a pressed or unpressed state, which the alignment and justify
		// handlers read or set.
		boldToolItem = new ToolItem(toolBar, SWT.CHECK);
		boldToolItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_boldToolItem_widgetSelected(e);
			}
		});
		boldToolItem.setToolTipText("Bold");
		boldToolItem.setImage(SWTResourceManager.getImage(UserOptionsTextFormatting.class, "/Images/text_bold.png"));
		
		italicToolItem = new ToolItem(toolBar, SWT.CHECK);
		italicToolItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_italicToolItem_widgetSelected(e);
			}
		});
		italicToolItem.setToolTipText("Italic");
		italicToolItem.setImage(SWTResourceManager.getImage(UserOptionsTextFormatting.class, "/Images/text_italic.png"));
		
		underlineToolItem = new ToolItem(toolBar, SWT.CHECK);
		underlineToolItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_underlineToolItem_widgetSelected(e);
			}
		});
		underlineToolItem.setToolTipText("Underline");
		underlineToolItem.setImage(SWTResourceManager.getImage(UserOptionsTextFormatting.class, "/Images/text_underline.png"));
		
		leftToolItem = new ToolItem(toolBar, SWT.CHECK);
		leftToolItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_leftToolItem_widgetSelected(e);
			}
		});
		leftToolItem.setToolTipText("Align Left");
		leftToolItem.setImage(SWTResourceManager.getImage(UserOptionsTextFormatting.class, "/Images/text_align_left.png"));
		
		centerToolItem = new ToolItem(toolBar, SWT.CHECK);
		centerToolItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_centerToolItem_widgetSelected(e);
			}
		});
		centerToolItem.setToolTipText("Align Center");
		centerToolItem.setImage(SWTResourceManager.getImage(UserOptionsTextFormatting.class, "/Images/text_align_center.png"));
		
		rightToolItem = new ToolItem(toolBar, SWT.CHECK);
		rightToolItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_rightToolItem_widgetSelected(e);
			}
		});
		rightToolItem.setToolTipText("Align Right");
		rightToolItem.setImage(SWTResourceManager.getImage(UserOptionsTextFormatting.class, "/Images/text_align_right.png"));
		
		justifyToolItem = new ToolItem(toolBar, SWT.CHECK);
		justifyToolItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_justifyToolItem_widgetSelected(e);
			}
		});
		justifyToolItem.setToolTipText("Justify");
		justifyToolItem.setImage(SWTResourceManager.getImage(UserOptionsTextFormatting.class, "/Images/text_align_justify.png"));

		// SWT.NONE makes the combo editable, so a size outside the list can be typed.
		combo = new Combo(this, SWT.NONE);
		combo.setToolTipText("Font Size");
		combo.setText("11");
		combo.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		combo.setBackgroundMode(SWT.INHERIT_DEFAULT);
		// Index 3 in the list just set is "11", matching the text set above.
		combo.setItems(new String[] {"8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "36", "48", "72"});
		// Index 3 in the list just set is "11", matching the text set above.
		combo.select(3);
		// Twenty visible rows is more than the sixteen sizes, so the whole list opens without
		// scrolling.
		combo.setVisibleItemCount(20);
		combo.setBounds(14, 32, 45, 23);

	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	protected void do_null_paintControl(PaintEvent e) {
		DoRepaint(e);
	}
	protected void do_null_controlResized(ControlEvent e) {
		DoResize();
	}

	@Override
	public void DoCustomRender(GC gc, Display d,int x,int y,int w,int h) {
		// The group box title is fixed rather than taken from a text field.
		Renderer.RenderGroupBox(gc, d, "Text Options", x, y, w, h, 20);
	}

	public void DoCustomManualRender(GC gc, Display d) {
		Rectangle bounds = getBounds();
		DoCustomRenderOffset(gc,d,bounds.x,bounds.y);
	}


	// Shows the menu below the item when its drop-down arrow is clicked
	private static void addDropDown(final ToolItem item, final Menu menu) {
		// event.detail is SWT.ARROW only when the arrow part of a DROP_DOWN item is clicked. The
		// item's bottom-left corner is converted to display coordinates because Menu.setLocation
		// expects them.
		item.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (event.detail == SWT.ARROW) {
					Rectangle rect = item.getBounds();
					Point pt = new Point (rect.x, rect.y + rect.height);
					pt =  item.getParent().toDisplay (pt);
					menu.setLocation (pt.x, pt.y);
					menu.setVisible (true);

				}
			}
		});
	}
	/**
	 * Bold, italic and underline keep their state only on the tool item. The handler checks only
	 * that a text item is current before flagging the document changed.
	 */
	protected void do_boldToolItem_widgetSelected(SelectionEvent e) {
		DocItemText dit = Model2UI.V.CurDocItemText;
		if (dit == null)
			return;

		Model2UI.V.DocChanged(true);
	}

	protected void do_italicToolItem_widgetSelected(SelectionEvent e) {
		DocItemText dit = Model2UI.V.CurDocItemText;
		if (dit == null)
			return;

		Model2UI.V.DocChanged(true);

	}
	protected void do_underlineToolItem_widgetSelected(SelectionEvent e) {
		DocItemText dit = Model2UI.V.CurDocItemText;
		if (dit == null)
			return;

		Model2UI.V.DocChanged(true);

	}
	protected void do_leftToolItem_widgetSelected(SelectionEvent e) {
		// These selection changes run before the null check, so the three alignment buttons stay
		// exclusive even when no text item is current.
		leftToolItem.setSelection(true);
		centerToolItem.setSelection(false);
		rightToolItem.setSelection(false);
		DocItemText dit = Model2UI.V.CurDocItemText;
		if (dit == null)
			return;
		// The alignment is written into the item's display layout, and DocChanged then marks the
		// document as modified.
		dit.textEditor.displayTextLayout.setAlignment(SWT.LEFT);
		Model2UI.V.DocChanged(true);
	}
	protected void do_centerToolItem_widgetSelected(SelectionEvent e) {
		leftToolItem.setSelection(false);
		centerToolItem.setSelection(true);
		rightToolItem.setSelection(false);
		DocItemText dit = Model2UI.V.CurDocItemText;
		if (dit == null)
			return;

		dit.textEditor.displayTextLayout.setAlignment(SWT.CENTER);

		Model2UI.V.DocChanged(true);
	}
	protected void do_rightToolItem_widgetSelected(SelectionEvent e) {
		leftToolItem.setSelection(false);
		centerToolItem.setSelection(false);
		rightToolItem.setSelection(true);
		DocItemText dit = Model2UI.V.CurDocItemText;
		if (dit == null)
			return;
		dit.textEditor.displayTextLayout.setAlignment(SWT.RIGHT);

		Model2UI.V.DocChanged(true);
	}
	protected void do_justifyToolItem_widgetSelected(SelectionEvent e) {
		DocItemText dit = Model2UI.V.CurDocItemText;
		if (dit == null)
			return;
		// Justify follows the item's own check state, so it is set independently of the left,
		// center and right alignment.
		dit.textEditor.displayTextLayout.setJustify(justifyToolItem.getSelection());

		Model2UI.V.DocChanged(true);
	}


}
