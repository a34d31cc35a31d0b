/*
 * Drops URLs that end in a loaded suffix before the query; otherwise UNSURE.
 */
package toolbox.filter.url;

public class UrlSuffixFilterBlacklist extends UrlSuffixFilter {
	@Override
	public int filter(String url) {
		if (isInSuffixSet(url))
			return DROP;

		return UNSURE;
	}
}
