/*
 * Loads timed regex rules and judges a URL by the first unexpired rule whose pattern matches the
 * whole URL. A '-' rule drops, a '+' rule accepts, and no match gives UNSURE. Each rule gets an
 * absolute expiry when it is loaded. filter removes expired rules from the shared list as it walks
 * it, which is why filter is synchronized. load must run before filter, because the list stays
 * null until then.
 */
package toolbox.filter.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import toolbox.filter.Filter;

public class RegexFilter extends Filter<String> {
	/**
	 * Expected first line of the rule file, and the second must be '1.0'; both are checked only by
	 * assert.
	 */
	private static final String MAGGIC_STRING = "RULE_FILE_0X02";

	private String version;
	private LinkedList<RegexTuple> regexList = null;

	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		String maggic = reader.readLine();
		assert (maggic.equals(MAGGIC_STRING));
		version = reader.readLine();
		assert (version.equals("1.0"));

		regexList = new LinkedList<RegexTuple>();

		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0)
				continue;

			// Line format is sign, case flag, unit letter, count, comma, pattern, e.g.
			// '-1d7,.*\.tmp'. A comma before index 3 leaves no room for the three flag characters.
			// The pattern is everything after the first comma, so it may itself contain commas.
			int pt = line.indexOf(',');
			if (pt < 3) {
				LOG.warning("Line:"+line + " misses the time attributes.");
				continue;
			}
			if (pt == line.length() - 1) {
				LOG.warning("Line:" + line +" misses the pattern.");
				continue;
			}

			RegexTuple t = new RegexTuple();

			if (line.charAt(0) == '+') {
				t.block = false;
			} else if (line.charAt(0) == '-') {
				t.block = true;
			} else {
				LOG.warning("Line:" + line + " should start with '+' or '-'.");
				continue;
			}

			if (line.charAt(1) == '1') {
				t.sense = true;
			} else if (line.charAt(1) == '0') {
				t.sense = false;
			} else {
				LOG.warning("Line:" + line + " sensetive flage shoud be '1' or '0'.");
				continue;
			}

			long time;

			try {
				time = Long.parseLong(line.substring(3, pt));
			} catch (NumberFormatException e) {
				LOG.warning("Line:" + line + " contains a malformed number.");
				continue;
			}

			// The count becomes seconds. For example, 'd7' gives 7 * 86400 = 604800. A month is
			// taken as 30 days and a year as 365.
			switch (line.charAt(2)) {
			case 'h':
			case 'H':
				time *= 60 * 60L;
				break;
			case 'd':
			case 'D':
				time *= 60 * 60 * 24L;
				break;
			case 'w':
			case 'W':
				time *= 60 * 60 * 24 * 7L;
				break;
			case 'm':
			case 'M':
				time *= 60 * 60 * 24 * 30L;
				break;
			case 'y':
			case 'Y':
				time *= 60 * 60 * 24 * 365L;
				break;
			default:
				LOG.warning("Line:" + line
						+ " has a unrecognized time unit '" + line.charAt(2)
						+ "'");
				continue;
			}
			// Converts seconds to milliseconds and adds the load time. A rule 'h2' loaded at time
			// T expires at T + 7,200,000 ms.
			t.time = time * 1000 + System.currentTimeMillis();

			try {
				if (t.sense) {
					t.pattern = Pattern.compile(line.substring(pt + 1));
				} else {
					t.pattern = Pattern.compile(line.substring(pt + 1),
							Pattern.CASE_INSENSITIVE);
				}
			} catch (PatternSyntaxException e) {
				LOG.warning("Line:" + line + " contains a malformed pattern.");
				continue;
			}
			regexList.add(t);
		}
		LOG.fine("Lode rule file success!");
		return true;
	}

	@Override
	public synchronized int filter(String url) {
		// Rules are tried in file order and the first match wins, so an earlier '+' rule overrides
		// a later '-' rule for the same URL.
		Iterator<RegexTuple> itor = regexList.iterator();
		while (itor.hasNext()) {
			long cur = System.currentTimeMillis();
			RegexTuple t = itor.next();

			// A removed rule comes back only when load rebuilds the list.
			if (t.time < cur) {
				// Clear expired rule
				itor.remove();
				continue;
			}
			Pattern pattern = t.pattern;
			Matcher m = pattern.matcher(url);
			if (t.block && m.matches()) {
				return DROP;
			}
			if (!t.block && m.matches()) {
				return ACCEPT;
			}
		}
		// Not in the filter
		return UNSURE;
	}

}
