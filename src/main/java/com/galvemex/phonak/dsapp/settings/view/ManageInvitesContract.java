/*
 * Callbacks by which the presenter hands the invitation list and the end of loading back to its
 * screen.
 */
package com.galvemex.phonak.dsapp.settings.view;

import com.galvemex.distancesupport.model.SubscriptionInfo;

import java.util.List;

public interface ManageInvitesContract {
    interface View {
        void updateSubscriptions(List<SubscriptionInfo> subscriptionInfos);

        void finished(String error);
    }
}
