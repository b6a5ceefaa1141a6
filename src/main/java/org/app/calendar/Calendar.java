/*
 * JPA entity on table cc_calendar for one calendar event, cached by Hibernate with the
 * transactional strategy; Jackson writes cal_start and cal_end as start and end and skips user.
 * Besides plain properties it has display getters: start and end dates in two formats, the
 * creator's name from UserDao, and the formatted creation time. Notice types are held twice: as a
 * transient enum array and as the comma-joined string noticeType_FMT. setNoticeType writes both,
 * and getNoticeType rebuilds the array from the string, so the string is the form that is stored.
 */
package org.app.calendar;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;
import org.app.common.enums.ECalNoticeType;
import org.app.common.enums.ECalendarSource;
import org.app.common.enums.EUrgentType;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.brisarex.db.AbsPojoEntity;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.DateFormatter;
import unnamed.UserDao;

/**
 * 日历管理主类
 *
 */
@Entity
@Table(name = "cc_calendar")
@JsonIgnoreProperties("user")
@Cache(usage = CacheConcurrencyStrategy.TRANSACTIONAL)
public class Calendar extends AbsPojoEntity implements Serializable {
    private static final Logger logger = LoggerFactory.getLogger(Calendar.class);
    
	private Long id;
	
	/**
	 * Urgency is kept as a plain long, starting at the value of EUrgentType.普通 rather than holding
	 * the enum itself.
	 */
	private long cid = EUrgentType.普通.getValue();				// 紧急程度,使用枚举
	
	private String title;
	
	@JsonProperty("start")
	private Date cal_start;
	@JsonProperty("end")
	private Date cal_end;
	@Column(length=4000)
	private String notes;
	private Boolean ad;		// 全天事件
	private String rem;
	
	/**
	 * Not stored and not in JSON; getNoticeType rebuilds it from noticeType_FMT whenever that
	 * string is not blank.
	 */
	@JsonIgnore
	@Transient
	private ECalNoticeType[] noticeType;
	/**
	 * Comma-separated enum names, such as "X,Y," after setNoticeType with two types X and Y. It
	 * starts as "", so until it is set getNoticeType returns the array field as it is.
	 */
	private String noticeType_FMT = "";
	
	private Boolean gx;				// 是否可供分享
	
	private String fabuRen;  //发布人
	
	private Boolean isEditor;
	
	private Long creater;
	private Long createTime;
	
	private ECalendarSource source;
	private Long assPid;
	
	/**
	 * New events start as not all-day, not shareable and with source ECalendarSource.日历; the
	 * setters can still put null into ad and gx.
	 */
	public Calendar(){
		this.ad = false;
		this.gx = false;
		this.source = ECalendarSource.日历;
	}
	
	/**
	 * A new SimpleDateFormat is made on every call, so no formatter instance is shared between
	 * threads; cal_start must be non-null.
	 */
	public String getStartJs(){
		SimpleDateFormat form = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		return form.format(cal_start);
	}
	
	/**
	 * Short form with no padding on month, day or hour: March 5 at 09:07 gives 3/5日 9:07.
	 */
	public String getSimpleStartJs(){
		SimpleDateFormat form = new SimpleDateFormat("M/d日 H:mm");
		return form.format(cal_start);
	}
	
	public String getEndJs(){
		SimpleDateFormat form = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		return form.format(cal_end);
	}
	
	public String getSimpleEndJs(){
		SimpleDateFormat form = new SimpleDateFormat("M/d日 H:mm");
		return form.format(cal_end);
	}
	
	/**
	 * Null or empty input is ignored and leaves both forms unchanged. Otherwise the array is
	 * stored and noticeType_FMT is rebuilt from each element's string form plus a comma, so the
	 * result always ends in a comma.
	 */
	public void setNoticeType(ECalNoticeType[] noticeTypes){
		if(noticeTypes != null && noticeTypes.length > 0){
			this.noticeType = noticeTypes;
			noticeType_FMT = "";
			for (ECalNoticeType e : noticeTypes) {
				noticeType_FMT += e + ",";
			}
		}
	}
	
	/**
	 * Splits noticeType_FMT on commas and resolves each part with valueOf into a new array.
	 * String.split drops trailing empty parts, so "X,Y," gives two slots. A blank or unknown part
	 * leaves its slot null, and an unknown one is logged rather than thrown. If the string is
	 * blank, the current array is returned, possibly null.
	 */
	public ECalNoticeType[] getNoticeType(){
		if (StringUtils.isNotBlank(this.noticeType_FMT)) {
			String[] types = this.noticeType_FMT.split("\\,");
			if (null != types && types.length > 0){
				noticeType = new ECalNoticeType[types.length];
				for(int i = 0 ; i < types.length ; i++){
					if (StringUtils.isNotBlank(types[i])) {
						try {
							noticeType[i] = ECalNoticeType.valueOf(ECalNoticeType.class, types[i]);
						} catch (Exception ex) {
							logger.error("types:{},err:{}", types[i], ex);
						}
					}
				}
			}
		}
		return noticeType;
	}
	
	public String getNoticeType_FMT(){
		return noticeType_FMT;
	}
	
	/**
	 * Null becomes "", and one trailing comma is cut, so "X,Y," is stored as "X,Y". Only one comma
	 * is removed: "X,," keeps "X,".
	 */
	public void setNoticeType_FMT(String value){
		noticeType_FMT = (value == null) ? "" : value;
		// 如果最后一个是“，”则移除
		if (StringUtils.isNotBlank(value) && value.endsWith(",")) {
			noticeType_FMT = value.substring(0, value.length() - 1);
		}
	}
	
	/**
	 * Looks up the name through UserDao on every call, passing creater as is, even when it is
	 * null.
	 */
	public String getCreater_FMT() {
	    return UserDao.getUserName(creater);
	}
	
	/**
	 * Returns "" for a null createTime; otherwise returns DateFormatter date-time text.
	 */
	public String getCreateTime_FMT() {
        return createTime != null ? DateFormatter.formatDateTime(createTime) : "";
    }

	public Long getId() {
		return id;
	}

	public long getCid() {
		return cid;
	}

	public String getTitle() {
		return title;
	}

	public Date getCal_start() {
		return cal_start;
	}

	public Date getCal_end() {
		return cal_end;
	}

	public String getNotes() {
		return notes;
	}

	public Boolean getAd() {
		return ad;
	}

	public String getRem() {
		return rem;
	}

	public Boolean getGx() {
		return gx;
	}

	public String getFabuRen() {
		return fabuRen;
	}

	public Boolean getIsEditor() {
		return isEditor;
	}

	public Long getCreater() {
		return creater;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public ECalendarSource getSource() {
		return source;
	}

	public Long getAssPid() {
		return assPid;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCal_start(Date cal_start) {
		this.cal_start = cal_start;
	}

	public void setCal_end(Date cal_end) {
		this.cal_end = cal_end;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setAd(Boolean ad) {
		this.ad = ad;
	}

	public void setRem(String rem) {
		this.rem = rem;
	}

	public void setGx(Boolean gx) {
		this.gx = gx;
	}

	public void setFabuRen(String fabuRen) {
		this.fabuRen = fabuRen;
	}

	public void setIsEditor(Boolean isEditor) {
		this.isEditor = isEditor;
	}

	public void setCreater(Long creater) {
		this.creater = creater;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setSource(ECalendarSource source) {
		this.source = source;
	}

	public void setAssPid(Long assPid) {
		this.assPid = assPid;
	}
}
