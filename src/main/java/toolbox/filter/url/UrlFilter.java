/*
 * Matches whole URLs by case-insensitive string hash against lines read from a file. The base
 * filter keeps listed URLs and drops the rest, while subclasses flip the verdicts. load must run
 * first, because it creates the set, sized from the properties when they are given.
 */
package toolbox.filter.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.text.util.StringHash;

public class UrlFilter extends Filter<String> {
	/**
	 * Holds hashes rather than URLs, so two different URLs with equal hashes count as the same
	 * entry.
	 */
	protected HashSet<Integer> urlSet;

	@Override
	public int filter(String url) {
		if (isInUrlSet(url))
			return UNSURE;

		return DROP;
	}

	@Override
	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		if (prop == null) {
			urlSet = new HashSet<Integer>();
		} else {
			int capacity = Integer.parseInt(prop.getProperty(PROP_INIT_CAPACITY,
					DEFAULT_INIT_CAPACITY));
			float factor = Float.parseFloat(prop.getProperty(PROP_LOAD_FACTOR,
					DEFAULT_LOAD_FACTOR));

			urlSet = new HashSet<Integer>(capacity, factor);
		}

		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#"))
				continue;
			// Duplicates are found by hash, so a distinct line whose hash collides with an earlier
			// one is also skipped with a warning.
			int hash = StringHash.hashIgnoreCase(line);
			if (urlSet.contains(hash)) {
				LOG.warning("Duplicate url " + line + " listed in filter file.");
				continue;
			}
			urlSet.add(hash);
		}

		return true;
	}

	protected boolean isInUrlSet(String url) {
		int hash = StringHash.hashIgnoreCase(url);
		if (urlSet.contains(hash))
			return true;
		return false;
	}
}
