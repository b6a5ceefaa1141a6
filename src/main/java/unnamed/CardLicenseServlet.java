/*
 * Manages SMS card licences by mirroring card data from a remote card server into the local
 * database. Remote card JSON is fetched by md5 through HttpClientUtils and copied into a new
 * SmsCard. That card is then merged into a local card with the same md5, keeping the local pid, or
 * saved as a new row. The handlers save one card, resync every card with 有效条数 above zero, delete
 * by pid, list local cards, and relay the paged remote history.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.brisarex.LogicException;
import org.brisarex.json.JsonData;
import org.pellevio.user.User;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.sms.card.SmsCard;

@WebServlet(asyncSupported = true, urlPatterns = { "/action/CardLicServlet" })
public class CardLicenseServlet extends BaseServlet {

	// A single DAO instance is shared by all requests.
	private static GenericDao<SmsCard> smsCardDao = new GenericDao<SmsCard>(
			SmsCard.class);

	public String save(HttpServletRequest request,
			HttpServletResponse response, User currUser) throws Exception {
		String lic = request.getParameter("lic");
		// For a non-blank lic, fetchRemoteCard either returns a card or throws. Server failures
		// therefore surface as LogicException rather than as the success message.
		if (StringUtils.isNotBlank(lic)) {
			SmsCard scRemote = fetchRemoteCard(lic);
			if (scRemote != null) {
				Session sess = HibernateSessions.openSession();
				try {
					saveLocalCard(sess, scRemote);
				} finally {
					HibernateSessions.closeSession(sess);
				}
			}
			return JsonMapper.toJsonResult(true, "保存成功！");
		}
		throw new LogicException("卡号不正确.");
	}

	/**
	 * 从远程服务器读取某个卡的信息
	 */
	private SmsCard fetchRemoteCard(String md5) throws Exception {
		SmsCard scRemote = null;
		if (StringUtils.isNotBlank(md5)) {
			md5 = md5.trim();

			HttpResponse resp = HttpClientUtils
					.get("/CardServlet?type=activeCard&md5=" + md5);
			// A null response, any status other than 200, or a blank body all count as a server
			// failure.
			if (resp == null || resp.statusCode != 200
					|| !StringUtils.isNotBlank(resp.body)) {
				throw new LogicException("访问服务器失败.");
			}
			// Jackson maps an untyped JSON object in data to a LinkedHashMap, which the cast below
			// relies on. Any other shape fails that cast.
			JsonData jd = JsonMapper.fromJson(resp.body, JsonData.class);
			if (!jd.isSuccess() || jd.getData() == null) {
				throw new LogicException("服务器状态不正确.[" + jd.getData() + "]");
			}

			scRemote = new SmsCard();
			MapBeanUtils.copyMapToBean((LinkedHashMap) jd.getData(),
					scRemote);
		}
		return scRemote;
	}

	/**
	 * 将短信卡信息保存到本地数据库
	 */
	private void saveLocalCard(Session sess, SmsCard scRemote) throws Exception {
		List<SmsCard> scs = smsCardDao.findByProperty(sess, "md5",
				scRemote.getMd5());
		// When several local cards share the md5, only the first is updated.
		if (scs != null && scs.size() > 0) {
			SmsCard scLocal = scs.get(0);
			long pid = scLocal.getPid();
			MapBeanUtils.copyBean(scRemote, scLocal);
			// The local pid is read before copyBean and restored afterwards, so the local row's
			// identity survives the copy.
			scLocal.setPid(pid);

			scRemote = scLocal;
		} else {
			// A card with no local match has its pid cleared before it is saved.
			scRemote.setPid(null);
		}
		// Each card is saved in its own transaction. During a sync, cards saved earlier stay
		// committed if a later fetch or save throws.
		Transaction trans = sess.beginTransaction();
		smsCardDao.save(sess, scRemote);
		trans.commit();
	}

	public String delete(HttpServletRequest request,
			HttpServletResponse response, User currUser) throws Exception {
		// A missing or non-numeric pid throws NumberFormatException before any session opens.
		long pid = Long.parseLong(request.getParameter("pid"));
		Session sess = HibernateSessions.openSession();
		try {
			Transaction trans = sess.beginTransaction();
			smsCardDao.deleteById(sess, pid);
			trans.commit();
		} finally {
			HibernateSessions.closeSession(sess);
		}
		return JsonMapper.toJsonResult(true, "删除成功.");
	}

	public String getAllCardLicense(HttpServletRequest request,
			HttpServletResponse response, User currUser) {
		String json = "";
		Session sess = HibernateSessions.openSession();
		try {
			json = JsonMapper.toJsonResult(true, SmsCardQueries.findAllCards(sess));
		} finally {
			HibernateSessions.closeSession(sess);
		}
		return json;
	}

	public String getHistoryByCard(HttpServletRequest request,
			HttpServletResponse response, User currUser) throws LogicException {
		String md5 = request.getParameter("lic");
		int pgNum = Integer.parseInt(request.getParameter("page"));

		HttpResponse resp = HttpClientUtils
				.get("/CardServlet?type=querySmsCardHistoryWithPage&md5=" + md5
						+ "&pageNo=" + pgNum);
		if (resp == null || resp.statusCode != 200) {
			throw new LogicException("访问服务器失败.");
		}
		// The remote body is returned to the client as it is, without parsing.
		return resp.body;
	}

	public String SmsCardOnlineUpdate(HttpServletRequest request,
			HttpServletResponse response, User currUser) throws Exception {
		Session sess = HibernateSessions.openSession();
		try {
			// Cards are fetched and saved one at a time. A fetch failure ends the loop, leaving
			// the cards before it already updated.
			Query q = sess.createQuery("from " + SmsCard.class.getName()
					+ " where 有效条数 > 0");
			List<SmsCard> lic = q.list();
			if (lic != null && lic.size() > 0) {
				for (SmsCard sc : lic) {
					SmsCard scRemote = fetchRemoteCard(sc.getMd5());
					if (scRemote != null) {
						saveLocalCard(sess, scRemote);
					}
				}
			}
		} finally {
			HibernateSessions.closeSession(sess);
		}
		return JsonMapper.toJsonResult(true, "短信卡信息同步成功!");
	}
}
