package toolbox.text.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Checks if a string ends with one of a set of suffixes, case as given.
 */
public class SuffixSearcher {

	/** Searches the reversed strings for the reversed suffixes. */
	private PrefixSearcher searcher = new PrefixSearcher();

	/**
	 * Take the suffixes to search for, in place of those compiled before.
	 * 
	 * @param suffixes
	 */
	public void compile(Set<String> suffixes) {
		HashSet<String> reversed = new HashSet<String>();
		for (String suffix : suffixes) {
			reversed.add(reverse(suffix));
		}
		// s ends with x exactly when reversed s starts with reversed x: "setup.exe" becomes
		// "exe.putes", which starts with "exe.".
		searcher.compile(reversed);
	}

	/**
	 * Check if the string ends with one of the suffixes.
	 * 
	 * @param s
	 * @return if it does, return true; otherwise false.
	 */
	public boolean isSuffixInSet(String s) {
		return searcher.isPrefixInSet(reverse(s));
	}

	private static String reverse(String s) {
		// StringBuilder.reverse keeps surrogate pairs in order.
		return new StringBuilder(s).reverse().toString();
	}

}
