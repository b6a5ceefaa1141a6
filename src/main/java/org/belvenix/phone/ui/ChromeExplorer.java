/*
 * Desktop notices and a ringing window that can be requested from any thread. Each call first
 * records its message in the log and in a bounded history guarded by that list's own lock. Unless
 * the JVM is headless, it then builds windows on the Swing event thread. Notice windows stack
 * upward from the bottom right of the usable screen and are tracked in a list that is read and
 * changed only on that thread.
 */
package org.belvenix.phone.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.SystemConfig;

/**
 * 桌面外壳: 屏幕右下角的提示窗口和来电时弹出的振铃窗口. 没有图形环境(headless)时只记下提示.
 */
public class ChromeExplorer {
	private static final Logger logger = LoggerFactory.getLogger(ChromeExplorer.class);

	/** 最近的提示(标题: 内容), 最新的在后 */
	private static final LinkedList<String> 最近提示 = new LinkedList<String>();

	/** 显示着的提示窗口 */
	private static final List<JWindow> windows = new ArrayList<JWindow>();

	/** 振铃窗口 */
	private static JFrame ringingFrame;

	/**
	 * 显示一个提示, autoClose为true时几秒后自动关闭, 否则点击才关闭
	 */
	public static void show(final String title, final String body, final boolean autoClose) {
		// Recorded before the headless check, so get最近提示 still lists the notice when no window can
		// appear.
		remember(title + ": " + body);
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		SwingUtilities.invokeLater(() -> {
			final JWindow w = new JWindow();
			JPanel p = new JPanel(new BorderLayout(4, 4));
			p.setBackground(new Color(255, 252, 220));
			p.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
					BorderFactory.createEmptyBorder(6, 8, 6, 8)));
			JLabel t = new JLabel(title);
			t.setFont(t.getFont().deriveFont(Font.BOLD));
			JTextArea b = new JTextArea(body);
			b.setEditable(false);
			b.setOpaque(false);
			p.add(t, BorderLayout.NORTH);
			p.add(b, BorderLayout.CENTER);
			w.setContentPane(p);
			w.setSize(260, 110);
			Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
			// The slot is the number of open notices modulo 6. With 0 open the window sits 120 px
			// above the bottom, with 2 open 360 px, and the seventh notice reuses the lowest slot.
			w.setLocation(screen.x + screen.width - 270, screen.y + screen.height - 120 * (windows.size() % 6 + 1));
			w.setAlwaysOnTop(true);
			windows.add(w);
			b.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					close(w);
				}
			});
			w.setVisible(true);
			if (autoClose) {
				// The delay comes from notice.seconds, default 8, so a setting of 5 closes the
				// window after 5000 ms.
				Timer timer = new Timer(Integer.parseInt(SystemConfig.get("notice.seconds", "8")) * 1000, e -> close(w));
				timer.setRepeats(false);
				timer.start();
			}
		});
	}

	private static void close(JWindow w) {
		windows.remove(w);
		w.dispose();
	}

	/**
	 * 弹出振铃窗口
	 */
	public static void showRinging() {
		remember("来电: 振铃窗口");
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		SwingUtilities.invokeLater(() -> {
			// The frame is built once and reused. Because closing only hides it, later calls show
			// the same frame again.
			if (ringingFrame == null) {
				ringingFrame = new JFrame("来电");
				JLabel l = new JLabel("有电话打入, 请在页面上查看来电信息", JLabel.CENTER);
				l.setFont(l.getFont().deriveFont(16f));
				ringingFrame.add(l);
				ringingFrame.setSize(360, 120);
				ringingFrame.setLocationRelativeTo(null);
				ringingFrame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
			}
			ringingFrame.setExtendedState(JFrame.NORMAL);
			ringingFrame.setVisible(true);
			ringingFrame.toFront();
		});
	}

	private static void remember(String s) {
		logger.info("提示 {}", s);
		synchronized (最近提示) {
			最近提示.add(new SimpleDateFormat("HH:mm:ss ").format(new Date()) + s);
			// Holds at most 50 entries by dropping the oldest after each add.
			if (最近提示.size() > 50) {
				最近提示.removeFirst();
			}
		}
	}

	/**
	 * 最近的提示
	 */
	public static List<String> get最近提示() {
		synchronized (最近提示) {
			// Returns a copy taken under the lock, so callers can iterate over it without holding
			// the lock.
			return new ArrayList<String>(最近提示);
		}
	}
}
