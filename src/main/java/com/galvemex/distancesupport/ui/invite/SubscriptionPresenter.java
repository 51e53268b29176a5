/*
 * Chooses between the add and accept interactor calls depending on whether credentials are set,
 * and handles the single finished callback that all four calls share. Each result is logged as an
 * "Invitation" analytics event and mapped onto the view. A logged-in success also saves
 * credentials, and logged-in privacy or password errors cause a forced exit. Results arriving
 * after unbind are dropped.
 */
package com.galvemex.distancesupport.ui.invite;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.setup.AuthenticationHelper;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.distancesupport.model.setup.SetupInteractorCallback;

class SubscriptionPresenter implements SubscriptionContract.Presenter, SetupInteractorCallback {

    private SubscriptionContract.View view;

    SubscriptionPresenter(SubscriptionContract.View view) {
        this.view = view;
    }

    @Override
    public void acceptSubscriptionWithCode(String inviteCode) {
        // Example: with stored credentials a code goes to addSubscriptionWithCode; without them it
        // goes to acceptSubscriptionWithCode.
        if (isLoggedIn()) {
            SetupInteractor.getInstance().addSubscriptionWithCode(inviteCode, this);
        } else {
            SetupInteractor.getInstance().acceptSubscriptionWithCode(inviteCode, this);
        }
    }

    @Override
    public void acceptSubscriptionWithId(String signedSubscriptionId) {
        if (isLoggedIn()) {
            SetupInteractor.getInstance().addSubscription(signedSubscriptionId, this);
        } else {
            SetupInteractor.getInstance().acceptSubscription(signedSubscriptionId, this);
        }
    }

    //SetupInteractorCallback - implementation
    @Override
    public void finished(IxsaRiaError error) {
        if (view != null) {
            // Login state is read again at completion rather than remembered from the request, so
            // the branch follows the credentials as they are now.
            if (isLoggedIn()) {
                if (error == null) {
                    logAnalytics("InvitationAdded", error);
                    // Credentials are saved only after a successful add while logged in.
                    AuthenticationHelper.saveCredentials(view.getContext());
                    view.subscriptionAccepted();
                } else {
                    logAnalytics("InvitationError", error);
                    // Only these two errors force an exit; any other error lets the user retry.
                    if (error.isPrivacyNotAccepted() || error.isWrongPassword()) {
                        view.finishDueToKnownReason();
                    } else {
                        view.subscriptionFailed(error);
                    }
                }
            } else {
                if (error == null) {
                    logAnalytics("InvitationAccepted", error);
                    view.subscriptionAccepted();
                } else {
                    // When not logged in, every error, including privacy or password ones, goes to
                    // subscriptionFailed.
                    logAnalytics("InvitationError", error);
                    view.subscriptionFailed(error);
                }
            }
        }
    }

    @Override
    public void unbind() {
        this.view = null;
    }

    private boolean isLoggedIn() {
        return AuthenticationHelper.areCredentialsSet();
    }

    private void logAnalytics(String invitationStatusKey, @Nullable IxsaRiaError error) {
        Bundle bundle = new Bundle();
        bundle.putString("InvitationStatusKey", invitationStatusKey);
        if (error != null) {
            // The error is recorded through its toString text.
            bundle.putString("InvitationErrorKey", error.toString());
        }
        Factory.instance.getLogger().logEvent("Invitation", bundle);
    }
}
