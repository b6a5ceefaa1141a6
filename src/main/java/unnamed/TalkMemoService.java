/*
 * Saves, lists, searches and deletes contact talk memos with Hibernate. saveMemo and
 * clearReservation work inside the caller's session and transaction, while listMemos and
 * deleteMemo open their own sessions. Saving a memo also updates the owning contact's last-contact
 * time, and deleting one also removes the calendar entries linked to it through the associated
 * pid.
 */
package unnamed;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.app.contactsmanager.ContactTalkMemo;
import org.app.contactsmanager.Contacts;
import org.pellevio.user.User;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * 交流记录(联系事项)及预约
 */
public class TalkMemoService {

	/**
	 * 保存交流记录, 由调用者管理事务. 同时更新联系人的最后联系时间.
	 */
	public static void saveMemo(Session sess, ContactTalkMemo memo, User currUser) {
		// A null pid marks a new memo, so creator and creation time are set only once, while the
		// modifier fields change on every save.
		if (memo.getPid() == null) {
			memo.set创建人(currUser.getPid());
			memo.set创建时间(TimeUtils.now());
		}
		memo.set最后修改人(currUser.getPid());
		memo.set最后修改时间(TimeUtils.now());
		// The quick-search text is recomputed before saving so that searchMemos can match it.
		memo.set综合快查(memo.取综合快查结果());
		sess.saveOrUpdate(memo);

		Contacts c = memo.get所属联系人();
		if (c != null) {
			Long t = memo.get沟通时间();
			// A communication time that is missing, or at or below TimeUtils.EMPTY, counts as
			// empty, and the current time is used instead.
			c.set最后联系时间(t == null || t <= TimeUtils.EMPTY ? TimeUtils.now() : t);
			sess.saveOrUpdate(c);
		}
	}

	/**
	 * 交流记录没有预约时, 删除由它生成的日程
	 */
	public static void clearReservation(Session sess, Long memoPid) {
		if (memoPid == null) {
			return;
		}
		// Deletes every calendar entry whose associated pid is this memo; nothing is committed
		// here.
		for (org.app.calendar.Calendar c : CalendarService.findByAssPid(sess, memoPid)) {
			sess.delete(c);
		}
	}

	@SuppressWarnings("unchecked")
	public static List<ContactTalkMemo> listMemos(long contactId, PageInfo page) {
		Session sess = HibernateSessions.openSession();
		try {
			return HqlHelper.pagedList(sess, "from ContactTalkMemo m where m.所属联系人.pid = :cid order by m.沟通时间 desc, m.pid desc",
					page, "cid", contactId);
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}

	public static ContactTalkMemo getMemoByPid(Session sess, long pid) {
		return (ContactTalkMemo) sess.get(ContactTalkMemo.class, pid);
	}

	/**
	 * 删除交流记录及其预约日程; 所属联系人不是当前用户可见的时不删除
	 */
	public static void deleteMemo(long pid, User currUser) {
		Session sess = HibernateSessions.openSession();
		try {
			Transaction trans = sess.beginTransaction();
			ContactTalkMemo memo = getMemoByPid(sess, pid);
			// Deletion goes ahead when the memo has no contact, or when its contact is found among
			// those the user may access. Otherwise nothing is deleted and the transaction is
			// committed with no changes.
			if (memo != null && (memo.get所属联系人() == null || ContactSaver.findContact(sess,
					memo.get所属联系人().getPid(), UserDao.getAccessibleUserIds(sess, currUser)) != null)) {
				clearReservation(sess, memo.getPid());
				if (memo.get所属联系人() != null) {
					// The memo is removed from the contact's collection before delete so that the
					// loaded contact's list matches the database.
					memo.get所属联系人().get交流记录().remove(memo);
				}
				sess.delete(memo);
			}
			trans.commit();
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}

	/**
	 * 按关键字(综合快查)及联系人姓氏索引查询当前用户可见联系人的交流记录
	 */
	@SuppressWarnings("unchecked")
	public static List<ContactTalkMemo> searchMemos(Session sess, String qKey, String pIdx, PageInfo page, User currUser) {
		// Starts from the group-scoped query for the user; the further conditions are appended
		// with " and ", so they rely on that query already ending in a where clause.
		String hql = ScopeHqlBuilder.applyGroupScope(sess, "from ContactTalkMemo m join m.所属联系人 c", null, currUser);
		if (StringUtils.isNotBlank(pIdx)) {
			hql += " and " + ContactQueryUtils.buildNameIndexCondition("c", pIdx);
		}
		// A blank key gives the pattern "%%", which matches every memo whose quick-search text or
		// contact name is not null.
		String key = StringUtils.isBlank(qKey) ? "" : qKey.trim();
		hql += " and (m.综合快查 like :key or c.姓名 like :key) order by m.沟通时间 desc, m.pid desc";
		return HqlHelper.pagedList(sess, "select m " + hql, page, "key", "%" + key + "%");
	}
}
