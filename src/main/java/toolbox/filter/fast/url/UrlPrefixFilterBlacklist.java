/*
 * Drops a url whose prefix the compiled searcher finds among the loaded prefixes; otherwise
 * UNSURE.
 */
package toolbox.filter.fast.url;

/**
 * Blacklist filter based on UrlPrefixFilter.
 * 
 * 
 */
public class UrlPrefixFilterBlacklist extends UrlPrefixFilter {

	@Override
	public int filter(String target) {
		if (isInPrefixSet(target)) {
			return DROP;
		} else {
			return UNSURE;
		}
	}
}
