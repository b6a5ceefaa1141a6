/*
 * Holds the single SessionFactory, built lazily from hibernate.cfg.xml with the connection URL,
 * user and password taken from SystemConfig, and offers open and close helpers. paginate sets the
 * first row and the size on a Query and wraps it in a dynamic proxy. The proxy's PagedQuery
 * handler runs a derived count query once, on the first list, uniqueResult, iterate or scroll, and
 * stores the total in the caller's PageInfo. toCountHql builds that count query by dropping a
 * trailing order by and replacing the select list.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.brisarex.ArgUtils;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.engine.TypedValue;
import org.hibernate.impl.AbstractQueryImpl;
import org.hibernate.type.Type;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hibernate会话工具.
 */
public class HibernateSessions {

	private static final Logger logger = LoggerFactory.getLogger(HibernateSessions.class);

	/**
	 * Built once by getSessionFactory; because the method is synchronized on the class, concurrent
	 * first calls still build only one factory.
	 */
	private static SessionFactory sessionFactory;

	/**
	 * 取会话工厂,第一次使用时按hibernate.cfg.xml和设置项db.url建立.
	 */
	public static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			Configuration cfg = new Configuration().configure("hibernate.cfg.xml");
			// Without a db.url setting, the URL points to an embedded H2 database under the
			// application home's db folder.
			cfg.setProperty("hibernate.connection.url",
					SystemConfig.get("db.url", "jdbc:h2:" + ArgUtils.getAppHome() + "/db/crm"));
			cfg.setProperty("hibernate.connection.username", SystemConfig.get("db.user", "sa"));
			cfg.setProperty("hibernate.connection.password", SystemConfig.get("db.password", ""));
			sessionFactory = cfg.buildSessionFactory();
		}
		return sessionFactory;
	}

	public static Session openSession() {
		return getSessionFactory().openSession();
	}

	/**
	 * 关闭会话,可以为空.
	 */
	public static void closeSession(Session sess) {
		// Close errors are logged, not thrown, so this can run in a finally block without hiding
		// an earlier exception.
		if (sess != null && sess.isOpen()) {
			try {
				sess.close();
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}

	/**
	 * 分页查询: 设置起始行和行数,执行查询时先按同样的条件统计总行数,放入page的totalCount.
	 */
	public static Query paginate(Session sess, Query q, PageInfo page) {
		// Without a PageInfo the query is returned unwrapped and no count is made.
		if (page == null) {
			return q;
		}
		int size = page.getPageSize();
		// A size of 0 or less means no row limit, but the count still runs. e.g. pageNo 3 with
		// size 500 starts at row 1000, and a pageNo below 1 is treated as 1.
		if (size > 0) {
			int no = page.getPageNo() < 1 ? 1 : page.getPageNo();
			q.setFirstResult((no - 1) * size);
			q.setMaxResults(size);
		}
		// The count happens only through the returned proxy, so callers must keep using it instead
		// of the original query.
		return (Query) Proxy.newProxyInstance(HibernateSessions.class.getClassLoader(),
				new Class<?>[] { Query.class }, new PagedQuery(sess, q, page));
	}

	/**
	 * Matches an " order by" tail only when no ')' follows it, so an order by inside a subquery is
	 * left in place.
	 */
	private static final Pattern ORDER_BY = Pattern.compile("\\sorder\\s+by\\s[^)]*$", Pattern.CASE_INSENSITIVE);
	/**
	 * Captures the select list non-greedily, up to the first " from ".
	 */
	private static final Pattern SELECT_FROM = Pattern.compile("^\\s*select\\s+(.*?)\\s+from\\s", Pattern.CASE_INSENSITIVE
			| Pattern.DOTALL);

	/**
	 * 由查询语句得到统计行数的语句.
	 */
	static String toCountHql(String hql) {
		String h = ORDER_BY.matcher(hql).replaceFirst(" ");
		Matcher m = SELECT_FROM.matcher(h);
		if (m.find()) {
			String sel = m.group(1).trim();
			String cnt = "count(*)";
			// e.g. "select distinct c.name from Contacts c order by c.pid" becomes "select
			// count(distinct c.name) from Contacts c ". A distinct over several columns contains a
			// comma and falls back to count(*).
			if (sel.toLowerCase().startsWith("distinct ") && sel.indexOf(',') < 0) {
				cnt = "count(" + sel + ")";
			}
			return "select " + cnt + h.substring(m.end(1));
		}
		// A query with no select, e.g. "from Contacts c", becomes "select count(*) from Contacts
		// c".
		return "select count(*) " + h;
	}

	/**
	 * 分页查询的代理: 执行时先按查询已设置的参数统计总行数.
	 */
	private static class PagedQuery implements InvocationHandler {
		private final Session sess;
		private final Query query;
		private final PageInfo page;
		/**
		 * Set before the count runs, so the count happens at most once per proxy, even when it
		 * fails or list is called again.
		 */
		private boolean counted = false;

		PagedQuery(Session sess, Query query, PageInfo page) {
			this.sess = sess;
			this.query = query;
			this.page = page;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			if (!counted && (name.equals("list") || name.equals("uniqueResult") || name.equals("iterate")
					|| name.equals("scroll"))) {
				counted = true;
				count();
			}
			Object ret;
			try {
				ret = method.invoke(query, args);
			} catch (InvocationTargetException e) {
				// Unwraps the reflection wrapper so callers see the original Hibernate exception.
				throw e.getTargetException();
			}
			// Setters that return the query hand back the proxy instead, so chained calls stay on
			// it.
			return ret == query ? proxy : ret;
		}

		/**
		 * 查询已设置的参数(Hibernate的AbstractQueryImpl中保存).
		 */
		private Object params(String getter) throws Exception {
			// Reads the parameters bound on the original query by calling AbstractQueryImpl's
			// declared getters through setAccessible, since the Query interface offers no way to
			// list them.
			Method m = AbstractQueryImpl.class.getDeclaredMethod(getter);
			m.setAccessible(true);
			return m.invoke(query);
		}

		@SuppressWarnings("unchecked")
		private void count() {
			try {
				Query cq = sess.createQuery(toCountHql(query.getQueryString()));
				// Any other Query implementation gets a count query with no parameters bound.
				if (query instanceof AbstractQueryImpl) {
					for (Map.Entry<String, TypedValue> e : ((Map<String, TypedValue>) params("getNamedParams")).entrySet()) {
						cq.setParameter(e.getKey(), e.getValue().getValue(), e.getValue().getType());
					}
					for (Map.Entry<String, TypedValue> e : ((Map<String, TypedValue>) params("getNamedParameterLists"))
							.entrySet()) {
						cq.setParameterList(e.getKey(), (Collection<?>) e.getValue().getValue(), e.getValue().getType());
					}
					List<Object> values = (List<Object>) params("getValues");
					List<Type> types = (List<Type>) params("getTypes");
					for (int i = 0; i < values.size(); i++) {
						cq.setParameter(i, values.get(i), types.get(i));
					}
				}
				List<?> rows = cq.list();
				// A single Number result is the total. Otherwise the number of result rows is
				// used; e.g. a group by that yields 7 rows gives a total of 7.
				long total = rows.size();
				if (rows.size() == 1 && rows.get(0) instanceof Number) {
					total = ((Number) rows.get(0)).longValue();
				}
				page.setTotalCount(total);
			} catch (Exception e) {
				// A failed count is logged and leaves totalCount untouched; the main query still
				// runs.
				logger.error("统计总行数失败: " + query.getQueryString(), e);
			}
		}
	}
}
