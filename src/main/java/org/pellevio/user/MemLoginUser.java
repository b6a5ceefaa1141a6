/*
 * Entity for one logged-in user's session: login time, user id, client IP and port, and HTTP
 * session id. The unique constraint on userId allows at most one stored row per user. The User
 * reference is transient and is only set in memory.
 */
package org.pellevio.user;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.brisarex.db.AbsPojoEntity;

/**
 * A second row with the same userId violates the unique constraint, so callers must replace or
 * remove the existing row first.
 */
@Entity
@Table(name = "cc_memloginuser", uniqueConstraints = { @UniqueConstraint(columnNames = { "userId" }) })
public class MemLoginUser extends AbsPojoEntity {
	private long time;

	private long userId;

	// Not persisted; after loading it stays null until setUser is called, so use userId when you
	// need the stored link.
	@Transient
	private User user;

	private String ip;
	private Integer port;

	private String httpSessionId;

	public long getTime() {
		return time;
	}

	public long getUserId() {
		return userId;
	}

	public User getUser() {
		return user;
	}

	public String getIp() {
		return ip;
	}

	public Integer getPort() {
		return port;
	}

	public String getHttpSessionId() {
		return httpSessionId;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public void setHttpSessionId(String httpSessionId) {
		this.httpSessionId = httpSessionId;
	}

}
