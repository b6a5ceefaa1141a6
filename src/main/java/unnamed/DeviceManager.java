/*
 * Opens the telephone box driver, registers one callback for all channels, and keeps one
 * ChannelDevice per opened channel in a shared map. Driver events are copied on the callback
 * thread and queued to a single-thread executor per channel. There, handle updates that channel's
 * ChannelStatus and fires listener types through EventManager. A call's status moves from ringing
 * or off-hook, through talking or key presses, to hang-up or a missed call, and is then reset for
 * the next call. getChannels and getChannel read the live map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.brisarex.enums.LaiDianQuDian;
import org.hibernate.Session;
import org.pellevio.user.UserDevice;
import org.renvotor.IEventListener;
import org.renvotor.listener.CallRecordListener;
import org.renvotor.listener.DTMFKeyListener;
import org.renvotor.listener.DeviceExceptionListener;
import org.renvotor.listener.DevicePlugInListener;
import org.renvotor.listener.DevicePlugOutListener;
import org.renvotor.listener.HangUpListener;
import org.renvotor.listener.OffHookListener;
import org.renvotor.listener.RingingListener;
import org.renvotor.listener.RingingNumberListener;
import org.renvotor.listener.RingingNumberOrRingOnceListener;
import org.renvotor.listener.RingingOnceListener;
import org.renvotor.listener.TalkingListener;
import org.renvotor.listener.UnAnswerListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.talletra.ChannelDevice;
import org.talletra.ChannelStatus;
import org.velraria.cc301.hal.QnviccubStub;
import org.velraria.cc301.hal.ZpDef;
import org.velraria.cc301.hal.ZpIA2DrvImpl;

import com.sun.jna.Pointer;

/**
 * 电话设备: 打开盒子的各个通道(每通道一个ChannelDevice), 把驱动事件变为通道状态的变化并触发对应的事件.
 * 同一通道的事件按到达的顺序在该通道自己的线程中处理.
 */
public class DeviceManager {
	private static final Logger logger = LoggerFactory.getLogger(DeviceManager.class);

	/** 驱动 */
	private static ZpIA2DrvImpl driver;

	/** 打开的通道: 通道号 -> 通道 */
	private static final Map<Short, ChannelDevice> channels = new ConcurrentHashMap<Short, ChannelDevice>();

	/** 每个通道的事件处理线程 */
	private static final Map<Short, ExecutorService> queues = new ConcurrentHashMap<Short, ExecutorService>();

	/** 驱动事件回调, 须一直被引用 */
	private static final ZpIA2DrvImpl.EventCallback callback = new ZpIA2DrvImpl.EventCallback() {
		@Override
		public int callback(short nChannelID, int nEventType, int nEventHandle, int nResult, int nParam, int nReserved,
				Pointer pData, Pointer pDataEx) {
			// Data and time are captured on the driver's thread. This way the queued task holds
			// plain values rather than native pointers, and timestamps reflect when the event
			// arrived rather than when it was processed.
			final String data = pData == null ? "" : pData.getString(0).trim();
			final long time = System.currentTimeMillis();
			execute(nChannelID, () -> handle(nChannelID, nEventType, data, time));
			return 0;
		}
	};

	/**
	 * 打开电话设备: 设置项phonebox.driver为dll时只用驱动库, 为stub时只用替身, 默认能加载驱动库时用它, 否则用替身
	 */
	public static synchronized void open() {
		String mode = SystemConfig.get("phonebox.driver", "auto");
		// In auto mode a null dll falls through to the stub. In dll mode the driver stays null,
		// and the open below fails.
		driver = "stub".equals(mode) ? null : ZpIA2DrvImpl.dll;
		if (driver == null && !"dll".equals(mode)) {
			driver = QnviccubStub.create(Integer.parseInt(SystemConfig.get("phonebox.stub.port", "39301")),
					Integer.parseInt(SystemConfig.get("phonebox.stub.channels", "1")),
					Integer.parseInt(SystemConfig.get("phonebox.stub.serial", "30100001")));
			logger.info("使用电话盒子替身, 事件端口{}", SystemConfig.get("phonebox.stub.port", "39301"));
		}
		// A non-positive result from QNV_OpenDevice means there is no device. open then returns
		// with no callback registered and no channels in the map.
		if (driver == null || driver.QNV_OpenDevice(ZpDef.ODT_LBRIDGE, 0, "") <= 0) {
			logger.warn("没有打开电话设备");
			return;
		}
		// The callback is registered once for CH_ALL. handle drops events for a channel that is
		// not in the map, unless the event reports a successful reopen.
		driver.QNV_Event(ZpDef.CH_ALL, ZpDef.QNV_EVENT_REGCBFUNC, 0, callback, null, 0);
		int n = driver.QNV_DevInfo(ZpDef.CH_ALL, ZpDef.QNV_DEVINFO_GETCHANNELS);
		for (short ch = 0; ch < n; ch++) {
			openChannel(ch);
		}
	}

	/**
	 * 打开一个通道, 按通道标识对应的UserDevice设置它
	 */
	private static void openChannel(short ch) {
		ChannelDevice cd = new ChannelDevice();
		cd.set通道号(ch);
		// The id is the device serial plus the 1-based channel number, so serial 30100001 on
		// channel 0 gives "30100001-1". ChannelUserLookup matches UserDevice rows by this string.
		cd.set通道标识(driver.QNV_DevInfo(ch, ZpDef.QNV_DEVINFO_GETSERIAL) + "-" + (ch + 1));
		cd.set上线时间(System.currentTimeMillis());
		Session sess = HibernateSessions.openSession();
		try {
			configure(sess, cd);
		} finally {
			HibernateSessions.closeSession(sess);
		}
		// The channel is put into the map only after configuration, so handle ignores its events
		// until then.
		channels.put(ch, cd);
		logger.info("打开电话通道{}: {}", ch, cd.get通道标识());
	}

	/**
	 * 由通道标识对应的用户设备设置通道
	 */
	public static void configure(Session sess, ChannelDevice cd) {
		UserDevice ud = ChannelUserLookup.findDevice(sess, cd.get通道标识());
		// Licensee settings are applied first as defaults. A matching UserDevice then sets the
		// line fields and overrides the DTMF parameters.
		if (Licensee.current != null) {
			cd.set录音格式(Licensee.current.getAudioFmt());
			if (Licensee.current.getCallOutRecordDelay() != null) {
				cd.set录音延迟启动毫秒数(Licensee.current.getCallOutRecordDelay());
			}
			cd.setDtmf参数(Licensee.current.getDTMFParameter());
		}
		if (ud != null) {
			cd.set线路类型(ud.get线路类型());
			cd.set内线外线(ud.get内线外线());
			cd.set内线号位数(ud.get内线号位数());
			cd.set出局号码(ud.get出局号码());
			cd.set录音方式(ud.get录音方式());
			cd.set线路号码(ud.get线路号码());
			cd.setDtmf参数(ud.getDtmf参数());
		}
	}

	/**
	 * 释放通道: 关闭它, 记下离线时间, 状态复位
	 */
	public static void close(ChannelDevice cd) {
		// Once the channel is removed from the map, handle ignores later events for this channel
		// number, except a reopen event, which opens the channel again.
		channels.remove(cd.get通道号());
		if (driver != null) {
			driver.QNV_CloseDevice(ZpDef.ODT_CHANNEL, cd.get通道号());
		}
		cd.set离线时间(System.currentTimeMillis());
		cd.通道状态重置();
	}

	public static ZpIA2DrvImpl getDriver() {
		return driver;
	}

	/**
	 * 打开着的通道
	 */
	public static List<ChannelDevice> getChannels() {
		// Returns a snapshot copy, so callers can iterate it while channels open or close.
		return new ArrayList<ChannelDevice>(channels.values());
	}

	/**
	 * 按通道标识找打开着的通道, 没有时为空
	 */
	public static ChannelDevice getChannel(String chId) {
		for (ChannelDevice cd : channels.values()) {
			if (cd.get通道标识().equals(chId)) {
				return cd;
			}
		}
		return null;
	}

	/**
	 * 在通道的事件线程中执行
	 */
	public static void execute(short ch, Runnable r) {
		// Each channel number gets one daemon executor, created on first use and kept afterwards.
		// Events for different channels run in parallel, while each channel's own events stay in
		// order.
		queues.computeIfAbsent(ch, k -> Executors.newSingleThreadExecutor(t -> {
			Thread th = new Thread(t, "channel-" + k);
			th.setDaemon(true);
			return th;
		})).execute(r);
	}

	private static void fire(long time, Class<? extends IEventListener> type, ChannelDevice cd) {
		EventManager.fire(time, type, cd, null);
	}

	/**
	 * 来电振铃: 不在振铃中时是新的一次来电, 状态复位, 记下来电时间
	 */
	private static ChannelStatus ringing(ChannelDevice cd, long time) {
		// Either a ring or a caller-id event can start the call, so the reset happens only on
		// whichever comes first.
		if (!cd.get通道状态().is振铃中()) {
			cd.通道状态重置();
			ChannelStatus st = cd.get通道状态();
			st.set来电去电(LaiDianQuDian.来电);
			st.set来电时间(time);
			st.set振铃中(true);
		}
		return cd.get通道状态();
	}

	/**
	 * 新的一次去电: 状态复位, 线路摘机, 号码由随后的按键或拨号得到
	 */
	private static ChannelStatus callOut(ChannelDevice cd, long time) {
		cd.通道状态重置();
		ChannelStatus st = cd.get通道状态();
		st.set来电去电(LaiDianQuDian.去电);
		st.set已摘机(true);
		st.set摘机时间(time);
		st.set对方电话号码("");
		fire(time, OffHookListener.class, cd);
		return st;
	}

	/**
	 * 处理一个驱动事件
	 */
	static void handle(short ch, int type, String data, long time) {
		// An event for a channel that is not in the map matters only when it reports a successful
		// reopen and the channel opens again. Every other such event is dropped.
		ChannelDevice cd = channels.get(ch);
		if (cd == null) {
			if (type == ZpDef.BriEvent_ReopenSucccess && driver.QNV_OpenDevice(ZpDef.ODT_CHANNEL, ch, "") > 0) {
				openChannel(ch);
				fire(time, DevicePlugInListener.class, channels.get(ch));
			}
			return;
		}
		ChannelStatus st = cd.get通道状态();
		switch (type) {
		case ZpDef.BriEvent_CallIn:
		case ZpDef.BriEvent_Ringing:
			// Rings while off-hook are ignored, so a call in progress keeps its status.
			if (st.is已摘机()) {
				return;
			}
			st = ringing(cd, time);
			st.set振铃次数(st.get振铃次数() + 1);
			fire(time, RingingListener.class, cd);
			// The counter is incremented before this check, so the first ring sees 1.
			if (st.get振铃次数() == 1) {
				fire(time, RingingOnceListener.class, cd);
			} else if (st.get振铃次数() == 2 && "000000".equals(st.get对方电话号码())) {
				// 第二声振铃时仍没有来电号码, 按响一声弹屏
				fire(time, RingingNumberOrRingOnceListener.class, cd);
			}
			break;
		case ZpDef.BriEvent_GetCallID:
			// Caller id is ignored when off-hook or empty, so it cannot overwrite the number of a
			// call in progress.
			if (st.is已摘机() || data.isEmpty()) {
				return;
			}
			st = ringing(cd, time);
			st.set对方电话号码(data);
			fire(time, RingingNumberListener.class, cd);
			fire(time, RingingNumberOrRingOnceListener.class, cd);
			break;
		case ZpDef.BriEvent_PhoneHook:
		case ZpDef.BriEvent_RemoteHook:
			// A second hook event while off-hook is ignored. Otherwise a ringing line means the
			// call is being answered, and an idle line means a new outgoing call.
			if (st.is已摘机()) {
				return;
			}
			if (st.is振铃中()) {
				// 接听来电
				st.set振铃中(false);
				st.set已摘机(true);
				st.set摘机时间(time);
				st.set通话中(true);
				st.set通话开始时间(time);
				fire(time, OffHookListener.class, cd);
				fire(time, TalkingListener.class, cd);
			} else {
				// 去电: 接通由CallOutPatternHandler判断
				callOut(cd, time);
			}
			break;
		case ZpDef.BriEvent_GetDTMFChar:
		case ZpDef.BriEvent_RecvedDTMF:
		case ZpDef.BriEvent_DialEnd:
			if (type == ZpDef.BriEvent_DialEnd && !st.is已摘机()) {
				// 电脑拨号时线路摘机
				st = callOut(cd, time);
			}
			// Keys on an on-hook line, or events with no characters, are dropped.
			if (!st.is已摘机() || data.isEmpty()) {
				return;
			}
			// Before an outgoing call is talking, digits build the dialed number. DialEnd carries
			// the whole number, so it replaces the stored number; single DTMF characters are
			// appended, so "1" then "2" gives "12". All other keys are stored as in-call keys.
			if (st.get来电去电() == LaiDianQuDian.去电 && !st.is通话中()) {
				st.set对方电话号码(type == ZpDef.BriEvent_DialEnd ? data : st.get对方电话号码() + data);
				st.set最后拨号按键时间(time);
			} else {
				st.set通话中按键(st.get通话中按键() + data);
				st.set最后按键时间(time);
			}
			fire(time, DTMFKeyListener.class, cd);
			break;
		case ZpDef.BriEvent_PhoneHang:
		case ZpDef.BriEvent_RemoteHang:
			// A hang-up on an on-hook line is ignored, so a local hang-up followed by a remote one
			// produces only one record.
			if (!st.is已摘机()) {
				return;
			}
			st.set已摘机(false);
			st.set通话中(false);
			st.set挂机时间(time);
			if (st.get通话开始时间() <= 0) {
				// 去电未接通, 通话时长为0
				st.set通话开始时间(time);
			}
			fire(time, HangUpListener.class, cd);
			fire(time, CallRecordListener.class, cd);
			// The reset comes after both listener types fire, so they can still read the finished
			// call's status.
			cd.通道状态重置();
			break;
		case ZpDef.BriEvent_StopCallIn:
			// Only a ringing call can become a missed call.
			if (!st.is振铃中()) {
				return;
			}
			st.set振铃中(false);
			st.set未接来电(true);
			st.set挂机时间(time);
			fire(time, UnAnswerListener.class, cd);
			fire(time, CallRecordListener.class, cd);
			cd.通道状态重置();
			break;
		case ZpDef.BriEvent_PlugOut:
			// handle only fires the listener here and does not itself remove the channel from the
			// map.
			fire(time, DevicePlugOutListener.class, cd);
			break;
		case ZpDef.BriEvent_DevErr:
			fire(time, DeviceExceptionListener.class, cd);
			break;
		default:
			logger.debug("通道{}的事件{}未处理: {}", ch, type, data);
		}
	}
}
