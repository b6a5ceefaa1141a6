/*
 * getAll reads paging information from the request, lists the current user's import logs for that
 * page and returns them wrapped in a JSON result. The session it opens is closed in finally, even
 * when listing throws.
 */
package unnamed;

import java.util.List;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.app.contactsmanager.importer.log.ImportLog;
import org.pellevio.user.User;
import org.hibernate.Session;

@WebServlet(asyncSupported = true, urlPatterns = {"/action/ImportLogServlet"})
public class ImportLogServlet extends BaseServlet {

	public String getAll(HttpServletRequest req, HttpServletResponse resp
			, User currUser) {
		String json = "";
		
		PageInfo page = PageInfo.fromRequest(req);
		
		Session sess = HibernateSessions.openSession();
		try{
			List<ImportLog> logs = ImportLogLister.listImportLogs(sess, 
					page, currUser);
			json = JsonMapper.toJsonResult(true, page, logs);
		}finally{
			HibernateSessions.closeSession(sess);
		}
		return json;
	}

}
