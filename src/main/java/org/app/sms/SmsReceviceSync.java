/*
 * Holds a signKey string and a lastTime long, which reads 0 until set, with plain accessors and no
 * logic.
 */
package org.app.sms;

import org.brisarex.db.AbsPojoEntity;

public class SmsReceviceSync extends AbsPojoEntity {
	private String signKey;
	private long lastTime;

	public String getSignKey() {
		return signKey;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

}
