/*
 * Builds and runs HQL for contacts and their talk memos, and reshapes entity lists into ordered
 * row maps for a grid. queryContacts and queryTalkMemoViews both pass through buildContactHql,
 * which adds group scope, surname-index, surname and filter conditions in that order and ends with
 * appendSortClause; paging is applied only when a PageInfo is given. toSortedRows converts
 * entities to maps, normalises their keys, then orders columns from the "fieldSortId" system
 * arguments. Because appendSortClause adds the order by clause, it has to stay the last step of
 * building the query.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.app.contactsmanager.ContactTalkMemo;
import org.app.contactsmanager.Contacts;
import org.app.contactsmanager.exporter.ContactTalkMemoView;
import org.brisarex.arguments.SysArgument;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.EPhoneMaskType;
import org.brisarex.enums.ESortDir;
import org.brisarex.filter.DataFilter;
import org.pellevio.user.User;
import org.hibernate.Query;
import org.hibernate.Session;

public class ContactQueryUtils {

	private static final int MAX_ABBREV_LENGTH = 100;

	/**
	 * Runs two passes: the first normalises keys and abbreviates values into an unordered map per
	 * row, and the second rebuilds each row in display order. A null result from toMapList gives
	 * an empty list.
	 */
	public static <E extends AbsPojoEntity> List<LinkedHashMap<String, Object>> toSortedRows(Session dbSess, List<E> cs) {
		List<LinkedHashMap<String, Object>> resultSorted = new ArrayList<LinkedHashMap<String, Object>>();

		String[] noSortIdfields2 = new String[] { "导入日志_FMT", "导入行号", "电话快查", "创建人", "创建人_FMT",
				"创建时间", "创建时间_FMT", "所属树结点ID", "所属树结点", "最后修改时间", "最后修改时间_FMT", "名字", "姓氏索引",
				"导入日志", "综合快查", "最后修改人", "最后修改人_FMT", "class", "pid", "姓名全拼", "所有电话字段唯一ID",
				"姓氏", "所有电话字段", "姓名简拼", "所属树结点_FMT", "姓名", "性别", "talkMemoPid", "创建人",
				"沟通时间", "最后联系时间" };

		List<LinkedHashMap<String, Object>> rsResult = JsonSerializer.toMapList(cs, noSortIdfields2);
		if (rsResult != null) {
			List<Map<String, Object>> rsResult2 = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> map : rsResult) {
				// A HashMap loses column order here; the second pass restores it.
				Map<String, Object> map2 = new HashMap<String, Object>();
				for (Iterator<Entry<String, Object>> it = map.entrySet().iterator(); it.hasNext();) {
					boolean fmtField = false;
					Entry<String, Object> entry = it.next();

					String key = entry.getKey();
					// Only the text before the first underscore is kept, so "创建时间_FMT" becomes
					// "创建时间" and is marked as a formatted field.
					if (entry.getKey().contains("_")) {
						key = entry.getKey().split("_")[0];
						fmtField = true;
					}
					if (key.equals("所属树结点全")) {
						key = "所属分组";
					}
					if (key.equals("姓名性别")) {
						key = "姓名";
					}
					// 标题别名
					key = FieldNameUtils.resolveText(key);

					if (!fmtField) {
						// A raw value never replaces an existing key, but a formatted one always
						// does, so the formatted value wins in either order: raw then "_FMT" is
						// overwritten, and "_FMT" then raw skips the raw value.
						if (map2.containsKey(key)) {
							continue;
						}
					}

					// Null values become "" and long ones are cut to 100 characters, so a
					// 150-character text keeps its first 97 characters plus "...".
					map2.put(key, StringUtils.abbreviate(ObjectUtils.toString(entry.getValue()), MAX_ABBREV_LENGTH));
				}
				rsResult2.add(map2);
			}

			List<SysArgument> fieldSortId = GridLayoutDao.findSysArguments("fieldSortId");
			String[] noSortIdfields = (String[]) ArrayUtils
					.addAll(FieldNameMapper.NO_SORT_ID_FIELDS, FieldNameMapper.EXTRA_NO_SORT_FIELDS);
			for (Map<String, Object> map : rsResult2) {
				LinkedHashMap<String, Object> map2 = new LinkedHashMap<String, Object>();
				int i = 0;
				for (SysArgument arg : fieldSortId) {
					// Argument names are cut at the first underscore to match the keys normalised
					// above.
					String name = arg.get参数名().split("_")[0];
					if (map.containsKey(name)) {
						map2.put(name, map.get(name));
						// 第一个配置字段之后紧跟不参与排序的字段
						if (++i == 1) {
							for (String n : noSortIdfields) {
								if (map.containsKey(n)) {
									map2.put(n, map.get(n));
								}
							}
						}
					}
				}
				// 联系人日志的字段排到数据表格最后
				String[] fields联系事项 = new String[] { "沟通时间", "沟通类型", "沟通内容", "沟通内容二", "沟通内容三",
						"沟通内容四", "预约开始时间", "预约结束时间", "预约概要" };
				// 按顺序添加剩余的字段
				for (Entry<String, Object> entry : map.entrySet()) {
					// Remaining fields follow in HashMap order; the talk-memo fields are held back
					// so they can be appended last in their fixed order.
					if (!map2.containsKey(entry.getKey()) && !ArrayUtils.contains(fields联系事项, entry.getKey())) {
						map2.put(entry.getKey(), entry.getValue());
					}
				}
				for (String f : fields联系事项) {
					if (map.containsKey(f)) {
						map2.put(f, StringUtils.abbreviate(ObjectUtils.toString(map.get(f)), MAX_ABBREV_LENGTH));
					}
				}

				resultSorted.add(map2);
			}
			return resultSorted;
		}
		return resultSorted;
	}

	/**
	 * 查询 联系人日志
	 */
	public static List<ContactTalkMemoView> queryTalkMemoViews(Session sess, String gValue, String pIdx, String xing,
			Set<DataFilter> filters, PageInfo page, SortInfo sort, User currUser) {
		// The inner join leaves out contacts without memos, and with no select clause each result
		// row is an Object[] of contact and memo.
		String baseHql = "from Contacts c inner join c.交流记录 m";
		String hql = buildContactHql(sess, baseHql, gValue, pIdx, xing, filters, sort, currUser);
		return executeTalkMemoQuery(sess, page, hql, currUser);
	}

	/**
	 * 执行查询 联系人日志
	 */
	public static List<ContactTalkMemoView> executeTalkMemoQuery(Session sess, PageInfo page, String hql, User currUser) {
		Query q = null;

		if (page != null) {
			q = HibernateSessions.paginate(sess, sess.createQuery(hql), page);
		} else {
			q = sess.createQuery(hql);
		}
		// Each row holds the contact at index 0 and the memo at index 1.
		List<Object[]> result = q.list();
		List<ContactTalkMemoView> ctmViews = new ArrayList<ContactTalkMemoView>();
		if (result != null) {
			// Unlike queryContacts, the mask is applied here for admin users too.
			final EPhoneMaskType mask = UserDao.getPhoneMaskType(sess, currUser);
			for (Object[] obj : result) {
				ContactTalkMemoView view = new ContactTalkMemoView();
				try {

					// 根据 当前登录用户配置的 电话号码掩码,对电话号码进行脱敏

					((Contacts) obj[0]).set号码掩码方式(mask);

					// The memo is copied second, so its same-named properties overwrite the
					// contact's; the pid is therefore set again from the contact afterwards.
					MapBeanUtils.copy(obj[0], view);
					if (obj[1] != null)
						MapBeanUtils.copy(obj[1], view);
					view.setPid(((AbsPojoEntity) obj[0]).getPid());
					// talkMemoPid 设置为交流记录的pid
					if (obj[1] != null)
						view.setTalkMemoPid(((ContactTalkMemo) obj[1]).getPid());
					ctmViews.add(view);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			return ctmViews;
		}
		return ctmViews;
	}

	/**
	 * 查询 联系人
	 */
	public static List<Contacts> queryContacts(Session sess, String gValue, String pIdx, String xing,
			Set<DataFilter> filters, PageInfo page, SortInfo sort, User currUser) {
		String baseHql = "select c from Contacts c where 1=1 ";
		String hql = buildContactHql(sess, baseHql, gValue, pIdx, xing, filters, sort, currUser);

		Query q = null;
		if (page != null) {
			q = HibernateSessions.paginate(sess, sess.createQuery(hql), page);
		} else {
			q = sess.createQuery(hql);
		}
		final List<Contacts> lst = q.list();

		// Admins, and users whose mask type is null, get the contacts without a mask set.
		if (!currUser.isAdmin()) {
			final EPhoneMaskType mask = UserDao.getPhoneMaskType(sess, currUser);
			if (lst != null && mask != null) {
				for (Contacts c : lst) {
					// 根据 当前登录用户配置的 电话号码掩码,对电话号码进行脱敏

					c.set号码掩码方式(mask);
				}
				return lst;
			}
		}
		return lst;
	}

	public static String buildContactHql(Session sess, String baseHql, String gValue, String pIdx, String xing,
			Set<DataFilter> filters, SortInfo sort, User currUser) {
		// 添加分组范围条件
		String hql = ScopeHqlBuilder.applyGroupScope(sess, baseHql, gValue, currUser);

		if (StringUtils.isNotBlank(pIdx))
			hql += " and " + buildNameIndexCondition("c", pIdx);

		// 按姓氏过滤
		if (StringUtils.isNotBlank(xing)) {
			// Single quotes are doubled, so O'Neil becomes 'O''Neil'.
			hql += " and c.姓氏 = '" + xing.replace("'", "''") + "' ";
		}

		// 添加过滤条件
		hql = FilterHqlBuilder.applyFilters(hql, filters);

		// 排序
		hql = appendSortClause(sess, hql, sort);

		return hql;
	}

	/**
	 * Returns "" for a blank index. A value starting with "12" selects index values from '0' to
	 * '9' by string comparison, and one starting with ".." selects a null index. Any other value
	 * lists each character: "AB" gives "c.姓氏索引 in ('A','B')".
	 */
	public static String buildNameIndexCondition(String tabPrefix, String pIdx) {
		String hql = "";
		if (StringUtils.isNotBlank(pIdx)) {
			hql = tabPrefix + ".姓氏索引 ";
			if (pIdx.startsWith("12")) {
				hql = " (" + tabPrefix + ".姓氏索引 >= '0' and " + tabPrefix + ".姓氏索引 <= '9') ";
			} else if (pIdx.startsWith("..")) {// 无姓氏索引
				hql += " is null ";
			} else {
				// 将索引字符转换为 in 列表
				String sIdx = "";
				for (char c : pIdx.toCharArray()) {
					sIdx += "'" + (c == '\'' ? "''" : String.valueOf(c)) + "',";
				}
				// Drops the trailing comma; pIdx is non-blank here, so sIdx is never empty.
				sIdx = sIdx.substring(0, sIdx.length() - 1);
				hql += " in (" + sIdx + ") ";
			}
		}
		return hql;
	}

	public static String appendSortClause(Session sess, String hql, SortInfo sort) {
		// Kept when there is no sort, no column or direction, or a column that is neither mapped
		// nor letters and digits only.
		String sortHql = " order by c.密切度 desc , c.姓名 , c.pid";
		if (sort != null) {
			String sortColumn = sort.getSortColumn();
			ESortDir sortState = sort.getSortDir();
			if (StringUtils.isNotBlank(sortColumn) && sortState != null) {
				// 去掉排序字段中“_”之后的后缀
				if (sortColumn.indexOf("_") > 0) {
					sortColumn = sortColumn.substring(0, sortColumn.indexOf("_"));
				}
				// 姓名性别: 首先按姓名排序，然后按性别排序
				if (sortColumn.equals("姓名性别")) {
					sortHql = " order by c.姓名 " + sortState + ", c.性别 " + sortState;
				} else if (sortColumn.equals("姓名全拼")) {// 按姓名简拼存储的字段进行排序
					sortHql = " order by c.姓名简拼 " + sortState;
				} else {
					String fieldName = FieldNameMapper.toFieldName(sortColumn);

					final String TALK_MEMO_ALIAS = "m";
					final String CONTACT_ALIAS = "c";
					Set<String> ctmProps = null;
					String tabFix = CONTACT_ALIAS;

					// 如果查询条件含有交流记录表名, 判断交流记录表中是否含有该字段, 如果含有则按该字段排序, 如果没有, 则按联系人表的字段进行排序
					if (hql.contains(".交流记录 " + TALK_MEMO_ALIAS)) {
						ctmProps = MapBeanUtils.getPropertyNames(new ContactTalkMemo());
					}

					if (StringUtils.isNotBlank(fieldName)) {

						if (ctmProps != null && ctmProps.contains(fieldName)) {
							tabFix = TALK_MEMO_ALIAS;
						}
						// 按字段名映射后的字段排序
						sortHql = " order by " + tabFix + "." + fieldName + " " + sortState;
					} else if (sortColumn.matches("[\\p{L}\\p{N}]+")) {
						// 只接受由字母和数字组成的字段名,避免注入

						if (ctmProps != null && ctmProps.contains(sortColumn)) {
							tabFix = TALK_MEMO_ALIAS;
						}
						// 按字段名本身排序
						sortHql = " order by " + tabFix + "." + sortColumn + " " + sortState;
					}
				}
			}
		}
		hql += sortHql;
		return hql;
	}
}
