package toolbox.text.util;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Checks if a string starts with one of a set of prefixes, case as given.
 */
public class PrefixSearcher {

	private HashSet<String> prefixSet = new HashSet<String>();

	/** The lengths of the prefixes, shortest first. */
	private TreeSet<Integer> lengths = new TreeSet<Integer>();

	/**
	 * Take the prefixes to search for, in place of those compiled before.
	 * 
	 * @param prefixes
	 */
	public void compile(Set<String> prefixes) {
		// The new sets are built apart and then swapped in, and the caller's set is copied, so
		// later changes to it have no effect here.
		TreeSet<Integer> lengthSet = new TreeSet<Integer>();
		for (String prefix : prefixes) {
			lengthSet.add(prefix.length());
		}
		prefixSet = new HashSet<String>(prefixes);
		lengths = lengthSet;
	}

	/**
	 * Check if the string starts with one of the prefixes.
	 * 
	 * @param s
	 * @return if it does, return true; otherwise false.
	 */
	public boolean isPrefixInSet(String s) {
		// Lengths ascend, so the loop stops at the first one longer than s. The cost is one lookup
		// per distinct length. An empty prefix matches every string.
		for (int length : lengths) {
			if (length > s.length()) {
				break;
			}
			if (prefixSet.contains(s.substring(0, length))) {
				return true;
			}
		}
		return false;
	}

}
