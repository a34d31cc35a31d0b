/*
 * Drops urls whose path is deeper than a configured limit, where -1 means no limit. load reads
 * host=depth lines, or a bare host meaning no limit, into domainPathDepth, while the key default
 * sets defaultDeepth. filter counts the path depth, then looks up DomainUtils.getDomain(host, i)
 * for i from 1 up to the host level. The first level found in the map decides, and the default
 * applies only when no level is found.
 */
package toolbox.filter.fast.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.misc.net.DomainUtils;
import toolbox.misc.net.UrlUtils;

public class UrlPathDepthFilter extends Filter<String> {

	private static final String DEFAULT = "default";
	private static final int NO_LIMIT = -1;

	private HashMap<String, Integer> domainPathDepth = new HashMap<String, Integer>();
	private int defaultDeepth = NO_LIMIT;

	@Override
	public int filter(String url) {
		// check if the depth is too deep
		String[] strs = UrlUtils.splitUrl(url);
		String host = strs[1];
		String path = strs[2];
		int upDepth = getPathDeepth(path);

		for (int i = 1; i <= DomainUtils.getHostLevel(host); i++) {
			String domain = DomainUtils.getDomain(host, i);
			if (domainPathDepth.containsKey(domain)) {
				int dpDepth = domainPathDepth.get(domain);
				// An entry of NO_LIMIT still ends the search with UNSURE, so later levels and the
				// default are skipped.
				if (dpDepth != NO_LIMIT && upDepth > dpDepth) {
					return DROP;
				} else {
					return UNSURE;
				}
			}
		}
		if (defaultDeepth != NO_LIMIT && upDepth > defaultDeepth) {
			return DROP;
		} else {
			return UNSURE;
		}
	}

	@Override
	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			// a.com=3 gives host a.com and depth 3; a non-numeric depth makes parseInt throw out
			// of load.
			String[] strs = line.split("=");
			String h = null;
			int d = NO_LIMIT;
			if (strs.length < 2) {
				LOG.warning("no deepth config for " + line + ", use no limit");
				h = line;
			} else {
				h = strs[0];
				d = Integer.parseInt(strs[1]);
			}
			if (h.equals(DEFAULT)) {
				defaultDeepth = d;
				LOG.info("default deepth: " + defaultDeepth);
			} else if (DomainUtils.isValidHost(h)) {
				LOG.info("domain deepth: " + h + "=" + d);
				domainPathDepth.put(h, d);
			} else {
				LOG.warning("invalid domain: " + line);
			}
		}
		return true;
	}

	/**
	 * get url path depth, http://host/path1/path2/ -> 2, http://host/path/ ->1,
	 * http://host/ -> 0, http://host -> 0
	 * 
	 */
	private int getPathDeepth(String path) {
		if (path.length() == 0) {
			return 0;
		}

		int num = 1;
		// The last character is not counted, so a trailing slash adds no level: for the path a/b/
		// one slash is seen, giving 2.
		for (int i = 0; i < path.length() - 1; i++) {
			if (path.charAt(i) == '/') {
				num++;
			}
		}
		return num;
	}

}
