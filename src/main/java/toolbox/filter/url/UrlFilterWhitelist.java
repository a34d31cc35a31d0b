/*
 * Accepts URLs whose hash is in the loaded set; otherwise UNSURE.
 */
package toolbox.filter.url;

public class UrlFilterWhitelist extends UrlFilter {

	@Override
	public int filter(String url) {
		if (isInUrlSet(url))
			return ACCEPT;

		return UNSURE;
	}

}
