/*
 * Imports contacts from a CSV file, using a JSON template that maps each contact field to a column
 * index. previewImport builds contacts from at most 30 records and returns them as a JSON group.
 * importContacts saves every row in batched Hibernate transactions and writes each rejected row to
 * an error CSV beside the source file. Both paths build each row through buildContact. It trims
 * values, filters phone columns by their _BP/_BT flags and spreads cells holding several numbers
 * over empty phone fields. It also attaches the category node and, during a real import, searches
 * existing contacts by phone or by name. An ImportLog, saved before the rows, records the counts
 * and the path of the error file.
 */
package unnamed;

import au.com.bytecode.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.app.common.enums.EImportDuplicateStrategy;
import org.app.common.enums.EImportNameConflict;
import org.app.common.enums.EImportNewContactWay;
import org.app.contactsmanager.ContactGroup;
import org.app.contactsmanager.Contacts;
import org.app.contactsmanager.importer.ImportParameter;
import org.app.contactsmanager.importer.log.ImportLog;
import org.app.contactsmanager.tree.ContactTreeNode;
import org.app.contactsmanager.tree.CustomerTreeUtils;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;
import org.brisarex.ArgUtils;
import org.brisarex.LogicException;
import org.brisarex.enums.XiaoXiMuBiao;
import org.brisarex.enums.XiaoXiYuan;
import org.brisarex.msg.MessagePackage;
import org.brisarex.phone.CCPhoneNumber;
import org.pellevio.user.User;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 从各种文本文件中导入客户信息. <br>
 * 目前支持的文件格式如下: <br>
 * <li>CSV文本</li>
 *
 */
public class ContactImporter {
	
	/** 日志 */
	private static final Logger logger = LoggerFactory.getLogger(ContactImporter.class);

	/**
	 * The DAOs are static and receive the session on each call, so every save and lookup joins the
	 * caller's session and transaction.
	 */
	private static GenericDao<Contacts> contactDao = new GenericDao<Contacts>(Contacts.class);
	private static GenericDao<User> userDao = new GenericDao<User>(User.class);
	
	private static GenericDao<ContactTreeNode> treeNodeDao = new GenericDao<ContactTreeNode>(ContactTreeNode.class);
	
	private static GenericDao<ImportLog> importLogDao = new GenericDao<ImportLog>(ImportLog.class);
	
	/**
	 * 从CSV文件导入客户信息.
	 * 
	 * @param importParameter 导入参数
	 * @param jsonTempl 用户设置的列对应关系模板.格式示例:
	 * <blockquote><pre>
	 * {
	 *  “姓名”:"0",
	 *  “姓名地址”:"1",
	 *  “固话1”:"2",
	 *  "固话1_BP":true,  // 如果是true表示该列内容是手机号,false/不存在表示不是
	 *  ...} 
	 * </pre></blockquote>
	 * @return 预览用的联系人组的JSON
	 * @throws Exception
	 */
	public static String previewImport(ImportParameter importParameter, String jsonTempl) 
			throws Exception {
		CsvColumnReader csv = CsvColumnReader.open(
				importParameter.getFileName(), 
				Charset.forName(importParameter.getCharsetType()));
		Map<String,Object> mapTempl = parseTemplate(jsonTempl);
		
		String sRet = "";
		
		Session sess = HibernateSessions.openSession();
		try{
			// maxCount 30 counts the header record too, so with a header at most 29 contacts are
			// built. Preview mode runs no duplicate queries, and the null writer means no error
			// rows are written.
			List<Contacts> contacts = buildContacts(sess, csv, importParameter, 
					mapTempl, 30, importParameter.isFirstLineHeader());
			if(contacts != null){
				ContactGroup cg = new ContactGroup();
				cg.set总人数(contacts.size());
				cg.get成员().addAll(contacts);
				cg.set组名("所有人(部分预览)");
				cg.set标签题目("联系人预览");
				
				sRet = JsonMapper.toJson(cg);
			}
		}finally{
			HibernateSessions.closeSession(sess);
		}
		return sRet;
	}

	/**
	 * 执行导入.
	 * 
	 * @param impParam
	 * @param jsonTempl
	 */
	public ImportLog importContacts(ImportParameter impParam, String jsonTempl, User currUser) 
			throws Exception{
		// The log is saved and committed before any row, so each imported contact can reference it
		// through 导入日志.
		ImportLog impLog = new ImportLog();
		
		CsvColumnReader csv = CsvColumnReader.open(
				impParam.getFileName(), 
				Charset.forName(impParam.getCharsetType()));
		Map<String,Object> mapTempl = parseTemplate(jsonTempl);
		
		Session sess = HibernateSessions.openSession();
		Transaction trans = sess.beginTransaction();
		CSVWriter writer = null;
		try {
			boolean fullSuccess = true; // 全部导入成功
			
			// 保存导入日志
			MapBeanUtils.copy(impParam, impLog);
			impLog.setImportTime(new Date().getTime());
			impLog.setUser(currUser);
			// The category is resolved only for a numeric id, and its full tree path is stored for
			// display in the log.
			if(StringUtils.isNotBlank(impLog.getCategroyPid()) && StringUtils.isNumeric(impLog.getCategroyPid())){
				ContactTreeNode node = treeNodeDao.get(sess, Long.parseLong(impLog.getCategroyPid()));
				if(node != null){
					impLog.setCategroyName(new CustomerTreeUtils(sess).getFullPath(node.getReverseAllParentId(true)));
				}
			}
			
			// Clears any pid that MapBeanUtils.copy brought over from the parameters before the
			// first save.
			impLog.setPid(null);
			importLogDao.save(sess, impLog);
			trans.commit();
			
			// With a header, cnt starts at -1, so the header becomes 0 and is skipped by the cnt <
			// 1 check. The first data row becomes 1. Example: a header plus 3 rows ends with cnt =
			// 3.
			int cnt = impParam.isFirstLineHeader() ? -1 : 0; // 导入行号
			int errcnt = 0;
			String path = FilenameUtils.getFullPath(impParam.getFileName());
			// The error CSV is created in the source file's directory for every import, even one
			// with no failures.
			File errOut = new File(path + impLog.genErrLogFn());
			writer = new CSVWriter(new FileWriter(errOut));
			
			// The same Transaction object is restarted after the log's commit and is reused for
			// every batch.
			trans.begin();
			for(CSVRecord record : csv.records()){
				cnt ++;
				if(impParam.isFirstLineHeader() && cnt < 1){
					continue;
				}
				
				Contacts c = null;
				try {
					//保存导入的客户信息
					c = buildContact(sess, impParam, impLog, record, mapTempl, false, writer);
					if(c != null){
						c.set导入行号(cnt);
						ContactSaver.saveContact(sess, c, null, currUser);
					}
				} catch (Exception e) {
					logger.debug("", e);
					writeErrorRecord(writer, e.getMessage(), record);
					c = null;
				}
				
				if(c == null){
					errcnt ++; // 本条有错
					fullSuccess = false;
				}
				
				// cnt counts failed rows too, so every 100th row read commits a batch and notifies
				// the user. Example: 250 rows commit at 100 and 200, and the last 50 are committed
				// at 202.
				if(cnt % 100 == 0){
					trans.commit();
					trans.begin();
					//给该用户发一条消息
					MessagePackage msgPkg = MessagePackage.getInstance(currUser.getPid(), 
							XiaoXiYuan.SERV, XiaoXiMuBiao.JSMAIN, currUser.getPid(), 
							"UpdateImportMask", "已经导入"+cnt+"条客户信息.");
					MessageSender.send(msgPkg);
				}
			}
			// successCnt is rows read minus failures. The header is excluded because cnt started
			// at -1.
			impLog.setSuccessCnt(cnt - errcnt);
			impLog.setFailCnt(errcnt);
			
			if(!fullSuccess){
				String sysPath = ArgUtils.getAppHome();
				// An error path under the application home is stored with "!" in place of that
				// home, and ImportLogLister expands it back when listing.
				if(StringUtils.isNotBlank(sysPath) && path.startsWith(sysPath)){
					path = path.replace(sysPath, "!");
				}
				// The error file name is recorded only when at least one row failed.
				impLog.setErrLogFileName(path + impLog.genErrLogFn());
			}
			
			importLogDao.save(sess, impLog);
			trans.commit();
			writer.close();
		} catch (Exception ex) {
			logger.error("", ex);
			// Every exception here, whatever its cause, is rethrown as a LogicException whose text
			// points at the file charset, with the original message appended.
			throw new LogicException("文件读取失败! 请确认文件编码是否是"
				+ impParam.getCharsetType() +"格式.<BR>详情:["+ ex.getMessage() +"]");
		}finally{
			// Closes the writer when a failure skipped the close at 203.
			IOUtils.closeQuietly(writer);
			HibernateSessions.closeSession(sess);
		}
		return impLog;
	}

	/**
	 * 构造客户数据实例. 遇到不合格的数据,将其插入错误列表
	 * 
	 * @param impParam 导入的参数
	 * @param impLog 无需填
	 * @param record
	 * @param mapTemp
	 * @param isPreview 是预览
	 * @param writer
	 * @return
	 */
	private static Contacts buildContact(Session sess
			, ImportParameter impParam
			, ImportLog impLog
			, CSVRecord record, Map<String, Object> mapTemp, boolean isPreview, CSVWriter writer) {
		
		// Any error text produced below discards the row, so the method then returns null.
		Contacts contact = null;
		Map<String, String> mapResult = new ConcurrentHashMap<String, String>();
		
		for (Map.Entry<String, Object> entry : mapTemp.entrySet()) {
			if (entry.getValue() != null) {
				// Keys ending in _BP or _BT are boolean flags for another field, not column
				// mappings.
				if(entry.getKey().endsWith("_BP") || entry.getKey().endsWith("_BT")){
					continue; // 带_BP后缀或者带_BT后缀的项在后面再处理
				}
			
				boolean setFlag = true;
				// Template values are column indexes held as strings. A non-numeric value throws
				// before the try block, so the exception escapes to the caller.
				int idx = Integer.parseInt((String)entry.getValue());
				// A column index past the end of this record leaves the field unset.
				if (idx < record.size()) {
					String fieldValue = record.get(idx);
					
					CCPhoneNumber ccph = Licensee.phoneNumberUtil.parse(fieldValue);
					
					// _BP true keeps the cell only if it parses as a mobile number. _BT true keeps
					// it only if it does not. _BP is checked first. Example: "固话1_BP":true with a
					// landline in the cell leaves 固话1 empty.
					if(mapTemp.containsKey(entry.getKey()+"_BP")){
						if((Boolean)mapTemp.get(entry.getKey()+"_BP")){
							setFlag = ccph != null && ccph.is手机号();
						}
					}else if(mapTemp.containsKey(entry.getKey()+"_BT")){
						if((Boolean)mapTemp.get(entry.getKey()+"_BT")){
							setFlag = ccph == null || !ccph.is手机号();
						}
					}
					
					if(setFlag){
						if(fieldValue != null){
							fieldValue = fieldValue.trim();
						}
						mapResult.put(entry.getKey(), fieldValue);
					}
				}
			}
		}
		
		String errInfo = "";
		
		try {
			// 处理一个字段中有多个号码的电联方式
			Set<String> unfilledPhs = new HashSet<String>();
			// A phone field whose cell splits into more than one number is removed. Its numbers go
			// into a set, so repeated numbers collapse to one.
			for(String telField : Contacts.所有电话字段名){
				String v = mapResult.get(telField);
				if(StringUtils.isNotBlank(v)){
					String[] phVals = Licensee.phoneNumberUtil.splitPhones(v);
					if(phVals != null && phVals.length > 1){
						// 多于一个电话号码,先移出,稍后填到空的电话字段或客户备注
						unfilledPhs.addAll(Arrays.asList(phVals));
						
						mapResult.remove(telField);
					}
				}
			}
			
			contact = new Contacts();
			MapBeanUtils.copy(mapResult, contact);
			
			// 检查数据超长的字段
			String checkLen = contact.check数据超长();
			if(StringUtils.isNotBlank(checkLen)){
				throw new LogicException(checkLen);
			}
			
			// 把移出的电话号码填到空的电话字段, 填不下的放到客户备注
			StringBuffer memoFill = new StringBuffer();
			// Quick-search text from the numbers already on the contact. Extra numbers whose
			// formatted form appears in it, or that do not parse, are dropped.
			String phVals = contact.取电话快查结果();
			for(String unfillPh : unfilledPhs){
				CCPhoneNumber ccph = Licensee.phoneNumberUtil.parse(unfillPh);
				if(ccph != null && !phVals.contains(Licensee.phoneNumberUtil.format(ccph))){
					boolean fill = false;
					
					// Each extra number goes into the first blank phone field, in the order of
					// 所有电话字段名. Example: three extra numbers and one blank field give one filled
					// field and two numbers in the memo. The set's iteration order decides which
					// number fills the field.
					for(String telField : Contacts.所有电话字段名){
						String val = (String)MapBeanUtils.getValue(
								contact, "get" + telField);
						if(StringUtils.isBlank(val)){
							MapBeanUtils.setValue(contact, "set"+ telField, String.class, unfillPh);
							fill = true;
							break;
						}
					}
					
					if(!fill){
						// 没有找到空的电话字段,放在客户备注
						memoFill.append(unfillPh).append(",");
					}
				}
			}
			if(memoFill.length() > 0){
				// Removes the trailing comma left by the join loop.
				memoFill.deleteCharAt(memoFill.length() - 1);
				contact.set备注("其它联系方式:"+ memoFill.toString() +"\n"+ contact.get备注());
			}
			
			// 设置客户分类
			CustomerTreeUtils treeUtils = new CustomerTreeUtils(sess); 
			ContactTreeNode node = null;
			// A blank, non-numeric or unknown category id throws, so every row fails, in preview
			// as well.
			if(StringUtils.isNotBlank(impParam.getCategroyPid())
					&& StringUtils.isNumeric(impParam.getCategroyPid())){
				ContactTreeNode nodeTmp = treeUtils.findNode(Long.parseLong(impParam.getCategroyPid()));
				node = (nodeTmp != null ? nodeTmp : node);
			}
			if(node == null){
				throw new LogicException("指定的客户分类结点已经["+impParam.getCategroyPid()+"]不存在,请确认后重新导入.");
			}
			contact.set所属树结点(node);
			
			// Duplicates are searched only in a real import whose strategy is not 不去重.
			if(!isPreview && impParam.getDupStrategy() != EImportDuplicateStrategy.不去重 ){
				//1) 查询重复的客户
				if(sess == null){
					sess = HibernateSessions.openSession();
				}
				String hql = "from "+ Contacts.class.getName();
				// 指定分类 limits the search to contacts in the chosen category. Otherwise all
				// contacts are searched.
				if(impParam.getDupStrategy() == EImportDuplicateStrategy.指定分类 
						&& StringUtils.isNotBlank(impParam.getCategroyPid())
						&& StringUtils.isNumeric(impParam.getCategroyPid())){
					hql = HqlHelper.appendCondition(hql, "and 所属树结点 = "+ impParam.getCategroyPid());
				}
				
				Set<Contacts> repeatContacts = new HashSet<Contacts>();
				
				// Phones take precedence. The name is used only when the row has no phone at all,
				// and a row with neither is rejected.
				if(contact.has任意电联方式()){
					repeatContacts.addAll(findPhoneDuplicates(sess, contact, hql));
					
					// handlePhoneDuplicates also returns merge notices, and any non-blank text
					// discards the row even when its numbers were merged into the existing
					// contact.
					errInfo += handlePhoneDuplicates(sess, contact, repeatContacts, impParam);
				}else if(StringUtils.isNotBlank(contact.get姓名())){
					//2)当电联方式为空时,查询名字重复的
					repeatContacts.addAll(findNameDuplicates(sess, contact, hql));
					
					errInfo += handleNameDuplicates(sess, contact, repeatContacts);
				}else{
					errInfo = "所导入的内容中,即没有客户的姓名,也没有客户的电话联系方式,此行被忽略.";
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			errInfo = ex.getMessage();
			contact = null;
		}
		
		if(StringUtils.isNotBlank(errInfo)){
			// The error CSV row is the message followed by the record's original cells.
			writeErrorRecord(writer, errInfo, record);
			
			contact = null; //丢弃该条数据
		}
		
		// impLog is null in preview, so preview contacts get no log link.
		if(contact != null && impLog != null){
			contact.set导入日志(impLog);
		}
		
		return contact;
	}

	/**
	 * Runs one LIKE query on 电话快查 per number and collects every match in a set. Formatted numbers
	 * are used when parseAll returns any. Otherwise the raw comma-separated values are used.
	 * Example: "a,b" with nothing parsed runs '%a%' and '%b%'.
	 */
	private static Set<Contacts> findPhoneDuplicates(Session sess, Contacts contact, String hql) {
		Set<Contacts> repeatContacts = new HashSet<Contacts>();
		String currentAllPh = contact.get所有电话字段(",");
		CCPhoneNumber[] ccphs = Licensee.phoneNumberUtil.parseAll(Licensee.phoneNumberUtil.splitPhones(currentAllPh));
		
		// A single query object is reused, and only the parameter is rebound for each number.
		Query qTel = sess.createQuery(HqlHelper.appendCondition(hql, "and 电话快查 like :电话快查 "));
		if(ccphs != null && ccphs.length > 0){
			for(CCPhoneNumber ccph : ccphs){
				qTel.setParameter("电话快查", "%"+ Licensee.phoneNumberUtil.format(ccph) +"%");
				List<Contacts> contacts = qTel.list();
				if(contacts != null && contacts.size() > 0){
					repeatContacts.addAll(contacts);
				}
			}
		}else{
			String[] phUnknow = currentAllPh.split(",");
			for(String ph : phUnknow){
				qTel.setParameter("电话快查", "%"+ ph +"%");
				List<Contacts> contacts = qTel.list();
				if(contacts != null && contacts.size() > 0){
					repeatContacts.addAll(contacts);
				}
			}
		}
		return repeatContacts;
	}
	
	private static Set<Contacts> findNameDuplicates(Session sess, Contacts contact, String hql) {
		Set<Contacts> repeatContacts = new HashSet<Contacts>();
		
		// Exact 姓名 match, limited by the same category condition carried in hql.
		Query qName = sess.createQuery(HqlHelper.appendCondition(hql, "and 姓名 = :姓名 "));
		qName.setParameter("姓名", contact.get姓名());
		List<Contacts> contacts = qName.list();
		if(contacts != null && contacts.size() > 0){
			repeatContacts.addAll(contacts);
		}
		return repeatContacts;
	}

	/**
	 * For each duplicate, shared numbers yield a skip message, and numbers of the imported row that
	 * the existing contact lacks are offered to fill新联系方式. Any merge or name note saves the
	 * existing contact.
	 */
	private static String handlePhoneDuplicates(Session sess, Contacts contact, Set<Contacts> repeatContacts, ImportParameter impParam) 
			throws Exception{
		// Under any way other than 合并, the name note is the only effect, and no text is returned.
		// The row is then imported as a new contact.
		String errInfo = "";
		for(Contacts cRep : repeatContacts){
			boolean saved = false;
			
			//处理电话情况
			List<String> currPhs = contact.get所有电话字段();
			if(currPhs != null && currPhs.size() > 0){
				if(impParam.getNewContactWay() == EImportNewContactWay.合并){
					List<String> cRepPhs = cRep.get所有电话字段();
					
					// 电话号码相同的转入错误行中
					Collection<String> intersectionPhs = CollectionUtils.intersection(currPhs, cRepPhs);
					if(intersectionPhs != null && intersectionPhs.size() > 0){
						errInfo += "当前导入的号码"+StringUtils.join(intersectionPhs, ", ")+"与"+
								cRep.get姓名()+"("+cRep.getPid()+")"+"存在重复, 已跳过本条信息的导入.";
					}
					
					// 电话号码不同的,合并到此条
					Collection<String> disjPhs = CollectionUtils.subtract(currPhs, cRepPhs);
					if(disjPhs != null && disjPhs.size() > 0){
						// fill新联系方式 returns the numbers it actually placed. An empty result is
						// reported as a duplicate skip.
						Set<String> filledSet = cRep.fill新联系方式(disjPhs);
						
						// The existing contact is saved whenever the row has numbers the existing
						// contact lacks, even if none could be placed.
						saved = true;
						
						if(filledSet != null && filledSet.size() > 0){
							errInfo += "号码"+StringUtils.join(filledSet, ", ") +"是新的联系方式,已经合并到现有客户"
									+cRep.get姓名()+"("+cRep.getPid()+")的联系方式中.";
						}else{
							errInfo += "号码"+StringUtils.join(disjPhs, ", ") +"与现有客户"+cRep.get姓名()+"("+cRep.getPid()+")的联系方式存在重复,已跳过本条信息的导入.";
						}
					}
					
				}
				
				// 处理相同电话下,客户姓名不(全)相同的情况
				if(impParam.getNameConflict() == EImportNameConflict.备注){
					// The name comparison ignores case, and the other name is prepended to the
					// existing memo.
					if(StringUtils.isNotBlank(contact.get姓名()) && !contact.get姓名().equalsIgnoreCase(cRep.get姓名())){
						cRep.set备注("其它称谓:"+ contact.get姓名()+"\n"+ cRep.get备注());
						
						saved = true;
					}
				}
				
				if(saved){
					// The quick-search fields are recomputed before saving, so later phone
					// searches in the same session see the merged numbers.
					cRep.set电话快查(cRep.取电话快查结果());
					cRep.set综合快查(cRep.取综合快查结果());
					contactDao.save(sess, cRep);
				}
				
			}else{
				logger.error("导入重复检查时出现异常. 根据电话号码检查认定重复的客户,在重复处理时,却没有任何电话号码信息.{}", JsonMapper.toJson(contact));
			}
			
		}
		return errInfo;
	}

	private static String handleNameDuplicates(Session sess, Contacts contact, Set<Contacts> repeatContacts) 
			throws Exception{
		
		String errInfo = "";
		
		// Each name match adds a message, so any match discards the row. Nothing is merged.
		for(Contacts cRep : repeatContacts){
			if(StringUtils.isNotBlank(contact.get姓名()) ){
				errInfo += "当前客户姓名与系统中的客户"+ 
						cRep.get姓名()+"{"+cRep.getPid()+"}存在重复.";
			}else{
				logger.error("姓名重复处理存在异常.被认为是姓名与系统客户重复的信息,在重复处理时,姓名却为空.{}",
						JsonMapper.toJson(contact));
			}
		}
		
		return errInfo;
	}

	private static void writeErrorRecord(CSVWriter writer,
			String errInfo, CSVRecord record) {
		// Skipped when there is no writer (preview) or when the writer has already hit an error.
		if(writer != null && !writer.checkError()){
			List<String> cols = new ArrayList<String>();
			cols.add(errInfo);
			for(int n = 0; n < record.size(); n ++){
				cols.add(record.get(n));
			}
			writer.writeNext(cols.toArray(new String[]{}));
		}
	}

	/**
	 * 构造客户信息对象列表.
	 * 
	 * @param csvObj
	 * @param importParameter
	 * @param mapTempl
	 * @param maxCount
	 * @return
	 */
	private static List<Contacts> buildContacts(Session sess, 
			CsvColumnReader csvObj, ImportParameter importParameter, 
			Map<String, Object> mapTempl, int maxCount, boolean bBth) 
			throws LogicException{
		List<Contacts> contacts = new ArrayList<Contacts>();
		
		try{
			if(csvObj != null){
				int n = 0;
				for(CSVRecord record : csvObj.records()){
					// n is incremented before the check, so exactly maxCount records are read.
					// With a header, the record with n = 1 is skipped.
					if(n++ >= maxCount){
						break;
					}
					if(bBth && n <= 1){
						continue;
					}
					contacts.add(buildContact(sess, importParameter, null, record, mapTempl, true, null));
				}
			}
		}catch(Exception ex){
			logger.error("", ex);
			throw new LogicException("文件读取失败! 请确认文件编码是否是"
					+ importParameter.getCharsetType() +"格式.<BR>详情:["+ ex.getMessage() +"]");
			
		}
		return contacts;
	}

	/**
	 * 根据json模板获得Map.
	 * 
	 * @param jsonTempl
	 * @return
	 * @throws JsonParseException
	 * @throws JsonMappingException
	 * @throws IOException
	 */
	private static Map<String, Object> parseTemplate(String jsonTempl)
			throws JsonParseException, JsonMappingException, IOException {
		// Values stay Object because column indexes arrive as strings and the _BP/_BT flags as
		// booleans.
		return JsonMapper.fromJson(jsonTempl, new TypeReference<Map<String,Object>>(){});
	}

}
