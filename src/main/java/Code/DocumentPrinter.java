/*
 * Prints a chosen number of blank copies followed by solution copies of the current puzzle through
 * the Java print service. PrintDocument clamps the requested counts and calls run. run sizes a
 * Book by rendering both versions off-screen to count their pages, shows the print dialog and
 * starts the job. The job then calls print for each page index; on the first call both versions
 * are recorded, and the shared counters step through the blank copies before the solution copies,
 * replaying the matching recorded page.
 */
package Code;

import Jaltevel.DRecorder;
import Jaltevel.Draw;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

public class DocumentPrinter implements Printable {
	
	PageFormat curPageFormat;
	
	
	public static void PrintDocument(int numBlanks, int numSolutions) {
		Model.V.ShowDialogPleaseBuy("Print",null);
		
		Model.V.SetWaitCursor();
        
        DocumentPrinter p = new DocumentPrinter();
        
        
        // Negative counts become zero, and unregistered copies are further capped at one blank and
        // one solution copy.
        if (numBlanks<0) numBlanks=0;
        if (numSolutions<0) numSolutions=0;
        if (!Model.V.GetIsRegistered()) {
        	if (numBlanks>1) numBlanks=1;
        	if (numSolutions>1) numSolutions=1;
        }
        
        p.numBlanks=numBlanks;
        p.numSolutions=numSolutions;
        
        p.run();
        
        Model.V.EndWaitCursor();
        
	}
	
	/**
	 * Requested copy counts, and the copies still to print, which count down inside print.
	 */
	int numBlanks=0, numSolutions=0;
	int numBlanksLeft=0, numSolutionsLeft=0;
	
	/**
	 * curPageNum is the page within the current copy, curIdx the highest page index seen so far,
	 * and firstPrint makes print record both versions on its first call.
	 */
	int curPageNum = 0; int curIdx=0; boolean firstPrint = false;

	DRecorder recorderBlank;
	DRecorder recorderSolution;
	
    public void run() {
    	PrinterJob job = PrinterJob.getPrinterJob();
	    Book book = new Book();
	    PageFormat pf = job.defaultPage();
	    
	    
	    // The page count has to be known before the Book is built, since the Book is given a fixed
	    // number of pages.
	    int count = calculatePageCount(pf);
	    
	    book.append(this, pf, count);
	    
	    job.setPageable(book);
	    boolean ok = job.printDialog();
	    if (ok) {
	       try { 
	    	   
	    	   	// Counters are reset only once the dialog is accepted, just before the job starts
	    	   	// calling print.
	    	   	curPageNum = 0;
	    	   
	    	   	numBlanksLeft=numBlanks;
	    	   	numSolutionsLeft=numSolutions;
	    	   	
	    	   	firstPrint = true;
	    	   
	           job.print();
	       }	
	       catch (PrinterException ex) {
	    	  ex.printStackTrace();
	    	  Model.V.Log(ex, "Error printing");
	    	  
	    	  String howToFix = "Please make sure your printer is connected to your computer and turned on.";
	    	  
	    	  String msg = ex.getMessage();
	    	  // The hint shown to the user is chosen from the exception message; with no match it
	    	  // stays the general printer advice.
	    	  if (msg != null && msg.indexOf("RPC server is unavailable")!=-1) {
	    		  howToFix = "Could not communicate with your printer.\n\n" + howToFix;
	    	  } else if (msg != null && msg.indexOf("cannot access the file")!=-1) {
	    		  howToFix = "The file you are trying to print to is being used by another program.\n\nPlease close any programs that may be using the file, or try to print to a different file.";
	    	  }
	    	  
	    	  Model.V.Log(howToFix);
	    	  
	    	  JOptionPane.showMessageDialog(Model.V.frame,
	    			  	"Sorry, but the print failed. Please try again.\n\n"
	    			  	+howToFix+"\n\nTechnical reason:\n"+ex.toString(), 
	    			  	"Couldn't print puzzle!",
	    			  	JOptionPane.ERROR_MESSAGE);
	       }
	    }
    }
    
    
    int numPages = 0, numPagesEachBlank=0, numPagesEachSolution=0, numPagesBlank=0, numPagesSolution;
    //call on each print job...
    public int calculatePageCount(PageFormat pf) {
    	boolean renderTrial = !Model.V.GetIsRegistered();
    	
        //see how many pages we will print out.
    	DocumentOptions o = getDocumentOptions(pf);
    	
        // A 10x10 image serves only as a drawing surface: the recorders' page counts are used, not
        // the pixels.
        BufferedImage image = new BufferedImage(10,10, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        
        DocumentRendererRecorder r = new DocumentRendererRecorder();
        DRecorder recorder = new DRecorder();
        r.Render(renderTrial, o, Model.V.puzzleOptions, g, recorder, false,true,1.0);
        
    	
		// This local recorder only measures pages; the field of the same name is filled in print.
		DRecorder recorderSolution = new DRecorder();
		r.Render(renderTrial, o, Model.V.puzzleOptions, g, recorderSolution, true,true,1.0);
		
        g.dispose();
        
        // Page holds the last zero-based page index, hence +1. A 2-page blank and a 1-page
        // solution with 2 blanks and 1 solution give 2*2+1*1=5 pages.
        numPagesEachBlank = recorder.Page+1;
    	numPagesEachSolution = recorderSolution.Page+1;
    	
        numPagesBlank = numBlanks*numPagesEachBlank;
        numPagesSolution = numSolutions*numPagesEachSolution;
        
        numPages = numPagesBlank+numPagesSolution;
    
		return numPages;
    }
    
    private DocumentOptions getDocumentOptions(PageFormat pf) {
    	double w = pf.getWidth();
    	double h = pf.getHeight();
    	
    	// Margins are whatever lies outside the printer's imageable area, then raised to at least
    	// 54 pt on the sides and 72 pt at top and bottom; a 612 pt page with imageable X of 18
    	// gets a 54 pt left margin.
    	double ml=pf.getImageableX();
    	double mt=pf.getImageableY();
    	double mr=w-ml-pf.getImageableWidth();
    	double mb=h-mt-pf.getImageableHeight();
    	
    	double minMargin = 0.75f*72f;
    	if (ml<minMargin) ml=minMargin;
    	if (mr<minMargin) mr=minMargin;
    	
    	minMargin = 1.0f * 72f;
    	if (mt<minMargin) mt=minMargin;
    	if (mb<minMargin) mb=minMargin;
    	
    	DocumentOptions o = new DocumentOptions(w,h, ml, mr, mt, mb);
		return o;
	}
    
    public int print(Graphics g, PageFormat pf, int idx) throws PrinterException {
    	Graphics2D g2d = (Graphics2D)g;
    	boolean renderTrial = !Model.V.GetIsRegistered();
    	
    	
    	
    	DocumentOptions o = getDocumentOptions(pf);
    	
    	// Both versions are recorded once per job on the printer's graphics, and later calls
    	// replay from these recorders.
    	if (firstPrint) {
    		firstPrint = false;
    		
    		DocumentRendererRecorder r = new DocumentRendererRecorder();
    		
    		recorderBlank = new DRecorder();
    		recorderSolution = new DRecorder();
    		
    		r.Render(renderTrial, o, Model.V.puzzleOptions, g2d, recorderBlank, false, true,1.0);
    		r.Render(renderTrial, o, Model.V.puzzleOptions, g2d, recorderSolution, true, true,1.0);
    	}
    	
    	
    	int inc = 0;
    	// print may be called several times for the same idx, so the page position only advances
    	// when idx grows, by as many pages as idx grew (a page range may skip pages).
    	if (idx>curIdx) { inc=idx-curIdx; curIdx=idx; }
    	
        // Each step moves one page through the current copy and wraps to page 0 of the next copy
        // once past the recorder's last page. With a 2-page blank and 2 blanks, idx 0 and 1 are
        // blank pages 0 and 1, idx 2 wraps to the second blank, and idx 4 uses up the blanks and
        // lands on solution page 0.
        for (; inc>0; inc--) {
            if (numBlanksLeft>0) {
            	curPageNum++;
        	
            	if (curPageNum>recorderBlank.Page) {
            		curPageNum=0;
            		numBlanksLeft--;
            	}
            } else {
            	curPageNum++;
        	
            	if (curPageNum>recorderSolution.Page) {
            		curPageNum=0;
            		numSolutionsLeft--;
            	}
            }
        }
        
        System.out.println("IDX="+idx+", numblanksleft="+numBlanksLeft+", numSolutionsLeft="+numSolutionsLeft+", curpage="+curPageNum);
        
        // Blank copies print first; once both counters reach zero the job is told there are no
        // more pages.
        if (numBlanksLeft>0) {
        	Draw draw = new Draw(g2d);
	    	recorderBlank.Playback(draw, curPageNum);
	        
        	return Printable.PAGE_EXISTS;
        }
        if (numSolutionsLeft>0) {
        	Draw draw = new Draw(g2d);
	        recorderSolution.Playback(draw, curPageNum);
        	
	        return Printable.PAGE_EXISTS;
        }
        
        return Printable.NO_SUCH_PAGE;
    }
    
}
