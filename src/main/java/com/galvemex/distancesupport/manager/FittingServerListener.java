package com.galvemex.distancesupport.manager;

import java.util.List;

/**
 * Besides state changes, the server side is handed received data and reboot requests per device
 * handle. It is also queried itself through deviceHandles for the hearing aids currently
 * connected, so it must keep that list up to date.
 */
public interface FittingServerListener {
  /**
   * Gets called by the fitting server when it reached a new state. The fitting server provides
   * multiple information about the current state, such that any manager wrapping the SDK can handle
   * the different possible situations.
   *
   * @param status parameter is an object containing information to interpret the state of the
   * fitting server.
   */
  public void didChangeState(FittingStatus status);

  /**
   * Gets called by the transport when it has received data from the device.
   *
   * @param deviceHandle parameter is the handle of the device the data is received for.
   * @param data parameter is an array of bytes received by the device.
   */
  public void didReceiveData(int deviceHandle, byte[] data);

  /**
   * Gets called by the transport when the specified hearing aid needs to be rebooted.
   *
   * @param deviceHandle parameter is the handle of the device which has to be rebooted.
   */
  public void rebootHd(int deviceHandle);

  /**
   * Get the list of hearing aid device handles that are currently connected.
   *
   * @return A list of currently connected hearing aids.
   */
  public List<Integer> deviceHandles();
}
