/*
 * JPA entity in table cc_talkmemo recording one communication with a contact: time, type, four
 * content columns, an appointment window with summary, creator and modifier ids, and timestamps.
 * Derived getters format the stored times, and paired _YMD and _HMS setters parse text back into
 * them. Those setters skip blank input, normalise text through FileDownloadUtils, then merge it
 * into the current value through DateTimeUtils. 取综合快查结果 builds searchable text from six text
 * fields, and callers can store it in 综合快查.
 */
package org.app.contactsmanager;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.brisarex.db.AbsPojoEntity;

import unnamed.MapBeanUtils;
import unnamed.FileDownloadUtils;
import unnamed.TimeUtils;
import unnamed.DateTimeUtils;
import unnamed.DateFormatter;
import unnamed.UserDao;

@Entity
@Table(name = "cc_talkmemo")
public class ContactTalkMemo extends AbsPojoEntity {

	/**
	 * Many memos point to one contact; excluded from JSON output.
	 */
	@JsonIgnore
	@ManyToOne
	private Contacts 所属联系人;
	/**
	 * Starts at TimeUtils.EMPTY rather than null, so the 沟通时间 display getters format it without a
	 * null check, unlike the appointment getters.
	 */
	@JsonIgnore
	private Long 沟通时间 = TimeUtils.EMPTY;
	private String 沟通类型;
	@Column(length=4000)
	private String 沟通内容;
	@Column(length=4000)
	private String 沟通内容二;
	@Column(length=4000)
	private String 沟通内容三;
	@Column(length=4000)
	private String 沟通内容四;
	@JsonIgnore
	private Long 预约开始时间 = TimeUtils.EMPTY;
	@JsonIgnore
	private Long 预约结束时间 = TimeUtils.EMPTY;
	private String 预约概要;
	private Long 创建人;
	/**
	 * 创建时间 and 最后修改时间 take the clock time once, when the object is constructed; only their setters
	 * change them afterwards.
	 */
	private long 创建时间 = TimeUtils.now();
	private Long 最后修改人;
	private Long 最后修改时间 = TimeUtils.now();
	/**
	 * Search text of up to 20000 characters, hidden from JSON; nothing in this class fills it, so
	 * callers must set it.
	 */
	@JsonIgnore
	@Column(length=20000)
	private String 综合快查;

	/**
	 * Returns 0L when no contact is attached, so callers get a plain id without a null check.
	 */
	public long get所属联系人ID() {
		if (所属联系人 != null)
			return 所属联系人.getPid();
		else
			return 0L;
	}

	public String get沟通时间_FMT() {
		return DateFormatter.formatDateTime(沟通时间);
	}

	public String get沟通时间_YMD() {
		return DateFormatter.formatDate(DateTimeUtils.datePart(沟通时间));
	}

	/**
	 * Blank or null input leaves 沟通时间 unchanged; otherwise the normalised text is passed with the
	 * current value to DateTimeUtils.withDate.
	 */
	public void set沟通时间_YMD(String value) {
		if (StringUtils.isNotBlank(value)) {
			沟通时间 = DateTimeUtils.withDate(FileDownloadUtils.normalizeFormat(value), 沟通时间);
		}
	}

	public String get沟通时间_HMS() {
		return DateFormatter.formatTime(DateTimeUtils.timePart(沟通时间));
	}

	public void set沟通时间_HMS(String value) {
		if (StringUtils.isNotBlank(value)) {
			沟通时间 = DateTimeUtils.withTime(FileDownloadUtils.normalizeFormat(value), 沟通时间);
		}
	}

	public String get预约开始时间_FMT() {
		if (预约开始时间 != null)
			return DateFormatter.formatDateTime(预约开始时间);
		else
			return "";
	}

	public String get预约开始时间_YMD() {
		if (预约开始时间 != null)
			return DateFormatter.formatDate(DateTimeUtils.datePart(预约开始时间));
		else
			return "";
	}

	public void set预约开始时间_YMD(String value) {
		if (StringUtils.isNotBlank(value)) {
			// A null start time is replaced by TimeUtils.EMPTY, so withDate always gets a base
			// value; the other three appointment setters do the same.
			预约开始时间 = DateTimeUtils.withDate(FileDownloadUtils.normalizeFormat(value), 预约开始时间 == null ? TimeUtils.EMPTY : 预约开始时间);
		}
	}

	public String get预约开始时间_HMS() {
		// Appointment times show hours and minutes only through formatHourMinute, whereas
		// get沟通时间_HMS uses formatTime.
		if (预约开始时间 != null)
			return DateFormatter.formatHourMinute(DateTimeUtils.timePart(预约开始时间));
		else
			return "";
	}

	public void set预约开始时间_HMS(String value) {
		if (StringUtils.isNotBlank(value)) {
			预约开始时间 = DateTimeUtils.withTime(FileDownloadUtils.normalizeFormat(value), 预约开始时间 == null ? TimeUtils.EMPTY : 预约开始时间);
		}
	}

	public String get预约结束时间_FMT() {
		if (预约结束时间 != null)
			return DateFormatter.formatDateTime(预约结束时间);
		else
			return "";
	}

	public String get预约结束时间_YMD() {
		if (预约结束时间 != null)
			return DateFormatter.formatDate(DateTimeUtils.datePart(预约结束时间));
		else
			return "";
	}

	public void set预约结束时间_YMD(String value) {
		if (StringUtils.isNotBlank(value)) {
			预约结束时间 = DateTimeUtils.withDate(FileDownloadUtils.normalizeFormat(value), 预约结束时间 == null ? TimeUtils.EMPTY : 预约结束时间);
		}
	}

	public String get预约结束时间_HMS() {
		if (预约结束时间 != null)
			return DateFormatter.formatHourMinute(DateTimeUtils.timePart(预约结束时间));
		else
			return "";
	}

	public void set预约结束时间_HMS(String value) {
		if (StringUtils.isNotBlank(value)) {
			预约结束时间 = DateTimeUtils.withTime(FileDownloadUtils.normalizeFormat(value), 预约结束时间 == null ? TimeUtils.EMPTY : 预约结束时间);
		}
	}

	public String get创建人_FMT() {
		return UserDao.getUserName(创建人);
	}

	public String get创建时间_FMT() {
		return DateFormatter.formatDateTime(创建时间);
	}

	public String get最后修改人_FMT() {
		return UserDao.getUserName(最后修改人);
	}

	public String get最后修改时间_FMT() {
		if (最后修改时间 != null)
			return DateFormatter.formatDateTime(最后修改时间);
		else
			return "";
	}

	public String 取综合快查结果() {
		// These names are plain strings matching this class's fields, so renaming any of them
		// needs the string here changed to match; the values are joined with a backtick.
		String[] runMets = new String[] { "沟通类型", "沟通内容", "沟通内容二", "沟通内容三", "沟通内容四", "预约概要" };
		return MapBeanUtils.getJoinedValues(this, runMets, "`");
	}

	public Contacts get所属联系人() {
		return 所属联系人;
	}

	public Long get沟通时间() {
		return 沟通时间;
	}

	public String get沟通类型() {
		return 沟通类型;
	}

	public String get沟通内容() {
		return 沟通内容;
	}

	public String get沟通内容二() {
		return 沟通内容二;
	}

	public String get沟通内容三() {
		return 沟通内容三;
	}

	public String get沟通内容四() {
		return 沟通内容四;
	}

	public Long get预约开始时间() {
		return 预约开始时间;
	}

	public Long get预约结束时间() {
		return 预约结束时间;
	}

	public String get预约概要() {
		return 预约概要;
	}

	public Long get创建人() {
		return 创建人;
	}

	public long get创建时间() {
		return 创建时间;
	}

	public Long get最后修改人() {
		return 最后修改人;
	}

	public Long get最后修改时间() {
		return 最后修改时间;
	}

	public String get综合快查() {
		return 综合快查;
	}

	public void set所属联系人(Contacts 所属联系人) {
		this.所属联系人 = 所属联系人;
	}

	public void set沟通时间(Long 沟通时间) {
		this.沟通时间 = 沟通时间;
	}

	public void set沟通类型(String 沟通类型) {
		this.沟通类型 = 沟通类型;
	}

	public void set沟通内容(String 沟通内容) {
		this.沟通内容 = 沟通内容;
	}

	public void set沟通内容二(String 沟通内容二) {
		this.沟通内容二 = 沟通内容二;
	}

	public void set沟通内容三(String 沟通内容三) {
		this.沟通内容三 = 沟通内容三;
	}

	public void set沟通内容四(String 沟通内容四) {
		this.沟通内容四 = 沟通内容四;
	}

	public void set预约开始时间(Long 预约开始时间) {
		this.预约开始时间 = 预约开始时间;
	}

	public void set预约结束时间(Long 预约结束时间) {
		this.预约结束时间 = 预约结束时间;
	}

	public void set预约概要(String 预约概要) {
		this.预约概要 = 预约概要;
	}

	public void set创建人(Long 创建人) {
		this.创建人 = 创建人;
	}

	public void set创建时间(long 创建时间) {
		this.创建时间 = 创建时间;
	}

	public void set最后修改人(Long 最后修改人) {
		this.最后修改人 = 最后修改人;
	}

	public void set最后修改时间(Long 最后修改时间) {
		this.最后修改时间 = 最后修改时间;
	}

	public void set综合快查(String 综合快查) {
		this.综合快查 = 综合快查;
	}
}
