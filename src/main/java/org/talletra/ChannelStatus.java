/*
 * Holds the mutable state of one channel's current call: ringing, off-hook and talking flags, peer
 * number and details, direction, event times, and recording path, state and handle. It derives a
 * call ID from the off-hook and incoming times, maps recording commands to states, and works out
 * call length from the start and hang-up times. Defaults matter to callers: the peer number starts
 * as "000000", which the bubble handlers treat as unknown, 来电去电 starts null, and 录音状态 starts as
 * 已停止.
 */
package org.talletra;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.LaiDianQuDian;
import org.brisarex.enums.LuYinAction;
import org.brisarex.enums.LuYinZhuangTai;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.CalendarParser;

/**
 * 每个通道的状态
 */
public class ChannelStatus extends AbsPojoEntity {
	private static final Logger logger = LoggerFactory.getLogger(ChannelStatus.class);

	/** 状态号 */
	private long 状态号 = 0L;

	/** 外线连接状态 */
	private boolean 外线连接状态 = true;

	/** true振铃中 */
	private boolean 振铃中 = false;
	/** 本次来电振铃次数 */
	private int 振铃次数 = 0;

	/** 是否已摘机 */
	private boolean 已摘机 = false;

	/** 通话状态 */
	private boolean 通话中 = false;
	/** 外放模式 */
	private boolean 外放模式 = false;
	/** true外放中 */
	private boolean 外放中 = false;

	/** 对方电话号码 */
	private String 对方电话号码 = "000000";
	/** 对方电话归属地 */
	private String 对方电话归属地 = "";
	private String 对方电话运营商 = "";
	private String 对方联系人 = "";
	/** 通话中按键 */
	private String 通话中按键 = "";

	/** true未接来电 */
	private boolean 未接来电 = false;

	/** 来电或者去电 */
	private LaiDianQuDian 来电去电 = null;

	/** 来电时间 */
	private long 来电时间 = 0L;
	/** 摘机时间 */
	private long 摘机时间 = 0L;
	/** 通话开始时间 */
	private long 通话开始时间 = 0L;

	/** 上次拨号按键时间 */
	private long 最后拨号按键时间 = 0L;
	/** 上次按键时间 */
	private long 最后按键时间 = 0L;

	/** 挂机时间 */
	private long 挂机时间 = 0L;

	/** 录音全路径 */
	private String 录音全路径 = "";
	/** 录音状态 */
	private LuYinZhuangTai 录音状态 = LuYinZhuangTai.已停止;
	/** 录音句柄 */
	private int 录音句柄 = -1;

	/**
	 * 通话唯一标识ID: 摘机时间与来电时间都大于0时取较小者, 否则取较大者; 都不大于0时为0
	 */
	@JsonIgnore
	public long get通话ID(){
		// When neither time is positive, an error is logged and 0 is returned.
		if(this.摘机时间 <= 0 && this.来电时间 <=0 ){
			logger.error("摘机时间与来电时间都为0.");
			return 0;
		}
		// Examples: 摘机时间 5000 and 来电时间 3000 give 3000; 摘机时间 0 and 来电时间 3000 also give 3000, as max
		// picks the one positive time.
		if(this.摘机时间>0 && this.来电时间>0){
			return Math.min(this.摘机时间, this.来电时间);
		}else
			return Math.max(this.摘机时间, this.来电时间);
	}
	
	/**
	 * 根据录音指令设置录音状态
	 */
	public void set录音状态By录音指令(LuYinAction action){
		// A null action throws NullPointerException at the switch; a constant with no case leaves
		// the state unchanged.
		switch(action){
			case 开始:
				this.录音状态 = LuYinZhuangTai.已开始;
				break;
			case 暂停:
				this.录音状态 = LuYinZhuangTai.已暂停;
				break;
			// 恢复 maps to the same 已开始 as 开始, so the state alone cannot tell a resumed recording
			// from a new one.
			case 恢复:
				this.录音状态 = LuYinZhuangTai.已开始;
				break;
			case 停止:
				this.录音状态 = LuYinZhuangTai.已停止;
				break;
		}
	}
	

	

	public long get通话开始时间() {
		long t = this.通话开始时间;
		//如果是未接来电, 就显示来电时间
		if(t <= 0 && 未接来电){
			t = this.来电时间;
		}
		return t;
	}
	
	/**
	 * 获取通话时长(秒数), 从通话开始时间到挂机时间
	 */
	public long 取通话秒数(){
		long s = 0;
		// Reads the raw 通话开始时间 field, not the getter, so the missed-call fallback does not apply;
		// a hang-up time earlier than the start gives 0 without calling CalendarParser.
		if(this.挂机时间>=this.通话开始时间){
			s = CalendarParser.secondsBetween(this.通话开始时间, this.挂机时间);
		}
		return s;
	}
	

	public long get状态号() {
		return 状态号;
	}
	public boolean is外线连接状态() {
		return 外线连接状态;
	}
	public boolean is振铃中() {
		return 振铃中;
	}
	public int get振铃次数() {
		return 振铃次数;
	}
	public boolean is已摘机() {
		return 已摘机;
	}
	public boolean is通话中() {
		return 通话中;
	}
	public boolean is外放模式() {
		return 外放模式;
	}
	public boolean is外放中() {
		return 外放中;
	}
	public String get对方电话号码() {
		return 对方电话号码;
	}
	public String get对方电话归属地() {
		return 对方电话归属地;
	}
	public String get对方电话运营商() {
		return 对方电话运营商;
	}
	public String get对方联系人() {
		return 对方联系人;
	}
	public String get通话中按键() {
		return 通话中按键;
	}
	public boolean is未接来电() {
		return 未接来电;
	}
	public LaiDianQuDian get来电去电() {
		return 来电去电;
	}
	public long get来电时间() {
		return 来电时间;
	}
	public long get摘机时间() {
		return 摘机时间;
	}
	public long get最后拨号按键时间() {
		return 最后拨号按键时间;
	}
	public long get最后按键时间() {
		return 最后按键时间;
	}
	public long get挂机时间() {
		return 挂机时间;
	}
	public String get录音全路径() {
		return 录音全路径;
	}
	public LuYinZhuangTai get录音状态() {
		return 录音状态;
	}
	public int get录音句柄() {
		return 录音句柄;
	}
	public void set状态号(long 状态号) {
		this.状态号 = 状态号;
	}
	public void set外线连接状态(boolean 外线连接状态) {
		this.外线连接状态 = 外线连接状态;
	}
	public void set振铃中(boolean 振铃中) {
		this.振铃中 = 振铃中;
	}
	public void set振铃次数(int 振铃次数) {
		this.振铃次数 = 振铃次数;
	}
	public void set已摘机(boolean 已摘机) {
		this.已摘机 = 已摘机;
	}
	public void set通话中(boolean 通话中) {
		this.通话中 = 通话中;
	}
	public void set外放模式(boolean 外放模式) {
		this.外放模式 = 外放模式;
	}
	public void set外放中(boolean 外放中) {
		this.外放中 = 外放中;
	}
	public void set对方电话号码(String 对方电话号码) {
		this.对方电话号码 = 对方电话号码;
	}
	public void set对方电话归属地(String 对方电话归属地) {
		this.对方电话归属地 = 对方电话归属地;
	}
	public void set对方电话运营商(String 对方电话运营商) {
		this.对方电话运营商 = 对方电话运营商;
	}
	public void set对方联系人(String 对方联系人) {
		this.对方联系人 = 对方联系人;
	}
	public void set通话中按键(String 通话中按键) {
		this.通话中按键 = 通话中按键;
	}
	public void set未接来电(boolean 未接来电) {
		this.未接来电 = 未接来电;
	}
	public void set来电去电(LaiDianQuDian 来电去电) {
		this.来电去电 = 来电去电;
	}
	public void set来电时间(long 来电时间) {
		this.来电时间 = 来电时间;
	}
	public void set摘机时间(long 摘机时间) {
		this.摘机时间 = 摘机时间;
	}
	public void set通话开始时间(long 通话开始时间) {
		this.通话开始时间 = 通话开始时间;
	}
	public void set最后拨号按键时间(long 最后拨号按键时间) {
		this.最后拨号按键时间 = 最后拨号按键时间;
	}
	public void set最后按键时间(long 最后按键时间) {
		this.最后按键时间 = 最后按键时间;
	}
	public void set挂机时间(long 挂机时间) {
		this.挂机时间 = 挂机时间;
	}
	public void set录音全路径(String 录音全路径) {
		this.录音全路径 = 录音全路径;
	}
	public void set录音状态(LuYinZhuangTai 录音状态) {
		this.录音状态 = 录音状态;
	}
	public void set录音句柄(int 录音句柄) {
		this.录音句柄 = 录音句柄;
	}


}
