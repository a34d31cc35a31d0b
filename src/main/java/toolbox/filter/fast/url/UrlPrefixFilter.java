package toolbox.filter.fast.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.text.util.PrefixSearcher;

/**
 * A weak but fast filter implementation.
 * 
 * 
 */
public class UrlPrefixFilter extends Filter<String> {
	/**
	 * Searcher used to match url prefixes.
	 */
	protected PrefixSearcher searcher = new PrefixSearcher();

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
		// A fresh set per load, so the searcher is compiled from this file only. Lines are kept as
		// written, not lowercased.
		HashSet<String> prefixSet = new HashSet<String>();

		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			if (prefixSet.contains(line)) {
				LOG.warning("Duplicate url prefix " + line
						+ " listed in filter file.");
			} else {
				prefixSet.add(line);
			}
		}
		searcher.compile(prefixSet);
		return true;
	}

	/**
	 * Check if the url starts with a prefix of the prefix set.
	 * 
	 * @param url
	 * 
	 * @see toolbox.filter.Filter
	 * @return True if in
	 */
	protected boolean isInPrefixSet(String url) {
		return searcher.isPrefixInSet(url);
	}

	/**
	 * Filter the url by the prefix set.
	 * 
	 * @param url
	 * @return UNSURE if the url has a listed prefix, DROP otherwise
	 */
	public int filter(String url) {
		// The base filter drops every url without a listed prefix.
		if (this.isInPrefixSet(url)) {
			return UNSURE;
		}
		return DROP;
	}
}
