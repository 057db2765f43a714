// Stand-in for the host runtime: declares a module function's parameter names, bound in order to the caller's arguments.
package com.iapp.app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Args {
    String value();
}
