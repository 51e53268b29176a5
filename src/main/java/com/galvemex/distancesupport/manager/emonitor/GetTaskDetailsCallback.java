package com.galvemex.distancesupport.manager.emonitor;

import com.galvemex.distancesupport.common.dto.HearingGoalTask;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * Callback called to retrieve the extended information of a Hearing Goals Task.
 */
public interface GetTaskDetailsCallback {

    /**
     * A hearing goals task has been retrieved from the E-Participation service for a
     * job ID and a task ID.
     *
     * @param taskInfo is the complete hearing goals task for the job id.
     * @param result is indicating, if the request was successful or not.
     */
    void getTaskDetailsCallback(HearingGoalTask taskInfo, IxsaRiaError result);

}
