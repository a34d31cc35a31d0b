package toolbox.filter.fast.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.misc.net.UrlUtils;
import toolbox.text.util.StringHash;

/**
 * A filter for url's type, and it determine a url by its suffixes.
 * 
 */
public class UrlTypeFilter extends Filter<String>{

	/**
	 * Only case-insensitive hashes of the listed suffixes are kept, never the suffix text itself.
	 */
	private HashSet<Integer> typeSet;
	
	@Override
	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		// Without properties the set gets default sizing. A malformed capacity or factor string
		// makes parseInt or parseFloat throw NumberFormatException out of load.
		if(prop == null){
			typeSet = new HashSet<Integer>();
		}
		else{
			int capacity = Integer.parseInt(prop.getProperty(PROP_INIT_CAPACITY, DEFAULT_INIT_CAPACITY));
			float factor = Float.parseFloat(prop.getProperty(PROP_LOAD_FACTOR, DEFAULT_LOAD_FACTOR));
			typeSet = new HashSet<Integer>(capacity, factor);
		}
		String line = null;
		while( (line = reader.readLine()) != null ){
			line = line.trim();
			if(line.length() == 0 || line.startsWith("#")){
				continue;
			}
			// Hashing ignores case, so "JPG" and "jpg" are one entry and the second is reported as
			// a duplicate.
			int hash = StringHash.hashIgnoreCase(line);
			if(typeSet.contains(hash)){
				LOG.warning("Duplicate url type " + line + " listed in filter file.");
				continue;
			}
			typeSet.add(hash);
		}

		return true;
	}
	
	/**
	 * add a new type
	 * @param suffix
	 */
	protected void addType(String suffix) {
		typeSet.add(StringHash.hashIgnoreCase(suffix));
	}
	
	/**
	 * Check if the type is in the type set
	 * @param type
	 * @return if exist, true; else false.
	 */
	protected boolean isInTypeSet(String type) {
		if("".equals(type)){
			return false;
		}
		return typeSet.contains(StringHash.hashIgnoreCase(type));
	}
	
	/**
	 * Unlisted types are dropped. Listed types and URLs without a type are left UNSURE for later
	 * filters.
	 */
	@Override
	public int filter(String url) {
		String type = UrlUtils.getUrlType(url);
		if( "".equals(type) ){
			return UNSURE;
		}
		if( isInTypeSet(type) ){
			return UNSURE;
		}
		return DROP;
	}

}
