/*
 * Builds and runs the program's main SWT window: a menu bar, a toolbar across the top, a step
 * slider in the middle and a back/next bar pinned to the bottom, all arranged with a FormLayout.
 * open drives the whole run. It starts Config2.V, builds the widgets in createContents, registers
 * this window and its shell with Model2UI.V, and starts Model2.V and Model2UI.V. It then loops on
 * SWT events until the shell is disposed and finally shuts Config2.V down. Most menu handlers
 * forward straight to Model2UI.V or Model2.V, so document state lives in those shared singletons
 * rather than in the window.
 */
package UI2.Bingo;

import Code2.Config2;
import Code2.Iconizer;
import Code2.Model2;
import Code2.Model2UI;

import UI2.Dialogs.DialogTesting;
import UI2.UserBackNext;
import UI2.UserStepsSlider;
import UI2.UserToolbar2;

import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

public class Bingo_MainWindow {

	private void Testing() {

	}
	private void Testing2(){
		Model2UI.V.SetStep(2);
		Model2UI.V.userStepOptions.userDocument.Test_SetTab(2);
	}

	/**
	 * Launch the application.
	 * 
	 * @wbp.parser.entryPoint
	 */
	public static void main(String[] args) {
		// Any exception thrown while the window is built or while its event loop runs lands here
		// and is only printed, after which main returns.
		try {
			Bingo_MainWindow window = new Bingo_MainWindow();
			window.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Open the window.
	 */
	public void open() {
		// Config2.V.Startup runs before any widget exists and is paired with Config2.V.Shutdown
		// after the event loop, so configuration brackets the window's lifetime.
		Config2.V.Startup();

		Display display = Display.getDefault();
		// createContents assigns shell and every menu field, so it must run before miTesting is
		// touched and before shell is handed to Model2UI.V below.
		createContents();
		miTesting.setText("");

		// Both references are stored on the shared Model2UI.V before either model Startup runs, so
		// code reached through those calls can already find the window and its shell.
		Model2UI.V.Bingo_MainWindow=this;
		Model2UI.V.MainShell=shell;
		
		Model2UI.V.IsDesignMode=false;
		Model2.V.Startup(3);
		Model2UI.V.Startup();

		//repeating 500ms timer that lets the model update the cursor
		display.timerExec(500,new Runnable(){
				public void run(){
					Model2UI.V.OnCursorTimerElapsed();
					display.timerExec(500, this);
				}
			});	 
		
		// Placed before shell.open so the shell is positioned before it is first shown.
		Iconizer.CenterShellOnScreen(shell);
		shell.open();
		shell.layout();

		Testing();
		// Makes the current document the visible one, then raises the visible-document, options
		// and document-changed notices in that order; DocChanged gets false here, whereas the
		// cards-per-page handlers pass true after a user edit.
		Model2.V.VisibleDoc = Model2.V.CurrentDoc;
		Model2UI.V.OnVisibleDocumentChanged();
		Model2UI.V.PuzzleOptionsChanged();
		Model2UI.V.DocChanged(false);
		
		// Startup passes false, while the Help > Welcome item passes true.
		Model2UI.V.ShowDialogWelcome(false);
		Testing2();
		
		// readAndDispatch handles one pending event and returns false once the queue is empty, and
		// sleep then blocks until the next event arrives. The loop ends only when the shell is
		// disposed, which a close vetoed in do_shell_shellClosed does not do.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}

		// Runs only after the loop has ended, so SWTResourceManager releases its cached images,
		// fonts and colours once no widget can still be drawing with them.
		Config2.V.Shutdown();
		SWTResourceManager.dispose();

	}

	/**
	 * Create contents of the application window.
	 */
	protected void createContents() {
		// DOUBLE_BUFFERED reduces flicker on repaint and SHELL_TRIM gives the usual title bar,
		// border and resize controls; INHERIT_DEFAULT below makes children draw with the shell's
		// background unless they set their own.
		shell = new Shell(SWT.DOUBLE_BUFFERED | SWT.SHELL_TRIM);
		shell.addShellListener(new ShellAdapter() {
			@Override
			public void shellClosed(ShellEvent e) {
				do_shell_shellClosed(e);
			}
		});
		shell.setLayout(new FormLayout());
		shell.setBackgroundMode(SWT.INHERIT_DEFAULT);
		shell.setSize(843, 689);
		shell.setText("");
		shell.addControlListener(new ControlAdapter() {
			@Override
			public void controlResized(ControlEvent e) {
				do_shell_controlResized(e);
			}
		});
		
		// Vertical layout: the toolbar spans y 0 to 43 because its bottom sits one pixel above the
		// slider's top at 44. The slider runs from 44 down to one pixel above userBackNext, and
		// userBackNext hugs the bottom edge at its preferred height. All three stretch edge to
		// edge horizontally.
		userStepsSlider = new UserStepsSlider(shell, SWT.NONE);
		FormData fd_userStepsSlider = new FormData();
		fd_userStepsSlider.top = new FormAttachment(0, 44);
		fd_userStepsSlider.left = new FormAttachment(0, 0);
		fd_userStepsSlider.right = new FormAttachment(100, 0);
		userStepsSlider.setLayoutData(fd_userStepsSlider);

		menuBar = new Menu(shell, SWT.BAR);
		shell.setMenuBar(menuBar);

		fileMenuItem = new MenuItem(menuBar, SWT.CASCADE);
		fileMenuItem.setText("File");

		fileMenu = new Menu(fileMenuItem);
		fileMenuItem.setMenu(fileMenu);

		miNew = new MenuItem(fileMenu, SWT.NONE);
		miNew.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_miNew_widgetSelected(e);
			}
		});
		// MOD1 maps to Ctrl on Windows and Linux and to Command on macOS; the tab-separated Ctrl+N
		// in the label is display text only, and setAccelerator is what binds the key.
		miNew.setAccelerator(SWT.MOD1 | 'N');
		miNew.setText("New\tCtrl+N");

		miOpen = new MenuItem(fileMenu, SWT.NONE);
		miOpen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_miOpen_widgetSelected(e);
			}
		});
		miOpen.setAccelerator(SWT.MOD1 | 'O');
		miOpen.setText("Open...\tCtrl+O");

		separatorAfterOpen = new MenuItem(fileMenu, SWT.SEPARATOR);

		miSave = new MenuItem(fileMenu, SWT.NONE);
		miSave.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_miSave_widgetSelected(e);
			}
		});
		miSave.setAccelerator(SWT.MOD1 | 'S');
		miSave.setText("Save\tCtrl+S");

		miSaveAs = new MenuItem(fileMenu, SWT.NONE);
		miSaveAs.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_miSaveAs_widgetSelected(e);
			}
		});
		miSaveAs.setText("Save As...");

		separatorBeforePrint = new MenuItem(fileMenu, SWT.SEPARATOR);

		printMenuItem = new MenuItem(fileMenu, SWT.NONE);
		printMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_printMenuItem_widgetSelected(e);
			}
		});
		// Uses SWT.CTRL rather than MOD1, so this binding is the Control key on every platform,
		// macOS included.
		printMenuItem.setAccelerator(SWT.CTRL | 'P');
		printMenuItem.setText("Print...\tCtrl+P");

		separatorBeforeImport = new MenuItem(fileMenu, SWT.SEPARATOR);

		importWordListMenuItem = new MenuItem(fileMenu, SWT.NONE);
		importWordListMenuItem.setEnabled(false);
		importWordListMenuItem.setText("Import Word List...");

		exportWordListMenuItem = new MenuItem(fileMenu, SWT.NONE);
		exportWordListMenuItem.setEnabled(false);
		exportWordListMenuItem.setText("Export Word List...");

		exportPublishMenuItem = new MenuItem(fileMenu, SWT.CASCADE);
		exportPublishMenuItem.setEnabled(false);
		exportPublishMenuItem.setText("Export / Publish");

		exportPublishMenu = new Menu(exportPublishMenuItem);
		exportPublishMenuItem.setMenu(exportPublishMenu);

		saveAsImageMenuItem = new MenuItem(exportPublishMenu, SWT.NONE);
		saveAsImageMenuItem
				.setText("Save as Image (BMP, JPEG, PNG, TIFF)...");

		savePdfMenuItem = new MenuItem(exportPublishMenu, SWT.NONE);
		savePdfMenuItem.setText("Save as PDF Document...");

		saveWordMenuItem = new MenuItem(exportPublishMenu, SWT.NONE);
		saveWordMenuItem.setText("Save as Word (2003+) Document...");

		advancedMenuItem = new MenuItem(fileMenu, SWT.CASCADE);
		advancedMenuItem.setText("Advanced");

		advancedMenu = new Menu(advancedMenuItem);
		advancedMenuItem.setMenu(advancedMenu);

		bulkEditMenuItem = new MenuItem(advancedMenu, SWT.NONE);
		bulkEditMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The bulk-edit item is wired to do_newItemMenuItem_widgetSelected, which calls
				// Model2.V.Utility_ConvertCommaSeparatedBulkList directly rather than going
				// through Model2UI.V.
				do_newItemMenuItem_widgetSelected(e);
			}
		});
		bulkEditMenuItem.setText("Bulk Edit: Convert Comma-Separated List");

		separatorBeforeExit = new MenuItem(fileMenu, SWT.SEPARATOR);

		miExit = new MenuItem(fileMenu, SWT.NONE);
		miExit.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_miExit_widgetSelected(e);
			}
		});
		miExit.setAccelerator(SWT.MOD1 | 'Q');
		miExit.setText("Exit\tCtrl+Q");

		bingoCardsMenuItem = new MenuItem(menuBar, SWT.CASCADE);
		bingoCardsMenuItem.setText("Bingo Cards");

		bingoCardsMenu = new Menu(bingoCardsMenuItem);
		bingoCardsMenuItem.setMenu(bingoCardsMenu);

		miStep1 = new MenuItem(bingoCardsMenu, SWT.NONE);
		miStep1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_miStep1_widgetSelected(e);
			}
		});
		miStep1.setAccelerator(SWT.MOD1 | '1');
		miStep1.setText("Step 1: Create Word List\tCtrl+1");

		miStep2 = new MenuItem(bingoCardsMenu, SWT.NONE);
		miStep2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_miStep2_widgetSelected(e);
			}
		});
		miStep2.setAccelerator(SWT.MOD1 | '2');
		miStep2.setText("Step 2: Customize\tCtrl+2");

		miStep3 = new MenuItem(bingoCardsMenu, SWT.NONE);
		miStep3.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_miStep3_widgetSelected(e);
			}
		});
		miStep3.setAccelerator(SWT.MOD1 | '3');
		// A doubled ampersand shows one literal '&' in SWT menu text; a single one would instead
		// mark the next letter as a mnemonic.
		miStep3.setText("Step 3: Print && Publish\tCtrl+3");

		bingoSeparator = new MenuItem(bingoCardsMenu, SWT.SEPARATOR);

		regenerateMenuItem = new MenuItem(bingoCardsMenu, SWT.NONE);
		regenerateMenuItem.setText("Regenerate Bingo Card");

		helpMenuItem = new MenuItem(menuBar, SWT.CASCADE);
		helpMenuItem.setText("Help");

		helpMenu = new Menu(helpMenuItem);
		helpMenuItem.setMenu(helpMenu);
		
		miWelcome = new MenuItem(helpMenu, SWT.NONE);
		miWelcome.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_miWelcome_widgetSelected(e);
			}
		});
		miWelcome.setText("Welcome");		
		
		helpSeparatorAfterWelcome = new MenuItem(helpMenu, SWT.SEPARATOR);

		miQuickStartTutorial = new MenuItem(helpMenu, SWT.NONE);
		miQuickStartTutorial.setText("Quick Start Tutorial");

		miHelp = new MenuItem(helpMenu, SWT.NONE);
		miHelp.setText("Read Help / Documentation");

		miWebsite = new MenuItem(helpMenu, SWT.NONE);
		miWebsite.setText("Visit Website...");

		miCheckForUpdates = new MenuItem(helpMenu, SWT.NONE);
		miCheckForUpdates.setText("Check for Updates");

		helpSeparatorBeforeRegister = new MenuItem(helpMenu, SWT.SEPARATOR);

		miRegister = new MenuItem(helpMenu, SWT.NONE);
		miRegister.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_miRegister_widgetSelected(e);
			}
		});
		miRegister.setAccelerator(SWT.MOD1 | 'R');
		miRegister.setText("Register...\tCtrl+R");

		helpSeparatorBeforeAbout = new MenuItem(helpMenu, SWT.SEPARATOR);

		miAbout = new MenuItem(helpMenu, SWT.NONE);
		miAbout.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_miAbout_widgetSelected(e);
			}
		});
		miAbout.setAccelerator(SWT.MOD1 | 'Y');
		miAbout.setText("About...\tCtrl+Y");

		topSeparator1 = new MenuItem(menuBar, SWT.SEPARATOR);

		topSeparator2 = new MenuItem(menuBar, SWT.SEPARATOR);

		miPurchase = new MenuItem(menuBar, SWT.NONE);
		miPurchase.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_miPurchase_widgetSelected(e);
			}
		});
		miPurchase.setText("Purchase the full version");

		miAlreadyPurchased = new MenuItem(menuBar, SWT.NONE);
		miAlreadyPurchased.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_miAlreadyPurchased_widgetSelected(e);
			}
		});
		miAlreadyPurchased.setText("Already purchased?");

		topSeparator3 = new MenuItem(menuBar, SWT.SEPARATOR);

		miTesting = new MenuItem(menuBar, SWT.NONE);
		miTesting.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				do_miTesting_widgetSelected(e);
			}
		});
		miTesting.setAccelerator(SWT.MOD1 | 'T');
		miTesting.setText("Testing");

		userToolbar2 = new UserToolbar2(shell, SWT.NONE);
		final FormData fd_userToolbar2 = new FormData();
		fd_userToolbar2.top = new FormAttachment(0, 0);
		fd_userToolbar2.right = new FormAttachment(100, 0);
		fd_userToolbar2.bottom = new FormAttachment(userStepsSlider, -1, SWT.TOP);
		fd_userToolbar2.left = new FormAttachment(0, 0);
		userToolbar2.setLayoutData(fd_userToolbar2);

		userBackNext = new UserBackNext(shell, SWT.NONE);
		// Set here rather than with the slider's other attachments because userBackNext must exist
		// first. FormLayout reads FormData at layout time, so changing it after setLayoutData
		// still takes effect. With SWT.DEFAULT alignment, a bottom attachment binds to the other
		// control's top edge, so the slider ends one pixel above userBackNext.
		fd_userStepsSlider.bottom = new FormAttachment(userBackNext, -1, SWT.DEFAULT);
		final FormData fd_userBackNext = new FormData();
		fd_userBackNext.right = new FormAttachment(100, 0);
		fd_userBackNext.bottom = new FormAttachment(100, 0);
		fd_userBackNext.left = new FormAttachment(0, 0);
		userBackNext.setLayoutData(fd_userBackNext);		
		
		Iconizer.SetIcon(shell);

	}

	protected void do_shell_controlResized(ControlEvent e) {
	}

	protected void do_miExit_widgetSelected(SelectionEvent e) {
		// close raises shellClosed, so Exit goes through the same save prompt as the window's
		// close box.
		shell.close();
	}

	protected void do_miNew_widgetSelected(SelectionEvent e) {
		Model2UI.V.New(false);
	}

	protected void do_miOpen_widgetSelected(SelectionEvent e) {
		Model2UI.V.Load();
	}

	protected void do_miSave_widgetSelected(SelectionEvent e) {
		Model2UI.V.Save();
	}

	protected void do_miSaveAs_widgetSelected(SelectionEvent e) {
		Model2UI.V.SaveAs();
	}

	protected void do_printMenuItem_widgetSelected(SelectionEvent e) {
		Model2UI.V.Print();
	}

	/**
	 * When Ask2Save returns false, doit is set to false, which cancels the close and keeps the
	 * shell and the event loop in open running. When it returns true, the shell closes and
	 * disposes, ending that loop.
	 */
	protected void do_shell_shellClosed(ShellEvent e) {
		if (! Model2UI.V.Ask2Save()){e.doit=false;}
	}

	protected void do_miAbout_widgetSelected(SelectionEvent e) {
		Model2UI.V.ShowDialogAbout();
	}

	protected void do_miRegister_widgetSelected(SelectionEvent e) {
		Model2UI.V.ShowDialogRegister();
	}

	/**
	 * Purchase, Already purchased and Register all open the same registration dialog.
	 */
	protected void do_miPurchase_widgetSelected(SelectionEvent e) {
		Model2UI.V.ShowDialogRegister();
	}

	protected void do_miAlreadyPurchased_widgetSelected(SelectionEvent e) {
		Model2UI.V.ShowDialogRegister();
	}

	/**
	 * These menu entries and the Ctrl+1 to Ctrl+3 accelerators hand the step number straight to
	 * Model2UI.V.SetStep; the window itself tracks no current step.
	 */
	protected void do_miStep1_widgetSelected(SelectionEvent e) {
		Model2UI.V.SetStep(1);
	}

	protected void do_miStep2_widgetSelected(SelectionEvent e) {
		Model2UI.V.SetStep(2);
	}

	protected void do_miStep3_widgetSelected(SelectionEvent e) {
		Model2UI.V.SetStep(3);
	}

	protected void do_miWelcome_widgetSelected(SelectionEvent e) {		
		Model2UI.V.ShowDialogWelcome(true);
	}

	/**
	 * When registered, both menu-bar items lose their text and are disabled; otherwise their
	 * labels are restored and they are enabled again. The items stay in the bar either way.
	 * Outside code can reach this method through the window reference that open stores on
	 * Model2UI.V.
	 */
	public void OnIsRegisteredChanged(boolean isRegistered){
		if (isRegistered){			
			miAlreadyPurchased.setText("");
			miPurchase.setText("");
		}else{
			miAlreadyPurchased.setText("Already purchased?");
			miPurchase.setText("Purchase the full version");
		}
		miAlreadyPurchased.setEnabled (! isRegistered);
		miPurchase.setEnabled (! isRegistered);
		
	}
	
	
	protected void do_newItemMenuItem_widgetSelected(SelectionEvent e) {
		Model2.V.Utility_ConvertCommaSeparatedBulkList();
	}
	
	protected void do_miTesting_widgetSelected(SelectionEvent e) {
		DialogTesting d =new DialogTesting(shell,SWT.APPLICATION_MODAL);
		d.open();
	}
	private MenuItem miTesting;
	private MenuItem printMenuItem;
	private MenuItem bulkEditMenuItem;
	private Menu advancedMenu;
	private MenuItem advancedMenuItem;
	private MenuItem miAlreadyPurchased;
	private MenuItem topSeparator1;
	private MenuItem topSeparator2;
	private MenuItem topSeparator3;
	private MenuItem miPurchase;
	private MenuItem helpSeparatorAfterWelcome;
	private MenuItem miWelcome;
	private UserBackNext userBackNext;
	private UserToolbar2 userToolbar2;
	private MenuItem separatorBeforePrint;
	private MenuItem saveWordMenuItem;
	private MenuItem savePdfMenuItem;
	private MenuItem saveAsImageMenuItem;
	private MenuItem separatorBeforeImport;
	private MenuItem importWordListMenuItem;
	private MenuItem exportWordListMenuItem;
	private MenuItem miExit;
	private MenuItem separatorBeforeExit;
	private MenuItem separatorAfterOpen;
	private MenuItem miOpen;
	private MenuItem miNew;
	private Menu exportPublishMenu;
	private MenuItem exportPublishMenuItem;
	private MenuItem miSaveAs;
	private MenuItem miSave;
	private MenuItem miCheckForUpdates;
	private MenuItem helpSeparatorBeforeRegister;
	private MenuItem helpSeparatorBeforeAbout;
	private MenuItem miQuickStartTutorial;
	private MenuItem miHelp;
	private MenuItem miWebsite;
	private MenuItem miAbout;
	private MenuItem miRegister;
	private MenuItem regenerateMenuItem;
	private MenuItem bingoSeparator;
	private Menu helpMenu;
	private MenuItem helpMenuItem;
	private MenuItem miStep3;
	private MenuItem miStep2;
	private MenuItem miStep1;
	private Menu bingoCardsMenu;
	private MenuItem bingoCardsMenuItem;
	private Menu fileMenu;
	private MenuItem fileMenuItem;
	private Menu menuBar;
	private UserStepsSlider userStepsSlider;
	/**
	 * Assigned in createContents; open and the close, exit and testing handlers all use it, so
	 * createContents must run before any of them.
	 */
	protected Shell shell;

}
