/*
 * Reads group tree nodes through a Hibernate session passed in by the caller, which must stay open
 * while these methods run.
 */
package org.app.contactsmanager.tree;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Session;

/**
 * 客户分组树工具
 */
public class CustomerTreeUtils {
	private Session sess;

	public CustomerTreeUtils(Session sess) {
		this.sess = sess;
	}

	public ContactTreeNode findNode(long pid) {
		return (ContactTreeNode) sess.get(ContactTreeNode.class, pid);
	}

	/**
	 * 各结点名称从根到下以"/"连接
	 */
	public String getFullPath(List<Long> ids) {
		List<String> names = new ArrayList<String>();
		if (ids != null) {
			for (Long id : ids) {
				// Null ids and ids with no stored node are skipped, so [1, null, 99] where only 1
				// exists gives just that node's text. A null or empty list gives "".
				ContactTreeNode n = id == null ? null : findNode(id);
				if (n != null) {
					names.add(n.getText());
				}
			}
		}
		return StringUtils.join(names, "/");
	}
}
