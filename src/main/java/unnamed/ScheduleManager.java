/*
 * Starts one in-memory Quartz scheduler that runs DiscoveryJob again every configured number of
 * seconds, and shuts it down on stop. Both methods are synchronized on the class, and whether the
 * scheduler field is null decides whether a call does anything.
 */
package unnamed;

import java.util.Properties;

import org.quartz.JobBuilder;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 定时任务(Quartz): 启动时排定DiscoveryJob, 停机时停止.
 */
public class ScheduleManager {

	private static final Logger log = LoggerFactory.getLogger(ScheduleManager.class);

	private static Scheduler scheduler;

	public static synchronized void start() {
		if (scheduler != null) {
			return;
		}
		Properties props = new Properties();
		props.setProperty("org.quartz.scheduler.instanceName", "ScheduleManager");
		props.setProperty("org.quartz.scheduler.skipUpdateCheck", "true");
		props.setProperty("org.quartz.threadPool.class", "org.quartz.simpl.SimpleThreadPool");
		// Two worker threads and a RAM job store: a single job is scheduled, and no state is kept
		// across restarts.
		props.setProperty("org.quartz.threadPool.threadCount", "2");
		props.setProperty("org.quartz.jobStore.class", "org.quartz.simpl.RAMJobStore");
		// The interval defaults to 60 seconds; a non-numeric setting throws before the scheduler
		// is created.
		int sec = Integer.parseInt(SystemConfig.get("schedule.discovery.seconds", "60"));
		try {
			scheduler = new StdSchedulerFactory(props).getScheduler();
			// 定时刷新网络接口
			scheduler.scheduleJob(JobBuilder.newJob(DiscoveryJob.class).withIdentity("DiscoveryJob").build(),
					TriggerBuilder.newTrigger().withIdentity("DiscoveryJob").startNow()
							.withSchedule(SimpleScheduleBuilder.repeatSecondlyForever(sec)).build());
			// The trigger fires only once the scheduler is started, and startNow makes the first
			// run immediate.
			scheduler.start();
		} catch (SchedulerException e) {
			log.error("启动Schedule失败", e);
		}
	}

	public static synchronized void stop() {
		if (scheduler == null) {
			return;
		}
		try {
			// true waits for a running job to finish before returning.
			scheduler.shutdown(true);
		} catch (SchedulerException e) {
			log.error("停止Schedule失败", e);
		}
		// Cleared even when shutdown failed, so a later start builds a new scheduler.
		scheduler = null;
	}

}
