/*
 * Composite for picking an image from a web image search: a large browser shows search results, a
 * small preview browser sits top-left, and a label shows the chosen address. Before each
 * navigation of the main browser, do_browser_changing reads the target's query string. When it has
 * an imgurl parameter, the handler shows the decoded value in the label and loads it into both
 * browsers. Popup windows get a throwaway shell that is closed asynchronously, and the Back button
 * steps the main browser back.
 */
package Tests;

import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.LocationAdapter;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.OpenWindowListener;
import org.eclipse.swt.browser.VisibilityWindowListener;
import org.eclipse.swt.browser.WindowEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class TestUserImageSearch extends Composite {

	private Button backButton;

	/**
	 * Field initialisers run after super(parent, style), so this is already a valid parent here.
	 * previewBrowser is the first child created.
	 */
	private Browser previewBrowser = new Browser(this, SWT.NONE);

	private Button useThisImageButton;

	private Label imgLabel;

	private Browser browser;

	/**
	 * Create the composite
	 * 
	 * @param parent
	 * @param style
	 */
	public TestUserImageSearch(Composite parent, int style) {
		super(parent, style);

		previewBrowser.setUrl("http://www.eclipse.org");
		previewBrowser.setBounds(0, 0, 234, 121);

		browser = new Browser(this, SWT.BORDER);
		browser.setBounds(39, 127, 946, 658);
		
		browser.addLocationListener(new LocationAdapter() {
			public void changing(LocationEvent event) {
				do_browser_changing(event);
			}
		});
				
		browser.setUrl("http://images.google.com/images?q=Baseball");
		browser.addOpenWindowListener(new OpenWindowListener() {
			public void open(WindowEvent event) {
				System.out.println("Popup");
		
				final Shell shell = new Shell(event.display, SWT.NONE);
				shell.setText("New Window");
				shell.setLayout(new FillLayout());
				Browser browser = new Browser(shell, SWT.NONE);
				event.browser = browser;
		
				// close the popup shell once the event has been handled
				event.display.asyncExec(new Runnable() {
					public void run() {
						System.out.println("Popup closing");
						shell.close();
					}
				});
			}
		});
		
		// Hide only hides the popup's shell, while show closes it outright, so a popup that tries
		// to appear is closed.
		final VisibilityWindowListener windowListener = new VisibilityWindowListener() {
			public void hide(WindowEvent event) {
				Browser browser = (Browser) event.widget;
				Shell shell = browser.getShell();
				shell.setVisible(false);
			}

			public void show(WindowEvent event) {
				Browser browser = (Browser) event.widget;
				Shell shell = browser.getShell();
				shell.close();
			}
		};
		// Only the popup browsers handed out by the open handler above get it; the main browser
		// and this window stay.
		browser.addOpenWindowListener(new OpenWindowListener() {
			public void open(WindowEvent event) {
				if (event.browser != null)
					event.browser.addVisibilityWindowListener(windowListener);
			}
		});

		imgLabel = new Label(this, SWT.NONE);
		imgLabel.setText("[Img]");
		imgLabel.setBounds(265, 31, 428, 25);

		useThisImageButton = new Button(this, SWT.NONE);
		useThisImageButton.setText("Use this image");
		useThisImageButton.setBounds(265, 0, 137, 25);

		backButton = new Button(this, SWT.NONE);
		backButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				do_backButton_widgetSelected(e);
			}
		});
		backButton.setText("Back");
		backButton.setBounds(265, 96, 48, 25);
	}

	/**
	 * Disables the check that prevents subclassing SWT widgets.
	 */
	protected void checkSubclass() {
	}

	protected void do_browser_changing(LocationEvent event) {
		System.out.println("Loc: " + event.location);
		
		// A null location has nothing to parse; returning leaves the navigation to proceed
		// unchanged.
		if (event.location == null) return;
		
		try {
			URL aURL = new URL(event.location);
			
			String query = aURL.getQuery();
			if (query == null) return;
			
			String[] params = query.split("&");

			Map<String, String> map = new HashMap<String, String>();
			for (String param : params) {
				// Only the first two parts count: "a=b=c" stores b under a, a parameter without
				// "=" is skipped, and a repeated name keeps its last value.
				String[] pair = param.split("=");
				if (pair.length >= 2) {
					// Lowercased so the lookup for imgurl matches the name in any letter case.
					String name = pair[0].toLowerCase();
					String value = pair[1];
				
					map.put(name, value);
				}
			}
			
			String imgUrl = map.get("imgurl");
			if (imgUrl != null){
				// For example "x%2Fy" decodes to "x/y".
				imgUrl = URLDecoder.decode(imgUrl);
				System.out.println("Img: " + imgUrl);
				imgLabel.setText(imgUrl);

				
				previewBrowser.setUrl(imgUrl);
				// Pointing the main browser at the image fires this handler again. That pass
				// changes nothing unless the image address carries its own imgurl parameter.
				browser.setUrl(imgUrl);
			}
		} catch (Exception ex) {
			System.out.println(ex.toString());
		}		
	}
	
	protected void do_backButton_widgetSelected(SelectionEvent e) {
		browser.back();
	}
}
