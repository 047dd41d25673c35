/*
 * A text item with no behaviour of its own; Doc draws it at the page bottom.
 */
package Rendering;

public class DocItemFooter extends DocItemText
{
}
