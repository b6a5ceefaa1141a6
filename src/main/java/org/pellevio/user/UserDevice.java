/*
 * Persistent phone line or device bound to a user: channel id, line type, internal or external
 * line, extension digit count, outside-line prefix, recording mode, line number and memo. It is
 * the back-reference side of User.devices. The DTMF settings live in a transient DtmfParameter
 * object and are saved as a single string column through the getDtmf参数 and setDtmf参数 property
 * accessors.
 */
package org.pellevio.user;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.talletra.DtmfParameter;
import org.codehaus.jackson.annotate.JsonBackReference;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.DeviceType;
import org.brisarex.enums.EAutoRecord;
import org.brisarex.enums.EPhoneType;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "cc_userdev")
@Cache(usage = CacheConcurrencyStrategy.TRANSACTIONAL)
public class UserDevice extends AbsPojoEntity {

	// User column
	@ManyToOne
	@JsonBackReference("userDevice")
	@Cache(usage = CacheConcurrencyStrategy.TRANSACTIONAL)
	private User user;

	/**
	 * Used only when user is null; getUserPid prefers the loaded User's pid.
	 */
	@Transient
	private Long userPid = null;

	@Column(name = "chId", length = 30)
	private String 通道标识;

	@Column(name = "lineType")
	private DeviceType 线路类型 = DeviceType.有线固话;

	@Column(name = "lineInOut")
	private EPhoneType 内线外线 = EPhoneType.直拨电话;

	/**
	 * Defaults to 0 and is not validated here.
	 */
	@Column(name = "lineInMaxWidth")
	protected int 内线号位数 = 0;

	@Column(name = "calloutNum")
	protected String 出局号码 = "";

	@Column(name = "recType")
	private EAutoRecord 录音方式 = EAutoRecord.自动录音;

	/**
	 * Transient, so the recording start delay resets to 0 on every load.
	 */
	@Transient
	private int 录音延迟启动毫秒数 = 0;

	@Column(name = "linePhNum", length = 20)
	private String 线路号码;

	@Column(name = "memo", length = 1024)
	private String 备注;

	/**
	 * Holds the live DTMF settings; the stored form is the dtmfParams column handled by the
	 * property accessors below.
	 */
	@JsonIgnore
	@Transient
	private DtmfParameter dtmfParam = new DtmfParameter();

	/**
	 * Returns an empty string instead of null when no user is attached.
	 */
	public String getUserName() {
		return user != null ? user.getUserName() : "";
	}

	public Long getUserPid() {
		return user != null ? user.getPid() : userPid;
	}

	/**
	 * Returns true only for 内线分机; a null value counts as an external line.
	 */
	public boolean is内线话机() {

		if (内线外线 != null && 内线外线 == EPhoneType.内线分机) {
			return true;
		}

		return false;
	}

	/**
	 * Property access makes persistence read this getter, so the column holds dtmfParam.toString()
	 * and loading passes it back through setDtmf参数.
	 */
	@Access(AccessType.PROPERTY)
	@Column(name = "dtmfParams", length = 50)
	public String getDtmf参数() {
		return dtmfParam.toString();
	}

	/**
	 * Parses the string into the existing dtmfParam object instead of replacing it.
	 */
	public void setDtmf参数(String str) {
		dtmfParam.setDtmf参数(str);
	}

	public User getUser() {
		return user;
	}

	public String get通道标识() {
		return 通道标识;
	}

	public DeviceType get线路类型() {
		return 线路类型;
	}

	public EPhoneType get内线外线() {
		return 内线外线;
	}

	public int get内线号位数() {
		return 内线号位数;
	}

	public String get出局号码() {
		return 出局号码;
	}

	public EAutoRecord get录音方式() {
		return 录音方式;
	}

	public int get录音延迟启动毫秒数() {
		return 录音延迟启动毫秒数;
	}

	public String get线路号码() {
		return 线路号码;
	}

	public String get备注() {
		return 备注;
	}

	public DtmfParameter getDtmfParam() {
		return dtmfParam;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setUserPid(Long userPid) {
		this.userPid = userPid;
	}

	public void set通道标识(String 通道标识) {
		this.通道标识 = 通道标识;
	}

	public void set线路类型(DeviceType 线路类型) {
		this.线路类型 = 线路类型;
	}

	public void set内线外线(EPhoneType 内线外线) {
		this.内线外线 = 内线外线;
	}

	public void set内线号位数(int 内线号位数) {
		this.内线号位数 = 内线号位数;
	}

	public void set出局号码(String 出局号码) {
		this.出局号码 = 出局号码;
	}

	public void set录音方式(EAutoRecord 录音方式) {
		this.录音方式 = 录音方式;
	}

	public void set录音延迟启动毫秒数(int 录音延迟启动毫秒数) {
		this.录音延迟启动毫秒数 = 录音延迟启动毫秒数;
	}

	public void set线路号码(String 线路号码) {
		this.线路号码 = 线路号码;
	}

	public void set备注(String 备注) {
		this.备注 = 备注;
	}

}
