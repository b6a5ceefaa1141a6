package org.brisarex.enums;

/**
 * @Description= 操作类型
 */
public enum CaoZuoLeiXing {
	/**
	 * none sits at ordinal 0, ahead of the three change kinds.
	 */
	none,
	newly,//新增
	update,//修改
	delete;//删除
}
