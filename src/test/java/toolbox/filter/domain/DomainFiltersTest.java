/*
 * Checks the domain filters of toolbox.filter.domain and toolbox.filter.fast.domain against the
 * same list files and targets.
 */
package toolbox.filter.domain;

import static toolbox.filter.Filter.CONTINUE;
import static toolbox.filter.Filter.REJECT;

import org.junit.Test;

import toolbox.filter.ListFileTestSupport;

public class DomainFiltersTest extends ListFileTestSupport {

	@Test
	public void listedDomainsAndWords() throws Exception {
		// Listed names match in any case; the listed line bad_domain! still counts among the
		// others, and so does a host below a listed domain.
		assertListFilters("BLOCKED.example\ncn\nbad_domain!\n", new String[] { "blocked.example", "cn" },
				new String[] { "other.example", "bad_domain!", "www.blocked.example" },
				"toolbox.filter.domain.DomainFilter", "toolbox.filter.fast.domain.DomainFilter");
	}

	@Test
	public void idnDomainsRejected() throws Exception {
		// With an empty list, a name whose first label starts with xn-- is rejected, while one
		// with xn-- only in its last label goes on.
		assertOutcome(REJECT, load("", new DomainBlockChineseFilter(),
				new toolbox.filter.fast.domain.DomainBlockChineseFilter()), "xn--fiqs8s.example");
		assertOutcome(CONTINUE, load("", new DomainBlockChineseFilter(),
				new toolbox.filter.fast.domain.DomainBlockChineseFilter()), "example.com", "a.xn--fiqs8s");
	}

}
