/*
 * Quartz job that calls NetworkInterfaces.refresh each time the scheduler fires it, doing nothing
 * else.
 */
package unnamed;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoveryJob implements Job {

  private static final Logger log = LoggerFactory.getLogger(DiscoveryJob.class);

  public void execute(JobExecutionContext context) throws JobExecutionException {
    NetworkInterfaces.refresh();
  }

}
