/*
 * Defines an empty public class; it holds no state or behaviour.
 */
package com.fenravio.ococ;

public class list_wntj {}
