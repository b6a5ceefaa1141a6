/*
 * Drives phone-box events on stub channel 30100001-1 through CallJobsTest.type commands. It checks
 * what the server pushes to the logged-in admin over the /push websocket and which desktop notices
 * it records. setUp logs in through TestHttp, adds a known contact, and opens the websocket with
 * the admin's session cookie; every decoded message goes into a shared queue. Before each test,
 * mark empties the queue and snapshots the notices already present, so await and awaitNotice see
 * only what that test caused. The call tests end with hangUp, which waits for the channel to
 * return to idle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.websocket.ClientEndpointConfig;
import javax.websocket.ContainerProvider;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.MessageHandler;
import javax.websocket.Session;

import org.app.common.enums.ECallInPopScrMode;
import org.belvenix.phone.ui.ChromeExplorer;
import org.brisarex.enums.LaiDianQuDian;
import org.garrobex.event.logic.HangUpLogic;
import org.garrobex.event.logic.OffHookLogic;
import org.garrobex.event.logic.RingingNumPopScreenLogic;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.renvotor.listener.HangUpListener;
import org.renvotor.listener.OffHookListener;
import org.renvotor.listener.RingingNumberListener;
import org.renvotor.listener.RingingNumberOrRingOnceListener;
import org.renvotor.logic.ContactPopScreenServerLogic;
import org.talletra.ChannelDevice;

/**
 * 电话盒子的事件: 由替身的端口送入, 从登录用户的推送连接读出页面消息, 桌面提示在headless下只记下
 */
public class PhoneBoxEventsTest {

	/**
	 * Filled by the websocket handler thread and drained by await; being blocking lets await wait
	 * with a timeout.
	 */
	private static final LinkedBlockingQueue<String> messages = new LinkedBlockingQueue<String>();

	/** 本测试开始前已有的桌面提示 */
	private static final Set<String> shown = Collections.newSetFromMap(new IdentityHashMap<String, Boolean>());

	@BeforeClass
	public static void setUp() throws Exception {
		System.setProperty("java.awt.headless", "true");
		SystemConfig.config.put("callout.talking.delay", "300");
		TestHttp.start(); // 以admin登录, 本机的通道绑定给admin
		// The contact whose number the known-number tests ring and dial.
		TestHttp.post("/action/ContactManagerServlet", "type", "addOrUpdate", "姓名", "欧阳铃", "个人手机", "13912345678");
		String sid = null;
		// Scans the default cookie store that TestHttp's session filled; the last JSESSIONID
		// cookie wins, and sid stays null if none exists.
		for (HttpCookie c : ((CookieManager) CookieHandler.getDefault()).getCookieStore().getCookies()) {
			sid = "JSESSIONID".equals(c.getName()) ? c.getValue() : sid;
		}
		final String cookie = "JSESSIONID=" + sid;
		// The cookie is set on the handshake by hand so the push connection belongs to the same
		// logged-in admin session.
		ClientEndpointConfig cfg = ClientEndpointConfig.Builder.create().configurator(new ClientEndpointConfig.Configurator() {
			@Override
			public void beforeRequest(Map<String, List<String>> headers) {
				headers.put("Cookie", Collections.singletonList(cookie));
			}
		}).build();
		ContainerProvider.getWebSocketContainer().connectToServer(new Endpoint() {
			@Override
			public void onOpen(Session session, EndpointConfig config) {
				session.addMessageHandler(new MessageHandler.Whole<String>() {
					@Override
					public void onMessage(String text) {
						try {
							// Messages arrive URL-encoded; decoding first lets await match plain
							// JSON such as "msgName":"X".
							messages.add(URLDecoder.decode(text, "UTF-8"));
						} catch (Exception e) {
							throw new IllegalStateException(e);
						}
					}
				});
			}
		}, cfg, new URI("ws://localhost:" + Licensee.server.getPort() + "/push"));
	}

	@Test
	public void ringKnownNumber() throws Exception {
		// "ring 1 <number>" rings channel 1 with that caller number.
		CallJobsTest.type("ring 1 13912345678");
		// await drops the messages it skips, so these three awaits must follow the order in which
		// the server pushes them.
		assertTrue(await("JsExpressCallPopInfo").contains("\"callinName\":\"欧阳铃\""));
		assertTrue(await("ContactPopScreenServerLogic").contains("欧阳铃"));
		assertTrue(await("RingingNumPopScreenLogic").contains("13912345678"));
		assertEquals("13912345678", ContactPopScreenServerLogic.getUnanswer().getPhoneNum());
		org.hibernate.Session sess = HibernateSessions.openSession();
		try {
			// Ringing a known number is expected to set the contact's 密切度 to 1 and fill 最后联系时间.
			Object[] row = (Object[]) sess.createQuery("select 密切度, 最后联系时间 from Contacts where 姓名 = :n")
					.setParameter("n", "欧阳铃").uniqueResult();
			assertEquals(1, ((Number) row[0]).intValue());
			assertNotNull(row[1]);
		} finally {
			HibernateSessions.closeSession(sess);
		}
		awaitNotice("来电: 振铃窗口");
		hangUp();
	}

	@Test
	public void ringUnknownNumber() throws Exception {
		// popAll makes unknown numbers pop up as well; finally resets the mode to popOld for the
		// later tests.
		Licensee.current.setCallInPopScrMode(ECallInPopScrMode.popAll);
		try {
			CallJobsTest.type("ring 1 13787654321");
			// An unknown caller has a null callinName, and the contact pop-up offers a new
			// contact.
			assertTrue(await("JsExpressCallPopInfo").contains("\"callinName\":null"));
			assertTrue(await("ContactPopScreenServerLogic").contains("新联系人"));
			await("RingingNumPopScreenLogic");
			awaitNotice("来电: 振铃窗口");
		} finally {
			Licensee.current.setCallInPopScrMode(ECallInPopScrMode.popOld);
			hangUp();
		}
	}

	@Test
	public void offHookAndHangUp() throws Exception {
		CallJobsTest.type("ring 1 13612345678");
		CallJobsTest.type("offhook 1");
		// Channel 1 of the stub appears as 30100001-1.
		assertTrue(await("PHCTL_HAS_OFFHOOK").contains("\"channelId\":\"30100001-1\""));
		awaitNotice("已摘机");
		hangUp();
		await("PHCTL_HAS_HANGUP");
		// After hangup the push carries the channel id as its msgData.
		assertTrue(await("来去电后挂机").contains("\"msgData\":\"30100001-1\""));
		awaitNotice("已挂机");
	}

	@Test
	public void outgoingCallDtmfAndTalking() throws Exception {
		CallJobsTest.type("offhook 1");
		await("PHCTL_HAS_OFFHOOK");
		CallJobsTest.type("dtmf 1 13912345678");
		// Skips DtmfPress messages until one carries the whole number; await fails the test once
		// no message arrives for 5 s.
		while (!await("DtmfPress").contains("\"msgData\":\"13912345678\"")) {
		}
		assertTrue(await("ContactPopScreenServerLogic").contains("欧阳铃"));
		// After dialing a number the channel is expected to be in the talking state.
		assertTrue(DeviceManager.getChannel("30100001-1").get通道状态().is通话中());
		awaitNotice("号码:13912345678");
		hangUp();
	}

	@Test
	public void missedCall() throws Exception {
		CallJobsTest.type("ring 1 13512345678");
		await("RingingNumPopScreenLogic");
		hangUp();
		awaitNotice("来电: 13512345678");
		// 没有来电号码的未接来电以000000记下话单
		CallJobsTest.type("ring 1");
		CallJobsTest.type("ring 1");
		hangUp();
		String r = TestHttp.post("/action/CallBillServlet", "type", "getAllCallList", "page", "1", "pgSize", "10");
		assertTrue(r, r.contains("000000"));
	}

	@Test
	public void channelWithoutUser() throws Exception {
		TestHttp.post("/action/ContactManagerServlet", "type", "addOrUpdate", "姓名", "王无主", "个人手机", "13912340077");
		// The channel exists only in this test; each logic class is called directly with the same
		// timestamp and no user, and the contact's 密切度 must still become 1.
		ChannelDevice ch = new ChannelDevice(); // 没有UserDevice的通道, 不属于任何用户
		ch.set通道标识("30100001-9");
		ch.get通道状态().set来电去电(LaiDianQuDian.来电);
		ch.get通道状态().set对方电话号码("13912340077");
		long t = System.currentTimeMillis();
		new ContactPopScreenServerLogic().action(t, RingingNumberListener.class, ch, null);
		new RingingNumPopScreenLogic().action(t, RingingNumberOrRingOnceListener.class, ch, null);
		new OffHookLogic().action(t, OffHookListener.class, ch, null);
		new HangUpLogic().action(t, HangUpListener.class, ch, null);
		org.hibernate.Session sess = HibernateSessions.openSession();
		try {
			assertEquals(1, ((Number) sess.createQuery("select 密切度 from Contacts where 姓名 = :n")
					.setParameter("n", "王无主").uniqueResult()).intValue());
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}

	@Test
	public void plugOutReleasesChannel() throws Exception {
		CallJobsTest.type("plugout 1");
		// plugout must remove the channel from DeviceManager and announce the disconnect.
		assertTrue(await("PHCTL_DEVICE_PLUGOUT").contains("30100001-1"));
		assertNull(DeviceManager.getChannel("30100001-1"));
		awaitNotice("电话设备[0|30100001-1]已经断开!");
		CallJobsTest.type("plugin 1");
		// Polls up to 50 × 100 ms = 5 s for plugin to register the channel again, so later tests
		// find channel 1.
		for (int i = 0; i < 50 && DeviceManager.getChannel("30100001-1") == null; i++) {
			Thread.sleep(100);
		}
		assertNotNull(DeviceManager.getChannel("30100001-1"));
	}

	@Before
	public void mark() {
		// Snapshot the current notices and drop queued messages so earlier tests cannot satisfy
		// this test's waits.
		shown.clear();
		shown.addAll(ChromeExplorer.get最近提示());
		messages.clear();
	}

	/** 挂机, 等通道复位 */
	private static void hangUp() throws Exception {
		CallJobsTest.type("hangup 1");
		// Polls up to 5 s until 来电去电 is cleared; if it never clears, the method returns without
		// failing.
		for (int i = 0; i < 50 && DeviceManager.getChannel("30100001-1").get通道状态().get来电去电() != null; i++) {
			Thread.sleep(100);
		}
	}

	/** 等到名为msgName的推送消息, 跳过其它的 */
	private static String await(String msgName) throws Exception {
		// Each poll waits up to 5 s for the next message; non-matching messages are discarded.
		for (String m; (m = messages.poll(5, TimeUnit.SECONDS)) != null;) {
			if (m.contains("\"msgName\":\"" + msgName + "\"")) {
				return m;
			}
		}
		fail("没有收到消息 " + msgName);
		// Not reached, since fail throws; it only satisfies the return type.
		return null;
	}

	private static void awaitNotice(String text) throws Exception {
		// 50 rounds of 100 ms; a notice counts only if it is absent from the snapshot and contains
		// the text.
		for (int i = 0; i < 50; i++) {
			for (String n : ChromeExplorer.get最近提示()) {
				if (!shown.contains(n) && n.contains(text)) {
					return;
				}
			}
			Thread.sleep(100);
		}
		fail("没有提示 " + text + ": " + ChromeExplorer.get最近提示());
	}
}
