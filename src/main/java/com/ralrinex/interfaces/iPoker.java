/*
 * Declares one no-argument callback, pokerinst, for classes to implement.
 */
package com.ralrinex.interfaces;

public interface iPoker {
	public void pokerinst();
}
