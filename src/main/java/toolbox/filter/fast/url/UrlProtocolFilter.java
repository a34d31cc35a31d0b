package toolbox.filter.fast.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.misc.net.UrlUtils;
import toolbox.text.util.StringHash;

/**
 * Filter urls by their protocol name. A protocol is the first part of a URL
 * before the colon character. Urls with a listed protocol are not blocked.
 * 
 */
public class UrlProtocolFilter extends Filter<String> {
	/**
	 * Default protocol.
	 */
	private static final int DEFAULT_PROTOCOL_HASH = StringHash
			.hashIgnoreCase("http");

	/**
	 * Permitted protocol set.
	 */
	private HashSet<Integer> protocolSet;

	/**
	 * True before any load, so http passes until a file omits it.
	 */
	private boolean permitDefault = true;

	@Override
	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		String line;

		if (prop == null) {
			protocolSet = new HashSet<Integer>();
		} else {
			int capacity = Integer.parseInt(prop.getProperty(PROP_INIT_CAPACITY,
					DEFAULT_INIT_CAPACITY));
			float factor = Float.parseFloat(prop.getProperty(PROP_LOAD_FACTOR,
					DEFAULT_LOAD_FACTOR));
			protocolSet = new HashSet<Integer>(capacity, factor);
		}

		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			addProtocol(line);
		}
		// After a load, http and urls without a detectable protocol pass only if "http" was
		// listed.
		permitDefault = protocolSet.contains(DEFAULT_PROTOCOL_HASH);
		return true;
	}

	/**
	 * Add a protocol to the set.
	 * 
	 * @param protocol
	 */
	public void addProtocol(String protocol) {
		protocolSet.add(StringHash.hashIgnoreCase(protocol));
	}

	/**
	 * Check if a URL should be filtered. The input to this method is the entire
	 * URL, not just the protocol.
	 * 
	 * @param url
	 */
	@Override
	public int filter(String url) {
		// Fragment-only urls, starting with '#', are always dropped.
		if (url.charAt(0) == '#') {
			return DROP;
		}

		String protocol = UrlUtils.getProtocol(url);
		// A url with no detectable protocol is treated as http.
		int protocolHash = DEFAULT_PROTOCOL_HASH;
		if (protocol != null) {
			protocolHash = StringHash.hashIgnoreCaseIgnoreSpace(protocol);
		}

		if (protocolHash == DEFAULT_PROTOCOL_HASH && permitDefault
				|| protocolSet.contains(protocolHash)) {
			return UNSURE;
		} else {
			return DROP;
		}
	}
}
