package toolbox.filter.ip;

/**
 * 
 * This is a white list version of the ip address filter.
 * It can filter IP with a segment like A.B.C.D/offset. 
 * The process of checking if ip address is
 * in config file, we need to determine if the segment is equal
 * to a subnet. The offset must be between 1 and 32.
 * 
 */
public class IPFilterWhitelist extends IPFilter {

	/**
	 * An address inside any listed subnet is accepted; every other address continues.
	 */
	@Override
	public int filter(Integer ip) {
		if( subnets.get(ip) ){
			return ACCEPT;
		}
		else{
			return CONTINUE;
		}
	}

}
