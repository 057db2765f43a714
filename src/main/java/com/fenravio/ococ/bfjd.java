/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenravio.ococ;

public class bfjd {}
