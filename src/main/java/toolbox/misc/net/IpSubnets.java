package toolbox.misc.net;

import java.util.HashSet;

/**
 * A set of IPv4 subnets A.B.C.D/prefix-length. Addresses are ints in network order, so those above
 * 127.255.255.255 are negative.
 */
public class IpSubnets {

	/** Each subnet as its prefix length in the high word and its network address in the low word. */
	private HashSet<Long> subnets = new HashSet<Long>();

	/**
	 * Insert a subnet.
	 * 
	 * @param ip
	 *            an address in the subnet
	 * @param prefixLength
	 *            between 1 and 32
	 */
	public void insert(int ip, int prefixLength) {
		subnets.add(getKey(ip, prefixLength));
	}

	/**
	 * Check if an address lies in any inserted subnet.
	 * 
	 * @param ip
	 * @return if found, return true; otherwise false.
	 */
	public boolean get(int ip) {
		// A lookup always costs up to 32 set probes, one per prefix length, whatever the number of
		// subnets.
		for (int prefixLength = 1; prefixLength <= 32; prefixLength++) {
			if (subnets.contains(getKey(ip, prefixLength))) {
				return true;
			}
		}
		return false;
	}

	private static long getKey(int ip, int prefixLength) {
		// Java takes shift counts mod 32, so the prefix length must be 1 to 32: /8 gives the mask
		// 0xFF000000, and /32 shifts by 0, keeping every bit.
		int network = ip & (-1 << (32 - prefixLength));
		return ((long) prefixLength << 32) | (network & 0xFFFFFFFFL);
	}

}
