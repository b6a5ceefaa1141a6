/*
 * Holds one filter condition for a target entity class (field name and type, an operator name, a
 * raw value, the logic joining it to others and its group) and renders the operator and value as
 * SQL fragments. getOperator maps the stored operator name to a comparison symbol.
 * getFmtFieldValue escapes, reshapes and quotes the value according to fieldType, and getDbPrefix
 * supplies an optional column qualifier.
 */
package org.brisarex.filter;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.EFieldType;
import org.brisarex.enums.EFilterMode;
import org.brisarex.enums.ELogic;
import org.brisarex.enums.opers.ETextOperators;

import unnamed.CalendarParser;
import unnamed.ValueEscaper;

@Entity
@Table(name="cc_memDataFilter")
public class DataFilter extends AbsPojoEntity {
	
	private Class destEntityClazz = null;
	
	private long userPid;
	private String dbPrefixCore="";
	private String filterGroupId;//过滤器组的id
	private ELogic logic=ELogic.并且;
	private EFieldType fieldType;
	private String fieldName;
	private Class operatorClass;
	private String operatorCore;
	private EFieldType valType=EFieldType.text;
	private String fieldValue;
	private EFilterMode filterMode;//过滤器模式：列表模式的、其他类型的
	private String filterString;//列表模式下的过滤器字符串
	
	public DataFilter(){};
	
	/**
	 * Appends a dot to dbPrefixCore, so "t" gives "t."; a null, empty or whitespace-only core
	 * gives "" so no qualifier is emitted.
	 */
	public String getDbPrefix(){
		return StringUtils.isBlank(dbPrefixCore)?"":new StringBuilder(dbPrefixCore).append(".").toString();
	}
	
    public DataFilter(Class clazz,String cp){ 
		destEntityClazz=clazz;
		dbPrefixCore=cp;
	}
    
    public DataFilter(Class clazz){
		destEntityClazz=clazz;
	}
    
    @Transient
    public String[] getFieldValue_CB(){
    	if(StringUtils.isNotBlank(fieldValue)){
    		return fieldValue.split("`");
    	}else{
    		return null;
    	}
    }
    
    @Transient
    public String getFmtFieldValue(){
    	// A null or empty value renders as the bare literal '' with no padding.
    	String s="''";
    	if(fieldValue!=null&&fieldValue.length()>0){
    		// Wildcards are added only when the operator name equals the name of the 包含 constant.
    		boolean isLike=StringUtils.isNotBlank(operatorCore)&&operatorCore.equals(ETextOperators.包含.name());
    		String fVal=getFieldValue();
    		ValueEscaper fc=new ValueEscaper();//创建辅助字符转义类实例
    		fVal=fc.escape(fVal);//转义字符参数
    		// Date-like values are forced to start with 9, so 123 becomes 9123.
    		if(fieldType!=null&&(fieldType==EFieldType.date||fieldType==EFieldType.milliseconds||
    				fieldType==EFieldType.datetime||fieldType==EFieldType.time4||fieldType==EFieldType.time6)){
    			//如果是日期字段类型且不以9开头,就在前面加一个9
    			fVal=new StringBuilder(fVal.startsWith("9")?"":"9").append(fVal).toString();
    			// The 9-prefixed text is then parsed and replaced by its epoch millisecond count
    			// as decimal text.
    			if(fieldType==EFieldType.milliseconds){
    				fVal=new StringBuilder().append(CalendarParser.parse(fVal).getTimeInMillis()).toString();
    			}
    		}else if(fieldType!=null&&fieldType==EFieldType.checkbox){
    			//如果是多选型,就在前后都加上`符号
    			if(isLike){
    				// Each inner backtick becomes `%`, so an escaped a`b under 包含 becomes `a`%`b`,
    				// which the wrapping below turns into '%`a`%`b`%'.
    				fVal=new StringBuilder("`").append(fVal.replace("`", "`%`")).append("`").toString();//格式化多选型字符串
    			}else{
    				fVal=new StringBuilder("`").append(fVal).append("`").toString();
    			}
    		}
    		// Runs after all reshaping, so every quote in the final text is doubled, e.g. O'Neil
    		// becomes O''Neil.
    		fVal=fVal.replace("'", "''");//转义单引号
    		boolean bare=isDateOrNumberType()&&isNumericLiteral(fVal);
    		// Bare values are padded with spaces and never get wildcards, so integer 42 gives " 42
    		// " even under 包含; other values give " 'abc'" or, under 包含, " '%abc%'".
    		s=new StringBuilder(bare?" ":(isLike?" '%":" '")).append(fVal).append(bare?" ":(isLike?"%'":"'")).toString();//数值形式的日期型和数字型不加单引号，包含查询加上%
    	}
    	return s;
    }
    
    @Transient
    public void setOperator(String oper){
    	operatorCore=oper;
    }
    
    @Transient
    public String getOperator(){
    	// Blank or unrecognised names give an empty string; 为空 maps to = just like 等于.
    	if(StringUtils.isNotBlank(operatorCore)){
    		//数字运算符
    		if(operatorCore.equals("等于")){
    			return "=";
    		}else if(operatorCore.equals("不等于")){
    			return "<>";
    		}else if(operatorCore.equals("包含")){
    			return "like";
    		}else if(operatorCore.equals("为空")){
    			return "=";
    		}else if(operatorCore.equals("大于")){
    			return ">";
    	    }else if(operatorCore.equals("大于等于")){
    	    	return ">=";
    	    }else if(operatorCore.equals("小于")){
    	    	return "<";
    	    }else if(operatorCore.equals("小于等于")){
    	    	return "<=";
    	    }
    	}
    	return "";
    }
    
    private static boolean isNumericLiteral(String val){
    	// Trims first, then accepts an optional sign with digits and an optional fraction, or a
    	// leading-dot fraction: -3.5, 7. and .5 match, while 1e5 and 1,000 do not.
    	return val!=null&&val.trim().matches("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");
    }
    
    private boolean isDateOrNumberType(){
    	// Adds integer, num182, num183, userlist and contactTreeCombo to the date-like types, so
    	// values of all these types may be left unquoted.
    	if(fieldType!=null&&(fieldType==EFieldType.date||fieldType==EFieldType.datetime||fieldType==EFieldType.integer||
    			fieldType==EFieldType.milliseconds||fieldType==EFieldType.num182||fieldType==EFieldType.num183||
    			fieldType==EFieldType.time4||fieldType==EFieldType.time6||fieldType==EFieldType.userlist||fieldType==EFieldType.contactTreeCombo)){
    		return true;
    	}else{
    		return false;
    	}
    }

	public Class getDestEntityClazz() {
		return destEntityClazz;
	}

	public long getUserPid() {
		return userPid;
	}

	public String getDbPrefixCore() {
		return dbPrefixCore;
	}

	public String getFilterGroupId() {
		return filterGroupId;
	}

	public ELogic getLogic() {
		return logic;
	}

	public EFieldType getFieldType() {
		return fieldType;
	}

	public String getFieldName() {
		return fieldName;
	}

	public Class getOperatorClass() {
		return operatorClass;
	}

	public String getOperatorCore() {
		return operatorCore;
	}

	public EFieldType getValType() {
		return valType;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public EFilterMode getFilterMode() {
		return filterMode;
	}

	public String getFilterString() {
		return filterString;
	}

	public void setDestEntityClazz(Class destEntityClazz) {
		this.destEntityClazz = destEntityClazz;
	}

	public void setUserPid(long userPid) {
		this.userPid = userPid;
	}

	public void setDbPrefixCore(String dbPrefixCore) {
		this.dbPrefixCore = dbPrefixCore;
	}

	public void setFilterGroupId(String filterGroupId) {
		this.filterGroupId = filterGroupId;
	}

	public void setLogic(ELogic logic) {
		this.logic = logic;
	}

	public void setFieldType(EFieldType fieldType) {
		this.fieldType = fieldType;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public void setOperatorClass(Class operatorClass) {
		this.operatorClass = operatorClass;
	}

	public void setOperatorCore(String operatorCore) {
		this.operatorCore = operatorCore;
	}

	public void setValType(EFieldType valType) {
		this.valType = valType;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	public void setFilterMode(EFilterMode filterMode) {
		this.filterMode = filterMode;
	}

	public void setFilterString(String filterString) {
		this.filterString = filterString;
	}
	
}
