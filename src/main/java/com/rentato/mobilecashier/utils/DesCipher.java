/*
 * Encrypts and decrypts strings with Triple DES (DESede), keyed by a string from the native
 * library via JniUtil, and exchanges ciphertext as Base64 text.
 */
package com.rentato.mobilecashier.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
	/**
	 * Loaded once when the class initializes, which also loads the native library.
	 */
	private static String secretKey = new JniUtil().getValue();
	public static String encrypt(String plainText) {
		try {
			Cipher cipher = getCipher();
			byte[] keyBytes = toBytes(secretKey, Charset.forName("UTF-8"));
			// The key's UTF-8 bytes serve directly as the DESede key, so their length must suit
			// DESede or init throws; the catch then makes the method return null.
			cipher.init(Cipher.ENCRYPT_MODE, buildKey(keyBytes));
			byte[] ciphertext = cipher.doFinal(plainText.getBytes("UTF-8"));

			return Base64Encoder.encode(ciphertext);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	public static String decrypt(String cipherText) {
		try {
			
			Cipher cipher = getCipher();
			byte[] keyBytes = toBytes(secretKey, Charset.forName("UTF-8"));
			cipher.init(Cipher.DECRYPT_MODE, buildKey(keyBytes));
			// Expects Base64 without line breaks; the plaintext is decoded with the platform's
			// default charset.
			byte[] plainText = cipher.doFinal(Base64.decode(cipherText.getBytes(), Base64.NO_WRAP));

			return new String(plainText);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	private static Key buildKey(byte[] keyBytes) {
		return new SecretKeySpec(keyBytes, "DESede");
	}
	private static Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
		return Cipher.getInstance("DESede");
	}
	private static byte[] toBytes(String spec, Charset charset) {
		if(spec == null) {
			return null;
		}
		return spec.getBytes(charset);
	}
}
