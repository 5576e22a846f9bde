/*
 * Named values a command reads while running, looked up by key.
 */
package org.ixvanix.common.core.command;

public interface ExecutionContext
{
    Object getValue(String key);
}
