/*
 * Tests the Version command-line tool: given -w with a root path, it writes a JSON version list to
 * fic/ver.dat under that root, and given no arguments it prints usage.
 */
package org.belvenix.ver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;
import org.junit.Test;

import unnamed.JsonMapper;

public class VersionTest {

	@Test
	public void writesVersionListAsJson() throws Exception {
		File dir = Files.createTempDirectory("ver").toFile();
		// The path follows -w directly, with a trailing slash, and the file is expected at
		// dir/fic/ver.dat.
		Version.main(new String[] { "-w" + dir.getPath() + "/" });
		String json = new String(Files.readAllBytes(new File(dir, "fic/ver.dat").toPath()), "UTF-8");
		Map<String, List<Map<String, String>>> m = JsonMapper.fromJson(json,
				new TypeReference<Map<String, List<Map<String, String>>>>() {
				});
		// The first entry under items must carry the same version that Version.getVersion reports.
		assertEquals("6.0.0", m.get("items").get(0).get("ver"));
		assertEquals("6.0.0", Version.getVersion());
	}

	@Test
	public void printsUsageWithoutArgument() {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.out is captured and restored in finally so that later tests print normally.
		System.setOut(new PrintStream(out));
		try {
			Version.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		assertTrue(out.toString().contains("Version <-wPathRoot>"));
	}
}
