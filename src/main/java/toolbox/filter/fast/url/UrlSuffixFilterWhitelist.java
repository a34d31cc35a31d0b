/*
 * Accepts a url whose part before any '?' the suffix searcher matches; otherwise UNSURE.
 */
package toolbox.filter.fast.url;

/**
 * Whitelist filter based on UrlSuffixFilter.
 * 
 * 
 */
public class UrlSuffixFilterWhitelist extends UrlSuffixFilter {

	@Override
	public int filter(String target) {
		if (isInSuffixSet(target)) {
			return ACCEPT;
		} else {
			return UNSURE;
		}
	}

}
