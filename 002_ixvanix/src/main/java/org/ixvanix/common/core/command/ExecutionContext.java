package org.ixvanix.common.core.command;

/**
 * Values a command reads while it runs.
 */
public interface ExecutionContext
{
    Object getValue(String key);
}
