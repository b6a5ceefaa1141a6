/*
 * Manages shared filter nodes built from a user's filter history, using Hibernate sessions passed
 * in by the caller. addSharedNode copies the history entries of type 共享 for one filter group onto
 * the node before saving it. The other methods update, delete, list and look up stored nodes
 * through a static GenericDao. applySharedFilter copies a stored node's history back to a given
 * user. Each write method opens and commits its own transaction on the caller's session.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.app.filterHistory.FilterHistory;
import org.app.filterHistory.FilterHistoryView;
import org.app.filterShared.FilterSharedNode;
import org.brisarex.enums.EFilterType;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class FilterSharedService {
	/**
	 * 添加共享节点
	 * @param sess
	 * @param destEntityClazz 筛选对象类
	 * @param userId 用户ID
	 * @param fGroupId 筛选组ID
	 * @param sharedNode 共享节点
	 * @throws IllegalAccessException 
	 * @throws InvocationTargetException 
	 */
	public static void addSharedNode(Session sess, Class destEntityClazz, long userId,
			String fGroupId, FilterSharedNode sharedNode) throws IllegalAccessException, InvocationTargetException {
		sharedNode.setPid(null);
		//获取当前筛选历史
		List<FilterHistory> fGroup = FilterHistoryDao.findHistory(sess, userId, destEntityClazz, fGroupId);
		// The node is saved only when the group already has history for this user and entity
		// class. Otherwise nothing is written and no transaction is started.
		if (sharedNode != null && fGroup != null && fGroup.size() > 0) {
			Transaction trans = sess.beginTransaction();
			//获取共享类型的筛选历史
			List<FilterHistory> dumpHis = FilterHistoryDao.findHistoryByType(sess, userId, destEntityClazz, fGroupId, EFilterType.共享);
			// When no 共享 entries exist, the transaction is still begun and committed, but it is
			// empty.
			if (dumpHis != null && dumpHis.size() > 0) {
				sharedNode.setHistory(dumpHis);
				// The node takes its time from the first entry of the shared history list, in the
				// order findHistoryByType returns them.
				sharedNode.setOperTime(dumpHis.get(0).getOperTime());
				sharedNode.setUserId(userId);
				// The pid is cleared again right before the save, so whatever id the node carried
				// in is not stored.
				sharedNode.setPid(null);
				//快捷筛选的筛选条件字符串
				FilterHistoryView view = FilterHistoryDao.buildView(dumpHis);
                // The node's own filter string is replaced only when the built view yields
                // non-blank text.
                if (view != null && StringUtils.isNotBlank(view.getFilterString())) {
                    sharedNode.setFilterString(view.getFilterString());
                }
				sess.save(sharedNode);
			}
			trans.commit();
		}
	}

	/**
	 * 更新共享节点信息
	 * @param sess
	 * @param sharedNode
	 */
	public static void updateSharedNode(Session sess, FilterSharedNode sharedNode) {
		// A node without a pid is ignored silently, so this method never stores a node that has no
		// id yet.
		if (sharedNode != null && sharedNode.getPid() != null) {
			Transaction trans = sess.beginTransaction(); 
			sess.save(sharedNode);
			trans.commit();
		}
	}

	private static GenericDao<FilterSharedNode> sharedDao = new GenericDao<>(FilterSharedNode.class);

	/**
	 * 根据节点ID删除节点
	 * @param sess
	 * @param pid
	 */
	public static void deleteSharedNode(Session sess, long pid) {
		// The lookup runs before any transaction is opened. An unknown pid leaves the database
		// untouched.
		FilterSharedNode shNode = sharedDao.get(sess, pid);
		if (shNode != null) {
			Transaction trans = sess.beginTransaction();
			sharedDao.delete(sess, shNode);
			trans.commit();
		}
	}

	/**
	 * 获取全部共享节点
	 * @param sess
	 * @return
	 */
	public static List<FilterSharedNode> listSharedNodes(Session sess) {
		// Nodes come back sorted by sortIdx in ascending order. getAll in the servlet keeps this
		// order when it builds the tree.
		return sharedDao.findAllOrdered(sess, "sortIdx", "asc");
	}
	
	/**
	 * Finds the history entries of type 共享 whose group matches groupId with the "=" operator, and
	 * returns the shared node of the first entry. Returns null when there is none.
	 */
	public static FilterSharedNode findSharedNode(Session sess, Class destEntityClazz, long userId, String groupId){
		FilterSharedNode node = null;
		List<FilterHistory> lst = FilterHistoryDao.findHistoryByOperator(sess, userId, destEntityClazz, groupId, "=", EFilterType.共享);
		if(lst != null && lst.size() > 0){
			node = lst.get(0).getSharedNode();
		}
		return node;
	}

	/**
	 * 恢复选择的共享节点的筛选历史到当前用户的筛选历史中
	 * @param sess
	 * @param pid
	 * @param userId
	 */
	public static void applySharedFilter(Session sess, long pid, long userId) {
		FilterSharedNode shNode = sharedDao.get(sess, pid);
		// Nothing is applied when the node is missing or its history is null or empty.
		if (shNode != null && shNode.getHistory() != null && shNode.getHistory().size() > 0) {
			FilterHistoryDao.applyHistory(shNode.getHistory(), userId);
		}
	}
}
