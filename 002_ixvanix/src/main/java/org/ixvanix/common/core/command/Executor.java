/*
 * Runs a command by calling its run with itself and the context.
 */
package org.ixvanix.common.core.command;

public class Executor
{
    public void execute(Command command, ExecutionContext context) throws Exception
    {
        command.run(this, context);
    }
}
