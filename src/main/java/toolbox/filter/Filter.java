/*
 * Base class for filters that load a UTF-8 config file and then classify each target as REJECT,
 * ACCEPT or CONTINUE. load(File, Properties) opens the file and passes a reader to the subclass's
 * load(reader, prop). FilterList polls filters highest priority first and stops at the first
 * answer that is not CONTINUE. Priority starts at 5, and the manager sets it from the description.
 */
package toolbox.filter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Comparator;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import toolbox.misc.LogFormatter;

public abstract class Filter<T> {

	protected static final Logger LOG = LogFormatter.getLogger(Filter.class);

	public static final String PROP_LOAD_FACTOR = "load.factor";
	public static final String PROP_INIT_CAPACITY = "init.capacity";
	/**
	 * These defaults are strings because subclasses pass them as Properties.getProperty defaults
	 * and then parse them.
	 */
	protected static final String DEFAULT_LOAD_FACTOR = "0.75f";
	protected static final String DEFAULT_INIT_CAPACITY = "16";

	public static final int REJECT = 0;
	public static final int ACCEPT = 1;
	public static final int CONTINUE = 2;
	public static final int DROP = REJECT;
	public static final int UNSURE = CONTINUE;
	/**
	 * Indexed by status code: REJECT is 0, ACCEPT is 1 and CONTINUE is 2.
	 */
	public static final String[] STATUS_NAMES = { "REJECT", "ACCEPT", "CONTINUE" };

	public static final int DEFAULT_PRIORITY = 5;

	protected int priority;

	public Filter() {
		priority = DEFAULT_PRIORITY;
	}

	public boolean load(File file, Properties prop) {
		try {
			// A missing file is logged and returns false instead of throwing. The manager then
			// drops the filter.
			if (!file.exists()) {
				LOG.severe("Filter config file " + file.getPath() + " doesn't exist.");
				return false;
			}
			InputStream ins = new FileInputStream(file);

			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(ins, "UTF8"));
				return load(reader, prop);
			} finally {
				// The stream is closed even when the subclass load throws. That IOException is
				// then caught below and reported as false.
				ins.close();
			}
		} catch (IOException e) {
			LOG.log(Level.SEVERE, "Cannot load filter config from file " + file, e);
			return false;
		}
	}

	public boolean load(BufferedReader reader) throws IOException {
		return load(reader, null);
	}

	public abstract boolean load(BufferedReader reader, Properties prop) throws IOException;

	public abstract int filter(T t);

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public static class FilterComparator implements Comparator<Filter> {
		@Override
		public int compare(Filter o1, Filter o2) {
			// Higher priority sorts first: comparing 8 with 5 gives -1, so 8 is polled before 5.
			return o1.priority >= o2.priority ? -1 : 1;
		}
	}

}
