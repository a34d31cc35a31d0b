/*
 * Applies the inherited host-suffix blacklist only to dynamic urls, passing it the url's host;
 * other urls stay UNSURE.
 */
package toolbox.filter.fast.url;

import toolbox.filter.host.HostSuffixFilterBlacklist;
import toolbox.misc.net.UrlUtils;

public class UrlBlockDynamicWithHostSuffix extends HostSuffixFilterBlacklist {
	public int filter(String url, int ip) {
		String hostname = UrlUtils.getHostFromUrl(url);
		if (!UrlUtils.isDynamicURL(url)) {
			return UNSURE;
		} else {
			return super.filter(hostname);
		}
	}
}
