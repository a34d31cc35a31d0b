/*
 * Accepts hosts matched at any domain level; all others get CONTINUE.
 */
package toolbox.filter.host;

public class HostDomainFilterWhitelist extends HostDomainFilter {

	@Override
	public int filter(String host) {
		if(isInDomainSet(host)){
			return ACCEPT;
		}
		return CONTINUE;
	}
	
}
