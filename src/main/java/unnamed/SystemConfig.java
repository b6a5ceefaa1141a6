/*
 * Loads key–value settings from config.properties under the app home, read as UTF-8, once when the
 * class is first used, into a shared synchronized map. get returns the trimmed value or a default.
 * Tests and callers may also put entries into config directly, and get then sees them.
 */
package unnamed;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.brisarex.ArgUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 系统设置,启动时从&lt;appHome&gt;/config.properties读入.
 */
public class SystemConfig {

	private static final Logger logger = LoggerFactory.getLogger(SystemConfig.class);

	/** 设置项 */
	public static final Map<String, String> config = Collections.synchronizedMap(new HashMap<String, String>());

	/** 服务是否在运行 */
	public static volatile boolean serviceRunning = true;

	static {
		File f = getConfigFile();
		// A missing file leaves the map empty; a read error is logged rather than thrown, so a bad
		// file does not stop the class from loading.
		if (f.isFile()) {
			Properties props = new Properties();
			try (Reader in = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
				props.load(in);
				for (String key : props.stringPropertyNames()) {
					config.put(key, props.getProperty(key));
				}
			} catch (Exception e) {
				logger.error("读取配置文件失败: " + f, e);
			}
		}
	}

	public static File getConfigFile() {
		return new File(ArgUtils.getAppHome(), "config.properties");
	}

	/**
	 * 取一个设置项,没有时返回默认值.
	 */
	public static String get(String key, String def) {
		String v = config.get(key);
		// Values that are blank after trimming count as missing: "  " gives def, and " x " gives
		// "x".
		return v == null || v.trim().isEmpty() ? def : v.trim();
	}
}
