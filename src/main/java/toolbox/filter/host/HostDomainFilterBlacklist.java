/*
 * Rejects hosts matched at any domain level; all others get CONTINUE.
 */
package toolbox.filter.host;

public class HostDomainFilterBlacklist extends HostDomainFilter {

	@Override
	public int filter(String host) {
		if(isInDomainSet(host)){
			return REJECT;
		}
		return CONTINUE;
	}
	
}
