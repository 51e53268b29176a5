/*
 * Keeps track of the one presence room that both the local and the remote side have entered, along
 * with its id, type, payload and info, plus the presence general state and token, and reports
 * snapshots of this to bound RoomObservers through ActivePassiveObserverModel. Presence callbacks
 * are reposted to the main looper before they touch any field. The model drives the lifecycle
 * through starting(), stopping(), allStarted() and allStopped(). starting() binds to Presence
 * first, and once generalState is STARTED it enters the configured subscription and rendezvous
 * rooms. initialize() and notify() turn the fields into per-observer snapshots.
 */
package com.galvemex.distancesupport.model.room;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.ConnectionInfo;
import com.galvemex.distancesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.distancesupport.common.dto.RoomType;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.activpassiveobserver.ActivePassiveObserverModel;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.presence.Presence;
import com.galvemex.distancesupport.model.presence.PresenceObserver;
import com.galvemex.distancesupport.model.presence.PresenceRoom;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class Room implements PresenceObserver, ActivePassiveObserverModel.Delegate<RoomObserver> {

    /**
     * Stopping delay in milliseconds, returned by getStoppingDelayMs().
     */
    private final static int DELAY = 200;

    private final static String TAG = Room.class.getSimpleName();
    private final ActivePassiveObserverModel<RoomObserver> model;
    private final Handler handler;
    private RoomType roomType;
    private Presence presence;
    private GeneralState generalState;
    private String authenticationToken;
    private String roomId;
    private Object payload;
    private HashMap<String, String> info;
    /**
     * Set to true once a STARTED state has been accepted, after which a report of STOPPED,
     * STARTING or STOPPING is turned into an error. starting() resets it before binding.
     */
    private boolean presenceStateLocked;
    /**
     * Holds the result of presence.bindObserver. While it is false, posted callbacks are dropped
     * and allStarted() stays false.
     */
    private boolean didBindPresence;
    /**
     * Set once rooms have been entered or a fully entered room has been adopted, and cleared only
     * in stopping(), so starting() does not enter rooms a second time.
     */
    private boolean didEnterRoom;
    /**
     * Whether enterRooms() found ids in the configuration. subscriptionAvailable is used to
     * silence rendezvous errors.
     */
    boolean subscriptionAvailable, rendendezvousIdAvailable;

    public Room(Presence presence) {
        this.presence = presence;
        this.generalState = GeneralState.STOPPED;
        // Main-looper handler, so that every presence callback updates the fields on a single
        // thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.model = new ActivePassiveObserverModel<>(this, "Room");
    }

    public boolean bindObserver(RoomObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(RoomObserver observer) {
        return model.unbind(observer);
    }

    /**
     * Dropped silently unless a room with a payload is currently held.
     */
    public void sendConnectionInfo(ConnectionInfo connectionInfo) {
        if(allStarted()){
            presence.sendConnectionInfo(connectionInfo, roomId);
        }
    }

    /**
     * Seeds the state from a presence snapshot without posting to the handler. It returns false
     * for an inconsistent snapshot: a token in a non-started state, a null token when STARTED, or
     * a fully entered room that has no payload.
     */
    @Override
    public boolean initializePresenceState(GeneralState modelGeneralState, String presenceAuthenticationToken, Map<String, PresenceRoom> rooms) {

        PresenceRoom presenceRoom;
        String id = null;
        Object payload = null;
        RoomType roomType = null;
        HashMap<String, String> info = null;

        switch (modelGeneralState) {
            case STOPPED:
            case STARTING:
            case STOPPING:
                this.generalState = modelGeneralState;
                this.authenticationToken = null;
                this.roomId = null;
                this.payload = null;
                this.info = null;

                // The fields have already been cleared at this point, even when the snapshot is
                // then rejected.
                if (presenceAuthenticationToken != null) {
                    return false;
                }
                break;
            case STARTED:
                if (presenceAuthenticationToken == null) {
                    Log.e(TAG, "authenticationToken=null");
                    return false;
                }

                // Takes the first room, in map iteration order, that both sides have entered. If
                // that room has no payload, the whole snapshot is rejected and no other room is
                // tried.
                for (String roomId : rooms.keySet()) {
                    presenceRoom = rooms.get(roomId);

                    if(!presenceRoom.hasLocalEntered() || !presenceRoom.hasRemoteEntered()) continue;

                    if (presenceRoom.getPayload() == null) {
                        return false;
                    }
                    id = roomId;
                    payload = presenceRoom.getPayload();
                    info = presenceRoom.getInfo();
                    roomType = presenceRoom.getRoomType();
                    break;
                }

                // When no room matched, the STARTED state is still accepted with empty room
                // fields. roomType keeps its earlier value.
                if (id == null || payload == null) {
                    this.roomId = null;
                    this.payload = null;
                    this.info = null;
                } else {
                    this.roomId = id;
                    this.payload = payload;
                    this.info = info;
                    this.roomType = roomType;
                    this.didEnterRoom = true;
                }

                this.authenticationToken = presenceAuthenticationToken;
                this.generalState = modelGeneralState;
                this.presenceStateLocked = true;

                break;
            default:
                // Logs the field generalState, not the parameter.
                Log.e(TAG, "Invalid case reached for GeneralStatus: " + generalState);
                return false;
        }

        return true;
    }

    @Override
    public void didChangePresenceState(final GeneralState modelGeneralState, final String authenticationToken, final IxsaRiaError error) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Updates that arrive before binding or after unbinding are dropped without
                // notifying observers.
                if (!didBindPresence) {
                    Log.w(TAG, "Presence not bound");
                    return;
                }

                IxsaRiaError myError = error;

                Log.i(TAG, "didChangePresenceState " + modelGeneralState);

                switch (modelGeneralState) {
                    case STOPPED:
                    case STARTING:
                    case STOPPING:
                        generalState = modelGeneralState;
                        Room.this.authenticationToken = null;
                        roomId = null;
                        payload = null;
                        info = null;

                        // The room fields are cleared in every case. An error supplied by presence
                        // takes precedence over the lock or token errors made here.
                        if (presenceStateLocked && myError == null) {
                            myError = new IxsaRiaError("invalid GeneralState because state is locked");
                        }

                        if (authenticationToken != null && myError == null) {
                            myError = new IxsaRiaError("AuthenticationToken not valid in this state");
                        }

                        break;
                    case STARTED:
                        generalState = modelGeneralState;
                        Room.this.authenticationToken = authenticationToken;

                        // With a null token the state still becomes STARTED, but the lock is not
                        // set and an error is reported.
                        if (myError == null && Room.this.authenticationToken == null) {
                            myError = new IxsaRiaError("authenticationToken=null");
                            break;
                        }

                        presenceStateLocked = true;
                        break;
                    default:
                        myError = new IxsaRiaError("Invalid case reached for GeneralStatus: " + generalState);
                        break;
                }

                // Notifies observers even when myError is null, and then carries the new state.
                model.update(myError);
            }
        });
    }

    @Override
    public void didChangePresenceRoom(final String id, final PresenceRoom room, final IxsaRiaError error) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Same binding guard as in didChangePresenceState.
                if (!didBindPresence) {
                    Log.w(TAG, "Presence not bound");
                    return;
                }

                Log.i(TAG, "didChangePresenceRoom Id:" + id + " hasLocalEntered:" + room.hasLocalEntered() + " hasRemoteEntered:" + room.hasRemoteEntered());

                IxsaRiaError myError = error;

                // room has been entered
                if (Room.this.roomId == null) {
                    // Adopts the room only when both sides have entered and it has a payload. For
                    // example, a room with local entered but remote not entered changes nothing,
                    // yet observers are still notified below.
                    if (room.hasLocalEntered() && room.hasRemoteEntered()) {
                        if (room.getPayload() != null && id != null) {
                            Log.i(TAG, "Room has successfully entered");
                            Room.this.roomId = id;
                            Room.this.roomType = room.getRoomType();
                            Room.this.payload = room.getPayload();
                            Room.this.info = room.getInfo();
                            didEnterRoom = true;

                        } else {
                            myError = new IxsaRiaError("Payload or room is null").log(TAG);
                        }
                    } else if (room.getRoomType() == RoomType.RENDEZVOUS && error != null && subscriptionAvailable) {
                        // ignore rendezvous errors while a subscription room is available
                        return;
                    }

                } else { // room has been left
                    // While one room is held, updates for any other room are ignored without
                    // notification.
                    if (!Objects.equals(Room.this.roomId, id)) {
                        return;
                    }

                    // Leaving clears id, payload and info but keeps didEnterRoom true, so rooms
                    // are not re-entered until stopping() runs.
                    if (!room.hasLocalEntered() || !room.hasRemoteEntered()) {
                        Log.i(TAG, "Room was left " + Room.this.roomId);
                        Room.this.roomId = null;
                        Room.this.payload = null;
                        Room.this.info = null;
                    }
                }

                // Observers are notified after every update that gets this far, whether or not a
                // field changed.
                model.update(myError);
            }
        });
    }

    @Override
    public void messageOnRoomReceived(String roomName, IxsaRiaError error) {
    }

    @Override
    public boolean allStarted() {
        // All four conditions must hold. A STARTED presence state with no entered room still
        // counts as not started.
        return didBindPresence && generalState == GeneralState.STARTED && roomId != null && payload != null;
    }

    @Override
    public boolean allStopped() {
        // Requires both unbinding and a stopping() call, because stopping() is the only place that
        // clears didEnterRoom.
        return !didBindPresence && !didEnterRoom;
    }

    /**
     * Works in two passes. The first call binds to Presence and, if the state is already STARTED,
     * recurses once to enter rooms. Otherwise it returns null and the rooms are entered on a later
     * call. It returns an error on failure and null otherwise.
     */
    @Override
    public IxsaRiaError starting() {

        String[] rooms;
        Log.d(TAG, "starting()");

        // For example, with subscription ids configured and no rendezvous ids,
        // subscriptionAvailable is true, rendendezvousIdAvailable is false, and didEnterRoom
        // becomes true.
        if (didBindPresence && generalState == GeneralState.STARTED && !didEnterRoom) {
            rooms = Factory.instance.getConfiguration().getParameterArray("DSM_PARAM_ROOM_SUBSCRIPTION_IDS");
            subscriptionAvailable = enterRooms(rooms, RoomType.SUBSCRIPTION);

            rooms = Factory.instance.getConfiguration().getParameterArray("DSM_PARAM_ROOM_RENDEZVOUS_IDS");
            rendendezvousIdAvailable = enterRooms(rooms, RoomType.RENDEZVOUS);

            // When neither list is configured, didEnterRoom stays false, so a later starting()
            // call tries again.
            if (!subscriptionAvailable && !rendendezvousIdAvailable) {
                return new IxsaRiaError("no rooms set");
            }

            didEnterRoom = true;
        } else if (!didBindPresence) {
            // Unlocked before binding so that the state from the new binding can lock it again.
            presenceStateLocked = false;
            didBindPresence = presence.bindObserver(this);

            if (!didBindPresence) {
                return new IxsaRiaError("didBindPresence failed");
            }

            if (generalState == GeneralState.STARTED) {
                // Recurses at most once, since didBindPresence is now true and the first branch
                // applies.
                return starting();
            }
        }

        return null;
    }

    /**
     * Returns true whenever the array is non-empty, whatever enterRoom does with each id.
     */
    private boolean enterRooms(String[] roomIds, RoomType roomType) {
        if (roomIds == null || roomIds.length == 0) {
            return false;
        }

        for (String roomId : roomIds) {
            presence.enterRoom(roomId, roomType);
        }

        return true;
    }

    @Override
    public void stopping() {

        Log.d(TAG, "stopping()");
        // Clearing this allows the next starting() to enter the rooms again.
        didEnterRoom = false;

        roomId = null;
        payload = null;
        info = null;

        if (didBindPresence) {
            didBindPresence = presence.unbindObserver(this);

            if (!didBindPresence) {
                authenticationToken = null;
            }
        }
    }

    /**
     * Builds the snapshot handed to an observer and returns that observer's answer. In every state
     * except STARTED, the token, id, type, payload and info are passed as null.
     */
    @Override
    public boolean initialize(RoomObserver observer, GeneralState modelGeneralState) {

        GeneralState _modelGeneralState;
        String _authenticationToken = null;
        String _roomId = null;
        RoomType _roomType = null;
        Object _payload = null;
        HashMap<String, String> _info = null;

        switch (modelGeneralState) {
            case STOPPED:
                _modelGeneralState = GeneralState.STOPPED;
                break;
            case STARTING:
                _modelGeneralState = GeneralState.STARTING;
                break;
            case STOPPING:
                _modelGeneralState = GeneralState.STOPPING;
                break;
            case STARTED:
                _modelGeneralState = GeneralState.STARTED;
                _authenticationToken = this.authenticationToken;
                _roomId = this.roomId;
                _payload = this.payload;
                _roomType = this.roomType;
                // Passes a copy so the observer cannot change the internal map.
                _info = this.info != null ? new HashMap<>(this.info) : null;
                break;
            default:
                Log.e(TAG, "initialize() modelGeneralState=" + modelGeneralState);
                return false;
        }

        return observer.initializeRoomState(_modelGeneralState, _authenticationToken, _roomId, _roomType, _payload, _info);
    }

    /**
     * Same snapshot as initialize(), with the error added and no return value.
     */
    @Override
    public void notify(RoomObserver observer, GeneralState modelGeneralState, IxsaRiaError error) {

        GeneralState _modelGeneralState;
        String _authenticationToken = null;
        String _roomId = null;
        RoomType _roomType = null;
        Object _payload = null;
        HashMap<String, String> _info = null;

        switch (modelGeneralState) {
            case STOPPED:
                _modelGeneralState = GeneralState.STOPPED;
                break;
            case STARTING:
                _modelGeneralState = GeneralState.STARTING;
                break;
            case STOPPING:
                _modelGeneralState = GeneralState.STOPPING;
                break;
            case STARTED:
                _modelGeneralState = GeneralState.STARTED;
                _authenticationToken = this.authenticationToken;
                _roomId = this.roomId;
                _roomType = this.roomType;
                _payload = this.payload;
                // Copied for the same reason as in initialize().
                _info = this.info != null ? new HashMap<>(this.info) : null;
                break;
            default:
                Log.e(TAG, "notify() modelGeneralState=" + modelGeneralState);
                return;
        }

        observer.didChangeRoomState(_modelGeneralState, _authenticationToken, _roomId, _roomType, _payload, _info, error);
    }

    @Override
    public void didChange(GeneralState generalState) {

    }

    @Override
    public int getStoppingDelayMs() {
        return DELAY;
    }
}
