/*
 * Checks that the scheduled discovery job replaces NetworkInterfaces' cached list while it runs
 * and stops replacing it after stop, using a one-second period; identity checks detect a refresh
 * even when the addresses are unchanged.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Test;

public class ScheduleManagerTest {

	@Test
	public void discoveryJobRefreshesUntilStopped() throws Exception {
		ScheduleManager.stop();
		SystemConfig.config.put("schedule.discovery.seconds", "1");
		try {
			List<NetworkAddress> lst = NetworkInterfaces.list();
			ScheduleManager.start();
			for (int i = 0; i < 50 && NetworkInterfaces.list() == lst; i++) {
				Thread.sleep(100);
			}
			assertNotSame(lst, NetworkInterfaces.list());

			ScheduleManager.stop();
			lst = NetworkInterfaces.list();
			// 2.5 s spans more than two periods, enough for a still-running job to refresh.
			Thread.sleep(2500);
			assertSame(lst, NetworkInterfaces.list());
		} finally {
			SystemConfig.config.remove("schedule.discovery.seconds");
		}
	}

}
