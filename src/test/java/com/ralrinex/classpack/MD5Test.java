package com.ralrinex.classpack;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5Test {

	@Test
	public void bothFormsGiveTheKnownLowerCaseDigest() {
		assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5.md5("123456"));
		assertEquals(MD5.md5("123456"), MD5.getMessageDigest("123456".getBytes()));
	}
}
