/*
 * Fetches the room subscription and rendezvous ids, and once they arrive without error stores them
 * in configuration and binds to room updates. The constructor starts watching reachability and
 * requests the ids; finished then does the room binding. Room callbacks replace the stored
 * presence map, which the caller name, image URL and session id getters read, and they tell the
 * view when the host joins or leaves. Room state changes are posted to a handler made in the
 * constructor, so they run on that thread's looper. onDestroy unbinds both observers and marks the
 * presenter destroyed so that a late ids callback does nothing.
 */
package com.galvemex.distancesupport.ui.conference.presenter;

import android.os.Handler;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.dto.RoomType;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.reachability.ReachabilityObserver;
import com.galvemex.distancesupport.model.room.RoomObserver;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.distancesupport.model.setup.SetupInteractorCallbackForSubscriptionIds;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.conference.ConferenceContract;

import java.util.HashMap;
import java.util.List;

/**
 * Conference activity presenter, responsible to interact with the dsm-model and dsm-manager
 */
public class ConferenceActivityPresenter implements ConferenceContract.ActivityPresenter, RoomObserver, SetupInteractorCallbackForSubscriptionIds, ReachabilityObserver {
    private static final String TAG = ConferenceActivityPresenter.class.getSimpleName();

    private ConferenceContract.Activity.ActivityPresenterCallback view;
    /**
     * Created with no looper argument, so it uses the looper of the thread that constructs the
     * presenter; didChangeRoomState posts its work here.
     */
    private Handler handler;
    /**
     * Latest presence map from a room callback, and null before the first one.
     * extractCallerFullName checks for null, but getImageUrl and getSessionId read it directly, so
     * they need a room callback first.
     */
    private HashMap<String, String> info;
    private boolean destroyed;
    /**
     * Holds whatever the last room bindObserver or unbindObserver call returned. finished binds
     * only while it is false. didChangeRoomState reports STARTED and STOPPING only while it is
     * true.
     */
    private boolean bound;

    public ConferenceActivityPresenter(ConferenceContract.Activity.ActivityPresenterCallback activityPresenterCallback) {
        view = activityPresenterCallback;
        handler = new Handler();
        // Reachability is bound right away, but the room observer is bound only later, in
        // finished, after the ids are fetched.
        destroyed = false;

        Log.d(TAG, "bind subscription");
        // Bind for reachablilty changes
        Factory.instance.getReachability().bindObserver(this);
        // Bind for room changes
        SetupInteractor.getInstance().fetchSubscriptionIds(activityPresenterCallback.getContext(), this);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");

        // The unbind result replaces bound, and destroyed then stops finished from binding again.
        bound = Factory.instance.getRoom().unbindObserver(this);
        Factory.instance.getReachability().unbindObserver(this);
        destroyed = true;
    }

    // =================================================SetupInteractorCallbackForSubscriptionIds===================================================

    @Override
    public void finished(List<String> subscriptionIds, List<String> rendezvousIds, IxsaRiaError error) {
        // The ids fetch can complete after onDestroy, and binding then would attach a room
        // observer that is never removed.
        if (destroyed) {
            return;
        }
        if (error == null) {
            // Configuration must hold both id arrays before bindObserver, because binding starts
            // the room's initial state propagation. A repeated callback while bound changes
            // nothing.
            if (!bound) {
                // Bind initial propagation
                Factory.instance.getConfiguration().setParameterArray("DSM_PARAM_ROOM_SUBSCRIPTION_IDS", subscriptionIds.toArray(new String[0]));
                Factory.instance.getConfiguration().setParameterArray("DSM_PARAM_ROOM_RENDEZVOUS_IDS", rendezvousIds.toArray(new String[0]));
                bound = Factory.instance.getRoom().bindObserver(this);
            }
            return;
        }

        // Privacy-not-accepted and wrong-password errors end the screen through
        // finishDueToKnownReason. Any other error is handed on to counterpartLeft.
        if (error.isPrivacyNotAccepted() || error.isWrongPassword()) {
            view.finishDueToKnownReason();
        } else {
            view.counterpartLeft(error);
        }
    }

    // =======================================================ConferenceFragment===================================================

    @Override
    public String getCallerName() {
        return extractCallerFullName();
    }

    @Override
    public String getImageUrl() {
        return info.get("PRESENCE_INFO_IMAGE_URL");
    }

    // =======================================================RoomObserver===================================================

    @Override
    public boolean initializeRoomState(GeneralStatus.GeneralState generalState, String authenticationToken, String roomId, RoomType roomType, Object payload, HashMap<String, String> presenceInfo) {
        Log.d(TAG, "initializeRoomState() called with: generalState = [" + generalState + "], authenticationToken = [" + authenticationToken + "], roomId = [" + roomId + "], payload = [" + payload + "]");

        // Stored before onHostJoined because getSessionId reads this map.
        info = presenceInfo;
        if (generalState == GeneralStatus.GeneralState.STARTED) {
            view.onHostJoined(getSessionId());
        }
        return true;
    }

    @Override
    public void didChangeRoomState(final GeneralStatus.GeneralState generalState, String authenticationToken, String roomId, RoomType roomType, Object payload, final HashMap<String, String> presenceInfo, IxsaRiaError error) {
        // Runs later on the handler thread, so the state and presence map are captured as final.
        // info is replaced before the checks, so the session id comes from the new map.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "didChangeRoomState() generalState: " + generalState);

                info = presenceInfo;

                if (bound && generalState == GeneralStatus.GeneralState.STARTED) {
                    view.onHostJoined(getSessionId());
                }

                // STOPPED is reported even when not bound, while STOPPING needs bound. For
                // example, STOPPING with bound false sends nothing, but STOPPED with bound false
                // still calls counterpartLeft(null).
                if ((bound && generalState == GeneralStatus.GeneralState.STOPPING) || generalState == GeneralStatus.GeneralState.STOPPED) {
                    view.counterpartLeft(null);
                }
            }
        });
    }

    // =======================================================Private===================================================

    private String extractCallerFullName() {
        // Returns "" when there is no map or no anonymous flag. If the flag parses true
        // (case-insensitive), the result is the localized anonymous label. Otherwise it is the
        // first name plus a space, followed by the last name. With first "X" and no last name it
        // gives "X ". With only last "Y" it gives "Y".
        String name = "";

        if (info != null && info.containsKey("PRESENCE_INFO_IS_ANONYMOUS")) {
            if (Boolean.parseBoolean(info.get("PRESENCE_INFO_IS_ANONYMOUS"))) {
                name = view.getContext().getString(R.string.conference_calling_hcp_anonymous);
            } else {
                if (this.info.containsKey("PRESENCE_INFO_FIRST_NAME")) {
                    name = info.get("PRESENCE_INFO_FIRST_NAME") + " ";
                }
                if (this.info.containsKey("PRESENCE_INFO_LAST_NAME")) {
                    name += info.get("PRESENCE_INFO_LAST_NAME");
                }
            }
        }

        return name;
    }

    private String getSessionId() {
        return info.get("PRESENCE_INFO_SESSION_ID");
    }

    @Override
    public void didChangeBluetoothReachability(boolean reachable) {
        // not needed
    }

    @Override
    public void didChangeInternetReachability(Reachability reachability) {
        // not needed
    }

    @Override
    public boolean initializeReachability(boolean reachable, Reachability activeInternetConnection) {
        // Warns only on a mobile (WWAN) connection. The return value is false whatever the
        // connection type.
        if (activeInternetConnection == Reachability.WWAN) {
            view.showMobileNetworkWarning();
        }
        return false;
    }
}
