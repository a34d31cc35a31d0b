package toolbox.filter.url;

import java.util.regex.Pattern;

/**
 * One parsed rule line. time is an absolute expiry in epoch milliseconds.
 */
class RegexTuple {
	boolean block; // Block the record that matches.
	boolean sense; // All charater is case sense.
	long time; // The filter will expire at this time.
	Pattern pattern;
}
