package toolbox.filter.host;

public class HostDomainFilterBlacklist extends HostDomainFilter {

	@Override
	public int filter(String host) {
		if(isInDomainSet(host)){
			return 0;
		}
		return 2;
	}
	
}
