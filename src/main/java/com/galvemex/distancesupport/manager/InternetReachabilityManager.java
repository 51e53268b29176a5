package com.galvemex.distancesupport.manager;

/**
 * Provides a public interface for Internet reachability management.
 */
public interface InternetReachabilityManager {

  /**
   * Inititalisation data for Internet reachability.
   */
  static class Inititalisation {
    /**
     * Public fields filled from addListener as the initial state; each is null until set, since
     * object fields default to null.
     */
    public InternetReachabilityListener.Reachability reachabiltiy;
    public String carrier;
    public String technology;
  }

  /**
   * Adds an Internet reachability listener.
   *
   * @param listener The listener that should be added
   * @return Initial Internet reachability state
   */
  Inititalisation addListener(InternetReachabilityListener listener);

}
