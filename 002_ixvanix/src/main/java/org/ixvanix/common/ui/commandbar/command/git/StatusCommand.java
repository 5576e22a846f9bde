/*
 * Prints a git-style status report to the console. run collects JGit's Status into a
 * WorkingTreeStatus, whose change list holds one item per staged or unstaged path, coded with
 * status letters. prepare fills in the branch and reference, then print writes the sections in
 * order: branch, repository state, staged changes, unstaged changes, untracked files and a closing
 * summary. printUpdated sets commitable as it goes, so it must run before the summary reads that
 * flag. Most lines get a "# " prefix through printlnStatus or printStatus; printStatusMore
 * continues a line without it.
 */
package org.ixvanix.common.ui.commandbar.command.git;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.Status;
import org.eclipse.jgit.diff.DiffEntry;
import org.eclipse.jgit.diff.RenameDetector;
import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.lib.RepositoryState;
import org.eclipse.jgit.revwalk.RevCommit;
import org.eclipse.jgit.revwalk.RevWalk;
import org.eclipse.jgit.treewalk.FileTreeIterator;
import org.eclipse.jgit.treewalk.TreeWalk;

public class StatusCommand extends Command
{
    /**
     * Status letters in the style of git's diff codes; only A, D, M and R are given text in
     * printChangeData.
     */
    private static final char DIFF_STATUS_COPIED = 'C'; // copied
    private static final char DIFF_STATUS_MODIFIED = 'M'; // modified
    private static final char DIFF_STATUS_UNMERGED = 'U'; // unmerged
    private static final char DIFF_STATUS_ADDED = 'A'; // added
    private static final char DIFF_STATUS_TYPE_CHANGED = 'T'; // file type changed
    private static final char DIFF_STATUS_DELETED = 'D'; // deleted
    private static final char DIFF_STATUS_RENAMED = 'R'; // renamed
    private static final char DIFF_STATUS_UNKNOWN = 'X'; // unknown (used for "all or none" filters)

    /**
     * Selects in printChangeData which of a change's two status fields is shown: the index one
     * (staged) or the worktree one (unstaged).
     */
    private static final int WT_STATUS_UPDATED = 1;
    private static final int WT_STATUS_CHANGED = 2;

    @Override
    protected void run(Repository localRepo) throws Exception
    {
        if (localRepo == null)
            return;

        Git git = new Git(localRepo);

        WorkingTreeStatus s = new WorkingTreeStatus(git.status().call());

        prepare(localRepo, s);

        print(localRepo, s);
    }

    private void print(Repository repo, WorkingTreeStatus s)
    {
        printStatus(String.format("On branch %s\n", s.branch));
        printState(s, repo.getRepositoryState());
        printTracking(s);

        printUpdated(s);
        printChanged(s);
        printOther(s, s.untracked, "Untracked files", "add");

        // commitable is only set by printUpdated when something is staged; otherwise the summary
        // picks one of three lines: dirty worktree, untracked files only, or clean.
        if (!s.commitable)
        {
            if (s.workdir_dirty)
                print("no changes added to commit (use \"git add\" and/or \"git commit -a\")\n"); // $NON-NLS-1$

            else if (!s.untracked.isEmpty())
                print("nothing added to commit but untracked files present (use \"git add\" to track)\n"); // $NON-NLS-1$

            else
                print("nothing to commit, working directory clean\n"); // $NON-NLS-1$
        }
    }

    /**
     * Compares the HEAD tree with the working tree file by file and runs JGit rename detection
     * over the differences; the scores are only read into locals and nothing is returned. With no
     * HEAD commit, nothing is compared.
     */
    private void createRenameDetector(Repository localRepo) throws Exception
    {
        TreeWalk tw = new TreeWalk(localRepo);
        tw.setRecursive(true);

        RevCommit head = getHead(localRepo);
        if (head != null)
        {
            tw.addTree(head.getTree());
            tw.addTree(new FileTreeIterator(localRepo));

            RenameDetector rd = new RenameDetector(localRepo);
            rd.addAll(DiffEntry.scan(tw));
            List<DiffEntry> lde = rd.compute(tw.getObjectReader(), null);
            for (DiffEntry de : lde)
            {
                @SuppressWarnings("unused")
                int score = de.getScore();
                @SuppressWarnings("unused")
                int renameScore = rd.getRenameScore();
            }
        }
    }

    /**
     * Returns null when HEAD does not resolve, as in a repository with no commits yet.
     */
    private static RevCommit getHead(Repository repository)
    {
        return getCommit(repository, Constants.HEAD);
    }

    /**
     * Gets the commit.
     *
     * @param repository
     *            the repository
     * @param revision
     *            the revision
     * @return the commit
     */
    private static RevCommit getCommit(Repository repository, String revision)
    {
        if (repository == null)
            throw new IllegalArgumentException("Repository can not be null"); // $NON-NLS-1$

        if (revision == null)
            throw new IllegalArgumentException("Revision can not be null"); // $NON-NLS-1$

        if (revision.length() == 0)
            throw new IllegalArgumentException("Revision can not be empty"); // $NON-NLS-1$

        // A null id from resolve means the revision names nothing, and null is returned instead of
        // a parsed commit.
        ObjectId resolvedId = resolve(repository, revision);
        
        return resolvedId != null ? parse(repository, resolvedId) : null;
    }

    /**
     * Resolve.
     *
     * @param repository
     *            the repository
     * @param revString
     *            the rev string
     * @return the object id
     */
    private static ObjectId resolve(Repository repository, String revString)
    {
        ObjectId result = null;
        try
        {
            result = repository.resolve(revString);
        }
        catch (IOException e)
        {
            // The IOException is wrapped in an unchecked RuntimeException, so callers need no
            // throws clause.
            throw new RuntimeException(e);
        }
        
        return result;
    }

    /**
     * Parses the commit.
     *
     * @param repository
     *            the repository
     * @param objectId
     *            the commit id
     * @return the commit
     */
    private static RevCommit parse(Repository repository, ObjectId objectId)
    {
        RevWalk rw = new RevWalk(repository);
        // setRetainBody keeps the commit message and headers available after parsing.
        rw.setRetainBody(true);
        RevCommit result = null;
        try
        {
            result = rw.parseCommit(objectId);
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
        finally
        {
            // Releases the walk's reader whether or not parsing failed.
            if (rw != null)
                rw.release();
        }
        
        return result;
    }

    private void printState(WorkingTreeStatus s, RepositoryState state)
    {
        // state is a single value, so at most one of these lines prints; bisecting is simply
        // tested in a separate if.
        if (state == RepositoryState.MERGING)
            printlnStatus("merging"); // $NON-NLS-1$

        else if (state == RepositoryState.REBASING || state == RepositoryState.REBASING_INTERACTIVE)
            printlnStatus("rebasing"); // $NON-NLS-1$
        
        else if (state == RepositoryState.CHERRY_PICKING)
            printlnStatus("cherry_picking"); // $NON-NLS-1$
        
        else if (state == RepositoryState.REVERTING)
            printlnStatus("reverting"); // $NON-NLS-1$

        if (state == RepositoryState.BISECTING)
            printlnStatus("bisecting"); // $NON-NLS-1$
    }

    private void printTracking(WorkingTreeStatus s)
    {
    }

    /**
     * Returns 0 when no path has a worktree status, WT_STATUS_UPDATED when some do, and -1 once
     * any of them is a deletion. The -1 sticks because later items only set UPDATED while changes
     * is 0; for example, a modified file then a missing one gives 1, then -1.
     */
    private int checkWorktreeChanges(WorkingTreeStatus s)
    {
        int changes = 0;
        for (ListItem it : s.change)
        {
            WorkingTreeStatusChangeData d = it.data;

            if ((d.worktree_status != '\0' && d.worktree_status != DIFF_STATUS_UNMERGED))
            {
                if (changes == 0)
                    changes = WT_STATUS_UPDATED;

                if (d.worktree_status == DIFF_STATUS_DELETED)
                    changes = -1;
            }
        }
        
        return changes;
    }

    /**
     * Lists each change with a staged (index) status under a single header printed before the
     * first one; printing that header is also what marks the status commitable.
     */
    private void printUpdated(WorkingTreeStatus s)
    {
        boolean shown_header = false;

        for (ListItem it : s.change)
        {
            WorkingTreeStatusChangeData d = it.data;
            if ((d.index_status != '\0' && d.index_status != DIFF_STATUS_UNMERGED))
            {
                if (!shown_header)
                {
                    printCachedHeader(s);
                    s.commitable = true;
                    shown_header = true;
                }
                printChangeData(s, WT_STATUS_UPDATED, it);
            }
        }

        if (shown_header)
            printTrailer(s);
    }

    private void printCachedHeader(WorkingTreeStatus s)
    {
        printlnStatus("Changes to be committed:");
        // s.reference holds HEAD from prepare, giving "git reset HEAD < file>...".
        printlnStatus(String.format("  (use \"git reset %s < file>...\" to unstage)", s.reference));
        printlnStatus("");
    }

    private void printChanged(WorkingTreeStatus s)
    {
        // A negative result means some file was deleted in the worktree, which switches the header
        // hint to "add/rm".
        int worktree_changes = checkWorktreeChanges(s);
        
        if (worktree_changes == 0)
            return;
        
        printDirtyHeader(s, worktree_changes < 0);

        for (ListItem it : s.change)
        {
            WorkingTreeStatusChangeData d = it.data;

            if ((d.worktree_status != '\0' && d.worktree_status != DIFF_STATUS_UNMERGED))
                printChangeData(s, WT_STATUS_CHANGED, it);
        }

        printTrailer(s);
    }

    private void printChangeData(WorkingTreeStatus s, int change_type, ListItem it)
    {
        WorkingTreeStatusChangeData d = it.data;

        // change_type picks the field: updated shows index_status, changed shows worktree_status;
        // any other value leaves 0, which matches no case below.
        int status = 0;
        switch (change_type)
        {
            case WT_STATUS_UPDATED:
                status = d.index_status;
                break;

            case WT_STATUS_CHANGED:
                status = d.worktree_status;
                break;

            default:
                break;
        }

        String path = it.path;

        // Each entry begins with "# " and a tab; the label and path follow through printStatusMore
        // without another prefix, and a newline ends the line. Codes other than A, D, M and R
        // print only the prefix and tab.
        printStatus("\t");

        switch (status)
        {
            case DIFF_STATUS_ADDED:
                printStatusMore(String.format("new file:   %s", path));
                break;

            case DIFF_STATUS_DELETED:
                printStatusMore(String.format("deleted:    %s", path));
                break;

            case DIFF_STATUS_MODIFIED:
                printStatusMore(String.format("modified:   %s", path));
                break;
                
            case DIFF_STATUS_RENAMED:
                printStatusMore(String.format("renamed:   %s -> %s", path, path));
                break;

            default:
                break;
        }

        printStatusMore("\n");
    }

    /**
     * Prints nothing, not even the header, for an empty list; here it is used for untracked files
     * with the hint "git add".
     */
    private void printOther(WorkingTreeStatus s, List<ListItem> l, String what, String how)
    {
        if (l.isEmpty())
            return;

        printOtherHeader(s, what, how);

        for (ListItem it : l)
            printStatus(String.format("\t%s\n", it.path));
    }

    private void printOtherHeader(WorkingTreeStatus s, String what, String how)
    {
        printlnStatus(String.format("%s:", what));
        printlnStatus(String.format("  (use \"git %s < file>...\" to include in what will be committed)", how));
        printlnStatus("");
    }

    private void printDirtyHeader(WorkingTreeStatus s, boolean has_deleted)
    {
        printlnStatus("Changes not staged for commit:");
        
        if (!has_deleted)
            printlnStatus("  (use \"git add < file>...\" to update what will be committed)");

        else
            printlnStatus("  (use \"git add/rm < file>...\" to update what will be committed)");

        printlnStatus("  (use \"git checkout -- < file>...\" to discard changes in working directory)");
        printlnStatus("");
    }

    private void prepare(Repository localRepo, WorkingTreeStatus s)
    {
        try
        {
            // If getBranch throws, branch stays null.
            s.branch = localRepo.getBranch();
        }
        catch (IOException e)
        {
            //failed to get the current branch
        }

        s.reference = Constants.HEAD;
    }

    private void printTrailer(WorkingTreeStatus s)
    {
        printlnStatus("");
    }

    private void printlnStatus(String line)
    {
        getConsole().println("# " + line);
    }

    private void printStatus(String line)
    {
        getConsole().print("# " + line);
    }

    private void printStatusMore(String line)
    {
        getConsole().print(line);
    }

    /**
     * Working data for one report: the raw Status, the fields prepare fills in, the commitable
     * flag set while printing, and the change and untracked lists built in the constructor.
     */
    static class WorkingTreeStatus
    {
        Status status;

        String branch;

        String reference;

        boolean commitable;

        boolean workdir_dirty;

        List<ListItem> change;

        List<ListItem> untracked;

        public WorkingTreeStatus(Status status)
        {
            this.status = status;
            
            try
            {
                // hasUncommittedChanges counts staged changes, conflicts, and tracked files
                // modified or missing in the worktree, but not untracked files.
                workdir_dirty = status.hasUncommittedChanges();
                
                this.change = new ArrayList<ListItem>();
                // Staged sets (added, removed, changed) fill index_status and unstaged sets
                // (modified, missing) fill worktree_status, leaving the other field 0. A path in
                // both getChanged and getModified therefore appears as two items: an M index item
                // and an M worktree item.
                for (String fileName : status.getAdded())
                    this.change.add(new ListItem(fileName, new WorkingTreeStatusChangeData(0, DIFF_STATUS_ADDED)));
                
                for (String fileName : status.getRemoved())
                    this.change.add(new ListItem(fileName, new WorkingTreeStatusChangeData(0, DIFF_STATUS_DELETED)));
                
                for (String fileName : status.getChanged())
                    this.change.add(new ListItem(fileName, new WorkingTreeStatusChangeData(0, DIFF_STATUS_MODIFIED)));
                
                for (String fileName : status.getModified())
                    this.change.add(new ListItem(fileName, new WorkingTreeStatusChangeData(DIFF_STATUS_MODIFIED, 0)));
                
                for (String fileName : status.getMissing())
                    this.change.add(new ListItem(fileName, new WorkingTreeStatusChangeData(DIFF_STATUS_DELETED, 0)));
                
                this.untracked = new ArrayList<ListItem>();
                // Untracked items carry 0 for both statuses and are listed only by printOther.
                for (String fileName : status.getUntracked())
                    this.untracked.add(new ListItem(fileName, new WorkingTreeStatusChangeData(0, 0)));
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Both fields hold status letters as ints, with 0 meaning no change on that side; the
     * constructor takes the worktree status first, then the index status.
     */
    static class WorkingTreeStatusChangeData
    {
        int worktree_status;

        int index_status;

        public WorkingTreeStatusChangeData(int worktree_status, int index_status)
        {
            this.worktree_status = worktree_status;
            this.index_status = index_status;
        }
    }

    /**
     * Pairs a repository-relative path with its status letters.
     */
    static class ListItem
    {
        String path;

        WorkingTreeStatusChangeData data;

        public ListItem(String path, WorkingTreeStatusChangeData data)
        {
            this.path = path;
            this.data = data;
        }
    }
}
