/*
 * Drops URLs whose path contains a loaded fragment; otherwise UNSURE.
 */
package toolbox.filter.url;

public class PathFragmentFilterBlacklist extends PathFragmentFilter {
	@Override
	public int filter(String url) {
		if (isInFragmentSet(url))
			return DROP;

		return UNSURE;
	}
}
