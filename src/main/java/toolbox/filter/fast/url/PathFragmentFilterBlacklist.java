/*
 * Drops a url whose lower-cased path contains any loaded fragment; other urls stay UNSURE.
 */
package toolbox.filter.fast.url;

/**
 * Blacklist filter based on PathFragmentFilter.
 * 
 * 
 */
public class PathFragmentFilterBlacklist extends PathFragmentFilter {

	@Override
	public int filter(String target) {
		if (isInFragmentSet(target)) {
			return DROP;
		} else {
			return UNSURE;
		}
	}
}
