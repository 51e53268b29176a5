/*
 * Immutable record of one presence room: whether the local and the remote side have entered, plus
 * the latest payload and info from a room status. Presence replaces the whole object on each
 * status. getInfo hands out a copy, and toString shows the payload only through a placeholder.
 */
package com.galvemex.remotesupport.model.presence;

import com.galvemex.remotesupport.common.utils.ExtensionsKt;

import java.util.HashMap;

public class PresenceRoom {

    private final boolean localHasEntered;
    private final boolean remoteHasEntered;
    private final Object payload;
    private final HashMap<String, String> info;

    public PresenceRoom(boolean localHasEntered, boolean remoteHasEntered, Object payload, HashMap<String, String> info) {
        this.localHasEntered = localHasEntered;
        this.remoteHasEntered = remoteHasEntered;
        this.payload = payload;
        // Stores the info map as passed; only getInfo makes a copy.
        this.info = info;
    }

    public boolean hasLocalEntered() {
        return localHasEntered;
    }

    public boolean hasRemoteEntered() {
        return remoteHasEntered;
    }

    public Object getPayload() {
        return payload;
    }

    public HashMap<String, String> getInfo() {
        // Returns a copy so callers cannot change the stored map; a null map stays null.
        return info != null ? new HashMap<>(info) : null;
    }

    @Override
    public String toString() {
        return "PresenceRoom{" +
                "localHasEntered=" + localHasEntered +
                ", remoteHasEntered=" + remoteHasEntered +
                ", payload=" + ExtensionsKt.getPlaceholder(payload) +
                ", info=" + info +
                '}';
    }
}
