/*
 * Declares an empty public class with no fields or methods.
 */
package com.dradano;

public class Test {
}
