/*
 * Appends a user's DataFilters to an HQL string as one parenthesized group after "and". Filters
 * are joined in set order, each written as prefix, field, operator and formatted value. The word
 * that joins two filters comes from the logic of the later one.
 */
package unnamed;

import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.brisarex.enums.EFilterMode;
import org.brisarex.enums.ELogic;
import org.brisarex.filter.DataFilter;

/**
 * 把用户当前的过滤条件拼到HQL中
 */
public class FilterHqlBuilder {

	public static String applyFilters(String hql, Set<DataFilter> filters) {
		if (filters == null || filters.isEmpty()) {
			return hql;
		}
		StringBuilder sb = new StringBuilder();
		for (DataFilter f : filters) {
			if (f.getFilterMode() == EFilterMode.取消筛选 || StringUtils.isBlank(f.getFieldName())
					|| StringUtils.isBlank(f.getOperator()) || !f.getFieldName().matches("[\\p{L}\\p{N}_.]+")) {
				continue;
			}
			if (sb.length() > 0) {
				// The first kept filter's logic is never used; e.g. A, B(或者), C(并且) gives "A or B
				// and C", in which HQL's and binds tighter than or.
				sb.append(f.getLogic() == ELogic.或者 ? " or " : " and ");
			}
			// Without a dbPrefix the alias c. is used, so the query must name its entity c.
			String prefix = StringUtils.isBlank(f.getDbPrefix()) ? "c." : f.getDbPrefix();
			sb.append(prefix).append(f.getFieldName()).append(" ").append(f.getOperator()).append(f.getFmtFieldValue());
		}
		// If every filter was skipped, the HQL comes back unchanged.
		if (sb.length() == 0) {
			return hql;
		}
		return HqlHelper.appendCondition(hql, "and (" + sb + ")");
	}
}
