/*
 * Connects a conference screen to the subscription and room models. The constructor registers a
 * SubscriptionObserverImpl, and a STARTED subscription state leads to a request for the
 * subscription list. When that list arrives, setupRoom hands its subscription IDs to the room as a
 * parameter and binds this presenter as a room observer. The room callbacks then keep the latest
 * presence info map, which supplies the caller name, image URL and session ID, and they tell the
 * view when the host joined or the counterpart left. onDestroy unbinds both observers.
 */
package com.galvemex.distancesupport.app.shared.conference.presenter;

import android.util.Log;

import com.galvemex.distancesupport.app.shared.conference.ConferenceContract;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.RoomObserver;
import com.galvemex.distancesupport.model.SubscriptionInfo;
import com.galvemex.distancesupport.model.SubscriptionObserver;

import java.util.HashMap;
import java.util.List;

public class ConferenceActivityPresenter implements
        ConferenceContract.ActivityPresenter,
        RoomObserver,
        SubscriptionObserverImpl.Callback {
    private static final String TAG = ConferenceActivityPresenter.class.getSimpleName();

    private ConferenceContract.ActivityPresenterCallback view;
    /**
     * Set to true only by initializeSubscriptionState when the reported state is STARTED, and
     * never reset.
     */
    private boolean alreadyStarted;
    /**
     * Holds the result of the room bindObserver call. setupRoom checks it so it binds only once,
     * and didChangeRoomState checks it before notifying the view.
     */
    private boolean bound;
    /**
     * Latest presence map passed in by a room callback. It stays null until initializeRoomState or
     * didChangeRoomState runs, and every getter reads its keys from it.
     */
    private HashMap<String, String> info;
    private SubscriptionObserver observer;

    public ConferenceActivityPresenter(ConferenceContract.ActivityPresenterCallback view) {
        this.view = view;
        observer = new SubscriptionObserverImpl(this);
        Log.d(TAG, "bind subscription");
        Factory.instance.getSubscription().bindObserver(observer);
        // Only the callback sets alreadyStarted, so this branch runs only if
        // initializeSubscriptionState already reported STARTED during the bindObserver call above.
        // A later STARTED change is handled by the observer itself.
        if (alreadyStarted) {
            Log.d(TAG, "subscription already started, so get list of subscriptions immediately");
            Factory.instance.getSubscription().listSubscriptionInfos();
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        Factory.instance.getSubscription().unbindObserver(observer);
        bound = Factory.instance.getRoom().unbindObserver(this);
    }

    // *******************************
    //   ConferenceContract.ActivityPresenter
    // *******************************
    @Override
    public String getCallerName() {
        return extractCallerFullName();
    }

    @Override
    public String getImageUrl() {
        // Reads from info, so it needs a room callback to have stored the map first.
        return info.get("PRESENCE_INFO_IMAGE_URL");
    }

    // *****************
    //   RoomObserver
    // *****************
    @Override
    public boolean initializeRoomState(RoomState roomState, String authenticationToken, String roomId, Object payload, HashMap<String, String> info) {
        Log.d(TAG, "initializeRoomState() called with: roomState = [" + roomState + "], authenticationToken = [" + authenticationToken + "], roomId = [" + roomId + "], payload = [" + payload + "]");
        // Replaced on every room callback, so the getters always see the most recent map.
        this.info = info;
        if (roomState == RoomState.STARTED) {
            // The session ID comes from the info map stored just above.
            view.onHostJoined(getSessionId());
        }
        return true;
    }

    @Override
    public void didChangeRoomState(RoomState roomState, String authenticationToken, String roomId, Object payload, HashMap<String, String> info, String errorMsg) {
        Log.d(TAG, "didChangeRoomState() roomState: " + roomState);
        this.info = info;
        // Changes that arrive before setupRoom has bound the room produce no join notification.
        if (bound && roomState == RoomState.STARTED) {
            view.onHostJoined(getSessionId());
        }
        if (bound && roomState == RoomState.STOPPING || roomState == RoomState.STOPPED) {
            view.counterpartLeft();
        }
    }

    // *************************
    //   SubscriptionObserverImpl.Callback
    // *************************
    @Override
    public void initializeSubscriptionState(SubscriptionObserver.SubscriptionState subscriptionState) {
        if (subscriptionState == SubscriptionObserver.SubscriptionState.STARTED) {
            alreadyStarted = true;
        }
    }

    @Override
    public void setupRoom(List<SubscriptionInfo> subscriptionInfos) {
        Log.d(TAG, "setupRoom() Found subscriptions: " + (subscriptionInfos != null ? subscriptionInfos.size() : 0));
        // A null list is ignored. Once bound is true, a repeated list does not rebind the room or
        // overwrite the ID parameter.
        if (subscriptionInfos != null && !bound) {
            int i = 0;
            // The array is sized to the list. For example, two infos give a two-element array
            // filled in list order, with i as the write index.
            String[] subIds = new String[subscriptionInfos.size()];
            for (SubscriptionInfo subscriptionInfo : subscriptionInfos) {
                subIds[i] = subscriptionInfo.getSubscriptionId();
                i++;
            }
            // The IDs are set on the room before bindObserver is called.
            Factory.instance.getRoom().setParameterArray("DSM_PARAM_ROOM_SUBSCRIPTION_IDS", subIds);
            bound = Factory.instance.getRoom().bindObserver(this);
        }
    }

    // ***********
    //   Private
    // ***********
    private String extractCallerFullName() {
        // Example: first "Ann" and last "Lee" give "Ann Lee". Only the first name gives "Ann "
        // with a trailing space, only the last gives "Lee", and a null info map or no keys give
        // "".
        String fullName = "";
        if (info != null) {
            if (info.containsKey("PRESENCE_INFO_FIRST_NAME")) {
                fullName = info.get("PRESENCE_INFO_FIRST_NAME") + " ";
            }
            if (info.containsKey("PRESENCE_INFO_LAST_NAME")) {
                fullName = fullName + info.get("PRESENCE_INFO_LAST_NAME");
            }
        }
        return fullName;
    }

    private String getSessionId() {
        // Needs info to be non-null. It is called only from the room callbacks, right after they
        // store the map.
        return info.get("PRESENCE_INFO_SESSION_ID");
    }
}
