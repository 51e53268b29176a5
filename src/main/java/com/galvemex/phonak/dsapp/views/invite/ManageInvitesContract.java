/*
 * Lists what ManageInvitesPresenter needs from its view: a Context for logout, the fetched list,
 * the error outcome, and a forced exit when the login is no longer usable.
 */
package com.galvemex.phonak.dsapp.views.invite;

import android.content.Context;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.List;

public interface ManageInvitesContract {

    interface View {

        Context getContext();

        /**
         * The presenter calls this before finished; the list may be null when an error occurred.
         */
        void updateSubscriptions(List<SubscriptionInfo> subscriptions);

        void finished(IxsaRiaError error);

        void finishDueToKnownReason();
    }
}
