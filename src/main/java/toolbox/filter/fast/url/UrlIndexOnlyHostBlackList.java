package toolbox.filter.fast.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.regex.Pattern;

import toolbox.filter.Filter;
import toolbox.misc.net.UrlUtils;

/**
 * A weak but fast filter, url is blocked when its host is one of the hosts
 * listed for its domain or under one of them. Home pages of hosts are not blocked.
 * 
 * 
 */
public class UrlIndexOnlyHostBlackList extends Filter<String> {
	/**
	 * Maps a domain to patterns, each matching one listed host or any subdomain of it.
	 */
	private HashMap<String, ArrayList<Pattern>> domainMap = new HashMap<String, ArrayList<Pattern>>();

	/**
	 * filter url to check whether the page is blocked
	 */
	@Override
	public int filter(String url) {
		// Home pages are checked first and are never dropped.
		if (UrlUtils.isHomePageForHost(url)) {
			return UNSURE;
		}

		String domain = UrlUtils.getDomainFromUrl(url);
		String host = UrlUtils.getHostFromUrl(url);
		// The domain lookup limits the regex work to hosts listed under the same domain.
		if (!isInDomainSet(domain)) {
			return UNSURE;
		}

		ArrayList<Pattern> plist = domainMap.get(domain);
		for (Pattern p : plist) {
			if (p.matcher(host).matches()) {
				return DROP;
			}
		}

		return UNSURE;
	}

	@Override
	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		// Entries accumulate across calls; the map is never cleared.
		String host = null;
		while ((host = reader.readLine()) != null) {
			host = host.trim();
			if (host.length() == 0 || host.startsWith("#")) {
				continue;
			}

			// Keyed through the same getDomainFromUrl call that filter applies to urls.
			String domain = UrlUtils.getDomainFromUrl(host);
			// For line "news.a.com", host "news.a.com" and "img.news.a.com" match. "bignews.a.com"
			// does not, because the optional prefix must end in a dot.
			Pattern pattern = Pattern.compile("(.+\\.)?" + Pattern.quote(host) + "$");
			if (domainMap.get(domain) == null) {
				ArrayList<Pattern> list = new ArrayList<Pattern>();
				list.add(pattern);
				domainMap.put(domain, list);
			} else {
				domainMap.get(domain).add(pattern);
			}
		}

		return true;
	}

	/**
	 * check if subject is in domain set
	 * 
	 * @param domain
	 * @return true if domain is in domainMap false if not
	 */
	protected boolean isInDomainSet(String domain) {
		return domainMap.containsKey(domain);
	}

}
