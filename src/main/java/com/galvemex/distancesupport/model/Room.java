/*
 * Tracks whether the presence connection is running and which presence room both the local and the
 * remote side have entered, and passes that state (token, room id, payload, info) to RoomObserver
 * listeners through an ActivePassiveObserverModel for which Room is the delegate. The model drives
 * starting() and stopping(). starting() first binds Room to Presence and, once presence reads
 * STARTED, asks Presence to enter every configured room. Presence callbacks are posted to the main
 * looper, where they update the shared fields and call model.update. allStarted() is true only
 * when a room and its payload are held.
 */
package com.galvemex.distancesupport.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.ConnectionInformation;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class Room implements PresenceObserver, ActivePassiveObserverModel.Delegate<RoomObserver> {
    private static final String TAG = Room.class.getSimpleName();
    /**
     * Returned as is by getStoppingDelayMs; what the model does with it is up to the model.
     */
    private static final int DELAY = 200;

    private final ActivePassiveObserverModel<RoomObserver> model;
    private final Handler handler;

    /**
     * These four fields are the data handed to observers; they are cleared together whenever the
     * state leaves STARTED or the held room is left.
     */
    private String authenticationToken;
    private Presence presence;
    private String roomId;
    private Object payload;
    private HashMap<String, String> info;

    /**
     * Holds the result of presence.bindObserver. While false, both posted Presence callbacks
     * return without changing anything.
     */
    private boolean didBindPresence;
    private PresenceObserver.PresenceState presenceState;
    /**
     * Set once room entry has been requested or a room has been found entered, and cleared only in
     * stopping(). It keeps starting() from entering the rooms twice, and it is part of
     * allStopped().
     */
    private boolean didEnterRoom;
    /**
     * Set when STARTED is seen and cleared only when starting() binds again. While it is set, a
     * later report of a non-started state carries an error.
     */
    private boolean presenceStateLocked;

    public Room(Presence presence) {
        this.presence = presence;
        presenceState = PresenceState.STOPPED;
        handler = new Handler(Looper.getMainLooper());
        model = new ActivePassiveObserverModel<>(this, "Room");
    }

    public boolean bindObserver(RoomObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(RoomObserver observer) {
        return model.unbind(observer);
    }

    /**
     * Dropped without notice unless allStarted(), so nothing is sent before a room and its payload
     * are known.
     */
    public void sendConnectionInfo(ConnectionInformation connectionInformation) {
        if (allStarted()) {
            presence.sendConnectionInfo(connectionInformation, roomId);
        }
    }

    @Override
    public boolean initializePresenceState(PresenceState presState, String authToken, Map<String, PresenceRoom> presenceRooms) {
        switch (presState) {
            case STOPPED :
            case STARTING :
            case STOPPING :
                presenceState = presState;
                authenticationToken = null;
                roomId = null;
                payload = null;
                info = null;

                // The fields are already cleared and the state is stored, so a false return here
                // still leaves Room in the reported state.
                if (authToken != null) {
                    return false;
                }

                break;

            case STARTED :
                if (authToken == null) {
                    Log.e(TAG, "authenticationToken=null");
                    return false;
                }

                String room = null;
                Object roomPayload = null;
                HashMap<String, String> roomInfo = null;

                // The loop stops at the first room with both sides entered; later qualifying rooms
                // are ignored.
                for(String roomId : presenceRooms.keySet())
                {
                    PresenceRoom presenceRoom = presenceRooms.get(roomId);
                    boolean canSend = presenceRoom.hasLocalEntered() && presenceRoom.hasRemoteEntered();
                    if (canSend) {
                        // Returns before any field is assigned, so the earlier state, token and
                        // room survive this rejected snapshot.
                        if (presenceRoom.getPayload() == null) {
                            return false;
                        }
                        room = roomId;
                        roomPayload = presenceRoom.getPayload();
                        roomInfo = presenceRoom.getInfo();
                        break;
                    }
                }

                // No jointly entered room still counts as success: the state becomes STARTED with
                // the room fields empty, and the room can arrive later through
                // didChangePresenceRoom.
                if ((room == null) || (roomPayload == null)) {
                    roomId = null;
                    payload = null;
                    info = null;
                } else {
                    roomId = room;
                    payload = roomPayload;
                    info = roomInfo;
                    didEnterRoom = true;
                }

                authenticationToken = authToken;
                presenceState = presState;
                // Once locked, a later STOPPED, STARTING or STOPPING report from
                // didChangePresenceState produces an error.
                presenceStateLocked = true;
                break;

            default:
                Log.e(TAG, "Invalid case reached for PresenceStatus: " + presenceState);
                return false;
        }

        return true;
    }

    @Override
    public void didChangePresenceState(final PresenceState presState, final String authToken, final IxsaRiaError error) {
        // Posted so that the fields and model.update are only touched on the main thread. The
        // didBindPresence check runs at execution time, so a report that is still queued after
        // unbinding is dropped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!didBindPresence) {
                    Log.w(TAG, "Presence not bound");
                    return;
                }

                // The incoming error takes precedence. A synthesized error is only set when none
                // was passed in.
                IxsaRiaError newError = error;

                Log.i(TAG, "didChangePresenceState " + presState);
                switch (presState) {
                    case STOPPED :
                    case STARTING :
                    case STOPPING :
                        presenceState = presState;
                        authenticationToken = null;
                        roomId = null;
                        payload = null;
                        info = null;

                        // Example: STARTED was seen earlier, then STOPPING arrives with no error.
                        // The data is cleared and observers get the "state is locked" error.
                        if (presenceStateLocked && (newError == null)) {
                            newError = new IxsaRiaError("invalid PresenceState because state is locked");
                        }
                        if ((authToken != null) && (newError == null)) {
                            newError = new IxsaRiaError("AuthenticationToken not valid in this state");
                        }
                        break;

                    // The state and token are stored even when the token is null. In that case the
                    // error is reported and the lock is not set.
                    case STARTED :
                        presenceState = presState;
                        authenticationToken = authToken;

                        if ((newError == null) && (authenticationToken == null)) {
                            newError = new IxsaRiaError("authenticationToken=null");
                            break;
                        }

                        presenceStateLocked = true;
                        break;

                    default:
                        newError = new IxsaRiaError("Invalid case reached for PresenceStatus: " + presenceState);
                        break;
                }

                model.update(newError);
            }
        });
    }

    @Override
    public void didChangePresenceRoom(final String room, final PresenceRoom presenceRoom, final IxsaRiaError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!didBindPresence) {
                    Log.w(TAG, "Presence not bound");
                    return;
                }

                // presenceRoom is dereferenced here before any check, so callers must pass a
                // non-null room.
                Log.i(TAG, "didChangePresenceRoom Id:" + room + " hasLocalEntered:" + presenceRoom.hasLocalEntered() + " hasRemoteEntered:" + presenceRoom.hasRemoteEntered());
                IxsaRiaError newError = error;

                if (roomId != null) {
                    if (Objects.equals(roomId, room)) {
                        if (!presenceRoom.hasLocalEntered() || !presenceRoom.hasRemoteEntered()) {
                            Log.i(TAG, "Room was left " + roomId);
                            // Leaving the room clears its data but not didEnterRoom, so starting()
                            // will not request room entry again before stopping().
                            roomId = null;
                            payload = null;
                            info = null;
                        }
                    }
                } else {
                    if (presenceRoom.hasLocalEntered() && presenceRoom.hasRemoteEntered()) {
                        if ((presenceRoom.getPayload() == null) || (room == null)) {
                            // If both sides have entered but the payload or room id is missing,
                            // the room is not adopted and observers receive this error.
                            newError = new IxsaRiaError("Payload or room is null").log(TAG);
                        } else {
                            Log.i(TAG, "Room has successfully entered");
                            roomId = room;
                            payload = presenceRoom.getPayload();
                            info = presenceRoom.getInfo();
                            didEnterRoom = true;
                        }
                    }
                }

                model.update(newError);
            }
        });
    }

    @Override
    public void messageOnRoomReceived(String roomId, IxsaRiaError error) {
        // not needed here
    }

    @Override
    public boolean allStarted() {
        return didBindPresence && (presenceState == PresenceState.STARTED) && (roomId != null) && (payload != null);
    }

    @Override
    public boolean allStopped() {
        // Both flags are cleared only by stopping(), so before the first starting() and after a
        // full stopping() this is true.
        return (!didBindPresence) && (!didEnterRoom);
    }

    @Override
    public IxsaRiaError starting() {
        Log.d(TAG, "starting()");

        if (didBindPresence && (presenceState == PresenceState.STARTED) && !didEnterRoom) {
            // The room ids come from the global Factory configuration, not from a value passed to
            // Room.
            String[] systemRoomIds = Factory.instance.getConfiguration().getParameterArray("DSM_PARAM_ROOM_SUBSCRIPTION_IDS");
            if ((systemRoomIds == null) || (systemRoomIds.length == 0)) {
                return new IxsaRiaError("No rooms set");
            }

            for (String roomId : systemRoomIds) {
                presence.enterRoom(roomId);
            }
            // Set right after the entry requests are sent, before any room is confirmed, so a
            // repeated call does not send them again.
            didEnterRoom = true;
        } else if (!didBindPresence) {
            presenceStateLocked = false;
            didBindPresence = presence.bindObserver(this);
            if (!didBindPresence) {
                return new IxsaRiaError("didBindPresence failed");
            }

            if (presenceState == PresenceState.STARTED) {
                // Recurses at most once: didBindPresence is now true, so the call either takes the
                // enter-rooms branch or returns null.
                return starting();
            }
        }
        return null;
    }

    @Override
    public int getStoppingDelayMs() {
        return DELAY;
    }

    @Override
    public void stopping() {
        Log.d(TAG, "stopping()");
        didEnterRoom = false;
        roomId = null;
        payload = null;
        info = null;

        if (didBindPresence) {
            // didBindPresence takes the value returned by unbindObserver, and the token is cleared
            // only when that value is false.
            didBindPresence = presence.unbindObserver(this);

            if (!didBindPresence) {
                authenticationToken = null;
            }
        }
    }

    @Override
    public boolean initialize(RoomObserver observer, ActivePassiveObserverModel.State modelState) {
        String dAuthenticationToken;
        String dRoomId;
        Object dPayload;
        HashMap<String, String> dInfo;
        RoomObserver.RoomState roomState;

        switch (modelState) {
            case STARTED:
                roomState = RoomObserver.RoomState.STARTED;
                dAuthenticationToken = authenticationToken;
                dRoomId = roomId;
                dPayload = payload;
                dInfo = (info != null) ? new HashMap<>(info) : null;
                break;

            case STOPPED:
                roomState = RoomObserver.RoomState.STOPPED;
                dAuthenticationToken = null;
                dRoomId = null;
                dPayload = null;
                dInfo = null;
                break;

            case STARTING:
                roomState = RoomObserver.RoomState.STARTING;
                dAuthenticationToken = null;
                dRoomId = null;
                dPayload = null;
                dInfo = null;
                break;

            case STOPPING:
                roomState = RoomObserver.RoomState.STOPPING;
                dAuthenticationToken = null;
                dRoomId = null;
                dPayload = null;
                dInfo = null;
                break;

            default:
                Log.e(TAG, "initialize() modelState=" + modelState);
                return false;
        }

        return observer.initializeRoomState(roomState, dAuthenticationToken, dRoomId, dPayload, dInfo);
    }

    @Override
    public void notify(RoomObserver observer, ActivePassiveObserverModel.State modelState, IxsaRiaError error) {
        String dAuthenticationToken;
        String dRoomId;
        Object dPayload;
        HashMap<String, String> dInfo;
        RoomObserver.RoomState roomState;

        switch (modelState) {
            case STARTED:
                roomState = RoomObserver.RoomState.STARTED;
                dAuthenticationToken = authenticationToken;
                dRoomId = roomId;
                dPayload = payload;
                dInfo = (info != null) ? new HashMap<>(info) : null;
                break;

            case STOPPED:
                roomState = RoomObserver.RoomState.STOPPED;
                dAuthenticationToken = null;
                dRoomId = null;
                dPayload = null;
                dInfo = null;
                break;

            case STARTING:
                roomState = RoomObserver.RoomState.STARTING;
                dAuthenticationToken = null;
                dRoomId = null;
                dPayload = null;
                dInfo = null;
                break;

            case STOPPING:
                roomState = RoomObserver.RoomState.STOPPING;
                dAuthenticationToken = null;
                dRoomId = null;
                dPayload = null;
                dInfo = null;
                break;

            default:
                Log.e(TAG, "notify() modelState=" + modelState);
                return;
        }

        observer.didChangeRoomState(roomState, dAuthenticationToken, dRoomId, dPayload, dInfo, error);
    }

    @Override
    public void didChange(ActivePassiveObserverModel.State state) {
        // observers are informed through didChangeRoomState
    }
}
