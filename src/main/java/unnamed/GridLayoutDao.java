/*
 * Stores one grid layout per class as a SysArgument row, keyed by group gridLayout and the class's
 * full name, with the layout serialized to JSON by JsonMapper. saveLayout and removeLayout begin
 * and commit their own transaction on the caller's session. getLayout and findLayout only read.
 * findSysArguments opens and closes a session of its own.
 */
package unnamed;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.brisarex.arguments.GridDisplayParameter;
import org.brisarex.arguments.SysArgument;
import org.brisarex.enums.ECanShuLeiXing;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * 表格布局(显示的列与排序)的保存与读取, 按Servlet类保存为系统参数(参数组 gridLayout, 参数名为类名)
 */
public class GridLayoutDao {

	/** 表格布局的参数组 */
	public static final String GRID_LAYOUT_GROUP = "gridLayout";

	/**
	 * 保存表格布局, 自己开启事务
	 */
	public static void saveLayout(Session sess, Class<?> clazz, String showColumns, String sortName, String sortType) {
		GridDisplayParameter param = new GridDisplayParameter();
		param.setShowColumns(showColumns);
		param.setSortName(sortName);
		param.setSortType(sortType);

		Transaction trans = sess.beginTransaction();
		// The lookup runs inside the transaction, so an existing row is updated rather than a
		// second one added; a new row is typed as a user argument.
		SysArgument arg = findLayout(sess, clazz);
		if (arg == null) {
			arg = new SysArgument();
			arg.set参数组(GRID_LAYOUT_GROUP);
			arg.set参数名(clazz.getName());
			arg.set参数类型(ECanShuLeiXing.用户);
		}
		// Each save replaces the whole JSON, so an argument passed as null overwrites the stored
		// value with null.
		arg.set参数值(JsonMapper.toJson(param));
		sess.saveOrUpdate(arg);
		trans.commit();
	}

	/**
	 * 删除表格布局, 自己开启事务
	 */
	public static void removeLayout(Session sess, Class<?> clazz) {
		Transaction trans = sess.beginTransaction();
		SysArgument arg = findLayout(sess, clazz);
		if (arg != null) {
			sess.delete(arg);
		}
		trans.commit();
	}

	/**
	 * 读表格布局, 没有时返回null
	 */
	public static GridDisplayParameter getLayout(Session sess, Class<?> clazz) throws Exception {
		SysArgument arg = findLayout(sess, clazz);
		// A blank stored value counts as no layout; malformed JSON makes fromJson throw to the
		// caller.
		if (arg == null || StringUtils.isBlank(arg.get参数值())) {
			return null;
		}
		return JsonMapper.fromJson(arg.get参数值(), GridDisplayParameter.class);
	}

	private static SysArgument findLayout(Session sess, Class<?> clazz) {
		List<?> lst = sess.createQuery("from " + SysArgument.class.getName() + " where 参数组 = :g and 参数名 = :n")
				.setParameter("g", GRID_LAYOUT_GROUP).setParameter("n", clazz.getName()).list();
		// If several rows match, the first one returned is used.
		return lst.isEmpty() ? null : (SysArgument)lst.get(0);
	}

	/**
	 * 某个参数组的全部系统参数, 按排序号
	 */
	@SuppressWarnings("unchecked")
	public static List<SysArgument> findSysArguments(String group) {
		Session sess = HibernateSessions.openSession();
		try {
			// The list is read fully before the finally block closes the session; rows are ordered
			// by 排序, with pid breaking ties.
			return sess.createQuery("from " + SysArgument.class.getName() + " where 参数组 = :g order by 排序, pid")
					.setParameter("g", group).list();
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}
}
