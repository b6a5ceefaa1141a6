/*
 * Keeps a static map from user id to that user's open WebSocket sessions on /push and uses it in
 * both directions. During the handshake the configurator stores the HTTP session id in the
 * endpoint's user properties. onOpen reads that id back, finds the user id for it with a Hibernate
 * query, and then registers the session or closes it. send looks up the target user's sessions and
 * writes the serialized package to each one. onMessage decodes an incoming package, resolves the
 * named listener class and fires it on a new thread, with the connection's user id as the source.
 */
package unnamed;

import java.net.URLDecoder;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.servlet.http.HttpSession;
import javax.websocket.CloseReason;
import javax.websocket.EndpointConfig;
import javax.websocket.HandshakeResponse;
import javax.websocket.OnClose;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.HandshakeRequest;
import javax.websocket.server.ServerEndpoint;
import javax.websocket.server.ServerEndpointConfig;

import org.brisarex.msg.MessagePackage;
import org.renvotor.IUserEventListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 向页面推送消息: 页面登录后在/push上打开WebSocket连接, 连接绑定到该HTTP会话登录的用户;
 * 发给某用户的消息包送到他所有打开的连接. 页面发回的消息包触发它所指名的用户事件.
 */
@ServerEndpoint(value = "/push", configurator = MessageSender.HttpSessionConfigurator.class)
public class MessageSender {
	private static final Logger logger = LoggerFactory.getLogger(MessageSender.class);

	/** 用户标识 -> 该用户打开的连接 */
	private static final ConcurrentHashMap<Long, Set<Session>> userSessions = new ConcurrentHashMap<Long, Set<Session>>();

	/** 本连接绑定的用户标识 */
	private Long userPid;

	/**
	 * 把消息包送到目标用户所有打开的连接
	 */
	public static void send(MessagePackage pkg) {
		// A package without a target user id cannot be routed, so it is dropped without logging.
		if (pkg == null || pkg.getTargetUserPid() == null) {
			return;
		}
		Set<Session> sessions = userSessions.get(pkg.getTargetUserPid());
		if (sessions == null || sessions.isEmpty()) {
			logger.debug("用户{}没有打开的推送连接, 消息{}未送出", pkg.getTargetUserPid(), pkg.getMsgName());
			return;
		}
		// The package is serialized once, and the same text goes to every session of the user.
		String text = pkg.toCharBuffer().toString();
		for (Session s : sessions) {
			try {
				// Locking on the session serializes writes to one connection from concurrent send
				// calls. The open check skips sessions that closed after the set was read.
				synchronized (s) {
					if (s.isOpen()) {
						s.getBasicRemote().sendText(text);
					}
				}
			} catch (Exception e) {
				// A failure on one session is logged, and the loop goes on with the remaining
				// sessions.
				logger.error("推送消息失败", e);
			}
		}
	}

	@OnOpen
	public void onOpen(Session session, EndpointConfig config) throws Exception {
		// HttpSessionConfigurator sets this during the handshake. It is absent when the request
		// had no HTTP session, and userPid then stays null.
		String httpSessionId = (String) config.getUserProperties().get("httpSessionId");
		org.hibernate.Session sess = HibernateSessions.openSession();
		try {
			if (httpSessionId != null) {
				// Only the first match is taken, so a session id recorded more than once still
				// yields one user id.
				userPid = (Long) sess.createQuery("select m.userId from MemLoginUser m where m.httpSessionId = :sid")
						.setParameter("sid", httpSessionId).setMaxResults(1).uniqueResult();
			}
		} finally {
			HibernateSessions.closeSession(sess);
		}
		// A connection with no logged-in user is closed with a policy-violation code and never
		// enters userSessions.
		if (userPid == null) {
			session.close(new CloseReason(CloseReason.CloseCodes.VIOLATED_POLICY, "未登录"));
			return;
		}
		// computeIfAbsent creates each user's set atomically, so two connections opening at once
		// share one set. The copy-on-write set lets send iterate while sessions are added or
		// removed.
		userSessions.computeIfAbsent(userPid, k -> new CopyOnWriteArraySet<Session>()).add(session);
	}

	@OnClose
	public void onClose(Session session) {
		if (userPid != null && userSessions.get(userPid) != null) {
			userSessions.get(userPid).remove(session);
		}
	}

	/**
	 * 页面发回的消息包: msgName为org.renvotor.listener中用户事件监听类型的名称, 如DialListener;
	 * 那里没有时为已登记的用户事件监听器的类名, 如CloudNoteSyncLogic
	 */
	@OnMessage
	public void onMessage(String text) throws Exception {
		// Text starting with a brace is taken as raw JSON; anything else is URL-decoded as UTF-8
		// first.
		final MessagePackage pkg = MessagePackage.deserialize(text.startsWith("{") ? text : URLDecoder.decode(text, "UTF-8"));
		if (pkg == null || pkg.getMsgName() == null) {
			return;
		}
		Class<?> type;
		try {
			// A ClassNotFoundException is the signal to fall back to the registry. A class found
			// either way that is not an IUserEventListener is ignored below.
			type = Class.forName("org.renvotor.listener." + pkg.getMsgName());
		} catch (ClassNotFoundException e) {
			type = EventManager.findRegistered(pkg.getMsgName());
			if (type == null) {
				logger.warn("未知的用户事件: {}", pkg.getMsgName());
				return;
			}
		}
		if (!IUserEventListener.class.isAssignableFrom(type)) {
			return;
		}
		// The source is the user bound when the connection opened, whatever the page put in the
		// package.
		pkg.setSourceUserPid(userPid);
		final Class<? extends IUserEventListener> listenerType = type.asSubclass(IUserEventListener.class);
		// The event fires on its own thread, so the WebSocket message handler returns without
		// waiting for the listener.
		Thread t = new Thread("user-event-" + pkg.getMsgName()) {
			@Override
			public void run() {
				EventManager.fire(pkg.getTime(), listenerType, null, pkg);
			}
		};
		// 不随Tomcat的工作线程为守护线程, 关机或重启时由它定退出码
		t.setDaemon(false);
		t.start();
	}

	/**
	 * 握手时记下HTTP会话, 打开连接时由它找到登录的用户
	 */
	public static class HttpSessionConfigurator extends ServerEndpointConfig.Configurator {
		@Override
		public void modifyHandshake(ServerEndpointConfig sec, HandshakeRequest request, HandshakeResponse response) {
			// When the handshake request carried no HTTP session, no property is stored, and
			// onOpen will close the connection.
			HttpSession hs = (HttpSession) request.getHttpSession();
			if (hs != null) {
				sec.getUserProperties().put("httpSessionId", hs.getId());
			}
		}
	}
}
