/*
 * Starts the whole program once per JVM. start uses one Hibernate session to load or create the
 * personal settings, fill the shared Licensee fields and create the first users. It then launches
 * embedded Tomcat, stores the server in Licensee.server, and only afterwards registers event
 * classes and starts devices, schedules and news fetching. Servlets and WebSocket endpoints are
 * found by scanning one package on the class path.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.servlet.Servlet;
import javax.servlet.annotation.WebServlet;
import javax.websocket.server.ServerEndpoint;

import org.apache.catalina.Context;
import org.apache.catalina.Wrapper;
import org.apache.catalina.servlets.DefaultServlet;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.websocket.server.WsSci;
import org.app.contactsmanager.tree.ContactTreeNode;
import org.app.persInfo.PersInfo;
import org.brisarex.ArgUtils;
import org.brisarex.enums.ESourceType;
import org.brisarex.enums.EUserType;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.pellevio.user.User;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.zallalio.OemInfo;

/**
 * 程序的主类: 读设置, 建数据库会话工厂, 填好全局对象, 建初始用户, 启动内嵌的Tomcat.
 */
public class AppServer {

	private static final Logger logger = LoggerFactory.getLogger(AppServer.class);

	/** 放Servlet与WebSocket类的包 */
	private static final String SCAN_PACKAGE = "unnamed";

	private Tomcat tomcat;

	/**
	 * 启动程序, 端口取设置项 http.port
	 */
	public static void main(String[] args) throws Exception {
		// With no http.port setting the port is 8080. await blocks the main thread so the process
		// keeps serving.
		AppServer server = start(Integer.parseInt(SystemConfig.get("http.port", "8080")));
		server.tomcat.getServer().await();
	}

	/**
	 * 启动整个程序, port为0时用一个空闲端口(由getPort()得到)
	 */
	public static synchronized AppServer start(int port) throws Exception {
		// The check and the method lock together make concurrent calls share one server, and any
		// port passed after the first call is ignored. Licensee.server is set only after Tomcat
		// starts, so a failure before that lets a later call try again.
		if (Licensee.server != null) {
			return Licensee.server;
		}
		// 建数据库会话工厂, 读个人设置
		Session sess = HibernateSessions.openSession();
		try {
			PersInfo persInfo = loadPersInfo(sess);
			Licensee.setPersInfo(persInfo);
			Licensee.setPhoneNumberUtil(persInfo.getCCPhoneNumberUtilsInstance());
			// 授权数据, 没有时为空
			Licensee.setOemInfo(OemInfo.decrypt(SystemConfig.config.get("odata"), SystemConfig.config.get("pdata")));
			createFirstUsers(sess);
		} finally {
			// The session is closed even if a step throws, and Tomcat is then not started.
			HibernateSessions.closeSession(sess);
		}

		AppServer server = new AppServer();
		server.startTomcat(port);
		// Recorded before the later steps run, so if one of them throws, later calls still return
		// this running server.
		Licensee.server = server;

		// 启动各部分
		for (String pkg : new String[] { "org.garrobex.event.logic", "org.renvotor.logic", "org.belvenix.phone.ui.events" }) {
			// Every top-level class directly in these packages is passed to EventManager.register.
			for (Class<?> c : findClasses(pkg)) {
				EventManager.register(c);
			}
		}
		DeviceManager.open();
		ScheduleManager.start();
		NewsService.fetchNewsAsync();

		logger.info("服务已启动, 端口: {}", server.getPort());
		return server;
	}

	/**
	 * 测试用: 用内存数据库和一个空闲端口启动整个程序, 已经启动时返回原来的
	 */
	public static synchronized AppServer startForTest() throws Exception {
		if (Licensee.server == null) {
			// A fresh temporary home per run keeps test files apart. The H2 in-memory database is
			// used only when no db.url is set, and DB_CLOSE_DELAY=-1 keeps it alive after the last
			// connection closes.
			File home = new File(System.getProperty("java.io.tmpdir"), "crm-test-" + System.nanoTime());
			home.mkdirs();
			System.setProperty("app.home", home.getAbsolutePath());
			if (!SystemConfig.config.containsKey("db.url")) {
				SystemConfig.config.put("db.url", "jdbc:h2:mem:crmtest;DB_CLOSE_DELAY=-1");
			}
		}
		// Port 0 lets the operating system choose a free port, which getPort() reports.
		return start(0);
	}

	/**
	 * 读数据库中的个人设置, 没有时存一个默认的
	 */
	private static PersInfo loadPersInfo(Session sess) {
		// Takes the row with the smallest pid, so when several exist the first one saved wins.
		List<?> lst = sess.createQuery("from " + PersInfo.class.getName() + " order by pid").setMaxResults(1).list();
		if (lst != null && lst.size() > 0) {
			return (PersInfo)lst.get(0);
		}
		PersInfo persInfo = new PersInfo();
		Transaction trans = sess.beginTransaction();
		sess.save(persInfo);
		trans.commit();
		return persInfo;
	}

	/**
	 * 没有任何用户时, 建管理员 admin (密码取设置项 admin.password)、系统用户和客户分组的根结点"客户"
	 */
	private static void createFirstUsers(Session sess) {
		Number cnt = (Number)sess.createQuery("select count(*) from " + User.class.getName()).uniqueResult();
		// Runs only on an empty user table, so changing admin.password later does not change an
		// existing admin.
		if (cnt != null && cnt.longValue() > 0) {
			return;
		}
		Transaction trans = sess.beginTransaction();
		User admin = new User();
		admin.setUserName("admin");
		admin.setUserType(EUserType.管理员);
		admin.setPwdMD5(AuthUtils.md5Hex(SystemConfig.get("admin.password", "admin")));
		sess.save(admin);

		User sys = new User();
		sys.setUserName("system");
		sys.setUserType(EUserType.管理员);
		// The system user gets no password hash, so AuthUtils.login, which rejects a blank hash,
		// refuses it.
		sys.setSource(ESourceType.sys);
		sess.save(sys);

		ContactTreeNode root = new ContactTreeNode();
		root.setText("客户");
		sess.save(root);
		trans.commit();
	}

	/**
	 * 启动内嵌的Tomcat, 挂上所有带@WebServlet的类和WebSocket端点, 请求与应答都用UTF-8
	 */
	private void startTomcat(int port) throws Exception {
		File base = new File(ArgUtils.getAppHome(), "tomcat");
		File docBase = new File(base, "webapp");
		docBase.mkdirs();

		tomcat = new Tomcat();
		tomcat.setBaseDir(base.getAbsolutePath());
		tomcat.setPort(port);
		tomcat.getConnector().setURIEncoding("UTF-8");

		Context ctx = tomcat.addContext("", docBase.getAbsolutePath());
		ctx.setRequestCharacterEncoding("UTF-8");
		ctx.setResponseCharacterEncoding("UTF-8");

		Set<Class<?>> endpoints = new HashSet<Class<?>>();
		for (Class<?> c : findClasses(SCAN_PACKAGE)) {
			WebServlet ws = c.getAnnotation(WebServlet.class);
			if (ws != null && Servlet.class.isAssignableFrom(c)) {
				// An empty annotation name falls back to the class name, so unnamed servlets get
				// distinct names.
				String name = ws.name().length() > 0 ? ws.name() : c.getName();
				Wrapper w = Tomcat.addServlet(ctx, name, (Servlet)c.getDeclaredConstructor().newInstance());
				w.setAsyncSupported(ws.asyncSupported());
				for (String p : ws.urlPatterns()) {
					ctx.addServletMappingDecoded(p, name);
				}
				for (String p : ws.value()) {
					ctx.addServletMappingDecoded(p, name);
				}
			}
			if (c.getAnnotation(ServerEndpoint.class) != null) {
				endpoints.add(c);
			}
		}
		ctx.addServletContainerInitializer(new WsSci(), endpoints);
		// WebSocket的升级由过滤器处理, 请求须映射到一个Servlet才会经过过滤器
		Tomcat.addServlet(ctx, "default", new DefaultServlet());
		ctx.addServletMappingDecoded("/", "default");
		tomcat.start();
	}

	/**
	 * 找出类路径上某个包(不含子包)中的全部类
	 */
	private static List<Class<?>> findClasses(String pkg) throws IOException {
		ClassLoader cl = AppServer.class.getClassLoader();
		String path = pkg.replace('.', '/');
		Set<String> names = new HashSet<String>();
		Enumeration<URL> urls = cl.getResources(path);
		while (urls.hasMoreElements()) {
			URL url = urls.nextElement();
			if ("file".equals(url.getProtocol())) {
				File[] files = new File(URLDecoder.decode(url.getFile(), "UTF-8")).listFiles();
				if (files != null) {
					for (File f : files) {
						if (f.getName().endsWith(".class")) {
							names.add(pkg + "." + f.getName().substring(0, f.getName().length() - 6));
						}
					}
				}
			} else if ("jar".equals(url.getProtocol())) {
				JarFile jar = ((JarURLConnection)url.openConnection()).getJarFile();
				Enumeration<JarEntry> entries = jar.entries();
				while (entries.hasMoreElements()) {
					String n = entries.nextElement().getName();
					// The third test drops subpackages. For path a/b, a/b/C.class passes, while
					// a/b/d/E.class has a slash after index 4 and is dropped.
					if (n.startsWith(path + "/") && n.endsWith(".class") && n.indexOf('/', path.length() + 1) < 0) {
						names.add(n.substring(0, n.length() - 6).replace('/', '.'));
					}
				}
			}
		}
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (String n : names) {
			// A name with $ is a nested or anonymous class.
			if (n.indexOf('$') >= 0) {
				continue;
			}
			try {
				// Loads the class without running its static initializers. Any load failure is
				// logged at debug level and the class is left out.
				classes.add(Class.forName(n, false, cl));
			} catch (Throwable e) {
				logger.debug("类 {} 无法加载: {}", n, e.toString());
			}
		}
		return classes;
	}

	/**
	 * 服务实际使用的端口
	 */
	public int getPort() {
		// The port actually bound, which differs from the requested one when start got 0.
		return tomcat.getConnector().getLocalPort();
	}

	/**
	 * 停止Tomcat并以exitCode退出
	 */
	public void shutdownServer(int exitCode) {
		try {
			tomcat.stop();
			tomcat.destroy();
		} catch (Exception e) {
			logger.error("", e);
		}
		System.exit(exitCode);
	}
}
