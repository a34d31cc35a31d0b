/*
 * Accepts a host that exactly matches a loaded entry, which ends the FilterList. Other hosts
 * continue.
 */
package toolbox.filter.fast.host;

public class HostFilterWhitelist extends HostFilter {

	/**
	 * @see toolbox.filter.Filter#filter(java.lang.Object)
	 */
	@Override
	public int filter(String host) {
		if (isInHostSet(host)) {
			return ACCEPT;
		}
		return CONTINUE;
	}

}
