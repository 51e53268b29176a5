/*
 * One action with no arguments and no result, run through execute.
 */
package com.galvemex.phonak.dsapp.views.helper.permissions;

public interface Command
{
    void execute();
}
