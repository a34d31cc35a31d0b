/*
 * Tests AbstractFilterManager through an anonymous subclass whose config dir is the temporary
 * folder and whose list descriptions come from an in-memory map. Each test therefore writes its
 * list files and puts descriptions before asking for a list. A description reads as class name,
 * list file and an optional number, joined by colons.
 */
package toolbox.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class FilterListTest extends ListFileTestSupport {

	/**
	 * List name to filter descriptions, read through getFiltersDescription; a name with no entry
	 * gives null there.
	 */
	private final Map<String, String[]> descriptions = new HashMap<String, String[]>();

	private final AbstractFilterManager manager = new AbstractFilterManager() {
		@Override
		protected File getConfigDir() {
			return folder.getRoot();
		}

		@Override
		protected String[] getFiltersDescription(String listName) {
			return descriptions.get(listName);
		}
	};

	@Test
	public void namedListsRunFiltersByPriority() throws Exception {
		writeList("white.txt", "http://a.example/ok/\n");
		writeList("black.txt", ".exe\n");
		// The whitelist at 9 runs ahead of the blacklist, so ok/x.exe is accepted; AllRejectFilter
		// at 1 rejects whatever neither of the others decides.
		descriptions.put("strict", new String[] { "toolbox.filter.url.UrlPrefixFilterWhitelist:white.txt:9",
				"toolbox.filter.url.UrlSuffixFilterBlacklist:black.txt", "toolbox.filter.AllRejectFilter::1" });
		descriptions.put("open", new String[] { "toolbox.filter.url.UrlPrefixFilterWhitelist:white.txt:3",
				"toolbox.filter.url.UrlSuffixFilterBlacklist:black.txt:7" });

		FilterList<String> strict = manager.getFilterList("strict");
		assertTrue(strict.filter("http://a.example/ok/x.exe"));
		assertFalse(strict.filter("http://a.example/x.exe"));
		assertFalse(strict.filter("http://a.example/x.html"));
		// In "open" the blacklist at 7 outranks the whitelist at 3, so ok/x.exe is rejected; a url
		// that no filter decides still passes.
		FilterList<String> open = manager.getFilterList("open");
		assertFalse(open.filter("http://a.example/ok/x.exe"));
		assertTrue(open.filter("http://a.example/ok/x.html"));
		assertTrue(open.filter("http://a.example/x.html"));

		// A repeated name gives back the same list object; an unknown or empty name gives null.
		assertSame(strict, manager.getFilterList("strict"));
		assertNull(manager.getFilterList("unknown"));
		assertNull(manager.getFilterList(""));
	}

	@Test
	public void missingListFileLeavesItsFilterOut() {
		// A description whose list file is missing gives no filter, and a list holding it keeps
		// its other filters, here AllRejectFilter alone.
		assertNull(manager.getFilter("toolbox.filter.url.UrlFilterBlacklist:missing.txt"));
		descriptions.put("partial", new String[] { "toolbox.filter.url.UrlFilterBlacklist:missing.txt",
				"toolbox.filter.AllRejectFilter" });
		assertFalse(manager.getFilterList("partial").filter("http://a.example/"));
	}

}
