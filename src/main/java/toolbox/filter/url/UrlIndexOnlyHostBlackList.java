/*
 * Drops URLs whose host is a listed host or one of its subdomains, but home pages always get
 * UNSURE. Listed hosts are grouped by their domain, so filter only tries the patterns stored under
 * the URL's own domain.
 */
package toolbox.filter.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.regex.Pattern;

import toolbox.filter.Filter;
import toolbox.misc.net.UrlUtils;

public class UrlIndexOnlyHostBlackList extends Filter<String> {
	private HashMap<String, ArrayList<Pattern>> domainMap = new HashMap<String, ArrayList<Pattern>>();

	@Override
	public int filter(String url) {
		// home page of the host
		if (UrlUtils.isHomePageForHost(url))
			return UNSURE;

		String domain = UrlUtils.getDomainFromUrl(url);
		String host = UrlUtils.getHostFromUrl(url);
		if (!isInDomainSet(domain))
			return UNSURE;

		// Patterns are compiled without flags, so the host comparison is case-sensitive.
		for (Pattern p : domainMap.get(domain)) {
			if (p.matcher(host).matches())
				return DROP;
		}
		return UNSURE;
	}

	@Override
	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		// The map is never cleared, so each load adds to the entries kept from earlier loads.
		String host = null;
		while ((host = reader.readLine()) != null) {
			host = host.trim();
			if (host.length() == 0 || host.startsWith("#"))
				continue;

			String domain = UrlUtils.getDomainFromUrl(host);
			// Matches the host itself or any name ending in '.' plus the host. For
			// 'news.example.com', both it and 'a.news.example.com' match, but 'xnews.example.com'
			// does not.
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

	protected boolean isInDomainSet(String domain) {
		return domainMap.containsKey(domain.trim().toLowerCase());
	}
}
