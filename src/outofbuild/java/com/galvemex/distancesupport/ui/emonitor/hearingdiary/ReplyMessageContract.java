/*
 * Adds the two outcomes of sending a reply to the reachability view contract: finished, with a
 * null error on success, and finishedBecauseOffline.
 */
package com.galvemex.distancesupport.ui.emonitor.hearingdiary;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.ui.utils.offlineHandling.ReachabilityPresenter;

public class ReplyMessageContract {

    interface View extends ReachabilityPresenter.View {
        void finished(IxsaRiaError error);
        void finishedBecauseOffline();
    }

}
