/*
 * Runs the inherited host suffix check only on dynamic URLs; URLs without a host are dropped and
 * static ones get UNSURE.
 */
package toolbox.filter.url;

import toolbox.filter.host.HostSuffixFilterBlacklist;
import toolbox.misc.net.UrlUtils;

public class UrlBlockDynamicWithHostSuffix extends HostSuffixFilterBlacklist {

	public int filter(String url, int ip) {
		String hostname = UrlUtils.getHostFromUrl(url);
		if (null == hostname || 0 == hostname.length())
			return DROP;
		
		if (!UrlUtils.isDynamicURL(url))
			return UNSURE;
		
		return super.filter(hostname);
	}

}
