/*
 * Accepts URLs whose dynamic template is listed; URLs without a template, or with an unlisted one,
 * get UNSURE.
 */
package toolbox.filter.url;

import toolbox.misc.net.UrlUtils;

public class UrlTemplateFilterWhitelist extends UrlTemplateFilter {

	@Override
	public int filter(String url) {
		String tp = UrlUtils.getDynamicTemplate(url);
		if (isInTemplateSet(tp))
			return ACCEPT;
		
		return UNSURE;
	}

}
