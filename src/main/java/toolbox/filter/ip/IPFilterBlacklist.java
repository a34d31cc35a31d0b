package toolbox.filter.ip;

/**
 * 
 * This is a black list version of the ip address filter.
 * Set ip address into a black list and filter these IPs.
 * The process of checking if ip address is
 * in config file, we need to determine if the segment is equal
 * to a subnet. The offset must be between 1 and 32.
 * 
 */
public class IPFilterBlacklist extends IPFilter {

	/**
	 * An address inside any listed subnet is rejected; every other address continues.
	 */
	@Override
	public int filter(Integer ip) {
		if( subnets.get(ip) ){
			return REJECT;
		}
		else{
			return CONTINUE;
		}
	}
}
