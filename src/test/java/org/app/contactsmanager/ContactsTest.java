/*
 * Tests that saving a contact through ContactSaver fills in derived name and phone search fields,
 * and that the contact is found by a number written another way. setUp selects an in-memory H2
 * database and a phone number utility built from a PersInfo with area code 010.
 */
package org.app.contactsmanager;

import static org.junit.Assert.*;

import java.util.List;

import org.app.persInfo.PersInfo;
import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.ContactSaver;
import unnamed.HibernateSessions;
import unnamed.Licensee;
import unnamed.SystemConfig;

public class ContactsTest {

	@BeforeClass
	public static void setUp() {
		SystemConfig.config.put("db.url", "jdbc:h2:mem:contactsTest;DB_CLOSE_DELAY=-1");
		PersInfo pi = new PersInfo();
		pi.setAreaCode("010");
		Licensee.setPhoneNumberUtil(pi.getCCPhoneNumberUtilsInstance());
	}

	@Test
	public void savedContactGetsDerivedFieldsAndIsFoundByAnotherSpelling() {
		Contacts c = new Contacts();
		c.set姓名("欧阳修");
		c.set个人手机("139-1098-7651");
		c.set单位座机("(021)61234567");
		Session sess = HibernateSessions.openSession();
		try {
			sess.beginTransaction();
			ContactSaver.saveContact(sess, c, null, null);
			sess.getTransaction().commit();
		} finally {
			HibernateSessions.closeSession(sess);
		}
		assertNotNull(c.getPid());
		// For 欧阳修 the expected short pinyin is OYX, and the surname is the two-character 欧阳,
		// indexed under O.
		assertEquals("OYX", c.get姓名简拼());
		assertEquals("欧阳", c.get姓氏());
		assertEquals("O", c.get姓氏索引());

		sess = HibernateSessions.openSession();
		try {
			// +86 21 6123 4567 and (021)61234567 must normalize to the same number, 02161234567.
			List<Contacts> found = ContactSaver.findContactsByNumber(sess, "+86 21 6123 4567");
			assertEquals(1, found.size());
			assertEquals(c.getPid(), found.get(0).getPid());
			// The phone quick-search field holds each number between backquotes, here the landline
			// and then the mobile.
			assertEquals("`02161234567`13910987651`", found.get(0).get电话快查());
			assertTrue(found.get(0).get综合快查().contains("OYX"));
			// A number that differs by one digit must not match.
			assertTrue(ContactSaver.findContactsByNumber(sess, "13910987652").isEmpty());
		} finally {
			HibernateSessions.closeSession(sess);
		}
		// A mobile number with the 86 prefix must find the same contact through the lookup that
		// takes no session.
		assertEquals(c.getPid(), ContactSaver.findContactByPhone("8613910987651").getPid());
	}
}
