/*
 * Checks the template blacklists of both packages on urls whose path digits and query values
 * differ from those of a listed template.
 */
package toolbox.filter.template;

import static toolbox.filter.Filter.CONTINUE;
import static toolbox.filter.Filter.REJECT;

import java.util.List;

import org.junit.Test;

import toolbox.filter.Filter;
import toolbox.filter.ListFileTestSupport;

public class TemplateFilterTest extends ListFileTestSupport {

	@Test
	public void urlsOfListedCleanTemplates() throws Exception {
		// Listed templates keep empty slots where digits were and bare parameter names; "not a
		// url" sits among them.
		List<Filter<String>> black = load(
				"http://a.example/news//.html\nhttp://a.example/list/?id&page\nnot a url\nhttp://b.example:8080/x/\n",
				new TemplateFilterBlacklist(), new toolbox.filter.fast.template.TemplateFilterBlacklist());
		// Matching urls are rejected, including one whose port matches. Another host, another
		// type, fewer parameters or no path at all go on.
		assertOutcome(REJECT, black, "http://a.example/news/2010/12.html", "http://a.example/news/2011/5.html",
				"http://a.example/list/show.php?id=5&page=2", "http://b.example:8080/x/1");
		assertOutcome(CONTINUE, black, "http://b.example/news/1/2.html", "http://a.example/news/1.htm",
				"http://a.example/list/show.php?id=5", "http://a.example");
	}

}
