package com.galvemex.distancesupport.model.presence;

import com.galvemex.distancesupport.common.dto.RoomType;

import java.util.HashMap;

/**
 * Platform Object providing context information for a presence room.
 */
public class PresenceRoom {
    @SuppressWarnings("unused")
    private static final String TAG = PresenceRoom.class.getSimpleName();

    /**
     * The entry flags are set only in the constructor, so Presence builds a new room for every
     * room event instead of changing one.
     */
    private boolean localHasEntered;
    private boolean remoteHasEntered;

    /**
     * The payload is stored as given, of any type, and may be null.
     */
    private Object payload;
    /** Metadata of the room */
    private HashMap<String, String> info;
    /** Options required for given room */
    private RoomType roomType;

    /**
     * PresenceRoom Constructor.
     *
     * @param localHasEntered The value of the localHasEntered.
     * @param remoteHasEntered The value of the remoteHasEntered.
     * @param payload The payload of the presence room.
     * @param metaData The metadata of the presence room.
     * @param roomType The room type of the presence room.
     */
    public PresenceRoom(boolean localHasEntered, boolean remoteHasEntered, Object payload,
                        HashMap<String, String> metaData, RoomType roomType) {
        super();
        this.localHasEntered = localHasEntered;
        this.remoteHasEntered = remoteHasEntered;
        this.payload = payload;
        info = metaData;
        this.roomType = roomType;
    }

    /**
     * Check if local has entered.
     *
     * @return true if local has entered, false otherwise.
     */
    public boolean hasLocalEntered() {
        return localHasEntered;
    }

    /**
     * Check if remote has entered.
     *
     * @return true if remote has entered, false otherwise.
     */
    public boolean hasRemoteEntered() {
        return remoteHasEntered;
    }

    /**
     * Return the payload.
     *
     * @return the payload.
     */
    public Object getPayload() {
        return payload;
    }

    /**
     * Return the room type.
     *
     * @return the room type.
     */
    public RoomType getRoomType() {
        return roomType;
    }

    /**
     * Return the room meta data.
     *
     * @return the room meta data.
     */
    public HashMap<String, String> getInfo() {
        // The caller receives a shallow copy, so changing it leaves this room's map untouched. A
        // null map is returned as null.
        return info != null ? (HashMap<String, String>) info.clone() : null;
    }
}
