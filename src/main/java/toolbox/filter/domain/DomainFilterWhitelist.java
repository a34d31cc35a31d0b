/*
 * Accepts a listed domain outright, which ends the FilterList. Unlisted domains go on to later
 * filters.
 */
package toolbox.filter.domain;

public class DomainFilterWhitelist extends DomainFilter {

	/**
	 * @see toolbox.filter.Filter#filter(java.lang.Object)
	 */
	@Override
	public int filter(String host) {
		if (isInDomainSet(host)) {
			return ACCEPT;
		}
		return CONTINUE;
	}

}
