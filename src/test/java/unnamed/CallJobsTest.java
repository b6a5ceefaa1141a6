/*
 * Exercises live call handling end to end: events enter as text lines on the phone-box stub's
 * socket, and the tests watch the first channel's status, the stored call bills and the SMS
 * gateway stub. setUp points SMS sending at localhost, starts the HTTP test server and the gateway
 * stub, sets a new recording directory, and saves a template with an after-call SMS rule. Channel
 * work is asynchronous, so waitFor polls a condition for about ten seconds. Tests that take a call
 * end with hangUp, which waits for the channel to clear before the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.app.callBill.CallBillDetail;
import org.app.common.enums.ESmsTiggerType;
import org.app.sms.SmsBox;
import org.app.sms.SmsNotice;
import org.app.sms.SmsTpl;
import org.brisarex.LogicException;
import org.brisarex.enums.LaiDianQuDian;
import org.brisarex.enums.LuYinZhuangTai;
import org.brisarex.enums.XiaoXiMuBiao;
import org.brisarex.enums.XiaoXiYuan;
import org.brisarex.msg.MessagePackage;
import org.garrobex.event.logic.ActionDialLogic;
import org.garrobex.event.logic.CloudNoteSyncLogic;
import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;
import org.pellevio.user.User;
import org.sms.card.SmsCard;
import org.renvotor.IEventListener;
import org.renvotor.IUserEventListener;
import org.renvotor.listener.DialListener;
import org.renvotor.listener.TalkingListener;
import org.talletra.ChannelDevice;
import org.talletra.ChannelStatus;

/**
 * 通话的各项工作: 事件从电话盒子替身的端口送入
 */
public class CallJobsTest {

	private static ChannelDevice cd;
	private static User admin;

	@BeforeClass
	public static void setUp() throws Exception {
		// Points SMS sending at a port that is free right now; sent() checks what reached the
		// gateway stub through SmsGatewayServer.list().
		SystemConfig.config.put(SmsSender.GATEWAY_URL_KEY, "http://localhost:" + freePort() + "/sms/send");
		TestHttp.start(); // 以admin登录, 本机的通道绑定给admin
		SmsGatewayServer.start();
		// A new directory name per run, so recording files from earlier runs cannot match.
		File rec = new File(System.getProperty("java.io.tmpdir"), "crm-rec-" + System.nanoTime());
		Licensee.current.setRecordPath(rec.getAbsolutePath());
		cd = DeviceManager.getChannels().get(0);
		admin = CallBillServletTest.user("admin", true);
		// 来电挂机短信: 未存的手机号码也发
		SmsTpl tpl = new SmsTpl();
		tpl.set名称("回访");
		tpl.set内容("{接收号码}您好, 感谢来电");
		TestHttp.save(tpl);
		// Rule for the hang-up after an incoming call; the 60 in setTimeSpan is the resend gap
		// that the end of afterCallSmsForMobileOnly checks.
		SmsNotice n = new SmsNotice();
		n.set创建人(admin.getPid());
		n.setEnabled(true);
		n.setNoticeType(ESmsTiggerType.来电挂机);
		n.setType(new String[] { ESmsTiggerType.来电挂机.name() });
		n.setTalkMinSecond(0);
		n.setTimeSpan(60);
		n.setSmsTpl(tpl);
		TestHttp.save(n);
	}

	@Test
	public void recordingTogglesAndFile() throws Exception {
		call("13800138001");
		// Recording starts on its own after answering; a positive handle shows it began.
		waitFor(() -> st().get录音句柄() > 0);
		ChannelStatus st = st();
		assertEquals(LuYinZhuangTai.已开始, st.get录音状态());
		// Each talking event flips the recording: the first pauses it, the second resumes it.
		EventManager.fire(System.currentTimeMillis(), TalkingListener.class, cd, null);
		assertEquals(LuYinZhuangTai.已暂停, st.get录音状态());
		EventManager.fire(System.currentTimeMillis(), TalkingListener.class, cd, null);
		assertEquals(LuYinZhuangTai.已开始, st.get录音状态());
		File f = new File(st.get录音全路径());
		// The recording path is the record directory plus the channel's recording file name.
		assertEquals(new File(Licensee.current.getRecordPath(), cd.get录音文件名()), f);
		hangUp();
		// The file is written after hang-up, so its length is polled instead of checked once.
		waitFor(() -> f.length() > 44);
	}

	@Test
	public void outgoingRecordingStartsAfterDelayInMs() throws Exception {
		cd.set录音延迟启动毫秒数(500); // 去电接通0.5秒后开始录音
		try {
			type("offhook 1");
			type("dtmf 1 13800138005");
			waitFor(() -> st().is通话中());
			waitFor(() -> st().get录音句柄() > 0);
		} finally {
			// Reset in finally so later tests record without delay even when this one fails.
			cd.set录音延迟启动毫秒数(0);
			hangUp();
		}
	}

	@Test
	public void callRecordStoredAfterHangUp() throws Exception {
		call("13800138002");
		// The call ID is read before hangUp, which resets the channel status.
		long id = st().get通话ID();
		hangUp();
		CallBillDetail d = null;
		// Polls up to 50 times, 100 ms apart, because the bill is saved after hang-up; the sleep
		// runs as the loop's update step.
		for (int i = 0; i < 50 && d == null; i++, Thread.sleep(100)) {
			Session sess = HibernateSessions.openSession();
			try {
				d = (CallBillDetail) sess.createQuery("from CallBillDetail where 通话ID = :id").setParameter("id", id)
						.uniqueResult();
			} finally {
				HibernateSessions.closeSession(sess);
			}
		}
		assertTrue(d != null);
		assertEquals(LaiDianQuDian.来电, d.get通话方向());
		assertEquals(admin.getPid(), d.get话务pid());
		// One ring line was sent, so the ringing count is 1.
		assertEquals(1, d.get振铃次数());
		assertTrue(d.get录音文件().contains("13800138002"));
	}

	@Test
	public void afterCallSmsForMobileOnly() throws Exception {
		SmsBox box = new SmsBox();
		box.set接收号码("13912340001");
		box.set内容("没有短信卡");
		try {
			// No SMS card is saved yet, so sending must fail with a message naming 短信卡.
			SmsSender.send(box, "", admin, "");
			fail();
		} catch (LogicException e) {
			assertTrue(e.getMessage().contains("短信卡"));
		}
		SmsCard card = new SmsCard(); // 已付款的短信卡, 只在测试中写入
		card.set有效条数(10);
		TestHttp.save(card);
		String pid = TestHttp.post("/action/ContactManagerServlet", "type", "addOrUpdate", "姓名", "郑回访", "个人手机", "13912340001")
				.replaceAll(".*\"data\":(\\d+).*", "$1");
		// A landline call comes first and must not trigger the SMS.
		call("02088880001");
		hangUp();
		call("13912340001");
		Thread.sleep(1100); // 通话时长不为0
		hangUp();
		waitFor(() -> sent("13912340001"));
		// The template's placeholder is filled with the receiving number.
		assertTrue(SmsGatewayServer.list().toString().contains("13912340001您好, 感谢来电"));
		assertFalse(sent("02088880001"));
		String r = TestHttp.post("/action/ContactManagerServlet", "type", "getAllSmsByContact", "uid", pid, "page", "1");
		// The sent SMS is also listed under the contact who owns the number.
		assertTrue(r, r.contains("\"totalCount\":1") && r.contains("感谢来电"));
		// 60分钟的发送间隔内不再发
		call("13912340001");
		Thread.sleep(1100);
		hangUp();
		// Still exactly one message to the number after the second call.
		assertEquals(1, SmsGatewayServer.list().stream().filter(m -> "13912340001".equals(m.get("接收号码"))).count());
	}

	@Test
	public void dialAndCancel() throws Exception {
		new ActionDialLogic().action(System.currentTimeMillis(), DialListener.class, null, null); // 没有消息的拨号事件
		// A number with country code, spaces and dashes must be dialled as its bare eleven digits.
		dial("+86 139-1234-0009");
		waitFor(() -> st().get来电去电() == LaiDianQuDian.去电 && "13912340009".equals(st().get对方电话号码()));
		hangUp();
		// Different DTMF settings for the cancel case; the earlier value is restored in finally.
		cd.setDtmf参数("75|75|#|100|1500");
		try {
			dial("13912340010");
			// USER_CANCELED sent in place of a number cancels the dial in progress, so the channel
			// never shows that number.
			dial("USER_CANCELED");
			Thread.sleep(2000);
			assertNotEquals("13912340010", st().get对方电话号码());
		} finally {
			cd.setDtmf参数("75|75|#|100|50");
		}
	}

	@Test
	public void cloudNoteSyncEndsWithoutError() throws Exception {
		// 替身的快盘会话总是无效: 同步只记日志, 不抛出
		new CloudNoteSyncLogic().action(System.currentTimeMillis(), null, null, null);
	}

	/** 不在org.renvotor.listener中的已登记用户事件监听器, 记下处理它的线程是否为守护线程 */
	public static class PageFiredLogic implements IUserEventListener {
		/**
		 * Completed by the first action call only; CompletableFuture ignores later completions.
		 */
		static final CompletableFuture<Boolean> daemon = new CompletableFuture<>();

		@Override
		public <T extends IEventListener> void action(long time, Class<T> listenerType, ChannelDevice channel, MessagePackage msgPkg) {
			daemon.complete(Thread.currentThread().isDaemon());
		}
	}

	@Test
	public void pageFiresRegisteredListenerByClassName() throws Exception {
		// Registered by class; the page message names the listener only by its simple class name.
		EventManager.register(PageFiredLogic.class);
		// 与Tomcat的工作线程一样, 收到页面消息的线程是守护线程
		Thread t = new Thread(() -> {
			try {
				new MessageSender().onMessage("{\"msgName\":\"PageFiredLogic\"}");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		t.setDaemon(true);
		t.start();
		// The listener must run on a non-daemon thread though the message came in on a daemon one;
		// get throws a timeout if it never runs within five seconds.
		assertFalse(PageFiredLogic.daemon.get(5, TimeUnit.SECONDS));
	}

	private static ChannelStatus st() {
		// Returns the channel's live status object, so each waitFor condition sees fresh state.
		return cd.get通道状态();
	}

	private static boolean sent(String num) {
		return SmsGatewayServer.list().stream().anyMatch(m -> num.equals(m.get("接收号码")));
	}

	private static void dial(String num) {
		Map<String, String> data = new HashMap<>();
		data.put("currUserPid", String.valueOf(admin.getPid()));
		data.put("callPhNum", num);
		// Passes no channel; the dial request holds only the user pid and the number.
		EventManager.fire(System.currentTimeMillis(), DialListener.class, null,
				MessagePackage.getInstance(admin.getPid(), XiaoXiYuan.JSMAIN, XiaoXiMuBiao.SERV, null, "DialListener", data));
	}

	/** 来电并接听 */
	private static void call(String num) throws Exception {
		type("ring 1 " + num);
		type("offhook 1");
		waitFor(() -> st().is通话中() && num.equals(st().get对方电话号码()));
	}

	/** 挂机, 等通道复位 */
	private static void hangUp() throws Exception {
		type("hangup 1");
		// The channel counts as reset once its call direction is cleared.
		waitFor(() -> st().get来电去电() == null);
	}

	/** 向电话盒子替身的端口送一行事件 */
	static void type(String line) throws Exception {
		// One new connection per line; the port comes from config, 39301 when unset, and the stub
		// must answer ok for each line.
		try (Socket s = new Socket("localhost", Integer.parseInt(SystemConfig.get("phonebox.stub.port", "39301")));
				PrintWriter out = new PrintWriter(s.getOutputStream(), true);
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
			out.println(line);
			assertEquals("ok", in.readLine());
		}
	}

	private static void waitFor(BooleanSupplier cond) throws InterruptedException {
		// Up to 100 checks 100 ms apart, about ten seconds; the final assert checks again, so a
		// success on the last try still passes.
		for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(cond.getAsBoolean());
	}

	static int freePort() throws Exception {
		// Binding port 0 lets the system pick a free port, which is released once the socket
		// closes.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}
}
