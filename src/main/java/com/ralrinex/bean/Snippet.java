/*
 * Declares an entry point whose body is empty, so running it does nothing.
 */
package com.ralrinex.bean;

public class Snippet {
	public static void main(String[] args){
	}
}
