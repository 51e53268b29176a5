/*
 * Defines what ManageInvitesPresenter calls on its view: the fetched list, then completion with an
 * optional error, or a forced exit. getContext lets the presenter start a logout.
 */
package com.galvemex.distancesupport.ui.invite;

import android.content.Context;
import android.support.annotation.Nullable;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.List;

public interface ManageInvitesContract {

    interface View {
        void updateSubscriptions(List<SubscriptionInfo> subscriptionInfoList);
        void finished(@Nullable IxsaRiaError phonakError);
        void finishDueToKnownReason();

        Context getContext();
    }
}
