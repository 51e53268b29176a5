/*
 * Sends a subscription removal to the SetupInteractor singleton, logs the outcome as an
 * "Invitation" analytics event, and then tells the view, if one is still attached. A null error in
 * the completion callback means success. The view can be detached at any time through
 * destroyPresenter, so every callback checks it first.
 */
package com.galvemex.phonak.dsapp.views.invite;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.setup.SetupInteractor;

class DeleteInvitePresenter {

    /**
     * Null after destroyPresenter; the removal callback checks it before each use.
     */
    @Nullable
    private DeleteInviteContract.View view;

    DeleteInvitePresenter(@NonNull DeleteInviteContract.View view) {
        this.view = view;
    }

    void destroyPresenter() {
        view = null;
    }

    void deleteSubscription(String subscriptionId) {
        // The completion may arrive after the activity is gone. Logging runs even then, while the
        // view call is skipped.
        SetupInteractor.getInstance().removeSubscription(subscriptionId, error -> {
            if (error == null) {
                logAnalytics("InvitationRemoved", null);
                if (view != null) {
                    view.deleteInviteSuccessfull();
                }
            } else {
                logAnalytics("InvitationError", error);
                if (view != null) {
                    view.deleteInviteFailed(error);
                }
            }
        });
    }

    /**
     * The status key is always set. The error key is added only when an error is present, and it
     * holds the error's toString() text.
     */
    private void logAnalytics(String status, IxsaRiaError error) {
        Bundle bundle = new Bundle();
        bundle.putString("InvitationStatusKey", status);
        if (error != null) {
            bundle.putString("InvitationErrorKey", error.toString());
        }
        Factory.instance.getLogger().logEvent("Invitation", bundle);
    }
}
