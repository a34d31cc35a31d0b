package toolbox.filter.domain;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Properties;

import toolbox.filter.Filter;

/**
 * Filter all URL or host name with Chinese characters. URLs as well as host names with Chinese characters are encoded
 * with a prefix string "xn--".
 */
public class DomainBlockChineseFilter extends Filter<String> {

	/**
	 * This is a case-sensitive prefix test on the raw string, so "XN--" or a leading space is not
	 * matched.
	 */
	protected boolean isChineseDomain(String domain) {
		return (domain.startsWith("xn--"));
	}

	/**
	 * @see toolbox.filter.Filter#filter(java.lang.Object)
	 */
	@Override
	public int filter(String domain) {
		// Never accepts; unmatched domains pass to the next filter.
		if (isChineseDomain(domain))
			return REJECT;
		else
			return CONTINUE;
	}

	@Override
	public boolean load(BufferedReader reader, Properties prop) throws IOException {
		return true;
	}

}
