/*
 * 快盘(Kuaipan, 金山云存储)客户端工厂的替身: 代表快盘的登录授权服务, 给出一个从未登录的客户端.
 */
package unnamed;

import com.kuaipan.client.exception.KuaipanIOException;

public class KuaipanClientFactory {

	private static KuaipanClient client = null;

	public static synchronized KuaipanClient getClient() throws KuaipanIOException {
		if (client == null) {
			client = new KuaipanClient();
		}
		return client;
	}
}
