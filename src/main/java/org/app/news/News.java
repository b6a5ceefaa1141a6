/*
 * News item entity mapped to table cc_news. Its Chinese-named fields are bound to English column
 * names through @Column: type, a title of up to 60, a body of up to 2048, publish time and read
 * status. A new instance starts unread, with its publish time taken from TimeUtils.now();
 * get发布时间_FMT renders that time through DateFormatter. Instances are kept in Hibernate's
 * second-level cache with the TRANSACTIONAL strategy.
 */
package org.app.news;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.app.common.enums.ENewsType;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.YiDuWeiDu;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

import unnamed.DateFormatter;
import unnamed.TimeUtils;

@Entity
@Table(name = "cc_news")
@Cache(usage=CacheConcurrencyStrategy.TRANSACTIONAL)
public class News extends AbsPojoEntity {
	
	@Column(name="type") private ENewsType 类型;
	@Column(name="title", length=60) private String 标题;
	@Column(name="body", length=2048) private String 内容;
	@Column(name="pubtime") private long 发布时间 = TimeUtils.now();
	/**
	 * Starts as 未读, so an item counts as unread until set已读未读 changes it.
	 */
	@Column(name="readstatus") private YiDuWeiDu 已读未读 = YiDuWeiDu.未读;

	public String get发布时间_FMT() {
		return DateFormatter.formatDateTime(发布时间);
	}
	public ENewsType get类型() {
		return 类型;
	}
	public String get标题() {
		return 标题;
	}
	public String get内容() {
		return 内容;
	}
	public long get发布时间() {
		return 发布时间;
	}
	public YiDuWeiDu get已读未读() {
		return 已读未读;
	}
	public void set类型(ENewsType 类型) {
		this.类型 = 类型;
	}
	public void set标题(String 标题) {
		this.标题 = 标题;
	}
	public void set内容(String 内容) {
		this.内容 = 内容;
	}
	public void set发布时间(long 发布时间) {
		this.发布时间 = 发布时间;
	}
	public void set已读未读(YiDuWeiDu 已读未读) {
		this.已读未读 = 已读未读;
	}
}
