/*
 * Runs GetVer in a child JVM on the same class path and checks its exit status against ver().
 */
package org.main;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class GetVerTest {

	@Test
	public void exitsWithVersionNumber() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), GetVer.class.getName())
				.inheritIO().start();
		assertEquals(600, GetVer.ver());
		// The exit status keeps only the low byte: 600 & 0xff = 88.
		assertEquals(600 & 0xff, p.waitFor());
	}
}
