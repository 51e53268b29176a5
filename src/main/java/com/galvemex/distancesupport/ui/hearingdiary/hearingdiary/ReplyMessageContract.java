/*
 * Declares what ReplyMessagePresenter reports to the reply screen: a send result, or the offline
 * abort inherited from ReachabilityPresenter.View.
 */
package com.galvemex.distancesupport.ui.hearingdiary.hearingdiary;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.ui.utils.offlineHandling.ReachabilityPresenter;

public class ReplyMessageContract {
    interface View extends ReachabilityPresenter.View {
        void finished(IxsaRiaError error);
        @Override
        void finishedBecauseOffline();
    }
}
