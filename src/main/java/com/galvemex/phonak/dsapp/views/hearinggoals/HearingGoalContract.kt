/*
 * Declares the callbacks the presenter uses to return task details and feedback results to the
 * hearing goal screen, in addition to the reachability callbacks it inherits.
 */
package com.galvemex.phonak.dsapp.views.hearinggoals

import com.galvemex.distancesupport.common.dto.HearingGoalTask
import com.galvemex.distancesupport.common.error.IxsaRiaError
import com.galvemex.phonak.dsapp.views.utils.offlineHandling.ReachabilityPresenter

interface HearingGoalContract {

    interface View : ReachabilityPresenter.View {

        fun acceptTaskFeedbackCompleted(error: IxsaRiaError?)
        fun getTaskDetailsCompleted(hearingGoalTask: HearingGoalTask?, error: IxsaRiaError?)
        fun finishDueToKnownReason()
    }
}
