/*
 * Builds the two document layouts: a bingo-card document, and a call-list document that reuses the
 * card document's header and footer objects. Because those instances are shared, an edit to the
 * header or footer in one document shows in both.
 */
package Rendering;

import Jaltevel.DFontInfo;

public class DocFactory
{
	
	public static Doc CreateBingoDocument()
	{
		Doc doc = new Doc();
		doc.EDocType = 0;

		doc.ItemHeader = new DocItemHeader();
		doc.AddItem(doc.ItemHeader);
		
		doc.ItemTitle = new DocItemText("Bingo Cards", new DFontInfo("Arial", false, true, 24));
		doc.AddItem(doc.ItemTitle);
						
		doc.ItemBingoCard = new DocItemBingoCard();
		doc.AddItem(doc.ItemBingoCard);
		
		doc.ItemFooter = new DocItemFooter();
		doc.AddItem(doc.ItemFooter);

		// These two extra items are only in Items, so they receive mouse calls but Doc.Render
		// never draws them.
		doc.AddItem(new DocItemText("Themed Bingo Cards", new DFontInfo("Arial", false, false, 24)));
		doc.AddItem(new DocItemBingoCard());
		
		return doc;
	}
	
	// bingoDoc has been init'd with header and footer
	public static Doc CreateBingoCallist(Doc bingoDoc)
	{
		Doc doc = new Doc();
		doc.EDocType = 1;

		doc.ItemHeader = bingoDoc.ItemHeader;
		doc.AddItem(doc.ItemHeader);
		
		doc.ItemTitle = new DocItemText("Bingo Call List", new DFontInfo("Arial", false, true, 24));
		doc.AddItem(doc.ItemTitle);

		doc.ItemCallList = new DocItemCallList();
		doc.AddItem(doc.ItemCallList);

		doc.ItemFooter = bingoDoc.ItemFooter;
		doc.AddItem(doc.ItemFooter);
		
		return doc;
	}

}
