/*
 * Reads and replaces a user's saved filter history. Every query starts from BASE_HQL, which
 * narrows by user, entity class and filter group, may add further conditions, and is then ordered
 * by pid in query(). buildView joins the saved filter strings into the text of one JSON array.
 * applyHistory copies a list of entries to another user in one transaction, after first deleting
 * that user's unshared entries for the same class and group.
 */
package unnamed;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.app.filterHistory.FilterHistory;
import org.app.filterHistory.FilterHistoryView;
import org.brisarex.enums.EFilterType;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * 用户的筛选历史
 */
public class FilterHistoryDao {

	/**
	 * Callers append extra "and" conditions to this text; query() adds the ordering last, so any
	 * extra text must be added before the string reaches it.
	 */
	private static final String BASE_HQL = "from " + FilterHistory.class.getName()
			+ " where userId = :userId and destEntityClazz = :clazz and filterGroupId = :groupId";

	/**
	 * 用户对某个实体某个筛选组的筛选历史
	 */
	public static List<FilterHistory> findHistory(Session sess, long userId, Class destEntityClazz, String groupId) {
		return query(sess, BASE_HQL, userId, destEntityClazz, groupId).list();
	}

	/**
	 * 同findHistory, 只取某种类型的
	 */
	public static List<FilterHistory> findHistoryByType(Session sess, long userId, Class destEntityClazz,
			String groupId, EFilterType type) {
		// The extra :type parameter is bound on the Query that query() returns, after the base
		// parameters.
		return query(sess, BASE_HQL + " and filterType = :type", userId, destEntityClazz, groupId)
				.setParameter("type", type).list();
	}

	/**
	 * 同findHistoryByType, 只取某个操作符的
	 */
	public static List<FilterHistory> findHistoryByOperator(Session sess, long userId, Class destEntityClazz,
			String groupId, String operator, EFilterType type) {
		return query(sess, BASE_HQL + " and filterType = :type and operator = :oper", userId, destEntityClazz,
				groupId).setParameter("type", type).setParameter("oper", operator).list();
	}

	@SuppressWarnings("rawtypes")
	private static Query query(Session sess, String hql, long userId, Class destEntityClazz, String groupId) {
		// Every finder goes through here, so results always come back in ascending pid order.
		return sess.createQuery(hql + " order by pid").setParameter("userId", userId)
				.setParameter("clazz", destEntityClazz).setParameter("groupId", groupId);
	}

	/**
	 * 一组筛选历史的筛选语句: 各条的筛选语句组成的JSON数组; 没有历史时返回null
	 */
	public static FilterHistoryView buildView(List<FilterHistory> history) {
		if (history == null || history.isEmpty()) {
			return null;
		}
		FilterHistoryView view = new FilterHistoryView();
		// Each string is inserted as-is, so every entry must already be JSON. Blank entries are
		// skipped, and commas go only between the entries kept; e.g. ["{a}", " ", "{b}"] gives
		// "[{a},{b}]", and a list of only blank entries gives "[]" rather than null.
		StringBuilder sb = new StringBuilder("[");
		for (FilterHistory h : history) {
			if (StringUtils.isNotBlank(h.getFilterString())) {
				if (sb.length() > 1) {
					sb.append(",");
				}
				sb.append(h.getFilterString());
			}
		}
		view.setFilterString(sb.append("]").toString());
		return view;
	}

	/**
	 * 把一组筛选历史复制为某个用户的筛选历史, 代替该用户同一实体同一筛选组原有的(不属于共享节点的)历史
	 */
	public static void applyHistory(List<FilterHistory> history, long userId) {
		if (history == null || history.isEmpty()) {
			return;
		}
		Session sess = HibernateSessions.openSession();
		try {
			Transaction trans = sess.beginTransaction();
			// Precondition: all entries share the first entry's class and group, because only that
			// pair is cleared for the target user.
			FilterHistory first = history.get(0);
			List<FilterHistory> old = query(sess, BASE_HQL + " and sharedNode is null", userId,
					first.getDestEntityClazz(), first.getFilterGroupId()).list();
			for (FilterHistory h : old) {
				sess.delete(h);
			}
			for (FilterHistory h : history) {
				FilterHistory n = new FilterHistory();
				MapBeanUtils.copy(h, n);
				// Clearing pid makes save insert a new row rather than touch the source entry.
				// Clearing sharedNode makes the copy match "sharedNode is null", so the next
				// applyHistory deletes it.
				n.setPid(null);
				n.setSharedNode(null);
				n.setUserId(userId);
				// operTime is the copy time in epoch milliseconds.
				n.setOperTime(new Date().getTime());
				sess.save(n);
			}
			trans.commit();
		} catch (ReflectiveOperationException e) {
			// A reflection failure in MapBeanUtils.copy is rethrown unchecked before commit, so
			// none of the deletes or inserts are committed.
			throw new IllegalStateException(e);
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}
}
