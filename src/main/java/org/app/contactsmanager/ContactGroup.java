/*
 * Group holder with a name, pop-up flag, all-members flag, order number, remark, member list,
 * total count, label title and page size. It carries no persistence annotations. 总人数 is set
 * independently and is never computed from 成员.
 */
package org.app.contactsmanager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.brisarex.db.AbsPojoEntity;

public class ContactGroup extends AbsPojoEntity implements Serializable{
	
	private String 组名="所有人";
	private boolean 是否弹屏=false;
	private boolean 所有人组=false;
	private int 顺序号=0;
	private String 备注;
	/**
	 * Starts as an empty list rather than null; get成员 returns this same list, so callers that edit
	 * it change the group.
	 */
	private List<Contacts> 成员=new ArrayList<Contacts>();;
	private long 总人数;
	private String 标签题目;
	private int pgSize=0;

	/**
	 * Values of zero or below, including the default 0, read as 24; after setPgSize(-5) the field
	 * holds -5 but getPgSize() returns 24.
	 */
	public int getPgSize() {
		return pgSize<=0?24:pgSize;
	}
	public String get组名() {
		return 组名;
	}
	public boolean is是否弹屏() {
		return 是否弹屏;
	}
	public boolean is所有人组() {
		return 所有人组;
	}
	public int get顺序号() {
		return 顺序号;
	}
	public String get备注() {
		return 备注;
	}
	public List<Contacts> get成员() {
		return 成员;
	}
	public long get总人数() {
		return 总人数;
	}
	public String get标签题目() {
		return 标签题目;
	}
	public void set组名(String 组名) {
		this.组名 = 组名;
	}
	public void set是否弹屏(boolean 是否弹屏) {
		this.是否弹屏 = 是否弹屏;
	}
	public void set所有人组(boolean 所有人组) {
		this.所有人组 = 所有人组;
	}
	public void set顺序号(int 顺序号) {
		this.顺序号 = 顺序号;
	}
	public void set备注(String 备注) {
		this.备注 = 备注;
	}
	public void set成员(List<Contacts> 成员) {
		this.成员 = 成员;
	}
	public void set总人数(long 总人数) {
		this.总人数 = 总人数;
	}
	public void set标签题目(String 标签题目) {
		this.标签题目 = 标签题目;
	}
	public void setPgSize(int pgSize) {
		this.pgSize = pgSize;
	}

}
