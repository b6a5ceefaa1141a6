/*
 * Lists import logs newest first, one page at a time. Non-admin users see only their own logs.
 * Error-file paths stored with a leading "!" are turned back into full paths under the application
 * home before the logs are returned.
 */
package unnamed;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.app.contactsmanager.importer.log.ImportLog;
import org.brisarex.ArgUtils;
import org.pellevio.user.User;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 导入日志查询
 *
 */
public class ImportLogLister {

	private static final GenericDao<ImportLog> importLogDao = new GenericDao<ImportLog>(ImportLog.class);

	/**
	 * 获得用户的导入日志列表
	 * 
	 * @param sess
	 * @param page
	 * @param currUser
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static List<ImportLog> listImportLogs(Session sess, PageInfo page, User currUser) {
		String hql = "from "+ ImportLog.class.getName();
		if(!currUser.isAdmin()){
			hql += " where user.pid = :userpid";
		}
		hql += " order by importTime desc ";
		
		Query q = HibernateSessions.paginate(sess,
				sess.createQuery(hql), page);
		// The user filter and its parameter are both added only for non-admins, so admins run the
		// query with no parameter.
		if(!currUser.isAdmin()){
			q.setParameter("userpid", currUser.getPid());
		}
		List<ImportLog> logs = q.list();
		
		if(logs != null){
			String projHome = ArgUtils.getAppHome();  // 获得项目home
			if(StringUtils.isNotBlank(projHome)){
				// 拼接上项目home
				for(ImportLog log : logs){
					// "!" marks a path that ContactImporter stored relative to the application
					// home. Paths without it are left as stored.
					if(StringUtils.isNotBlank(log.getErrLogFileName())
							&& log.getErrLogFileName().startsWith("!")){
						log.setErrLogFileName(projHome + log
								.getErrLogFileName().substring(1));
					}
				}
				return logs;
			}
		}
		
		return logs;
	}

}
