/*
 * Queues HiState, wearing-time, activity-log and remote-control uploads with UploadManager,
 * tagging each with the paired devices keyed by serial number. While the queue has work, it binds
 * to Authentication and hands the resulting token plus a configuration copy to UploadManager. Once
 * the queue is empty or an error occurs, it unbinds and drops the token. Queue, reachability and
 * authentication events all end in update, which makes this decision on the main looper. The
 * constructor registers with UploadManager and Reachability, so events can arrive from then on.
 */
package com.galvemex.distancesupport.model.uploader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.uploader.UploadManager;
import com.galvemex.distancesupport.manager.uploader.UploadManagerListener;
import com.galvemex.distancesupport.model.authentication.Authentication;
import com.galvemex.distancesupport.model.authentication.AuthenticationObserver;
import com.galvemex.distancesupport.model.configuration.Configuration;
import com.galvemex.distancesupport.model.reachability.ReachabilityObserver;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.PairedDevice;
import com.galvemex.remotesupport.manager.pairing.PairingManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Uploader implements AuthenticationObserver, ReachabilityObserver, UploadManagerListener {
    private static final String TAG = "Uploader";

    private static final String EVENT_NAME = "EventName";

    private final UploadManager uploadManager;
    private PairingManager pairingManager;
    private final Authentication authentication;
    private com.galvemex.distancesupport.model.reachability.Reachability reachability;
    private final Configuration configuration;
    /**
     * Main-looper handler on which update and queue-state changes run, keeping those decisions on
     * one thread.
     */
    private final Handler handler;

    /**
     * Set once a STARTED token is accepted; while set, STOPPED, STARTING or STOPPING without an
     * error are reported as errors. Only stopAuthentication clears it.
     */
    private boolean authenticationStateLocked;
    /**
     * Holds the boolean returned by bindObserver, and after stopAuthentication the one returned by
     * unbindObserver.
     */
    private boolean didBindAuthentication;
    /**
     * Starts false, so until the first didChange the queue is treated as having work.
     */
    private boolean isQueueEmpty;
    private String authenticationToken;
    /**
     * False until initializeReachability runs; any internet state other than INTERRUPTED counts as
     * reachable.
     */
    private boolean isReachable;

    public Uploader(UploadManager uploadManager, PairingManager pairingManager, Authentication authentication, com.galvemex.distancesupport.model.reachability.Reachability reachability, Configuration configuration) {
        this.uploadManager = uploadManager;
        this.pairingManager = pairingManager;
        this.authentication = authentication;
        this.reachability = reachability;
        this.configuration = configuration;
        this.handler = new Handler(Looper.getMainLooper());

        uploadManager.addListener(this);
        this.reachability.bindObserver(this);
    }

    public void sendHiStates(String filePath, UploadManager.HiStateId hiStateId, Map<String, String> subscriptionId2InstanceIdDict) {
        // A null or empty map enqueues nothing.
        if (subscriptionId2InstanceIdDict != null && subscriptionId2InstanceIdDict.size() > 0) {
            Log.i(TAG, "sendHiStates " + subscriptionId2InstanceIdDict.size());
            uploadManager.enqueue(UploadManager.UploadType.HiState, filePath, hiStateId, getDevices(), subscriptionId2InstanceIdDict);
        }
    }

    public void sendWearingTimes(Map<String, String> subscriptionId2InstanceIdDict) {
        if (subscriptionId2InstanceIdDict != null && subscriptionId2InstanceIdDict.size() > 0) {
            Log.i(TAG, "sendWearingTimes " + subscriptionId2InstanceIdDict.size());
            uploadManager.enqueue(UploadManager.UploadType.WearingTime, null, UploadManager.HiStateId.NONE, getDevices(), subscriptionId2InstanceIdDict);
        }
    }

    public void sendActivityLogs(Map<String, String> subscriptionId2InstanceIdDict) {
        if (subscriptionId2InstanceIdDict != null && subscriptionId2InstanceIdDict.size()>0) {
            Log.i(TAG, "sendActivityLogs " + subscriptionId2InstanceIdDict.size());
            uploadManager.enqueue(UploadManager.UploadType.ActivityLog, null, UploadManager.HiStateId.NONE, getDevices(), subscriptionId2InstanceIdDict);
        }
    }

    public void sendRemoteControlEvent(String remoteControlEvent, List<Bundle> parameterList) {
        Log.i(TAG, "sendRemoteControlEvent " + remoteControlEvent + " params: " + parameterList);
        // Each caller bundle is modified in place to carry the event name under the "EventName"
        // key.
        for (Bundle parameters: parameterList) {
            parameters.putString(EVENT_NAME, remoteControlEvent);
        }
        uploadManager.enqueueRemoteControlEvent(getDevices(), parameterList);
    }

    public void reset() {
        uploadManager.reset();
    }

    // Authentication observer

    @Override
    public boolean initializeAuthenticationState(GeneralStatus.GeneralState generalState, String authenticationToken) {
        // Returns true only if the state was accepted; for example, STARTED with a null token
        // yields an error and false.
        IxsaRiaError error = setAuthenticationState(generalState, authenticationToken, null);
        return error == null;
    }

    @Override
    public void didChangeAuthenticationState(GeneralStatus.GeneralState generalState, String authenticationToken, IxsaRiaError error) {
        // Events are ignored while not bound, and the check is repeated inside the post because an
        // unbind can happen before the posted code runs.
        if (didBindAuthentication) {
            handler.post(() -> {
                if (!didBindAuthentication) {
                    Log.w(TAG, "Authentication not bound");
                    return;
                }
                setAuthenticationState(generalState, authenticationToken, error);
            });
        }
    }

    // UploadManager listener

    @Override
    public void didChange(boolean isQueueEmpty, IxsaRiaError error) {
        // The queue state is stored on the main thread; update posts again, so the decision runs
        // one loop turn later.
        handler.post(() -> {
            this.isQueueEmpty = isQueueEmpty;
            update(error);
        });
    }

    // ReachabilityObserver implementation

    @Override
    public boolean initializeReachability(boolean bluetoothReachability, ReachabilityObserver.Reachability internetReachability) {
        Log.d(TAG,"initializeReachability() bluetoothReachability:"+bluetoothReachability+" internetReachability:"+internetReachability);
        isReachable = internetReachability == ReachabilityObserver.Reachability.INTERRUPTED ? false : true;
        return true;
    }

    @Override
    public void didChangeBluetoothReachability(boolean bluetoothReachability) {}

    @Override
    public void didChangeInternetReachability(ReachabilityObserver.Reachability internetReachability) {
        Log.d(TAG,"didChangeInternetReachability() internetReachability:"+internetReachability);
        isReachable = internetReachability == ReachabilityObserver.Reachability.INTERRUPTED ? false : true;
        // Re-evaluates on every change, so regaining internet with a non-empty queue and no token
        // leads to binding authentication.
        update(null);
    }

    // private

    private void update(IxsaRiaError error) {
        handler.post(() -> {
            // Checks run in this order. An error or an empty queue wins and stops authentication
            // even if a token is held. A held token is pushed to UploadManager. Otherwise
            // authentication is bound only if the device is reachable and not already bound. When
            // a token later arrives, setAuthenticationState calls update again, which then reaches
            // the uploadManager branch.
            if (error != null || isQueueEmpty) {
                stopAuthentication();

            } else if (authenticationToken != null) {
                uploadManager.update(configuration.cloneAllParameters(), authenticationToken);
            } else if (isReachable && ! didBindAuthentication) {
                didBindAuthentication = authentication.bindObserver(this);
            }
        });
    }

    private void stopAuthentication() {
        // Clears the lock and the token so the next bind starts from an unlocked, token-less
        // state.
        authenticationStateLocked = false;
        if (didBindAuthentication) {
            didBindAuthentication = authentication.unbindObserver(this);
        }
        authenticationToken = null;
    }

    private IxsaRiaError setAuthenticationState(GeneralStatus.GeneralState generalState, String authenticationToken, IxsaRiaError error) {
        Log.i(TAG, "setAuthenticationState " + generalState + " Error:" + error);

        switch (generalState) {
            case STOPPED:
            case STARTING:
            case STOPPING:
                // These states never keep a token, and supplying one, or arriving while locked, is
                // turned into an error unless an error was already given.
                if (authenticationStateLocked && error == null) {
                    error = new IxsaRiaError("invalid GeneralState because state is locked");
                }
                if (authenticationToken != null && error == null) {
                    error = new IxsaRiaError("AuthenticationToken not valid in this state");
                }
                this.authenticationToken = null;
                break;

            case STARTED:
                // An incoming error also takes the else branch and sets the lock, but
                // update(error) then calls stopAuthentication, which clears the lock and the token
                // again.
                if (authenticationToken == null && error == null) {
                    error = new IxsaRiaError("No authenticationToken");
                } else {
                    authenticationStateLocked = true;
                    this.authenticationToken = authenticationToken;
                }
                break;

            default:
                this.authenticationToken = null;
                error = new IxsaRiaError("Invalid case reached for GeneralState: " + generalState);
                break;
        }

        // Every state change runs update, so any error produced above leads to unbinding via
        // stopAuthentication.
        update(error);

        return error;
    }

    private Map<String, PairedDevice> getDevices() {
        List<PairedDevice> pairedDevices = pairingManager.getPairedDevices();
        Map<String, PairedDevice> result = new HashMap<>();
        for (PairedDevice aDevice : pairedDevices) {
            // Devices sharing a serial number collapse to one entry, keeping the last in list
            // order.
            result.put(aDevice.getSerialNumber(), aDevice);
        }
        return result;
    }

}
