package com.galvemex.distancesupport.manager.reachability;

/**
 * Enables listening to changes in the Internet reachability of the Android phone.
 */
public interface InternetReachabilityManager {

    /**
     * Returns the current connection state, so the listener need not wait for the first didChange.
     */
    Inititalisation addListener(InternetReachabilityListener listener);

    class Inititalisation {
        /**
         * The current state of the Internet connection.
         */
        public InternetReachabilityListener.Reachability reachability;
    }
}
