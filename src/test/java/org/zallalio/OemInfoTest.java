/*
 * Checks that OemInfo.decrypt returns null for null, empty and non-JSON input, and for a JSON
 * array whose base64 entry was not encrypted with the vendor key.
 */
package org.zallalio;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class OemInfoTest {

	@Test
	public void missingOrForeignDataGivesNull() {
		assertNull(OemInfo.decrypt(null, null));
		assertNull(OemInfo.decrypt("", ""));
		assertNull(OemInfo.decrypt("not json", null));
		// 不是由厂商私钥加密的数据
		assertNull(OemInfo.decrypt("[\"AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA==\"]",
				null));
	}
}
