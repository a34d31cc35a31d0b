package toolbox.filter.host;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.misc.net.DomainUtils;
import toolbox.misc.net.IpUtils;

/**
 * <p>
 * A filter which detects if a host is contained in a host set.
 * </p><p>
 * 该类实现了基于主机的过滤器，供用户输入一个Host，判断该Host是否在主机集合中。
 * 可以将该类作为黑名单或是白名单过滤器使用。
 * </p>
 * 
 */
public class HostFilter  extends Filter<String>{
	
	/** The list of hosts. */
	protected HashSet<String> hostSet;

	/**
	 * Used directly, this class only lets listed hosts continue and rejects every other host.
	 */
	@Override
	public int filter(String host) {
		if(isInHostSet(host)){
			return CONTINUE;
		}
		else{
			return REJECT;
		}
	}

	@Override
	public boolean load(BufferedReader reader, Properties prop)
			throws IOException
	{
		if(prop == null){
			hostSet = new HashSet<String>();
		}
		else{
			int capacity = Integer.parseInt(prop.getProperty(PROP_INIT_CAPACITY, DEFAULT_INIT_CAPACITY));
			float factor = Float.parseFloat(prop.getProperty(PROP_LOAD_FACTOR, DEFAULT_LOAD_FACTOR));
			hostSet = new HashSet<String>(capacity, factor);
		}
		String line = null;
		while( (line = reader.readLine()) != null ){
			// Entries are trimmed and lowercased the same way isInHostSet normalises queries, so
			// stored and queried forms match.
			line = line.trim().toLowerCase();
			if( line.length() == 0 || line.startsWith("#") ){
				continue;
			}
			// Lines that are neither a valid host nor IPv4 text are skipped without a warning.
			if( !DomainUtils.isValidHost(line) && !IpUtils.isIPv4(line)){
				continue;
			}
			if(hostSet.contains(line)){
				LOG.warning("Duplicate host " + line + " listed filter file");
				continue;
			}
			hostSet.add(line);
		}
		return true;
	}
	
	/**
	 * Check if the host in the hostset or not.
	 * @param host
	 * @return if found, return true; otherwise false.
	 */
	protected boolean isInHostSet(String host) {
		host = host.trim().toLowerCase();
		// Invalid input is reported as not listed rather than looked up.
		if( !DomainUtils.isValidHost(host) && !IpUtils.isIPv4(host) ){
			return false;
		}
		return hostSet.contains(host);
	}
	
}
