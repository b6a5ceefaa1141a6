/*
 * A mutable bean with ip, port and app, filled from a server broadcast's JSON and read to build
 * server addresses.
 */
package unnamed;

/**
 * 局域网内服务器的描述(地址,端口,应用名),即服务器广播的内容.
 */
public class ServerDescriptor {

	private String ip;

	private int port;

	private String app;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getApp() {
		return app;
	}

	public void setApp(String app) {
		this.app = app;
	}

}
