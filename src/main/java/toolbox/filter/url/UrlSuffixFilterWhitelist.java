/*
 * Accepts URLs that end in a loaded suffix before the query; otherwise UNSURE.
 */
package toolbox.filter.url;

public class UrlSuffixFilterWhitelist extends UrlSuffixFilter {
	@Override
	public int filter(String url) {
		if (isInSuffixSet(url))
			return ACCEPT;

		return UNSURE;
	}

}
