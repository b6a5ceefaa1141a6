/*
 * Contact services over Hibernate. They cover saving with audit fields and rebuilt phone (电话快查)
 * and general (综合快查) indexes, and finding contacts by any form of a number through its compact
 * form. They also cover the bulk delete, edit, allocate, search and menu operations of contact
 * management. Methods given a Session leave transactions to the caller, except rebuildIndex and
 * allocateByQuery, which begin and commit their own. Methods without a Session open and close one
 * themselves. Bulk operations by pid go through loadByIds and findContact, which hide contacts
 * created by users outside the accessible set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.app.contactsmanager.ContactTalkMemo;
import org.app.contactsmanager.Contacts;
import org.app.contactsmanager.phone.DialMenuItem;
import org.app.contactsmanager.tree.ContactTreeNode;
import org.app.sms.SmsBox;
import org.brisarex.enums.EPhoneMaskType;
import org.brisarex.filter.DataFilter;
import org.brisarex.phone.CCPhoneNumber;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.pellevio.user.User;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 联系人的保存与按号码查找
 */
public class ContactSaver {

	/**
	 * 各部分的首字母(大写),用于非汉字姓名的简拼
	 */
	public static String nameInitials(String[] parts) {
		StringBuilder sb = new StringBuilder();
		if (parts != null) {
			for (String p : parts) {
				if (StringUtils.isNotBlank(p)) {
					// Takes the first non-blank character of each part, so {"john", " smith"}
					// gives "JS".
					sb.append(p.trim().charAt(0));
				}
			}
		}
		return sb.toString().toUpperCase();
	}

	/**
	 * 复选值以"`a`b`"存储,拆为{a,b};null得到空数组
	 */
	public static String[] splitCheckbox(String value) {
		if (value == null) {
			return new String[0];
		}
		// StringUtils.split drops empty tokens, so leading, trailing or doubled separators yield
		// no blank entries.
		return StringUtils.split(value, Contacts.INDEX_SPLIT_SIGN);
	}

	/**
	 * 保存联系人:所属组(分组结点pid)、创建人、最后修改人与时间,以及电话快查、综合快查.事务由调用者管理.
	 */
	public static void saveContact(Session sess, Contacts c, String[] groups, User currUser) {
		// Only the first numeric group id is used. An array with no numeric entry sets the node to
		// null, while a null array leaves the node unchanged.
		if (groups != null) {
			ContactTreeNode node = null;
			for (String g : groups) {
				if (FileDownloadUtils.isNumeric(g)) {
					node = (ContactTreeNode) sess.get(ContactTreeNode.class, Long.parseLong(g.trim()));
					break;
				}
			}
			c.set所属树结点(node);
		}
		if (currUser != null) {
			// The creator is set for a new contact or one without a creator, so an existing owner
			// survives edits.
			if (c.getPid() == null || c.get创建人() == null) {
				c.set创建人(currUser.getPid());
			}
			c.set最后修改人(currUser.getPid());
		}
		c.set最后修改时间(TimeUtils.now());
		// Both indexes are recomputed from the current fields; setField and rebuildIndex repeat
		// these two calls.
		c.set电话快查(c.取电话快查结果());
		c.set综合快查(c.取综合快查结果());
		sess.saveOrUpdate(c);
	}

	/**
	 * 按号码查找联系人(号码的任何写法都按紧凑号码匹配电话快查)
	 */
	@SuppressWarnings("unchecked")
	public static List<Contacts> findContactsByNumber(Session sess, String phNum) {
		CCPhoneNumber ccph = Licensee.phoneNumberUtil.parse(phNum);
		if (ccph == null) {
			return new ArrayList<Contacts>();
		}
		// The pattern puts INDEX_SPLIT_SIGN on both sides of the compact number, so it matches
		// only an entry bounded by separators. Results are ordered by 密切度 descending, then by pid.
		return sess.createQuery("from Contacts where 电话快查 like :key order by 密切度 desc, pid")
				.setParameter("key", "%" + Contacts.INDEX_SPLIT_SIGN + Licensee.phoneNumberUtil.toCompact(ccph)
						+ Contacts.INDEX_SPLIT_SIGN + "%")
				.list();
	}

	/**
	 * 按号码查找第一个联系人,没有时为null
	 */
	public static Contacts findContactByPhone(String phNum) {
		Session sess = HibernateSessions.openSession();
		try {
			List<Contacts> lst = findContactsByNumber(sess, phNum);
			return lst.isEmpty() ? null : lst.get(0);
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}

	/**
	 * 读取联系人并设置号码掩码方式
	 */
	public static Contacts loadContact(Session sess, long pid, EPhoneMaskType mask) {
		Contacts c = (Contacts) sess.get(Contacts.class, pid);
		if (c != null) {
			c.set号码掩码方式(mask);
		}
		return c;
	}

	// ---------------- 客户管理(ContactManagerServlet、导入)用到的方法 ----------------

	private static final Logger logger = LoggerFactory.getLogger(ContactSaver.class);

	/**
	 * Percentage from 0 to 100 for the running rebuildIndex. It is volatile so that threads
	 * polling getReindexProgress see the updates.
	 */
	private static volatile int reindexProgress = 0;

	/**
	 * 取联系人; userIds 不为null时, 只返回这些用户创建的联系人
	 */
	public static Contacts findContact(Session sess, long pid, Collection<Long> userIds) {
		Contacts c = (Contacts) sess.get(Contacts.class, pid);
		// Contacts without a creator stay visible, and a null userIds skips the check entirely.
		if (c != null && userIds != null && c.get创建人() != null && !userIds.contains(c.get创建人())) {
			return null;
		}
		return c;
	}

	public static void deleteContact(long pid, User currUser) throws Exception {
		deleteByIds(String.valueOf(pid), currUser);
	}

	/**
	 * 删除联系人及其交流记录、预约日程
	 */
	private static void removeContact(Session sess, Contacts c) {
		// Iterates over a copy. Each memo's reservations are cleared before the memo is deleted,
		// and the collection is emptied before the contact itself is deleted.
		for (ContactTalkMemo m : new ArrayList<ContactTalkMemo>(c.get交流记录())) {
			TalkMemoService.clearReservation(sess, m.getPid());
			sess.delete(m);
		}
		c.get交流记录().clear();
		sess.delete(c);
	}

	/**
	 * Unknown, non-numeric or invisible ids are skipped, and the count is the number of contacts
	 * actually deleted, all in one transaction.
	 */
	public static int deleteByIds(String ids, User currUser) {
		int n = 0;
		Session sess = HibernateSessions.openSession();
		try {
			Transaction trans = sess.beginTransaction();
			for (Contacts c : loadByIds(sess, ids, currUser)) {
				removeContact(sess, c);
				n++;
			}
			trans.commit();
		} finally {
			HibernateSessions.closeSession(sess);
		}
		return n;
	}

	/**
	 * Deletes every contact the query matches, unpaged, in one transaction.
	 */
	public static int deleteByQuery(String gValue, String pIdx, String xing, Set<DataFilter> filters, User currUser) {
		int n = 0;
		Session sess = HibernateSessions.openSession();
		try {
			Transaction trans = sess.beginTransaction();
			for (Contacts c : ContactQueryUtils.queryContacts(sess, gValue, pIdx, xing, filters, null, null, currUser)) {
				removeContact(sess, c);
				n++;
			}
			trans.commit();
		} finally {
			HibernateSessions.closeSession(sess);
		}
		return n;
	}

	/**
	 * 把一个字段设为同一个值; fieldType 为日期时写到字段的 _YMD 形式
	 */
	public static int batchEditByIds(String ids, String fieldType, String fieldName, String fieldValue, User currUser) {
		int n = 0;
		Session sess = HibernateSessions.openSession();
		try {
			Transaction trans = sess.beginTransaction();
			for (Contacts c : loadByIds(sess, ids, currUser)) {
				setField(c, fieldType, fieldName, fieldValue);
				c.set最后修改时间(TimeUtils.now());
				n++;
			}
			trans.commit();
		} finally {
			HibernateSessions.closeSession(sess);
		}
		return n;
	}

	/**
	 * 修改查询到的联系人(每页记录数为0时是全部)
	 */
	public static int batchModifyByQuery(String gValue, String pIdx, String xing, PageInfo page, SortInfo sort,
			String fieldName, String fieldValue, User currUser, Set<DataFilter> filters) {
		int n = 0;
		Session sess = HibernateSessions.openSession();
		try {
			Transaction trans = sess.beginTransaction();
			for (Contacts c : ContactQueryUtils.queryContacts(sess, gValue, pIdx, xing, filters, page, sort, currUser)) {
				// A null fieldType is passed, so date fields are written under the given name
				// without the _YMD suffix.
				setField(c, null, fieldName, fieldValue);
				c.set最后修改人(currUser.getPid());
				c.set最后修改时间(TimeUtils.now());
				n++;
			}
			trans.commit();
		} finally {
			HibernateSessions.closeSession(sess);
		}
		return n;
	}

	private static void setField(Contacts c, String fieldType, String fieldName, String fieldValue) {
		// The field must be a bean property of Contacts; otherwise IllegalArgumentException is
		// thrown, which stops the batch before its commit.
		if (StringUtils.isBlank(fieldName) || !MapBeanUtils.getPropertyNames(c).contains(fieldName)) {
			throw new IllegalArgumentException("字段[" + fieldName + "]不存在.");
		}
		// With fieldType "date", a field "x" is written as "x_YMD", and a name already ending in
		// _YMD is kept as it is.
		String name = "date".equals(fieldType) && !fieldName.endsWith("_YMD") ? fieldName + "_YMD" : fieldName;
		Map<String, String> m = new HashMap<String, String>();
		m.put(name, fieldValue);
		try {
			MapBeanUtils.copy(m, c);
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		c.set电话快查(c.取电话快查结果());
		c.set综合快查(c.取综合快查结果());
	}

	/**
	 * 分配: allocStr 为逗号分隔的用户pid, 联系人依次轮流分给这些用户
	 */
	public static int allocateByIds(String ids, String allocStr, User currUser) {
		Session sess = HibernateSessions.openSession();
		try {
			Transaction trans = sess.beginTransaction();
			int n = allocate(loadByIds(sess, ids, currUser), allocStr, currUser);
			trans.commit();
			return n;
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}

	public static int allocateByQuery(Session sess, String gValue, String pIdx, String xing, PageInfo page, SortInfo sort,
			User currUser, Set<DataFilter> filters, String allocStr) {
		// A null session means this method opens and closes its own. A supplied session stays open
		// for the caller, but the transaction is still begun and committed here.
		boolean own = sess == null;
		if (own) {
			sess = HibernateSessions.openSession();
		}
		try {
			Transaction trans = sess.beginTransaction();
			int n = allocate(ContactQueryUtils.queryContacts(sess, gValue, pIdx, xing, filters, page, sort, currUser), allocStr, currUser);
			trans.commit();
			return n;
		} finally {
			if (own) {
				HibernateSessions.closeSession(sess);
			}
		}
	}

	private static int allocate(List<Contacts> lst, String allocStr, User currUser) {
		List<Long> users = toIds(allocStr);
		if (users.isEmpty()) {
			return 0;
		}
		int i = 0;
		for (Contacts c : lst) {
			// Round-robin: with users [5, 7] and three contacts, the creators become 5, 7 and 5.
			// When allocStr holds no numeric ids, nothing changes and 0 is returned.
			c.set创建人(users.get(i++ % users.size()));
			c.set最后修改人(currUser.getPid());
			c.set最后修改时间(TimeUtils.now());
		}
		return lst.size();
	}

	/**
	 * 查询到的联系人的手机号码: 号码 -> 姓名
	 */
	public static Map<String, String> collectMobileNums(Session sess, String gValue, String pIdx, String xing, User currUser,
			Set<DataFilter> filters) {
		return collectMobiles(ContactQueryUtils.queryContacts(sess, gValue, pIdx, xing, filters, null, null, currUser));
	}

	public static Map<String, String> collectMobileNumsByIds(Session sess, String ids, User currUser) {
		List<Contacts> lst = new ArrayList<Contacts>();
		// Admins get null, so findContact skips the creator check for them.
		Collection<Long> userIds = currUser.isAdmin() ? null : UserDao.getAccessibleUserIds(sess, currUser);
		for (Long pid : toIds(ids)) {
			Contacts c = findContact(sess, pid, userIds);
			if (c != null) {
				lst.add(c);
			}
		}
		return collectMobiles(lst);
	}

	private static Map<String, String> collectMobiles(List<Contacts> lst) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Contacts c : lst) {
			for (String ph : c.get所有电话字段()) {
				CCPhoneNumber ccph = Licensee.phoneNumberUtil.parse(ph);
				// Only numbers that parse as mobile are kept, keyed by the trimmed original text.
				// A number shared by two contacts keeps the later contact's name but its
				// first-seen position.
				if (ccph != null && ccph.is手机号()) {
					map.put(ph.trim(), c.get姓名());
				}
			}
		}
		return map;
	}

	/**
	 * 重建全部联系人的电话快查与综合快查, 在自己的事务中提交
	 */
	@SuppressWarnings("unchecked")
	public static void rebuildIndex(Session sess) {
		reindexProgress = 0;
		Transaction trans = sess.beginTransaction();
		try {
			List<Contacts> lst = sess.createQuery("from Contacts c order by c.pid").list();
			int n = 0;
			for (Contacts c : lst) {
				c.set电话快查(c.取电话快查结果());
				c.set综合快查(c.取综合快查结果());
				// Integer percentage after each contact: 3 of 8 gives 37. An empty list skips the
				// loop, so there is no division by zero, and progress jumps to 100 after the
				// commit.
				reindexProgress = ++n * 100 / lst.size();
			}
			trans.commit();
			reindexProgress = 100;
		} catch (RuntimeException e) {
			trans.rollback();
			throw e;
		}
	}

	public static int getReindexProgress() {
		return reindexProgress;
	}

	/**
	 * 某拼音首字母下的姓氏及人数: [{xing, count}]
	 */
	@SuppressWarnings("unchecked")
	public static List<Map<String, Object>> queryXingByPyIndex(String gValue, String pIdx, User currUser, Set<DataFilter> filters) {
		Session sess = HibernateSessions.openSession();
		try {
			// The base query is scoped by applyGroupScope with gValue and the user; the name-index
			// condition and the filters are added before grouping.
			String hql = ScopeHqlBuilder.applyGroupScope(sess, "select c.姓氏, count(*) from Contacts c where 1=1 ", gValue, currUser);
			if (StringUtils.isNotBlank(pIdx)) {
				hql += " and " + ContactQueryUtils.buildNameIndexCondition("c", pIdx);
			}
			hql = FilterHqlBuilder.applyFilters(hql, filters) + " group by c.姓氏 order by c.姓氏";
			List<Map<String, Object>> lst = new ArrayList<Map<String, Object>>();
			// Each row is [surname, count], in surname order.
			for (Object[] row : (List<Object[]>) sess.createQuery(hql).list()) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("xing", row[0]);
				m.put("count", row[1]);
				lst.add(m);
			}
			return lst;
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}

	/**
	 * 按关键字(综合快查)模糊查询
	 */
	@SuppressWarnings("unchecked")
	public static List<Contacts> fuzzyQuery(Session sess, String qKey, String pIdx, PageInfo page, User currUser) {
		String hql = ScopeHqlBuilder.applyGroupScope(sess, "select c from Contacts c where 1=1 ", null, currUser);
		if (StringUtils.isNotBlank(pIdx)) {
			hql += " and " + ContactQueryUtils.buildNameIndexCondition("c", pIdx);
		}
		hql += " and c.综合快查 like :key order by c.密切度 desc, c.姓名, c.pid";
		// qKey is passed as a bound parameter inside %...%, so a blank key matches every contact
		// in scope.
		List<Contacts> lst = HqlHelper.pagedList(sess, hql, page, "key", "%" + StringUtils.trimToEmpty(qKey) + "%");
		return maskContacts(sess, lst, currUser);
	}

	private static List<Contacts> maskContacts(Session sess, List<Contacts> lst, User currUser) {
		// Admins, and a null currUser, leave numbers unmasked.
		if (currUser != null && !currUser.isAdmin()) {
			EPhoneMaskType mask = UserDao.getPhoneMaskType(sess, currUser);
			for (Contacts c : lst) {
				c.set号码掩码方式(mask);
			}
		}
		return lst;
	}

	/**
	 * 常用联系人(密切度高的)
	 */
	public static List<Contacts> getFrequentContacts(Session sess, User currUser) {
		return recentContacts(sess, currUser, "c.密切度 > 0", "c.密切度 desc, c.最后联系时间 desc");
	}

	public static List<Contacts> getLastModifiedContacts(Session sess, User currUser) {
		return recentContacts(sess, currUser, "1=1", "c.最后修改时间 desc, c.pid desc");
	}

	public static List<Contacts> getLastTalkContacts(Session sess, User currUser) {
		return recentContacts(sess, currUser, "c.最后联系时间 > 900000000000000", "c.最后联系时间 desc, c.pid desc");
	}

	@SuppressWarnings("unchecked")
	private static List<Contacts> recentContacts(Session sess, User currUser, String cond, String order) {
		String hql = ScopeHqlBuilder.applyGroupScope(sess, "select c from Contacts c where " + cond, null, currUser);
		// At most RECENT_COUNT (20) rows are returned.
		List<Contacts> lst = sess.createQuery(hql + " order by " + order).setMaxResults(RECENT_COUNT).list();
		return maskContacts(sess, lst, currUser);
	}

	private static final int RECENT_COUNT = 20;

	/**
	 * 联系人所有电话的拨号菜单项
	 */
	public static List<DialMenuItem> getPhoneMenuItems(long contactPid, User currUser) {
		List<DialMenuItem> items = new ArrayList<DialMenuItem>();
		Session sess = HibernateSessions.openSession();
		try {
			Contacts c = (Contacts) sess.get(Contacts.class, contactPid);
			if (c != null) {
				// Each phone field is read through its getter by name. A field that fails is
				// logged and skipped, so the other fields still get menu items, labelled with the
				// contact's name and the field name.
				for (String f : Contacts.所有电话字段名) {
					try {
						String ph = (String) MapBeanUtils.getValue(c, "get" + f);
						if (StringUtils.isNotBlank(ph)) {
							items.addAll(DialMenuBuilder.buildMenu(ph, c.get姓名() + " " + f, Licensee.DEFAULT_MENU_TYPE, currUser));
						}
					} catch (Exception e) {
						logger.error("", e);
					}
				}
			}
		} finally {
			HibernateSessions.closeSession(sess);
		}
		return items;
	}

	/**
	 * 按菜单分组名把菜单项分组, 保持原来的顺序
	 */
	public static List<List<DialMenuItem>> groupMenuItems(List<DialMenuItem> items, User currUser) {
		Map<String, List<DialMenuItem>> groups = new LinkedHashMap<String, List<DialMenuItem>>();
		for (DialMenuItem item : items) {
			// A null group name forms its own group like any other key.
			List<DialMenuItem> g = groups.get(item.getGroup());
			if (g == null) {
				g = new ArrayList<DialMenuItem>();
				groups.put(item.getGroup(), g);
			}
			g.add(item);
		}
		return new ArrayList<List<DialMenuItem>>(groups.values());
	}

	/**
	 * 与联系人任一号码往来的短信
	 */
	@SuppressWarnings("unchecked")
	public static List<SmsBox> getSmsByContact(long contactPid, PageInfo page, SortInfo sort, User currUser) {
		Session sess = HibernateSessions.openSession();
		try {
			Contacts c = (Contacts) sess.get(Contacts.class, contactPid);
			// A missing contact, or one without any phone id, gives an empty list before the in()
			// query is built.
			if (c == null || c.get所有电话字段唯一ID().isEmpty()) {
				return new ArrayList<SmsBox>();
			}
			String order = " order by s.时间戳 desc, s.pid desc";
			if (sort != null && sort.getSortDir() != null && StringUtils.isNotBlank(sort.getSortColumn())) {
				// Only the part before the first underscore is the column: "时间戳_FMT" sorts by 时间戳.
				// It must be a SmsBox property made only of letters and digits; otherwise the
				// default order applies.
				String col = sort.getSortColumn().split("_")[0];
				if (MapBeanUtils.getPropertyNames(new SmsBox()).contains(col) && col.matches("[\\p{L}\\p{N}]+")) {
					order = " order by s." + col + " " + sort.getSortDir() + ", s.pid desc";
				}
			}
			List<SmsBox> lst = HqlHelper.pagedList(sess, "from SmsBox s where s.接收号码ID in (:ids) or s.发送号码ID in (:ids)" + order,
					page, "ids", c.get所有电话字段唯一ID());
			// Admins see numbers as they are, and other users get their configured mask.
			EPhoneMaskType mask = currUser.isAdmin() ? EPhoneMaskType.正常显示 : UserDao.getPhoneMaskType(sess, currUser);
			for (SmsBox s : lst) {
				s.set号码掩码(mask);
			}
			return lst;
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}

	/**
	 * 逗号等分隔的pid中存在且当前用户可见的联系人
	 */
	private static List<Contacts> loadByIds(Session sess, String ids, User currUser) {
		List<Contacts> lst = new ArrayList<Contacts>();
		// Pids that are unknown or not visible to currUser are dropped without notice.
		Collection<Long> userIds = UserDao.getAccessibleUserIds(sess, currUser);
		for (Long pid : toIds(ids)) {
			Contacts c = findContact(sess, pid, userIds);
			if (c != null) {
				lst.add(c);
			}
		}
		return lst;
	}

	private static List<Long> toIds(String ids) {
		List<Long> lst = new ArrayList<Long>();
		if (StringUtils.isNotBlank(ids)) {
			// Tokens are split on commas, semicolons or whitespace, and tokens that
			// FileDownloadUtils.isNumeric rejects are ignored, so "3, 5 7" gives [3, 5, 7].
			for (String s : ids.split("[,;\\s]+")) {
				if (FileDownloadUtils.isNumeric(s)) {
					lst.add(Long.parseLong(s.trim()));
				}
			}
		}
		return lst;
	}
}
