/*
 * Accepts a url whose prefix the compiled searcher finds among the loaded prefixes; otherwise
 * UNSURE.
 */
package toolbox.filter.fast.url;

/**
 * Whitelist filter based on UrlPrefixFilter.
 * 
 * 
 */
public class UrlPrefixFilterWhitelist extends UrlPrefixFilter {

	@Override
	public int filter(String target) {
		if (isInPrefixSet(target)) {
			return ACCEPT;
		} else {
			return UNSURE;
		}
	}

}
