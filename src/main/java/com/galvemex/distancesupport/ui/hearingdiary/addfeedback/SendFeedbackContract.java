/*
 * Declares what the feedback screen must offer on top of ReachabilityPresenter.View: a Context and
 * four ways a feedback send can end.
 */
package com.galvemex.distancesupport.ui.hearingdiary.addfeedback;

import android.content.Context;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.ui.utils.offlineHandling.ReachabilityPresenter;

public class SendFeedbackContract {
    interface View extends ReachabilityPresenter.View {


        Context getContext();

        void finished(IxsaRiaError error);

        void finishedBecauseOffline();

        void finishedBecauseMissingInvite();

        void finishDueToKnownReason();

    }
}
