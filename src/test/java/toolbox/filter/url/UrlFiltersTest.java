/*
 * Tests the url filters of toolbox.filter.url and toolbox.filter.fast.url side by side. Mostly it
 * loads one list into both and asserts the same outcome for each target, as DROP, UNSURE or
 * ACCEPT.
 */
package toolbox.filter.url;

import static org.junit.Assert.assertEquals;
import static toolbox.filter.Filter.ACCEPT;
import static toolbox.filter.Filter.DROP;
import static toolbox.filter.Filter.UNSURE;

import java.util.List;

import org.junit.Test;

import toolbox.filter.Filter;
import toolbox.filter.ListFileTestSupport;

public class UrlFiltersTest extends ListFileTestSupport {

	/**
	 * Package prefixes for assertListFilters, which also loads the Blacklist and Whitelist class
	 * of each name.
	 */
	private static final String URL = "toolbox.filter.url.";
	private static final String FAST_URL = "toolbox.filter.fast.url.";

	@Test
	public void pathFragments() throws Exception {
		// A fragment matches anywhere in the path regardless of case, but not in the query or the
		// host.
		assertListFilters("/admin/\n", new String[] { "http://a.example/site/Admin/x.html" },
				new String[] { "http://a.example/x?next=/admin/", "http://admin.example/" }, URL + "PathFragmentFilter",
				FAST_URL + "PathFragmentFilter");
	}

	@Test
	public void timedRegexRules() throws Exception {
		// A rule file: a header line, a version line, then rules of sign, timing and regex. The
		// outcomes pin which rules take effect: private/1 and SETUP.EXE are dropped, pub is
		// accepted, and lower-case setup.exe and the empty url stay unsure, so no line with the
		// pattern .* drops or accepts them.
		List<Filter<String>> filters = load("RULE_FILE_0X02\n1.0\n+1,x\n-1d1,(\n-1d1,http://a\\.example/private/.*\n"
				+ "+0h2,HTTP://A\\.EXAMPLE/.*\n-1y1,.*\\.EXE\n-0w-1,.*\n"
				+ "-1m1,\n*1d1,.*\n-2d1,.*\n-1x1,.*\n-1dz,.*\n", new RegexFilter(), new toolbox.filter.fast.url.RegexFilter());
		assertOutcome(DROP, filters, "http://a.example/private/1", "http://b.example/SETUP.EXE");
		assertOutcome(ACCEPT, filters, "http://a.example/pub");
		assertOutcome(UNSURE, filters, "http://b.example/setup.exe", "");
	}

	@Test
	public void dynamicUrls() throws Exception {
		List<Filter<String>> filters = load("", new UrlBlockDynamicFilter(),
				new toolbox.filter.fast.url.UrlBlockDynamicFilter());
		// Only a '?' with text after it makes a url dynamic, so a bare trailing '?' stays unsure.
		assertOutcome(DROP, filters, "http://a.example/x?id=1");
		assertOutcome(UNSURE, filters, "http://a.example/x", "http://a.example/x?");
	}

	@Test
	public void dynamicUrlsOfListedHostSuffixes() throws Exception {
		UrlBlockDynamicWithHostSuffix filter = new UrlBlockDynamicWithHostSuffix();
		toolbox.filter.fast.url.UrlBlockDynamicWithHostSuffix fast = new toolbox.filter.fast.url.UrlBlockDynamicWithHostSuffix();
		load(".blocked.example\n", filter, fast);
		// Dropped only when the url is dynamic and its host ends with a listed suffix; a static
		// url on that host or a dynamic one elsewhere stays unsure.
		assertEquals(DROP, filter.filter("http://www.blocked.example/x?id=1", 0));
		assertEquals(DROP, fast.filter("http://www.blocked.example/x?id=1", 0));
		for (String url : new String[] { "http://www.blocked.example/x", "http://www.other.example/x?id=1" }) {
			assertEquals(url, UNSURE, filter.filter(url, 0));
			assertEquals(url, UNSURE, fast.filter(url, 0));
		}
		// Text with no host and no query, "/x", is dropped by this class.
		assertEquals(DROP, filter.filter("/x", 0));
	}

	@Test
	public void exactUrls() throws Exception {
		// The whole url compares without case, but a query makes it another url.
		assertListFilters("http://a.example/X.html\n", new String[] { "HTTP://A.EXAMPLE/x.HTML" },
				new String[] { "http://a.example/x.html?y" }, URL + "UrlFilter", FAST_URL + "UrlFilter");
	}

	@Test
	public void indexOnlyHosts() throws Exception {
		// Each listed host and its subdomains keep only their home page. Other pages, a home page
		// with a query, and urls with user info and port are dropped. The blank line does not list
		// every host, and a.b.example.com does not stretch to axb.example.com.
		List<Filter<String>> filters = load("news.example.com\n\na.b.example.com\n", new UrlIndexOnlyHostBlackList(),
				new toolbox.filter.fast.url.UrlIndexOnlyHostBlackList());
		assertOutcome(DROP, filters, "http://news.example.com/a.html", "http://sub.news.example.com/a",
				"http://news.example.com/?page=2", "http://u:p@news.example.com:8080/a.html");
		assertOutcome(UNSURE, filters, "http://news.example.com/", "http://www.example.com/a.html",
				"http://other.example/a", "http://axb.example.com/a", "/a.html");
	}

	@Test
	public void pathDepths() throws Exception {
		List<Filter<String>> filters = load("default=2\nopen.example=-1\nnews.example.com=1\n",
				new UrlPathDepthFilter(), new toolbox.filter.fast.url.UrlPathDepthFilter());
		assertOutcome(DROP, filters, "http://a.example/1/2/3.html", "http://news.example.com/1/2");
		assertOutcome(UNSURE, filters, "http://a.example/1/2/", "http://www.open.example/1/2/3/4",
				"http://news.example.com/1/");
	}

	@Test
	public void urlPrefixes() throws Exception {
		// Prefixes compare with case, so an upper-case host or a shorter url is unlisted.
		assertListFilters("http://a.example/news/\n", new String[] { "http://a.example/news/1.html" },
				new String[] { "http://A.example/news/1.html", "http://a.example/" }, URL + "UrlPrefixFilter",
				FAST_URL + "UrlPrefixFilter");
	}

	@Test
	public void protocols() throws Exception {
		// Protocols match without case; another protocol, or none as with "#top", is dropped.
		List<Filter<String>> filters = load("http\nftp\n", new UrlProtocolFilter(),
				new toolbox.filter.fast.url.UrlProtocolFilter());
		assertOutcome(UNSURE, filters, "http://a.example/", "FTP://a.example/f");
		assertOutcome(DROP, filters, "https://a.example/", "#top");
		// mailto: has no "://"; the class in toolbox.filter.url drops it, while the fast class
		// leaves it unsure.
		assertEquals(DROP, filters.get(0).filter("mailto:a@b.example"));
		assertEquals(UNSURE, filters.get(1).filter("mailto:a@b.example"));
		assertOutcome(DROP, load("https\n", new UrlProtocolFilter(), new toolbox.filter.fast.url.UrlProtocolFilter()),
				"http://a.example/");
	}

	@Test
	public void urlRegexesOfListedHosts() throws Exception {
		// The outcomes show that a regex is bound to the host and port of its url, so b.example
		// without 8080 stays unsure. Bad regexes and non-url lines leave the other lines working.
		List<Filter<String>> black = load(
				"http://a.example/(\nhttp://a.example/item/\\d+\\.html\nnot a url\nhttp://u@b.example:8080/.*\nhttp://c.example/?\n",
				new UrlRegexFilterBlacklist(),
				new toolbox.filter.fast.url.UrlRegexFilterBlacklist());
		assertOutcome(DROP, black, "http://a.example/item/12.html", "http://u@b.example:8080/x", "http://c.example");
		assertOutcome(UNSURE, black, "http://a.example/item/x.html", "http://b.example/item/12.html",
				"http://a.example");
	}

	@Test
	public void urlSuffixes() throws Exception {
		// Suffixes are checked on the path without the query and with case: setup.exe?x=1 is
		// listed, but setup.EXE and .exe in a query are not.
		assertListFilters(".exe\n", new String[] { "http://a.example/setup.exe?x=1" },
				new String[] { "http://a.example/x?f=.exe", "http://a.example/setup.EXE" }, URL + "UrlSuffixFilter",
				FAST_URL + "UrlSuffixFilter");
	}

	@Test
	public void dynamicUrlTemplates() throws Exception {
		// Templates keep parameter names in their order, so fewer names or another order does not
		// match.
		String list = "http://a.example/list.php?id=1&page=2\nhttp://a.example/static.html\n";
		assertListFilters(list, new String[] { "http://a.example/list.php?id=7&page=9" },
				new String[] { "http://a.example/list.php?id=7", "http://a.example/list.php?page=1&id=2" },
				URL + "UrlTemplateFilter");
		// A listed static url gives no template, so it stays unsure in all three classes.
		assertOutcome(UNSURE, load(list, new UrlTemplateFilter(), new UrlTemplateFilterBlacklist(),
				new UrlTemplateFilterWhitelist()), "http://a.example/static.html");
	}

	@Test
	public void urlTypes() throws Exception {
		// Types compare without case against the extension of the last path segment, with the
		// query left out.
		assertListFilters(".HTML\n", new String[] { "http://a.example/a.html?x=1.exe" },
				new String[] { "http://a.example/a.exe" }, URL + "UrlTypeFilter", FAST_URL + "UrlTypeFilter");
		// Neither a host ending .com with no path nor a dot in a directory name gives a type, so
		// both stay unsure.
		assertOutcome(UNSURE, load(".com\n", new UrlTypeFilter(), new UrlTypeFilterBlacklist(),
				new toolbox.filter.fast.url.UrlTypeFilterWhitelist()), "http://www.example.com", "http://a.example/a.b/c");
	}

}
