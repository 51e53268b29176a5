package com.galvemex.distancesupport.manager.reachability;

/**
 * Receive notifications of changes in the internet connection state.
 * See {@link InternetReachabilityManager.Inititalisation}
 */
public interface InternetReachabilityListener {

    /**
     * INTERRUPTED is the only value meaning no connection. WWAN, WIFI and OTHER each name the
     * transport of a live connection.
     */
    enum Reachability {
        /**
         * Internet connection is interrupted
         */
        INTERRUPTED,

        /**
         * Internet connection over WWAN
         */
        WWAN,

        /**
         * Internet connection over WiFi
         */
        WIFI,

        /**
         * Internet connection over another network type
         */
        OTHER
    }

    /**
     * Being triggered when a change in the internet connection occurs.
     *
     * @param interfaceInfo describes the current state of the Internet connection.
     */
    void didChange(Reachability interfaceInfo);

}
