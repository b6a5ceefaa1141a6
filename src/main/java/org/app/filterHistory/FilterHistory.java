/*
 * Persists one saved filter condition to table cc_filterhis. Each row records the target entity
 * class, field, operator, value, the resulting filter statement, the logic that joins it to its
 * neighbours, the filter mode and the owning user, plus an optional many-to-one link to a
 * FilterSharedNode group. getUniqueId combines the target class, group id and user id into one key
 * string, so entries of the same user's group on the same entity compare equal by that key.
 * operTime is stamped when the object is built and is rendered for display by getOperTime_FMT.
 */
package org.app.filterHistory;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.app.filterShared.FilterSharedNode;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.EFieldType;
import org.brisarex.enums.EFilterMode;
import org.brisarex.enums.EFilterType;
import org.brisarex.enums.ELogic;

import unnamed.DateFormatter;

@Entity
@Table(name = "cc_filterhis")
public class FilterHistory extends AbsPojoEntity {

	private EFilterType filterType = EFilterType.临时;	// 过滤器类型 : 临时 | 共享 | 默认
	private String dbPrefix = "";	// 这里只用来记录
	private EFieldType fieldType;		// 字段类型 : 区分日期查询
	private String filterName = "";		// 过滤器名称 : 用户自定义命名
	private String treeNodeId;		// 树形过滤的节点ID
	private String sortField;		// 排序字段
	/**
	 * getUniqueId appends this through StringBuilder.append(Object), so the key contains
	 * Class.toString, which is "class " followed by the fully qualified name, for example "class
	 * org.app.news.News".
	 */
	private Class destEntityClazz;	// 目标实体类型
	private String filterGroupId;		// 过滤器名称小组 仅用于所见即所得模式所生成的内存临时过滤器: 先定输定语 然后整组复选移除定语
	private ELogic logic = ELogic.并且;		// 逻辑关系
	private String fieldName;		// 字段名称
	private Class operatorClass;	// 操作符类型 : 用以合成具体操作符
	private String operator;		// 操作符 具体名称
	private EFieldType valType = EFieldType.text;	// 值类型 : 决定输入框加载时间选择器还是text, 决定下拉取数还是文本输入
	private String fieldValue;		// 字段值 : 用以生成filterString语句
	private String filterString;		// 过滤语句 : { "data": { "type": "string|number|boolean|list|date|date+time", "value": ["代表数组", "的情况"] }, "property": "字段名称", "operator": "<||<=||=||=>||>||!=||like" }
	
	private EFilterMode filterMode;		// 过滤模式 : SimpleEntity | SimpleList | ComplexSingle | ComplexList | SortFilter
	/**
	 * JsonIgnore keeps the owning group out of JSON output, and FilterSharedNode also ignores its
	 * history list, so serialising either side does not recurse into the other.
	 */
	@JsonIgnore @ManyToOne
	private FilterSharedNode sharedNode;	// 所属组
	private long userId;		// 用户ID
	/**
	 * Holds epoch milliseconds taken at construction; setOperTime overwrites it with a stored or
	 * supplied value.
	 */
	private long operTime = new Date().getTime();
	
	/**
	 * Key layout is |class|group|user|. For example, News.class, group "g1" and user 7 give
	 * "|class org.app.news.News|g1|7|". A null class or group id is appended as the text "null"
	 * rather than failing.
	 */
	@Transient public String getUniqueId() {	// {目标实体类, 组ID, 用户ID}
		return new StringBuilder("|").append(destEntityClazz).append("|").append(filterGroupId).append("|").append(userId).append("|").toString();
	}
	
	/**
	 * Passes the raw millisecond value straight to DateFormatter.formatDateTime, so the entity
	 * exposes display text alongside the numeric getOperTime.
	 */
	public String getOperTime_FMT() {
		return DateFormatter.formatDateTime(operTime);
	}
	public EFilterType getFilterType() {
		return filterType;
	}
	public String getDbPrefix() {
		return dbPrefix;
	}
	public EFieldType getFieldType() {
		return fieldType;
	}
	public String getFilterName() {
		return filterName;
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
	public ELogic getLogic() {
		return logic;
	}
	public String getFieldName() {
		return fieldName;
	}
	public Class getOperatorClass() {
		return operatorClass;
	}
	public String getOperator() {
		return operator;
	}
	public EFieldType getValType() {
		return valType;
	}
	public String getFieldValue() {
		return fieldValue;
	}
	public String getFilterString() {
		return filterString;
	}
	public EFilterMode getFilterMode() {
		return filterMode;
	}
	public FilterSharedNode getSharedNode() {
		return sharedNode;
	}
	public long getUserId() {
		return userId;
	}
	public long getOperTime() {
		return operTime;
	}
	public void setFilterType(EFilterType filterType) {
		this.filterType = filterType;
	}
	public void setDbPrefix(String dbPrefix) {
		this.dbPrefix = dbPrefix;
	}
	public void setFieldType(EFieldType fieldType) {
		this.fieldType = fieldType;
	}
	public void setFilterName(String filterName) {
		this.filterName = filterName;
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
	public void setLogic(ELogic logic) {
		this.logic = logic;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public void setOperatorClass(Class operatorClass) {
		this.operatorClass = operatorClass;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public void setValType(EFieldType valType) {
		this.valType = valType;
	}
	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}
	public void setFilterString(String filterString) {
		this.filterString = filterString;
	}
	public void setFilterMode(EFilterMode filterMode) {
		this.filterMode = filterMode;
	}
	public void setSharedNode(FilterSharedNode sharedNode) {
		this.sharedNode = sharedNode;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public void setOperTime(long operTime) {
		this.operTime = operTime;
	}
}
