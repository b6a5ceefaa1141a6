/*
 * Each channel has one instance, which decides when an outgoing call counts as answered. Each call
 * to handle cancels any waiting check. If the channel is outgoing, off-hook and not yet talking,
 * handle then schedules a check on one shared daemon thread, callout.talking.delay ms later (4000
 * by default). The check runs through DeviceManager.execute for that channel.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.brisarex.enums.LaiDianQuDian;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.TalkingListener;
import org.talletra.ChannelDevice;
import org.talletra.ChannelStatus;

/**
 * 去电通话中检测(一个通道一个): 摘机拨号后, 最后一次按键过了设定的时间(设置项callout.talking.delay, 毫秒)
 * 仍未挂机且所拨是电话号码时, 认为对方已接听, 置为通话中并触发通话中事件. 挂机时取消.
 */
public class CallOutPatternHandler {

	private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "callout-pattern");
		t.setDaemon(true);
		return t;
	});

	/** 等待判断的任务 */
	private ScheduledFuture<?> pending;

	public synchronized <T extends IEventListener> void handle(long time, Class<T> listenerType,
			final ChannelDevice channel, MessagePackage msgPkg) {
		// Every call restarts the wait, so the delay counts from the latest message.
		if (pending != null) {
			pending.cancel(false);
			pending = null;
		}
		final ChannelStatus status = channel.get通道状态();
		if (status.get来电去电() != LaiDianQuDian.去电 || !status.is已摘机() || status.is通话中()) {
			return;
		}
		final String num = status.get对方电话号码();
		// When the check fires, the channel must still hold the same status object, be off-hook
		// and not talking, and show the same number, and that number must parse as a phone number.
		// Only then is the call marked as talking, given a start time, and the talking event
		// fired.
		pending = timer.schedule(() -> DeviceManager.execute(channel.get通道号(), () -> {
			if (channel.get通道状态() == status && status.is已摘机() && !status.is通话中()
					&& num.equals(status.get对方电话号码()) && Licensee.phoneNumberUtil.parse(num) != null) {
				long now = System.currentTimeMillis();
				status.set通话中(true);
				status.set通话开始时间(now);
				EventManager.fire(now, TalkingListener.class, channel, null);
			}
		}), Long.parseLong(SystemConfig.get("callout.talking.delay", "4000")), TimeUnit.MILLISECONDS);
	}
}
