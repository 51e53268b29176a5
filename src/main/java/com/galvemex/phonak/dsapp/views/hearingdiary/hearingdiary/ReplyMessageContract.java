/*
 * Callbacks ReplyMessagePresenter uses to report a send: finished with an error or null, plus the
 * offline case inherited from ReachabilityPresenter.View.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.phonak.dsapp.views.utils.offlineHandling.ReachabilityPresenter;

public class ReplyMessageContract {

    interface View extends ReachabilityPresenter.View {

        void finished(IxsaRiaError ixsaRiaError);

        @Override
        void finishedBecauseOffline();
    }
}
