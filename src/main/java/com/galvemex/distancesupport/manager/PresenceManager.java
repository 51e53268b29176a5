package com.galvemex.distancesupport.manager;

import java.util.Map;

/**
 * Rooms are named by roomId strings. enterRoom, leaveRoom and sendConnectionInfo each take one, so
 * connection info is sent per room rather than to the service as a whole.
 */
public interface PresenceManager {

  /**
   * Starts the presence. It is asynchronously informed about the status of the presence service
   * by the PresenceListener.
   *
   * @param config is a presence configuration
   * @param token is a unique token to identify the caller
   */
  public void start(Map<String, Object> config, String token);

  /**
   * Stops the presence.
   */
  public void stop();

  /**
   * Enters a new room.
   *
   * @param roomId is the identifier for the new room to be entered.
   */
  public void enterRoom(String roomId);

  /**
   * Leaves a room.
   *
   * @param roomId is the identifier for the room to be left.
   */
  public void leaveRoom(String roomId);

  /**
   * Sends the connection information to the presence service.
   *
   * @param connectionInformation is the information about the connection.
   * @param roomId is the identifier of the presence room.
   */
  public void sendConnectionInfo(ConnectionInformation connectionInformation, String roomId);

  /**
   * Adds a new listener for the status of the presence
   */
  public void addListener(PresenceListener listener);
}
