// Stand-in for the WeChat pay sample's MD5 helper: the MD5 of the bytes as 32 lower-case hex digits.
package net.sourceforge.simcpux;

import java.security.MessageDigest;

public class MD5 {
	public static String getMessageDigest(byte[] buffer) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(buffer);
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
