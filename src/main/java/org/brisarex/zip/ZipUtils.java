/*
 * Packs existing regular files into one zip archive with normal deflate compression. Missing paths
 * and directories are skipped, and a ZipException is thrown if none remain.
 */
package org.brisarex.zip;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

/**
 * zip压缩工具(zip4j)。
 */
public class ZipUtils {

	/**
	 * 将一组文件压缩到zipFile中(文件放在压缩包根目录)，zipFile所在目录不存在时创建。不存在的文件跳过。
	 */
	public static void zipFiles(Set<String> files, String zipFile) throws ZipException {
		File zip = new File(zipFile);
		// getAbsoluteFile is needed because a bare file name has no parent, and getParentFile
		// would then return null.
		zip.getAbsoluteFile().getParentFile().mkdirs();
		ArrayList<File> lst = new ArrayList<File>();
		for (String f : files) {
			File file = new File(f);
			if (file.isFile()) {
				lst.add(file);
			}
		}
		if (lst.isEmpty()) {
			throw new ZipException("没有可压缩的文件.");
		}
		ZipParameters params = new ZipParameters();
		params.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
		params.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
		new ZipFile(zip).addFiles(lst, params);
	}
}
