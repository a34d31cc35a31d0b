/*
 * Keeps URLs for which the SuffixSearcher finds a loaded suffix in the part before any query, and
 * drops the rest; subclasses flip the verdicts. load collects distinct trimmed lines and compiles
 * them into the searcher.
 */
package toolbox.filter.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.text.util.SuffixSearcher;

public class UrlSuffixFilter extends Filter<String> {
	protected SuffixSearcher searcher = new SuffixSearcher();

	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		HashSet<String> suffixSet =  new HashSet<String>();
		
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#"))
				continue;
			if (suffixSet.contains(line)) {
				LOG.warning("Duplicate url suffix " + line
						+ " listed in filter file.");
				continue;
			}
			suffixSet.add(line);
		}
		
		searcher.compile(suffixSet);
		return true;
	}

	protected boolean isInSuffixSet(String url) {
		// Cuts at the first '?', so 'a/b.jpg?x=1' is tested as 'a/b.jpg'. Text after a '#' is not
		// removed.
		int idx = url.indexOf('?');
		if (idx < 0)
			return searcher.isSuffixInSet(url);
		else
			return searcher.isSuffixInSet(url.substring(0, idx));
	}	

	@Override
	public int filter(String url) {
		if (isInSuffixSet(url))
			return UNSURE;

		return DROP;
	}
}
