/*
 * Fetches subscriptions as soon as it is constructed and routes the single result to its view. If
 * the error says privacy was not accepted or the password is wrong, it logs out and logs
 * analytics. Then it asks the view to exit through finishDueToKnownReason. Otherwise it passes the
 * list and then the error. destroyPresenter nulls the view, so later results are only logged.
 */
package com.galvemex.phonak.dsapp.views.invite;

import android.os.Bundle;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.distancesupport.model.setup.SetupInteractorCallbackForSubscriptionList;

import java.util.List;

class ManageInvitesPresenter implements SetupInteractorCallbackForSubscriptionList {

    private static final String TAG = ManageInvitesPresenter.class.getSimpleName();

    private ManageInvitesContract.View view;

    /**
     * There is no separate start call; creating the presenter starts the request.
     */
    ManageInvitesPresenter(ManageInvitesContract.View view) {
        this.view = view;
        SetupInteractor.getInstance().fetchSubscriptionInfos(this);
    }

    void destroyPresenter() {
        view = null;
    }

    @Override
    public void finished(List<SubscriptionInfo> subscriptionInfos, IxsaRiaError error) {
        if(view != null) {
            if(error != null && (error.isPrivacyNotAccepted() || error.isWrongPassword())) {
                // The view is checked again in the logout completion, because destroyPresenter may
                // run while logout is pending.
                SetupInteractor.getInstance().logout(view.getContext(), (completion) -> {
                    logAnalytics("LogoutSuccess", null);
                    if(view != null) {
                        view.finishDueToKnownReason();
                    }
                    else {
                        Log.w(TAG, "view already set to null");
                    }
                });
            }
            else {
                // Order matters: the list is handled first, then finished sets FAILED only for a
                // non-null error.
                view.updateSubscriptions(subscriptionInfos);
                view.finished(error);
            }
        }
        else {
            Log.w(TAG, "view already set to null");
        }
    }

    /**
     * In this class it is only called with a null error, so only the status key is written.
     */
    private void logAnalytics(String status, String error) {
        Bundle mydata = new Bundle();
        mydata.putString("LogoutStatusKey", status);
        if (error != null) {
            mydata.putString("LogoutErrorKey", error);
        }

        Factory.instance.getLogger().logEvent("Logout", mydata);
    }
}
