/*
 * Generic node for a tree sent to ExtJS. T is the concrete subclass, so parent and children keep
 * that type. Children live in a TreeSet whose comparator calls _compare, which subclasses may
 * override. The parent is left out of JSON, so serializing runs only downward.
 */
package org.brisarex.tree;

import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

import org.brisarex.enums.ETreeNodeType;
import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * ExtJS树的节点. 子节点按_compare排序, 比较相等的节点只保留一个.
 */
public abstract class ExtjsTreeNode<T extends ExtjsTreeNode<T>> {

	private Long pid;
	private String text;
	private ETreeNodeType type;
	private Long value;
	private int layer;
	private boolean expanded;
	private int ordinal;

	@JsonIgnore
	private T parent;

	/**
	 * The comparator also decides equality, so with every ordinal left at 0 only the first child
	 * added stays. Set the ordinal before adding a child, because the set does not re-sort when it
	 * changes later.
	 */
	private final Set<T> children = new TreeSet<T>(new Comparator<T>() {
		@Override
		public int compare(T o1, T o2) {
			return _compare(o1, o2);
		}
	});

	/**
	 * 子节点的排序: 默认按序号.
	 */
	protected int _compare(T o1, T o2) {
		// Ascending order: ordinals 3 and 1 give a positive result, so the node with 1 comes
		// first.
		return o1.getOrdinal() - o2.getOrdinal();
	}

	public Long getPid() {
		return pid;
	}

	public void setPid(Long pid) {
		this.pid = pid;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public ETreeNodeType getType() {
		return type;
	}

	public void setType(ETreeNodeType type) {
		this.type = type;
	}

	/**
	 * 是否叶节点.
	 */
	public boolean isLeaf() {
		return type == ETreeNodeType.LEAF;
	}

	public Long getValue() {
		return value;
	}

	public void setValue(Long value) {
		this.value = value;
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public int getOrdinal() {
		return ordinal;
	}

	public void setOrdinal(int ordinal) {
		this.ordinal = ordinal;
	}

	@JsonIgnore
	public T getParent() {
		return parent;
	}

	public void setParent(T parent) {
		this.parent = parent;
	}

	public Set<T> getChildren() {
		return children;
	}
}
