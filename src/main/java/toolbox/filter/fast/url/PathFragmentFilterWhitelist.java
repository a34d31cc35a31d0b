/*
 * Accepts a url whose lower-cased path contains any loaded fragment; other urls stay UNSURE.
 */
package toolbox.filter.fast.url;

/**
 * Whitelist filter based on PathFragmentFilter.
 * 
 * 
 */
public class PathFragmentFilterWhitelist extends PathFragmentFilter {

	@Override
	public int filter(String target) {
		if (isInFragmentSet(target)) {
			return ACCEPT;
		} else {
			return UNSURE;
		}
	}

}
