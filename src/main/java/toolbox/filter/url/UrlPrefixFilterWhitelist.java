/*
 * Accepts URLs that match a loaded prefix; otherwise UNSURE.
 */
package toolbox.filter.url;

public class UrlPrefixFilterWhitelist extends UrlPrefixFilter {
	@Override
	public int filter(String url) {
		if (isInPrefixSet(url))
			return ACCEPT;

		return UNSURE;
	}
}
