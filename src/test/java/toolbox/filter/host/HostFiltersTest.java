/*
 * Checks the host filters of both packages: listed hosts and addresses, the shapes of host the
 * blacklists reject, hosts under listed domains, and listed host suffixes.
 */
package toolbox.filter.host;

import static toolbox.filter.Filter.CONTINUE;
import static toolbox.filter.Filter.REJECT;

import java.util.List;

import org.junit.Test;

import toolbox.filter.Filter;
import toolbox.filter.ListFileTestSupport;

public class HostFiltersTest extends ListFileTestSupport {

	@Test
	public void listedHostsAndAddresses() throws Exception {
		// Matching ignores case; a parent domain, a neighbouring address and the listed line with
		// a space all count as unlisted.
		assertListFilters("WWW.Blocked.example\n203.0.113.7\nbad host\n",
				new String[] { "www.blocked.example", "203.0.113.7" },
				new String[] { "blocked.example", "203.0.113.8", "bad host" }, "toolbox.filter.host.HostFilter",
				"toolbox.filter.fast.host.HostFilter");
	}

	@Test
	public void blacklistRejectsHighLongAndManyPartsHosts() throws Exception {
		List<Filter<String>> black = load("", new HostFilterBlacklist(),
				new toolbox.filter.fast.host.HostFilterBlacklist());
		// 52 zeros plus ".example" make 60 chars, which is rejected, while substring(1) gives 59,
		// which goes on. Six labels are rejected but go on when the first is www, and five hyphens
		// are rejected while four go on.
		String longHost = String.format("%052d.example", 0);
		assertOutcome(REJECT, black, "a.b.c.d.e.example", "a-b-c-d-e-f.example", longHost);
		assertOutcome(CONTINUE, black, "www.a.b.c.d.example", "a-b-c-d-e.example", longHost.substring(1));
	}

	@Test
	public void hostsOfListedDomains() throws Exception {
		// A listed domain covers its hosts in any case: sina.com.cn lists blog.sina.com.cn but not
		// com.cn, and an address is unlisted.
		assertListFilters("blocked.example\nsina.com.cn\n",
				new String[] { "www.blocked.example", "blog.sina.com.cn", "BLOCKED.example" },
				new String[] { "com.cn", "www.other.example", "10.0.0.1" }, "toolbox.filter.host.HostDomainFilter");
	}

	@Test
	public void hostSuffixes() throws Exception {
		// A leading dot matches hosts below the domain but not the domain itself, whatever the
		// case of the listed line.
		assertListFilters(".Blocked.example\n", new String[] { "www.blocked.example", "a.b.blocked.example" },
				new String[] { "blocked.example", "www.other.example" }, "toolbox.filter.host.HostSuffixFilter",
				"toolbox.filter.fast.host.HostSuffixFilter");
	}

}
