package toolbox.filter.host;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.misc.net.DomainUtils;
import toolbox.text.util.SuffixSearcher;

/**
 * <p>
 * Check the search target if have a suffix in the list.
 * or not. This class is dedicated for using with Domain
 * Suffix jobs, such as white lists and black lists.
 * Meanwhile, this class has been
 * designed for searching domains, so it <strong>does not
 * suit to work with other suffix search.</strong>
 * </p>
 * <p>
 * 检测一个输入的字符串是否从后向前与列表中的某个后缀匹配。此类专门用于与网页域名的后缀工作；
 * 它可以 用于白名单黑名单，也可以用于免剪枝名单等。此类是专门为搜索域名易设计，<strong>
 * 因此不太合适用于其他类型的后缀搜索</strong><strong>。</strong>
 * </p>
 * 
 */
public class HostSuffixFilter extends Filter<String>{

	/** the suffix searcher */
	protected SuffixSearcher searcher;
	
	/**
	 * Construct a domain suffix filter.
	 */
	public HostSuffixFilter() {
		searcher = new SuffixSearcher();
	}
	
	/**
	 * Invalid hosts never match, so they are rejected here.
	 */
	@Override
	public int filter(String host){
		// a host with a suffix in the list gets CONTINUE,
		// any other host gets REJECT.
		if( withSuffixInList(host) ){   
			return CONTINUE;
		}
		else{
			return REJECT;
		}
	}
	
	@Override
	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		// Duplicates are removed before compiling, and prop is ignored because the searcher does
		// its own sizing.
		HashSet<String> suffixSet = new HashSet<String>();
		String line = null;
		while( (line = reader.readLine()) != null ){
			line = line.trim().toLowerCase();
			if( line.length() == 0 || line.startsWith("#")){
				continue;
			}
			if(suffixSet.contains(line)){
				LOG.warning("Duplicate host suffix " + line + " listed in filter file.");
				continue;
			}
			suffixSet.add(line);
		}
		// compile the set
		searcher.compile(suffixSet);
		return true;
	}
	
	/**
	 * Check if the host has the suffix in the list or not.
	 * @param host
	 * @return if has, return true; otherwise false.
	 */
	protected boolean withSuffixInList(String host) {
		// Input is normalised like the list entries. Strings failing isValidHost never match any
		// suffix.
		host = host.trim().toLowerCase();
		if( !DomainUtils.isValidHost(host) ){
			return false;
		}
		return searcher.isSuffixInSet(host);
	}

}
