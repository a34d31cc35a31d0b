/*
 * Rejects a domain found in the list, using a trimmed, lower-cased lookup. Any other domain goes
 * on to later filters.
 */
package toolbox.filter.domain;

public class DomainFilterBlacklist extends DomainFilter {

	/**
	 * @see toolbox.filter.Filter#filter(java.lang.Object)
	 */
	@Override
	public int filter(String host) {
		if (isInDomainSet(host)) {
			return REJECT;
		}
		return CONTINUE;
	}

}
