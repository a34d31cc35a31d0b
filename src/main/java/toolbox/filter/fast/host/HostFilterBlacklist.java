/*
 * Rejects a host that DomainUtils rates above level four, that is 60 or more characters long, or
 * that has seven or more parts, and any host in the loaded list. All others continue.
 */
package toolbox.filter.fast.host;

import toolbox.misc.net.DomainUtils;

public class HostFilterBlacklist extends HostFilter {

	protected static final int MAX_HOST_LEVEL = 4;
	protected static final int MAX_HOST_LENGTH = 60;
	protected static final int MAX_SPLIT_LENGTH = 7;

	protected boolean isHighLevelHost(String host) {
		return DomainUtils.getHostLevel(host, true) > MAX_HOST_LEVEL;
	}

	protected boolean isLongHost(String host) {
		return host.length() >= MAX_HOST_LENGTH;
	}

	protected boolean isManyPartsHost(String host) {
		// For example, "a-b.c.d" has 3 separators and so 4 parts, while "a.b.c.d.e.f.g" reaches 7
		// parts and is rejected.
		int partNum = 1;
		for (int i = 0; i < host.length(); i++) {
			char c = host.charAt(i);
			if (c == '.' || c == '-') {
				partNum++;
			}
		}
		return partNum >= MAX_SPLIT_LENGTH;
	}

	@Override
	public int filter(String host) {
		if (isHighLevelHost(host) || isLongHost(host) || isManyPartsHost(host)) {
			return REJECT;
		}

		if (isInHostSet(host)) {
			return REJECT;
		}
		return CONTINUE;
	}
}
