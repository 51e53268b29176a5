package com.galvemex.distancesupport.manager.presence;

import com.galvemex.distancesupport.common.dto.ConnectionInfo;
import com.galvemex.distancesupport.common.dto.RoomType;

import java.util.Map;

/**
 * A room is always addressed by the pair roomId and roomType. Use the same pair for enterRoom,
 * leaveRoom and sendConnectionInfo. Data sent to a room is published to every client signed on to
 * it. Messages observed between start() and stop() go to listeners added with addListener.
 */
public interface PresenceManager {

    /**
     * Method that registers the presence manager listener
     * @param presenceManagerListener
     */
    void addListener(PresenceListener presenceManagerListener);

    /**
     * Method to start the observation of presence info message from the presence service and set an identifier, for example the budId, to identify the streaming costumer of the presence for a distance support budId service.
     * @param rendezvousList
     * @param identifier
     */
    void start(Map<String, Object> rendezvousList,String identifier);

    /**
     * Method that stops the observation of presence info messages from the presence service.
     */
    void stop();

    /**
     * Method needs to be called hearing instrument connected to the phone that should be recognized by the presence service.
     * @param roomId
     * @param roomType
     */
    void enterRoom(String roomId, RoomType roomType);

    /**
     * Method needs to be called if hearing instrument that were connected to the phone that should not be recognized by the presence service anylonger.
     * @param roomId
     * @param roomType
     */
    void leaveRoom(String roomId, RoomType roomType);

    /**
     * Method to send some specified information about a connection, e.g. the BudId (serial number) of a hearing instrument to a specific room on the presence server. This information get published to all clients that requested to sign on to this particular room.
     * @param connectionInfo
     * @param roomId
     * @param roomType
     */
    void sendConnectionInfo(ConnectionInfo connectionInfo, String roomId, RoomType roomType);

}
