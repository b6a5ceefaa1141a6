/*
 * 替身: USB电话盒子(CC301)和它的驱动库qnviccub. 以java.lang.reflect.Proxy实现ZpIA2DrvImpl,
 * 只回答本项目调用的QNV_函数; 盒子的事件由本机端口上读到的文本行产生, 每行一个事件, 通道号从1数起:
 *   ring 1 13800138000   振铃(带号码时随后送来电号码)      offhook 1   摘机
 *   hangup 1             挂机(未摘机时为来电方挂断, 即停止振铃)
 *   dtmf 1 5             话机按键(可多位)                    plugout 1   拔出设备
 *   plugin 1             设备重新接入                        error 1     设备出错
 * 每行回答"ok"或"error: ...". 录音(QNV_RecordFile)写出静音的WAV文件, 拨号(QNV_General)在拨完后送拨号完毕事件.
 */
package org.velraria.cc301.hal;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

public class QnviccubStub {

	private final int port;
	private final int channels;
	private final int serial;
	private volatile ZpIA2DrvImpl.EventCallback callback;
	private ServerSocket server;
	private final boolean[] offHook;
	private final boolean[] ringing;
	private final boolean[] opened;
	private final Map<Integer, Recording> recordings = new HashMap<Integer, Recording>();
	private int nextHandle = 1;

	private QnviccubStub(int port, int channels, int serial) {
		this.port = port;
		this.channels = channels;
		this.serial = serial;
		this.offHook = new boolean[channels];
		this.ringing = new boolean[channels];
		this.opened = new boolean[channels];
	}

	/**
	 * 建一个替身驱动: 盒子有channels个通道, 序列号serial, 打开设备后在本机port端口读事件行
	 */
	public static ZpIA2DrvImpl create(int port, int channels, int serial) {
		final QnviccubStub stub = new QnviccubStub(port, channels, serial);
		return (ZpIA2DrvImpl) Proxy.newProxyInstance(ZpIA2DrvImpl.class.getClassLoader(),
				new Class<?>[] { ZpIA2DrvImpl.class }, (proxy, m, args) -> stub.call(m.getName(), args));
	}

	private synchronized Object call(String name, Object[] args) throws Exception {
		switch (name) {
		case "QNV_OpenDevice":
			if ((Integer) args[0] == ZpDef.ODT_LBRIDGE) {
				listen();
				java.util.Arrays.fill(opened, true);
			} else if ((Integer) args[0] == ZpDef.ODT_CHANNEL) {
				opened[(Integer) args[1]] = true;
			}
			return channels;
		case "QNV_CloseDevice":
			opened[(Integer) args[1]] = false;
			return ZpDef.TRUE;
		case "QNV_DevInfo":
			switch ((Integer) args[1]) {
			case ZpDef.QNV_DEVINFO_GETCHANNELS:
				return channels;
			case ZpDef.QNV_DEVINFO_GETSERIAL:
				return serial;
			}
			break;
		case "QNV_Event":
			if ((Integer) args[1] == ZpDef.QNV_EVENT_REGCBFUNC) {
				callback = (ZpIA2DrvImpl.EventCallback) args[3];
				return ZpDef.TRUE;
			}
			break;
		case "QNV_RecordFile":
			return record((Short) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3], (String) args[4]);
		case "QNV_General":
			return general((Short) args[0], (Integer) args[1], (byte[]) args[3]);
		}
		// Any driver function other than the few handled above throws here, whereas the real
		// driver library answers its whole function set.
		throw new UnsupportedOperationException("电话盒子替身不支持 " + name + java.util.Arrays.toString(args));
	}

	/**
	 * 在本机端口上读事件行
	 */
	private void listen() throws Exception {
		if (server != null) {
			return;
		}
		server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
		final ServerSocket ss = server;
		Thread t = new Thread("qnviccub-stub-" + port) {
			@Override
			public void run() {
				while (!ss.isClosed()) {
					try (Socket s = ss.accept();
							BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
							PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
						String line;
						while ((line = in.readLine()) != null) {
							if (line.trim().length() > 0) {
								out.println(handleLine(line.trim()));
							}
						}
					} catch (Exception e) {
						if (!ss.isClosed()) {
							e.printStackTrace();
						}
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/**
	 * 一行文本变成盒子的事件
	 */
	String handleLine(String line) {
		String[] p = line.split("\\s+");
		try {
			short ch = (short) (Integer.parseInt(p[1]) - 1);
			if (ch < 0 || ch >= channels) {
				return "error: 没有通道" + p[1];
			}
			String arg = p.length > 2 ? p[2] : null;
			switch (p[0].toLowerCase()) {
			case "ring":
				ringing[ch] = true;
				raise(ch, ZpDef.BriEvent_CallIn, null);
				if (arg != null) {
					raise(ch, ZpDef.BriEvent_GetCallID, arg);
				}
				break;
			case "offhook":
				offHook[ch] = true;
				ringing[ch] = false;
				raise(ch, ZpDef.BriEvent_PhoneHook, null);
				break;
			case "hangup":
				if (!offHook[ch] && ringing[ch]) {
					ringing[ch] = false;
					raise(ch, ZpDef.BriEvent_StopCallIn, null);
				} else {
					offHook[ch] = false;
					raise(ch, ZpDef.BriEvent_PhoneHang, null);
				}
				break;
			case "dtmf":
				for (char c : arg.toCharArray()) {
					raise(ch, ZpDef.BriEvent_GetDTMFChar, String.valueOf(c));
				}
				break;
			case "plugout":
				raise(ch, ZpDef.BriEvent_PlugOut, null);
				break;
			case "plugin":
				raise(ch, ZpDef.BriEvent_ReopenSucccess, null);
				break;
			case "error":
				raise(ch, ZpDef.BriEvent_DevErr, null);
				break;
			default:
				return "error: 未知事件" + p[0];
			}
			return "ok";
		} catch (Exception e) {
			return "error: " + e;
		}
	}

	private void raise(short ch, int eventType, String data) {
		ZpIA2DrvImpl.EventCallback cb = callback;
		if (cb == null || !opened[ch] && eventType != ZpDef.BriEvent_ReopenSucccess) {
			return;
		}
		Pointer p = null;
		if (data != null) {
			byte[] b = data.getBytes(StandardCharsets.US_ASCII);
			Memory m = new Memory(b.length + 1);
			m.write(0, b, 0, b.length);
			m.setByte(b.length, (byte) 0);
			p = m;
		}
		cb.callback(ch, eventType, 0, 0, 0, 0, p, null);
	}

	/**
	 * 录音: 开始时建文件, 暂停的时间不计, 停止时写出这段时长的静音WAV
	 */
	private int record(short ch, int type, int handle, int param, String file) throws Exception {
		Recording r = recordings.get(handle);
		long now = System.currentTimeMillis();
		switch (type) {
		case ZpDef.QNV_RECORD_FILE_START:
			r = new Recording();
			r.file = new File(file);
			r.bytesPerSec = param == ZpDef.BRI_WAV_FORMAT_PCM8K8B ? 8000 : 16000;
			r.since = now;
			if (r.file.getParentFile() != null) {
				r.file.getParentFile().mkdirs();
			}
			new FileOutputStream(r.file).close();
			int h = nextHandle++;
			recordings.put(h, r);
			return h;
		case ZpDef.QNV_RECORD_FILE_PAUSE:
			if (r == null) {
				return ZpErr.BCERR_INVALIDHANDLE;
			}
			if (r.since > 0) {
				r.millis += now - r.since;
				r.since = 0;
			}
			return ZpDef.TRUE;
		case ZpDef.QNV_RECORD_FILE_RESUME:
			if (r == null) {
				return ZpErr.BCERR_INVALIDHANDLE;
			}
			if (r.since == 0) {
				r.since = now;
			}
			return ZpDef.TRUE;
		case ZpDef.QNV_RECORD_FILE_STOP:
			if (r == null) {
				return ZpErr.BCERR_INVALIDHANDLE;
			}
			recordings.remove(handle);
			if (r.since > 0) {
				r.millis += now - r.since;
			}
			// Writes only silence, sized as elapsed unpaused milliseconds times bytesPerSec over
			// 1000, whereas the real box records the line's actual audio.
			r.write();
			return ZpDef.TRUE;
		}
		throw new UnsupportedOperationException("电话盒子替身不支持录音指令" + type);
	}

	/**
	 * 拨号: 线路摘机后按号码拨出, 拨完送拨号完毕事件(数据为所拨号码)
	 */
	private int general(final short ch, int type, byte[] devStr) {
		switch (type) {
		case ZpDef.QNV_GENERAL_STARTDIAL:
			final String num = devStr == null ? "" : new String(devStr, StandardCharsets.US_ASCII).trim().replace("\0", "");
			offHook[ch] = true;
			// The dial-end event is raised at once from a new thread with no line signalling,
			// whereas the real box dials the digits on the phone line first.
			new Thread("qnviccub-stub-dial") {
				@Override
				public void run() {
					synchronized (QnviccubStub.this) {
						raise(ch, ZpDef.BriEvent_DialEnd, num);
					}
				}
			}.start();
			return ZpDef.TRUE;
		case ZpDef.QNV_GENERAL_STOPDIAL:
			return ZpDef.TRUE;
		}
		throw new UnsupportedOperationException("电话盒子替身不支持指令" + type);
	}

	private static class Recording {
		File file;
		int bytesPerSec;
		long since;
		long millis;

		void write() throws Exception {
			int len = (int) (millis * bytesPerSec / 1000);
			int bits = bytesPerSec == 8000 ? 8 : 16;
			try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
				out.writeBytes("RIFF");
				out.writeInt(Integer.reverseBytes(36 + len));
				out.writeBytes("WAVEfmt ");
				out.writeInt(Integer.reverseBytes(16));
				out.writeShort(Short.reverseBytes((short) 1));
				out.writeShort(Short.reverseBytes((short) 1));
				out.writeInt(Integer.reverseBytes(8000));
				out.writeInt(Integer.reverseBytes(bytesPerSec));
				out.writeShort(Short.reverseBytes((short) (bits / 8)));
				out.writeShort(Short.reverseBytes((short) bits));
				out.writeBytes("data");
				out.writeInt(Integer.reverseBytes(len));
				byte[] silence = new byte[len];
				if (bits == 8) {
					java.util.Arrays.fill(silence, (byte) 0x80);
				}
				out.write(silence);
			}
		}
	}
}
