package toolbox.filter.fast.host;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.misc.net.DomainUtils;
import toolbox.misc.net.IpUtils;

/**
 * Compare the host name to the domains in host list file.
 * 
 * Blacklist or whitelist file syntax:
 * <ul>
 * <li>Empty line
 * <li>Host name in a line
 * <li>'#' at beginning of a line to comment it out
 * <li>Load factor - name of prop is {@link #PROP_LOAD_FACTOR}, default value is {@link #DEFAULT_LOAD_FACTOR}
 * <li>Initial capacity - name of prop is {@link #PROP_INIT_CAPACITY}, default value is {@link #DEFAULT_INIT_CAPACITY}
 * </ul>
 * Example:
 * 
 * <pre>
 * # blacklist of hosts
 * www.blocked.example
 * 
 * # IPv4 addresses are accepted too
 * 203.0.113.7
 * </pre>
 * 
 */
public class HostFilter extends Filter<String> {

	/**
	 * Set by load; filter must not be called before load.
	 */
	protected HashSet<String> hostSet;

	/**
	 * @see toolbox.filter.Filter#filter(java.lang.Object)
	 */
	@Override
	public int filter(String host) {
		// Listed hosts continue to the next filter; all others are rejected.
		if (isInHostSet(host)) {
			return CONTINUE;
		}
		return REJECT;
	}

	@Override
	public boolean load(BufferedReader reader, Properties prop) throws IOException {
		if (prop == null) {
			this.hostSet = new HashSet<String>();
		} else {
			// Malformed property values throw NumberFormatException.
			int capacity = Integer.parseInt(prop.getProperty(PROP_INIT_CAPACITY, DEFAULT_INIT_CAPACITY));
			float factor = Float.parseFloat(prop.getProperty(PROP_LOAD_FACTOR, DEFAULT_LOAD_FACTOR));
			this.hostSet = new HashSet<String>(capacity, factor);

		}

		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim().toLowerCase();
			// Lines are lowercased. IPv4 literals are kept alongside valid host names.
			if (line.length() == 0 || line.startsWith("#") || !(DomainUtils.isValidHost(line) || IpUtils.isIPv4(line))) {
				continue;
			}
			if (hostSet.contains(line)) {
				LOG.warning("Duplicate host " + line + " listed filter file");
				continue;
			}
			hostSet.add(line);
		}

		return true;
	}

	protected boolean isInHostSet(String host) {
		// Exact lookup, so callers must pass trimmed, lowercase hosts.
		return hostSet.contains(host);
	}

}
