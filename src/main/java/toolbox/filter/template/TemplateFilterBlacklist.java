/*
 * Blacklist form of the template filter, which turns a template match into REJECT.
 */
package toolbox.filter.template;

/**
 * <p>
 * 基于URL模版的黑名单过滤器。名单文件中每一行都是一个模版URL；
 * 输入的URL的主机在名单中，并且其计算出的模版也在名单中时，返回REJECT，否则返回CONTINUE。
 * </p>
 * 
 */
public class TemplateFilterBlacklist extends TemplateFilter {

	@Override
	public int filter(String target) {
		if(isInTemplateSet(target)){
			return REJECT;
		}
		else{
			// Also reached for URLs lacking "://" or a path slash, or whose template cannot be
			// computed.
			return CONTINUE;
		}
	}

}
