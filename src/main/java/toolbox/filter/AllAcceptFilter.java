/*
 * Ignores any configuration and answers ACCEPT for every target, so a FilterList stops with
 * acceptance when it reaches this filter.
 */
package toolbox.filter;

import java.io.BufferedReader;
import java.util.Properties;

public class AllAcceptFilter<T> extends Filter<T> {

	/**
	 * @see toolbox.filter.Filter#load(java.io.BufferedReader, java.util.Properties)
	 */
	@Override
	public boolean load(BufferedReader reader, Properties prop) {
		return true;
	}

	/**
	 * @see toolbox.filter.Filter#filter(java.lang.Object)
	 */
	@Override
	public int filter(T target) {
		return ACCEPT;
	}

}
