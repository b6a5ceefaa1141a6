package org.brisarex.enums;

/**
 * @Description 系统端口类型枚举
 * 服务器端、客户端、设备端
 */
public enum ESideType {
	/**
	 * Names are lowercase; valueOf("Server") throws IllegalArgumentException, while "server"
	 * matches.
	 */
	server,//服务器端
	client,//客户端
	phdev;//设备端
}
