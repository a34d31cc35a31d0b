/*
 * Accepts urls whose type is listed, matched case-insensitively; others, including urls with no
 * type, stay UNSURE.
 */
package toolbox.filter.url;

import toolbox.misc.net.UrlUtils;

public class UrlTypeFilterWhitelist extends UrlTypeFilter {

    public int filter(String url) {
        String type = UrlUtils.getUrlType(url);
        return isInTypeSet(type) ? ACCEPT : UNSURE;        
    }

}
