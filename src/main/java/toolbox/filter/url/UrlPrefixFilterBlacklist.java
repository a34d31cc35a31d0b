/*
 * Drops URLs that match a loaded prefix; otherwise UNSURE.
 */
package toolbox.filter.url;

public class UrlPrefixFilterBlacklist extends UrlPrefixFilter {
	@Override
	public int filter(String url) {
		if (isInPrefixSet(url))
			return DROP;

		return UNSURE;
	}
}
