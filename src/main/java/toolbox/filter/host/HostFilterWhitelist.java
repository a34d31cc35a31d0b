/*
 * Accepts hosts found in the loaded host set; all others get CONTINUE.
 */
package toolbox.filter.host;

public class HostFilterWhitelist extends HostFilter {
	
	@Override
	public int filter(String host) {
		if(isInHostSet(host)){
			return ACCEPT;
		}
		return CONTINUE;
	}

}
