package com.galvemex.distancesupport.manager;

/**
 * Listener for the InternetReachabilityManager
 */
public interface InternetReachabilityListener {

  /**
   * An enum describing the current Internet reachability.
   */
  enum Reachability {
    /**
     * Only INTERRUPTED plainly means no internet. OTHER, per its note, may also cover an
     * interrupted state or an IoT link, so it does not by itself imply reachability.
     */
    INTERRUPTED,  // Internet is not reachable at the moment
    WWAN,         // Internet is reachable via wwan
    WIFI,         // Internet is reachable via wifi
    OTHER         // Internet reachability interrupted, or IoT connection is established
  }

  /**
   * This method is called whenever Internet reachability changes.
   *
   * @param reachability The Internet reachability state
   * @param details A string containing additional information
   */
  void didChange(Reachability reachability, String details);


  /**
   * This method is called whenever Internet connection details change.
   *
   * @param carrier Current mobile carrier
   * @param technology Current network type (preferably something like WIFI, WWAN, 3G, 4G, etc.)
   */
  void didChange(String carrier, String technology);
}
