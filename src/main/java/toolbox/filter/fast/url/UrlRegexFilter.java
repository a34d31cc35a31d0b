/*
 * Groups regex rules by host, so a url is only tested against the rules written for its own host.
 * load parses each line both as a URL, to take its host as the key, and as a regex. isInRegexMap
 * takes the host from the authority between the three characters after the colon and the next
 * slash, then runs that host's patterns against the whole url. Subclasses turn the result into a
 * verdict.
 */
package toolbox.filter.fast.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import toolbox.filter.Filter;
import toolbox.misc.net.UrlUtils;

/**
 * fast domain regex pattern match
 * 
 *
 */
public abstract class UrlRegexFilter extends Filter<String> {

	private HashMap<String, ArrayList<Pattern>> hostMap = new HashMap<String, ArrayList<Pattern>>();
	
	@Override
	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		String line = null;

		while ((line = reader.readLine()) != null) {
			try {
				line = line.trim();
				if (line.startsWith("#")) {
					continue;
				}
				URL url = new URL(line);
				String host = url.getHost();
				// Each line must be a valid URL and a valid regex at once, and characters such as
				// dots keep their regex meaning.
				Pattern pattern = Pattern.compile(line);
				if (hostMap.get(host) == null) {
					ArrayList<Pattern> list = new ArrayList<Pattern>();
					hostMap.put(host, list);
				}
				hostMap.get(host).add(pattern);
				
			} catch (MalformedURLException e) {
				LOG.warning("The line: " + line + " is not a valid url.");
			} catch (PatternSyntaxException e) {
				LOG.warning("The line: " + line + " is not a valid regex.");
			}
		}
		return true;
	}

	protected boolean isInRegexMap(String target) {
		int idx = target.indexOf(':');
		if (idx == -1) {
			return false;
		}
		int idx1 = target.indexOf('/', idx + 3);
		if (idx1 == -1) {
			// A url with no path still yields a host here, because the authority runs to the end
			// of the string.
			idx1 = target.length();
		}

		String host = UrlUtils.getHostFromAuthority(target.substring(idx + 3, idx1));
		ArrayList<Pattern> list = hostMap.get(host);
		if (list == null || list.size() <= 0) {
			return false;
		} else {
			for(Pattern p :list) {
				if(p.matcher(target).matches()) {
					return true;
				}
			}
			return false;
		}
	}
}
