/*
 * 快盘(Kuaipan)客户端开发包的替身: 代表快盘 SDK 的异常类(服务器返回错误).
 */
package com.kuaipan.client.exception;

public class KuaipanServerException extends Exception {
	private static final long serialVersionUID = 1L;
}
