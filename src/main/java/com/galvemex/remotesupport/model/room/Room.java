/*
 * Tracks which rendezvous room both the local and remote side have entered, using Presence
 * callbacks, and hands that room's id, payload, info and the auth token to RoomObserver instances
 * through an RSActivePassiveObserverModel. The model drives starting() and stopping() and calls
 * initialize() or notify() for each observer, while presence callbacks are posted to the handler
 * and dropped whenever this object is not bound to presence. setRendezvousIds must come before
 * starting(), because starting with an empty list fails. starting() first binds to presence and,
 * once presence reports STARTED, enters every rendezvous room. The first room where both sides
 * have entered and a payload exists becomes the current room; room errors are held back until
 * their count reaches the number of rendezvous ids.
 */
package com.galvemex.remotesupport.model.room;

import static com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState.STARTED;
import static com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState.STARTING;
import static com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState.STOPPED;
import static com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState.STOPPING;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.getPlaceholder;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPrivate;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPublic;

import android.os.Handler;
import android.os.Looper;

import com.galvemex.remotesupport.common.dto.ConnectionInfo;
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.Model.Log;
import com.galvemex.remotesupport.model.activepassiveobserver.RSActivePassiveObserverModel;
import com.galvemex.remotesupport.model.presence.Presence;
import com.galvemex.remotesupport.model.presence.PresenceObserver;
import com.galvemex.remotesupport.model.presence.PresenceRoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Room implements PresenceObserver,RSActivePassiveObserverModel.Delegate<RoomObserver> {
    private static final String TAG = Room.class.getSimpleName();
    /**
     * Stopping delay in milliseconds, returned by getStoppingDelayMs().
     */
    private static final int DELAY = 200;
    /**
     * Room keys that starting() enters; the list starts empty, so starting() fails until ids are
     * set.
     */
    private List<String> rendezvousIds = new ArrayList<>();
    private String authenticationToken;
    private String roomId;
    private Object payload;
    private HashMap<String,String> info;
    /**
     * Latest error per room key, so a room that fails twice is counted once; cleared on each new
     * bind and after a successful unbind.
     */
    private final Map<String, RemoteSupportError> errors = new HashMap<>();
    private final Presence presence;
    private GeneralState generalState;
    /**
     * True while registered as a presence observer; both presence callbacks ignore events while it
     * is false.
     */
    private boolean didBindPresence;
    /**
     * Set once rooms have been entered or an entered room was found; only stopping() resets it,
     * and allStopped() needs it false.
     */
    private boolean didEnterRoom;
    /**
     * Result of the last enterRooms call; it is false only when the id list was empty.
     */
    boolean rendendezvousIdAvailable;
    private final Handler handler;
    private final RSActivePassiveObserverModel<RoomObserver> model;

    public Room(Presence presence) {
        this.presence = presence;
        this.generalState = STOPPED;
        // The main-looper handler runs presence callbacks on the main thread, and the model gets
        // the same handler.
        this.handler = new Handler(Looper.getMainLooper());
        this.model = new RSActivePassiveObserverModel<>(TAG,handler);
        model.setDelegate(this);
    }

    /**
     * Lets a caller supply its own handler and model instead of the main-looper ones.
     */
    protected Room(Presence presence, Handler handler, RSActivePassiveObserverModel<RoomObserver> model) {
        this.presence = presence;
        this.generalState = STOPPED;
        this.handler = handler;
        this.model = model;
        model.setDelegate(this);
    }

    public void setRendezvousIds(List<String> rendezvousIds) {
        // Duplicates go through a HashSet, so ["a","b","a"] becomes two ids and the original order
        // is not kept.
        this.rendezvousIds = removeDuplicatesFromList(rendezvousIds);
    }

    private List<String> removeDuplicatesFromList(List<String> listWithDuplicates) {
        Set<String> listWithoutDuplicatesTemp = new HashSet<>(listWithDuplicates);
        return new ArrayList<>(listWithoutDuplicatesTemp);
    }

    /**
     * Removes all ids from the rendezvous list.
     */
    public void resetIds() {
        // Clears only the internal copy made by setRendezvousIds, not the list the caller passed
        // in.
        rendezvousIds.clear();
    }

    public boolean bindObserver(RoomObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(RoomObserver observer) {
        return model.unbind(observer);
    }

    public void sendConnectionInfo(ConnectionInfo connectionInfo) {
        // Dropped without notice unless a room is fully entered with a payload.
        if (allStarted()) {
            Log.i(TAG, toPublic("sendConnectionInfo() connectionInfo: " + connectionInfo));
            presence.sendConnectionInfo(connectionInfo,this.roomId);
        }
    }

    /**
     * Reset presence state.
     *
     * @param presState    presence state
     * @param authToken    Support identifier
     * @param presenceRooms Possible rooms
     * @return whether it was successfully handled
     */
    @Override
    public boolean initializePresenceState(GeneralState presState, String authToken, Map<String, PresenceRoom> presenceRooms) {
        Log.i(TAG, toPublic("initializePresenceState() presState: " + presState + ", authToken:"), toPrivate(authToken), toPublic("presenceRooms: " + presenceRooms));
        // Any state other than STARTED clears the token and all room data.
        switch (presState) {
            case STOPPED:
            case STARTING:
            case STOPPING:
                generalState = presState;
                authenticationToken = null;
                roomId = null;
                payload = null;
                info = null;
                break;
            case STARTED:
                // A STARTED state without a token is rejected, and the fields set earlier stay as
                // they were.
                if (authToken == null) {
                    Log.e(TAG, toPublic("initializePresenceState() authToken: null"));
                    return false;
                }
                String roomKey = null;
                Object payload = null;
                HashMap<String,String> infos = null;
                // The first room in the map's iteration order where both sides entered is taken;
                // if that room has no payload the whole call fails.
                for (String roomId : presenceRooms.keySet()) {
                    PresenceRoom presenceRoom = presenceRooms.get(roomId);
                    if (presenceRoom == null) {
                        continue;
                    }
                    if (presenceRoom.hasLocalEntered() && presenceRoom.hasRemoteEntered()) {
                        payload = presenceRoom.getPayload();
                        if (payload == null) {
                            Log.e(TAG, toPublic("initializePresenceState() roomId: "), toPublic(roomId), toPublic("presenceRoom:"), toPrivate(String.valueOf(presenceRoom)));
                            return false;
                        }
                        infos = presenceRoom.getInfo();
                        roomKey = roomId;
                        break;
                    }
                }
                // With no fully entered room, the room fields are cleared but the token and
                // STARTED state are still recorded, and didEnterRoom is left unchanged.
                if (roomKey != null && payload != null) {
                    this.roomId = roomKey;
                    this.payload = payload;
                    this.info = infos;
                    didEnterRoom = true;
                } else {
                    this.roomId = null;
                    this.payload = null;
                    this.info = null;
                }
                this.authenticationToken = authToken;
                this.generalState = presState;
                break;
            default:
                Log.e(TAG, toPublic("initializePresenceState() generalState: " + generalState));
                return false;
        }
        return true;
    }

    /**
     * Update the connection state via presence observer change.
     *
     * @param presState    presence state
     * @param authToken    Support identifier
     * @param error         error description
     */
    @Override
    public void didChangePresenceState(GeneralState presState, String authToken, RemoteSupportError error) {
        // Posting runs each change on the handler thread in arrival order; the bound flag is read
        // when the task runs, so callbacks queued before an unbind are dropped.
        handler.post(() -> {
            RemoteSupportError updateError = error;
            if (!didBindPresence) {
                Log.w(TAG, toPublic("didChangePresenceState() didBindPresence: false, presState: " + presState + ", authToken:"), toPrivate(authToken), toPublic("error: " + error));
                return;
            }
            Log.i(TAG, toPublic("didChangePresenceState() presState: " + presState + ", authToken:"), toPrivate(authToken), toPublic("error: " + error));
            switch (presState) {
                case STOPPED:
                case STARTING:
                case STOPPING:
                    this.generalState = presState;
                    this.authenticationToken = null;
                    roomId = null;
                    payload = null;
                    info = null;
                    break;
                case STARTED:
                    this.generalState = presState;
                    this.authenticationToken = authToken;
                    // STARTED without a token is still stored but is passed to the model as an
                    // error.
                    if (authToken == null) {
                        updateError = new RemoteSupportError("presState: " + presState + ", authToken: " + getPlaceholder(authToken) + ", error: " + error);
                    }
                    break;
                default:
                    updateError = new RemoteSupportError("presState: " + presState + ", authToken: " + getPlaceholder(authToken) + ", error: " + error);
                    break;
            }
            // Every handled state change reaches the model, with a null error when nothing went
            // wrong.
            model.update(updateError, false);
        });
    }

    /**
     * Update the connection state via presence room change.
     *
     * @param roomKey   room identifier
     * @param presenceRoom room description object
     * @param error         error description
     */
    @Override
    public void didChangePresenceRoom(String roomKey, PresenceRoom presenceRoom, RemoteSupportError error) {
        handler.post(() -> {
            RemoteSupportError updateError = error;
            if (!didBindPresence) {
                Log.w(TAG, toPublic("didChangePresenceRoom() didBindPresence: false, room:"), toPrivate(roomKey),
                        toPublic(", presenceRoom:" + presenceRoom + ", error:" + error));
                return;
            }
            Log.i(TAG, toPublic("didChangePresenceRoom() room:"), toPrivate(roomKey),
                    toPublic(", presenceRoom:" + presenceRoom + ", error:" + error));
            // With a current room, only events for that same room matter: if either side leaves
            // it, the room is cleared and an error is reported. Events for other rooms pass the
            // original error through unchanged.
            if (this.roomId != null) {
                // it has rendezvousIdAvailable
                if (Objects.equals(this.roomId, roomKey) && (!presenceRoom.hasLocalEntered() || !presenceRoom.hasRemoteEntered())) {
                // !change from entered to left or !change from entered to lost
                    updateError = new RemoteSupportError("room: " + getPlaceholder(roomKey) + ", presenceRoom: " + presenceRoom + ", error:" + error);
                    this.roomId = null;
                    this.payload = null;
                    this.info = null;
                }
            } else {
                // do not has rendezvousIdAvailable
                if (presenceRoom.hasLocalEntered() && presenceRoom.hasRemoteEntered()) {
                    // change from free to entered
                    if (presenceRoom.getPayload() != null && roomKey != null) {
                        // payload and room is ok
                        this.roomId = roomKey;
                        // The payload and info are read again from presenceRoom at this point and
                        // not cached from the null check.
                        this.payload = presenceRoom.getPayload();
                        this.info = presenceRoom.getInfo();
                        this.didEnterRoom = true;
                    } else {
                        // !payload or !room
                        updateError = new RemoteSupportError("room: " + getPlaceholder(roomKey) + ", presenceRoom: " + presenceRoom + ", error:" + error);
                    }
                } else if (error != null) {
                    // error occurs by going from free to !entered
                    // wait till all rendezvous rooms are in an error
                    errors.put(roomKey, error);
                    // With three rendezvous ids, the first two failing rooms return here without
                    // an update, and the third reports its error to the model.
                    if (errors.size() < this.rendezvousIds.size()) {
                        Log.e(TAG, toPublic("didChangePresenceRoom() ignore room:"), toPrivate(roomKey), toPublic(", presenceRoom: " + presenceRoom + ", error:" + error));
                        return;
                    }
                }
            }
            model.update(updateError, false);
        });
    }

    @Override
    public boolean allStarted() {
        // Requires the binding, a STARTED presence, and a chosen room that has a payload.
        return didBindPresence
                && generalState == STARTED
                && roomId != null
                && payload != null;
    }

    @Override
    public boolean allStopped() {
        // Presence state and room data play no part here; only the bind and enter flags do.
        return !didBindPresence
                && !didEnterRoom;
    }

    @Override
    public RemoteSupportError starting() {
        // Rooms are entered only once per start: a bound, STARTED presence with rooms not yet
        // entered sends an enter request for every rendezvous id.
        if (didBindPresence && generalState == STARTED && !didEnterRoom) {
            this.rendendezvousIdAvailable = enterRooms(rendezvousIds.toArray(new String[0]));
            if (!rendendezvousIdAvailable) {
                return new RemoteSupportError("didBindPresence: true, subscriptionAvailable: " + false
                        + ", rendendezvousIdAvailable: " + rendendezvousIdAvailable);
            }
            didEnterRoom = true;
        } else if (!didBindPresence) {
            // Checked before binding, so an empty id list never registers with presence.
            if (rendezvousIds.isEmpty()) {
                return new RemoteSupportError("didBindPresence: " + false
                        + ", subscriptionAvailable: " + false
                        + ", rendendezvousIdAvailable: " + false);
            }
            errors.clear();
            // Clearing errors first makes the error count start fresh for this binding.
            didBindPresence = presence.bindObserver(this);
            if (!didBindPresence) {
                return new RemoteSupportError("didBindPresence: " + false);
            } else if (generalState == STARTED) {
                // The recursion runs at most once, because didBindPresence is now true, so the
                // call takes the first branch or falls through to null.
                return starting();
            }
        }
        // Null means no error. It is also returned while bound but presence is not yet STARTED,
        // and rooms are then entered by a later starting() call.
        return null;
    }

    private boolean enterRooms (String[] roomKeys) {
        // An empty array gives false, which starting() turns into an error.
        if (roomKeys == null || roomKeys.length == 0) {
            return false;
        }
        for (String roomKey : roomKeys) {
            presence.enterRoom(roomKey);
        }
        return true;
    }

    @Override
    public void stopping() {
        // Room data is cleared at once, whatever the unbind result.
        didEnterRoom = false;
        roomId = null;
        payload = null;
        info = null;
        if (didBindPresence) {
            // The unbind result becomes the bound flag, and errors and the token are cleared only
            // when it is false.
            didBindPresence = presence.unbindObserver(this);
            if (!didBindPresence) {
                errors.clear();
                authenticationToken = null;
            }
        }
    }

    /**
     * Initialize observer.
     *
     * @param roomGeneralState model state
     * @return is successful
     */
    @Override
    public boolean initialize(RoomObserver observer, GeneralState roomGeneralState) {
        // Only STARTED passes the token and room data, and info is copied so the observer cannot
        // change this object's map; other states pass nulls. The observer's own result is
        // returned.
        String token = null;
        String room = null;
        Object roomPayload = null;
        HashMap<String,String> roomInfo = null;
        switch (roomGeneralState) {
            case STOPPED:
                roomGeneralState = STOPPED;
                break;
            case STARTING:
                roomGeneralState = STARTING;
                break;
            case STOPPING:
                roomGeneralState = STOPPING;
                break;
            case STARTED:
                roomGeneralState = STARTED;
                token = this.authenticationToken;
                room = this.roomId;
                roomPayload = this.payload;
                if(info!=null) {
                    roomInfo = new HashMap<>(info);
                }
                break;
            default:
                Log.e(TAG, toPublic("initialize() modelGeneralState: " + roomGeneralState));
                return false;
        }
        return observer.initializeRoomState(roomGeneralState, token, room, roomPayload, roomInfo);
    }

    @Override
    public int getStoppingDelayMs() {
        return DELAY;
    }

    /**
     * @param roomGeneralState model state
     * @param error error description
     */
    @Override
    public void notify(RoomObserver observer, GeneralState roomGeneralState, RemoteSupportError error) {
        // Builds the same values as initialize() and adds the error; an unknown state logs and
        // notifies no one.
        String token = null;
        String room = null;
        Object roomPayload = null;
        HashMap<String,String> roomInfo = null;
        switch (roomGeneralState) {
            case STOPPED:
                roomGeneralState = STOPPED;
                break;
            case STARTING:
                roomGeneralState = STARTING;
                break;
            case STOPPING:
                roomGeneralState = STOPPING;
                break;
            case STARTED:
                roomGeneralState = STARTED;
                token = this.authenticationToken;
                room = this.roomId;
                roomPayload = this.payload;
                if(info!=null) {
                    roomInfo = new HashMap<>(info);
                }
                break;
            default:
                Log.e(TAG, toPublic("notify() modelGeneralState: " + roomGeneralState));
                return;
        }
        observer.didChangeRoomState(roomGeneralState,
                token,
                room,
                roomPayload,
                roomInfo,
                error
        );
    }

    /**
     * The model's own state changes need no reaction here.
     */
    @Override
    public void didChange(GeneralState localGeneralState) {

    }

    @Override
    public void messageOnRoomReceived(String roomId, RemoteSupportError error) {
        // messages are ignored
    }

    @Override
    public boolean isInVerificationState() {
        // This room never takes part in verification.
        return false;
    }
}
