/*
 * Handles web actions for MeCallNums records: listing them, saving one built from the request, and
 * deleting one by pid. Each action returns a JSON result built by JsonMapper.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.app.me.MeCallNums;
import org.brisarex.LogicException;
import org.pellevio.user.User;
import org.hibernate.Session;
import org.hibernate.Transaction;

@WebServlet(asyncSupported = true, urlPatterns={"/action/MeCallNumsServlet"})
public class MeCallNumsServlet extends BaseServlet {
	public String getMeCallNumberList(HttpServletRequest request, HttpServletResponse response, User currUser) {
		return JsonMapper.toJsonResult(true, MeCallNumsService.listCallNums());
	}
	
	public String addOrUpdate(HttpServletRequest request, HttpServletResponse response, User currUser) throws IllegalAccessException, InvocationTargetException, SecurityException, NoSuchFieldException, NoSuchMethodException, InstantiationException, IllegalArgumentException, LogicException {
		MeCallNums callnumber = null;
		Session sess = HibernateSessions.openSession();
		try {
			// A null result from initClassMember is reported as LogicException with a message
			// saying the record was already deleted.
			callnumber = GenericDao.initClassMember(sess, request, new MeCallNums());
			if (callnumber == null) {
				throw new LogicException("记录已经被删除,请刷新后重试!");
			}
			
			// The transaction is opened here because saveCallNums relies on the caller to commit.
			Transaction trans = sess.beginTransaction();
			MeCallNumsService.saveCallNums(sess, callnumber);
			trans.commit();
		} finally {
			HibernateSessions.closeSession(sess);
		}
		return JsonMapper.toJsonResult(true, "");
	}
	
	public String delMeCallNumById(HttpServletRequest request, HttpServletResponse response, User currUser) {
		// A missing or non-numeric pid makes parseLong throw NumberFormatException.
		long pid = Long.parseLong(request.getParameter("pid"));
		// A pid of zero or below is ignored by the service, but this action still returns success.
		MeCallNumsService.deleteCallNums(pid);
		return JsonMapper.toJsonResult(true, "");
	}
}
