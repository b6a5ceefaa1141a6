package unnamed;

/**
 * 一个HTTP请求
 */
public class HttpRequest {
	private String url;
	private String method = "GET";
	/** 连接与读取的超时(毫秒) */
	private int timeout = 15000;

	public HttpRequest(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public String getMethod() {
		return method;
	}

	public int getTimeout() {
		return timeout;
	}
}
