/*
 * Declares the callbacks SendFeedbackPresenter uses to report a send outcome to its screen, plus
 * the inherited reachability callbacks and the Context it needs for preferences.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary.addfeedback;

import android.content.Context;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.phonak.dsapp.views.utils.offlineHandling.ReachabilityPresenter;

public class SendFeedbackContract {

    interface View extends ReachabilityPresenter.View {
       void finished(IxsaRiaError ixsaRiaError);

       void finishedBecauseOffline();

       void finishedBecauseMissingInvite();

       void finishDueToKnownReason();

       Context getContext();
    }
}
