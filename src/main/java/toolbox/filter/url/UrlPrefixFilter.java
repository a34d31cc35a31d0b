/*
 * Keeps URLs for which the PrefixSearcher finds a loaded prefix and drops the rest; subclasses
 * flip the verdicts. load collects distinct trimmed lines and compiles them into the searcher that
 * isInPrefixSet queries.
 */
package toolbox.filter.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.text.util.PrefixSearcher;

public class UrlPrefixFilter extends Filter<String> {
	protected PrefixSearcher searcher = new PrefixSearcher();

	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		// The set only removes exact duplicates before compile; no case folding is done here.
		HashSet<String> prefixSet =  new HashSet<String>();
		
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#"))
				continue;
			if (prefixSet.contains(line)) {
				LOG.warning("Duplicate url prefix " + line
						+ " listed in filter file.");
				continue;
			}
			prefixSet.add(line);
		}
		searcher.compile(prefixSet);
		return true;
	}

	protected boolean isInPrefixSet(String url) {
		return searcher.isPrefixInSet(url);
	}

	@Override
	public int filter(String url) {
		if (isInPrefixSet(url))
			return UNSURE;

		return DROP;
	}
}
