/*
 * A command run through an Executor with a context, undoable, yielding a result.
 */
package org.ixvanix.common.core.command;

public interface Command
{
    void run(Executor executor, ExecutionContext context) throws Exception;

    void undo(Executor executor, ExecutionContext context) throws Exception;

    Object getResult();
}
