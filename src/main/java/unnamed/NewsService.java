/*
 * Keeps system messages in the local database and refreshes them from a remote service.
 * listLatestNews and queryNews read the newest rows, and readNews marks one row as read.
 * fetchNewsAsync starts a background thread that asks the service only for messages newer than the
 * latest stored 发布时间, then saves what comes back. The service address is read from SystemConfig
 * under the key "news.url".
 */
package unnamed;

import com.kuaipan.client.exception.KuaipanIOException;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.app.news.News;
import org.codehaus.jackson.type.TypeReference;
import org.brisarex.enums.YiDuWeiDu;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * 系统消息
 */
public class NewsService {
	private static String serviceUrl = "http://news.example:39090/service/NewsMgr?type=cc&ac=qt&n=";

	/**
	 * 读取最新的N条消息记录
	 * @param n
	 * @return
	 */
	public static List<News> listLatestNews(int n) {
		List<News> news = null;
		Session sess = HibernateSessions.openSession();
		try {
			news = queryNews(sess, n);
		} finally {
			HibernateSessions.closeSession(sess);
		}
		return news;
	}

	/**
	 * 分页查询
	 * @param sess
	 * @param n 
	 * @return
	 */
	public static List<News> queryNews(Session sess, int n) {
		// Newest messages come first, so the first page holds the latest n.
		Query q = sess.createQuery("from News order by 发布时间  desc");

		PageInfo pg = new PageInfo();
		// Asking for page 1 with page size n limits the result to the first n rows.
		pg.setPageNo(1); 
		pg.setPageSize(n); 
		q = HibernateSessions.paginate(sess, q, pg);

		return q.list();
	}

	/**
	 * 查看消息详情, 标记为已读
	 * @param pid
	 * @return
	 */
	public static News readNews(long pid) {
		News news = null;
		Session sess = HibernateSessions.openSession();
		try {
			Transaction trans = sess.beginTransaction();

			// The entity is loaded inside the transaction, so changing its read flag is written to
			// the database when the transaction commits.
			news = (News)(new GenericDao(News.class)).get(sess, pid); 

			if (news != null) {
				news.set已读未读(YiDuWeiDu.已读);
			}

			trans.commit();
		} finally {
			HibernateSessions.closeSession(sess);
		}

		return news;
	}

	/**
	 * 异步读取最新消息并保存
	 */
	public static void fetchNewsAsync() {
		// Each call starts a new thread. Any exception from the fetch is printed and dropped, so
		// the caller never sees a failure.
		new Thread() {
			@Override
			public void run() {
				try {
					fetchNews();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 读取最新的消息并保存到本地数据库
	 * @throws Exception 
	 */
	private static void fetchNews() throws Exception {
		Session sess = HibernateSessions.openSession(); 
		try {
			// Comes back as 0 when the table is empty, so the request then ends in "n=0".
			long lastTime = getLatestNewsTime(sess);
			HttpResponse resp = HttpExecutor.execute
					(new HttpRequest(new StringBuilder(SystemConfig.get("news.url", "http://127.0.0.1:39092/service/NewsMgr?type=cc&ac=qt&n=")).append(lastTime).toString()));
			// Only a response with status 200 and a non-blank body is saved.
			if (resp != null && resp.statusCode == 200) {
				String newsJson = resp.body;

				if (StringUtils.isNotBlank(newsJson)) {
					saveNews(sess, newsJson);
				}
			}
		} catch (KuaipanIOException e) {
			// 网络错误直接返回
			e.printStackTrace();
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}

	/**
	 * 保存json数组格式的消息
	 * @param sess
	 * @param newsJson
	 * @throws Exception
	 */
	private static void saveNews(Session sess, String newsJson) throws Exception {
		if (StringUtils.isNotBlank(newsJson)) {
			List<News> news = null;
			try {
				// If parsing fails, the list stays null and nothing is saved.
				news = JsonMapper.fromJson
						(newsJson, new TypeReference<List<News>>(){});
			} catch (IOException e) {
				// 转换json失败 不处理
				e.printStackTrace();
			}
			
			if (news != null && news.size() > 0) {
				GenericDao<News> dao = new GenericDao(News.class); 

				// All parsed messages are saved in one transaction.
				Transaction trans = sess.beginTransaction();
				for (News n : news) {
					dao.save(sess, n);
				}
				trans.commit();
			}
		}
	}

	/**
	 * 取数据库中最新的消息的时间
	 * @param sess
	 * @return
	 */
	private static long getLatestNewsTime(Session sess) {
		long lRet = 0l; 
		Query q = sess.createQuery("select max(发布时间) from News");
		// The cast expects 发布时间 to be mapped as a long value. A null maximum, meaning no rows,
		// gives 0.
		Long maxTime = (Long)q.uniqueResult();
		lRet = maxTime != null ? maxTime.longValue() : lRet; 
		return lRet;
	}

}
