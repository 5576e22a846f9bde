/*
 * Writes console messages straight to standard output, with or without a newline.
 */
package org.ixvanix.common.ui.view.console;

public class ConsoleManager
{
    public void print(String message)
    {
        System.out.print(message);
    }

    public void println(String message)
    {
        System.out.println(message);
    }
}
