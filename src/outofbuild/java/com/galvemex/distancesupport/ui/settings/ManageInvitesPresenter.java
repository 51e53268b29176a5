/*
 * Fetches subscription information through the SetupInteractor singleton and forwards the outcome
 * to a view until that view is detached.
 */
package com.galvemex.distancesupport.ui.settings;

import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.SubscriptionInfo;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.distancesupport.model.setup.SetupInteractorCallbackForSubscriptionList;

import java.util.List;

class ManageInvitesPresenter implements SetupInteractorCallbackForSubscriptionList {
    private static final String TAG = ManageInvitesPresenter.class.getSimpleName();

    private ManageInvitesContract.View view;

    ManageInvitesPresenter(final ManageInvitesContract.View view) {
        this.view = view;
        // The fetch starts in the constructor, so creating a presenter is what triggers loading.
        SetupInteractor.getInstance().fetchSubscriptionInfos(this);
    }

    void destroyPresenter() {
        this.view = null;
    }

    @Override
    public void finished(final List<SubscriptionInfo> subscriptionInfos, IxsaRiaError error) {
        if(this.view != null) {
            // A privacy-not-accepted or wrong-password error ends the screen instead of showing
            // the list. Any other error still calls updateSubscriptions before finished.
            if(error != null && (error.isPrivacyNotAccepted() || error.isWrongPassword())) {
                this.view.finishDueToKnownReason();
            } else {
                this.view.updateSubscriptions(subscriptionInfos);
                this.view.finished(error);
            }
        } else {
            // The result arrived after destroyPresenter, so it is logged and dropped.
            Log.w(TAG, "view already set to null");
        }
    }
}
