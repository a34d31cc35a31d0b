package toolbox.filter.fast.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.text.util.SuffixSearcher;

/**
 * A weak but fast filter implementation.
 * 
 * 
 */
public class UrlSuffixFilter extends Filter<String> {
	/**
	 * Searcher used to match url suffixes.
	 */
	protected SuffixSearcher searcher = new SuffixSearcher();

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
		// A fresh set per load, so the searcher is compiled from this file only. Duplicates are
		// collapsed and logged.
		HashSet<String> suffixSet = new HashSet<String>();

		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			if (suffixSet.contains(line)) {
				LOG.warning("Duplicate url suffix " + line
						+ " listed in filter file.");
			} else {
				suffixSet.add(line);
			}
		}
		searcher.compile(suffixSet);
		return true;
	}

	/**
	 * Check if the url without its query ends with a suffix of the suffix set.
	 * 
	 * @param url
	 * 
	 * @see toolbox.filter.Filter
	 * @return True if in
	 */
	protected boolean isInSuffixSet(String url) {
		int idx = url.indexOf('?');
		if (idx < 0) {
			return searcher.isSuffixInSet(url);
		} else {
			return searcher.isSuffixInSet(url.substring(0, idx));
		}
	}

	/**
	 * Filter the url by the suffix set.
	 * 
	 * @param url
	 * @return UNSURE if the url has a listed suffix, DROP otherwise
	 */
	public int filter(String url) {
		// The base filter drops every url without a listed suffix.
		if (this.isInSuffixSet(url)) {
			return UNSURE;
		}
		return DROP;
	}
}
