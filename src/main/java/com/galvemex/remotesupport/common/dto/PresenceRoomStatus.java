/*
 * Carries a presence room event: the room id, whether the event is remote, the room state, a
 * message, an opaque payload, an info map and an error. The info map is copied both on the way in
 * and on the way out, so changes to the caller's map or to a map returned by getInfo never reach
 * the stored copy. The payload is held and returned by reference.
 */
package com.galvemex.remotesupport.common.dto;

import com.galvemex.remotesupport.common.error.RemoteSupportError;

import java.util.HashMap;

public class PresenceRoomStatus {

    private final String roomId;
    private final boolean remote;
    private final PresenceRoomState presenceRoomState;
    private final String message;
    private final Object payload;
    private HashMap<String, String> info;
    private final RemoteSupportError error;

    public enum PresenceRoomState {
        ENTERING, ENTERED, LEAVING, LEFT
    }


    public PresenceRoomStatus(String roomId, boolean remote,
                              PresenceRoomState presenceRoomState, String message, Object payload, HashMap<String,
                                    String> info, RemoteSupportError error) {
        this.roomId = roomId;
        this.remote = remote;
        this.presenceRoomState = presenceRoomState;
        this.message = message;
        this.payload = payload;
        // A null info map stays null instead of becoming an empty map, so getInfo also returns
        // null in that case.
        if (info != null)
            this.info = new HashMap<>(info);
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
        return info != null ? new HashMap<>(info) : null;
    }

    public RemoteSupportError getError() {
        return error;
    }


    @Override
    public String toString() {
        // roomId and payload are replaced by fixed asterisks, while message, error and info are
        // printed as they are.
        return "PresenceRoomStatus{" +
                "roomId='****'" +
                ", remote=" + remote +
                ", presenceRoomState=" + presenceRoomState +
                ", message='" + message + '\'' +
                ", payload=" + "***" +
                ", error=" + error +
                ", info=" + info +
                '}';
    }
}
