/*
 * Drops URLs that UrlUtils.isDynamicURL flags as dynamic and gives UNSURE for all others,
 * including null or empty input; load reads nothing.
 */
package toolbox.filter.url;

import java.io.BufferedReader;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.misc.net.UrlUtils;

public class UrlBlockDynamicFilter extends Filter<String> {

	@Override
	public boolean load(BufferedReader reader, Properties prop) {
		return true;
	}

	@Override
	public int filter(String url) {
		if (url == null || url.length() == 0)
			return UNSURE;

		if (UrlUtils.isDynamicURL(url))
			return DROP;

		return UNSURE;
	}

}
