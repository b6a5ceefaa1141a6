/*
 * Persistent node of the customer group tree holding a text and a many-to-one parent link. The
 * parent is hidden from JSON so that serializing a node does not walk up the tree.
 */
package org.app.contactsmanager.tree;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.brisarex.db.AbsPojoEntity;
import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * 客户分组树结点
 */
@Entity
@Table(name = "cc_contacttree")
public class ContactTreeNode extends AbsPojoEntity {
	private String text;
	@ManyToOne
	@JsonIgnore
	private ContactTreeNode parent;

	/**
	 * 从根结点到本结点(includeSelf为真时含本结点)的pid
	 */
	public List<Long> getReverseAllParentId(boolean includeSelf) {
		List<Long> ids = new ArrayList<Long>();
		// Follows parent links upward and inserts each pid at the front, so the list comes out
		// root first. For the chain 1 > 5 > 9, calling this on 9 with includeSelf false gives [1,
		// 5].
		ContactTreeNode n = includeSelf ? this : parent;
		while (n != null) {
			ids.add(0, n.getPid());
			n = n.parent;
		}
		return ids;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public ContactTreeNode getParent() {
		return parent;
	}

	public void setParent(ContactTreeNode parent) {
		this.parent = parent;
	}
}
