/*
 * Reacts to a remote number on a channel: for an incoming call when dispatched as
 * RingingNumberListener, for an outgoing call when dispatched as TalkingListener; any other
 * combination does nothing. It looks up contacts by the formatted number, stores name, location
 * and carrier for the channel, calls showContactPopup, and, when the pop-screen mode allows, hands
 * the contacts or a placeholder new contact to 前台主窗口联系人弹屏. Matched contacts get their closeness
 * counter raised and their last-contact time set. The first match's name is also written into a
 * static Unanswer shared across calls.
 */
package org.renvotor.logic;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.app.common.enums.ECallInPopScrMode;
import org.app.common.enums.ECallOutPopScrMode;
import org.app.contactsmanager.ContactGroup;
import org.app.contactsmanager.Contacts;
import org.app.unanswer.pojo.Unanswer;
import org.talletra.ChannelDevice;
import org.talletra.ChannelStatus;
import org.brisarex.enums.EPhoneMaskType;
import org.brisarex.enums.E号码格式;
import org.brisarex.enums.LaiDianQuDian;
import org.brisarex.enums.XiaoXiMuBiao;
import org.brisarex.enums.XiaoXiYuan;
import org.brisarex.msg.MessagePackage;
import org.brisarex.phone.CCPhoneNumber;
import org.renvotor.IEventListener;
import org.renvotor.listener.RingingNumberListener;
import org.renvotor.listener.TalkingListener;
import org.pellevio.user.User;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

import unnamed.ChannelArgStore;
import unnamed.ChannelUserLookup;
import unnamed.ContactPopupService;
import unnamed.ContactSaver;
import unnamed.HibernateSessions;
import unnamed.Licensee;
import unnamed.MessageSender;
import unnamed.PhoneMaskUtils;
import unnamed.TimeUtils;
import unnamed.UserDao;

/**
 * 来电去电联系人弹窗逻辑
 * 
 */
public class ContactPopScreenServerLogic implements RingingNumberListener, TalkingListener {

	/**
	 * Shared by every instance and every channel; each match overwrites its name, and the static
	 * accessors expose or replace it.
	 */
	private static Unanswer unanswer = null;

	@Override
	public <T extends IEventListener> void action(long time, Class<T> listenerType, ChannelDevice channel, MessagePackage msgPkg) {
		ChannelStatus status = channel.get通道状态();
		// A missing status, a blank number or the literal 000000 returns before any parsing or
		// lookup.
		if (status == null || StringUtils.isBlank(status.get对方电话号码()) || status.get对方电话号码().equals("000000"))
			return;
		List<Contacts> lstContacts = new ArrayList<>();
		String sNum = status.get对方电话号码();
		// An unparseable number gives null and skips all lookup and popup work.
		CCPhoneNumber ccph = Licensee.phoneNumberUtil.parse(sNum);
		if (status != null && ccph != null) {
			// 以下设置联系人弹窗
			if ((status.get来电去电() == LaiDianQuDian.来电 && listenerType == RingingNumberListener.class)
					|| (status.get来电去电() == LaiDianQuDian.去电 && listenerType == TalkingListener.class)) {

				// Lookups and popups use the formatted number; the raw one served only for
				// parsing.
				sNum = Licensee.phoneNumberUtil.format(ccph, new E号码格式[0]);
				Session sess = HibernateSessions.openSession();
				try {
					// With no user on the channel the mask stays 正常显示 and no message is sent
					// later, though showContactPopup is still called with a null user.
					User currUser = ChannelUserLookup.findUserByChannel(sess, channel.get通道标识());
					EPhoneMaskType mask = EPhoneMaskType.正常显示;
					if (currUser != null) {
						mask = currUser.get号码掩码();
					}
					// The query result replaces the empty list, so the contact updates and the
					// Unanswer step at the end depend on it.
					lstContacts = ContactSaver.findContactsByNumber(sess, sNum);
					boolean popFlag = false;
					if (lstContacts != null && lstContacts.size() > 0) {
						// For a known number, popAll or popOld in the call direction's mode
						// enables 前台主窗口联系人弹屏.
						if (status.get来电去电() == LaiDianQuDian.来电) {
							if (Licensee.current.getCallInPopScrMode() == ECallInPopScrMode.popAll
									|| Licensee.current.getCallInPopScrMode() == ECallInPopScrMode.popOld)
								popFlag = true;
						} else if (status.get来电去电() == LaiDianQuDian.去电) {
							if (Licensee.current.getCallOutPopScrMode() == ECallOutPopScrMode.popAll
									|| Licensee.current.getCallOutPopScrMode() == ECallOutPopScrMode.popOld)
								popFlag = true;
						}
						// Only the first contact's name is recorded on the status and in the
						// channel args.
						status.set对方联系人(lstContacts.get(0).get姓名());
						Map<String, Object> argMap = new HashMap<String, Object>();
						argMap.put("对方联系人", status.get对方联系人());
						argMap.put("对方电话归属地", ccph.get归属地());
						argMap.put("对方电话运营商", ccph.get运营商());
						// Name, location and carrier are saved under the channel id; the
						// unknown-number branch saves only location and carrier.
						ChannelArgStore.save(channel.get通道标识(), argMap);
						List<Contacts> poplstContacts = lstContacts;
						if (poplstContacts != null && poplstContacts.size() > 0) {
							// showContactPopup gets the first contact whatever the mode; the full
							// list is handed on only if popFlag is set.
							ContactPopupService.showContactPopup(currUser, sess, poplstContacts.get(0), channel, sNum);
							// 按弹屏设置在前台主窗口展现客户联系人
							if (popFlag)
								前台主窗口联系人弹屏(sess, currUser, channel, sNum, poplstContacts);
						} else {
							ContactPopupService.showContactPopup(currUser, sess, lstContacts.get(0), channel, sNum);
						}
					} else {
						// For an unknown number showContactPopup gets a null contact, and the mode
						// check below uses popAll or popNew instead.
						Map<String, Object> argMap = new HashMap<String, Object>();
						argMap.put("对方电话归属地", ccph.get归属地());
						argMap.put("对方电话运营商", ccph.get运营商());
						ChannelArgStore.save(channel.get通道标识(), argMap);
						ContactPopupService.showContactPopup(currUser, sess, null, channel, sNum);
						if (status.get来电去电() == LaiDianQuDian.来电) {
							if (Licensee.current.getCallInPopScrMode() == ECallInPopScrMode.popAll
									|| Licensee.current.getCallInPopScrMode() == ECallInPopScrMode.popNew)
								popFlag = true;
						} else if (status.get来电去电() == LaiDianQuDian.去电) {
							if (Licensee.current.getCallOutPopScrMode() == ECallOutPopScrMode.popAll
									|| Licensee.current.getCallOutPopScrMode() == ECallOutPopScrMode.popNew)
								popFlag = true;
						}
						if (popFlag) {
							List<Contacts> poplstContacts = new ArrayList<>();
							// The placeholder is popped alone and never saved here; its number
							// goes into 个人手机 for mobiles and 单位座机 otherwise.
							Contacts c = new Contacts();
							// A null mask leaves the name as plain 新联系人 with no number appended.
							if (mask != null) {
								c.set姓名("新联系人" + PhoneMaskUtils.mask(sNum, mask));
							} else {
								c.set姓名("新联系人");
							}
							if (ccph.is手机号())
								c.set个人手机(sNum);
							else
								c.set单位座机(sNum);
							poplstContacts.add(c);
							// 以新联系人在前台主窗口弹屏
							前台主窗口联系人弹屏(sess, currUser, channel, sNum, poplstContacts);
						}
					}
					// Only matched contacts are updated, all in one transaction.
					if (lstContacts != null && lstContacts.size() > 0) {
						Transaction trans = sess.beginTransaction();
						// If formatting the event time yields blank, the current time is used
						// instead.
						String sTime = TimeUtils.formatDateTime(time);
						if (StringUtils.isBlank(sTime)) {
							sTime = TimeUtils.currentDateTime();
						}
						for (Contacts c : lstContacts) {
							if (c.getPid() != null) {
								// Each contact with a pid gets its own statement: 密切度 rises by one
								// and 最后联系时间 becomes sTime.
								Query q = sess.createQuery(
										"update " + Contacts.class.getSimpleName() + " set 密切度 = (密切度+1) , 最后联系时间 = " + sTime + " where pid = " + c.getPid());
								q.executeUpdate();
							}
						}
						trans.commit();
					}
				} catch (IllegalAccessException | InvocationTargetException e) {
					// Reflection failures are printed; the finally block still closes the session.
					e.printStackTrace();
				} finally {
					HibernateSessions.closeSession(sess);
				}
			}
		}
		// Acts only when the lookup found contacts, writing the first one's name into the shared
		// Unanswer and creating it on first use.
		if (lstContacts != null && lstContacts.size() > 0) {
			Contacts c = lstContacts.get(0);
			if (unanswer == null) {
				unanswer = new Unanswer();
			}
			unanswer.setName(c.get姓名());
		}
	}

	/**
	 * Wraps the contacts in a ContactGroup titled with the possibly masked number and the current
	 * time, such as a title of the number plus 于14:03:07 for a pop at that time, then sends the
	 * raw number and group to the caller's pid under this class's simple name.
	 */
	public void 前台主窗口联系人弹屏(Session sess, User caller, ChannelDevice channel, String phNum, List<Contacts> poplstContacts) {
		// The mask comes from UserDao for the caller; anything other than 正常显示 is set on every
		// contact object passed in.
		EPhoneMaskType mask = UserDao.getPhoneMaskType(sess, caller);
		if (mask != EPhoneMaskType.正常显示) {
			for (Contacts c : poplstContacts) {
				c.set号码掩码方式(mask);
			}
		}
		// 标签设定为号码和弹屏时间
		ContactGroup everybodyGroup = new ContactGroup();
		everybodyGroup.set总人数(poplstContacts.size());
		String phmask = phNum;
		// Only the title is masked; the argument array always carries the unmasked number.
		if (caller != null && mask != EPhoneMaskType.正常显示)
			phmask = PhoneMaskUtils.mask(phNum, mask);
		everybodyGroup.set标签题目(phmask + "于" + new SimpleDateFormat("HH:mm:ss").format(new Date()));
		everybodyGroup.set备注("");
		everybodyGroup.set成员(poplstContacts);
		Object arg[] = new Object[] { phNum, everybodyGroup };
		// 当为去电且未接听电话时不执行
		boolean run = true;
		// Outgoing calls pop only once off-hook; incoming ones always do. Nothing goes out for a
		// channel with no user.
		if (channel != null && channel.get通道状态().get来电去电() == LaiDianQuDian.去电 && !channel.get通道状态().is已摘机())
			run = false;
		if (run && caller != null) {
			// The command text is this class's simple name, so renaming the class changes what the
			// receiver sees.
			MessagePackage msgPkg = MessagePackage.getInstance(caller.getPid(), XiaoXiYuan.SERV, XiaoXiMuBiao.JSMAIN, caller.getPid(), this.getClass().getSimpleName(), arg);
			MessageSender.send(msgPkg);
		}
	}

	/**
	 * Returns the shared object, which stays null until a dispatch finds a contact or setUnanswer
	 * supplies one.
	 */
	public static Unanswer getUnanswer() {
		return unanswer;
	}

	/**
	 * Replaces the shared object; passing null makes the next match create a fresh Unanswer.
	 */
	public static void setUnanswer(Unanswer unanswer) {
		ContactPopScreenServerLogic.unanswer = unanswer;
	}
}
