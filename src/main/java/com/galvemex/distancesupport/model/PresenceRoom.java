package com.galvemex.distancesupport.model;

import java.util.HashMap;

/**
 * Has no setters. Presence replaces the whole instance on every status update, so an instance an
 * observer keeps stays a snapshot of the update it came with.
 */
public class PresenceRoom {

	// static fields ==================================================================================================

	private static final String TAG = PresenceRoom.class.getSimpleName();

	// instance fields ================================================================================================

	private boolean localHasEntered;
	private boolean remoteHasEntered;
	/**
	 * Returned as is, without copying.
	 */
	private Object payload;
	private HashMap<String, String> info;

	// Constructors ===================================================================================================

	public PresenceRoom(boolean localHasEntered, boolean remoteHasEntered, Object payload, HashMap<String, String> info) {
		this.localHasEntered = localHasEntered;
		this.remoteHasEntered = remoteHasEntered;
		this.payload = payload;
		this.info = info;
	}

	// Getters & Setters ==============================================================================================

	/**
	 * Hints the local client has entered the room.
	 * <p>
	 * @return <code>true</code> if the local client has entered the room.
	 */
	public boolean hasLocalEntered() {
		return localHasEntered;
	}

	/**
	 * Hints the remote client has entered the room.
	 * <p>
	 * @return <code>true</code> if the remote client has entered the room.
	 */
	public boolean hasRemoteEntered() {
		return remoteHasEntered;
	}

	/**
	 * Payload of the last room status update.
	 * <p>
	 * @return Payload received with the presence room's status.
	 */
	public Object getPayload() {
		return payload;
	}

	/**
	 * Set of <code>String</code> key / value pairs of the last room status update.
	 * <p>
	 * @return A copy of the key/value pairs received with the presence room's status, or <code>null</code>.
	 */
	public HashMap<String, String> getInfo() {
		// A shallow clone. With String keys and values, callers cannot change the stored info
		// through it.
		return (info == null ? null : (HashMap<String, String>) info.clone());
	}

}
