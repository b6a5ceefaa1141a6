/*
 * Keeps a shared list of registered maps. The copy-on-write list lets registration run at the same
 * time as iteration without locking.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 内存缓存登记处。各处的静态缓存在此登记，以便统一清空。
 */
public class CacheRegistry {
	private static List<Map<?, ?>> caches = new CopyOnWriteArrayList<Map<?, ?>>();

	/**
	 * 登记一个缓存。
	 */
	public static void register(Map<?, ?> cache) {
		caches.add(cache);
	}
}
