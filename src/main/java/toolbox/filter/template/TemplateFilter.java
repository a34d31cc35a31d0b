/*
 * Matches URLs against a list of template URLs. load parses each line as a URL and records its
 * host and the line itself. isInTemplateSet checks the target's host first, then the template that
 * UrlUtils.calcTemplateForClean computes for it. Subclasses choose the result for a match.
 */
package toolbox.filter.template;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import toolbox.filter.Filter;
import toolbox.misc.net.UrlUtils;

public abstract class TemplateFilter extends Filter<String>{

	private Set<String> hostSet;
	private Set<String> templateSet;
	
	public TemplateFilter() {
		hostSet = new HashSet<String>();
		templateSet = new HashSet<String>();
	}
	
	@Override
	public boolean load(BufferedReader reader, Properties prop)
			throws IOException {
		String line = null;
		while( (line = reader.readLine()) != null ){
			try{
				line = line.trim();
				if(line.startsWith("#")){
					continue;
				}
				URL url = new URL(line);
				String host = url.getHost();
				hostSet.add(host);
				// The raw trimmed line is stored, so a target matches only when its computed
				// template equals this exact text.
				templateSet.add(line);
			}catch(MalformedURLException e){
				LOG.warning("The line: " + line + " is not a valid url.");
				continue;
			}
		}
		// success
		return true;
	}
	
	protected boolean isInTemplateSet(String target) {
		// read host.
		int idx = target.indexOf("://");
		if(idx == -1){
			return false;
		}
		int idx1 = target.indexOf('/', idx + 3);
		if(idx1 == -1){
			return false;
		}
		String host = UrlUtils.getHostFromAuthority(target.substring(idx + 3, idx1));
		// The host lookup runs first, so unlisted hosts skip template computation.
		if(!hostSet.contains(host)){
			return false;
		}
		// calculate template
		try{
			String template = UrlUtils.calcTemplateForClean(target);
			return templateSet.contains(template);
		}catch(MalformedURLException e){
			return false;
		}
	}

}
