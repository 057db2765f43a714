/*
 * Declares class pl in package com.fenravio.ococ with no members.
 */
package com.fenravio.ococ;

public class pl
{
}
