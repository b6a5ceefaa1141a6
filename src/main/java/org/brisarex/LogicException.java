/*
 * Checked exception that carries only a message, with no cause attached.
 */
package org.brisarex;

/**
 * 业务逻辑异常,消息直接显示给用户.
 */
public class LogicException extends Exception {

	private static final long serialVersionUID = 1L;

	public LogicException(String msg) {
		super(msg);
	}

}
