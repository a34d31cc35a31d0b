package toolbox.filter.ip;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.misc.NumberUtils;
import toolbox.misc.net.IpSubnets;
import toolbox.misc.net.IpUtils;

/**
 * 
 * This is an ip address filter. It can filter IP with a segment
 * like A.B.C.D/offset. The process of checking if ip address is
 * in config file, we need to determine if the segment is equal
 * to a subnet. The offset must be between 1 and 32.
 * 
 */
public class IPFilter extends Filter<Integer> {

	/**
	 * Stays null until load runs, so calling filter before load throws NullPointerException.
	 */
	protected IpSubnets subnets = null;
	
	/**
	 * Used directly, this class only lets addresses inside a listed subnet continue.
	 */
	@Override
	public int filter(Integer ip) {
		if( subnets.get(ip) ){
			return CONTINUE;
		}
		else{
			return REJECT;
		}
	}

	@Override
	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		subnets = new IpSubnets();
		String line = null;
		while( (line = reader.readLine()) != null ){
			line = line.trim();
			if( line.startsWith("#") || line.length() == 0){
				continue;
			}
			Integer[] ipRanges = splitSegment(line);
			if(ipRanges == null){
				continue;
			}
			// splitSegment only warns about an out-of-range prefix. This check is what drops such
			// lines, including "/0".
			if(ipRanges[1] < 1 || ipRanges[1] > 32){
				continue;
			}
			int ip = ipRanges[0];
			int range = ipRanges[1];
			subnets.insert(ip, range);
		}
		return true;
	}

	/**
	 * This is a format checking and parsing process.
	 * @param line
	 * @return If catches some errors, return null; else, return the resolved ip array.
	 */
	protected Integer[] splitSegment(String line){
		// A leading slash means there is no address part.
		int slash = line.indexOf('/');
		if(slash == 0){
			LOG.warning(line + ": slash '/' may not correct. ");
			return null;
		}
		if(slash == -1){
			slash = line.length();
			line += "/32";
		}
		String strIpPart = line.substring(0, slash);
		String strPrefPart = line.substring(slash + 1);
		byte[] addr = IpUtils.textToNumericFormat(strIpPart);
		if(addr == null){
			LOG.warning(line + ": it is not a valid numeric format.");
			return null;
		}
		int pref = 0;
		try{
			pref = Integer.parseInt(strPrefPart);
			if(pref < 1 || pref > 32){
				LOG.warning(line + ": pref is out of range.");
			}
		}catch(NumberFormatException e){
			LOG.warning(line + ": contains malformat a integer number");
			return null;
		}
		// Index 0 holds the address as an int, and index 1 holds the prefix length.
		Integer[] res = new Integer[2];
		res[0] = NumberUtils.bytesToInt(addr);
		res[1] = pref;
		return res;
	}
	
}
