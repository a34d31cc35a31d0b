package toolbox.text.util;

/**
 * Hashes of strings.
 */
public class StringHash {

	/**
	 * Hash the string in lower case.
	 * 
	 * @param s
	 * @return the hash
	 */
	public static int hashIgnoreCase(String s) {
		return hash(s, false);
	}

	/**
	 * Hash the string in lower case with its white space left out; equal to {@link #hashIgnoreCase(String)} for a
	 * string without white space.
	 * 
	 * @param s
	 * @return the hash
	 */
	public static int hashIgnoreCaseIgnoreSpace(String s) {
		return hash(s, true);
	}

	private static int hash(String s, boolean ignoreSpace) {
		int h = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!ignoreSpace || !Character.isWhitespace(c)) {
				// This is String.hashCode of the lower-cased text, wrapping on overflow: "AB"
				// gives 31 * 97 + 98 = 3105, and "" gives 0.
				h = 31 * h + Character.toLowerCase(c);
			}
		}
		return h;
	}

}
