package com.galvemex.distancesupport.manager.fitting;

import com.galvemex.distancesupport.common.dto.FittingStatus;

import java.util.List;

/**
 * Interface for fitting server to provide devices and copy raw data according to the device of the specified handle.
 */
public interface FittingServerListener {
  /**
   * Called when raw data was received for the device with the specified handle
   */
  void didReceiveData(int deviceHandle, byte[] rawData);

  /**
   * Returns the available device handles
   */
  List<Integer> deviceHandles();

  /**
   * Method for device state event
   *
   * @param fittingStatus This is client fitting Status 
   */
  void didChangeState(FittingStatus fittingStatus);

  /**
   * Method for reboot hearing device
   */
  void rebootHd(int deviceHandle);
}
