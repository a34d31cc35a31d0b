package toolbox.misc.net;

import java.util.regex.Pattern;

import com.google.common.net.InternetDomainName;

/**
 * Utilities of host and domain names. The public suffix of a host, such as "com" or "com.cn", comes from the ICANN
 * part of the Public Suffix List; a host with no known suffix takes its last label as its suffix.
 */
public class DomainUtils {

	/**
	 * Labels are non-empty and joined by single dots, so "a..b", ".a.b" and "a.b." fail.
	 */
	private static final Pattern HOST_PATTERN = Pattern.compile("[a-z0-9-]+(\\.[a-z0-9-]+)+",
			Pattern.CASE_INSENSITIVE);

	/**
	 * Check if the text is a host name of two or more labels, such as example.com. An IPv4 address is not.
	 * 
	 * @param host
	 * @return if valid, return true; otherwise false.
	 */
	public static boolean isValidHost(String host) {
		return HOST_PATTERN.matcher(host).matches() && !IpUtils.isIPv4(host);
	}

	/**
	 * Get how many labels stand in front of the public suffix of the host: com 0, example.com 1, www.example.com 2,
	 * blog.sina.com.cn 2.
	 * 
	 * @param host
	 * @return the level of the host
	 */
	public static int getHostLevel(String host) {
		int labels = 1;
		for (int i = 0; i < host.length(); i++) {
			if (host.charAt(i) == '.') {
				labels++;
			}
		}
		// Labels are dots plus one: blog.sina.com.cn has 4, its suffix com.cn has 2, so the level
		// is 2.
		return labels - getSuffixLength(host);
	}

	/**
	 * Get the level of the host, without counting a leading "www" label if ignoreWww is true.
	 * 
	 * @param host
	 * @param ignoreWww
	 * @return the level of the host
	 */
	public static int getHostLevel(String host, boolean ignoreWww) {
		int level = getHostLevel(host);
		// The level > 0 check keeps the result from going below 0.
		if (ignoreWww && level > 0 && host.regionMatches(true, 0, "www.", 0, 4)) {
			level--;
		}
		return level;
	}

	/**
	 * Get the public suffix of the host with some labels in front of it: for blog.sina.com.cn, level 0 gives com.cn,
	 * 1 gives sina.com.cn, 2 the host itself.
	 * 
	 * @param host
	 * @param level
	 *            how many labels stand in front of the suffix
	 * @return the domain, or the host if it has no more labels
	 */
	public static String getDomain(String host, int level) {
		// For blog.sina.com.cn at level 1 this is 3 labels, so three dots are stepped back and
		// "sina.com.cn" is kept. A host with fewer dots is returned whole.
		int labels = getSuffixLength(host) + level;
		int pos = host.length();
		for (int i = 0; i < labels; i++) {
			// Starting at pos - 1 skips the dot found on the previous pass.
			pos = host.lastIndexOf('.', pos - 1);
			if (pos < 0) {
				return host;
			}
		}
		return host.substring(pos + 1);
	}

	/**
	 * Get how many labels the public suffix of the host has.
	 */
	private static int getSuffixLength(String host) {
		// InternetDomainName.from throws on an invalid name, so it is checked first. Invalid or
		// unknown names fall back to a one-label suffix.
		if (InternetDomainName.isValid(host)) {
			InternetDomainName name = InternetDomainName.from(host);
			if (name.hasRegistrySuffix()) {
				return name.registrySuffix().parts().size();
			}
		}
		return 1;
	}

}
