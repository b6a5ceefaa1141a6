/*
 * Shows a shared filter group as a node in an ExtjsTreeNode-based tree. It carries the same name,
 * sort index, tree node, sort condition, filter statement, user and time fields as
 * FilterSharedNode. Its only behaviour besides accessors is the _compare override, which orders
 * nodes using getOrdinal and getPid inherited from ExtjsTreeNode.
 */
package org.app.filterShared;

import java.util.Date;

import org.brisarex.tree.ExtjsTreeNode;

import unnamed.DateFormatter;

public class FilterTreeNodeView extends ExtjsTreeNode<FilterTreeNodeView> {

	private String name;
	private int sortIdx = 10;
	private String treeNode;
	private String sortCondition;	// 模式SortFilter下的排序项目
	private String filterString;	// 叶节点保存FilterString
	private long userId;
	private long operTime = new Date().getTime();
	
	public String getOperTime_FMT() {
		return DateFormatter.formatDateTime(operTime);
	}

	/**
	 * Only the ordinal and the parent id decide the order; name and sortIdx take no part in the
	 * comparison.
	 */
	@Override protected int _compare(FilterTreeNodeView o1, FilterTreeNodeView o2) {
		int n = o1.getOrdinal()-o2.getOrdinal(); // 先按节点类型
		// Reached only when ordinals tie. For example, pids 3 and 8 give (int)(3-8) = -5, so the
		// node under parent 3 sorts first.
		if(n==0) { n = (int) (o1.getPid()-o2.getPid()); } // 再按父ID从小到大
		return n;
	}
	
	
	public String getName() {
		return name;
	}
	public int getSortIdx() {
		return sortIdx;
	}
	public String getTreeNode() {
		return treeNode;
	}
	public String getSortCondition() {
		return sortCondition;
	}
	public String getFilterString() {
		return filterString;
	}
	public long getUserId() {
		return userId;
	}
	public long getOperTime() {
		return operTime;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSortIdx(int sortIdx) {
		this.sortIdx = sortIdx;
	}
	public void setTreeNode(String treeNode) {
		this.treeNode = treeNode;
	}
	public void setSortCondition(String sortCondition) {
		this.sortCondition = sortCondition;
	}
	public void setFilterString(String filterString) {
		this.filterString = filterString;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public void setOperTime(long operTime) {
		this.operTime = operTime;
	}	
}
