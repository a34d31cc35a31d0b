package toolbox.filter.fast.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.text.util.StringHash;

/**
 * A weak but fast filter implementation.
 * 
 * 
 */
public class UrlFilter extends Filter<String> {

	/**
	 * URL set.
	 */
	protected HashSet<Integer> urlSet;

	/**
	 * Filter the url by the url set.
	 * 
	 * @param url
	 * @return UNSURE if the url is in the set, DROP otherwise
	 */
	public int filter(String url) {
		// The base filter drops every url not listed.
		if (this.isInUrlSet(url)) {
			return UNSURE;
		}
		return DROP;
	}

	/**
	 * Load the file.
	 * 
	 * @param reader
	 * @param prop
	 * @return load success
	 * @throws IOException
	 */
	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		String line;

		// Without properties, HashSet defaults apply. Otherwise capacity and load factor come from
		// prop or the defaults, and non-numeric values throw NumberFormatException.
		if (prop == null) {
			urlSet = new HashSet<Integer>();
		} else {
			int capacity = Integer.parseInt(prop.getProperty(PROP_INIT_CAPACITY,
					DEFAULT_INIT_CAPACITY));
			float factor = Float.parseFloat(prop.getProperty(PROP_LOAD_FACTOR,
					DEFAULT_LOAD_FACTOR));
			urlSet = new HashSet<Integer>(capacity, factor);
		}

		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			// Only the int hash is stored, not the string. Any two lines with equal hashes count
			// as one entry and trigger the duplicate warning.
			int hash = StringHash.hashIgnoreCase(line);
			if (urlSet.contains(hash)) {
				LOG.warning("Duplicate url " + line
						+ " listed in filter file.");
			} else {
				urlSet.add(hash);
			}
		}
		return true;
	}

	/**
	 * Check if the subject is in the urlSet.
	 * 
	 * @param url
	 * 
	 * @see toolbox.filter.Filter
	 * @return True if in
	 */
	protected boolean isInUrlSet(String url) {
		// Must hash exactly as load does, or listed urls stop matching.
		int hash = StringHash.hashIgnoreCase(url);
		if (urlSet.contains(hash)) {
			return true;
		}

		return false;
	}
}
