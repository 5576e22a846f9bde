/*
 * Base for console git commands: run locates the repository from the resource path in the
 * execution context, hands it to the subclass's run(Repository), and closes it afterwards. The
 * context is stored first, because every helper reads the console, the path and the arguments
 * through it. When no repository can be found, a fatal message is printed but the subclass still
 * runs with null, so each subclass checks for null itself.
 */
package org.ixvanix.common.ui.commandbar.command.git;

import java.io.File;

import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.storage.file.FileRepositoryBuilder;
import org.ixvanix.common.core.command.ExecutionContext;
import org.ixvanix.common.core.command.Executor;
import org.ixvanix.common.ui.view.console.ConsoleManager;

public abstract class Command implements org.ixvanix.common.core.command.Command
{
    /**
     * Project console
     */
    public static final String CONTEXT_CONSOLE = "console";
    /**
     * Path where commands are executed
     */
    public static final String CONTEXT_RESOURCE_PATH = "resource.path";
    
    ExecutionContext context;
    
    protected abstract void run(Repository localRepo) throws Exception;
    
    protected Object getContextValue(String key)
    {
        return this.context.getValue(key);
    }

    protected ConsoleManager getConsole()
    {
        return (ConsoleManager) getContextValue(CONTEXT_CONSOLE);
    }
    
    protected String getResource()
    {
        return (String) getContextValue(CONTEXT_RESOURCE_PATH);
    }
    
    @Override
    public void run(Executor executor, ExecutionContext context) throws Exception
    {
        // Must precede getResource and getConsole, which both read this field.
        this.context = context;
        
        FileRepositoryBuilder builder = null;
        Repository localRepo = null;        
        
        try
        {
            builder = new FileRepositoryBuilder();
            // findGitDir walks up from the resource path to a .git directory; any exception here
            // leaves localRepo null and is reported in the catch.
            localRepo = builder.findGitDir(new File(getResource())).build();
        }
        catch (Exception e)
        {
            //error
            getConsole().println("fatal: Not a git repository (or any of the parent directories): .git");
        }
        
        try
        {
            run(localRepo);
        }
        finally
        {
            // Closed in finally so the repository is released even when the subclass throws.
            if (localRepo != null)
                localRepo.close();
        }
    }

    @Override
    public void undo(Executor executor, ExecutionContext context) throws Exception
    {
        // nothing to do     
    }

    @Override
    public Object getResult()
    {
        // nothing to do
        return null;
    }

    /**
     * Print given message.
     * 
     * @param message
     *            message text.
     */
    protected void print(String message)
    {
        getConsole().print(message);
    }

}
