// Stand-in for the host runtime's Aid_javaCode: only the static map holder ss_dim that scripts read and set by reflection.
package com.iapp.app;

public class Aid_javaCode {
    public static Object ss_dim;
}
