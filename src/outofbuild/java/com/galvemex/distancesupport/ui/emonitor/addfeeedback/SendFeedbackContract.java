package com.galvemex.distancesupport.ui.emonitor.addfeeedback;

import android.content.Context;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.ui.utils.offlineHandling.ReachabilityPresenter;

/**
 * SendFeedbackContract
 * <p>
 * <p>
 * View/Presenter contract for the sub classes of the EMonitor.
 */

public class SendFeedbackContract {
    /**
     * Implemented by SendFeedbackActivity. Each finish method reports one outcome of a send, and
     * the activity shows the matching result screen.
     */
    interface View extends ReachabilityPresenter.View {
        Context getContext();

        void finished(IxsaRiaError error);

        void finishedBecauseMissingInvite();

        void finishedBecauseOffline();

        void finishDueToKnownReason();
    }


}
