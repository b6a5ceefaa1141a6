package unnamed;

/**
 * 带返回值的回调.
 * 
 * @param <T>
 *            回调的返回值类型
 */
public interface Callback2<T> {

	T call(Object... args);

}
