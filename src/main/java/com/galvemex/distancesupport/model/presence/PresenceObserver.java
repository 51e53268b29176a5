package com.galvemex.distancesupport.model.presence;

import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.Map;

/**
 * Interface for updates of the presence evolution btw local and distant FA.
 */
public interface PresenceObserver {

	/**
	 * This method is called at observer initialization.
	 * 
	 * @param presenceManagerState The current presence state.
	 * @param authenticationToken The current authentication token.
	 * @param presenceRooms A map of presence room initialized.
	 * @return true if initialized succeed, false otherwise.
	 */
	public boolean initializePresenceState(GeneralStatus.GeneralState presenceManagerState,
										   String authenticationToken, Map<String, PresenceRoom> presenceRooms);

	/**
	 * Method called at any update of the default generalState of the presence SDK component.
	 *
	 * @param state The presence generalState.
	 * @param authenticationToken The current authentication token.
	 * @param error If the error is not null a problem occurred during state change.
	 */
	public void didChangePresenceState(GeneralStatus.GeneralState state,
									   String authenticationToken, IxsaRiaError error);

	/**
	 * Method called at any update of the generalState of a presence room (only the retained room per room id).
	 *
	 * @param roomId The id of the impacted room.
	 * @param room the impacted room.
	 * @param error If the error is not null a problem occurred during room entering/leaving.
	 */
	public void didChangePresenceRoom(String roomId, PresenceRoom room, IxsaRiaError error);

	/**
	 * Method called at every new message received from a room.
	 *
	 * @param source The source room.
	 * @param error If the error is not null a problem occurred during reception.
	 */
	public void messageOnRoomReceived(String source, IxsaRiaError error);
}
