package toolbox.filter.fast.url;

/**
 * Blacklist filter based on UrlFilter.
 * 
 * 
 */
public class UrlFilterBlacklist extends UrlFilter {

	/**
	 * Listed urls are DROPped; others stay UNSURE.
	 */
	@Override
	public int filter(String target) {
		if (isInUrlSet(target)) {
			return DROP;
		} else {
			return UNSURE;
		}
	}
}
