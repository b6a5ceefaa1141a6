/*
 * Before each action method, authenticates the request when checkSessionValidate allows it and
 * keeps the user in a per-thread slot. That user is then handed to the base class as an extra
 * callback argument of type User, so action methods can declare it.
 */
package unnamed;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.pellevio.user.User;

/**
 * 需要登录的Servlet的父类: 动作方法可以取 (request, response, User) 或 (request, User) 的形式,
 * User 为当前登录的用户
 */
public class BaseServlet extends BaseActionServlet {

	/** 本次请求的用户(一个Servlet实例同时处理多个请求) */
	private final ThreadLocal<User> currentUser = new ThreadLocal<User>();

	/**
	 * 是否需要登录, 默认需要
	 */
	public boolean checkSessionValidate() {
		return true;
	}

	@Override
	public void preProcessMethod1(HttpServletRequest req, HttpServletResponse resp) throws Exception {
		// The slot is cleared first so a reused thread never carries the user of an earlier
		// request. When checkSessionValidate returns false, the User argument is null.
		currentUser.remove();
		if (checkSessionValidate()) {
			currentUser.set(AuthUtils.authenticate(req, resp));
		}
	}

	@Override
	public Class<?>[] addCallBackArgTypes() {
		return new Class<?>[] {User.class};
	}

	@Override
	public Object[] addCallBackArgs() {
		return new Object[] {currentUser.get()};
	}
}
