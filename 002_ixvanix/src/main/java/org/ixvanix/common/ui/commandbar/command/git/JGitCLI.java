/*
 * Runs git commands by launching the bundled jgit-cli.jar as a separate java process and printing
 * its output. Callers set the command line and a working directory, then call run(PrintStream).
 * The first word of the command selects a GitCommandType, whose flags decide whether a .git
 * directory must be found first and whether a --git-dir option is inserted. Unknown first words
 * pass through unchanged. The directory field is restored after each run, since run may clear it.
 */
package org.ixvanix.common.ui.commandbar.command.git;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jgit.pgm.Main;
import org.ixvanix.common.util.HostUtil;
import org.ixvanix.common.util.OSChecker;
import org.ixvanix.common.util.PluginUtil;
import org.ixvanix.common.util.StringUtil;

//JGit Command Line Interface
public class JGitCLI extends Main
{
    /**
     * Each constant carries three flags: whether a .git directory must be found upward, whether
     * --git-dir is passed, and whether that value is the found .git path (true) or the set
     * directory itself (false). For example, init passes the directory without requiring a .git.
     */
    enum GitCommandType
    {
        //supported commands
        add         (true, true, true),
        branch      (true, true, true),
        checkout    (true, true, true),
        clone       (false,false,false),
        commit      (true, true, true),
        diff        (true, true, true),
        fetch       (true, true, true),
        init        (false,true, false),
        log         (true, true, true),
        merge       (true, true, true),
        push        (true, true, true),
        reset       (true, true, true),
        rm          (true, true, true),
        show        (true, true, true),
        status      (true, true, true),
        tag         (true, true, true);
        
        private boolean needsDotGit;//needs '.git' directory
        private boolean needsGitDir;//needs --git-dir option
        private boolean findsGitDir;//finds --git-dir from parents
        
        GitCommandType(boolean needsDotGit, boolean needsGitDir, boolean findsGitDir)
        {
            this.needsDotGit = needsDotGit;
            this.needsGitDir = needsGitDir;
            this.findsGitDir = findsGitDir;
        }
    }
    
    private String gitdir;//--git-dir
    private String command;//<command>
    
    @Override
    protected void run(String[] argv)
    {
        super.run(argv);
    }

    public void run(PrintStream out) throws Exception
    {
        String origDirectory = getDirectory();
        try
        {
            // An empty or null command clears the directory, so both findGitDir and the execution
            // get no directory; the finally block puts it back.
            if (StringUtil.isEmpty(getCommand()))
                setDirectory(null);
            
            List<String> args = new ArrayList<String>();
            GitCommandType cmdType = null;
            if (getCommand() != null)
            {
                for (String gitCommand : getCommand().split(" "))
                    args.add(gitCommand);
                
                // valueOf throws for any word that is not a constant name, such as "stash",
                // leaving cmdType null so the command passes through.
                try
                {
                    //extract command type
                    cmdType = GitCommandType.valueOf(args.get(0));
                }
                catch (Exception e) { }
            }
            
            URL fileURL = PluginUtil.getFileURLinBundle("org.ixvanix.common.ui", "lib/jgit-cli.jar");// $NON-NLS-1$
            if (null == fileURL)
                throw new Exception("Failed to find lib/jgit-cli.jar");
            
            String jarPath = fileURL.getPath();
            // File URL paths on Windows look like "/C:/...", so the leading slash is dropped.
            if (OSChecker.isWindows() && jarPath.startsWith("/"))
                jarPath = jarPath.substring(1);
            String jarCommand = String.format("java -jar \"%s\"", jarPath);
            String executeCommand = null;
            File gitPath = null;

            if (cmdType != null)
            {
                //try found .git folder in one of parent folder
                gitPath = findGitDir();
                //Case: no .git found
                if (cmdType.needsDotGit && gitPath == null)
                {
                    //print: error
                    out.println("fatal: Not a git repository (or any of the parent directories): .git");
                    return;
                }

                //Case: need --git-dir
                if (cmdType.needsGitDir)
                    executeCommand = String.format("%s --git-dir \"%s\" %s" //
                            , jarCommand                                    //
                            , cmdType.findsGitDir ? gitPath : getDirectory()//
                            , getCommand());
                else
                    executeCommand = String.format("%s %s"                  //
                            , jarCommand                                    //
                            , getCommand());
            }
            else
            {
                //Case: pass through
                executeCommand = String.format("%s %s"                  //
                        , jarCommand                                    //
                        , getCommand());
            }
            
            //execute JGit-CLI
            String returnExecute = HostUtil.returnExecute(executeCommand, getDirectory(), true);
            out.println(returnExecute);
        }
        finally
        {
            setDirectory(origDirectory);
        }
    }
    
    /**
     * Checks the directory, then each parent given by File.getParent, for a .git subdirectory,
     * returning the first one found or null once the root has been passed.
     */
    private File findGitDir()
    {
        File gitPath = null;
        if (getDirectory() != null)
        {
            //find --git-dir from parents
            String gitPathStr = getDirectory();
            do
            {
                File f = new File(gitPathStr + File.separator + ".git");
                if (f.exists() && f.isDirectory())
                {
                    //return found --git-dir
                    gitPath = f;
                    break;
                }
            } while ((gitPathStr = new File(gitPathStr).getParent()) != null && gitPath == null);
        }
        return gitPath;
    }
    
    public String getDirectory()
    {
        return gitdir;
    }
    
    public void setDirectory(String gitdir)
    {
        this.gitdir = gitdir;
    }
    
    public String getCommand()
    {
        return command;
    }

    public void setCommand(String command)
    {
        this.command = command;
    }
}
