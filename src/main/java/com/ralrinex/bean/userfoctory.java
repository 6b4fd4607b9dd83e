/*
 * Declares two private static strings with initial values and no accessors, so no other class can
 * read them.
 */
package com.ralrinex.bean;

public class userfoctory {
	private static String name = "";
	private static String code = "13000000000";
}
