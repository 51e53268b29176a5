/*
 * Pairs the invite-acceptance screen with its presenter: the view receives success, failure or a
 * forced exit, and the presenter accepts by code or by signed id, with unbind detaching the view.
 */
package com.galvemex.distancesupport.ui.invite;

import android.content.Context;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

interface SubscriptionContract {
    
    interface View {
        void subscriptionAccepted();
        void subscriptionFailed(IxsaRiaError error);
        void finishDueToKnownReason();

        Context getContext();
    }

    interface Presenter {
        void acceptSubscriptionWithCode(String inviteCode);
        void acceptSubscriptionWithId(String signedSubscriptionId);
        void unbind();
    }
}
