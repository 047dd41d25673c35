/*
 * Comparator that sorts strings alphabetically, ignoring letter case, via compareToIgnoreCase.
 */
package CodeCommon;

import java.util.Comparator;

public class StringSortIgnoreCase implements Comparator<String>{
	public int compare(String strA, String strB){
		return (strA.compareToIgnoreCase(strB));
	}
}
