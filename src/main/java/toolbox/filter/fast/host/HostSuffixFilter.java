package toolbox.filter.fast.host;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.text.util.SuffixSearcher;

/**
 * Compare the host name to suffix list in host list file.
 * 
 * Blacklist or whitelist file syntax:
 * <ul>
 * <li>Empty line
 * <li>Host name suffix in a line
 * <li>'#' at beginning of a line to comment it out
 * </ul>
 * Example:
 * 
 * <pre>
 * # blacklist of hosts
 * # hosts with suffix ".blocked.example" are not useful
 * .blocked.example
 * </pre>
 * 
 */
public class HostSuffixFilter extends Filter<String> {

	/**
	 * Created in the constructor and filled by load.
	 */
	protected SuffixSearcher searcher;

	public HostSuffixFilter() {
		searcher = new SuffixSearcher();
	}

	/**
	 * @see toolbox.filter.Filter#filter(java.lang.Object)
	 */
	@Override
	public int filter(String host) {
		if (withSuffixInList(host)) {
			return CONTINUE;
		}
		return REJECT;
	}

	@Override
	public boolean load(BufferedReader reader, Properties prop) throws IOException {

		// Unlike HostFilter, lines are not checked for host syntax; every non-comment line counts
		// as a suffix.
		HashSet<String> suffixSet = new HashSet<String>();

		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim().toLowerCase();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			if (suffixSet.contains(line)) {
				LOG.warning("Duplicate host suffix " + line + " listed in filter file.");
				continue;
			}
			suffixSet.add(line);
		}

		// Only distinct, lowercased suffixes reach the searcher.
		searcher.compile(suffixSet);

		return true;
	}

	protected boolean withSuffixInList(String host) {
		// The host is passed as given, with no lowercasing.
		return searcher.isSuffixInSet(host);
	}

}
