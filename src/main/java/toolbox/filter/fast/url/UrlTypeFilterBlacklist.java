package toolbox.filter.fast.url;

import toolbox.misc.net.UrlUtils;

/**
 * <p>
 * Using a black list to filter a url's type.
 * </p>
 * 
 */
public class UrlTypeFilterBlacklist extends UrlTypeFilter {

	/**
	 * An empty type is never in the set, so typeless URLs stay UNSURE.
	 */
	@Override
	public int filter(String url) {
		String type = UrlUtils.getUrlType(url);
		if( isInTypeSet(type) ){
			return DROP;
		}
		return UNSURE;
	}
	
}
