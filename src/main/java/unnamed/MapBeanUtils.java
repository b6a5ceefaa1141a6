/*
 * Reflection helpers for JavaBeans: copying properties between beans or from a Map, listing and
 * reading properties, and calling getters and setters by name. Also converts loose values, such as
 * request text, into a target type. copy and setFieldValue rely on convert to coerce a value and
 * on wrap to compare primitive types with boxed values. Property lookups go through
 * java.beans.Introspector, which caches BeanInfo per class.
 */
package unnamed;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 对象属性的读写与复制. 参数顺序为(源, 目标).
 */
public class MapBeanUtils {

	/**
	 * An introspection failure yields no properties rather than an exception, so copy, toMap and
	 * getPropertyNames then do nothing.
	 */
	private static PropertyDescriptor[] getDescriptors(Class<?> clazz) {
		try {
			BeanInfo bi = Introspector.getBeanInfo(clazz);
			return bi.getPropertyDescriptors();
		} catch (IntrospectionException e) {
			return new PropertyDescriptor[0];
		}
	}

	/**
	 * Linear search by exact property name; returns null when the class has no such property.
	 */
	private static PropertyDescriptor getDescriptor(Class<?> clazz, String name) {
		for (PropertyDescriptor pd : getDescriptors(clazz)) {
			if (pd.getName().equals(name)) {
				return pd;
			}
		}
		return null;
	}

	/**
	 * 复制属性: 目标的每个可写属性,源(对象或Map)中有同名值时转换类型后设入. 源中没有的属性跳过.
	 */
	public static void copy(Object src, Object dst) throws IllegalAccessException, InvocationTargetException {
		if (src == null || dst == null) {
			return;
		}
		// The copy is driven by the target's setters, so read-only target properties and values
		// found only in the source are ignored.
		for (PropertyDescriptor pd : getDescriptors(dst.getClass())) {
			Method setter = pd.getWriteMethod();
			if (setter == null) {
				continue;
			}
			Object value;
			if (src instanceof Map) {
				Map<?, ?> m = (Map<?, ?>) src;
				// containsKey tells a key mapped to null, which is copied as null, apart from an
				// absent key, which is skipped.
				if (!m.containsKey(pd.getName())) {
					continue;
				}
				value = m.get(pd.getName());
			} else {
				PropertyDescriptor spd = getDescriptor(src.getClass(), pd.getName());
				if (spd == null || spd.getReadMethod() == null) {
					continue;
				}
				value = spd.getReadMethod().invoke(src);
			}
			Class<?> type = setter.getParameterTypes()[0];
			Object v = convert(value, type);
			// Skips a null for a primitive setter, and any value that convert could not bring to
			// the setter type; e.g. "abc" for an int setter stays a String and is skipped.
			if (v == null ? type.isPrimitive() : !wrap(type).isInstance(v)) {
				continue;
			}
			setter.invoke(dst, v);
		}
	}

	public static void copyBean(Object src, Object dst) throws IllegalAccessException, InvocationTargetException {
		copy(src, dst);
	}

	public static void copyMapToBean(Map<?, ?> src, Object dst) throws IllegalAccessException,
			InvocationTargetException {
		copy(src, dst);
	}

	/**
	 * 对象的全部可读属性(含pid和class).
	 */
	public static Map<String, Object> toMap(Object obj) throws IllegalAccessException, InvocationTargetException,
			NoSuchMethodException {
		// A null object gives a null map rather than an empty one.
		if (obj == null) {
			return null;
		}
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (PropertyDescriptor pd : getDescriptors(obj.getClass())) {
			if (pd.getReadMethod() != null) {
				// Includes "class" from getClass, which getPropertyNames leaves out.
				m.put(pd.getName(), pd.getReadMethod().invoke(obj));
			}
		}
		return m;
	}

	/**
	 * 对象的全部属性名.
	 */
	public static Set<String> getPropertyNames(Object obj) {
		Set<String> names = new LinkedHashSet<String>();
		for (PropertyDescriptor pd : getDescriptors(obj.getClass())) {
			if (!"class".equals(pd.getName())) {
				names.add(pd.getName());
			}
		}
		return names;
	}

	/**
	 * 调用无参数的方法(如getXxx).
	 */
	public static Object getValue(Object obj, String methodName) throws NoSuchMethodException, IllegalAccessException,
			InvocationTargetException {
		// Only public methods are found, inherited ones included, because getMethod is used.
		return obj.getClass().getMethod(methodName).invoke(obj);
	}

	/**
	 * 调用一个参数的方法(如setXxx).
	 */
	public static void setValue(Object obj, String methodName, Class<?> type, Object value)
			throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		obj.getClass().getMethod(methodName, type).invoke(obj, value);
	}

	/**
	 * 依次取"get"+名称的值,空值不要.
	 */
	public static List<String> getValueList(Object obj, String[] names) {
		List<String> lst = new ArrayList<String>();
		for (String name : names) {
			// e.g. names {"phone","mail"} call getPhone and getMail; blank or failing values are
			// left out, so the list can be shorter than names.
			String s = readString(obj, name);
			if (StringUtils.isNotBlank(s)) {
				lst.add(s);
			}
		}
		return lst;
	}

	/**
	 * 把各属性的非空值用分隔符连接.
	 */
	public static String getJoinedValues(Object obj, String[] names, String sep) {
		return StringUtils.join(getValueList(obj, names), sep);
	}

	private static String readString(Object obj, String name) {
		try {
			// Capitalizes the first letter before prepending "get". A failed call or a null value
			// gives null, which getValueList then drops.
			return ObjectUtils.toString(getValue(obj, "get" + StringUtils.capitalize(name)), null);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 按名称与参数类型调用方法.
	 */
	public static Object invoke(Object obj, String methodName, Class<?>[] types, Object[] args)
			throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		return obj.getClass().getMethod(methodName, types).invoke(obj, args);
	}

	public static Object invoke(Object obj, String methodName, Class<?> type, Object arg)
			throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		return invoke(obj, methodName, new Class<?>[] { type }, new Object[] { arg });
	}

	/**
	 * 在类及其父类中找字段.
	 */
	static Field findField(Class<?> clazz, String name) {
		// Walks the superclasses up to, but not including, Object; the first match wins, so a
		// field in a subclass hides a field of the same name in a superclass.
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// 父类中找
			}
		}
		return null;
	}

	/**
	 * 设置字段的值,有setter时用setter.
	 */
	static void setFieldValue(Object obj, Field f, Object value) throws IllegalAccessException,
			InvocationTargetException {
		String name = f.getName();
		// The setter name is "set" plus the capitalized field name, and the setter must take
		// exactly the field's type.
		String setter = "set" + name.substring(0, 1).toUpperCase() + name.substring(1);
		try {
			Method m = obj.getClass().getMethod(setter, f.getType());
			m.invoke(obj, value);
			return;
		} catch (NoSuchMethodException e) {
			// 没有setter时直接设字段
		}
		// setAccessible lets a private field be written when no public setter matches.
		f.setAccessible(true);
		f.set(obj, value);
	}

	static boolean isAssignable(Class<?> type, Object value) {
		return wrap(type).isInstance(value);
	}

	/**
	 * Maps each primitive to its wrapper; any primitive not matched above ends as Character.
	 */
	private static Class<?> wrap(Class<?> type) {
		if (!type.isPrimitive()) {
			return type;
		}
		if (type == int.class) {
			return Integer.class;
		} else if (type == long.class) {
			return Long.class;
		} else if (type == boolean.class) {
			return Boolean.class;
		} else if (type == double.class) {
			return Double.class;
		} else if (type == float.class) {
			return Float.class;
		} else if (type == short.class) {
			return Short.class;
		} else if (type == byte.class) {
			return Byte.class;
		}
		return Character.class;
	}

	/**
	 * 把值转换为指定类型,不能转换时原样返回.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static Object convert(Object value, Class<?> type) {
		// null passes through unchanged for every target type.
		if (value == null) {
			return null;
		}
		Class<?> t = wrap(type);
		if (t.isInstance(value)) {
			return value;
		}
		// A single value is wrapped into a one-element array, and each element is converted to the
		// component type; e.g. "5" to int[] gives [5].
		if (type.isArray()) {
			if (!value.getClass().isArray()) {
				value = new Object[] { value };
			}
			int n = Array.getLength(value);
			Object arr = Array.newInstance(type.getComponentType(), n);
			for (int i = 0; i < n; i++) {
				Array.set(arr, i, convert(Array.get(value, i), type.getComponentType()));
			}
			return arr;
		}
		// In the other direction, an array value collapses to its first element, or to null when
		// empty; e.g. request values {"3","4"} to Integer give 3.
		if (value.getClass().isArray()) {
			value = Array.getLength(value) > 0 ? Array.get(value, 0) : null;
			return convert(value, type);
		}
		if (t == String.class) {
			// An enum becomes its name(), not its toString().
			return value instanceof Enum ? ((Enum) value).name() : value.toString();
		}
		String s = value.toString().trim();
		try {
			if (t.isEnum()) {
				// Numeric input picks a constant by ordinal, and an ordinal out of range gives
				// null; e.g. "1" gives the second constant, and 9 on a three-constant enum gives
				// null. Other text must equal a constant name; otherwise valueOf throws and the
				// input comes back unchanged.
				if (value instanceof Number || StringUtils.isNumeric(s) && s.length() > 0) {
					Object[] cs = t.getEnumConstants();
					int i = Integer.parseInt(s);
					return i >= 0 && i < cs.length ? cs[i] : null;
				}
				return s.length() == 0 ? null : Enum.valueOf((Class<Enum>) t, s);
			}
			if (t == Boolean.class) {
				if (s.length() == 0) {
					return null;
				}
				// Only true, on, yes (case-insensitive), "1" and 是 give true; any other non-blank
				// text gives false.
				return "true".equalsIgnoreCase(s) || "on".equalsIgnoreCase(s) || "1".equals(s)
						|| "yes".equalsIgnoreCase(s) || "是".equals(s);
			}
			if (t == Class.class) {
				return s.length() == 0 ? null : Class.forName(s);
			}
			if (t == Character.class) {
				return s.length() == 0 ? null : s.charAt(0);
			}
			if (Number.class.isAssignableFrom(t)) {
				if (s.length() == 0) {
					return null;
				}
				// Every number goes through BigDecimal, and true and false become 1 and 0. Integer
				// types drop the fraction and keep the low bits; e.g. "2.9" to Integer gives 2,
				// and "3000000000" to Integer gives -1294967296.
				BigDecimal d = value instanceof Boolean ? ((Boolean) value ? BigDecimal.ONE : BigDecimal.ZERO)
						: new BigDecimal(s);
				if (t == Long.class) {
					return d.longValue();
				} else if (t == Integer.class) {
					return d.intValue();
				} else if (t == Double.class) {
					return d.doubleValue();
				} else if (t == Float.class) {
					return d.floatValue();
				} else if (t == Short.class) {
					return d.shortValue();
				} else if (t == Byte.class) {
					return d.byteValue();
				} else if (t == BigInteger.class) {
					return d.toBigInteger();
				} else if (t == BigDecimal.class) {
					return d;
				}
			}
		} catch (Exception e) {
			// Any parse failure, such as bad number text, an unknown enum name or a missing class,
			// returns the input unchanged, so callers see from its type that the conversion did
			// not happen.
			return value;
		}
		// Number subtypes not listed above, and target types with no branch, also get the value
		// back unchanged.
		return value;
	}
}
