package org.brisarex.enums;

/**
 * @Description 树节点枚举
 * 根、分支、条目
 */
public enum ETreeNodeType {
	/**
	 * Same three levels, in the same order, as TiaoMuLeiXing, so ordinals line up.
	 */
	ROOT,//	根
	BRANCH,//	分支
	LEAF;//	条目
}
