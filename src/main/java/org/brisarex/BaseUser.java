/*
 * Mapped superclass shared by user entities. It holds a unique login name of up to 50 characters,
 * a 32-character password hash hidden from JSON, a user type defaulting to 普通用户 and an enabled
 * flag defaulting to true. isAdmin counts only the 管理员 type.
 */
package org.brisarex;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.EUserType;
import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * 用户基类: 登录名、密码MD5、用户类型、是否启用.
 */
@MappedSuperclass
public class BaseUser extends AbsPojoEntity {

	/** 登录名 */
	@Column(length = 50, unique = true)
	protected String userName;

	/** 密码的MD5(十六进制小写) */
	@JsonIgnore
	@Column(length = 32)
	protected String pwdMD5;

	/** 用户类型 */
	@Column
	protected EUserType userType = EUserType.普通用户;

	/** 是否启用 */
	@Column
	protected boolean enabled = true;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Marked on the getter as well as the field, so the hash stays out of JSON output.
	 */
	@JsonIgnore
	public String getPwdMD5() {
		return pwdMD5;
	}

	public void setPwdMD5(String pwdMD5) {
		this.pwdMD5 = pwdMD5;
	}

	public EUserType getUserType() {
		return userType;
	}

	public void setUserType(EUserType userType) {
		this.userType = userType;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * 是否是管理员
	 */
	public boolean isAdmin() {
		return userType == EUserType.管理员;
	}
}
