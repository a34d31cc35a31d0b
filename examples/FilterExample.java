import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import toolbox.filter.AbstractFilterManager;
import toolbox.filter.FilterList;

/**
 * An example caller of toolbox.filter: a filter manager whose named lists are described in
 * examples/conf/filters.properties. Run it from the project folder with a list name and targets:
 * 
 * <pre>
 * java -cp 'target/classes:target/dependency/*' examples/FilterExample.java urls http://www.example.com/a.html
 * </pre>
 */
public class FilterExample extends AbstractFilterManager {

	private final File configDir = new File("examples/conf");

	private final Properties lists = new Properties();

	public FilterExample() throws IOException {
		// The path is relative to the working directory, so the example only finds its
		// configuration when run from the project folder. The stream is closed in finally, so a
		// failing load still releases the file.
		InputStream ins = new FileInputStream(new File(configDir, "filters.properties"));
		try {
			lists.load(ins);
		} finally {
			ins.close();
		}
	}

	@Override
	protected File getConfigDir() {
		return configDir;
	}

	@Override
	protected String[] getFiltersDescription(String listName) {
		String descriptions = lists.getProperty(listName);
		// A list's value is a comma-separated list of filter descriptions, with spaces around
		// commas and at the ends dropped: " a:x.txt , b " gives { "a:x.txt", "b" }. An unknown
		// name gives null.
		return descriptions == null ? null : descriptions.trim().split("\\s*,\\s*");
	}

	public static void main(String[] args) throws IOException {
		if (args.length == 0) {
			System.err.println("Usage: FilterExample <list name> <target>...");
			// Exit code 2 is for wrong usage and 1 for an unknown list, so scripts can tell them
			// apart.
			System.exit(2);
		}
		FilterList<String> list = new FilterExample().getFilterList(args[0]);
		if (list == null) {
			System.err.println("No filter list named \"" + args[0] + "\"");
			System.exit(1);
		}
		for (int i = 1; i < args.length; i++) {
			System.out.println((list.filter(args[i]) ? "ACCEPT " : "REJECT ") + args[i]);
		}
	}

}
