package toolbox.filter.domain;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.misc.net.DomainUtils;

/**
 * Compare the domain name to the domains in domain list file.
 * 
 * Blacklist or whitelist file syntax:
 * <ul>
 * <li>Empty line
 * <li>Domain name in a line
 * <li>'#' at beginning of a line to comment it out
 * <li>Load factor - name of prop is {@link #PROP_LOAD_FACTOR}, default value is {@link #DEFAULT_LOAD_FACTOR}
 * <li>Initial capacity - name of prop is {@link #PROP_INIT_CAPACITY}, default value is {@link #DEFAULT_INIT_CAPACITY}
 * </ul>
 * Example:
 * 
 * <pre>
 * # blacklist of domains
 * blocked.example
 * </pre>
 */
public class DomainFilter extends Filter<String> {

	/**
	 * Set by load; filter must not be called before load.
	 */
	protected HashSet<String> domainSet;

	/**
	 * @see toolbox.filter.Filter#filter(java.lang.Object)
	 */
	@Override
	public int filter(String domain) {
		// Listed domains continue to the next filter; all others are rejected.
		if (isInDomainSet(domain)) {
			return CONTINUE;
		}
		return REJECT;
	}

	@Override
	public boolean load(BufferedReader reader, Properties prop) throws IOException {
		if (prop == null) {
			this.domainSet = new HashSet<String>();
		} else {
			// Malformed property values throw NumberFormatException.
			int capacity = Integer.parseInt(prop.getProperty(PROP_INIT_CAPACITY, DEFAULT_INIT_CAPACITY));
			float factor = Float.parseFloat(prop.getProperty(PROP_LOAD_FACTOR, DEFAULT_LOAD_FACTOR));
			this.domainSet = new HashSet<String>(capacity, factor);

		}

		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim().toLowerCase();
			// Lines are lowercased. Besides valid hosts, bare letter runs such as "com" are kept.
			if (line.length() == 0 || line.startsWith("#") || !(DomainUtils.isValidHost(line) || line.matches("[a-z]+"))) {
				continue;
			}
			if (domainSet.contains(line)) {
				LOG.warning("Duplicate domain " + line + " listed in filter file.");
				continue;
			}
			domainSet.add(line);
		}

		return true;
	}

	protected boolean isInDomainSet(String domain) {
		// Input is trimmed and lowercased to match the stored form.
		return domainSet.contains(domain.trim().toLowerCase());
	}

}
