package com.galvemex.distancesupport.manager;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.HashMap;

public class PresenceRoomStatus {

  private String roomId;
  private boolean remote;
  private PresenceRoomState presenceRoomState;
  private String message;
  /**
   * Kept by reference, unlike info, which is copied.
   */
  private Object payload;
  private HashMap<String, String> info;
  private IxsaRiaError error;

  /**
   * The state of the presence room.
   */
  public enum PresenceRoomState {
    /**
     * The caller is currently entering the room. This is called only if the remote is false.
     */
    ENTERING,

    /**
     * The caller has entered the room. This is called only if the remote is false.
     */
    ENTERED,

    /**
     * The caller is currently leaving the room. This is called only if the remote is false.
     */
    LEAVING,

    /**
     * The caller has left the room. This is called only if the remote is false.
     */
    LEFT,
  }

  /**
   * Only info is copied; the other arguments, including error and payload, are stored as given.
   */
  public PresenceRoomStatus(String roomId, boolean remote, PresenceRoomState presenceRoomState,
                            String message, Object payload, HashMap<String, String> info, IxsaRiaError error) {
    this.roomId = roomId;
    this.remote = remote;
    this.presenceRoomState = presenceRoomState;
    this.message = message;
    this.payload = payload;
    if (info != null) {
      // Copies the caller's map so later changes to it do not show here; clone returns Object,
      // hence the unchecked cast. A null info stays null.
      this.info = (HashMap<String, String>) info.clone();
    }
    this.error = error;
  }

  /**
   * The roomId of the notified room.
   */
  public String getRoomId() {
    return roomId;
  }

  /**
   * Is true if the notification came from a remote participant.
   * False otherwise.
   */
  public boolean isRemote() {
    return remote;
  }

  /**
   * State of the notified presence room.
   */
  public PresenceRoomState getPresenceRoomState() { return  presenceRoomState; }

  /**
   * Message of the room. Is null if the notification came from the local user.
   *
   * String encoding of the payload. Is null if the notification came from the local user.
   */
  public String getMessage() {
    return message;
  }

  /**
   * The service dictionary pointer of the room. Is null if the notification came from a remote participant.
   */
  public Object getPayload() {
    return payload;
  }

  /**
   * The connection status info of the room. Is null if the notification came from the local user.
   */
  public HashMap<String, String> getInfo() {
    if (info != null) {
      // Hands out a fresh shallow copy on every call so callers cannot alter the stored map; with
      // null info, null is returned.
      return (HashMap<String, String>) info.clone();
    }
    return info;
  }

  /**
   * The error of the presence. If no error occurred, the error is null.
   */
  public IxsaRiaError getError() {
    return error;
  }
}
