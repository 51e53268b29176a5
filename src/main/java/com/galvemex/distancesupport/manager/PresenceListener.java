package com.galvemex.distancesupport.manager;

/**
 * Two streams: the manager lifecycle arrives through didChangeState, and per-room changes, local
 * or remote, arrive through didChangeRoomState.
 */
public interface PresenceListener {

  /**
   * This is called when the presence state has changed. It is asynchronously informed about the
   * state of the presence manager.
   *
   * @param status parameter is an object containing information about the new state of the presence manager.
   */
  void didChangeState(PresenceStatus status);

  /**
   * This is called when the presence room state has changed.
   *
   * It is asynchronously informed about the state of the presence room.
   */
  void didChangeRoomState(PresenceRoomStatus status);
}
