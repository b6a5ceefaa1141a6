/*
 * 快盘(Kuaipan)客户端开发包的替身: 代表快盘 SDK 的异常类(授权已过期).
 */
package com.kuaipan.client.exception;

public class KuaipanAuthExpiredException extends Exception {
	private static final long serialVersionUID = 1L;

	public KuaipanAuthExpiredException(String msg) {
		super(msg);
	}
}
