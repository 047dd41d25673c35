/*
 * Hosts two page previews, puzzle and solution, each in a scroll pane whose scroll bars always
 * show, under a pair of tabs. Both renderers are stored on the model so other code can reach them.
 * The solution tab starts selected for word searches. OnResize gives both renderers the puzzle
 * renderer's page-count-based size, stretches the tabs over the whole panel, and then restores the
 * puzzle pane's scroll position.
 */
package UI;

import Code.Model;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;

public class UserDocument extends PanelBase {

	private static final long serialVersionUID = -6448525227338196681L;

	UserDocumentRenderer uDoc;
	JScrollPane sDoc;
	
	UserDocumentRenderer uDocSolution;
	JScrollPane sDocSolution;
	
	JTabbedPane tabbedPane;
	
	
	
	
	public UserDocument() {
		setDrawGradientBackground(false);
		setCornerRadius(12);
		setLayout(null);

		
		
		uDoc = new UserDocumentRenderer(false);
		sDoc = new JScrollPane(uDoc);
		sDoc.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		sDoc.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		sDoc.setAutoscrolls(true);
		// Vertical scrolling moves 80 pixels and horizontal scrolling 40, both per unit and per
		// block step.
		sDoc.getVerticalScrollBar().setBlockIncrement(80);
		sDoc.getVerticalScrollBar().setUnitIncrement(80);
		sDoc.getHorizontalScrollBar().setBlockIncrement(40);
		sDoc.getHorizontalScrollBar().setUnitIncrement(40);
		sDoc.setBorder(null);
		
		
		uDocSolution = new UserDocumentRenderer(true);
		sDocSolution = new JScrollPane(uDocSolution);
		sDocSolution.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		sDocSolution.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		sDocSolution.setAutoscrolls(true);
		sDocSolution.getVerticalScrollBar().setBlockIncrement(80);
		sDocSolution.getVerticalScrollBar().setUnitIncrement(80);
		sDocSolution.getHorizontalScrollBar().setBlockIncrement(40);
		sDocSolution.getHorizontalScrollBar().setUnitIncrement(40);
		sDocSolution.setBorder(null);
		
		tabbedPane = new JTabbedPane();
		tabbedPane.addTab("Puzzle", null, sDoc, "Show the Puzzle Preview");
		tabbedPane.addTab("Solution", null, sDocSolution, "Show the Solution Preview");
		add(tabbedPane);
		
		
		if(Model.V.IsWordsearch()) tabbedPane.setSelectedIndex(1);
		
		
		Model.V.userDocumentRenderer=uDoc;
		Model.V.userDocumentRendererSolution=uDocSolution;
		

		OnResize(null);
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				OnResize(e);
			}
		});
	}
	
	public void OnResize(ComponentEvent e){
		int w = getWidth();
		int h = getHeight();
		
		
		// Only the puzzle renderer is measured; the solution renderer is given the same size.
		int rw = uDoc.getRenderWidth();
		int rh = uDoc.getRenderHeight();
		
		// keep the scroll position across the resize
		JScrollBar sbv = sDoc.getVerticalScrollBar();
		int vv = sbv.getValue();
		JScrollBar sbh = sDoc.getHorizontalScrollBar();
		int vh = sbh.getValue();
			
		uDoc.setBounds(0,0, rw, rh);
		// The viewport sizes its view from the preferred size, so this is what changes the
		// scrollable range.
		uDoc.setPreferredSize(new Dimension(rw, rh));
		
		
		uDocSolution.setBounds(0,0, rw, rh);
		uDocSolution.setPreferredSize(new Dimension(rw, rh));
		
		
		tabbedPane.setBounds(0, 0, w, h);
		
		// Only the puzzle pane's positions are saved and restored. A value past the new range is
		// clamped by the scroll bar's model, and any exception is logged instead of propagating.
		try{
			sbv.setValue(vv);
			sbh.setValue(vh);
		} catch (Exception ex){
			Model.V.Log(ex, "Setting scrollbar values, step 2");
		}
	}
	
	public void UpdatePuzzleOptions(){
		repaint();
	}

	public void OnTimerTick(double s) {
	}
	
}
