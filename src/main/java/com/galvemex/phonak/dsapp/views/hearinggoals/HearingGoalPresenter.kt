/*
 * Forwards hearing-goal task requests to the emonitor from Factory.instance, passing itself as the
 * callback, and relays completions to the view. Only acceptTaskFeedback checks reachability first;
 * the other requests are sent without that check. Feedback and task-detail results reach the view,
 * but acceptTask results are only logged.
 */
package com.galvemex.phonak.dsapp.views.hearinggoals

import android.util.Log
import com.galvemex.distancesupport.common.dto.HearingGoalTask
import com.galvemex.distancesupport.common.error.IxsaRiaError
import com.galvemex.distancesupport.model.emonitor.AcceptTaskCallback
import com.galvemex.distancesupport.model.emonitor.AcceptTaskFeedbackCallback
import com.galvemex.distancesupport.model.emonitor.GetTaskDetailsCallback
import com.galvemex.distancesupport.model.factory.Factory
import com.galvemex.phonak.dsapp.views.utils.offlineHandling.ReachabilityPresenter

class HearingGoalPresenter(val view: HearingGoalContract.View):
        ReachabilityPresenter(view),
        AcceptTaskFeedbackCallback,
        AcceptTaskCallback,
        GetTaskDetailsCallback {

    companion object {
        private val TAG = HearingGoalPresenter::class.java.simpleName
    }

    /**
     * No callback is passed, so nothing reports back to the view.
     */
    fun readAndSendHiState(id: String) {
        Factory.instance.getEmonitor().apply {
            readAndSendHiState(id)
        }
    }

    fun acceptTaskFeedback(relationshipId: String, explorationPeriodId: String, taskId: String, taskFeedbackRequest: Map<String, List<String>>) {
        // The request is skipped when isOfflineAndDidNotifyView returns true, so
        // acceptTaskFeedbackCompleted is never called in that case.
        if (!isOfflineAndDidNotifyView()) {
            Factory.instance.emonitor.apply {
                acceptTaskFeedback(relationshipId, explorationPeriodId, taskId, taskFeedbackRequest, this@HearingGoalPresenter)
            }
        }
    }

    fun acceptTask(relationshipId: String, explorationPeriodId: String, taskId: String) {
        Factory.instance.getEmonitor().apply {
            acceptTask(relationshipId, explorationPeriodId, taskId, this@HearingGoalPresenter)
        }
    }

    fun getTaskDetails(relationshipId: String, explorationPeriodId: String, taskId: String) {
        Factory.instance.getEmonitor().apply {
            getTaskDetails(relationshipId, explorationPeriodId, taskId, this@HearingGoalPresenter)
        }
    }

    /**
     * The error, if any, is only logged and the view is not told.
     */
    override fun acceptTaskCompleted(error: IxsaRiaError?) {
        Log.d(TAG, "acceptTaskCompleted $error")
    }

    override fun acceptTaskFeedbackCompleted(error: IxsaRiaError?) {
        view.acceptTaskFeedbackCompleted(error)
    }

    /**
     * The task and the error are passed on as they are, and either may be null.
     */
    override fun getTaskDetailsCallback(hearingGoalTask: HearingGoalTask?, error: IxsaRiaError?) {
        view.getTaskDetailsCompleted(hearingGoalTask, error)
    }
}
