/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralrinex.repairfactory;

public class AvQueryPass {

}
