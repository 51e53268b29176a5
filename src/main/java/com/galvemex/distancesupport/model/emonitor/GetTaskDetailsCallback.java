/*
 * Receives a getTaskDetails result; when notifyFailed fails the request, EMonitor passes a null
 * task alongside the error.
 */
package com.galvemex.distancesupport.model.emonitor;

import com.galvemex.distancesupport.common.dto.HearingGoalTask;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface GetTaskDetailsCallback extends EMonitorCallback{
    void getTaskDetailsCallback(HearingGoalTask hearingGoalTask, IxsaRiaError error);
}
