/*
 * Keeps one instance of each registered listener class in a copy-on-write list. On fire, it passes
 * the event to every instance of the requested listener type, in registration order. Registering
 * the same class twice adds two instances, and both run. Because iteration works on a snapshot of
 * the list, listeners can be added or cleared while events fire.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.brisarex.msg.MessagePackage;
import org.renvotor.IEventListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.talletra.ChannelDevice;

/**
 * 事件管理: 登记事件监听器, 触发事件时交给所有属于该监听类型的监听器.
 */
public class EventManager {
	private static final Logger logger = LoggerFactory.getLogger(EventManager.class);

	/** 已登记的监听器 */
	private static final List<IEventListener> listeners = new CopyOnWriteArrayList<IEventListener>();

	/**
	 * 登记一个监听器类: 可实例化的监听器类建一个实例登记, 其它的类忽略
	 */
	public static void register(Class<?> c) {
		// Interfaces and abstract classes are skipped. A class without a public no-argument
		// constructor fails in getConstructor, and the failure is only logged.
		if (IEventListener.class.isAssignableFrom(c) && !c.isInterface() && !Modifier.isAbstract(c.getModifiers())) {
			try {
				listeners.add((IEventListener) c.getConstructor().newInstance());
				logger.debug("登记事件监听器: {}", c.getName());
			} catch (Exception e) {
				logger.error("监听器" + c.getName() + "登记失败", e);
			}
		}
	}

	/**
	 * 触发事件: 依次调用每个属于listenerType的监听器, 传给它的类型就是listenerType本身
	 */
	public static <T extends IEventListener> void fire(long time, Class<T> listenerType, ChannelDevice channel,
			MessagePackage msgPkg) {
		for (IEventListener l : listeners) {
			if (listenerType.isInstance(l)) {
				try {
					// Each listener's exception is caught, so one failing listener does not stop
					// the rest.
					l.action(time, listenerType, channel, msgPkg);
				} catch (Exception e) {
					logger.error(l.getClass().getName() + "处理" + listenerType.getSimpleName() + "失败", e);
				}
			}
		}
	}

	/**
	 * 已登记的监听器中类名(不含包名)为simpleName的类, 没有时为null
	 */
	public static Class<?> findRegistered(String simpleName) {
		// Returns the first match, so two registered classes with the same simple name in
		// different packages cannot be told apart here.
		for (IEventListener l : listeners) {
			if (l.getClass().getSimpleName().equals(simpleName)) {
				return l.getClass();
			}
		}
		return null;
	}

	/**
	 * 清除属于filter类型的监听器, filter为空时全部清除
	 */
	public static void clear(Class<?> filter) {
		// A null filter matches everything. Otherwise, instances of subclasses and implementing
		// classes of the filter are removed too.
		listeners.removeIf(l -> filter == null || filter.isInstance(l));
	}
}
