/*
 * Drops any url that UrlUtils reports as dynamic and leaves the rest UNSURE; no rule data is read.
 */
package toolbox.filter.fast.url;

import java.io.BufferedReader;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.misc.net.UrlUtils;

public class UrlBlockDynamicFilter extends Filter<String>{

	@Override
	public boolean load(BufferedReader reader, Properties prop) {
		return true;
	}
	
	@Override
	public int filter(String url) {
		if (UrlUtils.isDynamicURL(url)) {
			return DROP;
		} else {
			return UNSURE;
		}
	}

}
