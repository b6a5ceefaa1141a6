/*
 * 快盘(Kuaipan, 金山云存储)客户端工厂的替身: 代表快盘的登录授权服务, 给出一个从未登录的客户端.
 */
package unnamed;

import com.kuaipan.client.exception.KuaipanIOException;

public class KuaipanClientFactory {

	private static final KuaipanClient client = new KuaipanClient();

	public static KuaipanClient getClient() throws KuaipanIOException {
		return client;
	}
}
