package com.galvemex.distancesupport.manager;

/**
 * Provides a public interface for Blutooth reachability management.
 */
public interface BluetoothReachabilityManager {

  /**
   * Inititalisation data for Bluetooth reachability.
   */
  static class Inititalisation {
    /**
     * Plain public field with no accessor; an unset boolean is false, so an unfilled result reads
     * as not reachable.
     */
    public boolean reachabiltiy;
  }

  /**
   * Adds a Bluetooth reachability listener.
   *
   * @param listener The listener that should be added
   * @return Initial Bluetooth reachability state
   */
  Inititalisation addListener(BluetoothReachabilityListener listener);

  /**
   * Tells whether remote fitting should force Bluetooth communication
   *
   * @param bool If true, Bluetooth would be used even if Internet is reachable
   */
  void setBluetoothEnabled(boolean bool);
}
