package org.ixvanix.common.ui.view.console;

/**
 * Console of the command bar: prints to standard output.
 */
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
