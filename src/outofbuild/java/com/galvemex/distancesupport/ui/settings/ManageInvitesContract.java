/*
 * Defines the callbacks ManageInvitesPresenter uses to hand its view the subscription results, the
 * completion state and forced exits.
 */
package com.galvemex.distancesupport.ui.settings;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.SubscriptionInfo;

import java.util.List;

public interface ManageInvitesContract {

    interface View {

        void updateSubscriptions(List<SubscriptionInfo> subscriptionInfos);
        void finished(IxsaRiaError error);
        void finishDueToKnownReason();
    }
}
