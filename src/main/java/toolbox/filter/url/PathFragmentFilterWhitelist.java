/*
 * Accepts URLs whose path contains a loaded fragment; otherwise UNSURE.
 */
package toolbox.filter.url;

public class PathFragmentFilterWhitelist extends PathFragmentFilter {

	@Override
	public int filter(String url) {
		if (isInFragmentSet(url))
			return ACCEPT;

		return UNSURE;
	}

}
