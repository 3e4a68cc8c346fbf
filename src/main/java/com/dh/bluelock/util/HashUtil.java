package com.dh.bluelock.util;

public final class HashUtil {

	/**
	 * Hex of a non-negative 31-bit hash, so that Integer.parseInt(hash, 16) holds it.
	 */
	public static String hash(String text) {
		return Integer.toHexString(text.hashCode() & 0x7FFFFFFF);
	}
}
