package toolbox.filter.host;

import toolbox.misc.net.DomainUtils;

public class HostFilterBlacklist extends HostFilter {

	/**
	 * Hosts above any of these limits are rejected before the set is consulted.
	 */
	protected static final int MAX_HOST_LEVEL = 4;
	
	protected static final int MAX_HOST_LENGTH = 60;
	
	protected static final int MAX_SPLIT_LENGTH = 7;
	
	/**
	 * Determine if the host is a high level host.
	 * @param host
	 * @return if level is higher than 4, return true; otherwise false.
	 */
	protected boolean isHighLevelHost(String host) {
		if( DomainUtils.getHostLevel(host, true) > MAX_HOST_LEVEL ){
			return true;
		}
		return false;
	}
	
	/***
	 * Determines if a host is a really long host string or not.
	 * @param host
	 * @return if this is a long host, return true; otherwise false.
	 */
	protected boolean isLongHost(String host) {
		// The boundary counts: a trimmed host of exactly 60 characters is already long.
		if(host.trim().length() >= MAX_HOST_LENGTH){
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Determine if the host is split into many parts by '.' or '-'.
	 * @param host
	 * @return If matches, return true; otherwise false.
	 */
	protected boolean isManyPartsHost(String host) {
		// Parts are separators plus one. For example, "a-b.c.d-e.f.com" has 6 separators, so 7
		// parts, and is rejected.
		int partNum = 1;
		for(int i = 0; i<host.length(); i++){
			if( host.charAt(i) == '.' || host.charAt(i) == '-'){
				partNum ++;
			}
		}
		if( partNum >= MAX_SPLIT_LENGTH ){
			return true;   // Really long split host.
		}
		return false;
	}
	
	@Override
	public int filter(String host) {
		// The structural checks run on the raw input; only the set lookup normalises it.
		if( isHighLevelHost(host) || isLongHost(host) || isManyPartsHost(host)){
			return REJECT;
		}
		if(isInHostSet(host)){
			return REJECT;
		}
		return CONTINUE;
	}

}
