/*
 * Drops URLs whose hash is in the loaded set; otherwise UNSURE.
 */
package toolbox.filter.url;

public class UrlFilterBlacklist extends UrlFilter {
	@Override
	public int filter(String url) {
		if (isInUrlSet(url))
			return DROP;

		return UNSURE;
	}
}
