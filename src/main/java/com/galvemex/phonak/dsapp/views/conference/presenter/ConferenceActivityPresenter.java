/*
 * Drives the conference activity from the remote support service. Construction binds to
 * reachability, which warns on mobile data, and starts fetching subscription ids. If those ids
 * arrive without error, the presenter binds as a remote support observer with them. Status updates
 * store the host's info, tell the view the host joined when the state is calling the host, and
 * report a stop when the state is stopped. The destroyed flag makes setup results that arrive
 * after onDestroy do nothing.
 */
package com.galvemex.phonak.dsapp.views.conference.presenter;

import android.os.Handler;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.reachability.ReachabilityObserver;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.distancesupport.model.setup.SetupInteractorCallbackForSubscriptionIds;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.conference.ConferenceContract;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.model.remotesupport.HcpInfo;
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportObserver;
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportState;
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportStatus;

import java.util.List;

public class ConferenceActivityPresenter implements ConferenceContract.ActivityPresenter,
        RemoteSupportObserver, SetupInteractorCallbackForSubscriptionIds, ReachabilityObserver {
    private final static String TAG = "ConferenceActivityPresenter";
    private ConferenceContract.Activity.ActivityPresenterCallback view;
    /**
     * Holds the result of the last bind or unbind call. Status changes act only while it is true,
     * and finished binds only while it is false.
     */
    private boolean bound;
    private boolean destroyed;
    private HcpInfo hcpInfo;
    /**
     * new Handler() takes the constructing thread's looper, so status changes posted to it run on
     * that thread.
     */
    private Handler handler;


    public ConferenceActivityPresenter(ConferenceContract.Activity.ActivityPresenterCallback view) {
        this.view = view;
        handler = new Handler();
        destroyed = false;

        // make sure the connectivity is OK
        Log.d(TAG, "bind subscription");
        Factory.instance.getReachability().bindObserver(this);
        // The result arrives in finished, which performs the remote support bind.
        SetupInteractor.getInstance().fetchSubscriptionIds(view.getContext(), this);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        bound = Factory.instance.getRemoteSupport().unbindObserver(this);
        destroyed = true;
    }

    @Override
    public void finished(List<String> viewerIds, List<String> hcpIds, IxsaRiaError error) {
        if (destroyed) {
            return;
        }

        if (error != null) {
            // privacy not accepted or wrong password are known reasons to finish
            if (error.isPrivacyNotAccepted() || error.isWrongPassword())
                view.finishDueToKnownReason();
            else
                view.counterpartLeft(error);
        } else if (!bound) {
            // Binding only while not yet bound keeps a repeated result from registering the
            // observer twice.
            bound = Factory.instance.getRemoteSupport().bindObserver(this, hcpIds, viewerIds);
        }
    }

    @Override
    public String getCallerName() {
        return extractCallerFullName();
    }

    @Override
    public String getImageUrl() {
        // hcpInfo is set only by a status callback; the LiveSwitch presence gives none (no image)
        return hcpInfo != null ? hcpInfo.getImageUrl() : null;
    }

    @Override
    public boolean initializeRemoteSupportStatus(RemoteSupportStatus status) {
        Log.d(TAG, "initializeRemoteSupportStatus() called with: status = [" + status + "]");
        // Stored before the state check, so getCallerName and getImageUrl see the newest host
        // info.
        hcpInfo = status.getHcpInfo();
        if (status.getState() == RemoteSupportState.CALLING_HCP) {
            this.view.onHostJoined(getSessionId());
        }
        return true;
    }

    @Override
    public void didChangeRemoteSupportStatus(RemoteSupportStatus status, RemoteSupportError e) {
        // Posting runs the field update and the view calls on the handler's thread, whatever
        // thread delivers the callback.
        handler.post(() -> {
            Log.d(TAG, "didChangeRemoteSupportStatus() status: " + status);

            hcpInfo = status.getHcpInfo();
            if (bound && status.getState() == RemoteSupportState.CALLING_HCP) {
                this.view.onHostJoined(getSessionId());
            }

            if (bound && status.getState() == RemoteSupportState.STOPPED) {
                if (e != null) {
                    Log.e(TAG, "didChangeRemoteSupportStatus() status: " + status + " " + e.getErrorMsg());
                }
                // The view receives a null error even when e is set; the error is only logged.
                view.onStopped(null);
            }
        });
    }

    /**
     * Joins first and last name with one space. Names A and B give "A B", only A gives "A", and
     * only B gives " B" with a leading space. Neither name gives the anonymous string, and no host
     * info yet gives an empty string.
     */
    private String extractCallerFullName() {
        String callerName = "";

        if (hcpInfo != null) {
            // no firstname and no lastname given
            if (hcpInfo.getFirstName() == null && hcpInfo.getLastName() == null) {
                callerName = view.getContext().getString(R.string.conference_calling_hcp_anonymous);
            } else {
                if (hcpInfo.getFirstName() != null) {
                    callerName = hcpInfo.getFirstName();
                }

                if (hcpInfo.getLastName() != null) {
                    callerName += " " + hcpInfo.getLastName();
                }
            }
        }

        return callerName;
    }

    private String getSessionId() {
        return hcpInfo != null ? hcpInfo.getSessionId() : null;
    }

    @Override
    public boolean initializeReachability(boolean isConnected, Reachability reachability) {
        // Only a mobile-data connection prompts a warning; every other reachability state passes
        // silently.
        if (reachability == Reachability.WWAN) {
            view.showMobileNetworkWarning();
        }
        return false;
    }

    @Override
    public void didChangeBluetoothReachability(boolean isReachable) {
    }

    @Override
    public void didChangeInternetReachability(Reachability newReachability) {
    }

    @Override
    public void verificationCodeGenerated(String code) {
        // the conference screens show no verification code
    }

    @Override
    public void dataOnlyStatus(boolean isDataOnly) {
        // the conference screens show audio and video states only
    }
}
