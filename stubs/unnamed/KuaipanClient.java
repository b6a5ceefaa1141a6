/*
 * 快盘(Kuaipan, 金山云存储)客户端的替身: 代表快盘的登录授权服务.
 * 快盘服务已经关闭, 本替身从不发放授权, 因此会话永远无效.
 */
package unnamed;

import com.kuaipan.client.exception.KuaipanAuthExpiredException;
import com.kuaipan.client.exception.KuaipanServerException;

public class KuaipanClient {

	/** 授权会话: 从未授权, 永远无效 */
	public static class AuthSession {
		public boolean isValid() {
			// Always false in this stub; a real Kuaipan session becomes valid after login.
			return false;
		}
	}

	private final AuthSession session = new AuthSession();

	KuaipanClient() {
	}

	public AuthSession getSession() throws KuaipanServerException {
		return session;
	}

	/**
	 * 授权信息; 会话无效, 视为授权已过期
	 */
	public Object getAuthInfo() throws KuaipanAuthExpiredException {
		throw new KuaipanAuthExpiredException("快盘授权无效或已过期.");
	}
}
