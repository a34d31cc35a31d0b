package toolbox.filter.host;

public class HostFilterWhitelist extends HostFilter {
	
	@Override
	public int filter(String host) {
		if(isInHostSet(host)){
			return 1;
		}
		return 2;
	}

}
