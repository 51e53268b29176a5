/*
 * Sends an invite, by code or by signed id, to the SetupInteractor. The interactor call used
 * depends on whether credentials are stored. The presenter then turns the interactor's single
 * finished callback into one of three view outcomes, logging an analytics event for each result
 * that reaches a bound view.
 */
package com.galvemex.phonak.dsapp.views.invite;

import android.os.Bundle;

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
    public void acceptSubscriptionWithCode(String subscriptionCode) {
        // With stored credentials the subscription is added to the existing account; otherwise the
        // accept variant is used.
        if(isLoggedIn()) {
            SetupInteractor.getInstance().addSubscriptionWithCode(subscriptionCode, this);
        }
        else{
            SetupInteractor.getInstance().acceptSubscriptionWithCode(subscriptionCode, this);
        }
    }

    @Override
    public void acceptSubscriptionWithId(String signedSubscriptionId) {
        if(isLoggedIn()) {
            SetupInteractor.getInstance().addSubscription(signedSubscriptionId, this);
        }
        else {
            SetupInteractor.getInstance().acceptSubscription(signedSubscriptionId, this);
        }
    }

    @Override
    public void finished(IxsaRiaError error) {
        // With no bound view, the result is dropped without analytics.
        if(view != null) {
            // Login state is checked again here, at result time, rather than reused from the
            // request.
            if (isLoggedIn()) {
                if (error == null) {
                    logAnalytics("InvitationAdded", error);
                    // Credentials are saved before the view is told, so anything the view triggers
                    // sees them stored.
                    AuthenticationHelper.saveCredentials(view.getContext());
                    view.subscriptionAccepted();
                }
                else {
                    logAnalytics("InvitationError", error);
                    // Only logged-in users get the known-reason exit; for a user who is not logged
                    // in, any error shows as a plain failure.
                    if(error.isPrivacyNotAccepted() || error.isWrongPassword()) {
                        view.finishDueToKnownReason();
                    }
                    else {
                        view.subscriptionFailed(error);
                    }
                }
            }
            else {
                if (error == null) {
                    logAnalytics("InvitationAccepted", error);
                    view.subscriptionAccepted();
                }
                else {
                    logAnalytics("InvitationError", error);
                    view.subscriptionFailed(error);
                }
            }
        }
    }

    @Override
    public void unbind() {
        view = null;
    }

    private boolean isLoggedIn() {
        return AuthenticationHelper.areCredentialsSet();
    }

    private void logAnalytics(String status, IxsaRiaError error) {
        Bundle mydata = new Bundle();
        mydata.putString("InvitationStatusKey", status);
        if (error != null) {
            // The error is recorded through its toString, which is the only error detail logged.
            mydata.putString("InvitationErrorKey", error.toString());
        }

        Factory.instance.getLogger().logEvent("Invitation", mydata);
    }
}
