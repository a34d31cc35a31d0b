/*
 * Drops a url that fully matches one of its host's loaded patterns; otherwise UNSURE.
 */
package toolbox.filter.fast.url;

/**
 * Blacklist filter based on UrlRegexFilter.
 * 
 */
public class UrlRegexFilterBlacklist extends UrlRegexFilter {

	@Override
	public int filter(String target) {
		if (isInRegexMap(target)) {
			return DROP;
		} else {
			return UNSURE;
		}
	}
}
