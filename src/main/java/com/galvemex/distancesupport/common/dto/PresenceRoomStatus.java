/*
 * Reports the state of a presence room along with whether the report is remote, a message, an
 * opaque payload, a string map of extra info and an error. The info map is copied both on the way
 * in and on the way out, so no caller shares the stored map; the other fields are kept by
 * reference.
 */
package com.galvemex.distancesupport.common.dto;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.HashMap;

/**
 * PresenceRoomStatus object.
 */

public class PresenceRoomStatus {
    public enum PresenceRoomState {
        ENTERING,
        ENTERED,
        LEAVING,
        LEFT
    }

    private String roomId;
    private boolean remote;
    private PresenceRoomState presenceRoomState;
    private String message;
    /**
     * Kept as the same object the caller passed, with no copy.
     */
    private Object payload;
    private HashMap<String, String> info;
    private IxsaRiaError error;

    public PresenceRoomStatus(String roomId,
                              boolean remote,
                              PresenceRoomState presenceRoomState,
                              String message,
                              Object payload,
                              HashMap<String, String> info,
                              IxsaRiaError error) {
        this.roomId = roomId;
        this.remote = remote;
        this.presenceRoomState = presenceRoomState;
        this.message = message;
        this.payload = payload;
        // A null map stays null, since the field is left at its default.
        if (info != null) {
            // clone makes a shallow copy; because keys and values are immutable Strings, later
            // edits to the caller's map do not reach this object.
            this.info = (HashMap<String, String>) info.clone();
        }
        this.error = error;
    }

    public String getRoomId() {
        return roomId;
    }

    public boolean isRemote() {
        return remote;
    }

    public PresenceRoomState getPresenceRoomState() {
        return presenceRoomState;
    }

    public String getMessage() {
        return message;
    }

    public Object getPayload() {
        return payload;
    }

    public HashMap<String, String> getInfo() {
        // Each call hands out a new copy, so edits to the returned map never change the stored
        // one; null is returned when no map was given.
        return (info != null) ? (HashMap<String, String>) info.clone() : info;
    }

    public IxsaRiaError getError() {
        return error;
    }
}
