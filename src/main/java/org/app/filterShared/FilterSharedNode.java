/*
 * Persists a named, sortable group of saved filters to table cc_filtershd. The group is tied to a
 * public tree node and can carry a sort condition and its own filter statement. It owns a list of
 * FilterHistory entries through a one-to-many relation with cascade and orphan removal. Saving or
 * deleting the group therefore carries over to its entries, and an entry dropped from the list is
 * deleted. operTime is stamped at construction.
 */
package org.app.filterShared;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.app.filterHistory.FilterHistory;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.brisarex.db.AbsPojoEntity;

import unnamed.DateFormatter;

@Entity
@Table(name = "cc_filtershd")
public class FilterSharedNode extends AbsPojoEntity {

	private String name;
	/**
	 * Defaults to 10. Unlike ExtendMenu.setSortId, setSortIdx accepts any value, including zero
	 * and negatives.
	 */
	private int sortIdx = 10;
	private String treeNode;	// 公共树节点ID
	private String sortCondition;	// 模式SortFilter下的排序项目
	
	/**
	 * Because cascade is ALL with orphanRemoval, persisting, merging or removing the group applies
	 * to every entry, and removing an element from this list deletes that row on flush. The
	 * foreign key column is named sharedNode_pid, and JsonIgnore keeps entries out of the group's
	 * JSON.
	 */
	@JsonIgnore
	@OneToMany(cascade=CascadeType.ALL, orphanRemoval=true)
	@JoinColumn(name="sharedNode_pid")
	private List<FilterHistory> history = new ArrayList<FilterHistory>();
	
	private String filterString;
	private long userId;
	private long operTime = new Date().getTime();
	
	public String getOperTime_FMT() {
		return DateFormatter.formatDateTime(operTime);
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
	public List<FilterHistory> getHistory() {
		return history;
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
	public void setHistory(List<FilterHistory> history) {
		this.history = history;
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
