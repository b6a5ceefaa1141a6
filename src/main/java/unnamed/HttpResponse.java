/*
 * Result filled in by HttpExecutor: statusCode is the HTTP status, and body is the decoded text,
 * empty when there was none.
 */
package unnamed;

/**
 * HTTP应答: 状态码和内容.
 */
public class HttpResponse {

	public int statusCode;

	public String body;
}
