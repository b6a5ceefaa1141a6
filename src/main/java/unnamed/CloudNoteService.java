/*
 * Saves, deletes and lists a user's cloud notes through Hibernate. saveNote runs inside the
 * caller's session and transaction, while the other writers open their own session and commit once
 * per call. Every listing goes through queryNotes, which filters by creator pid and deleted flag
 * and appends an order by clause from buildSortHql. buildSortHql defaults to 修改时间 then 名称, both
 * ascending, and uses a requested column only when it resolves to a dotted identifier path.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.app.cloudnote.CloudNote;
import org.brisarex.LogicException;
import org.brisarex.enums.ESortDir;
import org.pellevio.user.User;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class CloudNoteService {

	private static final GenericDao<CloudNote> cloudNoteDao = new GenericDao<CloudNote>(
			CloudNote.class);

	public static void saveNote(Session sess, CloudNote note)
			throws LogicException {
		if (note != null) {
			// Rejects content of 16000 characters or more. Null or blank content passes.
			if (StringUtils.isNotBlank(note.get内容())
					&& note.get内容().length() >= 16000) {
				throw new LogicException("错误! 记事内容超长.");
			}

			// The modification time is stamped on every save, new or existing.
			note.set修改时间(TimeUtils.now());
			sess.saveOrUpdate(note);
		}
	}

	public static void saveNoteInTransaction(CloudNote note)
			throws LogicException {
		if (note != null) {
			Session sess = HibernateSessions.openSession();
			try {
				Transaction trans = sess.beginTransaction();
				saveNote(sess, note);
				trans.commit();
			} finally {
				HibernateSessions.closeSession(sess);
			}
		}
	}

	/**
	 * A non-positive pid does nothing. The commit, which writes the deleted flag and time to the
	 * loaded entity without an explicit save, happens only when the note exists.
	 */
	public static void softDeleteNote(long pid) {
		if (pid > 0) {
			Session sess = HibernateSessions.openSession();
			try {
				Transaction trans = sess.beginTransaction();
				CloudNote note = cloudNoteDao.get(sess, pid);
				if (note != null) {
					note.setDeleted(true);
					note.set修改时间(TimeUtils.now());
					trans.commit();
				}
			} finally {
				HibernateSessions.closeSession(sess);
			}
		}
	}

	/**
	 * Removes the row outright. A non-positive pid or a missing note does nothing.
	 */
	public static void deleteNote(long pid) {
		if (pid > 0) {
			Session sess = HibernateSessions.openSession();
			try {
				Transaction trans = sess.beginTransaction();
				CloudNote note = cloudNoteDao.get(sess, pid);
				if (note != null) {
					sess.delete(note);
					trans.commit();
				}
			} finally {
				HibernateSessions.closeSession(sess);
			}
		}
	}

	/**
	 * 查询用户未删除的记事
	 * 
	 * @param sort
	 *            排序信息
	 * @param currUser
	 *            当前用户信息
	 */
	public static List<CloudNote> listNotes(SortInfo sort, User currUser) {
		return queryNotes(false, null, sort, currUser);
	}

	/**
	 * 分页查询用户未删除的记事
	 * 
	 * @param page
	 *            分页信息
	 * @param sort
	 *            排序信息
	 * @param currUser
	 *            当前用户信息
	 */
	public static List<CloudNote> listNotesByPage(PageInfo page,
			SortInfo sort, User currUser) {
		return queryNotes(false, page, sort, currUser);
	}

	/**
	 * 查询用户已删除的记事
	 * 
	 * @param currUser
	 *            当前用户信息
	 */
	public static List<CloudNote> listDeletedNotes(User currUser) {
		return queryNotes(true, null, null, currUser);
	}

	/**
	 * 按条件查询记事
	 * 
	 * @param delFlag
	 *            删除标志，true表示已删除的记事，false表示未删除的记事
	 * @param page
	 *            分页信息
	 * @param sort
	 *            排序信息
	 * @param currUser
	 *            当前用户信息
	 */
	@SuppressWarnings("unchecked")
	private static List<CloudNote> queryNotes(boolean delFlag, PageInfo page,
			SortInfo sort, User currUser) {
		// The list is fully loaded by q.list() before the session closes.
		List<CloudNote> note = new LinkedList<>();
		Session sess = HibernateSessions.openSession();
		try {
			// The creator pid and flag are joined into the HQL as literals; pid 5 with delFlag
			// false gives "where 创建人 = 5 and deleted = false".
			String hql = "from CloudNote where 创建人 = " + currUser.getPid()
					+ " and deleted = " + delFlag;
			hql = buildSortHql(sess, hql, sort);
			Query q = null;
			if (page != null) {
				q = HibernateSessions.paginate(sess,
						sess.createQuery(hql), page);
			} else {
				q = sess.createQuery(hql);
			}
			note = q.list();
		} finally {
			sess.close();
		}
		return note;
	}

	public static String buildSortHql(Session sess, String hql, SortInfo sort) {
		String sortHql = " order by 修改时间 asc, 名称 asc";
		if (sort != null) {
			Map<String, String> fieldMap = new HashMap<>();
			fieldMap.put("笔记名", "名称");

			String sortColumn = sort.getSortColumn();
			ESortDir sortState = sort.getSortDir();

			if (StringUtils.isNotBlank(sortColumn) && sortState != null) {
				// A column such as 笔记名_2 is cut at the first underscore to 笔记名 before mapping. An
				// underscore at index 0 leaves the name unchanged.
				if (sortColumn.indexOf("_") > 0) {
					sortColumn = sortColumn.substring(0,
							sortColumn.indexOf("_"));
				}

				// Only 笔记名 is mapped here, to 名称. Other names are resolved by
				// SortInfo.resolveField.
				String sortField = SortInfo.resolveField(fieldMap, sortColumn);
				// A field that is not a valid property path keeps the default order.
				if (isPropertyPath(sortField)) {
					sortHql = " order by " + sortField + " " + sortState;
				}
			}
		}

		return hql + sortHql;
	}

	/**
	 * Accepts one or more dot-separated Java identifiers, such as a.b. Inputs like "a." or ".a"
	 * fail because split with -1 keeps the empty parts, and identifier-ignorable characters are
	 * rejected.
	 */
	private static boolean isPropertyPath(String field) {
		if (StringUtils.isBlank(field)) {
			return false;
		}
		for (String part : field.split("\\.", -1)) {
			if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) {
				return false;
			}
			for (int i = 1; i < part.length(); i++) {
				char c = part.charAt(i);
				if (!Character.isJavaIdentifierPart(c)
						|| Character.isIdentifierIgnorable(c)) {
					return false;
				}
			}
		}
		return true;
	}

}
