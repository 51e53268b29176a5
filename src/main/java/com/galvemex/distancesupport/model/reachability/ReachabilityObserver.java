package com.galvemex.distancesupport.model.reachability;

public interface ReachabilityObserver {

  public enum Reachability {
    INTERRUPTED,
    WWAN,
    WIFI,
    OTHER,
    ;
  }

  /**
   * Called on bind with the current values. Returning false keeps the observer unbound. The
   * internet value is the last notified state.
   */
  boolean initializeReachability(final boolean bluetoothReachability, final Reachability reachability);

  /**
   * Callback to be invoked when the reachability of the Bluetooth transport changed.
   */
  void didChangeBluetoothReachability(final boolean bluetoothReachability);

  /**
   * Callback to be invoked when the reachability of the internet connectivity changed.
   */
  void didChangeInternetReachability(final Reachability reachability);
}
