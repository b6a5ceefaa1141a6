/*
 * JPA entity mapped to table cc_cardlic, cached in Hibernate's second-level cache with the
 * transactional strategy. It holds a license text, the time that license was generated, an SMS
 * count and a sort key, exposed through plain accessors. One derived getter turns the generation
 * time into display text.
 */
package org.app.cardLic;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.brisarex.db.AbsPojoEntity;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Index;

import unnamed.TimeUtils;
import unnamed.DateFormatter;

@Entity
@Table(name = "cc_cardlic")
@Cache(usage = CacheConcurrencyStrategy.TRANSACTIONAL)
public class CardLic extends AbsPojoEntity {
	@Column(length = 1024, nullable = false)
	private String lic;
	/**
	 * Unique and indexed, so no two rows can share a generation time; saving a second row with an
	 * equal value fails on the unique constraint.
	 */
	@Index(name = "cardlic_licgendatetime_idx")
	@Column(nullable = false, unique = true)
	private long licGenDateTime;
	@Column(length = 6, nullable = false)
	private int licSmsCount;
	@Column(nullable = false)
	private int sortId;

	/**
	 * Passes the stored value through TimeUtils.toDisplayTime before formatting; getLicGenDateTime
	 * still returns the raw long.
	 */
	public String getLicGenDateTime_FMT() {
		return DateFormatter.formatDateTime(TimeUtils.toDisplayTime(licGenDateTime));
	}

	public String getLic() {
		return lic;
	}

	public long getLicGenDateTime() {
		return licGenDateTime;
	}

	public int getLicSmsCount() {
		return licSmsCount;
	}

	public int getSortId() {
		return sortId;
	}

	public void setLic(String lic) {
		this.lic = lic;
	}

	public void setLicGenDateTime(long licGenDateTime) {
		this.licGenDateTime = licGenDateTime;
	}

	public void setLicSmsCount(int licSmsCount) {
		this.licSmsCount = licSmsCount;
	}

	public void setSortId(int sortId) {
		this.sortId = sortId;
	}
}
