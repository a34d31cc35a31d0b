/*
 * Rejects a host whose trimmed, lowercased form is a valid host ending in a listed suffix.
 */
package toolbox.filter.host;

/**
 * <p>
 * 本类使用{@code HostSuffixFilter}来实现了基于后缀的黑名单过滤器，它可以将以输入主机名的后缀中包含列表中某个
 * 后缀的主机过滤掉，因此，从这个意义上，这个类的效果同样也可以通过合适的{@code HostDomainFilter}来实现，但是这
 * 里实现了此面向对象化的过滤器，旨在向用户提供一个方便的接口，以了解和应用该主机域名过滤器。
 * 请注意本类的名单有一定的格式要求，其特别适用于主机域名，不同于HostDomainFilter，在使用本过滤器时
 * 请不要将诸如IP地址的带点分段的字符串输入，以避免判断错误，本类的输入只应该为普通的字符串。<strong>
 * 除此之外的其他主机类过滤器请尽量不要使用本过滤器。</strong>
 * </p>
 * 
 */
public class HostSuffixFilterBlacklist extends HostSuffixFilter {
	
	@Override
	public int filter(String host) {
		if( withSuffixInList(host) ){
			return REJECT;
		}
		else{
			// Invalid hosts also land here, because withSuffixInList returns false for them.
			return CONTINUE;
		}
	}

}
