/*
 * Returns system messages as JSON. getNews lists the ten newest, and readNewsById returns one
 * message and marks it as read.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.app.news.News;
import org.brisarex.json.JsonData;
import org.pellevio.user.User;

@WebServlet(asyncSupported = true, urlPatterns={"/action/NewsLogicServlet"})
public class NewsServlet extends BaseServlet {
	public String getNews(HttpServletRequest request, HttpServletResponse response, User currUser) {
        String sRet = "";
        List<News> news = NewsService.listLatestNews(10);
        // A null list gives an empty response string.
        if (news != null) {
            try {
                JsonData jd = JsonData.getInstance(true, news);
                // The list is wrapped in JsonData, and 内容 is named in the string array passed to
                // the serializer.
                sRet = JsonSerializer.create(News.class).toJson(jd, new String[]{"内容"});
            } catch (IOException e) {
                e.printStackTrace();
                // A serialization failure is returned as a failure result carrying the exception
                // message.
                sRet = JsonMapper.toJsonResult(false, e.getMessage());
            }
        }
        return sRet;
	}

	public String readNewsById(HttpServletRequest request, HttpServletResponse response, User currUser) {
		// A missing or non-numeric pid throws NumberFormatException. An unknown pid returns a
		// success result holding null.
		long pid = Long.parseLong(request.getParameter("pid"));
        return JsonMapper.toJsonResult(true, NewsService.readNews(pid));
	}
}
