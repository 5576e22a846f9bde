/*
 * Unstages changes in the repository the base class opens: with no file arguments the whole index
 * is reset; otherwise each "args" entry after the first is reset to HEAD as a path.
 */
package org.ixvanix.common.ui.commandbar.command.git;

import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.lib.Repository;

public class ResetCommand extends Command
{
    @Override
    protected void run(Repository localRepo) throws Exception
    {
        if (localRepo == null)
            return;
        
        Git git = new Git(localRepo);
        
        String[] args = (String[]) getContextValue("args");
        
        if (args.length == 1)
        {
            git.reset().call();
            print("Unstaged changes after reset:\n");
            return;
        }
        
        for (int i = 1; i < args.length; i++)
            git.reset().setRef("HEAD").addPath(args[i]).call();
    }
}
