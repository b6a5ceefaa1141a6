/*
 * Persistent user entity on top of BaseUser. It adds call-screen pop and shell modes, a device
 * binding mode, WeChat binding, and a memo. It also owns child collections of devices, UserRight
 * permission rows, import logs and contact-tree rights, all joined on user_pid with cascade and
 * orphan removal, so saving or deleting a user does the same to its children. get号码掩码 derives the
 * phone mask from the first UserRight, or from admin status when there is none.
 */
package org.pellevio.user;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;
import org.app.common.enums.ECallInPopScrMode;
import org.app.common.enums.ECallInShellMode;
import org.app.common.enums.ECallOutPopScrMode;
import org.app.common.enums.ECallOutShellMode;
import org.app.common.enums.EDeviceBindType;
import org.app.contactsmanager.importer.log.ImportLog;
import org.app.contactsmanager.tree.ContactTreeNodeRight;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonManagedReference;
import org.brisarex.BaseUser;
import org.brisarex.enums.EPhoneMaskType;
import org.brisarex.enums.ESourceType;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Transactional second-level caching applies to the entity and to the cached collections below, so
 * changes must go through transactions to stay consistent in the cache.
 */
@Entity
@Table(name = "cc_user")
@Cache(usage = CacheConcurrencyStrategy.TRANSACTIONAL)
public class User extends BaseUser {

	// 旧密码的MD5(不持久化)
	@JsonIgnore
	@Transient
	private String coreOldPwdMD5;

	/**
	 * 使用话机时绑定方式
	 */
	@Column
	private EDeviceBindType devBindType = EDeviceBindType.本机绑定;

	/**
	 * orphanRemoval means a UserDevice taken out of this set is deleted on flush. Jackson
	 * serializes it as the managed side of "userDevice", paired with the back reference in
	 * UserDevice.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "user_pid")
	@JsonManagedReference("userDevice")
	@Cache(usage = CacheConcurrencyStrategy.TRANSACTIONAL)
	private Set<UserDevice> devices = new HashSet<UserDevice>();

	// 是否自动登录
	@Column
	private boolean autoLogin = false;

	/**
	 * 来源类型
	 */
	@Column
	private ESourceType source = ESourceType.user;

	/** 微信绑定的openId */
	@Column(length = 40)
	private String wxOpenId;

	/** 来电弹屏模式 */
	@Column
	private ECallInPopScrMode callInPopScrMode = ECallInPopScrMode.popOld;

	/** 去电弹屏模式 */
	@Column
	private ECallOutPopScrMode callOutPopScrMode = ECallOutPopScrMode.popOld;

	/** 来电弹屏壳体模式 */
	@Column
	private ECallInShellMode callInShellMode = ECallInShellMode.popAndBubble;

	/** 去电弹屏壳体模式 */
	@Column
	private ECallOutShellMode callOutShellMode = ECallOutShellMode.popAndBubble;

	/** 备注 */
	@Column(length = 512)
	private String memo;

	/**
	 * Although declared as a set, get号码掩码 reads only one element from it, so there is effectively
	 * a single permission row per user. It is excluded from JSON.
	 */
	@JsonIgnore
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@Cache(usage = CacheConcurrencyStrategy.TRANSACTIONAL)
	@JoinColumn(name = "user_pid")
	private Set<UserRight> right = new HashSet<UserRight>();

	/**
	 * Import log rows are cascaded with the user and deleted when removed from this set; excluded
	 * from JSON.
	 */
	@JsonIgnore
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "user_pid")
	private Set<ImportLog> importLog = new HashSet<ImportLog>();

	/**
	 * Contact-tree rights follow the same rules: cascaded, orphan-removed, and excluded from JSON.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "user_pid")
	@JsonIgnore
	private Set<ContactTreeNodeRight> treeRights = new HashSet<ContactTreeNodeRight>();

	public String getOldPwdMD5() {
		return pwdMD5;
	}

	public void setOldPwdMD5(String s) {
		this.coreOldPwdMD5 = s;
	}

	/**
	 * Display text derived only from isWXBinded, so it never reflects anything besides wxOpenId.
	 */
	public String getWXBindStatus() {
		return isWXBinded() ? "已绑定" : "未绑定";
	}

	/**
	 * Null, empty or whitespace-only wxOpenId all count as not bound; StringUtils.isNotBlank
	 * returns false for each.
	 */
	public boolean isWXBinded() {
		return StringUtils.isNotBlank(wxOpenId);
	}

	/**
	 * Transient and JSON-ignored, so this derived value is not stored as a column even though it
	 * has a getter name.
	 */
	@JsonIgnore
	@Transient
	public EPhoneMaskType get号码掩码() {
		// With no UserRight rows, admins get 正常显示, and anyone else gets the default from a new
		// UserRight, which is 隐藏4位 through the BaseUserRight initializer.
		if (right.size() <= 0) {
			if (this.isAdmin()) {
				return EPhoneMaskType.正常显示;
			}

			UserRight ur = new UserRight();
			return ur.号码掩码;

		}
		// HashSet iteration order is unspecified, so with more than one UserRight the row this
		// mask comes from is not fixed.
		return right.iterator().next().号码掩码;
	}

	public String getCoreOldPwdMD5() {
		return coreOldPwdMD5;
	}

	public EDeviceBindType getDevBindType() {
		return devBindType;
	}

	public Set<UserDevice> getDevices() {
		return devices;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	public ESourceType getSource() {
		return source;
	}

	public String getWxOpenId() {
		return wxOpenId;
	}

	public ECallInPopScrMode getCallInPopScrMode() {
		return callInPopScrMode;
	}

	public ECallOutPopScrMode getCallOutPopScrMode() {
		return callOutPopScrMode;
	}

	public ECallInShellMode getCallInShellMode() {
		return callInShellMode;
	}

	public ECallOutShellMode getCallOutShellMode() {
		return callOutShellMode;
	}

	public String getMemo() {
		return memo;
	}

	public Set<UserRight> getRight() {
		return right;
	}

	public Set<ImportLog> getImportLog() {
		return importLog;
	}

	public Set<ContactTreeNodeRight> getTreeRights() {
		return treeRights;
	}

	public void setCoreOldPwdMD5(String coreOldPwdMD5) {
		this.coreOldPwdMD5 = coreOldPwdMD5;
	}

	public void setDevBindType(EDeviceBindType devBindType) {
		this.devBindType = devBindType;
	}

	public void setDevices(Set<UserDevice> devices) {
		this.devices = devices;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public void setSource(ESourceType source) {
		this.source = source;
	}

	public void setWxOpenId(String wxOpenId) {
		this.wxOpenId = wxOpenId;
	}

	public void setCallInPopScrMode(ECallInPopScrMode callInPopScrMode) {
		this.callInPopScrMode = callInPopScrMode;
	}

	public void setCallOutPopScrMode(ECallOutPopScrMode callOutPopScrMode) {
		this.callOutPopScrMode = callOutPopScrMode;
	}

	public void setCallInShellMode(ECallInShellMode callInShellMode) {
		this.callInShellMode = callInShellMode;
	}

	public void setCallOutShellMode(ECallOutShellMode callOutShellMode) {
		this.callOutShellMode = callOutShellMode;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setRight(Set<UserRight> right) {
		this.right = right;
	}

	public void setImportLog(Set<ImportLog> importLog) {
		this.importLog = importLog;
	}

	public void setTreeRights(Set<ContactTreeNodeRight> treeRights) {
		this.treeRights = treeRights;
	}

}
