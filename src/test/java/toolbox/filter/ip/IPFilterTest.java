/*
 * Checks IPFilter on addresses given as ints in network order.
 */
package toolbox.filter.ip;

import org.junit.Test;

import toolbox.filter.ListFileTestSupport;

public class IPFilterTest extends ListFileTestSupport {

	@Test
	public void addressesOfListedSubnets() throws Exception {
		assertListFilters("10.0.0.0/8\n192.168.1.1\n200.1.0.0/16\n12.0.0.0/0\n300.1.0.0/8\nnot.an.ip\n",
				new Integer[] { 0x0A010203, 0xC0A80101, 0xC8010506 },
				new Integer[] { 0xC0A80102, 0x0B000000, 0xC8020506, 0x0C000000, 0x2C000000 },
				"toolbox.filter.ip.IPFilter");
	}

}
