/*
 * Hashes a string with MD5 after appending a fixed suffix and returns 32 lowercase hex digits, or
 * an empty string if hashing fails.
 */
package com.selrevo.Utils;

import java.security.MessageDigest;

/**
 * @Description: 文件描述: MD5工具类
 */
public class MyMD5Util {
	private final static String slat = "@#yi&*shang@@@%%xiao$$ma!!";

	/**
	 * MD5加密
	 */
	public static String encrypt(String dataStr) {
		try {
			dataStr += slat;
			MessageDigest m = MessageDigest.getInstance("MD5");
			m.update(dataStr.getBytes("UTF8"));
			byte s[] = m.digest();
			String result = "";
			for (int i = 0; i < s.length; i++) {
				// OR-ing with 0xFFFFFF00 forces eight hex digits, so substring(6) keeps two: byte
				// 0x0A gives ffffff0a, then 0a.
				result += Integer.toHexString((0x000000FF & s[i]) | 0xFFFFFF00).substring(6);
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
