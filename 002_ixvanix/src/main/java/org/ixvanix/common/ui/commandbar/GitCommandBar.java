/*
 * Reads standard input line by line and acts only on lines whose first word is git. For status,
 * add, reset or rm it builds the matching command and runs it through one shared Executor, with a
 * map of the console, the folder and the argument array as context. Any other subcommand line goes
 * whole to a new JGitCLI set to the folder and printing to standard output. An exception from
 * either path is printed to the console, and reading goes on with the next line.
 */
package org.ixvanix.common.ui.commandbar;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;

import org.ixvanix.common.core.command.Executor;
import org.ixvanix.common.ui.commandbar.command.git.AddCommand;
import org.ixvanix.common.ui.commandbar.command.git.Command;
import org.ixvanix.common.ui.commandbar.command.git.JGitCLI;
import org.ixvanix.common.ui.commandbar.command.git.ResetCommand;
import org.ixvanix.common.ui.commandbar.command.git.RmCommand;
import org.ixvanix.common.ui.commandbar.command.git.StatusCommand;
import org.ixvanix.common.ui.view.console.ConsoleManager;

/**
 * Command bar on a folder (the argument): runs each line "git &lt;command&gt; [args]" read from
 * standard input.
 */
public class GitCommandBar
{
    public static void main(String[] argv) throws Exception
    {
        // argv[0] is required: with no argument this throws before any input is read.
        String folder = new File(argv[0]).getAbsolutePath();
        ConsoleManager console = new ConsoleManager();
        Executor executor = new Executor();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;)
        {
            // Limit 2 keeps everything after the first word as one string: "git add a b" gives
            // ["git", "add a b"]; a blank line gives [""], which is skipped below.
            String[] words = line.trim().split("\\s+", 2);
            if (!words[0].equals("git"))
                continue;
            String rest = words.length > 1 ? words[1] : "";
            // With "git" alone, rest is "" and args is [""], which matches no subcommand and so
            // goes to the CLI.
            String[] args = rest.split("\\s+");
            Command command = args[0].equals("status") ? new StatusCommand()
                    : args[0].equals("add") ? new AddCommand()
                    : args[0].equals("reset") ? new ResetCommand()
                    : args[0].equals("rm") ? new RmCommand() : null;
            try
            {
                if (command != null)
                {
                    Map<String, Object> values = Map.of(Command.CONTEXT_CONSOLE, console,
                            Command.CONTEXT_RESOURCE_PATH, folder, "args", args);
                    executor.execute(command, values::get);
                }
                else
                {
                    JGitCLI cli = new JGitCLI();
                    cli.setDirectory(folder);
                    cli.setCommand(rest);
                    cli.run(System.out);
                }
            }
            catch (Exception e)
            {
                console.println("error: " + e);
            }
        }
    }
}
