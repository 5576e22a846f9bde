package org.ixvanix.common.core.command;

/**
 * A command that an {@link Executor} runs in an {@link ExecutionContext}.
 */
public interface Command
{
    void run(Executor executor, ExecutionContext context) throws Exception;

    void undo(Executor executor, ExecutionContext context) throws Exception;

    Object getResult();
}
