package com.galvemex.remotecontrol;

/**
 * A unit of work handed to a dispatcher or queue.
 */
public interface Operation {
    void execute();
}
