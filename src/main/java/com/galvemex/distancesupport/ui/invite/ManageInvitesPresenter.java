/*
 * Starts fetching subscriptions as soon as it is constructed and forwards the result to its view.
 * If the error says privacy was not accepted or the password is wrong, it logs out instead,
 * records an analytics event and asks the view to finish. destroyPresenter nulls the view, so
 * later callbacks are only logged.
 */
package com.galvemex.distancesupport.ui.invite;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

    ManageInvitesPresenter(@NonNull ManageInvitesContract.View view) {
        this.view = view;
        // The fetch starts inside the constructor; there is no separate start call, so creating
        // the presenter is what triggers loading.
        SetupInteractor.getInstance().fetchSubscriptionInfos(this);
    }

    void destroyPresenter() {
        view = null;
    }

    //SetupInteractorCallbackForSubscriptionList - implementation
    @Override
    public void finished(List<SubscriptionInfo> subscriptionInfoList, @Nullable IxsaRiaError phonakError) {
        if (view != null) {
            // For these two errors the view never receives the list; the user is logged out
            // instead.
            if (phonakError != null && (phonakError.isPrivacyNotAccepted() || phonakError.isWrongPassword())) {
                SetupInteractor.getInstance().logout(view.getContext(), phonakError1 -> {
                    logAnalytics("LogoutSuccess", null);
                    // Checked again because logout completes later, and the view may have been
                    // detached in the meantime.
                    if (view != null) {
                        view.finishDueToKnownReason();
                    } else {
                        Log.w(TAG, "view already set to null");
                    }
                });
            } else {
                // The list goes to the view before finished(), so the view sets its success state
                // first and an error can then override it.
                view.updateSubscriptions(subscriptionInfoList);
                view.finished(phonakError);
            }
        } else {
            Log.w(TAG, "view already set to null");
        }
    }

    /**
     * Logs a "Logout" event; the error key is added only when one is given, and the single call
     * here passes null.
     */
    private void logAnalytics(String logoutStatusKey, @Nullable String logoutErrorKey) {
        Bundle bundle = new Bundle();
        bundle.putString("LogoutStatusKey", logoutStatusKey);
        if (logoutErrorKey != null) {
            bundle.putString("LogoutErrorKey", logoutErrorKey);
        }
        Factory.instance.getLogger().logEvent("Logout", bundle);
    }

}
