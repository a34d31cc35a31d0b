/*
 * Rejects a url when its host and cleaned template both match loaded entries; otherwise returns
 * CONTINUE.
 */
package toolbox.filter.fast.template;

/**
 * Blacklist filter based on TemplateFilter.
 * 
 */
public class TemplateFilterBlacklist extends TemplateFilter {

	@Override
	public int filter(String target) {
		if (isInTemplateSet(target)) {
			return REJECT;
		} else {
			return CONTINUE;
		}
	}
}
