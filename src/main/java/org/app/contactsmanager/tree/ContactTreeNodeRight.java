/*
 * Persistent record that refers to one group tree node through a many-to-one link; besides the
 * inherited pid it stores nothing else.
 */
package org.app.contactsmanager.tree;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.brisarex.db.AbsPojoEntity;

/**
 * 用户对客户分组的权限
 */
@Entity
@Table(name = "cc_contacttreeright")
public class ContactTreeNodeRight extends AbsPojoEntity {
	@ManyToOne
	private ContactTreeNode treeNode;

	public ContactTreeNode getTreeNode() {
		return treeNode;
	}

	public void setTreeNode(ContactTreeNode treeNode) {
		this.treeNode = treeNode;
	}
}
