/*
 * Shuts the service down when a system-shutdown event arrives. It first starts a watchdog thread
 * that exits the JVM after 10 seconds. It then clears running state, events and schedules, waits 6
 * seconds, and asks the server to shut down, using -9999 as the exit code for "reboot" and 0
 * otherwise.
 */
package org.renvotor.logic;

import org.talletra.ChannelDevice;
import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.renvotor.listener.SystemShutdownListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.EventManager;
import unnamed.Licensee;
import unnamed.ScheduleManager;
import unnamed.SystemConfig;

/**
 * <p>
 * SystemShutdownLogic为系统关闭的处理
 */
public class SystemShutdownLogic implements SystemShutdownListener {

	/** 日志器 */
	private static final Logger logger = LoggerFactory.getLogger(SystemShutdownLogic.class);

	@Override
	public <T extends IEventListener> void action(long time, Class<T> listenerClass, ChannelDevice dev,
			MessagePackage msgPkg) {
		// 先启动强制停止线程
		new Thread() {
			// Runs even if the normal path below hangs; since 10s is more than the 6s wait, the
			// orderly shutdown usually gets there first.
			@Override
			public void run() {
				try {
					sleep(10000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				logger.info("强制停机。");
				// Forces the JVM down with code 0, even when a reboot asked for -9999.
				System.exit(0);
			}
		}.start();

		SystemConfig.serviceRunning = false;

		// 清空事件
		logger.info("正在清空事件...");
		EventManager.clear(Licensee.eventFilter);
		logger.info("清空事件已完成.");

		// 停止Schedule
		logger.info("正在停止Schedule...");
		ScheduleManager.stop();
		logger.info("停止Schedule已完成.");

		logger.info("6秒后停止系统服务...");
		try {
			int exitCode = 0;
			// Only a non-null message whose data equals "reboot" selects the reboot code; null
			// data falls through to 0.
			if (msgPkg != null && "reboot".equals(msgPkg.getMsgData())) {
				// 重启时使用的退出码
				exitCode = -9999;
			}

			Thread.sleep(6000);
			// An exception from the wait or the shutdown is only printed, and the watchdog still
			// ends the process.
			Licensee.server.shutdownServer(exitCode);

		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.info("停止系统服务已完成.");
	}

}
