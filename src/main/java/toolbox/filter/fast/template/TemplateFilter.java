package toolbox.filter.fast.template;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import toolbox.filter.Filter;
import toolbox.misc.net.UrlUtils;

/**
 * A weak but fast filter implementation matching urls against url templates.
 * 
 */
public abstract class TemplateFilter extends Filter<String> {
	/**
	 * Host set.
	 */
	private Set<String> hostSet = new HashSet<String>();

	/**
	 * Template URL set.
	 */
	private Set<String> templateSet = new HashSet<String>();

	/**
	 * Each line must parse as a java.net.URL. Its host goes into hostSet and the whole trimmed
	 * line into templateSet. Only lines already in the form calcTemplateForClean produces can ever
	 * match. Entries accumulate across calls.
	 */
	@Override
	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		String line = null;

		while ((line = reader.readLine()) != null) {
			try {
				line = line.trim();
				if (line.startsWith("#")) {
					continue;
				}
				URL url = new URL(line);
				String host = url.getHost();
				hostSet.add(host);
				templateSet.add(line);
			} catch (MalformedURLException e) {
				LOG.warning("The line: " + line + " is not a valid url.");
			}
		}
		return true;
	}

	/**
	 * The host set is a cheap reject before the template is built. The authority begins three
	 * characters after ':' to skip "//". A url with no '/' after the authority is never in the
	 * set.
	 */
	protected boolean isInTemplateSet(String target) {
		int idx = target.indexOf(':');
		if (idx == -1) {
			return false;
		}
		int idx1 = target.indexOf('/', idx + 3);
		if (idx1 == -1) {
			return false;
		}

		String host = UrlUtils.getHostFromAuthority(target.substring(idx + 3, idx1));
		if (!hostSet.contains(host)) {
			return false;
		}

		String template = calcTemplateForClean(target, idx1);
		return templateSet.contains(template);
	}

	/**
	 * Calculate the url template for clean, i.e. remove the digits from the
	 * path and the values from the query.
	 * 
	 * @param url
	 * @param pathIdx
	 * @return the template
	 */
	public static String calcTemplateForClean(String url, int pathIdx) {
		// Scheme and authority are kept verbatim, digits included; only path and query are
		// rewritten.
		StringBuilder sb = new StringBuilder(url.substring(0, pathIdx));
		int queryPos = url.indexOf('?', pathIdx);

		if (queryPos < 0) {
			for (int j = pathIdx; j < url.length(); j++) {
				char c = url.charAt(j);
				if (c < '0' || c > '9') {
					sb.append(c);
				}
			}
			return sb.toString();
		}

		int i = queryPos;
		while (--i >= 0) {
			if (url.charAt(i) == '/') {
				break;
			}
		}

		for (int j = pathIdx; j <= i; j++) {
			char c = url.charAt(j);
			if (c < '0' || c > '9') {
				sb.append(c);
			}
		}
		boolean readKey = true;
		// Query keys, '?' and '&' are kept, digits in keys included. Values after '=' are dropped,
		// and '#' ends the query.
		for (int j = queryPos; j < url.length(); j++) {
			char c = url.charAt(j);
			if (c == '=') {
				readKey = false;
			} else if (c == '&') {
				readKey = true;
				sb.append(c);
			} else if (c == '#') {
				break;
			} else {
				if (readKey) {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Calculate the url template for clean, i.e. remove the digits from the
	 * path and the values from the query.
	 * 
	 * @param url
	 * @return the template, or an empty string if the url has no path
	 */
	public static String calcTemplateForClean(String url) {
		// Returns "" when there is no ':' or no '/' after the authority.
		int idx = url.indexOf(':');
		if (idx == -1) {
			return "";
		}
		int idx1 = url.indexOf('/', idx + 3);
		if (idx1 == -1) {
			return "";
		}
		return calcTemplateForClean(url, idx1);
	}
}
