/*
 * True when the os.name system property, lower-cased, starts with "win".
 */
package org.ixvanix.common.util;

public class OSChecker
{
    public static boolean isWindows()
    {
        return System.getProperty("os.name").toLowerCase().startsWith("win");
    }
}
