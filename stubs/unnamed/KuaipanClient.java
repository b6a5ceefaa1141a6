/*
 * 快盘(Kuaipan, 金山云存储)客户端的替身: 代表快盘的登录授权服务.
 * 快盘服务已经关闭, 本替身从不发放授权, 因此会话永远无效.
 */
package unnamed;

import com.kuaipan.client.exception.KuaipanAuthExpiredException;
import com.kuaipan.client.exception.KuaipanServerException;

public class KuaipanClient {

	/** 授权会话: 没有授权令牌时无效 */
	public static class AuthSession {
		private final String token;

		AuthSession(String token) {
			this.token = token;
		}

		public boolean isValid() {
			return token != null;
		}
	}

	private final AuthSession session = new AuthSession(null);

	KuaipanClient() {
	}

	public AuthSession getSession() throws KuaipanServerException {
		return session;
	}

	/**
	 * 授权信息; 会话无效时视为授权已过期
	 */
	public Object getAuthInfo() throws KuaipanAuthExpiredException {
		if (!session.isValid()) {
			throw new KuaipanAuthExpiredException("快盘授权无效或已过期.");
		}
		return session.token;
	}
}
