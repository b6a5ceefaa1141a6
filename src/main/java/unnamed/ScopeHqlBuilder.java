/*
 * Appends HQL conditions on alias c. They limit contacts to a tree group and all its descendants
 * and, for non-admin users, to records created by users they may access.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.pellevio.user.User;
import org.hibernate.Session;

/**
 * 按分组及用户可见范围限定联系人查询(别名c)
 */
public class ScopeHqlBuilder {

	public static String applyGroupScope(Session sess, String hql, String gValue, User currUser) {
		String cond = "";
		// A non-numeric group value, or one of 0 or less, adds no group limit.
		if (FileDownloadUtils.isNumeric(gValue) && Long.parseLong(gValue.trim()) > 0) {
			cond += " and c.所属树结点.pid in (" + StringUtils.join(getSubTreeIds(sess, Long.parseLong(gValue.trim())), ",") + ")";
		}
		if (currUser != null && !currUser.isAdmin()) {
			Collection<Long> ids = UserDao.getAccessibleUserIds(sess, currUser);
			// A null collection adds no creator limit, while an empty one leaves only -1 in the
			// list.
			if (ids != null) {
				List<Long> lst = new ArrayList<Long>(ids);
				// Adding -1 keeps the IN list from being empty.
				lst.add(-1L);
				cond += " and c.创建人 in (" + StringUtils.join(lst, ",") + ")";
			}
		}
		// 没有条件时也加上where, 调用者再接 " and ..."
		return HqlHelper.appendCondition(hql, StringUtils.isBlank(cond) ? "and 1=1" : cond);
	}

	/**
	 * 分组结点及其所有下级结点的pid
	 */
	@SuppressWarnings("unchecked")
	public static List<Long> getSubTreeIds(Session sess, long nodePid) {
		List<Long> ids = new ArrayList<Long>();
		ids.add(nodePid);
		List<Long> level = new ArrayList<Long>(ids);
		// Walks the tree level by level: each pass loads the children of the previous level, and
		// removing ids already seen ends the loop even on a cycle. Root 1 with child 2 and
		// grandchild 3 gives [1, 2, 3] after three queries.
		while (!level.isEmpty()) {
			level = sess.createQuery("select n.pid from ContactTreeNode n where n.parent.pid in (:ps)")
					.setParameterList("ps", level).list();
			level.removeAll(ids);
			ids.addAll(level);
		}
		return ids;
	}
}
