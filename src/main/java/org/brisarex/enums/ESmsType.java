package org.brisarex.enums;

/**
 * 短信类型枚举
 *  freeSend, paySend, sysSend, freeRecv, payRecv, sysRecv, query, queryHistory
 */
public enum ESmsType {
	/**
	 * Send kinds take ordinals 0 to 2, receive kinds 3 to 5, query kinds 6 to 7.
	 */
	freeSend,
	paySend,
	sysSend,
	freeRecv,
	payRecv,
	sysRecv,
	/**
	 * 客户端自动发起查询
	 * 服务端返回参数
	 */
	query,
	queryHistory;
}
