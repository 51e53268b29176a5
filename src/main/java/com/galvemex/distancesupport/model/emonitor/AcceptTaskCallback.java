package com.galvemex.distancesupport.model.emonitor;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * Callback Interface for acceptTask request.
 */
public interface AcceptTaskCallback extends EMonitorCallback {

    /**
     * Calls after an acceptTask request.
     * @param error Error description if any error occurs, otherwise null.
     */
    void acceptTaskCompleted(IxsaRiaError error);
}
