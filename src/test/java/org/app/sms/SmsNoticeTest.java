/*
 * Tests SmsNotice: whether a notice fires after an incoming call hangs up, and whether the stored
 * reminder types include SMS. Both tests point SystemConfig at the same in-memory H2 database
 * name.
 */
package org.app.sms;

import static org.junit.Assert.*;

import org.app.common.enums.ECalNoticeType;
import org.app.common.enums.ESmsTiggerType;
import org.app.persInfo.PersInfo;
import org.brisarex.enums.LaiDianQuDian;
import org.hibernate.Session;
import org.junit.Test;

import unnamed.HibernateSessions;
import unnamed.Licensee;
import unnamed.SystemConfig;

public class SmsNoticeTest {

	@Test
	public void noticeAfterIncomingCallToMobileOnly() {
		SystemConfig.config.put("db.url", "jdbc:h2:mem:smsNoticeTest;DB_CLOSE_DELAY=-1");
		Licensee.setPhoneNumberUtil(new PersInfo().getCCPhoneNumberUtilsInstance());
		SmsNotice n = new SmsNotice();
		n.setEnabled(true);
		n.setNoticeType(ESmsTiggerType.来电挂机);
		n.setType(new String[] { ESmsTiggerType.来电挂机.name() });
		n.setSmsTpl(new SmsTpl());
		// Only an incoming call from a mobile qualifies; the landline 010-12345678 and an outgoing
		// call to the mobile both give false.
		assertTrue(n.canNotice(null, "13800138000", LaiDianQuDian.来电, 10, 1, null));
		assertFalse(n.canNotice(null, "010-12345678", LaiDianQuDian.来电, 10, 1, null));
		assertFalse(n.canNotice(null, "13800138000", LaiDianQuDian.去电, 10, 1, null));
	}

	@Test
	public void storedReminderTypesChooseTheChannel() {
		SystemConfig.config.put("db.url", "jdbc:h2:mem:smsNoticeTest;DB_CLOSE_DELAY=-1");
		SmsNotice n = new SmsNotice();
		n.setOwnerPhoneNum("13800138000");
		// The reminder types are saved and then reloaded in a fresh session, so the check covers
		// how the array is stored.
		n.setRemindType(new ECalNoticeType[] { ECalNoticeType.微信提醒 });
		Session sess = HibernateSessions.openSession();
		try {
			sess.beginTransaction();
			sess.save(n);
			sess.getTransaction().commit();
		} finally {
			HibernateSessions.closeSession(sess);
		}
		sess = HibernateSessions.openSession();
		try {
			// 只选了微信提醒, 不走短信
			assertFalse(((SmsNotice) sess.get(SmsNotice.class, n.getPid())).hasSMSRemindType());
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}
}
