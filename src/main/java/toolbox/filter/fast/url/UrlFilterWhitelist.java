package toolbox.filter.fast.url;

/**
 * Whitelist filter based on UrlFilter.
 * 
 * 
 */
public class UrlFilterWhitelist extends UrlFilter {

	/**
	 * Listed urls are ACCEPTed; others stay UNSURE.
	 */
	@Override
	public int filter(String target) {
		if (isInUrlSet(target)) {
			return ACCEPT;
		} else {
			return UNSURE;
		}
	}

}
