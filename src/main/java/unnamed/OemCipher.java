package unnamed;

import java.security.GeneralSecurityException;

/**
 * 用户授权信息的加解密. 需要厂商的密钥, 本程序中没有该密钥: 加密不能产生有效的授权, 解密拒绝所有授权信息.
 */
public class OemCipher {

	/**
	 * 没有厂商密钥, 不能解密任何授权信息.
	 */
	public static String decrypt(String token) throws GeneralSecurityException {
		throw new GeneralSecurityException("授权信息无法验证.");
	}

	/**
	 * 没有厂商密钥, 不能产生授权信息.
	 */
	public static String encrypt(String text) {
		throw new IllegalStateException("没有授权密钥, 不能产生授权信息.");
	}
}
