/*
 * Turns a list of Base64 cipher blocks back into text with an RSA public key. The key is read as
 * X.509 encoded, and each block is decrypted on its own with PKCS#1 v1.5 padding.
 */
package org.brisarex.secure;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

/**
 * RSA公钥解密(数据由对应的私钥加密). 密钥与密文均为Base64(URL安全字符集, 也接受标准字符集).
 */
public class RSACoder {

	private static byte[] decodeBase64(String s) {
		// Whitespace is removed and '+' and '/' become '-' and '_', so standard Base64 also
		// decodes with the URL decoder, which accepts missing padding as well.
		String t = s.replaceAll("\\s", "").replace('+', '-').replace('/', '_');
		return Base64.getUrlDecoder().decode(t);
	}

	/**
	 * 用公钥依次解密各段密文, 连接后按UTF-8转为文字.
	 */
	public static String decryptByPublicKey(List<String> blocks, String base64PublicKey)
			throws GeneralSecurityException {
		KeyFactory kf = KeyFactory.getInstance("RSA");
		PublicKey key = kf.generatePublic(new X509EncodedKeySpec(decodeBase64(base64PublicKey)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (String block : blocks) {
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] b = cipher.doFinal(decodeBase64(block));
			out.write(b, 0, b.length);
		}
		// Joining the bytes before UTF-8 decoding keeps a multibyte character intact when it spans
		// two blocks. An empty list gives "".
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	public static String b(List<String> blocks, String base64PublicKey) throws GeneralSecurityException {
		return decryptByPublicKey(blocks, base64PublicKey);
	}
}
