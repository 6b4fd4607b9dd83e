/*
 * Declares a YanAsy subtype that adds no fields or methods of its own.
 */
package com.ralrinex.asynctaskes;

public class ProblenNomalAsy extends YanAsy {
}
