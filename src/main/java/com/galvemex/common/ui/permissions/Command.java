/*
 * A single action with no arguments or result, run by calling execute.
 */
package com.galvemex.common.ui.permissions;

public interface Command
{
    void execute();
}
