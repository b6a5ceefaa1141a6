/*
 * Holds the target URL that HttpExecutor.execute opens.
 */
package unnamed;

/**
 * 一个HTTP请求
 */
public class HttpRequest {
	private String url;

	public HttpRequest(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
