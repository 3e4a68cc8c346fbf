/*
 * Builds and parses uppercase hex-string frames, and derives short hex and decimal codes from
 * dates, hashes and counters. The frame builders assemble a body from a header, an id and fields
 * made fixed-width by toPaddedHex. Most add the header only for eight-character ids, through
 * keyPrefix. They then put a one-byte length in front and the XOR checksum of length plus body at
 * the end. The parsers strip spaces and cut fixed character offsets, always starting at offset 12,
 * into a list the caller passes in and gets back. Timestamps travel as 32-bit packed values
 * written by encodeDateTime or currentTimeCode and read back by decodeDateTime, while the code
 * generators mix bytes of an MD5 hash from Md5Util with date and time bit fields.
 */
package com.dh.bluelock.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class FrameCodec {
	private final static Map cacheMap = new HashMap();
	private static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Shared formatter that decodeDateTime uses to render unpacked timestamps such as 2024-05-17
	 * 13:45:30. It is public and static, so any caller changing its pattern or time zone changes
	 * that output everywhere.
	 */
	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(dateTimePattern, Locale.CHINA);
	private static String datePattern = "yyyy-MM-dd";
	public static SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.CHINA);

	static final Map stateMap = new HashMap();

	public static final byte[] EMPTY_BYTES = new byte[] {};

	// the key the SDK shares with the lock firmware
	public static final byte[] AES_KEY = "dh-bluelock-aes!".getBytes();

	public static final int getCachedValue() {
		return ((Integer) cacheMap.get("")).intValue();
	}
	
	public static String getEmptyValue() {
		return "";
	}

	public static String getAlgorithm() {
		return "AES";
	}

	public static String getMode() {
		return "ECB";
	}

	/**
	 * Removes spaces, then takes characters 12–19 as one eight-digit (four-byte) field and 20–21
	 * as a one-byte field, both kept as hex text. An input shorter than 22 characters after
	 * stripping throws StringIndexOutOfBoundsException. The other two-entry parsers in this class
	 * use the same layout.
	 */
	public static List parseBasicStatus(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		return output;
	}

	public static List parseStatusPair(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		return output;
	}

	public static List parseSimplePair(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		return output;
	}

	public static List parseIdFlag(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		return output;
	}

	public static List parseBalance(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		return output;
	}

	public static List parseUserInfo(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		return output;
	}

	public static String buildEmptyFrame() {
		String body = "";
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}
	
	/**
	 * XOR of all bytes of the hex string, as two hex digits.
	 */
	public static String checksum(String body) {
		// An odd-length input loses its last digit here, because hexToBytes converts only whole
		// pairs.
		byte[] bodyByte = hexToBytes(body);
		int checksum = 0x00;
		for (int i = 0; i < bodyByte.length; i++) {
			// Bytes are signed, so a byte of 0x80 or above makes the running value negative: 0x12
			// ^ 0x80 gives -110, that is FFFFFF92. toPaddedHex keeps only the last two digits,
			// "92", so the checksum byte is still right.
			checksum ^= bodyByte[i];
		}
		return toPaddedHex(checksum, 2);
	}

	/**
	 * Three entries: a four-byte field, then two one-byte fields at characters 20–21 and 22–23.
	 */
	public static List parseHeaderFields(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		output.add(src.substring(22, 24));
		return output;
	}

	/**
	 * After four fixed fields (4, 1, 2 and 2 bytes), it reads repeating 28-character entries from
	 * offset 30. Each entry adds four items to the list, and the fourth is a formatted date rather
	 * than hex.
	 */
	public static List parseHeaderSegments(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		output.add(src.substring(22, 26));
		output.add(src.substring(26, 30));
		// each entry: 2 + 16 + 2 + 8 hex characters
		int loopSize = (src.length() - 30) / 28;
		int pos = 30;
		int nextPos = 0;
		for (int i = 0; i < loopSize; i++) {
			nextPos = pos + 2;
			output.add(src.substring(pos, nextPos));
			pos += 2;
			nextPos = pos + 16;
			output.add(src.substring(pos, nextPos));
			pos += 16;
			nextPos = pos + 2;
			output.add(src.substring(pos, nextPos));
			pos += 2;
			nextPos = pos + 8;
			String timestamp = src.substring(pos, nextPos);
			// The eight hex digits are unpacked by decodeDateTime into yyyy-MM-dd HH:mm:ss text.
			// Digits that are not hex throw before its try block is reached.
			output.add(decodeDateTime(timestamp));
			pos += 8;
		}
		 
		return output;

	}

	public static List parseHeaderFieldsB(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		output.add(src.substring(22, 24));
		return output;
	}

	public static List parseExtendedRecord(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		return output;
	}

	public static List parseExtendedRecordB(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		output.add(src.substring(22, 26));
		output.add(src.substring(26, 30));
		output.add(src.substring(30, 32));
		output.add(src.substring(32, 36));
		// True only when the stripped string has at least 40 characters. A 40-character string
		// adds characters 36–37; a 38-character string stops at six entries.
		if (36 <= src.length() - 4){
			output.add(src.substring(36, 38));
		}

		return output;
	}

	public static List parseTripleFields(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		output.add(src.substring(22, 24));
		return output;
	}

	public static List parseTripleFieldsB(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		output.add(src.substring(22, 24));
		return output;
	}

	public static List parseFieldTripleB(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		output.add(src.substring(22, 24));
		try {
			// The byte at 22–23 gives a length in bytes, doubled into hex characters. For example
			// "05" reads characters 24–33, turns them into five bytes and decodes them as UTF-8.
			output.add(new String(hexToBytes(src.substring(24, 24 + Integer.parseInt(src.substring(22, 24), 16) * 2)),
					"UTF-8"));
		} catch (Exception e) {
		}
		return output;
	}

	public static List parseTwoFields(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		return output;
	}

	public static List parseTwoFieldsB(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		return output;
	}

	public static List parseTimestampField(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		return output;
	}

	public static List parseTimestampFieldB(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		return output;
	}

	public static List parseFourFieldRecord(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		output.add(src.substring(22, 26));
		output.add(src.substring(26, 28));
		return output;
	}

	/**
	 * Nine entries in fixed positions: a four-byte field, one byte, two two-byte fields, then five
	 * four-byte fields ending at character 70.
	 */
	public static List parseNineFieldRecord(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		output.add(src.substring(22, 26));
		output.add(src.substring(26, 30));
		output.add(src.substring(30, 38));
		output.add(src.substring(38, 46));
		output.add(src.substring(46, 54));
		output.add(src.substring(54, 62));
		output.add(src.substring(62, 70));
		return output;
	}

	/**
	 * Six entries: a four-byte field, three one-byte fields, a four-byte field at 26–33 and a
	 * final byte at 34–35.
	 */
	public static List parseSixFieldLong(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		output.add(src.substring(22, 24));
		output.add(src.substring(24, 26));
		output.add(src.substring(26, 34));
		output.add(src.substring(34, 36));
		return output;
	}

	public static List parseSixFieldRecord(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		// The six one-byte schedule fields start right after the status byte at offset 22.
		int pos = 22;
		String start_time_hex = src.substring(pos, pos + 2);
		String start_min_hex = src.substring(pos + 2, pos + 4);
		String end_time_hex = src.substring(pos + 4, pos + 6);
		String end_min_hex = src.substring(pos + 6, pos + 8);
		String loop = src.substring(pos + 8, pos + 10);
		String sort = src.substring(pos + 10, pos + 12);
		// The first two bytes are copied as hex text, while the last four are turned to decimal.
		// An end hour of "0A" becomes 10, and a loop value of "01" becomes 1.
		output.add(new StringBuilder().append(start_time_hex).append("")
				.append(start_min_hex).append("").append(Integer.parseInt(end_time_hex, 16)).append("")
				.append(Integer.parseInt(end_min_hex, 16)).append("").append(Integer.parseInt(loop, 16)).append("")
				.append(Integer.parseInt(sort, 16)).toString());
		// Offset 34 is 22 + 12, the byte right after the six schedule bytes.
		output.add(src.substring(34, 36));
		return output;
	}

	/**
	 * Eight entries: a four-byte field followed by seven single bytes at characters 20 to 33.
	 */
	public static List parseEightFieldRecord(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		output.add(src.substring(22, 24));
		output.add(src.substring(24, 26));
		output.add(src.substring(26, 28));
		output.add(src.substring(28, 30));
		output.add(src.substring(30, 32));
		output.add(src.substring(32, 34));
		return output;
	}

	public static List parseShortInfo(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		return output;
	}

	public static List parseShortInfoB(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		return output;
	}

	public static List parseIndexPair(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		return output;
	}

	public static List parseModePair(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		return output;
	}

	public static List parseFlagPair(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		return output;
	}

	public static List parseLabelPair(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		return output;
	}

	public static List parseOptionalField(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		// The third entry is read only when the string is longer than 24 characters. Otherwise an
		// empty entry takes its place, so the list still grows by three.
		output.add(24 >= src.length() ? "" : src.substring(22, 24));
		return output;
	}

	public static List parseRepeatedEntries(List output, String src) {
		src = stripSpaces(src);
		output.add(src.substring(12, 20));
		output.add(src.substring(20, 22));
		String last = src.substring(22, 24);
		output.add(new StringBuilder().append(last).toString());
		last = src.substring(24, 26);
		output.add(new StringBuilder().append(last).toString());
		// entry count, followed by that many one-byte entries
		last = src.substring(26, 28);
		// The count byte is parsed as hex: "03" adds the three bytes at characters 28–33 as hex
		// text. A string shorter than 28 + 2 × count throws StringIndexOutOfBoundsException.
		int num = Integer.parseInt(last, 16);
		output.add(new StringBuilder().append(last).toString());
		int pos = 28;
		for (int i = 0; i < num; i++) {
			output.add(src.substring(pos, pos + 2));
			pos += 2;
		}

		return output;
	}

	public static String buildIdFrame(String header, String id) {
		String str = keyPrefix(header, id) + id;
		// The length byte is the body's byte count plus one. A 12-digit body gives 12 / 2 + 1 = 7,
		// written "07", and checksum then covers the length and the body together.
		String length = toPaddedHex(str.length() / 2 + 1, 2);
		String ret = "" + length + str + checksum(length + str);
		return ret;
	}

	public static String buildHashedKeyFrame(String key, int type) {
		String prefix = 2 == type ? "" : "";
		// The key is hashed with MD5 and turned to hex. A 32-character hash keeps only its last 16
		// characters (its last eight bytes), and the current packed time follows it in the body.
		String hash = Md5Util.encode(Md5Util.digest(key));
		if (hash.length() == 32) {
			hash = hash.substring(16, 32);
		}
		String body = prefix + "" + hash + currentTimeCode();
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildKeyFrame(String header, String id) {
		String body = keyPrefix(header, id) + id;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildKeyFrameB(String header, String id) {
		String body = keyPrefix(header, id) + id;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildKeyAccessFrame(String header, String id) {
		// Adding currentTimeCode makes the frame change from one second to the next even when
		// header and id stay the same.
		String body = keyPrefix(header, id) + id + currentTimeCode();
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildKeyModeFrame(String header, String id) {
		String body = keyPrefix(header, id) + id + currentTimeCode();
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildKeyIntFrame(String header, String id, int num1, int num2) {
		// The header is always included here, unlike in the keyPrefix builders. num1 takes one
		// byte and num2 two bytes, and toPaddedHex keeps only the low digits of larger values.
		String body = header + id + toPaddedHex(num1, 2) + toPaddedHex(num2, 4);
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildKeyDataFrame4(String header, String id, int num1, int num2, int num3, int num4) {
		// The numbers take 2, 2, 1 and 2 bytes in that order. A value that does not fit is cut to
		// its low digits, so 70000 in a two-byte slot becomes "1170".
		String body = keyPrefix(header, id) + id + toPaddedHex(num1, 4) + toPaddedHex(num2, 4) + toPaddedHex(num3, 2)
				+ toPaddedHex(num4, 4);
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildKeyDataFrame5(String header, String id, int num1, int num2, int num3, int num4,
			int num5) {
		String body = keyPrefix(header, id) + id + toPaddedHex(num1, 4) + toPaddedHex(num2, 4) + toPaddedHex(num3, 2)
				+ toPaddedHex(num4, 4) + toPaddedHex(num5, 2);
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildKeyDateFrame(String header, String id, int year, int month, int day, int hour, int minute,
			int second) {
		// Years above 2000 become offsets, so 2024 becomes 24, written "18". Values up to 2000
		// pass through unchanged, and toPaddedHex then keeps only their two low hex digits.
		int by = year > 2000 ? (year - 2000) : year;
		// Keeps seconds in 0–59, so a value of 60 is sent as 0.
		int bs = second % 60;
		String body = keyPrefix(header, id) + id + toPaddedHex(by, 2) + toPaddedHex(month, 2) + toPaddedHex(day, 2)
				+ toPaddedHex(hour, 2) + toPaddedHex(minute, 2) + toPaddedHex(bs, 2);
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildKeyStringFrame(String header, String id, int num1, int num2, String str) {
		String body = keyPrefix(header, id) + id + str + toPaddedHex(num1, 4) + toPaddedHex(num2, 2);
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildKeyTimeFrame(String header, String id, int second) {
		String body = keyPrefix(header, id) + id + currentTimeCode() + toPaddedHex(second, 4);
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildKeyPayloadFrame(String header, String id, String str) {
		String body = keyPrefix(header, id) + id + str;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildKeyTextFrame(String header, String id, int num, String str) {
		String body = keyPrefix(header, id) + id + toPaddedHex(num, 2) + str;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildKeyListFrame(String header, String id, List list) {

		String prefix = keyPrefix(header, id);
		// This local holds the item count, one byte. The real frame length is headStr, computed
		// below from the whole body.
		String length = toPaddedHex(list.size(), 2);
		String s = "";
		for (int i = 0; i < list.size(); i++) {
			// Each element must be an Integer, or the cast throws ClassCastException. Values above
			// 255 keep only their low byte, so 300 is written as "2C".
			int by = ((Integer) list.get(i)).intValue();
			s += toPaddedHex(by, 2);
		}
		String body = prefix + id + length + s;
		String headStr = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + headStr + body + checksum(headStr + body);
		return ret;
	}

	public static String buildKeyDateTimeFrame(String header, String id, int count, String str1, String str2, Date date) {
		Calendar cd = Calendar.getInstance();
		cd.setTime(date);
		int year = cd.get(Calendar.YEAR);
		// Calendar months start at zero, so one is added to send 1–12. The full year goes on to
		// encodeDateTime, which subtracts 2000 itself.
		int month = cd.get(Calendar.MONTH) + 1;
		int day = cd.get(Calendar.DAY_OF_MONTH);
		int hour = cd.get(Calendar.HOUR_OF_DAY);
		int minute = cd.get(Calendar.MINUTE);
		int second = cd.get(Calendar.SECOND);
		String time = encodeDateTime(year, month, day, hour, minute, second);
		String body = keyPrefix(header, id) + id + toPaddedHex(count, 2) + str1 + str2 + time;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildKeyDateRangeFrame(String header, String id, int count, String str1, String str2, int year,
			int month, int day) {
		// The year is reduced here, and the result (at most 2000) is not reduced again inside
		// encodeDateTime. The time is fixed at 23:59:59, so the packed value stands for the end of
		// the given day.
		int by = year > 2000 ? (year - 2000) : year;
		String time = encodeDateTime(by, month, day, 23, 59, 59);
		String body = keyPrefix(header, id) + id + toPaddedHex(count, 2) + str1 + str2 + time;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	/**
	 * indice and dates are parallel lists, and dates needs at least as many elements as indice.
	 * Each entry is the index text plus an eight-digit packed time, after a type byte and a count
	 * byte. The header is always included.
	 */
	public static String buildKeyScheduleFrame(String header, String id, int type, List indice, List dates) {
		int size = indice.size();
		String str = "";
		for (int i = 0; i < size; i++) {
			String index = (String) indice.get(i);
			Date date = (Date) dates.get(i);
			Calendar cd = Calendar.getInstance();
			cd.setTime(date);
			int year = cd.get(Calendar.YEAR);
			int month = cd.get(Calendar.MONTH) + 1;
			int day = cd.get(Calendar.DAY_OF_MONTH);
			int hour = cd.get(Calendar.HOUR_OF_DAY);
			int minute = cd.get(Calendar.MINUTE);
			int second = cd.get(Calendar.SECOND);
			String time = encodeDateTime(year, month, day, hour, minute, second);
			str += index + time;
		}

		String body = header + id + toPaddedHex(type, 2) + toPaddedHex(size, 2) + str;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String encodeAccessCode(String key, String serial, Date date, int loop, boolean invalid) {
		Calendar cd = Calendar.getInstance();
		cd.setTime(date);
		int year = cd.get(Calendar.YEAR);
		int month = cd.get(Calendar.MONTH) + 1;
		int day = cd.get(Calendar.DAY_OF_MONTH);
		// The month comes from the device clock at call time, not from the date argument. It
		// replaces the first two characters of the key, so in March the key starts with "03", and
		// the code depends on the month in which it is made.
		String now_month = toPaddedHex(Calendar.getInstance().get(Calendar.MONTH) + 1, 2);
		String key_local = now_month + key.substring(2, key.length());
		// MD5 over the adjusted key followed by the serial. A 32-character hash keeps its first 16
		// characters.
		String md5 = Md5Util.encode(Md5Util.digest(key_local + serial));
		if (md5.length() == 32) {
			md5 = md5.substring(0, 16);
		}
		// Only two hash values are used: the whole first byte (b_7) and the lowest bit of the
		// second byte (b_6).
		byte b_7 = (byte) (hexToBytes(md5)[0] & 0xFF);
		byte b_6 = (byte) (hexToBytes(md5)[1] & 0x01);
		// Years count from 2016 and are masked to four bits below, so 2016–2031 are distinct and
		// 2032 reads the same as 2016.
		int year_byte = year - 2016;

		// 4-bit fields of the code
		int yearField = year_byte & 0xf;
		int loopHigh = (loop >> 1) & 0xf;
		// Loop supplies five bits and day five bits, split across nibbles. For loop 5 and day 14:
		// loopHigh = 2, and loopLowDayHigh = (1 << 3) | (14 >> 2) = 11.
		int loopLowDayHigh = (((loop & 0x1) << 3) | (day >> 2)) & 0xf;
		// Continuing the example with March (3): dayLowMonthHigh = ((14 & 3) << 2) | (3 >> 2) = 8.
		int dayLowMonthHigh = (((day & 0x3) << 2) | (month >> 2)) & 0xf;
		// Bit 0 is the hash bit, bit 1 is the invalid flag, and bits 2–3 are the low two bits of
		// the month. With month 3 and invalid false this is 12 or 13.
		int flags = ((b_6 & 1) | (((invalid ? 1 : 0) & 1) << 1) | ((month & 0x3) << 2)) & 0xf;
		int hashHigh = ((b_7 & 0xf0) >> 4) & 0xf;
		int hashLow = b_7 & 0xf;
		logDebug("" + yearField + "" + loopHigh + "" + loopLowDayHigh + "" + dayLowMonthHigh + "" + flags + ""
				+ hashHigh + "" + hashLow);
		// Nibbles from high to low are year, loopLowDayHigh, hashLow, loopHigh, dayLowMonthHigh,
		// hashHigh, flags. For 2025-03-14 with loop 5 this gives 0x9B?28?C or 0x9B?28?D, where the
		// ? digits are the two halves of b_7.
		int date_i = flags | (hashLow << 16 | (loopLowDayHigh << 20 | yearField << 24) | loopHigh << 12
				| dayLowMonthHigh << 8 | hashHigh << 4);
		logDebug("" + date_i);
		String date_hex_str = Integer.toHexString(date_i).toUpperCase();
		// Each field is masked to four bits and the highest sits at bits 24–27, so the value needs
		// at most seven digits. It is padded to eight with a leading zero.
		while (date_hex_str.length() < 8) {
			date_hex_str = "0" + date_hex_str;
		}
		if (date_hex_str.length() > 8) {
			date_hex_str = "";
		}
		return date_hex_str;
	}

	public static String encodeWorkTimes(int deviceType, int freq, Date startDate, Date startMinutes, Date endMinutes) {
		Calendar cd = Calendar.getInstance();
		cd.setTime(startDate);
		int year = cd.get(Calendar.YEAR);
		int month = cd.get(Calendar.MONTH) + 1;
		int day = cd.get(Calendar.DAY_OF_MONTH);

		String md5 = "";
		// The hash input is device type (two bytes), freq, year minus 2000, month and day. For
		// 2025-03-14 the date part is "19", "03", "0E".
		md5 += toPaddedHex(deviceType, 4);
		md5 += toPaddedHex(freq, 2);
		md5 += toPaddedHex(year - 2000, 2);
		md5 += toPaddedHex(month, 2);
		md5 += toPaddedHex(day, 2);
		String md5Str = Md5Util.encode(Md5Util.digest(md5));
		if (md5Str.length() == 32) {
			md5Str = md5Str.substring(0, 16);
		}
		// Only the first byte of the hash goes into the code. Its two nibbles fill the second and
		// fourth digits.
		byte b1 = (byte) (hexToBytes(md5Str)[0] & 0xFF);

		// times are counted in half hours
		cd.setTime(startMinutes);
		int startHourInt = cd.get(Calendar.HOUR_OF_DAY);
		int startMinuteInt = cd.get(Calendar.MINUTE);
		// Minutes since midnight divided by 30: 08:30 gives 17 and 23:59 gives 47. The six-bit
		// mask keeps every possible result.
		int startTimeCode = ((startHourInt * 60 + startMinuteInt) / 30) & 0x3F;
		cd.setTime(endMinutes);
		int endHourInt = cd.get(Calendar.HOUR_OF_DAY);
		int endMinuteInt = cd.get(Calendar.MINUTE);
		int endTimeCode = ((endHourInt * 60 + endMinuteInt) / 30) & 0x3F;

		StringBuilder sb = new StringBuilder();

		// Nibbles from high to low are start >> 2, low half of b1, low four bits of end, high half
		// of b1, then (end >> 4) in bits 0–1 with (start & 3) in bits 2–3. For start 17 and end 36
		// that is 4, b1 low, 4, b1 high, 6.
		sb.append(Integer.toHexString(
				(((b1 & 0xF0) >> 4) & 0xF) << 4 |
						((b1 & 0xF) << 12 |
						(((startTimeCode & 0xFC) >> 2) & 0xF) << 16 |
						((endTimeCode & 0xF) << 8)) |
						(((endTimeCode & 0x30) >> 4) | ((startTimeCode & 0x3) << 2)) & 0xF).toUpperCase());
		String code = sb.toString();
		// The value fits in 20 bits, at most five digits, so it is padded to six with a leading
		// zero.
		while (code.length() < 6) {
			StringBuilder pre = new StringBuilder("0");
			pre.append(code);
			code = pre.toString();
		}
		if (code.length() > 6) {
			code = "";
		}
		return code;
	}

	public static String encodeIndexCode(Date startDate, int deviceType, int freq, int index, int flag) {
		Calendar cd = Calendar.getInstance();
		cd.setTime(startDate);
		int year = cd.get(Calendar.YEAR);
		int month = cd.get(Calendar.MONTH) + 1;
		int day = cd.get(Calendar.DAY_OF_MONTH);

		String md5 = "";
		md5 += toPaddedHex(deviceType, 4);
		md5 += toPaddedHex(freq, 2);
		md5 += toPaddedHex(year - 2000, 2);
		md5 += toPaddedHex(month, 2);
		md5 += toPaddedHex(day, 2);
		// Same hash input as encodeWorkTimes, so the same date, device type and freq give the same
		// b1 in both codes.
		String md5Str = Md5Util.encode(Md5Util.digest(md5));
		if (md5Str.length() == 32) {
			md5Str = md5Str.substring(0, 16);
		}
		byte b1 = (byte) (hexToBytes(md5Str)[0] & 0xFF);

		// 10-bit index spread over three nibbles
		int indexBits = index & 0x3FF;

		StringBuilder sb = new StringBuilder();
		// Nibbles from high to low are index bits 7–9, high half of b1, index bits 3–6, (index
		// bits 0–2 << 1 | flag bit), and low half of b1. Index 300 (0x12C) with flag 1 gives 2, b1
		// high, 5, 9, b1 low.
		sb.append(Integer.toHexString(
				((1 & flag | (indexBits & 7) << 1) & 0xF) << 4 |
						((((indexBits & 0x380) >> 7) & 0xF) << 16 |
						((b1 & 0xF0) >> 4) << 12 |
						(((indexBits & 0x78) >> 3) & 0xF) << 8) |
						b1 & 0xF).toUpperCase());
		String code = sb.toString();
		while (code.length() < 6) {
			StringBuilder pre = new StringBuilder("0");
			pre.append(code);
			code = pre.toString();
		}
		if (code.length() > 6) {
			code = "";
		}
		return code;
	}

	public static byte[] hexToBytes(String hexstr) {
		// An odd-length string drops its last digit. Each character is parsed by Byte.decode, so a
		// character that is not hex throws NumberFormatException.
		byte ret[] = new byte[hexstr.length() / 2];
		byte bs[] = hexstr.getBytes();
		for (int i = 0; i < bs.length / 2; i++) {
			byte bh = bs[i * 2];
			byte bl = bs[i * 2 + 1];
			bh = Byte.decode("0x".concat(new String(new byte[] { bh })));
			bl = Byte.decode("0x".concat(new String(new byte[] { bl })));
			// The high nibble is shifted up and combined with XOR, which acts as OR because the
			// bits do not overlap. "A5" gives 0xA0 ^ 0x05 = 0xA5, stored as the byte -91.
			bh = (byte) (bh << 4);
			bh ^= bl;
			ret[i] = bh;
		}
		return ret;
	}

	public static String extractPrefix(String src) {
		src = src.replace(" ", "");
		String ret = "";
		// At least eight characters are needed after removing spaces; a shorter input returns an
		// empty string.
		if (8 <= src.length())
			ret = src.substring(0, 4);
		return ret;
	}

	public static String extractStatusByte(String src) {
		src = src.replace(" ", "");
		String ret = "";
		if (8 <= src.length()) {
			String tmp = src.substring(0, 4);
			// The status byte at characters 6–7 is returned only when the first four characters
			// equal Constants.CMD_HEADER_SERVER_CLIENT. Any other prefix gives an empty string.
			if (Constants.CMD_HEADER_SERVER_CLIENT.equals(tmp))
				ret = src.substring(6, 8);
		}
		return ret;
	}

	 public static int parseTypeCode(String src){ 
		 src = src.replace(" ", "");
		String str = "";
		if (8 <= src.length())
			str = src.substring(4, 6);
		// The type code is the byte at characters 4–5, read as hex, so "0A" gives 10.
		return Integer.parseInt(str, 16);
	} 
	public static int parseHex(String hex) {
		return Integer.parseInt(hex, 16);
	}

	public static String buildKeyHexFrame(String header, String id, String str1, int num1, String str) {
		String prefix = keyPrefix(header, id);
		byte[] str2 = str.getBytes();
		// The text is turned to bytes in the platform default charset and then to hex. The length
		// byte written next is s.length() / 2, the byte count, and only its low byte survives past
		// 255.
		String s = toHexString(str2);

		String body = prefix + id + toPaddedHex(num1, 4) + str1 + "" + toPaddedHex(s.length() / 2, 2) + s;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildChecksumFrame(String header, String id) {
		String body = keyPrefix(header, id) + id;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildIntChecksumFrame(String header, String id, int num1) {
		String body = keyPrefix(header, id) + id + toPaddedHex(num1, 2);
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildIntFrame(String header, String id, int num1) {
		String body = header + id + toPaddedHex(num1, 4);
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildHexChecksumFrame(String header, String id, String str) {
		String prefix = keyPrefix(header, id);
		byte[] str2 = str.getBytes();
		String s = toHexString(str2);
		// Two zero bytes always sit between the id and the text length.
		String s1 = "0000";
		String body = prefix + id + s1 + toPaddedHex(s.length() / 2, 2) + s;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildKeyCountFrame(String header, String id, int num) {
		String body = header + id + toPaddedHex(num, 2);
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildCountFrame(String header, String id, int num) {
		String body = keyPrefix(header, id) + id + toPaddedHex(num, 2);
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildTwoIntFrame(String header, String id, int num1, int num2) {
		String body = keyPrefix(header, id) + id + toPaddedHex(num1, 2) + toPaddedHex(num2, 2);
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildTripleFrame(String header, String id, String str) {
		String body = header + id + str;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildPlainFrame(String header, String id) {
		String body = keyPrefix(header, id) + id;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildPlainFrameB(String header, String id) {
		String body = keyPrefix(header, id) + id;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildConcatFrame(String header, String id) {
		String body = header + id;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildLengthOnlyFrame(String str) {
		String body = str;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildRawFrame(String header, String id) {
		String body = header + id;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildTextFrame(String header, String id, int num1, String str) {
		String body = header + id + toPaddedHex(num1, 2) + str;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildOptionalFrame(String header, String id, String str) {
		// A null str adds nothing. The id comes before the header here, the header is always
		// present, and the current packed time follows.
		String tmp = str == null ? "" : str;
		String body = "" + id + header + currentTimeCode() + tmp;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildStringFrame(String header, String id, String str) {
		String body = keyPrefix(header, id) + id + str;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildLengthFrame(String header, String id, String str) {
		String prefix = keyPrefix(header, id);
		byte[] str2 = str.getBytes();
		String s = toHexString(str2);
		String body = prefix + id + "" + toPaddedHex(s.length() / 2, 2) + s;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildBytesFrame(String header, String id, String str) {
		String prefix = keyPrefix(header, id);
		byte[] str2 = str.getBytes();
		String str3 = toHexString(str2);
		// The length byte is the raw byte count, the same value as half the hex length used in
		// buildLengthFrame.
		String body = prefix + id + toPaddedHex(str2.length, 2) + str3;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildLengthBytesFrame(String header, String id, String str) {
		String prefix = keyPrefix(header, id);
		byte[] str2 = str.getBytes();
		String str3 = toHexString(str2);
		String body = prefix + id + toPaddedHex(str2.length, 2) + str3;
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildFourIntFrame(String header, String id, int num1, int num2, int num3, int num4) {
		String body = header + id + toPaddedHex(num1, 4) + toPaddedHex(num2, 2) + toPaddedHex(num3, 4)
				+ toPaddedHex(num4, 4);
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	public static String buildTimeSlotCode(String key, String serial, int minutes) {
		// The key enters the hash input only when the serial is eight characters long.
		String prefix = keyPrefix(key, serial);
		Calendar cd = Calendar.getInstance();
		int year = cd.get(Calendar.YEAR) - 2000;
		int month = cd.get(Calendar.MONTH) + 1;
		int day = cd.get(Calendar.DAY_OF_MONTH);
		int hour = cd.get(Calendar.HOUR_OF_DAY);
		int minute = cd.get(Calendar.MINUTE);
		// Minutes since midnight plus the offset, capped at 1440 so later times count as the end
		// of the day.
		int time = hour * 60 + minute + minutes;
		time = time > 1440 ? 1440 : time;
		double times = time;
		// rounded to the nearest quarter hour
		int m = (int) (((times + 7.5) / 15));

		// m is at most (1440 + 7.5) / 15 = 96, so it always fits one byte.
		String body = "" + prefix + serial + toPaddedHex(year, 2) + toPaddedHex(month, 2) + toPaddedHex(day, 2)
				+ toPaddedHex(m, 2);
		String md5_result = HashUtil.hash(body);
		String sub_result = md5_result;
		// The hash text is read as a hex integer and reduced mod 10000, then padded to four
		// decimal digits.
		sub_result = "" + (Integer.parseInt(sub_result, 16) % 10000);
		while (sub_result.length() < 4) {
			StringBuilder pre = new StringBuilder("0");
			pre.append(sub_result);
			sub_result = pre.toString();
		}
		// m is written as two decimal digits, so 42 gives "42" and 7 gives "07".
		String number = "" + m;
		if (1 == number.length()) {
			number = "0" + m;
		}
		String ret = sub_result + number;
		char[] ret_bytes = ret.toCharArray();
		char[] result = new char[ret_bytes.length];
		// shuffle the digits
		if (ret_bytes.length >= 6) {
			// With a hash part of "0123" and m = 42, ret is "012342" and the shuffled result is
			// "042321".
			result[0] = ret_bytes[0];
			result[1] = ret_bytes[4];
			result[2] = ret_bytes[2];
			result[3] = ret_bytes[3];
			result[4] = ret_bytes[5];
			result[5] = ret_bytes[1];
		}
		return String.valueOf(result);
	}

	public static void logDebug(String s) {
		// Writes nothing unless Constants.DEBUGGABLE is true, and then logs at error level.
		boolean debug = Constants.DEBUGGABLE;
		if (!debug) {
			return;
		}
		Log.e("", s);
	}

	public static String toHexString(byte[] b) {
		String ret = "";
		String hex;
		for (int i = 0; i < b.length; i++) {
			// Masking with 0xFF stops sign extension, so the byte -1 gives "ff" and then "FF"
			// instead of eight digits.
			hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			ret += hex.toUpperCase();
		}
		return ret;
	}

	/**
	 * Hex string of the first three bytes.
	 */
	public static String toHexPrefix3(byte[] b) {
		String ret = "";
		String hex;
		// Reads exactly the first three bytes; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 3; i++) {
			hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			ret += hex.toUpperCase();
		}
		return ret;
	}

	private static String stripSpaces(String src) {
		return src.replace(" ", "");
	}

	/**
	 * Pads with leading zeros or keeps only the low digits: (5, 4) gives "0005", (300, 2) gives
	 * "2C", and (-1, 2) gives "FF".
	 */
	public static String toPaddedHex(int value, int padding) {
		String ret = Integer.toHexString(value).toUpperCase();
		int len = ret.length();
		if (len > padding) {
			ret = ret.substring(len - padding, len);
		} else if (len == padding) {
		} else {
			StringBuffer buffer = new StringBuffer(ret);
			for (int i = 0; i < padding - len; i++) {
				buffer.insert(0, '0');
			}
			ret = buffer.toString();
		}
		return ret;
	}

	// the header is only sent with 8-character ids
	private static String keyPrefix(String header, String id) {
		return (8 == id.length()) ? header : "";
	}

	// packs 6-bit year, 4-bit month, 5-bit day, 5-bit hour, 6-bit minute and 6-bit second into 8 hex digits
	private static String encodeDateTime(int year, int month, int day, int hour, int minute, int second) {
		year = year > 2000 ? (year - 2000) : year;
		// The fields sit in separate masks, so + acts as OR. 2024-05-17 13:45:30 packs to
		// 6162DB5E.
		int value = (year << 26 & 0xfc000000) + (month << 22 & 0x3c00000) + (day << 17 & 0x3e0000)
				+ (hour << 12 & 0x1f000) + (minute << 6 & 0xfc0) + (second & 0x3f);
		String ret = toPaddedHex(value, 8);
		return ret;
	}

	private static String decodeDateTime(String src) {
		int value = Integer.parseInt(src, 16);
		// Reverses encodeDateTime and adds 2000 back to the year: 6162DB5E gives 2024-05-17
		// 13:45:30.
		int year = ((value & 0xfc000000) >> 26) + 2000;
		int month = (value & 0x3c00000) >> 22;
		int day = (value & 0x3e0000) >> 17;
		int hour = (value & 0x1f000) >> 12;
		int minute = (value & 0xfc0) >> 6;
		int second = value & 0x3f;
		try {
			Calendar cd = Calendar.getInstance();
			// Calendar months start at zero, hence month - 1.
			cd.set(year, month - 1, day, hour, minute, second);
			Date date = cd.getTime();
			String s2 = dateTimeFormat.format(date);
			return s2;
		} catch (Exception e) {
		}
		return "";
	}

	public static String buildPrefixedFrame(String header, String id, String str) {
		// The order differs from the other builders: header, then str, then id, then the current
		// packed time.
		String body = header + str + id + currentTimeCode();
		String length = toPaddedHex(body.length() / 2 + 1, 2);
		String ret = "" + length + body + checksum(length + body);
		return ret;
	}

	private static String currentTimeCode() {
		Calendar cd = Calendar.getInstance();
		int year = cd.get(Calendar.YEAR) - 2000;
		int month = cd.get(Calendar.MONTH) + 1;
		int day = cd.get(Calendar.DAY_OF_MONTH);
		int hour = cd.get(Calendar.HOUR_OF_DAY);
		int minute = cd.get(Calendar.MINUTE);
		int second = cd.get(Calendar.SECOND);

		// Same bit packing as encodeDateTime, applied to the device clock with the year always
		// reduced by 2000.
		int value = (year << 26 & 0xfc000000) + (month << 22 & 0x3c00000) + (day << 17 & 0x3e0000)
				+ (hour << 12 & 0x1f000) + (minute << 6 & 0xfc0) + (second & 0x3f);
		String ret = toPaddedHex(value, 8);
		return ret;
	}

}
