/*
 * Data access for one entity class on a session owned by the caller: get, save, delete and two
 * Criteria finders. Also a static initClassMember that fills any object from servlet request
 * parameters. Writes join the session's active transaction if there is one; otherwise they begin
 * and commit their own, with beginIfNone and commit sharing a rule in which null means "not mine".
 * initClassMember can first load the record named by the pid parameter, then converts each
 * parameter to the type of its field through MapBeanUtils.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.brisarex.db.AbsPojoEntity;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * 通用的实体读写.
 */
public class GenericDao<T> {

	/**
	 * Entity class used by get and when building Criteria.
	 */
	private final Class<T> clazz;

	public GenericDao(Class<T> clazz) {
		this.clazz = clazz;
	}

	/**
	 * 按pid读取,不存在时返回null.
	 */
	@SuppressWarnings("unchecked")
	public T get(Session sess, long pid) {
		// pid is boxed to Long so that the identifier passed matches a Long id.
		return (T) sess.get(clazz, Long.valueOf(pid));
	}

	/**
	 * 保存(新增或修改). 会话没有进行中的事务时自行提交.
	 */
	public void save(Session sess, T entity) {
		Transaction trans = beginIfNone(sess);
		sess.saveOrUpdate(entity);
		commit(trans);
	}

	/**
	 * Follows the same transaction rule as save.
	 */
	public void delete(Session sess, T entity) {
		Transaction trans = beginIfNone(sess);
		sess.delete(entity);
		commit(trans);
	}

	public void deleteById(Session sess, long pid) {
		// A missing row is ignored, so deleting an unknown pid does nothing.
		T entity = get(sess, pid);
		if (entity != null) {
			delete(sess, entity);
		}
	}

	@SuppressWarnings("unchecked")
	public List<T> findByProperty(Session sess, String prop, Object value) {
		// A null value becomes IS NULL, because SQL equality never matches NULL.
		return sess.createCriteria(clazz).add(value == null ? Restrictions.isNull(prop) : Restrictions.eq(prop, value))
				.addOrder(Order.asc("pid")).list();
	}

	@SuppressWarnings("unchecked")
	public List<T> findAllOrdered(Session sess, String prop, String dir) {
		// Any dir other than "desc" (case-insensitive), null included, sorts ascending.
		return sess.createCriteria(clazz).addOrder("desc".equalsIgnoreCase(dir) ? Order.desc(prop) : Order.asc(prop))
				.list();
	}

	/**
	 * Returns null when a transaction is already active, so commit() leaves it to its owner;
	 * otherwise returns the transaction this call began.
	 */
	private static Transaction beginIfNone(Session sess) {
		Transaction trans = sess.getTransaction();
		if (trans != null && trans.isActive()) {
			return null;
		}
		return sess.beginTransaction();
	}

	private static void commit(Transaction trans) {
		if (trans != null) {
			trans.commit();
		}
	}

	/**
	 * 由请求参数填充对象: 会话不为空且请求带pid时,先读出该记录(不存在时返回null); 再把同名的请求参数按字段类型转换后设入.
	 * 
	 * @param excluded
	 *            不填充的参数名.
	 */
	@SuppressWarnings("unchecked")
	public static <E> E initClassMember(Session sess, HttpServletRequest req, E obj, String... excluded)
			throws IllegalAccessException, InvocationTargetException, NoSuchFieldException, NoSuchMethodException,
			InstantiationException {
		String sPid = req.getParameter("pid");
		// Loading happens only with a session and a numeric pid. e.g. pid=" 12 " loads record 12,
		// and later parameters overwrite its fields. If no row 12 exists, the method returns null
		// and nothing is filled.
		if (sess != null && FileDownloadUtils.isNumeric(sPid)) {
			Serializable id = Long.valueOf(sPid.trim());
			Object loaded = sess.get(obj.getClass(), id);
			if (loaded == null) {
				return null;
			}
			obj = (E) loaded;
		}
		// An exclusion matches either the bare name or the name with its [] suffix.
		List<String> skip = Arrays.asList(excluded == null ? new String[0] : excluded);
		for (Object o : req.getParameterMap().keySet()) {
			String param = (String) o;
			// Array-style names such as tags[] map to the field tags.
			String name = param.endsWith("[]") ? param.substring(0, param.length() - 2) : param;
			if (skip.contains(name) || skip.contains(param)) {
				continue;
			}
			Field f = MapBeanUtils.findField(obj.getClass(), name);
			if (f == null) {
				// 没有该字段时, 调用以文字为参数的setter(如set生日_YMD)
				try {
					// The parameter name is used exactly as sent, with no capitalizing. Exceptions
					// other than NoSuchMethodException, such as one thrown inside the setter,
					// propagate to the caller.
					obj.getClass().getMethod("set" + name, String.class).invoke(obj, req.getParameter(param));
				} catch (NoSuchMethodException e) {
					// 不是对象的属性
				}
				continue;
			}
			// Static and final fields are never written.
			if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
				continue;
			}
			Object value;
			if (f.getType().isArray()) {
				value = MapBeanUtils.convert(req.getParameterValues(param), f.getType());
			} else {
				String s = req.getParameter(param);
				// Blank text for a primitive field leaves the field unchanged instead of trying to
				// set null.
				if (StringUtils.isBlank(s) && f.getType().isPrimitive()) {
					continue;
				}
				if (AbsPojoEntity.class.isAssignableFrom(f.getType())) {
					// 关联的实体: 参数为其pid
					if (sess == null || !FileDownloadUtils.isNumeric(s)) {
						continue;
					}
					// A related entity is looked up in the same session. An unknown id makes get
					// return null, and the field is then set to null.
					value = sess.get(f.getType(), Long.valueOf(s.trim()));
				} else {
					value = MapBeanUtils.convert(s, f.getType());
				}
			}
			// A value that convert could not bring to the field type is dropped. Null is still
			// written; e.g. empty text for an Integer field converts to null and clears the field.
			if (value != null && !MapBeanUtils.isAssignable(f.getType(), value)) {
				continue;
			}
			MapBeanUtils.setFieldValue(obj, f, value);
		}
		return obj;
	}
}
