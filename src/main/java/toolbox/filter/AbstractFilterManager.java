/*
 * Turns named filter lists into cached FilterList objects. getFilterList looks in its cache first.
 * On a miss, createFilterList asks the subclass for the list's filter descriptions and builds each
 * filter through getFilter, which keeps its own cache keyed by description. Subclasses supply the
 * config directory and the descriptions, and may override getLoadProperties to pass properties to
 * every filter load. Both maps are shared by all callers, and each access is synchronized on the
 * map itself.
 */
package toolbox.filter;

import java.io.File;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Logger;

import toolbox.misc.LogFormatter;

public abstract class AbstractFilterManager {

	private static final Logger LOG = LogFormatter.getLogger(AbstractFilterManager.class);

	private HashMap<String, FilterList> filterListMap = null;
	private HashMap<String, Filter> filterMap = null;

	protected AbstractFilterManager() {
		this.filterListMap = new HashMap<String, FilterList>();
		this.filterMap = new HashMap<String, Filter>();

		// Registered under their fully qualified class names, so a description equal to one of
		// those names returns this shared instance without using reflection.
		filterMap.put(AllAcceptFilter.class.getName(), new AllAcceptFilter<Object>());
		filterMap.put(AllRejectFilter.class.getName(), new AllRejectFilter<Object>());
	}

	protected abstract File getConfigDir();

	@SuppressWarnings("unchecked")
	public <T> FilterList<T> getFilterList(String listName) {
		if (listName == null || listName.length() == 0) {
			return null;
		}

		FilterList<T> list;
		synchronized (filterListMap) {
			list = filterListMap.get(listName);
		}
		if (list != null) {
			return list;
		}

		// A null result is not cached, so a later call retries the lookup.
		list = createFilterList(listName);
		if (list != null) {
			synchronized (filterListMap) {
				filterListMap.put(listName, list);
			}
		}
		return list;
	}

	protected <T> FilterList<T> createFilterList(String listName) {
		String[] listValues = getFiltersDescription(listName);
		if (listValues == null) {
			LOG.warning("Cannot find descriptions of filters in list \"" + listName + "\"");
			return null;
		}

		FilterList<T> list = new FilterList<T>();
		// A filter whose getFilter returns null is silently left out. A list can end up empty, and
		// FilterList.filter then accepts every target.
		for (String filterName : listValues) {
			Filter<T> filter = getFilter(filterName);
			if (filter != null) {
				list.addFilter(filter);
			}
		}

		return list;
	}

	protected abstract String[] getFiltersDescription(String listName);

	/**
	 * By default every load receives null properties, so the shown domain and host loaders use a
	 * plain HashSet.
	 */
	protected Properties getLoadProperties() {
		return null;
	}

	/**
	 * Get a filter from its name or create one from specified class. Syntax of filter name is
	 * <filter-class>:<filter-param-file>:<filter-priority>
	 * 
	 * @param description
	 *            of filter
	 * @return a filter instance
	 */
	@SuppressWarnings("unchecked")
	protected <T> Filter<T> getFilter(String description) {
		Filter<T> filter;
		synchronized (filterMap) {
			filter = filterMap.get(description);
		}
		if (filter != null) {
			return filter;
		}
		// Parse filter description
		String className;
		File configFile = null;
		int priority;

		// For example, "a.B:list.txt:8" gives class a.B, file list.txt in the config dir and
		// priority 8. "a.B::3" gives no file and priority 3. "a.B:list.txt" gives priority 5. A
		// colon at position 0 falls to the else branch.
		int pos = description.indexOf(':');
		if (pos > 0) {
			className = description.substring(0, pos).trim();
			int pos1 = description.indexOf(':', pos + 1);
			if (pos1 < 0) {
				configFile = new File(getConfigDir(), description.substring(pos + 1).trim());
				priority = Filter.DEFAULT_PRIORITY;
			} else {
				if (pos + 1 < pos1) {
					configFile = new File(getConfigDir(), description.substring(pos + 1, pos1).trim());
				}
				// A non-numeric priority throws NumberFormatException out of this method.
				priority = Integer.parseInt(description.substring(pos1 + 1).trim());
			}
		} else {
			className = description.trim();
			priority = Filter.DEFAULT_PRIORITY;
		}

		/* Create filter and load optional parameters */
		try {
			Class<?> filterClass = Class.forName(className);
			filter = (Filter<T>) filterClass.newInstance();
			filter.setPriority(priority);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		// A failed load is not cached, so the next lookup with this description builds a new
		// instance and retries.
		if (configFile != null && !filter.load(configFile, getLoadProperties())) {
			LOG.warning("Cannot load configuration file for " + filter.getClass().getName() + ": " + configFile);
			return null;
		}

		synchronized (filterMap) {
			// The key is the whole description, so the same class with a different file or
			// priority gets its own instance.
			filterMap.put(description, filter);
		}
		return filter;
	}

}
