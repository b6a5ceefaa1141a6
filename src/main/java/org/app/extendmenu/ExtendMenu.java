/*
 * Holds one configurable menu entry as a plain bean on top of AbsPojoEntity: its sort order, icon,
 * label, target address, whether it opens at startup, the tree position it takes when clicked and
 * whether its tab may be closed. Only the sort setter applies a rule; every other setter stores
 * its argument unchanged.
 */
package org.app.extendmenu;

import org.brisarex.db.AbsPojoEntity;

public class ExtendMenu extends AbsPojoEntity {

	private int sortId = 50;	// 排序 : 数字越小越靠前
	private String icon = "";	// 图标 : 图片路径
	private String name = "";	// 名称 : 菜单名称
	private String url = "";	// 地址 : 菜单URL
	private boolean onBoot = false;		// 随机启动 : 单菜单设置true
	private int idxOnOpen = -1;		// 打开位置 : 用户单击之后该菜单在菜单树中的位置, -1=忽略, >=0位置有效
	private boolean canClose = true;	// 允许关闭 : true 可以关闭菜单卡, false 无法关闭
	
	// 非正数时回落到默认值50
	public void setSortId(int sortId) {
		// For example, setSortId(7) stores 7, while setSortId(0) and setSortId(-3) both leave 50.
		// With the field default of 50, getSortId therefore never returns less than 1.
		if (sortId<=0) this.sortId=50; else this.sortId=sortId;
	}
	public int getSortId() {
		return sortId;
	}
	public String getIcon() {
		return icon;
	}
	public String getName() {
		return name;
	}
	public String getUrl() {
		return url;
	}
	public boolean isOnBoot() {
		return onBoot;
	}
	public int getIdxOnOpen() {
		return idxOnOpen;
	}
	public boolean isCanClose() {
		return canClose;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setOnBoot(boolean onBoot) {
		this.onBoot = onBoot;
	}
	public void setIdxOnOpen(int idxOnOpen) {
		this.idxOnOpen = idxOnOpen;
	}
	public void setCanClose(boolean canClose) {
		this.canClose = canClose;
	}
}
