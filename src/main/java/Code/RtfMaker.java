/*
 * Builds RTF drawing-object fragments for a puzzle grid: white square cells holding text, grey
 * drop shadows, a rounded coloured background behind a block of cells, and a paragraph that
 * reserves the grid's height. Each method fills a template by replacing bracketed tokens with
 * numbers, mostly grid coordinates times Unit, so cell (x, y) sits x*Unit and y*Unit twips from
 * the anchoring paragraph. The \dodhgt value in each template sets the stacking order: background
 * 10000, shadow 11000, small cell 12288 and large cell 12302, so higher values sit above lower
 * ones.
 */
package Code;

import java.awt.Color;

public class RtfMaker
{
	/**
	 * Size of one grid cell in twips, and 288 is one fifth of an inch. Changing it rescales
	 * positions and cell sizes, and through BaseUnit it also rescales font sizes.
	 */
	public int Unit = 288;
	/**
	 * Reference Unit at which the font sizes in MakeSmallCell and MakeLargeCell apply without
	 * scaling.
	 */
	public final int BaseUnit = 288;

	public String MakeCell(int x, int y, String text, boolean isBig, boolean hasShadow)
	{
		String s = "";
		// The shadow comes first in the string, and its lower \dodhgt keeps it beneath the white
		// cell.
		if (hasShadow)
			s += this.MakeShadowBox(x, y);

		if (isBig)
			s += this.MakeLargeCell(x, y, text);
		else
			s += this.MakeSmallCell(x, y, text);

		return s;
	}

	public String MakeShadowBox(int x, int y)
	{
		String template = "{\\*\\do\\dobxcolumn\\dobypara\\dodhgt11000\\dprect \\dpx[x]\\dpy[y]\\dpxsize[w]\\dpysize[h]"
			+ "\\dplinesolid\\dplinecor[r]\\dplinecog[g]\\dplinecob[b]\\dplinew15 \\dpfillfgcr[r]\\dpfillfgcg[g]\\dpfillfgcb[b]"
			+ "\\dpfillbgcr[r]\\dpfillbgcg[g]\\dpfillbgcb[b]\\dpfillpat1}";

		int r = 150;
		int g = 150;
		int b = 150;
		int w = this.Unit;
		int h = this.Unit;
		// The 41-twip offset right and down leaves only a grey strip showing past the cell's right
		// and bottom edges. At x = 3 and Unit 288 the cell starts at 864 and the shadow at 905.
		int rx = 41 + x * this.Unit;
		int ry = 41 + y * this.Unit;

		template = template.replace("[r]", Integer.toString(r));
		template = template.replace("[g]", Integer.toString(g));
		template = template.replace("[b]", Integer.toString(b));

		template = template.replace("[x]", Integer.toString(rx));
		template = template.replace("[y]", Integer.toString(ry));
		template = template.replace("[w]", Integer.toString(w));
		template = template.replace("[h]", Integer.toString(h));
		return template;
	}

	public String MakeBackgroundBox(int x, int y, int boxw, int boxh, Color c)
	{
		String template = "";

		// Grouped objects: two overlapping rectangles form a plus shape, four quarter arcs of
		// radius Unit round its corners, and four lines trace the straight edges between the arcs.
		template += "{\\*\\do\\dobxcolumn\\dobypara\\dodhgt10000";

		template += "\\dpgroup\\dpcount11\\dpx0\\dpy0\\dpxsize[w]\\dpysize[h]";

		// Center box
		template += "\\dprect\\dpx[x1]\\dpy[y1p]\\dpxsize[w]\\dpysize[ih]"
			+ "\\dplinesolid\\dplinecor[bgr]\\dplinecog[bgg]\\dplinecob[bgb]\\dplinew15"
			+ "\\dpfillfgcr255\\dpfillfgcg255\\dpfillfgcb255\\dpfillbgcr[bgr]\\dpfillbgcg[bgg]"
			+ "\\dpfillbgcb[bgb]\\dpfillpat1";

		// Middle-Spine box
		template += "\\dprect\\dpx[x1p]\\dpy[y1]\\dpxsize[iw]\\dpysize[h]"
			+ "\\dplinesolid\\dplinecor[bgr]\\dplinecog[bgg]\\dplinecob[bgb]\\dplinew15"
			+ "\\dpfillfgcr255\\dpfillfgcg255\\dpfillfgcb255\\dpfillbgcr[bgr]\\dpfillbgcg[bgg]"
			+ "\\dpfillbgcb[bgb]\\dpfillpat1";

		// Corner Boxes
		template += "\\dparc\\dparcflipx\\dpx[x1]\\dpy[y1]\\dpxsize[u]\\dpysize[u]"
			+ "\\dplinesolid\\dplinecor0\\dplinecog0\\dplinecob0\\dplinew15"
			+ "\\dpfillfgcr255\\dpfillfgcg255\\dpfillfgcb255\\dpfillbgcr[bgr]\\dpfillbgcg[bgg]\\dpfillbgcb[bgb]\\dpfillpat1"

			+ "\\dparc\\dparcflipx\\dparcflipy\\dpx[x1]\\dpy[y2p]\\dpxsize[u]\\dpysize[u]"
			+ "\\dplinesolid\\dplinecor0\\dplinecog0\\dplinecob0\\dplinew15"
			+ "\\dpfillfgcr255\\dpfillfgcg255\\dpfillfgcb255\\dpfillbgcr[bgr]\\dpfillbgcg[bgg]\\dpfillbgcb[bgb]\\dpfillpat1"

			+ "\\dparc\\dpx[x2p]\\dpy[y1]\\dpxsize[u]\\dpysize[u]"
			+ "\\dplinesolid\\dplinecor0\\dplinecog0\\dplinecob0\\dplinew15"
			+ "\\dpfillfgcr255\\dpfillfgcg255\\dpfillfgcb255\\dpfillbgcr[bgr]\\dpfillbgcg[bgg]\\dpfillbgcb[bgb]\\dpfillpat1"

			+ "\\dparc\\dparcflipy\\dpx[x2p]\\dpy[y2p]\\dpxsize[u]\\dpysize[u]"
			+ "\\dplinesolid\\dplinecor0\\dplinecog0\\dplinecob0\\dplinew15"
			+ "\\dpfillfgcr255\\dpfillfgcg255\\dpfillfgcb255\\dpfillbgcr[bgr]\\dpfillbgcg[bgg]\\dpfillbgcb[bgb]\\dpfillpat1"

		// Straight lines
			+ "\\dpline\\dpptx0\\dppty0\\dpptx[iw]\\dppty0\\dpx[x1p]\\dpy[y1]\\dpxsize[iw]\\dpysize1"
			+ "\\dplinesolid\\dplinecor0\\dplinecog0\\dplinecob0\\dplinew15"

			+ "\\dpline\\dpptx0\\dppty0\\dpptx0\\dppty[ih]\\dpx[x2]\\dpy[y1p]\\dpxsize1\\dpysize[ih]"
			+ "\\dplinesolid\\dplinecor0\\dplinecog0\\dplinecob0\\dplinew15"

			+ "\\dpline\\dpptx0\\dppty0\\dpptx[iw]\\dppty0\\dpx[x1p]\\dpy[y2]\\dpxsize[iw]\\dpysize1"
			+ "\\dplinesolid\\dplinecor0\\dplinecog0\\dplinecob0\\dplinew15"

			+ "\\dpline\\dpptx0\\dppty0\\dpptx0\\dppty[ih]\\dpx[x1]\\dpy[y1p]\\dpxsize1\\dpysize[ih]"
			+ "\\dplinesolid\\dplinecor0\\dplinecog0\\dplinecob0\\dplinew15"

			+ "\\dpendgroup\\dpx0\\dpy0\\dpxsize0\\dpysize0}";

		// boxw and boxh must be at least 2, since the inner sizes drop one Unit at each side. With
		// x=1, y=2, boxw=5, boxh=4 and Unit 288 the values are w=1440, h=1152, iw=864, ih=576,
		// x1=288, y1=576, x1p=576, y1p=864, x2=1728, y2=1728, x2p=1440 and y2p=1440.
		int w = this.Unit * boxw;
		int h = this.Unit * boxh;
		int iw = this.Unit * (boxw - 2);
		int ih = this.Unit * (boxh - 2);
		int rx1 = x * this.Unit;
		int ry1 = y * this.Unit;
		int rx1p = rx1 + this.Unit;
		int ry1p = ry1 + this.Unit;
		int rx2 = rx1 + w;
		int ry2 = ry1 + h;
		int rx2p = rx2 - this.Unit;
		int ry2p = ry2 - this.Unit;

		template = template.replace("[bgr]", Integer.toString(c.getRed()));
		template = template.replace("[bgg]", Integer.toString(c.getGreen()));
		template = template.replace("[bgb]", Integer.toString(c.getBlue()));

		// Every token keeps its brackets, so replacing [w] leaves [iw] alone and replacing [x1]
		// leaves [x1p] alone, and the order of the replacements does not matter.
		template = template.replace("[u]", Integer.toString(this.Unit));
		template = template.replace("[x1]", Integer.toString(rx1));
		template = template.replace("[y1]", Integer.toString(ry1));
		template = template.replace("[x1p]", Integer.toString(rx1p));
		template = template.replace("[y1p]", Integer.toString(ry1p));
		template = template.replace("[x2]", Integer.toString(rx2));
		template = template.replace("[y2]", Integer.toString(ry2));
		template = template.replace("[x2p]", Integer.toString(rx2p));
		template = template.replace("[y2p]", Integer.toString(ry2p));
		template = template.replace("[w]", Integer.toString(w));
		template = template.replace("[h]", Integer.toString(h));
		template = template.replace("[iw]", Integer.toString(iw));
		template = template.replace("[ih]", Integer.toString(ih));

		return template;
	}

	public String MakeSmallCell(int x, int y, String text)
	{
		String template = "";
		template = template
			+ "{\\*\\do\\dobxcolumn\\dobypara\\dodhgt12288\\dptxbx\\dptxbxmar0"
			+ "{\\dptxbxtext \\pard\\plain \\widctlpar \\f4\\fs20 {\\fs[textSize] [text]} \\par }"
			+ "\\dpx[x]\\dpy[y]\\dpxsize[w]\\dpysize[h]\\dplinesolid\\dplinecor0\\dplinecog0\\dplinecob0\\dplinew15"
			+ "\\dpfillfgcr255\\dpfillfgcg255\\dpfillfgcb255\\dpfillbgcr255\\dpfillbgcg255\\dpfillbgcb255\\dpfillpat1}";

		int w = this.Unit;
		int h = this.Unit;

		int rx = x * this.Unit;
		int ry = y * this.Unit;

		// \fs counts half-points, so at Unit 288 the text is 14 half-points (7 pt). At Unit 144 it
		// becomes 7 half-points, and the int cast truncates any fraction.
		int textSize = (int) (14f * this.Unit / this.BaseUnit);

		template = template.replace("[textSize]", "" + textSize);
		// The text goes into the RTF as-is, so any backslash or brace in it acts as RTF markup.
		template = template.replace("[text]", text);

		template = template.replace("[x]", Integer.toString(rx));
		template = template.replace("[y]", Integer.toString(ry));
		template = template.replace("[w]", Integer.toString(w));
		template = template.replace("[h]", Integer.toString(h));

		return template;
	}

	public String MakeLargeCell(int x, int y, String text)
	{
		String template = "";
		template = template
			+ "{\\*\\do\\dobxcolumn\\dobypara\\dodhgt12302\\dptxbx\\dptxbxmar20"
			+ "{\\dptxbxtext \\pard\\plain \\qc\\widctlpar \\f4\\fs[textSize] [text] \\par }"
			+ "\\dpx[x]\\dpy[y]\\dpxsize[w]\\dpysize[h]\\dplinesolid\\dplinecor0\\dplinecog0\\dplinecob0\\dplinew15"
			+ "\\dpfillfgcr255\\dpfillfgcg255\\dpfillfgcb255\\dpfillbgcr255\\dpfillbgcg255\\dpfillbgcb255\\dpfillpat1}";

		int w = this.Unit;
		int h = this.Unit;
		int rx = x * this.Unit;
		int ry = y * this.Unit;

		// The size is 23 half-points at the base unit. At Unit 432 the product is 34.5, which
		// truncates to 34.
		int textSize = (int) (23f * this.Unit / this.BaseUnit);

		template = template.replace("[textSize]", "" + textSize);
		template = template.replace("[text]", text);
		template = template.replace("[text]", text);

		template = template.replace("[x]", Integer.toString(rx));
		template = template.replace("[y]", Integer.toString(ry));
		template = template.replace("[w]", Integer.toString(w));
		template = template.replace("[h]", Integer.toString(h));

		return template;
	}

	public String MakeFrame(int y, int h)
	{
		String template = "";

		// The drawing objects end their own paragraph first, and a paragraph of exactly the grid's
		// height then keeps the text below the grid. Made as a framed paragraph around the objects,
		// a word processor may paint the frame over them.
		template = template + "\\par \\pard\\plain \\widctlpar";
		template = template + "\\sl-[h]\\slmult0 \\f4\\fs20";
		template = template + "\\par \\pard \\widctlpar";

		// Only the height scales with Unit; the grid starts at the top of the objects' paragraph.
		int rh = this.Unit * h;

		// A grid 10 cells tall at Unit 288 gives \sl-2880, an exact line height of 2880 twips.
		template = template.replace("[h]", Integer.toString(rh));

		return template;
	}
}
