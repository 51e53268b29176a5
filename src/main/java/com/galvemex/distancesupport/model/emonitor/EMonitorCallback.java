/*
 * Empty marker type under which EMonitor stores each queued request's callback.
 */
package com.galvemex.distancesupport.model.emonitor;

public interface EMonitorCallback {
}
