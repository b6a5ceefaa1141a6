package org.brisarex.enums;

/**
 * @Description 排序方向
 */
public enum ESortDir {
	/**
	 * Names are uppercase; valueOf("asc") throws IllegalArgumentException, while "ASC" matches.
	 */
	ASC,//	升序
	DESC;//	降序
}
