package toolbox.filter.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.misc.net.UrlUtils;
import toolbox.text.util.StringHash;

public class UrlTypeFilter extends Filter<String> {
    
    /** Case-insensitive hashes of the url types in the filter list. */
    private HashSet<Integer> typeSet;

    /**
     * Builds a new set on every call, replacing any earlier list; blank lines and lines starting
     * with "#" are skipped.
     */
    public boolean load(BufferedReader reader, Properties prop) throws IOException {
        String line;
        if (prop == null) {
            typeSet = new HashSet<Integer>();
        } else {
            // Non-numeric property values throw NumberFormatException.
            int capacity = Integer.parseInt(prop.getProperty(PROP_INIT_CAPACITY, DEFAULT_INIT_CAPACITY));
            float factor = Float.parseFloat(prop.getProperty(PROP_LOAD_FACTOR, DEFAULT_LOAD_FACTOR));
            typeSet = new HashSet<Integer>(capacity, factor);
        }

        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            // Only hashes are kept, so a line whose hash matches an earlier one counts as a
            // duplicate.
            int hash = StringHash.hashIgnoreCase(line);
            if (typeSet.contains(hash)) {
                LOG.warning("Duplicate url type " + line +
                        " listed in filter file.");
            } else {
                typeSet.add(hash);
            }
        }
        return true;
    }
    
    /**
     * Add one url type to filter. E.g. ".htm", ".gif", etc.<br> Type is case
     * insensitive.
     * 
     * @param suffix
     *            type of url
     */
    protected void addType(String suffix) {
        // typeSet exists only after load; calling this earlier throws NullPointerException.
        typeSet.add(StringHash.hashIgnoreCase(suffix));
    }
    
    /**
     * Check if the type is in the filter list.
     * 
     * @param type url suffix e.g. ".htm", ".gif"
     * @return true if the type is in the list, false otherwise
     */
    protected boolean isInTypeSet(String type) {
        // An empty type never counts as listed.
        if ("".equals(type)) {
            return false;
        }
        return typeSet.contains(StringHash.hashIgnoreCase(type));
    }

    public int filter(String url) {
        String type = UrlUtils.getUrlType(url);
        if ("".equals(type)) {
            return UNSURE;
        }

        // Listed types are left undecided; any other non-empty type is dropped.
        if (isInTypeSet(type)) {
            return UNSURE;
        }
        return DROP;        
    }
}
