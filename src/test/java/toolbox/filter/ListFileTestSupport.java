package toolbox.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Writes list files and loads filters from them as AbstractFilterManager does.
 */
public abstract class ListFileTestSupport {

	/**
	 * TemporaryFolder gives each test a fresh folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected File writeList(String name, String lines) throws IOException {
		File file = new File(folder.getRoot(), name);
		// Writing the same name again replaces the file.
		Files.write(file.toPath(), lines.getBytes("UTF-8"));
		return file;
	}

	protected <T> List<Filter<T>> load(String lines, Filter<T>... filters) throws IOException {
		// Every filter loads the same "list.txt". Each load must return true, or the test fails
		// here.
		File file = writeList("list.txt", lines);
		for (Filter<T> filter : filters) {
			assertTrue(filter.load(file, null));
		}
		return Arrays.asList(filters);
	}

	protected static <T> void assertOutcome(int outcome, List<Filter<T>> filters, T... targets) {
		for (Filter<T> filter : filters) {
			for (T target : targets) {
				// The message names the filter class and the target, so a failure shows which pair
				// broke.
				assertEquals(filter.getClass().getName() + " on " + target, outcome, filter.filter(target));
			}
		}
	}

	/**
	 * Load the list into each named filter and its Blacklist and Whitelist, created by class name; check that the plain
	 * filter goes on with the listed targets and rejects the others, the blacklist rejects the listed and goes on with
	 * the others, and the whitelist accepts the listed and goes on with the others.
	 */
	@SuppressWarnings("unchecked")
	protected void assertListFilters(String lines, Object[] listed, Object[] others, String... classNames)
			throws Exception {
		for (String className : classNames) {
			// Each check gets fresh instances. The black and white classes are found by appending
			// "Blacklist" and "Whitelist", so they must follow that naming and have public
			// no-argument constructors.
			List<Filter<Object>> plain = load(lines, (Filter<Object>) Class.forName(className).newInstance());
			List<Filter<Object>> black = load(lines, (Filter<Object>) Class.forName(className + "Blacklist").newInstance());
			List<Filter<Object>> white = load(lines, (Filter<Object>) Class.forName(className + "Whitelist").newInstance());
			assertOutcome(Filter.CONTINUE, plain, listed);
			assertOutcome(Filter.REJECT, plain, others);
			assertOutcome(Filter.REJECT, black, listed);
			assertOutcome(Filter.CONTINUE, black, others);
			assertOutcome(Filter.ACCEPT, white, listed);
			assertOutcome(Filter.CONTINUE, white, others);
		}
	}

}
