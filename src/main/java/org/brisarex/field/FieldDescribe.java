/*
 * Describes one entity field: display text, name, length limit, database alias, control type and
 * export, filter and uniqueness flags, exposed through plain getters and setters. The attributes
 * mirror those of the TmField annotation, though userEditable defaults to false here and true
 * there. The EFieldType held in type drives every derived answer: isDateField, isNumericField,
 * getTypeDesc and, unless an operators class was set explicitly, getOperators.
 */
package org.brisarex.field;

import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.EFieldType;
import org.brisarex.enums.opers.ENumOperators;
import org.brisarex.enums.opers.EOtherOperators;
import org.brisarex.enums.opers.ETextOperators;

/**
 * 字段描述
 */
public class FieldDescribe extends AbsPojoEntity{
	/**
	 * 文本
	 */
	private String text;
	/**
	 * 字段名
	 */
	private String name;
	/**
	 * 最大文字个数
	 */
	private int maxlength;
	/**
	 * 字段别名
	 */
	private String dbAlias;
	/**
	 * 类型
	 */
	private EFieldType type;

	/**
	 * 关联的下一级字段
	 */
	private String assPid;
	
	/**
	 * 用户可编辑
	 */
	private boolean userEditable = false;
	
	/**
	 * 可导出
	 */
	private boolean exportable = true;

	/**
	 * 导出所用的值字段名
	 */
	private String exportFieldName = "";

	/**
	 * 导出时的头名称
	 */
	private String exportHeader = "";
	
	/**
	 * 可过滤
	 */
	private boolean filterable = true;

	/**
	 * 对同类对象唯一
	 */
	private boolean unique = false;

	/**
	 * 忽略大小写地唯一
	 */
	private boolean uniqueIgnoreCase = false;
	
	/**
	 * 字段操作符，为空则按字段类型取
	 */
	private Class operators = null;

	/**
	 * True only for the five date and time kinds; a null type gives false.
	 */
	public boolean isDateField() {
		if (type!=null && (type==EFieldType.date || type==EFieldType.datetime || 
				type==EFieldType.milliseconds || type==EFieldType.time6 || type==EFieldType.time4)
				) return true;
		return false;
	}
	

	/**
	 * 获得字段的类型的说明
	 */
	public String getTypeDesc() {
		// Every EFieldType constant has a case, so this default label survives only when type is
		// null; for example num183 yields 数字型.
		String desc = "非编辑型";
		if (type!=null) {
			switch(type) {
			case text:
				desc = "文本型";
				break;
			case email:
				desc = "电邮型";
				break;
			case telephone:
				desc = "电话型";
				break;
			case website:
				desc = "网址型";
				break;
			case integer:
			case num182:
			case num183:
				desc = "数字型";
				break;
			case date:
			case time4:
			case time6:
			case datetime:
			case milliseconds:
				desc = "日期时间型";
				break;
			case combo:
				desc = "下拉框型";
				break;
			case radio:
				desc = "单选型";
				break;
			case checkbox:
				desc = "多选型";
				break;
			case userlist:
				desc = "用户列表型";
				break;
			case contactTreeCombo:
				desc = "树分组型";
				break;
			default:
				
				break;
			}
		}
		return desc;
	}
	
	/**
	 * 是否数值型字段
	 */
	public boolean isNumericField() {
		// Date and time kinds, userlist and contactTreeCombo count as numeric along with integer,
		// num182 and num183; any other type, or null, returns false, so combo gives false.
		if (type!=EFieldType.date && type!=EFieldType.datetime && type!=EFieldType.integer && 
				type!=EFieldType.milliseconds && type!=EFieldType.num182 && type!=EFieldType.num183 &&	
				type!=EFieldType.time4 && type!=EFieldType.time6 && type!=EFieldType.userlist && 
				type!=EFieldType.contactTreeCombo
		) 
			return false;
		return true;
	}
		
	/**
	 * 获取运算符的枚举类型
	 */
	@SuppressWarnings("rawtypes")
	public Class getOperators() {
		// Nothing is cached: while operators stays null, each call recomputes from type, and type
		// must then be non-null because switching on a null enum throws NullPointerException.
		if(operators==null) {
			switch(type) {
			case email:
			case text:
			case telephone:
			case website:
			// checkbox is grouped with the text kinds here, so it gets 包含 as well.
			case checkbox:
				return ETextOperators.class;

			case integer:
			case num182:
			case num183:
			case date:
			case time4:
			case time6:
			case datetime:
			case milliseconds:
				return ENumOperators.class;
			case combo:
			case radio:
			// userlist and contactTreeCombo count as numeric in isNumericField yet get only
			// equality and empty tests here.
			case userlist:
			case contactTreeCombo:
				return EOtherOperators.class;
			default:
				break;
			}
		}
		// Reached with an explicitly set class, which overrides the type-based choice.
		return operators;
	}
	
	public String getText() {
		return text;
	}

	public String getName() {
		return name;
	}

	public int getMaxlength() {
		return maxlength;
	}

	public String getDbAlias() {
		return dbAlias;
	}

	public EFieldType getType() {
		return type;
	}

	public String getAssPid() {
		return assPid;
	}

	public boolean isUserEditable() {
		return userEditable;
	}

	public boolean isExportable() {
		return exportable;
	}

	public String getExportFieldName() {
		return exportFieldName;
	}

	public String getExportHeader() {
		return exportHeader;
	}


	public boolean isFilterable() {
		return filterable;
	}


	public boolean isUnique() {
		return unique;
	}


	public boolean isUniqueIgnoreCase() {
		return uniqueIgnoreCase;
	}


	public void setText(String text) {
		this.text = text;
	}


	public void setName(String name) {
		this.name = name;
	}


	public void setMaxlength(int maxlength) {
		this.maxlength = maxlength;
	}


	public void setDbAlias(String dbAlias) {
		this.dbAlias = dbAlias;
	}


	/**
	 * A new type changes the answers of all four derived methods, getOperators only while no
	 * operators class is set.
	 */
	public void setType(EFieldType type) {
		this.type = type;
	}


	public void setAssPid(String assPid) {
		this.assPid = assPid;
	}


	public void setUserEditable(boolean userEditable) {
		this.userEditable = userEditable;
	}


	public void setExportable(boolean exportable) {
		this.exportable = exportable;
	}


	public void setExportFieldName(String exportFieldName) {
		this.exportFieldName = exportFieldName;
	}


	public void setExportHeader(String exportHeader) {
		this.exportHeader = exportHeader;
	}


	public void setFilterable(boolean filterable) {
		this.filterable = filterable;
	}


	public void setUnique(boolean unique) {
		this.unique = unique;
	}


	public void setUniqueIgnoreCase(boolean uniqueIgnoreCase) {
		this.uniqueIgnoreCase = uniqueIgnoreCase;
	}


	/**
	 * Setting null hands the choice back to the type-based switch in getOperators.
	 */
	public void setOperators(Class operators) {
		this.operators = operators;
	}
	
}
