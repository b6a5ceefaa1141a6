/*
 * Dials a number on the first open channel linked to a user, on a thread of its own, and lets
 * another thread cancel it. dial waits the channel's pre-dial delay, then, holding the task's
 * lock, checks the cancel flag and starts driver dialing. cancel takes the same lock, sets the
 * flag, interrupts the wait and stops any dial already started. As a result, a cancel either
 * prevents the dial or stops it.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.app.common.enums.EDialCancelReason;
import org.brisarex.phone.CCPhoneNumber;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.talletra.ChannelDevice;
import org.talletra.DtmfParameter;
import org.velraria.cc301.hal.ZpDef;
import org.velraria.cc301.hal.ZpIA2DrvImpl;

/**
 * 一次拨号: 在用户的通道上拨出号码(msgData: currUserPid, callPhNum), 可取消.
 */
public class DialTask {
	private static final Logger logger = LoggerFactory.getLogger(DialTask.class);

	/**
	 * These fields are shared between the dialing thread and cancel. volatile makes each write
	 * visible across threads, while the lock orders the check-and-dial against cancel.
	 */
	private volatile boolean canceled = false;
	private volatile Thread thread = null;
	private volatile ChannelDevice channel = null;

	/** 与该号码上次通话的结束时间 */
	private String callEndTime = "";

	/**
	 * 开始拨号: 拨号前等待通道的拨号前等待时长, 再拨出号码(外线分机加出局号码)
	 */
	public void start(final DialTask task, final Map<String, String> msgData) {
		// The thread is stored on the given task so that cancel can interrupt its sleep.
		task.thread = new Thread("dial-" + msgData.get("currUserPid")) {
			@Override
			public void run() {
				try {
					task.dial(msgData);
				} catch (InterruptedException e) {
					logger.info("拨号已取消: {}", msgData.get("callPhNum"));
				} catch (Exception e) {
					logger.error("拨号失败: " + msgData.get("callPhNum"), e);
				}
			}
		};
		task.thread.start();
	}

	private void dial(Map<String, String> msgData) throws InterruptedException {
		// By default only digits, * and # are kept. A number the phone number utility can parse is
		// replaced by its compact form.
		String num = StringUtils.defaultString(msgData.get("callPhNum")).replaceAll("[^0-9*#]", "");
		CCPhoneNumber ccph = Licensee.phoneNumberUtil.parse(msgData.get("callPhNum"));
		if (ccph != null) {
			num = Licensee.phoneNumberUtil.toCompact(ccph);
		}
		ChannelDevice cd = findChannel(msgData.get("currUserPid"));
		ZpIA2DrvImpl drv = DeviceManager.getDriver();
		if (cd == null || drv == null || num.isEmpty()) {
			logger.warn("用户{}没有可用的电话通道或号码无效, 不能拨号: {}", msgData.get("currUserPid"), msgData.get("callPhNum"));
			return;
		}
		DtmfParameter dtmf = cd.getDtmfParam();
		if (dtmf != null && dtmf.get拨号前等待时长() != null) {
			Thread.sleep(dtmf.get拨号前等待时长());
		}
		// dial runs as task.dial, so this lock is the same one cancel takes. cancel therefore
		// cannot slip in between the flag check and the start of dialing.
		synchronized (this) {
			if (canceled) {
				return;
			}
			// Example: with 内线号位数 set to 4, a 4-digit number is dialed as is, while an 11-digit
			// number gets get出局号纯数字() in front.
			if (cd.is内线话机() && num.length() > cd.get内线号位数()) {
				num = cd.get出局号纯数字() + num;
			}
			// channel is set before dialing, so a cancel after this point knows which channel to
			// stop.
			channel = cd;
			// The driver receives the number as NUL-terminated ASCII bytes.
			drv.QNV_General(cd.get通道号(), ZpDef.QNV_GENERAL_STARTDIAL, 0, (num + "\0").getBytes(StandardCharsets.US_ASCII));
		}
		logger.info("通道{}拨号: {}, 上次通话结束于{}", cd.get通道标识(), num, callEndTime);
	}

	/**
	 * 取消拨号: 未拨出时不再拨出, 已在拨号时停止拨号
	 */
	public void cancel(DialTask task, EDialCancelReason reason) {
		synchronized (task) {
			task.canceled = true;
			if (task.thread != null) {
				task.thread.interrupt();
			}
			ZpIA2DrvImpl drv = DeviceManager.getDriver();
			if (task.channel != null && drv != null) {
				// Stop is sent only once a dial has started. Before that, the flag alone prevents
				// the dial.
				drv.QNV_General(task.channel.get通道号(), ZpDef.QNV_GENERAL_STOPDIAL, 0, null);
			}
		}
		logger.info("拨号取消: {}", reason);
	}

	public void setCallEndTime(String callEndTime) {
		this.callEndTime = callEndTime;
	}

	/**
	 * 用户的打开着的通道, 没有时为空
	 */
	@SuppressWarnings("unchecked")
	private static ChannelDevice findChannel(String userPid) {
		// A non-numeric or blank pid gives null without querying, so Long.valueOf below only sees
		// digit strings.
		if (!StringUtils.isNumeric(userPid) || StringUtils.isBlank(userPid)) {
			return null;
		}
		Session sess = HibernateSessions.openSession();
		try {
			// UserDevice rows are taken newest first by pid. The first id that maps to an open
			// channel wins, so a newer device that is not open falls back to an older one.
			List<String> chIds = sess.createQuery("select ud.通道标识 from UserDevice ud where ud.user.pid = :pid order by ud.pid desc")
					.setParameter("pid", Long.valueOf(userPid)).list();
			for (String chId : chIds) {
				ChannelDevice cd = DeviceManager.getChannel(chId);
				if (cd != null) {
					return cd;
				}
			}
			return null;
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}
}
