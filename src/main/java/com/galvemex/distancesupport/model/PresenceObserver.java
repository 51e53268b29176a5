package com.galvemex.distancesupport.model;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.Map;

/**
 * Receives state from Presence. Room changes and authentication-driven state changes arrive on the
 * main looper. The token, and the room map in initializePresenceState, are non-null only in
 * STARTED. That map is a copy, but its PresenceRoom values are the instances Presence holds.
 * didChangePresenceRoom receives the room error from the status, and Presence calls it only for
 * rooms it entered.
 */
public interface PresenceObserver {

	// Types ==========================================================================================================

	/**
	 * The possible presence states.
	 * <p>
	 */
	enum PresenceState {
		/** The presence is stopped. */
		STOPPED,

		/** The presence is starting. */
		STARTING,

		/** The presence is started. */
		STARTED,

		/** The presence is stopping. */
		STOPPING,
	}

	// Delegate =======================================================================================================

	/**
	 * Initializes the presence state and all known presence room data.
	 * <p>
	 * This method is always called on a bound observer before any notification about any change.
	 * @param presenceState The initial presence state.
	 * @param authenticationToken <code>nil</code>, except the presence state is in {@link com.galvemex.distancesupport.model.PresenceObserver.PresenceState#STARTED STARTED} state.
	 * @param presenceRooms <code>nil</code>, except the presence state is in {@link com.galvemex.distancesupport.model.PresenceObserver.PresenceState#STARTED STARTED} state.
	 * @return <code>true</code> if the {@link com.galvemex.distancesupport.model.Presence Presence} model should continue initialization.
	 */
	boolean initializePresenceState(PresenceState presenceState, String authenticationToken, Map<String, PresenceRoom> presenceRooms);

	/**
	 * Informs that the presence state did change.
	 * <p>
	 * @param presenceState The new presence state.
	 * @param authenticationToken <code>nil</code>, except the presence state is in {@link PresenceState#STARTED} state.
	 * @param error <code>nil</code> or any reasond why the {@link PresenceState#STARTED} state could not be reached from now on.
	 */
	void didChangePresenceState(PresenceState presenceState, String authenticationToken, IxsaRiaError error);

	/**
	 * Informs that the presence room did change.
	 * <p>
	 * @param roomId ID of the room.
	 * @param presenceRoom The room model.
	 * @param error <code>nil</code> or any reason why the room could not be used from now on.
	 */
	void didChangePresenceRoom(String roomId, PresenceRoom presenceRoom, IxsaRiaError error);

	/**
	 * Informs that a message on the presence room was received.
	 * <p>
	 * @param roomId ID of the room in which the message was received.
	 * @param errorOrNull <code>nil</code> or any reason why the room could not be used from now on.
	 */
	void messageOnRoomReceived(String roomId, IxsaRiaError errorOrNull);

}
