/*
 * Turns a channel's call status into a saved call-bill record and, once the call has been hung up,
 * into follow-up actions. action normalizes the remote number, fills a CallBillView from the
 * channel and its status, looks up the channel's user and the first contact matching the number,
 * and saves the bill in its own transaction. After hang-up it calls sendHangUpSms, then sends the
 * user a reloadCallLogStore message and, when configured, a switchCallSummary message for the
 * found contact. sendSmsBySmsTpl decides from the user's SMS notice setting whether to text the
 * remote party, sends it, marks the bill rows and reports the text to the user.
 */
package org.renvotor.logic;

import com.kuaipan.client.exception.KuaipanIOException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.app.callBill.CallBillView;
import org.app.common.enums.ECallInPopScrMode;
import org.app.common.enums.ECallOutPopScrMode;
import org.app.common.enums.EHangUpAfterAction;
import org.app.common.enums.ESmsTiggerType;
import org.app.contactsmanager.Contacts;
import org.app.sms.SmsBox;
import org.app.sms.SmsNotice;
import org.app.sms.SmsTpl;
import org.talletra.ChannelDevice;
import org.talletra.ChannelStatus;
import org.brisarex.LogicException;
import org.brisarex.enums.E号码格式;
import org.brisarex.enums.LaiDianQuDian;
import org.brisarex.enums.XiaoXiMuBiao;
import org.brisarex.enums.XiaoXiYuan;
import org.brisarex.msg.MessagePackage;
import org.brisarex.phone.CCPhoneNumber;
import org.renvotor.IEventListener;
import org.renvotor.listener.CallRecordListener;
import org.pellevio.user.User;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.CallBillService;
import unnamed.ContactSaver;
import unnamed.ChannelUserLookup;
import unnamed.HibernateSessions;
import unnamed.Licensee;
import unnamed.MessageSender;
import unnamed.SmsNoticeService;
import unnamed.SmsSender;
import unnamed.SmsTemplateRenderer;
import unnamed.UserDao;

/**
 * 保存通话记录
 * 
 */
public class CallRecordServerLogic implements CallRecordListener {

	private static Logger logger = LoggerFactory.getLogger(CallRecordServerLogic.class);

	@Override
	public <T extends IEventListener> void action(long time, Class<T> listenerType, ChannelDevice channel, MessagePackage msgPkg) {
		// A null status means there is nothing to record; the else branch only logs a warning.
		ChannelStatus status = channel.get通道状态();
		if (status != null) {
			String sNum = status.get对方电话号码();
			// Numbers the parser rejects stop here, before any session is opened, so no bill is
			// written for them.
			CCPhoneNumber ccph = Licensee.phoneNumberUtil.parse(sNum);
			if (ccph == null) {
				logger.warn("无效号码:{},话单记录被忽略.", sNum);
				return;
			}
			// The formatted number is stored as the display number and used for the contact
			// lookup; the compact form is derived from the parsed number separately.
			sNum = Licensee.phoneNumberUtil.format(ccph, new E号码格式[0]);
			CallBillView cbv = new CallBillView();
			cbv.set通话ID(status.get通话ID());
			cbv.set外线显示号码(sNum);
			cbv.set外线紧凑号码(Licensee.phoneNumberUtil.toCompact(ccph));
			cbv.set振铃次数(status.get振铃次数());
			cbv.set通话方向(status.get来电去电());
			cbv.set通话起始时间(status.get通话开始时间());
			cbv.set通道标识(channel.get通道标识());
			cbv.set通道线路号码(channel.get线路号码());
			// A hang-up time of zero or less means the call has not ended yet, so the end time
			// falls back to the start time, giving a zero-length span instead of an unset field.
			cbv.set通话结束时间((status.get挂机时间() <= 0) ? cbv.get通话起始时间() : status.get挂机时间());
			cbv.set通话时长(status.取通话秒数());
			cbv.set录音文件(channel.get录音文件名());
			// This session serves the user lookup, contact lookup and bill save; the finally block
			// closes it whichever way the try exits.
			Session sess = HibernateSessions.openSession();
			try {
				// The user may be null; the bill is then saved without operator name and pid, and
				// the messages after hang-up are skipped.
				User currUser = ChannelUserLookup.findUserByChannel(sess, channel.get通道标识());
				if(currUser !=null){
					cbv.set话务人(currUser.getUserName());
					cbv.set话务pid(currUser.getPid());
				}
				Contacts c = null;
				// Blank numbers and the literal 000000 skip the contact lookup, so the bill is
				// saved with a null contact; when several contacts share the number, only the
				// first is used.
				if (StringUtils.isNotBlank(sNum) && (!sNum.equals("000000"))) {
					List<Contacts> cs = ContactSaver.findContactsByNumber(sess, sNum);
					if (cs != null && cs.size() > 0) {
						c = cs.get(0);
					}
				}
				// Only the bill save runs inside this transaction; the lookups above happen
				// outside it.
				Transaction trans = sess.beginTransaction();
				CallBillService.saveCallBill(sess, cbv, c);
				trans.commit();
				// findContact seeds the focus flag below: with no local contact the call log is
				// focused unless a pop-screen mode says otherwise.
				boolean findContact = c != null;
				logger.info("{}号通道上的{} -> {}通话记录已保存.", new Object[] { channel.get通道标识(), channel.get线路号码(), sNum });
				//挂机后才处理挂机短信与弹屏设置
				if (status.get挂机时间() > 0) {
					// The SMS step runs before any message to the user and uses that user's notice
					// settings.
					sendHangUpSms(sess, status, c, cbv, currUser);
					//联系人不在本地时默认聚焦话单
					boolean focusCallLogFlag = !findContact;
					//如果联系人在本地，则计算各种设置,准备弹对应的窗口
					if (findContact) {
						if (cbv.get通话方向() == LaiDianQuDian.来电) {
							if (Licensee.current.getCallInPopScrMode() == ECallInPopScrMode.popAll
									|| Licensee.current.getCallInPopScrMode() == ECallInPopScrMode.popOld) {
								focusCallLogFlag = false;
							}
						} else if (cbv.get通话方向() == LaiDianQuDian.去电) {
							if (Licensee.current.getCallOutPopScrMode() == ECallOutPopScrMode.popAll
									|| Licensee.current.getCallOutPopScrMode() == ECallOutPopScrMode.popOld) {
								focusCallLogFlag = false;
							}
						}
					} else {
						//否则准备算新联系人弹窗
						if (cbv.get通话方向() == LaiDianQuDian.来电) {
							// With no local contact the flag starts true; popAll or popNew in the
							// call direction's mode clears it. Example: unknown incoming caller
							// with call-in mode popNew gives false, with popOld it stays true.
							if (Licensee.current.getCallInPopScrMode() == ECallInPopScrMode.popAll
									|| Licensee.current.getCallInPopScrMode() == ECallInPopScrMode.popNew) {
								focusCallLogFlag = false;
							}
						} else if (cbv.get通话方向() == LaiDianQuDian.去电) {
							if (Licensee.current.getCallOutPopScrMode() == ECallOutPopScrMode.popAll
									|| Licensee.current.getCallOutPopScrMode() == ECallOutPopScrMode.popNew) {
								focusCallLogFlag = false;
							}
						}
					}
					//用户为空,则可能是由于拔号盘未登录，则无法弹窗
					if (currUser != null) {
						// The reload message is sent whenever a user exists; it asks for focus
						// only if the flag is still set and the hang-up action is not noAction.
						// Example: unknown caller under popOld with any action but noAction gives
						// focus true.
						boolean focusCallLog = focusCallLogFlag && Licensee.current.getHangUpAction() != EHangUpAfterAction.noAction;
						MessagePackage msgPkgContact = MessagePackage.getInstance(currUser.getPid(), XiaoXiYuan.SERV, XiaoXiMuBiao.JSMAIN, currUser.getPid(), "reloadCallLogStore", focusCallLog);
						MessageSender.send(msgPkgContact);
						// switchCallSummary needs a stored contact, so it is sent only for a
						// contact with a pid and only when the hang-up action is
						// switchCallSummary.
						if (c != null && c.getPid() != null) {
							if (Licensee.current.getHangUpAction() == EHangUpAfterAction.switchCallSummary) {
								MessagePackage msgPkgCall = MessagePackage.getInstance(currUser.getPid(), XiaoXiYuan.SERV, XiaoXiMuBiao.JSMAIN, currUser.getPid(), "switchCallSummary",
										c.getPid());
								MessageSender.send(msgPkgCall);
							}
							
						}
					}
				}
			} catch (IllegalAccessException | InvocationTargetException e) {
				// Only these two reflection exceptions are caught; they are printed and the action
				// ends, with finally still closing the session.
				e.printStackTrace();
			} finally {
				HibernateSessions.closeSession(sess);
			}
		} else {
			logger.warn("ChannelStatus为null,话单记录被忽略.");
		}
	}

	/**
	 * 按当前话务人的短信提醒设置发送挂机后的短信
	 */
	private void sendHangUpSms(Session sess, ChannelStatus status, Contacts c, CallBillView cbv, User currUser) {
		// Talk seconds and direction come from the bill built in action rather than from the
		// status; the notice settings are fetched for currUser.
		sendSmsBySmsTpl(SmsNoticeService.getSmsNotice(currUser), c, status, cbv.get通话时长(), cbv.get通话方向(), currUser);
	}

	/**
	 * 发送通话后的短信,包括致歉短信及普通回访短信
	 * 
	 * @param ldqd
	 *            来电或去电
	 */
	public static void sendSmsBySmsTpl(SmsNotice notice, Contacts c, ChannelStatus status, long talkSec,
			LaiDianQuDian ldqd, User currUser) {
		// sNum and ringNum feed only the notice check; the number actually texted is read again
		// from the status once a template exists.
		String sNum = status.get对方电话号码();
		int ringNum = status.get振铃次数();
		String tips = "挂机短信";
		// An unanswered-apology notice forces the direction to incoming and switches the label in
		// the user's report, whatever the real call direction was.
		if (notice != null && notice.getNoticeType() == ESmsTiggerType.未接致歉) {
			ldqd = LaiDianQuDian.来电;
			tips = "致歉短信";
		}
		// send, phNum and smsTxt stay false and empty unless the notice permits sending and has a
		// template, which makes the guard below skip sending.
		boolean send = false;
		String phNum = "";
		String smsTxt = "";
		if (notice != null) {
			if (notice.canNotice(c, sNum, ldqd, talkSec, ringNum, currUser)) {
				SmsTpl tpl = notice.getSmsTpl();
				// A notice that allows sending but has no template leaves send false.
				send = tpl != null;
				if (send) {
					phNum = status.get对方电话号码();
					// This first box only gives the renderer the recipient number, name and
					// content; it is not the box that gets sent.
					SmsBox sb = new SmsBox();
					sb.set内容(tpl.get内容());
					sb.set接收号码(phNum);
					if (c != null && StringUtils.isNotBlank(c.get姓名()))
						sb.set接收人(c.get姓名());
					// A blank remote number leaves smsTxt empty, which also blocks sending below.
					if (StringUtils.isNotBlank(phNum)) {
						SmsTemplateRenderer renderer = new SmsTemplateRenderer(c, sb);
						smsTxt = renderer.render(tpl.get内容());
					}
				}
			}
		}
		// 以上决定发送否
		CCPhoneNumber ccph = Licensee.phoneNumberUtil.parse(phNum);
		// The && chain reaches ccph.is手机号 only after send, phNum and smsTxt all pass; numbers that
		// are not mobiles are not texted.
		if (send && StringUtils.isNotBlank(phNum) && StringUtils.isNotBlank(smsTxt) && ccph.is手机号()) {
			// A fresh box carries the rendered text, priority 0, the same recipient number and, if
			// present, the contact name.
			SmsBox sb = new SmsBox();
			sb.set内容(smsTxt);
			sb.set接收号码(phNum);
			sb.set优先级(0);
			if (c != null && StringUtils.isNotBlank(c.get姓名()))
				sb.set接收人(c.get姓名());
			try {
				// The SMS is sent as the system user with the licensee's full signature; the bill
				// update and the user report follow only if this call returns without throwing.
				SmsSender.send(sb, "", UserDao.getSystemUser(), Licensee.current.getSmsSignFull());
				// 标记本次通话的话单已发短信, 供短信提醒的发送间隔判断
				Session sess = HibernateSessions.openSession();
				try {
					// The 短信发送状态 update runs in a separate session and transaction from the one
					// action used, and touches every bill row with this call's ID.
					Transaction trans = sess.beginTransaction();
					sess.createQuery("update CallBillDetail set 短信发送状态 = 1 where 通话ID = :id")
							.setParameter("id", status.get通话ID()).executeUpdate();
					trans.commit();
				} finally {
					HibernateSessions.closeSession(sess);
				}
				// 将短信发送情况告知话务人
				MessagePackage msgPkgContact = MessagePackage.getInstance(currUser.getPid(), XiaoXiYuan.SERV, XiaoXiMuBiao.JSMAIN, currUser.getPid(), tips + "提醒",
						" <" + phNum + ">, " + smsTxt);
				// The report's command text is the label plus 提醒, and its body is the number in
				// angle brackets followed by the SMS text.
				MessageSender.send(msgPkgContact);
			} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | KuaipanIOException | LogicException e) {
				// Failures are printed and swallowed; one thrown by SmsSender.send skips both the
				// bill update and the report.
				e.printStackTrace();
			}
		}
	}
}
