/*
 * JPA note entity in table cc_cloudnote, cached with the transactional strategy. It holds a name,
 * creator id, modification time, content of up to 16000 characters, a deleted flag defaulting to
 * false, and a sync time. Derived getters render 修改时间 as date-time, date or time text, and return
 * an empty string when it is null. The _YMD and _HMS setters rebuild 修改时间 from a date or time
 * string through DateTimeUtils. get创建人_FMT resolves the creator id to a name through UserDao.
 */
package org.app.cloudnote;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.brisarex.db.AbsPojoEntity;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

import unnamed.DateTimeUtils;
import unnamed.DateFormatter;
import unnamed.UserDao;

@Entity
@Table(name = "cc_cloudnote")
@Cache(usage = CacheConcurrencyStrategy.TRANSACTIONAL)
public class CloudNote extends AbsPojoEntity implements Serializable {

	private String 名称;
	private Long 创建人;
	private Long 修改时间;
	@Column(length=16000)
	private String 内容;
	private boolean deleted = false;
	private Long 同步时间;

	public String get创建人_FMT() {
		return UserDao.getUserName(创建人);
	}

	public String get修改时间_YMDHMS() {
		if (修改时间 != null) {
			return DateFormatter.formatDateTime(修改时间.longValue());
		}
		return "";
	}

	public String get修改时间_YMD() {
		if (修改时间 != null) {
			return DateFormatter.formatDate(修改时间.longValue());
		}
		return "";
	}

	public void set修改时间_YMD(String fmt) {
		// A null 修改时间 is passed as 0L, so unboxing never meets null; the same substitution is made
		// in set修改时间_HMS.
		修改时间 = DateTimeUtils.withDate(fmt, 修改时间 == null ? 0L : 修改时间.longValue());
	}

	public String get修改时间_HMS() {
		if (修改时间 != null) {
			return DateFormatter.formatTime(修改时间.longValue());
		}
		return "";
	}

	public void set修改时间_HMS(String fmt) {
		修改时间 = DateTimeUtils.withTime(fmt, 修改时间 == null ? 0L : 修改时间.longValue());
	}

	public String get名称() {
		return 名称;
	}

	public Long get创建人() {
		return 创建人;
	}

	public Long get修改时间() {
		return 修改时间;
	}

	public String get内容() {
		return 内容;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public Long get同步时间() {
		return 同步时间;
	}

	public void set名称(String 名称) {
		this.名称 = 名称;
	}

	public void set创建人(Long 创建人) {
		this.创建人 = 创建人;
	}

	public void set修改时间(Long 修改时间) {
		this.修改时间 = 修改时间;
	}

	public void set内容(String 内容) {
		this.内容 = 内容;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public void set同步时间(Long 同步时间) {
		this.同步时间 = 同步时间;
	}
}
