/*
 * Finds the application home and rewrites the shared startup settings. applyArg changes the
 * in-memory map and then stores the whole map to the settings file, both while holding the lock on
 * that map.
 */
package org.brisarex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.SystemConfig;

/**
 * 启动参数与程序路径.
 */
public class ArgUtils {

	private static final Logger logger = LoggerFactory.getLogger(ArgUtils.class);

	/**
	 * 程序安装目录(系统属性app.home,默认为工作目录下的home).
	 */
	public static String getAppHome() {
		return System.getProperty("app.home", "home");
	}

	/**
	 * 修改一个启动参数并写回配置文件.
	 * 
	 * @param action
	 *            addOrUpdate为增加或修改,其它为删除.
	 */
	public void applyArg(String action, String key, String value) {
		synchronized (SystemConfig.config) {
			if ("addOrUpdate".equals(action)) {
				SystemConfig.config.put(key, value);
			} else {
				SystemConfig.config.remove(key);
			}
			Properties props = new Properties();
			props.putAll(SystemConfig.config);
			File f = SystemConfig.getConfigFile();
			// The directory is created first so that the first write on a fresh home succeeds. A
			// failed write is only logged, which leaves the memory updated but the file as it was.
			f.getParentFile().mkdirs();
			try (OutputStream out = new FileOutputStream(f)) {
				props.store(out, null);
			} catch (IOException e) {
				logger.error("", e);
			}
		}
	}
}
