/*
 * 替代(stand-in): 厂家的升级库 com.update 中的 UpdateHelper.
 * 从升级服务器读取 <baseUrl>/<合作方>/<套装类型>/ver.dat (VersionItemContainer的JSON), 第一项的版本比本程序新时
 * upgrade() 把同一目录下的 update.zip 下载到 <appHome>/update/update.zip.
 */
package com.update;

import java.io.File;
import java.net.URL;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.belvenix.ver.Version;
import org.brisarex.ArgUtils;
import org.brisarex.enums.EOemPartner;
import org.brisarex.enums.EVersionType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.update.pojo.VersionItemContainer;

import unnamed.JsonMapper;

public class UpdateHelper {

	private static final Logger log = LoggerFactory.getLogger(UpdateHelper.class);

	/** 最近一次检查的升级 */
	private static UpdateHelper current;

	private final String verUrl;

	private VersionItemContainer versionContainer;

	public UpdateHelper(String baseUrl, EOemPartner partner, EVersionType verType) {
		this.verUrl = new StringBuilder(baseUrl).append("/").append(partner).append("/").append(verType).append("/")
				.toString();
		current = this;
	}

	public boolean hasNewVersion() {
		try {
			versionContainer = JsonMapper.fromJson(IOUtils.toString(new URL(verUrl + "ver.dat"), "utf-8"),
					VersionItemContainer.class);
		} catch (Exception e) {
			log.error("读取版本信息失败: " + verUrl, e);
			return false;
		}
		if (versionContainer == null || versionContainer.getItems().isEmpty()) {
			return false;
		}
		return compare(versionContainer.getItems().get(0).getVer(), Version.getVersion()) > 0;
	}

	public VersionItemContainer getVersionContainer() {
		return versionContainer;
	}

	public static boolean upgrade() {
		if (current == null) {
			return false;
		}
		File f = new File(ArgUtils.getAppHome(), "update/update.zip");
		try {
			FileUtils.copyURLToFile(new URL(current.verUrl + "update.zip"), f, 10000, 60000);
			return f.length() > 0;
		} catch (Exception e) {
			log.error("下载升级包失败", e);
			return false;
		}
	}

	/** 按点分的各段数字比较版本 */
	private static int compare(String v1, String v2) {
		String[] a = v1.split("\\."), b = v2.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0, y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

}
