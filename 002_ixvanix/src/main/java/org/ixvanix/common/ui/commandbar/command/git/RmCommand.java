/*
 * Removes files through JGit's rm for each "args" entry after the first; a null repository or no
 * file arguments does nothing.
 */
package org.ixvanix.common.ui.commandbar.command.git;

import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.lib.Repository;

public class RmCommand extends Command
{
    @Override
    protected void run(Repository localRepo) throws Exception
    {
        if (localRepo == null)
            return;
        
        Git git = new Git(localRepo);
        
        String[] args = (String[]) getContextValue("args");
        
        if (args.length == 1)
            return;
        
        for (int i = 1; i < args.length; i++)
            git.rm().addFilepattern(args[i]).call();
    }
}
