/*
 * Drops a url whose part before any '?' the suffix searcher matches; otherwise UNSURE.
 */
package toolbox.filter.fast.url;

/**
 * Blacklist filter based on UrlSuffixFilter.
 * 
 * 
 */
public class UrlSuffixFilterBlacklist extends UrlSuffixFilter {

	@Override
	public int filter(String target) {
		if (isInSuffixSet(target)) {
			return DROP;
		} else {
			return UNSURE;
		}
	}
}
