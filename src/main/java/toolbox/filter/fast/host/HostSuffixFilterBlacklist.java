/*
 * Rejects a host ending in a loaded suffix, as checked by SuffixSearcher. Other hosts go on to
 * later filters.
 */
package toolbox.filter.fast.host;

public class HostSuffixFilterBlacklist extends HostSuffixFilter {

	/**
	 * @see toolbox.filter.Filter#filter(java.lang.Object)
	 */
	@Override
	public int filter(String host) {
		if (withSuffixInList(host)) {
			return REJECT;
		}
		return CONTINUE;
	}

}
