/*
 * Receives the outcome of an acceptTaskFeedback request as an error value from EMonitor.
 */
package com.galvemex.distancesupport.model.emonitor;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface AcceptTaskFeedbackCallback extends EMonitorCallback{
    void acceptTaskFeedbackCompleted(IxsaRiaError error);
}
