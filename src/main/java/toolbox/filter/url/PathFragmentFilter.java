/*
 * Keeps URLs whose lowercased path contains any loaded fragment as a plain substring, and drops
 * all others. Subclasses reuse the same set and matching but flip the verdicts. Each call to load
 * clears the set before filling it.
 */
package toolbox.filter.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.misc.net.UrlUtils;

public class PathFragmentFilter extends Filter<String> {
	protected HashSet<String> fragmentSet = new HashSet<String>();

	@Override
	public int filter(String url) {
		if (isInFragmentSet(url))
			return UNSURE;

		return DROP;
	}

	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		fragmentSet.clear();

		String line;
		while ((line = reader.readLine()) != null) {
			// Lowercasing here pairs with the lowercased path in isInFragmentSet, so matching
			// ignores case.
			line = line.trim().toLowerCase();
			if (line.length() == 0 || line.startsWith("#"))
				continue;

			if (fragmentSet.contains(line)) {
				LOG.warning("Duplicate path fragment " + line
						+ " listed in filter file.");
				continue;
			}
			fragmentSet.add(line);
		}

		return true;
	}

	/**
	 * Scans every fragment linearly. For example, fragment 'admin' is found in a path like
	 * '/Site/AdminPanel' once both are lowercased.
	 */
	protected boolean isInFragmentSet(String url) {
		String path = UrlUtils.getPathFromUrl(url).toLowerCase();
		for (String pattern : fragmentSet) {
			int idx = path.indexOf(pattern);
			if (idx == -1)
				continue;
			else
				return true;
		}
		return false;
	}
}
