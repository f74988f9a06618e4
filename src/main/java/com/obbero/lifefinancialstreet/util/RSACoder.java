package com.obbero.lifefinancialstreet.util;

import org.apache.commons.codec.binary.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA 加解密. Keys travel as Base64 text: public keys in X.509 form, private keys in PKCS#8 form.
 * For the login the app makes its own key pair (initKey), sends the public half, encrypts the
 * password with the server's key (spuk) and opens the server's answer (tk) with its private half.
 */
public class RSACoder {

	public static final String KEY_ALGORITHM = "RSA";
	private static final String CIPHER = "RSA/ECB/PKCS1Padding";
	private static final String PUBLIC_KEY = "RSAPublicKey";
	private static final String PRIVATE_KEY = "RSAPrivateKey";
	private static final int KEY_SIZE = 1024;

	/**
	 * The server's public key for phone numbers (encryptSms). The code names none: it is a setting
	 * (-Dlfs.smsPublicKey=Base64 X.509 key); without it encryptSms fails.
	 */
	public static String smsPublicKey = System.getProperty("lfs.smsPublicKey");

	/** A new key pair, under the keys read by getPublicKey and getPrivateKey. */
	public static Map<String, Object> initKey() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
		generator.initialize(KEY_SIZE);
		KeyPair pair = generator.generateKeyPair();
		Map<String, Object> keyMap = new HashMap<>();
		keyMap.put(PUBLIC_KEY, (RSAPublicKey) pair.getPublic());
		keyMap.put(PRIVATE_KEY, (RSAPrivateKey) pair.getPrivate());
		return keyMap;
	}

	public static String getPublicKey(Map<String, Object> keyMap) {
		return encryptBASE64(((Key) keyMap.get(PUBLIC_KEY)).getEncoded());
	}

	public static String getPrivateKey(Map<String, Object> keyMap) {
		return encryptBASE64(((Key) keyMap.get(PRIVATE_KEY)).getEncoded());
	}

	public static byte[] encryptByPublicKey(byte[] data, String key) throws Exception {
		Key publicKey = KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(decryptBASE64(key)));
		Cipher cipher = Cipher.getInstance(CIPHER);
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return cipher.doFinal(data);
	}

	public static byte[] decryptByPrivateKey(byte[] data, String key) throws Exception {
		Key privateKey = KeyFactory.getInstance(KEY_ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(decryptBASE64(key)));
		Cipher cipher = Cipher.getInstance(CIPHER);
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		return cipher.doFinal(data);
	}

	public static byte[] decryptBASE64(String key) {
		return Base64.decodeBase64(key.getBytes());
	}

	private static String encryptBASE64(byte[] key) {
		return new String(Base64.encodeBase64(key));
	}

	/** The phone number encrypted with smsPublicKey, as Base64 text. */
	public static String encryptSms(String phone) {
		if (smsPublicKey == null) {
			throw new IllegalStateException("RSACoder.smsPublicKey is not set");
		}
		try {
			return encryptBASE64(encryptByPublicKey(phone.getBytes("UTF-8"), smsPublicKey));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
