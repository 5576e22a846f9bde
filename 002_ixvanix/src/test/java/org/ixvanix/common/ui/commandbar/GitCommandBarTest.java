/*
 * Drives GitCommandBar.main end to end against a real repository made with JGit in a temporary
 * folder. Each test feeds command lines through a replaced System.in, captures System.out, and
 * checks both the printed text and the repository state JGit reports afterwards. setUp runs before
 * each test and leaves one committed file, a.txt, on a clean master branch. The expected strings
 * pin the exact wording and layout of the status, add, reset and error output.
 */
package org.ixvanix.common.ui.commandbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Set;

import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.Status;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GitCommandBarTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File dir;
    private Git git;

    @Before
    public void setUp() throws Exception
    {
        // The folder name holds a space, so any command naming this path must quote it to keep it
        // one argument, as the clone command does.
        dir = tmp.newFolder("my repo");
        git = Git.init().setDirectory(dir).call();
        write("a.txt", "a");
        git.add().addFilepattern("a.txt").call();
        git.commit().setMessage("first commit").call();
    }

    private void write(String name, String text) throws Exception
    {
        Files.writeString(new File(dir, name).toPath(), text);
    }

    /** Runs the command bar on the folder with the lines as input; returns what it printed. */
    private String run(File folder, String... lines) throws Exception
    {
        // The real streams are saved first and restored in finally, so a throwing main does not
        // leave later tests reading from or printing to the fakes.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // The lines are joined with "\n" into one input that main reads in order; for example,
        // run(dir, "git add", "git add b.txt c.txt") gives it two commands.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        // Autoflush is on, so every print reaches buf before buf is turned into the result.
        System.setOut(new PrintStream(buf, true));
        try
        {
            // main gets only the folder path; the commands then act on that folder, as the sub and
            // other folders in later tests show.
            GitCommandBar.main(new String[] { folder.getPath() });
        }
        finally
        {
            System.setIn(in);
            System.setOut(out);
        }
        return buf.toString();
    }

    @Test
    public void status() throws Exception
    {
        // A fresh repository with its one commit prints exactly the clean-tree message, ending in
        // a newline.
        assertEquals("# On branch master\nnothing to commit, working directory clean\n", run(dir, "git status"));
        write("c.txt", "c");
        // For a single untracked file only the tail is checked; the full layout is compared in the
        // next case.
        assertTrue(run(dir, "git status").endsWith(
                "# \tc.txt\nnothing added to commit but untracked files present (use \"git add\" to track)\n"));
        write("a.txt", "a2");
        write("b.txt", "b");
        git.add().addFilepattern("b.txt").call();
        // Staged, modified and untracked files appear in that order, each under its own hint
        // lines; the trailing "" makes the joined text end in a newline.
        assertEquals(String.join("\n", "# On branch master", "# Changes to be committed:",
                "#   (use \"git reset HEAD < file>...\" to unstage)", "# ", "# \tnew file:   b.txt", "# ",
                "# Changes not staged for commit:", "#   (use \"git add < file>...\" to update what will be committed)",
                "#   (use \"git checkout -- < file>...\" to discard changes in working directory)", "# ",
                "# \tmodified:   a.txt", "# ", "# Untracked files:",
                "#   (use \"git add < file>...\" to include in what will be committed)", "# ", "# \tc.txt", ""),
                run(dir, "git status"));
    }

    @Test
    public void addResetAndRm() throws Exception
    {
        write("b.txt", "b");
        write("c.txt", "c");
        // A bare "git add" prints a hint and stages nothing; the second line in the same run
        // stages both files.
        assertEquals("Nothing specified, nothing added.\nMaybe you wanted to say 'git add .'?\n",
                run(dir, "git add", "git add b.txt c.txt"));
        assertEquals(Set.of("b.txt", "c.txt"), git.status().call().getAdded());

        write("a.txt", "a2");
        git.add().addFilepattern("a.txt").call();
        // reset with paths unstages only those paths: b.txt leaves the added set, a.txt stays
        // modified in the work tree, and c.txt stays added.
        run(dir, "git reset a.txt b.txt");
        Status status = git.status().call();
        assertEquals(Set.of("c.txt"), status.getAdded());
        assertEquals(Set.of("a.txt"), status.getModified());
        // reset with no paths unstages everything, printing the header with no file list after it.
        assertEquals("Unstaged changes after reset:\n", run(dir, "git reset"));
        assertTrue(git.status().call().getAdded().isEmpty());

        git.add().addFilepattern("c.txt").call();
        // rm deletes the files from disk and the index; c.txt was only added, so only a.txt, which
        // is in HEAD, counts as removed.
        run(dir, "git rm a.txt c.txt");
        assertFalse(new File(dir, "a.txt").exists() || new File(dir, "c.txt").exists());
        assertEquals(Set.of("a.txt"), git.status().call().getRemoved());
    }

    @Test
    public void otherCommandsRunByJGitCommandLine() throws Exception
    {
        File sub = new File(dir, "sub");
        sub.mkdir();
        write("b.txt", "b");
        git.add().addFilepattern("b.txt").call();
        // Run from a subfolder, commit and log still find the repository above it; the quoted
        // message stays one argument.
        String out = run(sub, "git commit -m \"second commit\"", "git log");
        assertTrue(out, out.contains("    second commit\n") && out.contains("    first commit\n"));
        assertTrue(git.status().call().isClean());

        File other = tmp.newFolder("other");
        // In a folder with no repository, init creates .git there and clone copies the first
        // repository into "copy".
        out = run(other, "git init", "git clone \"" + dir.getPath() + "\" copy");
        assertTrue(out, new File(other, ".git").isDirectory() && new File(other, "copy/b.txt").isFile());
    }

    @Test
    public void outsideRepository() throws Exception
    {
        String fatal = "fatal: Not a git repository (or any of the parent directories): .git\n";
        // Each command outside a repository prints the same fatal line, so two commands give it
        // twice.
        assertEquals(fatal + fatal, run(tmp.newFolder("none"), "git status", "git log"));
    }
}
