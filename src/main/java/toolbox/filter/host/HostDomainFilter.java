/*
 * Matches a host against the domain list at every level of the host, after lowercasing it.
 */
package toolbox.filter.host;

import toolbox.filter.domain.DomainFilter;
import toolbox.misc.net.DomainUtils;

public class HostDomainFilter extends DomainFilter {

	@Override
	protected boolean isInDomainSet(String host) {
		host = host.toLowerCase();
		int level = DomainUtils.getHostLevel(host);
		// Levels run from 0 through getHostLevel inclusive, and the first listed domain ends the
		// search.
		for(int i=0; i<=level; i++){
			if( super.isInDomainSet(DomainUtils.getDomain(host, i))){
				return true;
			}
		}
		return false;
	}
	
}
