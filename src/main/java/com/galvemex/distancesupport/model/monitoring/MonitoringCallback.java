package com.galvemex.distancesupport.model.monitoring;

/**
 * Request callback for Monitoring interface.
 */
public interface MonitoringCallback {
}
