/*
 * Supplies the app package name as a fixed string for callers.
 */
package com.fenravio.ococ;

public final class IConfig {
	
	/** app包名. */
	public static final String packageName() {
		return "com.fenravio.ococ";
	}
	
}
