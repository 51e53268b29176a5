package com.galvemex.distancesupport.manager;

/**
 * Listener for the BluetoothReachabilityManager
 */
public interface BluetoothReachabilityListener {

  /**
   * This method is called whenever Bluetooth reachability changes.
   *
   * @param bluetoothReachable If true, then bluetooth is available, otherwise not
   * @param details A string containing the reason for the current state
   */
  void didChangeBluetoothReachability(boolean bluetoothReachable, String details);
}
