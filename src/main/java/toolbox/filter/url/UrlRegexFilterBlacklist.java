/*
 * Drops URLs that fully match a regex stored under their host; otherwise UNSURE.
 */
package toolbox.filter.url;

public class UrlRegexFilterBlacklist extends UrlRegexFilter {

	@Override
	public int filter(String target) {
		if ( isInRegexMap(target) )
			return DROP;
		else
			return UNSURE;
	}

}
