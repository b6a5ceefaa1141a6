/*
 * Handles a dial request by keeping the latest DialTask for each user pid in a static concurrent
 * map and cancelling that user's previous task before a new one starts. A callPhNum equal to the
 * USER_CANCELED name is a cancel-only request. After a task starts, it looks up a call bill for
 * the dialed number and copies the bill's formatted end time onto the task when one is present.
 * The message data is logged at debug level whether or not it was processed.
 */
package org.garrobex.event.logic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.app.callBill.CallBillView;
import org.app.common.enums.EDialCancelReason;
import org.talletra.ChannelDevice;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.DialListener;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.CallBillService;
import unnamed.DialTask;
import unnamed.HibernateSessions;
import unnamed.JsonMapper;
import unnamed.UserDao;

public class ActionDialLogic implements DialListener {
	private static final Logger logger = LoggerFactory.getLogger(ActionDialLogic.class);
	
	/**
	 * Shared by every instance. Entries are overwritten by the next dial and never removed here,
	 * so after a cancel-only request the cancelled task stays mapped to that user.
	 */
	private static Map<String, DialTask> dialMap = new ConcurrentHashMap<String, DialTask>();
	
	@Override
	public <T extends IEventListener> void action(
			long time, Class<T> listenerType, ChannelDevice channel, MessagePackage msgPkg) {
		
		if(msgPkg != null && msgPkg.getMsgData() != null) {
			Map<String, String> msgData = (Map<String, String>)msgPkg.getMsgData();
			
			boolean doNewTask = true;
			
			DialTask task = null;
			
			if(dialMap.containsKey(msgData.get("currUserPid"))) {
				task = dialMap.get(msgData.get("currUserPid"));	// 上一次的拨号对象
				// The cancel sentinel travels in the phone-number field. With a previous task it
				// is cancelled as USER_CANCELED; any other number cancels it as NEW_DIAL_TASK, and
				// a new task then replaces it.
				if(msgData.get("callPhNum").equals(EDialCancelReason.USER_CANCELED.name())) {
					// 用户取消，不再启动新的拨号
					task.cancel(task, EDialCancelReason.USER_CANCELED);
					doNewTask = false;
				} else {	// 撤消上次呼叫
					task.cancel(task, EDialCancelReason.NEW_DIAL_TASK);
				}
			}
			
			// 没有可取消的拨号时, 取消请求也不拨号
			if(doNewTask && !msgData.get("callPhNum").equals(EDialCancelReason.USER_CANCELED.name())) {
				task = new DialTask();
				
				// The task is stored before start, so a request arriving while it runs finds it
				// and can cancel it.
				dialMap.put(msgData.get("currUserPid"), task);
				task.start(task, msgData);
				
				// The session serves only the call-bill lookup and the current user. It is closed
				// in finally even if the lookup throws.
				Session sess = HibernateSessions.openSession();
				
				try {
					CallBillView cbv = CallBillService.findCallBillByCond(msgData.get("callPhNum"), "",
							UserDao.getCurrentUser(sess));
					
					if(cbv != null 
							&& StringUtils.isNotBlank(cbv.get通话结束时间_FMT())) {
						task.setCallEndTime(cbv.get通话结束时间_FMT());
					}
				} finally {
					HibernateSessions.closeSession(sess);
				}
			}
		}
		
		logger.debug(new StringBuilder().append("ActionDialLogic:").append(JsonMapper.toJson(msgPkg == null ? null : msgPkg.getMsgData())).toString());
	}
}
