package toolbox.filter.fast.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import toolbox.filter.Filter;

/**
 * RegexFilter filters urls by timed regex rules.
 * 
 * Each rule has an expiry time. Expired rules are removed while filtering.
 * 
 */
public class RegexFilter extends Filter<String> {

	/**
	 * 0X02 version filter string.
	 */
	private static final String MAGGIC_STRING = "RULE_FILE_0X02";

	/**
	 * Rule file version.
	 */
	private String version;

	/**
	 * Array for saving rule.
	 */
	private LinkedList<RegexTuple> regexList = null;

	/**
	 * Loading the rules. A rule line is
	 * {@code <+|-><1|0><time unit><number>,<regex>}.
	 * 
	 * @param reader
	 *            Rule file reader
	 * @param prop
	 *            Not used
	 * @throws IOException
	 *             If file IOException occurs, it will throw out.
	 * @return always true
	 */
	@Override
	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		// The first two lines are a header (magic string, then version). They are compared only
		// when assertions are enabled; otherwise they are consumed unchecked.
		String line, maggic;

		maggic = reader.readLine();
		assert (maggic.equals(MAGGIC_STRING));
		version = reader.readLine();
		assert (version.equals("1.0"));
		regexList = new LinkedList<RegexTuple>();
		while ((line = reader.readLine()) != null) {

			line = line.trim();
			if (line.length() == 0) {
				continue;
			}
			int pt = line.indexOf(',');
			// Three characters must precede the comma: block flag, sense flag, time unit. With
			// exactly three, the number is empty and is logged as malformed.
			if (pt < 3) {
				LOG.warning("Line:" + line + " misses the time attributes.");
				continue;
			}
			// A comma as the last character leaves an empty pattern.
			if (pt == line.length() - 1) {
				LOG.warning("Line:" + line + " misses the pattern.");
				continue;
			}
			RegexTuple t = new RegexTuple();

			// Read the black/white state flag.
			if (line.charAt(0) == '+') {
				t.block = false;
			} else if (line.charAt(0) == '-') {
				t.block = true;
			} else {
				LOG.warning("Line:" + line
						+ " should start with '+' or '-'.");
				continue;
			}

			// Read the sensetive or unsensetive flag.
			if (line.charAt(1) == '1') {
				t.sense = true;
			} else {
				if (line.charAt(1) == '0') {
					t.sense = false;
				} else {
					LOG.warning("Line:" + line
							+ " sensetive flage shoud be '1' or '0'.");
					continue;
				}
			}
			// The number lies between the unit character and the comma. Example: "-0d7,.*foo.*"
			// blocks case-insensitively for 7 * 86400 = 604800 seconds.
			long time = 0;
			try {
				time = Long.parseLong(line.substring(3, pt));
			} catch (NumberFormatException e) {
				LOG.warning("Line:" + line
						+ " contains a malformed number.");
				continue;
			}
			// Months count 30 days and years 365. Each unit product fits in an int (a year is
			// 31536000 s), and the result is a long count of seconds.
			switch (line.charAt(2)) {
			case 'Y':
			case 'y':
				time *= 365 * 24 * 60 * 60;
				break;
			case 'M':
			case 'm':
				time *= 30 * 24 * 60 * 60;
				break;
			case 'W':
			case 'w':
				time *= 7 * 24 * 60 * 60;
				break;
			case 'D':
			case 'd':
				time *= 24 * 60 * 60;
				break;
			case 'H':
			case 'h':
				time *= 60 * 60;
				break;
			default:
				LOG.warning("Line:"
						+ line
						+ " has a unrecognized time unit '"
						+ line.charAt(2)
						+ "'");
				continue;
			}
			// The expiry is absolute epoch millis measured from load time, so every reload
			// restarts each rule's lifetime.
			t.time = time * 1000 + System.currentTimeMillis();
			try {
				// Sense flag '1' compiles case-sensitive; '0' adds CASE_INSENSITIVE.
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

	/**
	 * Filtering input.
	 * 
	 * @param url
	 * @return DROP if a block rule matches, ACCEPT if a pass rule matches, UNSURE otherwise
	 */
	@Override
	public synchronized int filter(String url) {
		// Synchronized because iteration removes expired rules from the shared list. Rules are
		// tried in file order, and the first whole-url match decides.
		Iterator<RegexTuple> itor = regexList.iterator();

		while (itor.hasNext()) {
			// Read per rule, so a rule that expires mid-scan is removed at once.
			long cur = System.currentTimeMillis();
			RegexTuple t = itor.next();

			// Check expired.
			if (t.time < cur) {
				// Removal lasts until the next load rebuilds the list.
				itor.remove();
				continue;
			}

			// Check the block flag
			Pattern pattern = t.pattern;
			Matcher m = pattern.matcher(url);
			if (t.block && m.matches()) {
				return DROP;
			}
			if (!t.block && m.matches()) {
				return ACCEPT;
			}
		}
		return UNSURE;
	}
}
