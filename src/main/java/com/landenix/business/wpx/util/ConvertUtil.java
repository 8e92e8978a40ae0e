/*
 * Converts bit strings to hex strings, and joined hex strings to bytes.
 */
package com.landenix.business.wpx.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 二进制串、十六进制串与字节之间的转换
 */
public class ConvertUtil {

	/**
	 * 每个二进制串（长度为 8 的倍数）按 8 位一组转成两位十六进制，如 "0000000111111111" 得到 "01FF"
	 */
	public static List<String> binaryListToHexStringList(List<String> list) {
		List<String> hexList = new ArrayList<String>();
		for (String binaryStr : list) {
			StringBuilder sb = new StringBuilder();
			// Fewer than eight leftover bits are dropped, so "101" gives "".
			for (int i = 0; i + 8 <= binaryStr.length(); i += 8) {
				int value = Integer.parseInt(binaryStr.substring(i, i + 8), 2);
				sb.append(String.format("%02X", value));
			}
			hexList.add(sb.toString());
		}
		return hexList;
	}

	/**
	 * 按顺序把每个十六进制串转成字节并拼在一起
	 */
	public static byte[] hexList2Byte(List<String> list) {
		StringBuilder sb = new StringBuilder();
		for (String hex : list) {
			sb.append(hex);
		}
		int len = sb.length() / 2;
		byte[] bytes = new byte[len];
		for (int i = 0; i < len; i++) {
			// Each pair parses as 0 to 255 and is then cast, so "FF" becomes -1 as a byte; an odd
			// total length leaves the last character unread.
			bytes[i] = (byte) Integer.parseInt(sb.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}
}
