/*
 * Stages files in the repository the base class opens, adding each "args" entry after the first as
 * a JGit file pattern.
 */
package org.ixvanix.common.ui.commandbar.command.git;

import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.lib.Repository;

public class AddCommand extends Command
{
    @Override
    protected void run(Repository localRepo) throws Exception
    {
        if (localRepo == null)
            return;
        
        Git git = new Git(localRepo);

        String[] args = (String[]) getContextValue("args");
        
        // A lone element means no file pattern was given, so only a hint is printed.
        if (args.length == 1)
        {
            print("Nothing specified, nothing added.\n");
            print("Maybe you wanted to say 'git add .'?\n");
            return;
        }

        for (int i = 1; i < args.length; i++)
            git.add().addFilepattern(args[i]).call();
    }

}
