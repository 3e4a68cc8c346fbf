/*
 * Gives the MD5 digest of a string's UTF-8 bytes and hex-encodes bytes through FrameCodec. A
 * missing MD5 provider surfaces as an unchecked IllegalStateException.
 */
package com.dh.bluelock.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

	public static byte[] digest(String text) {
		try {
			return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encode(byte[] bytes) {
		return FrameCodec.toHexString(bytes);
	}
}
