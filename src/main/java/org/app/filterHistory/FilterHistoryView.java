/*
 * Slim, unmapped display form of a saved FilterHistory for back-end listings. It keeps the tree
 * node, sort field, target class, group id, filter statement, user and time, and adds an idx
 * position. Unlike the entity, it has no defaults: operTime stays 0 until setOperTime is called.
 */
package org.app.filterHistory;

import org.brisarex.db.AbsPojoEntity;

import unnamed.DateFormatter;
import unnamed.TimeUtils;

// 后台历史保存过滤项的精简展示
public class FilterHistoryView extends AbsPojoEntity {

	/**
	 * Has no counterpart in FilterHistory; its value comes only from setIdx, called by whoever
	 * builds the list.
	 */
	private int idx;
	
	private String treeNodeId;		// 树形过滤的节点ID
	private String sortField;		// 排序字段
	private Class destEntityClazz;	// 目标实体类型
	private String filterGroupId;		// 过滤器名称小组 仅用于所见即所得模式所生成的内存临时过滤器: 先定输定语 然后整组复选移除定语
	private String filterString;		// 过滤语句 : { "data": { "type": "string|number|boolean|list|date|date+time", "value": ["代表数组", "的情况"] }, "property": "字段名称", "operator": "<||<=||=||=>||>||!=||like" }
	
	private long userId;		// 用户ID
	private long operTime;

	public String getOperTime_FMT() {
		// Converts through TimeUtils.toDate and then uses formatDate, whereas FilterHistory calls
		// formatDateTime on the long directly. The text shown here can therefore differ in form
		// from the entity's.
		return DateFormatter.formatDate(TimeUtils.toDate(operTime));
	}
	public int getIdx() {
		return idx;
	}
	public String getTreeNodeId() {
		return treeNodeId;
	}
	public String getSortField() {
		return sortField;
	}
	public Class getDestEntityClazz() {
		return destEntityClazz;
	}
	public String getFilterGroupId() {
		return filterGroupId;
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
	public void setIdx(int idx) {
		this.idx = idx;
	}
	public void setTreeNodeId(String treeNodeId) {
		this.treeNodeId = treeNodeId;
	}
	public void setSortField(String sortField) {
		this.sortField = sortField;
	}
	public void setDestEntityClazz(Class destEntityClazz) {
		this.destEntityClazz = destEntityClazz;
	}
	public void setFilterGroupId(String filterGroupId) {
		this.filterGroupId = filterGroupId;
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
