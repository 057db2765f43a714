/*
 * Declares ys as an empty class with no fields or methods.
 */
package com.fenravio.ococ;

public class ys {
}
