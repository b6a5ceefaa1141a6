/*
 * Sends one SMS through an HTTP gateway and records the result in the SMS box. send checks the
 * message and requires at least one SMS card with a remaining count above zero. It then appends
 * the signature, fills in sender, direction and a compact receiver number, and posts the fields as
 * JSON to the gateway URL read from SystemConfig. Once the gateway answers, the record is stored
 * as sent or failed through save, which opens its own Hibernate session.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.app.sms.SmsBox;
import org.brisarex.LogicException;
import org.brisarex.enums.ESmsDirection;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.pellevio.user.User;
import org.sms.card.SmsCard;

import com.kuaipan.client.exception.KuaipanIOException;

/**
 * 通过短信网关发送短信
 */
public class SmsSender {

	/** 短信网关地址的设置项 */
	public static final String GATEWAY_URL_KEY = "sms.gateway.url";

	/**
	 * A missing or blank setting falls back to the local default, because SystemConfig.get treats
	 * whitespace-only values as absent.
	 */
	public static String getGatewayUrl() {
		return SystemConfig.get(GATEWAY_URL_KEY, "http://localhost:18088/sms/send");
	}

	/**
	 * 发送一条短信, 内容后加短信签名; 须有剩余条数的短信卡. 网关应答后短信(已发送或发送失败)存入短信箱
	 * 
	 * @param sb
	 *            短信(接收号码, 接收人, 内容)
	 * @param sendNum
	 *            发送号码, 空时由网关决定
	 * @param sender
	 *            发送人
	 * @param sign
	 *            短信签名
	 */
	public static void send(SmsBox sb, String sendNum, User sender, String sign) throws ClassNotFoundException,
			InstantiationException, IllegalAccessException, KuaipanIOException, LogicException {
		if (sb == null || StringUtils.isBlank(sb.get接收号码()) || StringUtils.isBlank(sb.get内容())) {
			throw new LogicException("错误! 短信的接收号码与内容不能为空.");
		}
		Session sess = HibernateSessions.openSession();
		try {
			// The card check uses its own short session, which is closed before the network call,
			// so no session stays open while the gateway is awaited.
			if (sess.createQuery("from " + SmsCard.class.getName() + " where 有效条数 > 0").list().isEmpty()) {
				throw new LogicException("没有可用的短信卡, 不能发送短信.");
			}
		} finally {
			HibernateSessions.closeSession(sess);
		}
		String txt = sb.get内容();
		// The signature is added only once: content "abc" with sign "-x" becomes "abc-x", and a
		// second send of the same box leaves it unchanged because it already ends with the sign.
		if (StringUtils.isNotBlank(sign) && !txt.endsWith(sign)) {
			txt = txt + sign;
		}
		sb.set内容(txt);
		sb.set发送号码(sendNum);
		sb.set短信方向(ESmsDirection.发送);
		// Stores the parsed receiver number in compact form alongside the raw one.
		sb.set接收号码ID(Licensee.phoneNumberUtil.toCompact(Licensee.phoneNumberUtil.parse(sb.get接收号码())));
		if (sender != null) {
			sb.set发送人(sender.getUserName());
			sb.set发送人pid(sender.getPid());
		}

		// LinkedHashMap keeps the JSON keys in insertion order; 发送号码 may be null, and the gateway
		// then picks the sending number.
		Map<String, Object> msg = new LinkedHashMap<>();
		msg.put("接收号码", sb.get接收号码());
		msg.put("接收人", sb.get接收人());
		msg.put("内容", sb.get内容());
		msg.put("发送号码", sb.get发送号码());
		msg.put("发送人", sb.get发送人());
		msg.put("优先级", sb.get优先级());

		String answer;
		int code;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(getGatewayUrl()).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(JsonMapper.toJson(msg).getBytes(StandardCharsets.UTF_8));
			}
			code = conn.getResponseCode();
			// For status 400 and above the body comes from the error stream, which may be null;
			// answer is then the empty string.
			try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
				answer = in == null ? "" : IOUtils.toString(in, StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			sb.set状态("发送失败");
			throw new KuaipanIOException("访问短信网关失败: " + e.getMessage(), e);
		}
		// Success needs both HTTP 200 and the literal text "success":true in the body; a 201, or a
		// body with "success": true (with a space), counts as a rejection, and the answer is kept
		// as the status note.
		if (code != 200 || !answer.contains("\"success\":true")) {
			sb.set状态("发送失败");
			sb.set状态说明(answer);
			save(sb);
			throw new LogicException("短信网关拒绝发送: " + answer);
		}
		sb.set状态("已发送");
		save(sb);
	}

	/**
	 * Saves the box in a new session and transaction; if save or commit throws, the session is
	 * still closed and nothing is committed.
	 */
	private static void save(SmsBox sb) {
		Session sess = HibernateSessions.openSession();
		try {
			Transaction trans = sess.beginTransaction();
			sess.save(sb);
			trans.commit();
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}
}
