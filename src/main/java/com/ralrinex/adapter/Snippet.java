/*
 * Declares an entry point whose main method does nothing.
 */
package com.ralrinex.adapter;

public class Snippet {
	public static void main(String[] args) {
	}
}
