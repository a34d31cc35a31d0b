/*
 * Reduces URLs to a template with UrlUtils.getDynamicTemplate and compares it with templates built
 * the same way from the listed URLs. The base filter keeps URLs with a listed template and drops
 * those with an unlisted one. It gives UNSURE when no template can be built, and subclasses flip
 * the verdicts.
 */
package toolbox.filter.url;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

import toolbox.filter.Filter;
import toolbox.misc.net.UrlUtils;

public class UrlTemplateFilter extends Filter<String> {
	protected HashSet<String> urlTemplateSet;

	@Override
	public int filter(String url) {
		String tp = UrlUtils.getDynamicTemplate(url);
		if (tp == null)
			return UNSURE;

		if (isInTemplateSet(tp))
			return UNSURE;

		return DROP;
	}

	@Override
	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		if (prop == null) {
			urlTemplateSet = new HashSet<String>();
		} else {
			int capacity = Integer.parseInt(prop.getProperty(PROP_INIT_CAPACITY,
					DEFAULT_INIT_CAPACITY));
			float factor = Float.parseFloat(prop.getProperty(PROP_LOAD_FACTOR,
					DEFAULT_LOAD_FACTOR));

			urlTemplateSet = new HashSet<String>(capacity, factor);
		}

		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#"))
				continue;

			// Only lines that UrlUtils considers dynamic are stored; other lines are ignored
			// without a warning. A duplicate only warns, since adding it again leaves the set
			// unchanged.
			if (UrlUtils.isDynamicURL(line)) {
				line = UrlUtils.getDynamicTemplate(line);
				
				if (urlTemplateSet.contains(line)) {
					LOG.warning("Duplicate url template " + line
							+ " listed in filter file.");
				}
				urlTemplateSet.add(line);
			}
		}

		return true;
	}

	protected boolean isInTemplateSet(String template) {
		// A null template, as returned for a URL without one, never matches.
		if (template == null)
			return false;

		return urlTemplateSet.contains(template); 
	}
}
