package toolbox.filter.fast.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.misc.net.UrlUtils;

/**
 * A weak but fast filter implementation, PathFragment means a set of strings
 * searched for in the path of the url.
 * 
 * 
 */
public class PathFragmentFilter extends Filter<String> {

	/**
	 * PathFragment set.
	 */
	protected HashSet<String> fragmentSet = new HashSet<String>();

	/**
	 * Filter the url by the fragment set.
	 * 
	 * @param url
	 * @return UNSURE if the path contains a fragment, DROP otherwise
	 */
	public int filter(String url) {
		// The base filter drops every url whose path contains no listed fragment.
		if (this.isInFragmentSet(url)) {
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
		// Cleared first, so a reload replaces the fragments instead of adding to them.
		fragmentSet.clear();

		while ((line = reader.readLine()) != null) {
			// Fragments and path (see isInFragmentSet) are both lowercased, which makes matching
			// case-insensitive.
			line = line.trim().toLowerCase();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			if (fragmentSet.contains(line)) {
				LOG.warning("Duplicate path fragment " + line
						+ " listed in filter file.");
			} else {
				fragmentSet.add(line);
			}
		}
		return true;
	}

	/**
	 * Check if the path of the url contains a fragment of the fragmentSet.
	 * 
	 * @param url
	 * 
	 * @see toolbox.filter.Filter
	 * @return True if in
	 */
	protected boolean isInFragmentSet(String url) {
		String path = UrlUtils.getPathFromUrl(url).toLowerCase();
		// Matches a substring anywhere in the path, and the first hit wins. Example: fragment
		// "admin" matches "/Site/ADMINistration".
		for (String pattern : fragmentSet) {
			int idx = path.indexOf(pattern);
			if (idx == -1) {
				continue;
			}
			return true;
		}

		return false;
	}
}
