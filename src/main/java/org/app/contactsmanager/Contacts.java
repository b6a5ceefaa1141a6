/*
 * Holds one contact row mapped to table cc_contacts, with plain accessors plus derived getters
 * that format dates, mask phone numbers and look up related records. Setting 姓名 fills four
 * pinyin-based name fields. The phone fields listed in 所有电话字段名 are read reflectively and turned
 * into deduplicated compact keys, which feed 取电话快查结果, the quoted In-list string and 取综合快查结果, all
 * joined with INDEX_SPLIT_SIGN. fill新联系方式 uses the same list to place new numbers, and
 * getTmFieldAnnos turns the TmField annotations into FieldDescribe entries that check数据超长 walks.
 * Several getters open and close their own Hibernate session on each call.
 */
package org.app.contactsmanager;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;
import org.app.contactsmanager.attached.Attached;
import org.app.contactsmanager.importer.log.ImportLog;
import org.app.contactsmanager.tree.ContactTreeNode;
import org.app.contactsmanager.tree.CustomerTreeUtils;
import org.codehaus.jackson.annotate.JsonBackReference;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.EFieldType;
import org.brisarex.enums.EPhoneMaskType;
import org.brisarex.enums.LianXiRenLaiYuan;
import org.brisarex.field.FieldDescribe;
import org.brisarex.field.TmField;
import org.brisarex.phone.CCPhoneNumber;
import org.hibernate.Session;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;
import org.synorio.pojo.Order;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.EditableFieldQuery;
import unnamed.ContactSaver;
import unnamed.PhoneMaskUtils;
import unnamed.Licensee;
import unnamed.FieldNameUtils;
import unnamed.MapBeanUtils;
import unnamed.PinyinUtils;
import unnamed.DateTimeParser;
import unnamed.TimeUtils;
import unnamed.DateFormatter;
import unnamed.HibernateSessions;
import unnamed.GenericDao;
import unnamed.UserDao;

/**
 * 联系人类
 *
 */
@Entity
@Table(name = "cc_contacts")
public class Contacts extends AbsPojoEntity implements Serializable {
	/**
	 * Used only by get所属树结点全_FMT; the other reflective helpers print stack traces instead of
	 * logging.
	 */
	private static final Logger logger = LoggerFactory.getLogger(Contacts.class);
	/**
	 * Each entry is prefixed with "get" or "set" and called reflectively, so each must match an
	 * accessor pair below. The order is the order in which fill新联系方式 looks for a blank field.
	 * get所有电话字段 and get所有电话字段唯一ID read these same 13 fields.
	 */
	public static final String[] 所有电话字段名=new String[]{"个人手机","单位座机","工作手机","单位座机1","备用手机","家庭座机","传真","手机1","座机1","手机2","座机2","手机3","座机3"};

	/**
	 * 主键由 AbsPojoEntity 映射;Hibernate 按字段名 pid 存取,值落在本字段.
	 */
	@TmField(type=EFieldType.integer, text="客户ID")
	@Transient
	private Long pid;//id
	
	/**
	 * Jackson leaves this back reference out of JSON; get所属树结点ID, get所属树结点_FMT and get所属树结点全_FMT
	 * expose the node's id, text and full path instead.
	 */
	@TmField(type=EFieldType.contactTreeCombo, text="所属分组")
	@JsonBackReference("treeNode_Contacts")
	@ManyToOne
	private ContactTreeNode 所属树结点;
	
	// 所有非手机电话号码区域 
	
	@TmField(maxlength=100)
	private String 姓名;	
	/**
	 * 姓氏, 名字, 姓名简拼 and 姓氏索引 are written together by set姓名: all set, or all cleared when the
	 * initials start with a non-alphanumeric character.
	 */
	@JsonIgnore
	private String 姓氏; 
	@JsonIgnore
	private String 名字; 
	@JsonIgnore
	private String 姓名简拼; 
	@JsonIgnore
	private String 姓氏索引; 
	
	/**
	 * Each of the eight checkbox fields stores its choices as one raw string, at most 200 chars as
	 * checked by check数据超长. The matching get..._CB getter splits it with
	 * ContactSaver.splitCheckbox. getTmFieldAnnos gives these fields an assPid that defaults to
	 * the field name.
	 */
	@TmField(type=EFieldType.checkbox , maxlength=200)
	private String 复选预留1; 
	@TmField(type=EFieldType.checkbox , maxlength=200)
	private String 复选预留2; 
	@TmField(type=EFieldType.checkbox , maxlength=200)
	private String 复选预留3; 
	@TmField(type=EFieldType.checkbox , maxlength=200)
	private String 复选预留4; 
	@TmField(type=EFieldType.checkbox , maxlength=200)
	private String 复选预留5; 
	@TmField(type=EFieldType.checkbox , maxlength=200)
	private String 复选预留6; 
	@TmField(type=EFieldType.checkbox , maxlength=200)
	private String 复选预留7; 
	@TmField(type=EFieldType.checkbox , maxlength=200)
	private String 复选预留8; 
	
	@TmField(maxlength=100)
	private String 预留11;
	
	/**
	 * As a combo field it also gets an assPid from getTmFieldAnnos, defaulting to its own name.
	 */
	@TmField(type=EFieldType.combo , maxlength=100)
	private String 重要度;
	/**
	 * This field has no TmField, so getTmFieldAnnos skips it and check数据超长 never checks it.
	 */
	private LianXiRenLaiYuan 联系人来源; 
	@TmField(type=EFieldType.radio)
	private String 性别;
	@TmField(type=EFieldType.combo , maxlength=100)
	private String 关系; 
	@TmField(type=EFieldType.combo , maxlength=100)
	private String 预留1; 
	@TmField(type=EFieldType.combo , maxlength=100)
	private String 预留2;  
	@TmField(maxlength=100)
	private String 预留3; 
	@TmField(maxlength=100)
	private String 预留4; 
	@TmField(type=EFieldType.combo , maxlength=100)
	private String 预留5;  
	/**
	 * Date fields are stored as an int. The _YMD pair converts them with DateFormatter.formatDate
	 * and DateTimeParser.parseDate.
	 */
	@TmField(type=EFieldType.date)
	private Integer 预留6; 
	@TmField(type=EFieldType.date)
	private Integer 预留9; 
	@TmField(type=EFieldType.date)
	private Integer 预留10; 
	@TmField(maxlength=100)
	private String 预留7; 
	@TmField(maxlength=100)
	private String 预留8; 
	@TmField(type=EFieldType.date)
	@JsonIgnore
	private Integer 生日; 
	@TmField(maxlength=100)
	private String 职务;
	/**
	 * Transient, so it is never persisted. It must be set before any phone _FMT getter is read,
	 * because each of them passes it to PhoneMaskUtils.mask.
	 */
	@Transient
	@JsonIgnore
	private EPhoneMaskType 号码掩码方式; 
	
	
	
	
	//所有手机电话号码区域
	
	//以下为中国化字段区
	@TmField(type=EFieldType.telephone ,maxlength=30)
	private String 个人手机; 	
	@TmField(type=EFieldType.telephone ,maxlength=30)
	private String 单位座机; 
	@TmField(type=EFieldType.telephone ,maxlength=30)
	private String 工作手机; 
	
	@TmField(type=EFieldType.telephone ,maxlength=30)
	private String 单位座机1; 
	@TmField(type=EFieldType.telephone ,maxlength=30)
	private String 备用手机; 
	@TmField(type=EFieldType.telephone ,maxlength=30)
	private String 家庭座机; 
	@TmField(type=EFieldType.telephone ,maxlength=30)
	private String 传真; 	
	
	//以下是其它联系方式字段区
	@TmField(type=EFieldType.text ,maxlength=100)
	private String 联系人1;
	/**
	 * 手机1 to 座机3 are in 所有电话字段名 and also in the field list of 取综合快查结果, so they reach 综合快查 both as
	 * raw text and as compact keys.
	 */
	@TmField(type=EFieldType.telephone ,maxlength=30)
	private String 手机1;
	@TmField(type=EFieldType.telephone ,maxlength=30)
	private String 座机1;
	@TmField(type=EFieldType.text ,maxlength=200)
	private String 备注1;
	@TmField(type=EFieldType.text ,maxlength=100)
	private String 联系人2;
	@TmField(type=EFieldType.telephone ,maxlength=30)
	private String 手机2;
	@TmField(type=EFieldType.telephone ,maxlength=30)
	private String 座机2;
	@TmField(type=EFieldType.text ,maxlength=200)
	private String 备注2; 
	@TmField(type=EFieldType.text ,maxlength=100)
	private String 联系人3;
	@TmField(type=EFieldType.telephone ,maxlength=30)
	private String 手机3;
	@TmField(type=EFieldType.telephone ,maxlength=30)
	private String 座机3;
	@TmField(type=EFieldType.text ,maxlength=200)
	private String 备注3;

	/**
	 * 电话号码合并字段,一次性快查所有的电话号码无论它属于哪个字段
	 */
	@JsonIgnore
	@Column(length=1000)
	private String  电话快查;
	
	/**
	 * 存储全部关键字符串段的合并,用于方便用户进行快查操作(不用逐个字段查询)
	 */
	@JsonIgnore
	@Column(length=10000)
	private String  综合快查;
	
	
	@TmField(maxlength=100)
	private String 单位名称; 
	@TmField(maxlength=100)
	private String 单位地址; 
	@TmField(maxlength=100)
	private String 家庭住址; 
	
	@TmField(type=EFieldType.email ,maxlength=100)
	private String 电邮; 
	@TmField(type=EFieldType.website ,maxlength=100)
	private String 网址; 
	@TmField(maxlength=100)
	private String msn; 
	@TmField(maxlength=100)
	private String qq; 
	/**
	 * Starts as "" so that on a new object fill新联系方式 prepends its header line to an empty note.
	 */
	@TmField(maxlength=2000)
	@Column(length=2000)
	private String 备注 = "";
	@TmField(maxlength=2000)
	@Column(length=2000)
	private String 备注预留1 = "";

	/**
	 * 默认0
	 */
	@TmField(type=EFieldType.integer, userEditable=false)
	private Integer 密切度 = 0; 

	@TmField(type=EFieldType.datetime, userEditable=false)
	private Long 最后联系时间;

	@TmField(type=EFieldType.integer, userEditable=false)
	private Integer 导入行号; 
	
	@TmField(type=EFieldType.integer, userEditable=false, text="导入批号")
	@JsonIgnore
	@ManyToOne
	private org.app.contactsmanager.importer.log.ImportLog 导入日志;
	
	@TmField(type=EFieldType.userlist)
	private Long 创建人; 
	
	/**
	 * Set to the current time at instantiation. When Hibernate loads a row, the stored value
	 * replaces it.
	 */
	@TmField(type=EFieldType.datetime, userEditable=false)
	private Long 创建时间 = TimeUtils.now(); 
	@TmField(type=EFieldType.userlist, userEditable=false)
	private Long 最后修改人; 
	@TmField(type=EFieldType.datetime, userEditable=false)
	private Long 最后修改时间 = TimeUtils.now();  
	
	/**
	 * Inverse side of the Attached.byContact mapping; under JPA, changes made only to this set are
	 * not written.
	 */
	@JsonIgnore
	@OneToMany(mappedBy="byContact")
	private Set<org.app.contactsmanager.attached.Attached> 相关附件 = new LinkedHashSet<org.app.contactsmanager.attached.Attached>(); 

	/**
	 * One static DAO shared by all instances. get交流记录ID and get订单记录ID use it to reload this row in
	 * a fresh session.
	 */
	@JsonIgnore
	private static GenericDao<Contacts> cDao=new GenericDao<Contacts>(Contacts.class);
	

	/**
	 * 关联到交流记录表 
	 */
	@JsonIgnore
	@OneToMany(mappedBy="所属联系人")
	private Set<org.app.contactsmanager.ContactTalkMemo> 交流记录 = new LinkedHashSet<org.app.contactsmanager.ContactTalkMemo>(); 

	/**
	 * 关联到订单记录表 
	 */
	@JsonIgnore
	@OneToMany(mappedBy="contact")
	private Set<org.synorio.pojo.Order> 订单记录 = new LinkedHashSet<org.synorio.pojo.Order>(); 	
	
	public Long get所属树结点ID(){
		// Returns null both when there is no node and when the node has no id yet.
		if(所属树结点==null || 所属树结点.getPid()==null){
			return null;
		}
		return 所属树结点.getPid();
	}
	public String get所属树结点_FMT(){
		// Returns "" rather than null so display code can concatenate the result directly.
		if(所属树结点==null || StringUtils.isBlank(所属树结点.getText())){
			return "";
		}
		return 所属树结点.getText();
	}
	@JsonIgnore
	public String get所属树结点全_FMT(){
		String nodeAllStr = "";
		Long nodePid = (所属树结点==null || 所属树结点.getPid()==null)? null : 所属树结点.getPid();

		// The database is only queried for a saved node. Otherwise "" is returned.
		if(nodePid!=null){
			Session sess = HibernateSessions.openSession();
			try {
				CustomerTreeUtils ctu=new CustomerTreeUtils(sess);
				// getReverseAllParentId(true) supplies the ancestor ids that
				// CustomerTreeUtils.getFullPath turns into one path string. Any exception is
				// logged and leaves the result "". The finally block closes the session on both
				// paths.
				nodeAllStr = ctu.getFullPath(所属树结点.getReverseAllParentId(true));

			} catch (Exception e) {
				logger.error("",e);
			}finally{
				HibernateSessions.closeSession(sess);
			}
		}
		return nodeAllStr;
	}

	/**
	 * 针对姓名字段提供分词算法
	 * @param name
	 */
	public void set姓名(String name){
		// 姓名 is stored first and is always updated. For a blank name the four derived fields keep
		// their earlier values.
		this.姓名=name;
		
		if(StringUtils.isNotBlank(name)){
			String jp=PinyinUtils.toJianpin(name);
			if(StringUtils.isBlank(jp)){//如果返回空,则整个是非汉字名称,需要分列开
				String[] ss=PinyinUtils.splitName(name);
				jp = ContactSaver.nameInitials(ss);
			}
			// isNotBlank ensures jp has at least one char, so substring(0,1) cannot fail. A name
			// whose initials come back as "zs" gets 姓氏索引 "z".
			if(StringUtils.isNotBlank(jp) && StringUtils.isAlphanumeric(jp.substring(0,1))){
				set姓名简拼(jp);
				set姓氏索引(jp.substring(0,1));
				String[] xm=PinyinUtils.splitName(name);
				// If splitName yields a single part, only 姓氏 is set and 名字 keeps its earlier
				// value.
				if(xm!=null){
					if(xm.length>=1){
						set姓氏(xm[0]);
					}
					if(xm.length>=2){
						set名字(xm[1]);
					}
				}
			}else{//对于特殊字符开头的,全部清空
				set姓名简拼(null);
				set姓氏索引(null);
				set姓氏(null);
				set名字(null);
			}
		}
	}
	
	/**
	 * 获取全拼字母
	 * @return
	 */
	public String get姓名全拼(){
		// Computed on every call from 姓名; nothing is stored.
		if(StringUtils.isNotBlank(姓名)){
			return PinyinUtils.fullPinyin(姓名);
		}else{
			return "";
		}
	}
	
	
	/**
	 * Each _CB getter derives its array from the raw field on every call. The raw field stays the
	 * single source.
	 */
	public String[] get复选预留1_CB(){
		return ContactSaver.splitCheckbox(复选预留1);
	}
	public String[] get复选预留2_CB(){
		return ContactSaver.splitCheckbox(复选预留2);
	}
	public String[] get复选预留3_CB(){
		return ContactSaver.splitCheckbox(复选预留3);
	}
	public String[] get复选预留4_CB(){
		return ContactSaver.splitCheckbox(复选预留4);
	}
	public String[] get复选预留5_CB(){
		return ContactSaver.splitCheckbox(复选预留5);
	}
	public String[] get复选预留6_CB(){
		return ContactSaver.splitCheckbox(复选预留6);
	}
	public String[] get复选预留7_CB(){
		return ContactSaver.splitCheckbox(复选预留7);
	}
	public String[] get复选预留8_CB(){
		return ContactSaver.splitCheckbox(复选预留8);
	}
	
	public String get姓名性别(){
		if(StringUtils.isNotBlank(姓名)){
			if(StringUtils.isNotBlank(性别)){
				// Both parts are trimmed: 姓名 " 张三 " with 性别 "男" gives "张三 男". 性别 is ignored when
				// the name is blank.
				return 姓名.trim()+" "+性别.trim();	
			}else{
				return 姓名.trim();
			}
		}else{
			return "";
		}
	}
	
	
	
	public String get预留6_YMD(){
		if(预留6!=null){
			return DateFormatter.formatDate(预留6.intValue());
		}else{
			return "";
		}
	}
	public void set预留6_YMD(String fmt){
		if(StringUtils.isNotBlank(fmt)){
			// The parsed result is narrowed to int to fit the Integer field. Blank input clears
			// the field to null, and get预留6_YMD then returns "".
			预留6=(int)DateTimeParser.parseDate(fmt);
		}else{
			预留6= null;
		}
	}
	
	public String get预留9_YMD(){
		if(预留9!=null){
			return DateFormatter.formatDate(预留9.intValue());
		}else{
			return "";
		}
	}
	public void set预留9_YMD(String fmt){
		if(StringUtils.isNotBlank(fmt)){
			预留9=(int)DateTimeParser.parseDate(fmt);
		}else{
			预留9= null;
		}
	}
	
	public String get预留10_YMD(){
		if(预留10!=null){
			return DateFormatter.formatDate(预留10.intValue());
		}else{
			return "";
		}
	}
	public void set预留10_YMD(String fmt){
		if(StringUtils.isNotBlank(fmt)){
			预留10=(int)DateTimeParser.parseDate(fmt);
		}else{
			预留10= null;
		}
	}

	public String get生日_YMD(){
		if(生日!=null){
			return DateFormatter.formatDate(生日.intValue());
		}else{
			return "";
		}
	}
	public void set生日_YMD(String fmt){
		if(StringUtils.isNotBlank(fmt)){
			生日=(int)DateTimeParser.parseDate(fmt);
		}else{
			生日= null;
		}
	}
	
	
	public String get个人手机_FMT() {
		// All phone _FMT getters share 号码掩码方式. What happens for a null field or null mask type is
		// decided by PhoneMaskUtils.mask.
		return PhoneMaskUtils.mask(个人手机, 号码掩码方式);
	}
	
	public String get单位座机_FMT() {
		return PhoneMaskUtils.mask(单位座机, 号码掩码方式);
	}
	
	public String get工作手机_FMT() {
		return PhoneMaskUtils.mask(工作手机, 号码掩码方式);
	}
	
	public String get单位座机1_FMT() {
		return PhoneMaskUtils.mask(单位座机1, 号码掩码方式);
	}
	
	public String get备用手机_FMT() {
		return PhoneMaskUtils.mask(备用手机, 号码掩码方式);
	}
	
	public String get家庭座机_FMT() {
		return PhoneMaskUtils.mask(家庭座机, 号码掩码方式);
	}
	public String get传真_FMT() {
		return PhoneMaskUtils.mask(传真, 号码掩码方式);
	}
	
	public boolean has任意电联方式(){
		// True as soon as the deduplicated list from get所有电话字段 has an element. Whether blank
		// fields count is decided by MapBeanUtils.getValueList.
		List<String> allPhs=get所有电话字段();
		if(allPhs!=null && allPhs.size()>0)
			return true;
		else
			return false;
	}
	public String get手机1_FMT() {
		return PhoneMaskUtils.mask(手机1, 号码掩码方式);
	}
	
	public String get座机1_FMT() {
		return PhoneMaskUtils.mask(座机1, 号码掩码方式);
	}
	
	public String get手机2_FMT() {
		return PhoneMaskUtils.mask(手机2, 号码掩码方式);
	}
	
	public String get座机2_FMT() {
		return PhoneMaskUtils.mask(座机2, 号码掩码方式);
	}
	
	public String get手机3_FMT() {
		return PhoneMaskUtils.mask(手机3, 号码掩码方式);
	}
	
	public String get座机3_FMT() {
		return PhoneMaskUtils.mask(座机3, 号码掩码方式);
	}

	public String get最后联系时间_FMT(){
		if(最后联系时间!=null){
			return DateFormatter.formatDateTime(最后联系时间.longValue());
		}else{
			return "";
		}
	}
	public Long get导入日志_FMT(){
		// Exposes only the import log id, because the 导入日志 field itself is hidden from JSON.
		return 导入日志!=null? 导入日志.getPid():null;
	}
	public String get创建人_FMT(){
		// Resolves the stored user id to a name on each call.
		return UserDao.getUserName(创建人);
	}
	public String get创建时间_FMT(){
		if(创建时间!=null){
			return DateFormatter.formatDateTime(创建时间.longValue());
		}else{
			return "";
		}
	}
	public String get最后修改人_FMT(){
		return UserDao.getUserName(最后修改人);
	}
	public String get最后修改时间_FMT(){
		if(最后修改时间!=null){
			return DateFormatter.formatDateTime(最后修改时间.longValue());
		}else{
			return "";
		}
	}

	public Long[] get交流记录ID(){
		List<Long> ids=new ArrayList<Long>();
		// Returns an empty array for an unsaved contact, i.e. a null pid.
		if(getPid()!=null){
			Session sess=HibernateSessions.openSession();
			try{
				// Loads a fresh copy in its own session and iterates its collection before the
				// finally block closes that session. This way the lazily fetched one-to-many set
				// is read while the session is open. Null memos and memos without an id are
				// skipped.
				Contacts c = cDao.get(sess,getPid().longValue());
				if(c!=null && c.get交流记录()!=null){
					for(org.app.contactsmanager.ContactTalkMemo memo:c.交流记录){
						if(memo!=null && memo.getPid()!=null)
							ids.add(memo.getPid());
					}
				}
			}finally{
				HibernateSessions.closeSession(sess);
			}
		}
		return ids.toArray(new Long[0]);
	}

	public Long[] get订单记录ID(){
		List<Long> ids=new ArrayList<Long>();
		if(getPid()!=null){
			Session sess=HibernateSessions.openSession();
			try{
				// Same pattern as get交流记录ID: reload by pid, collect non-null order ids, close the
				// session in finally. A missing row gives an empty array.
				Contacts c = cDao.get(sess,getPid().longValue());
				if(c!=null && c.get订单记录()!=null){
					for(org.synorio.pojo.Order order:c.订单记录){
						if(order!=null && order.getPid()!=null)
							ids.add(order.getPid());
					}
				}
			}finally{
				HibernateSessions.closeSession(sess);
			}
		}
		return ids.toArray(new Long[0]);
	}
	

	/**
	 * 返回附显字段的内容
	 * @return
	 */
	public String get附显字段(){
		String sRet="";
		try{
			// The name of the configured display field determines which getter is called, as "get"
			// plus the capitalized name. A blank name yields "".
			String fName =FieldNameUtils.getDisplayField();
			if(!StringUtils.isNotBlank(fName))
				return sRet;
			// A getter that does not return a String fails the cast. That exception, like
			// reflection failures, is caught below and gives "".
			String s = (String)MapBeanUtils.getValue(this, "get"+StringUtils.capitalize(fName));
			if(StringUtils.isNotBlank(s)){
				sRet=s;
				return sRet;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return sRet;
	}
	
	
	
	public String 取电话快查In字符串(){
		// Trace: 取电话快查结果 returns "`a`b`". Splitting gives "", "a", "b", and the blank piece is
		// dropped, giving "a','b','". Cutting 2 chars gives "a','b'", and the prefix gives
		// "'a','b'". No parsable number gives "".
		return joinQuickSearchKeys("'", "','", 2);
	}
	private String joinQuickSearchKeys(String leftStr, String rightStr,int cutIdx){
		String sRet="";
		String kc=取电话快查结果();
		if(StringUtils.isNotBlank(kc)){
			String[] kcSplit=kc.split(INDEX_SPLIT_SIGN);
			if(kcSplit!=null && kcSplit.length>0){
				for(String s:kcSplit){//因为有左右两个索引分割符号
					if(StringUtils.isNotBlank(s)){
						sRet+=(s+rightStr);
					}
				}
				//剪掉多余的
				if(StringUtils.isNotBlank(sRet)){
					// cutIdx removes only part of the trailing rightStr: here 2 of its 3 chars,
					// leaving the closing quote of the last item.
					sRet=leftStr+sRet.substring(0,sRet.length()-cutIdx);
				}
				return sRet;
			}
		}
		return sRet;
	}
	
	/**
	 * 获取当前联系人的所有电话字段内容
	 * @return
	 */
	@JsonIgnore
	public String get所有电话字段(String splitFlag){
		List<String> lst= get所有电话字段();
		// Joins the same deduplicated, unordered list that get所有电话字段 returns.
		return StringUtils.join(lst,splitFlag);
	}
	/**
	 * 直接返回电话字段清单
	 * @return
	 */
	@JsonIgnore
	public List<String> get所有电话字段(){
		List<String> vals= MapBeanUtils.getValueList(this, 所有电话字段名);
		// A HashSet removes only exact string duplicates, and the result is in no field order. Two
		// spellings of one number both survive; get所有电话字段唯一ID handles those.
		Set<String> unionVals=new HashSet<String>();
		unionVals.addAll(vals);
		return new ArrayList<String>(unionVals);
	}
	

	/**
	 * 获取所有电话字段号码的唯一ID
	 * @return
	 */
	@JsonIgnore
	public List<String> get所有电话字段唯一ID(){
		Set<String> unionId=new HashSet<String>();
		List<String> vals= MapBeanUtils.getValueList(this, 所有电话字段名);
		Set<String> unionVals=new HashSet<String>();
		unionVals.addAll(vals);
		
		for(String val:unionVals){
			// Values that do not parse (null result) are dropped. Because the compact form is used
			// as the key, differently formatted spellings of one number collapse into one id.
			CCPhoneNumber phNumObj=Licensee.phoneNumberUtil.parse(val);
			if(phNumObj!=null)
				unionId.add(Licensee.phoneNumberUtil.toCompact(phNumObj));
		}
		
		return new ArrayList<String>(unionId);
	}
	
	/**
	 * 保存分析超长
	 */
	public String check数据超长(){
		String sRet = "";
		FieldDescribe[] fds=getTmFieldAnnos();
		// A field is checked only when its annotation sets a positive maxlength.
		if(fds!=null){
			for(FieldDescribe fd:fds){
				if(fd.getMaxlength()>0){
					String val=null;
					try {
						val = (String)MapBeanUtils.getValue(this, "get"+StringUtils.capitalize(fd.getName()));
						// Blank values count as length 0, so a whitespace-only value is never
						// reported. Example: 姓名 with 120 chars adds "姓名的最大长度为100,实际长度为120,数据超长;".
						// An empty result means every checked field fits.
						int valLen=StringUtils.isNotBlank(val)?val.length():0;
						if(valLen>fd.getMaxlength()){
							sRet+=String.format("%s的最大长度为%d,实际长度为%d,数据超长;",fd.getName(),fd.getMaxlength(),valLen);
						}
					} catch (SecurityException | NoSuchMethodException
							| IllegalArgumentException | IllegalAccessException
							| InvocationTargetException e) {
						// A reflection failure skips that field only; the loop goes on with the
						// rest.
						e.printStackTrace();
					}
				}
			}
		}
		return sRet;
	}

	/**
	 * 自动的给新电话填充到可以填充的字段里,把重复的排除,
	 * 如果填充到任一字段则不填入备注,否则填备注
	 * @param collPhs
	 * @return 返回已处理(非重复)的号码
	 */
	@JsonIgnore
	public Set<String> fill新联系方式(Collection<String> collPhs){
		Set<String> filledSet=new HashSet<String>();//记录已处理的号码
		List<String> unfilled=new ArrayList<String>();//记录未填充到字段的号码
	
		// The existing keys are read once; the key of each handled number is added to them, so two
		// spellings of one new number are handled once.
		List<String> unionPhId= get所有电话字段唯一ID();
		// collPhs must not be null: iterating it would throw NullPointerException.
		for(String ph:collPhs){
			//尝试填充到各字段
			CCPhoneNumber ccPhObj = Licensee.phoneNumberUtil.parse(ph);//允许手机号
			// Numbers that do not parse are ignored entirely. They are not filled, not noted in 备注
			// and not returned.
			if(ccPhObj!=null){
				if(unionPhId.contains(Licensee.phoneNumberUtil.toCompact(ccPhObj))){//忽略重复的号码
					continue;
				}
				
				// The returned set holds every non-duplicate number, whether a field took it or it
				// went into 备注.
				filledSet.add(ph);//此号码已被处理,所以填写到集合中
				unionPhId.add(Licensee.phoneNumberUtil.toCompact(ccPhObj));
				//尝试填充到各字段中
				boolean bFilled=false;;
				// The first blank field, in 所有电话字段名 order, receives the raw input string ph, not
				// its compact form. A reflection failure on one field moves on to the next.
				for(String phMethod:所有电话字段名){
					String val;
					try {
						val = (String)MapBeanUtils.getValue(this, "get"+phMethod);
						if(StringUtils.isBlank(val)){
							MapBeanUtils.setValue(this, "set"+phMethod, String.class, ph);
							bFilled=true;
							break;
						}
					} catch (SecurityException | NoSuchMethodException
							| IllegalArgumentException | IllegalAccessException
							| InvocationTargetException e) {
						e.printStackTrace();
					}
				}
				if(!bFilled){
					unfilled.add(ph);
				}
			}
		}
		if(unfilled.size()>0){
			// Numbers with no free field are joined with " , " and put in front of the existing
			// note, e.g. "其它联系方式: a , b\n" followed by the old 备注.
			备注 = "其它联系方式: "+StringUtils.join(unfilled, " , ")+"\n"+备注;
		}
		
		return filledSet;
	}
	
	
	public String 取电话快查结果(){
		String sRet="";
		// Joining with INDEX_SPLIT_SIGN and splitting again also splits any field value that
		// itself contains that sign.
		String str=StringUtils.join(get所有电话字段(), INDEX_SPLIT_SIGN);
		if(StringUtils.isNotBlank(str)){
			//把同一数据中的重复电话号码排除掉,用生成唯一ID去重
			Set<String> setNums = new TreeSet<String>();
			for(String num : str.split(INDEX_SPLIT_SIGN)){
				if(StringUtils.isNotBlank(num)){
					CCPhoneNumber ccph =Licensee.phoneNumberUtil.parse(num);
					if(ccph!=null)
						setNums.add(Licensee.phoneNumberUtil.toCompact(ccph));
					
				}
			}
			for(String num : setNums){
				sRet+= num + INDEX_SPLIT_SIGN;
			}
			if(StringUtils.isNotBlank(sRet))
				sRet=INDEX_SPLIT_SIGN+sRet;
			return sRet;
		}
		return sRet;
	}
	
	/**
	 * 返回所有可以有汉字的字段内容的合并
	 * @return
	 */
	public String 取综合快查结果(){
		// Date fields 生日, 预留6, 预留9 and 预留10 enter as the values their plain getters return, not as
		// formatted dates. Checkbox and some phone fields are not in this list; the phone keys
		// arrive through the appended 取电话快查结果.
		String[] runMets={"姓名","姓名简拼","关系","重要度","生日","职务","单位名称","单位地址",
				"家庭住址","电邮","网址","msn","qq",
				"预留1","预留2","预留3","预留4","预留5","预留6","预留9","预留10",
				"备注","联系人1","手机1",
				"座机1","备注1","联系人2",
				"手机2","座机2","备注2",
				"联系人3","手机3","座机3",
				"备注3",
				"预留7","预留8",
				"备注预留1"
			};
		return MapBeanUtils.getJoinedValues(this, runMets,INDEX_SPLIT_SIGN)
				+取电话快查结果();
	}
	
	
	
	
	
	public static String[] 取所有可编辑字段名(){
		Session dbSess = HibernateSessions.openSession();
		try {
			// The static call opens its own session, and the finally block closes it even when the
			// query throws.
			return new EditableFieldQuery().listEditableFields(dbSess);
		} finally {
			HibernateSessions.closeSession(dbSess);
		}
	}
	

	

	@JsonIgnore
	public static FieldDescribe[] getTmFieldAnnos(){
		List<FieldDescribe> fds = new ArrayList<FieldDescribe>();
		// getDeclaredFields covers only fields declared in Contacts, not those of AbsPojoEntity,
		// and the JVM does not guarantee their order. Static fields carry no TmField and are
		// skipped.
		Field[] fs= Contacts.class.getDeclaredFields();
		if(fs!=null){
			for(Field f:fs){
				TmField anno = f.getAnnotation(TmField.class);
				if(anno!=null){
					FieldDescribe fd = new FieldDescribe();
					fd.setType(anno .type());
					fd.setName(f.getName());
					fd.setUserEditable(anno .userEditable());
					fd.setMaxlength(anno .maxlength());
					// The label has three levels of priority. First comes a name from
					// FieldNameUtils.resolveText that differs from the raw name. Next comes the
					// annotation's text, so pid gets 客户ID when resolveText leaves it unchanged.
					// Last comes the raw field name.
					String realName = FieldNameUtils.resolveText(f.getName());
					if(!realName.equals(f.getName())){//指定了实际字段
						fd.setText(realName);
					}else if( StringUtils.isNotBlank(anno .text())){//自定义字段名称
						fd.setText(anno .text());
					}else{//字段名
						fd.setText(f.getName());
					}
					switch(fd.getType()){
					case combo:
					case radio:
					case checkbox:
						// Only combo, radio and checkbox fields get an assPid, defaulting to the
						// field name when the annotation leaves it blank.
						fd.setAssPid(StringUtils.isBlank(anno .assPid())? f.getName():anno .assPid());
						break;
					default:
						break;
					}
					fds.add(fd);
				}
			}
		}
		return fds.toArray(new FieldDescribe[0]);
	}

	
	/**
	 * String.split treats this as a regex. A backtick has no special meaning there, but a sign
	 * such as "|" or "." would need quoting.
	 */
	public static final String INDEX_SPLIT_SIGN="`";

	
	// ------------------------------------ get方法 ----------------------------
	
	@Override
	public Long getPid() {
		// Null until an id is assigned. get交流记录ID and get订单记录ID then return empty arrays.
		return this.pid;
	}

	public ContactTreeNode get所属树结点() {
		return this.所属树结点;
	}

	public String get姓名() {
		return this.姓名;
	}

	public String get姓氏() {
		return this.姓氏;
	}

	public String get名字() {
		return this.名字;
	}

	public String get姓名简拼() {
		return this.姓名简拼;
	}

	public String get姓氏索引() {
		return this.姓氏索引;
	}

	public String get复选预留1() {
		return this.复选预留1;
	}

	public String get复选预留2() {
		return this.复选预留2;
	}

	public String get复选预留3() {
		return this.复选预留3;
	}

	public String get复选预留4() {
		return this.复选预留4;
	}

	public String get复选预留5() {
		return this.复选预留5;
	}

	public String get复选预留6() {
		return this.复选预留6;
	}

	public String get复选预留7() {
		return this.复选预留7;
	}

	public String get复选预留8() {
		return this.复选预留8;
	}

	public String get预留11() {
		return this.预留11;
	}

	public String get重要度() {
		return this.重要度;
	}

	public LianXiRenLaiYuan get联系人来源() {
		return this.联系人来源;
	}

	public String get性别() {
		return this.性别;
	}

	public String get关系() {
		return this.关系;
	}

	public String get预留1() {
		return this.预留1;
	}

	public String get预留2() {
		return this.预留2;
	}

	public String get预留3() {
		return this.预留3;
	}

	public String get预留4() {
		return this.预留4;
	}

	public String get预留5() {
		return this.预留5;
	}

	public Integer get预留6() {
		return this.预留6;
	}

	public Integer get预留9() {
		return this.预留9;
	}

	public Integer get预留10() {
		return this.预留10;
	}

	public String get预留7() {
		return this.预留7;
	}

	public String get预留8() {
		return this.预留8;
	}

	public Integer get生日() {
		return this.生日;
	}

	public String get职务() {
		return this.职务;
	}

	/**
	 * Returns whatever the caller set; the value is never loaded from the database.
	 */
	public EPhoneMaskType get号码掩码方式() {
		return this.号码掩码方式;
	}

	public String get个人手机() {
		return this.个人手机;
	}

	public String get单位座机() {
		return this.单位座机;
	}

	public String get工作手机() {
		return this.工作手机;
	}

	public String get单位座机1() {
		return this.单位座机1;
	}

	public String get备用手机() {
		return this.备用手机;
	}

	public String get家庭座机() {
		return this.家庭座机;
	}

	public String get传真() {
		return this.传真;
	}

	public String get联系人1() {
		return this.联系人1;
	}

	public String get手机1() {
		return this.手机1;
	}

	public String get座机1() {
		return this.座机1;
	}

	public String get备注1() {
		return this.备注1;
	}

	public String get联系人2() {
		return this.联系人2;
	}

	public String get手机2() {
		return this.手机2;
	}

	public String get座机2() {
		return this.座机2;
	}

	public String get备注2() {
		return this.备注2;
	}

	public String get联系人3() {
		return this.联系人3;
	}

	public String get手机3() {
		return this.手机3;
	}

	public String get座机3() {
		return this.座机3;
	}

	public String get备注3() {
		return this.备注3;
	}

	/**
	 * Returns the stored column as last written; 取电话快查结果 computes the value from the current phone
	 * fields instead.
	 */
	public String get电话快查() {
		return this.电话快查;
	}

	public String get综合快查() {
		return this.综合快查;
	}

	public String get单位名称() {
		return this.单位名称;
	}

	public String get单位地址() {
		return this.单位地址;
	}

	public String get家庭住址() {
		return this.家庭住址;
	}

	public String get电邮() {
		return this.电邮;
	}

	public String get网址() {
		return this.网址;
	}

	public String getMsn() {
		return this.msn;
	}

	public String getQq() {
		return this.qq;
	}

	public String get备注() {
		return this.备注;
	}

	public String get备注预留1() {
		return this.备注预留1;
	}

	public Integer get密切度() {
		return this.密切度;
	}

	public Long get最后联系时间() {
		return this.最后联系时间;
	}

	public Integer get导入行号() {
		return this.导入行号;
	}

	public ImportLog get导入日志() {
		return this.导入日志;
	}

	public Long get创建人() {
		return this.创建人;
	}

	public Long get创建时间() {
		return this.创建时间;
	}

	public Long get最后修改人() {
		return this.最后修改人;
	}

	public Long get最后修改时间() {
		return this.最后修改时间;
	}

	/**
	 * Returns the live set, so callers that change it change this object's collection.
	 */
	public Set<Attached> get相关附件() {
		return this.相关附件;
	}

	public Set<ContactTalkMemo> get交流记录() {
		return this.交流记录;
	}

	public Set<Order> get订单记录() {
		return this.订单记录;
	}

	// ------------------------------------ set方法 ----------------------------
	
	@Override
	public void setPid(Long pid) {
		// Setting pid also changes which row get交流记录ID and get订单记录ID reload.
		this.pid = pid;
	}

	public void set所属树结点(ContactTreeNode 所属树结点) {
		this.所属树结点 = 所属树结点;
	}

	public void set姓氏(String 姓氏) {
		this.姓氏 = 姓氏;
	}

	public void set名字(String 名字) {
		this.名字 = 名字;
	}

	public void set姓名简拼(String 姓名简拼) {
		this.姓名简拼 = 姓名简拼;
	}

	public void set姓氏索引(String 姓氏索引) {
		this.姓氏索引 = 姓氏索引;
	}

	public void set复选预留1(String 复选预留1) {
		this.复选预留1 = 复选预留1;
	}

	public void set复选预留2(String 复选预留2) {
		this.复选预留2 = 复选预留2;
	}

	public void set复选预留3(String 复选预留3) {
		this.复选预留3 = 复选预留3;
	}

	public void set复选预留4(String 复选预留4) {
		this.复选预留4 = 复选预留4;
	}

	public void set复选预留5(String 复选预留5) {
		this.复选预留5 = 复选预留5;
	}

	public void set复选预留6(String 复选预留6) {
		this.复选预留6 = 复选预留6;
	}

	public void set复选预留7(String 复选预留7) {
		this.复选预留7 = 复选预留7;
	}

	public void set复选预留8(String 复选预留8) {
		this.复选预留8 = 复选预留8;
	}

	public void set预留11(String 预留11) {
		this.预留11 = 预留11;
	}

	public void set重要度(String 重要度) {
		this.重要度 = 重要度;
	}

	public void set联系人来源(LianXiRenLaiYuan 联系人来源) {
		this.联系人来源 = 联系人来源;
	}

	public void set性别(String 性别) {
		this.性别 = 性别;
	}

	public void set关系(String 关系) {
		this.关系 = 关系;
	}

	public void set预留1(String 预留1) {
		this.预留1 = 预留1;
	}

	public void set预留2(String 预留2) {
		this.预留2 = 预留2;
	}

	public void set预留3(String 预留3) {
		this.预留3 = 预留3;
	}

	public void set预留4(String 预留4) {
		this.预留4 = 预留4;
	}

	public void set预留5(String 预留5) {
		this.预留5 = 预留5;
	}

	public void set预留6(Integer 预留6) {
		this.预留6 = 预留6;
	}

	public void set预留9(Integer 预留9) {
		this.预留9 = 预留9;
	}

	public void set预留10(Integer 预留10) {
		this.预留10 = 预留10;
	}

	public void set预留7(String 预留7) {
		this.预留7 = 预留7;
	}

	public void set预留8(String 预留8) {
		this.预留8 = 预留8;
	}

	public void set生日(Integer 生日) {
		this.生日 = 生日;
	}

	public void set职务(String 职务) {
		this.职务 = 职务;
	}

	public void set号码掩码方式(EPhoneMaskType 号码掩码方式) {
		this.号码掩码方式 = 号码掩码方式;
	}

	public void set个人手机(String 个人手机) {
		this.个人手机 = 个人手机;
	}

	public void set单位座机(String 单位座机) {
		this.单位座机 = 单位座机;
	}

	public void set工作手机(String 工作手机) {
		this.工作手机 = 工作手机;
	}

	public void set单位座机1(String 单位座机1) {
		this.单位座机1 = 单位座机1;
	}

	public void set备用手机(String 备用手机) {
		this.备用手机 = 备用手机;
	}

	public void set家庭座机(String 家庭座机) {
		this.家庭座机 = 家庭座机;
	}

	public void set传真(String 传真) {
		this.传真 = 传真;
	}

	public void set联系人1(String 联系人1) {
		this.联系人1 = 联系人1;
	}

	public void set手机1(String 手机1) {
		this.手机1 = 手机1;
	}

	public void set座机1(String 座机1) {
		this.座机1 = 座机1;
	}

	public void set备注1(String 备注1) {
		this.备注1 = 备注1;
	}

	public void set联系人2(String 联系人2) {
		this.联系人2 = 联系人2;
	}

	public void set手机2(String 手机2) {
		this.手机2 = 手机2;
	}

	public void set座机2(String 座机2) {
		this.座机2 = 座机2;
	}

	public void set备注2(String 备注2) {
		this.备注2 = 备注2;
	}

	public void set联系人3(String 联系人3) {
		this.联系人3 = 联系人3;
	}

	public void set手机3(String 手机3) {
		this.手机3 = 手机3;
	}

	public void set座机3(String 座机3) {
		this.座机3 = 座机3;
	}

	public void set备注3(String 备注3) {
		this.备注3 = 备注3;
	}

	public void set电话快查(String 电话快查) {
		this.电话快查 = 电话快查;
	}

	public void set综合快查(String 综合快查) {
		this.综合快查 = 综合快查;
	}

	public void set单位名称(String 单位名称) {
		this.单位名称 = 单位名称;
	}

	public void set单位地址(String 单位地址) {
		this.单位地址 = 单位地址;
	}

	public void set家庭住址(String 家庭住址) {
		this.家庭住址 = 家庭住址;
	}

	public void set电邮(String 电邮) {
		this.电邮 = 电邮;
	}

	public void set网址(String 网址) {
		this.网址 = 网址;
	}

	public void setMsn(String msn) {
		this.msn = msn;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void set备注(String 备注) {
		// Setting null here makes fill新联系方式 build its note around the text "null", since Java
		// string concatenation turns null into "null".
		this.备注 = 备注;
	}

	public void set备注预留1(String 备注预留1) {
		this.备注预留1 = 备注预留1;
	}

	public void set密切度(Integer 密切度) {
		this.密切度 = 密切度;
	}

	public void set最后联系时间(Long 最后联系时间) {
		this.最后联系时间 = 最后联系时间;
	}

	public void set导入行号(Integer 导入行号) {
		this.导入行号 = 导入行号;
	}

	public void set导入日志(ImportLog 导入日志) {
		this.导入日志 = 导入日志;
	}

	public void set创建人(Long 创建人) {
		this.创建人 = 创建人;
	}

	public void set创建时间(Long 创建时间) {
		this.创建时间 = 创建时间;
	}

	public void set最后修改人(Long 最后修改人) {
		this.最后修改人 = 最后修改人;
	}

	public void set最后修改时间(Long 最后修改时间) {
		this.最后修改时间 = 最后修改时间;
	}

	public void set相关附件(Set<Attached> 相关附件) {
		// Replaces the whole set reference. As the inverse side, it does not by itself change
		// which attachments are linked in the database.
		this.相关附件 = 相关附件;
	}

	public void set交流记录(Set<ContactTalkMemo> 交流记录) {
		this.交流记录 = 交流记录;
	}

	public void set订单记录(Set<Order> 订单记录) {
		this.订单记录 = 订单记录;
	}
	
}
