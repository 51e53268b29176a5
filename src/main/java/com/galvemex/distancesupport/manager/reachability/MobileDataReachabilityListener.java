package com.galvemex.distancesupport.manager.reachability;

/**
 * Receive notifications of changes in the mobile data.
 * See {@link MobileDataReachabilityManager.MobileDataInfo}
 */
public interface MobileDataReachabilityListener {

    /**
     * Being triggered when a change in the mobile data connection occurs.
     *
     * @param interfaceInfo describes the current state of the mobile data connection.
     */
    void didChange(MobileDataReachabilityManager.MobileDataInfo interfaceInfo);

}
