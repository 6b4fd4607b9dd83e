/*
 * Holds one mutable static int, shared process-wide, starting at 18060.
 */
package com.ralrinex.bean;

public class GloblVariable {
	public static int my_integer = 18060;

}
