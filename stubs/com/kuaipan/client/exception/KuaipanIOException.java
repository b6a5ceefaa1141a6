/*
 * 快盘(Kuaipan)客户端开发包的替身: 代表快盘 SDK 的异常类(网络读写错误).
 */
package com.kuaipan.client.exception;

public class KuaipanIOException extends Exception {
	private static final long serialVersionUID = 1L;

	public KuaipanIOException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
