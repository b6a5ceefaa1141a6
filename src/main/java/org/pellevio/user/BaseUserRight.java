/*
 * Defines the persisted permission set shared by user-rights entities: each field is one
 * permission, stored in its own column, and holds either an EUserRightType level or, for 号码掩码, an
 * EPhoneMaskType. The field initializers give the defaults a fresh instance starts with. reset权限
 * overwrites every field with values chosen by whether the user is an admin. The getters and
 * setters give plain access for persistence and callers.
 */
package org.pellevio.user;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.app.common.enums.EUserRightType;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.EPhoneMaskType;

/**
 * Mapped superclass, so subclasses store these columns in their own tables and no table exists for
 * this type.
 */
@MappedSuperclass
public abstract class BaseUserRight extends AbsPojoEntity {

	/**
	 * Each field's initializer is its default until reset权限 or a setter replaces it; most defaults
	 * match reset权限(false), and the exceptions are noted where they occur.
	 */
	@Column(name = "mycalc")
	protected EUserRightType 我的日程 = EUserRightType.看自己;
	@Column(name = "pauserec")
	protected EUserRightType 暂停通话录音 = EUserRightType.不允许;
	@Column(name = "mytalks")
	protected EUserRightType 通话记录 = EUserRightType.看自己;
	@Column(name = "mytalksexport")
	protected EUserRightType 通话记录导出 = EUserRightType.不允许;
	@Column(name = "mytalkstotal")
	protected EUserRightType 通话记录统计 = EUserRightType.不允许;
	@Column(name = "custominfo")
	protected EUserRightType 客户信息 = EUserRightType.看自己;
	@Column(name = "custmemolist")
	protected EUserRightType 联系事项一览 = EUserRightType.看自己;
	@Column(name = "customimport")
	protected EUserRightType 客户导入 = EUserRightType.允许;
	/**
	 * Defaults to 允许, but reset权限(false) sets 不允许, so a new object and a non-admin reset differ
	 * here.
	 */
	@Column(name = "custexportlog")
	protected EUserRightType 导入日志查询 = EUserRightType.允许;
	@Column(name = "customdel")
	protected EUserRightType 客户删除 = EUserRightType.不允许;
	@Column(name = "customexport")
	protected EUserRightType 客户导出 = EUserRightType.不允许;
	@Column(name = "customalloc")
	protected EUserRightType 客户分配 = EUserRightType.不允许;
	/**
	 * The only field typed EPhoneMaskType rather than EUserRightType; User.get号码掩码 reads it
	 * directly from the first UserRight.
	 */
	@Column(name = "phonehidden")
	protected EPhoneMaskType 号码掩码 = EPhoneMaskType.隐藏4位;

	@Column(name = "msgsend")
	protected EUserRightType 短信发送 = EUserRightType.允许;
	@Column(name = "msgrec")
	protected EUserRightType 短信记录 = EUserRightType.看自己;
	@Column(name = "msgtpl")
	protected EUserRightType 短信模板 = EUserRightType.不允许;
	@Column(name = "combomgr")
	protected EUserRightType 下拉框管理 = EUserRightType.不允许;
	@Column(name = "extmenu")
	protected EUserRightType 扩展菜单管理 = EUserRightType.不允许;
	@Column(name = "limitcallout")
	protected EUserRightType 限制呼出名单 = EUserRightType.不允许;
	@Column(name = "ksnote")
	protected EUserRightType 云笔记 = EUserRightType.看自己;

	@Column(name = "productmgr")
	protected EUserRightType 产品管理 = EUserRightType.看自己;
	@Column(name = "ordermgr")
	protected EUserRightType 订单管理 = EUserRightType.看自己;
	/**
	 * Defaults to 看所有, while reset权限(false) gives 看自己, so a fresh object shows more here than a
	 * reset non-admin.
	 */
	@Column(name = "customerOrders")
	protected EUserRightType 客户子订单 = EUserRightType.看所有;
	/**
	 * reset权限 sets this to 允许 for admins and 不允许 otherwise, the same as the default.
	 */
	@Column(name = "chSetting")
	protected EUserRightType 电话设备设定 = EUserRightType.不允许;

	/**
	 * Rewrites every permission field from the admin flag; for example reset权限(true) makes 通话记录
	 * 看所有 and 号码掩码 正常显示, while reset权限(false) makes them 看自己 and 隐藏4位. Values from setters or
	 * storage are discarded.
	 */
	protected void reset权限(boolean isAdmin) {
		我的日程 = isAdmin ? EUserRightType.看所有 : EUserRightType.看自己;
		暂停通话录音 = isAdmin ? EUserRightType.允许 : EUserRightType.不允许;
		通话记录 = isAdmin ? EUserRightType.看所有 : EUserRightType.看自己;
		通话记录导出 = isAdmin ? EUserRightType.允许 : EUserRightType.不允许;
		通话记录统计 = isAdmin ? EUserRightType.允许 : EUserRightType.不允许;

		客户信息 = isAdmin ? EUserRightType.看所有 : EUserRightType.看自己;
		联系事项一览 = isAdmin ? EUserRightType.看所有 : EUserRightType.看自己;
		客户删除 = isAdmin ? EUserRightType.允许 : EUserRightType.不允许;
		// Set to 允许 whatever the flag, so customer import stays allowed for non-admins too.
		客户导入 = EUserRightType.允许;
		客户导出 = isAdmin ? EUserRightType.允许 : EUserRightType.不允许;
		客户分配 = isAdmin ? EUserRightType.允许 : EUserRightType.不允许;
		号码掩码 = isAdmin ? EPhoneMaskType.正常显示 : EPhoneMaskType.隐藏4位;

		// Here the flag is the deciding factor, unlike the field default of 允许.
		导入日志查询 = isAdmin ? EUserRightType.允许 : EUserRightType.不允许;

		// Like 客户导入, sending is always allowed regardless of the flag.
		短信发送 = EUserRightType.允许;
		短信记录 = isAdmin ? EUserRightType.看所有 : EUserRightType.看自己;
		短信模板 = isAdmin ? EUserRightType.允许 : EUserRightType.不允许;

		下拉框管理 = isAdmin ? EUserRightType.允许 : EUserRightType.不允许;
		电话设备设定 = isAdmin ? EUserRightType.允许 : EUserRightType.不允许;
		扩展菜单管理 = isAdmin ? EUserRightType.允许 : EUserRightType.不允许;
		限制呼出名单 = isAdmin ? EUserRightType.允许 : EUserRightType.不允许;
		// Both branches give 看自己, so the admin flag does not change this permission.
		云笔记 = isAdmin ? EUserRightType.看自己 : EUserRightType.看自己;

		产品管理 = isAdmin ? EUserRightType.看所有 : EUserRightType.看自己;
		订单管理 = isAdmin ? EUserRightType.看所有 : EUserRightType.看自己;
		// For non-admins this gives 看自己, which is narrower than the field default of 看所有.
		客户子订单 = isAdmin ? EUserRightType.看所有 : EUserRightType.看自己;

	}

	public EUserRightType get我的日程() {
		return 我的日程;
	}

	public EUserRightType get暂停通话录音() {
		return 暂停通话录音;
	}

	public EUserRightType get通话记录() {
		return 通话记录;
	}

	public EUserRightType get通话记录导出() {
		return 通话记录导出;
	}

	public EUserRightType get通话记录统计() {
		return 通话记录统计;
	}

	public EUserRightType get客户信息() {
		return 客户信息;
	}

	public EUserRightType get联系事项一览() {
		return 联系事项一览;
	}

	public EUserRightType get客户导入() {
		return 客户导入;
	}

	public EUserRightType get导入日志查询() {
		return 导入日志查询;
	}

	public EUserRightType get客户删除() {
		return 客户删除;
	}

	public EUserRightType get客户导出() {
		return 客户导出;
	}

	public EUserRightType get客户分配() {
		return 客户分配;
	}

	public EPhoneMaskType get号码掩码() {
		return 号码掩码;
	}

	public EUserRightType get短信发送() {
		return 短信发送;
	}

	public EUserRightType get短信记录() {
		return 短信记录;
	}

	public EUserRightType get短信模板() {
		return 短信模板;
	}

	public EUserRightType get下拉框管理() {
		return 下拉框管理;
	}

	public EUserRightType get扩展菜单管理() {
		return 扩展菜单管理;
	}

	public EUserRightType get限制呼出名单() {
		return 限制呼出名单;
	}

	public EUserRightType get云笔记() {
		return 云笔记;
	}

	public EUserRightType get产品管理() {
		return 产品管理;
	}

	public EUserRightType get订单管理() {
		return 订单管理;
	}

	public EUserRightType get客户子订单() {
		return 客户子订单;
	}

	public EUserRightType get电话设备设定() {
		return 电话设备设定;
	}

	public void set我的日程(EUserRightType 我的日程) {
		this.我的日程 = 我的日程;
	}

	public void set暂停通话录音(EUserRightType 暂停通话录音) {
		this.暂停通话录音 = 暂停通话录音;
	}

	public void set通话记录(EUserRightType 通话记录) {
		this.通话记录 = 通话记录;
	}

	public void set通话记录导出(EUserRightType 通话记录导出) {
		this.通话记录导出 = 通话记录导出;
	}

	public void set通话记录统计(EUserRightType 通话记录统计) {
		this.通话记录统计 = 通话记录统计;
	}

	public void set客户信息(EUserRightType 客户信息) {
		this.客户信息 = 客户信息;
	}

	public void set联系事项一览(EUserRightType 联系事项一览) {
		this.联系事项一览 = 联系事项一览;
	}

	public void set客户导入(EUserRightType 客户导入) {
		this.客户导入 = 客户导入;
	}

	public void set导入日志查询(EUserRightType 导入日志查询) {
		this.导入日志查询 = 导入日志查询;
	}

	public void set客户删除(EUserRightType 客户删除) {
		this.客户删除 = 客户删除;
	}

	public void set客户导出(EUserRightType 客户导出) {
		this.客户导出 = 客户导出;
	}

	public void set客户分配(EUserRightType 客户分配) {
		this.客户分配 = 客户分配;
	}

	public void set号码掩码(EPhoneMaskType 号码掩码) {
		this.号码掩码 = 号码掩码;
	}

	public void set短信发送(EUserRightType 短信发送) {
		this.短信发送 = 短信发送;
	}

	public void set短信记录(EUserRightType 短信记录) {
		this.短信记录 = 短信记录;
	}

	public void set短信模板(EUserRightType 短信模板) {
		this.短信模板 = 短信模板;
	}

	public void set下拉框管理(EUserRightType 下拉框管理) {
		this.下拉框管理 = 下拉框管理;
	}

	public void set扩展菜单管理(EUserRightType 扩展菜单管理) {
		this.扩展菜单管理 = 扩展菜单管理;
	}

	public void set限制呼出名单(EUserRightType 限制呼出名单) {
		this.限制呼出名单 = 限制呼出名单;
	}

	public void set云笔记(EUserRightType 云笔记) {
		this.云笔记 = 云笔记;
	}

	public void set产品管理(EUserRightType 产品管理) {
		this.产品管理 = 产品管理;
	}

	public void set订单管理(EUserRightType 订单管理) {
		this.订单管理 = 订单管理;
	}

	public void set客户子订单(EUserRightType 客户子订单) {
		this.客户子订单 = 客户子订单;
	}

	public void set电话设备设定(EUserRightType 电话设备设定) {
		this.电话设备设定 = 电话设备设定;
	}
}
