/*
 * Plain holder for one rule parsed by RegexFilter.
 */
package toolbox.filter.fast.url;

import java.util.regex.Pattern;

/**
 * Rule class
 * 
 */
class RegexTuple {
	boolean block;
	boolean sense;
	/**
	 * Expiry as epoch milliseconds.
	 */
	long time;
	Pattern pattern;
}
