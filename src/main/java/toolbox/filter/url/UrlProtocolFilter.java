/*
 * Lets through URLs whose scheme is in a configured set and drops the rest, comparing schemes by
 * case-insensitive hash. load fills the set and records whether 'http' is listed. filter treats a
 * URL with no recognisable scheme as 'http', so such URLs pass only when 'http' is allowed.
 */
package toolbox.filter.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.misc.net.UrlUtils;
import toolbox.text.util.StringHash;

public class UrlProtocolFilter extends Filter<String> {
	private static final int DEFAULT_PROTOCOL_HASH = StringHash
			.hashIgnoreCase("http");

	/**
	 * Holds hashes, so a scheme whose hash collides with a listed one counts as listed.
	 */
	private HashSet<Integer> protocolSet;
	// Permit all record with no protocol field.
	private boolean permitDefault = true;

	@Override
	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		if (prop == null) {
			protocolSet = new HashSet<Integer>();
		} else {
			int capacity = Integer.parseInt(prop.getProperty(PROP_INIT_CAPACITY,
					DEFAULT_INIT_CAPACITY));
			float factor = Float.parseFloat(prop.getProperty(PROP_LOAD_FACTOR,
					DEFAULT_LOAD_FACTOR));

			protocolSet = new HashSet<Integer>(capacity, factor);
		}

		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#"))
				continue;
			addProtocol(line);
		}

		// Recomputed on every load, so the fallback for scheme-less URLs follows the file.
		permitDefault = protocolSet.contains(DEFAULT_PROTOCOL_HASH);
		return true;
	}

	public void addProtocol(String protocol) {
		protocolSet.add(StringHash.hashIgnoreCase(protocol));
	}

	@Override
	public int filter(String url) {
		// '#link' refer to the simulate html anchor
		if (url != null && url.startsWith("#"))
			return DROP;

		String protocol = UrlUtils.getProtocol(url);
		int protocolHash = DEFAULT_PROTOCOL_HASH;
		if (protocol != null) {
			protocolHash = StringHash.hashIgnoreCaseIgnoreSpace(protocol);
		}
		else {
			// Fallback when UrlUtils finds no scheme: the text before the first ':' counts as a
			// scheme only if it has no '.'. So 'mailto:x' yields 'mailto', while
			// 'example.com:8080/a' stays 'http'.
			int pos = url.indexOf(':');
			String left = null;
			if (pos > 0) { 
				left = url.substring(0, pos);
			}
			if (left != null && left.indexOf('.') < 0) { 
				protocolHash = StringHash.hashIgnoreCaseIgnoreSpace(left);
			}
		}

		if ((protocolHash == DEFAULT_PROTOCOL_HASH && permitDefault)
				|| protocolSet.contains(protocolHash))
			return UNSURE;
		else
			return DROP;
	}

}
