package toolbox.misc.net;

import java.net.MalformedURLException;

import toolbox.filter.fast.template.TemplateFilter;

/**
 * Utilities of URLs such as http://www.Example.com:8080/a/b.html?x=1#top. Each also takes text without "scheme://",
 * which it reads from the host on.
 */
public class UrlUtils {

	/**
	 * Split the url into its protocol, its host in lower case without port, and its path without the leading '/' and
	 * without query and fragment.
	 * 
	 * @param url
	 * @return { protocol, host, path }; the protocol is empty if there is none
	 */
	public static String[] splitUrl(String url) {
		String protocol = getProtocol(url);
		String path = getPathFromUrl(url);
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		return new String[] { protocol == null ? "" : protocol, getHostFromUrl(url), path };
	}

	/**
	 * Get the protocol of the url, the text before "://".
	 * 
	 * @param url
	 * @return the protocol, or null if there is none
	 */
	public static String getProtocol(String url) {
		int pos = url.indexOf("://");
		if (pos < 0 || pos > indexOfAny(url, "/?#", 0)) {
			return null;
		}
		return url.substring(0, pos);
	}

	/**
	 * Get the host of the url in lower case, without user info and port.
	 * 
	 * @param url
	 * @return the host, or "" if there is none
	 */
	public static String getHostFromUrl(String url) {
		int start = getHostStart(url);
		return getHostFromAuthority(url.substring(start, indexOfAny(url, "/?#", start))).toLowerCase();
	}

	/**
	 * Get the host of an authority such as user@www.Example.com:8080, without user info and port, as
	 * {@link java.net.URL#getHost()} gives it.
	 * 
	 * @param authority
	 * @return the host
	 */
	public static String getHostFromAuthority(String authority) {
		// With no '@', lastIndexOf gives -1 and the whole authority is kept.
		String host = authority.substring(authority.lastIndexOf('@') + 1);
		int port = host.lastIndexOf(':');
		// A colon counts as a port only after the last ']', so "[::1]" keeps its colons and
		// "[::1]:80" gives "[::1]".
		return port > host.lastIndexOf(']') ? host.substring(0, port) : host;
	}

	/**
	 * Get the domain of the url, i.e. its host's public suffix with one label in front of it.
	 * 
	 * @param url
	 * @return the domain, or "" if there is no host
	 */
	public static String getDomainFromUrl(String url) {
		String host = getHostFromUrl(url);
		if (host.length() == 0) {
			return "";
		}
		return DomainUtils.getDomain(host, 1);
	}

	/**
	 * Get the path of the url with its leading '/', without query and fragment.
	 * 
	 * @param url
	 * @return the path, or "" if there is none
	 */
	public static String getPathFromUrl(String url) {
		// If the first of these chars is '?' or '#', the path starts and ends there and is empty.
		// For "/a.html" the host is empty and the path is the whole text.
		int start = indexOfAny(url, "/?#", getHostStart(url));
		return url.substring(start, indexOfAny(url, "?#", start));
	}

	/**
	 * Check if the url is the home page of its host, i.e. its path is empty or "/" and it has no query.
	 * 
	 * @param url
	 * @return if it is, return true; otherwise false.
	 */
	public static boolean isHomePageForHost(String url) {
		String path = getPathFromUrl(url);
		return (path.length() == 0 || path.equals("/")) && !isDynamicURL(url);
	}

	/**
	 * Check if the url has a query, i.e. a '?' with text after it.
	 * 
	 * @param url
	 * @return if it has, return true; otherwise false.
	 */
	public static boolean isDynamicURL(String url) {
		int pos = url.indexOf('?');
		// A '?' as the last char does not count.
		return pos >= 0 && pos < url.length() - 1;
	}

	/**
	 * Get the template of a dynamic url: the url up to '?' and then the names of its query parameters with their
	 * values dropped, e.g. http://a.example/list.php?id=5&amp;page=2 gives http://a.example/list.php?id=&amp;page=
	 * 
	 * @param url
	 * @return the template, or null if the url is not dynamic
	 */
	public static String getDynamicTemplate(String url) {
		if (!isDynamicURL(url)) {
			return null;
		}
		int pos = url.indexOf('?');
		StringBuilder sb = new StringBuilder(url.substring(0, pos + 1));
		// Split with -1 keeps empty trailing parameters, so "?a=1&" gives "?a=&". The query ends
		// at '#', or at the end of the text if there is none.
		String[] params = url.substring(pos + 1, indexOfAny(url, "#", pos)).split("&", -1);
		for (int i = 0; i < params.length; i++) {
			if (i > 0) {
				sb.append('&');
			}
			int eq = params[i].indexOf('=');
			// A parameter without '=' is kept whole: "?flag&id=2" gives "?flag&id=".
			sb.append(eq < 0 ? params[i] : params[i].substring(0, eq + 1));
		}
		return sb.toString();
	}

	/**
	 * Get the type of the url, the extension of the last segment of its path with its dot, e.g. ".html".
	 * 
	 * @param url
	 * @return the type, or "" if the last segment has no extension
	 */
	public static String getUrlType(String url) {
		String path = getPathFromUrl(url);
		int dot = path.lastIndexOf('.');
		// A dot before the last '/' belongs to a directory: "/a.b/c" gives "".
		if (dot < 0 || dot < path.lastIndexOf('/')) {
			return "";
		}
		return path.substring(dot);
	}

	/**
	 * Calculate the url template for clean, i.e. remove the digits from the path and the values from the query.
	 * 
	 * @param url
	 * @return the template
	 * @throws MalformedURLException
	 *             if the url has no path
	 */
	public static String calcTemplateForClean(String url) throws MalformedURLException {
		// An empty template is how the template calculation reports a url with no path.
		String template = TemplateFilter.calcTemplateForClean(url);
		if (template.length() == 0) {
			throw new MalformedURLException("No path in url " + url);
		}
		return template;
	}

	private static int getHostStart(String url) {
		// Text without a protocol is read from the host on, starting at index 0.
		return getProtocol(url) == null ? 0 : url.indexOf("://") + 3;
	}

	/**
	 * Get the index of the first of the chars in the text from a position on, or the length of the text if there is
	 * none.
	 */
	private static int indexOfAny(String text, String chars, int from) {
		// Returning the length when nothing is found lets callers use the result directly as a
		// substring end.
		for (int i = from; i < text.length(); i++) {
			if (chars.indexOf(text.charAt(i)) >= 0) {
				return i;
			}
		}
		return text.length();
	}

}
