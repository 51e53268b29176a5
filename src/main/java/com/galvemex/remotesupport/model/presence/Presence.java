/*
 * Tracks presence-room membership for the local and the remote side. The presence manager is
 * started only once authentication reports STARTED. Observers bind through an
 * RSActivePassiveObserverModel, which calls the delegate methods here: starting binds to
 * authentication and starts the manager, and stopping leaves entered rooms, stops the manager and
 * unbinds. State changes from the manager and from authentication are reposted to the main looper,
 * recorded in presenceManagerState and generalState, and pushed to the model with update. Room
 * statuses rewrite the stored PresenceRoom and go directly to each observer.
 */
package com.galvemex.remotesupport.model.presence;

import android.os.Handler;
import android.os.Looper;

import com.galvemex.remotesupport.common.dto.ConnectionInfo;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.PresenceRoomStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.Model;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;
import com.galvemex.remotesupport.manager.presence.PresenceListener;
import com.galvemex.remotesupport.manager.presence.PresenceManager;
import com.galvemex.remotesupport.model.activepassiveobserver.RSActivePassiveObserverModel;
import com.galvemex.remotesupport.model.authentication.RSAuthentication;
import com.galvemex.remotesupport.model.authentication.RSAuthenticationObserver;
import com.galvemex.remotesupport.model.authentication.RSAuthenticationState;
import com.galvemex.remotesupport.model.configuration.RSConfiguration;

import java.util.HashMap;
import java.util.Map;

public class Presence implements PresenceListener, RSAuthenticationObserver, RSActivePassiveObserverModel.Delegate<PresenceObserver> {

    private static final String TAG = Presence.class.getSimpleName();

    /**
     * Milliseconds handed to the model through getStoppingDelayMs.
     */
    private static final int DELAY = 200;

    private final PresenceManager presenceManager;
    private final RSAuthentication authentication;
    private final RSConfiguration configuration;
    private final Handler handler;
    private final RSActivePassiveObserverModel<PresenceObserver> model;
    private final Map<String, PresenceRoom> presenceRooms;

    /**
     * True while this object is bound as an authentication observer. It gates starting, allStarted
     * and whether authentication changes are applied.
     */
    private boolean didBindAuthentication;
    /**
     * didStartManager and didStopManager let the manager be started and stopped once per run; both
     * are cleared only when the manager reports STOPPED.
     */
    private boolean didStartManager;
    private boolean didStopManager;
    private GeneralStatus.GeneralState presenceManagerState;
    private RSAuthenticationState generalState;
    /**
     * Holds a token only while generalState is STARTED; every other state sets it to null.
     */
    private String authenticationToken;

    public Presence(PresenceManager presenceManager, RSAuthentication authentication, RSConfiguration configuration) {
        this.presenceManager = presenceManager;
        this.authentication = authentication;
        this.configuration = configuration;
        this.presenceManager.addListener(this);

        this.handler = new Handler(Looper.getMainLooper());
        this.model = new RSActivePassiveObserverModel<>(TAG, handler);
        this.model.setDelegate(this);
        this.presenceManagerState = GeneralStatus.GeneralState.STOPPED;
        this.generalState = RSAuthenticationState.STOPPED;
        this.presenceRooms = new HashMap<>();
    }

    /**
     * Takes the handler and model from the caller instead of building them; otherwise it sets up
     * the same state as the public constructor.
     */
    protected Presence(PresenceManager presenceManager, RSAuthentication authentication, RSConfiguration configuration, Handler handler, RSActivePassiveObserverModel<PresenceObserver> model) {
        this.presenceManager = presenceManager;
        this.authentication = authentication;
        this.configuration = configuration;
        this.presenceManager.addListener(this);

        this.handler = handler;
        this.model = model;
        this.model.setDelegate(this);
        this.presenceManagerState = GeneralStatus.GeneralState.STOPPED;
        this.generalState = RSAuthenticationState.STOPPED;
        this.presenceRooms = new HashMap<>();
    }

    public boolean bindObserver(PresenceObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(PresenceObserver observer) {
        return model.unbind(observer);
    }

    public void enterRoom(String roomId) {
        if (presenceRooms.containsKey(roomId)) {
            Model.Log.w(TAG, ExtensionsKt.toPublic("enterRoom() contains: true, roomId: "), ExtensionsKt.toPrivate(roomId));
        } else {
            Model.Log.i(TAG, ExtensionsKt.toPublic("enterRoom() roomId: "), ExtensionsKt.toPrivate(roomId));
            // A placeholder with neither side entered is stored before the manager call, so room
            // statuses for this id find an entry. A repeated enterRoom sends nothing.
            presenceRooms.put(roomId, new PresenceRoom(false, false, null, null));
            presenceManager.enterRoom(roomId);
        }
    }

    public void leaveRoom(String roomId) {
        PresenceRoom presenceRoom = presenceRooms.get(roomId);
        if (presenceRoom != null) {
            Model.Log.i(TAG, ExtensionsKt.toPublic("leaveRoom() roomId: "), ExtensionsKt.toPrivate(roomId));
            // The entry stays in presenceRooms until the manager reports STOPPED, so later
            // statuses for this room still update it.
            presenceManager.leaveRoom(roomId);
        } else {
            Model.Log.i(TAG, ExtensionsKt.toPrivate("leaveRoom() contains: false, roomId: "), ExtensionsKt.toPrivate(roomId));
        }
    }

    public void sendConnectionInfo(ConnectionInfo connectionInfo, String roomId) {
        // Sent only when allStarted holds and the room was entered through enterRoom; otherwise it
        // is dropped without a log.
        if (allStarted()) {
            PresenceRoom presenceRoom = presenceRooms.get(roomId);
            if (presenceRoom != null) {
                presenceManager.sendConnectionInfo(connectionInfo, roomId);
            }
        }
    }

    /* PresenceListener */

    @Override
    public void didChangeState(final GeneralStatus generalStatus) {
        handler.post(() -> {
            Model.Log.i(TAG, ExtensionsKt.toPublic("didChangeState() status: " + generalStatus));
            RemoteSupportError remoteSupportError = generalStatus.getError();

            // STOPPED has no break. After clearing the rooms and both start/stop flags it falls
            // into the shared case and is recorded like the others. Any other state leaves
            // presenceManagerState unchanged and is reported as an error.
            switch (generalStatus.getState()) {
                case STOPPED:
                    presenceRooms.clear();
                    didStartManager = false;
                    didStopManager = false;
                case STARTED:
                case STARTING:
                case STOPPING:
                    presenceManagerState = generalStatus.getState();
                    break;
                default:
                    remoteSupportError = new RemoteSupportError("didChangeState() status: " + generalStatus);
                    break;
            }

            // The model is updated in every case; the error is the status's own error unless the
            // state was unknown.
            model.update(remoteSupportError, false);
        });
    }

    @Override
    public void didChangeRoomState(final PresenceRoomStatus presenceRoomStatus) {
        handler.post(() -> {
            Model.Log.i(TAG, ExtensionsKt.toPublic("didChangeRoomState() presenceRoomStatus: " + presenceRoomStatus));

            boolean update = updatePresenceRoom(presenceRoomStatus);

            // Observers are told only when the room was known; unknown room ids change nothing and
            // notify nobody.
            if (update) {
                for (PresenceObserver observer : model.getObservers()) {
                    final String roomId = presenceRoomStatus.getRoomId();
                    // Each observer gets the room as just rewritten by updatePresenceRoom,
                    // together with the status's error.
                    observer.didChangePresenceRoom(roomId, presenceRooms.get(roomId), presenceRoomStatus.getError());
                }
            }
        });
    }

    private boolean updatePresenceRoom(final PresenceRoomStatus presenceRoomStatus) {
        boolean update = false;
        PresenceRoom room = presenceRooms.get(presenceRoomStatus.getRoomId());
        if (room != null) {
            update = true;
            boolean entered = presenceRoomStatus.getPresenceRoomState() == PresenceRoomStatus.PresenceRoomState.ENTERED;
            PresenceRoom updatedRoom;
            // Only the side named by isRemote changes. Example: stored local=true, remote=false
            // plus a remote ENTERED status gives local=true, remote=true. Payload and info always
            // come from the new status.
            if (presenceRoomStatus.isRemote()) {
                updatedRoom = new PresenceRoom(room.hasLocalEntered(), entered, presenceRoomStatus.getPayload(), presenceRoomStatus.getInfo());
            } else {
                updatedRoom = new PresenceRoom(entered, room.hasRemoteEntered(), presenceRoomStatus.getPayload(), presenceRoomStatus.getInfo());
            }
            presenceRooms.put(presenceRoomStatus.getRoomId(), updatedRoom);
        }
        return update;
    }

    /* RSAuthenticationObserver */

    @Override
    public boolean initializeAuthenticationState(final RSAuthenticationState authenticationState, final String authenticationToken) {
        Model.Log.i(TAG, ExtensionsKt.toPublic("initializeAuthenticationState() authState: " + authenticationState + ", authToken:"), ExtensionsKt.toPrivate(authenticationToken));
        // Answered synchronously. It returns false for STARTED without a token or for an unknown
        // state, and then nothing is recorded.
        switch (authenticationState) {
            case STOPPED:
            case STARTING:
            case STOPPING:
                generalState = authenticationState;
                this.authenticationToken = null;
                break;
            case STARTED:
                if (authenticationToken != null) {
                    generalState = authenticationState;
                    this.authenticationToken = authenticationToken;
                } else {
                    Model.Log.e(TAG, ExtensionsKt.toPublic("initializeAuthenticationState() authToken: null"));
                    return false;
                }
                break;
            default:
                Model.Log.e(TAG, ExtensionsKt.toPublic("initializeAuthenticationState() authState: " + authenticationState));
                return false;
        }
        return true;
    }

    @Override
    public void didChangeAuthenticationState(final RSAuthenticationState authenticationState, final String authenticationToken, final RemoteSupportError error) {
        handler.post(() -> {
            RemoteSupportError remoteSupportError = error;
            // Changes that arrive while not bound, for example after stopping unbound, are only
            // logged.
            if (didBindAuthentication) {
                Model.Log.i(TAG, ExtensionsKt.toPublic("didChangeAuthenticationState() authState: " + authenticationState + ", authToken:"), ExtensionsKt.toPrivate(authenticationToken), ExtensionsKt.toPublic("error: " + remoteSupportError));

                switch (authenticationState) {
                    case STOPPED:
                    case STARTING:
                    case STOPPING:
                        generalState = authenticationState;
                        this.authenticationToken = null;
                        break;
                    case STARTED:
                        generalState = authenticationState;
                        this.authenticationToken = authenticationToken;
                        // STARTED without a token is still recorded but reported to the model as
                        // an error.
                        if (this.authenticationToken == null) {
                            remoteSupportError = new RemoteSupportError("authToken: null, error: " + remoteSupportError);
                        }
                        break;
                    default:
                        // An unknown state leaves generalState and the token unchanged and reports
                        // the previous state in the error.
                        remoteSupportError = new RemoteSupportError("authState: " + generalState);
                        break;
                }

                model.update(remoteSupportError, false);
            } else {
                Model.Log.w(TAG, ExtensionsKt.toPublic("didChangeAuthenticationState() didBindAuthentication: false, authState: " + authenticationState + ", authToken:"), ExtensionsKt.toPrivate(authenticationToken), ExtensionsKt.toPublic("error: " + remoteSupportError));
            }
        });
    }

    /* RSActivePassiveObserverModel.Delegate */

    @Override
    public boolean isInVerificationState() {
        // Always false; no verification step exists for presence.
        return false;
    }

    @Override
    public boolean allStarted() {
        // All three must hold: bound to authentication, authentication STARTED and manager
        // STARTED.
        return didBindAuthentication && generalState == RSAuthenticationState.STARTED &&
                presenceManagerState == GeneralStatus.GeneralState.STARTED;
    }

    @Override
    public boolean allStopped() {
        // Ignores generalState; only the binding and the manager state count.
        return !didBindAuthentication && presenceManagerState == GeneralStatus.GeneralState.STOPPED;
    }

    @Override
    public RemoteSupportError starting() {
        // Starts the manager at most once per run. After a start and then stopping, didStopManager
        // stays true and blocks a restart until a STOPPED status clears both flags.
        if (didBindAuthentication && generalState == RSAuthenticationState.STARTED) {
            if (!didStartManager && !didStopManager) {
                presenceManager.start(configuration.getParameters(), this.authenticationToken);
                didStartManager = true;
            }
        } else if (!didBindAuthentication) {
            didBindAuthentication = authentication.bindObserver(this);
            if (!didBindAuthentication) {
                return new RemoteSupportError("didBindAuthentication: false");
            } else if (generalState == RSAuthenticationState.STARTED) {
                // If generalState reads STARTED after binding, this call takes the first branch,
                // because didBindAuthentication is now true, and starts the manager; it cannot
                // recurse further.
                return starting();
            }
        }
        return null;
    }

    @Override
    public void stopping() {
        // Only a manager this object started and has not yet stopped is stopped, and only while
        // its state is not already STOPPED.
        if (presenceManagerState != GeneralStatus.GeneralState.STOPPED && didStartManager && !didStopManager) {
            for (HashMap.Entry<String, PresenceRoom> entry : presenceRooms.entrySet()) {
                // Rooms are left only where the local side has entered; rooms entered only by the
                // remote side are not left.
                if (entry.getValue().hasLocalEntered()) {
                    presenceManager.leaveRoom(entry.getKey());
                }
            }
            presenceManager.stop();
            didStopManager = true;
        }
        if (didBindAuthentication) {
            // didBindAuthentication takes whatever unbindObserver returns.
            didBindAuthentication = authentication.unbindObserver(this);
        }
    }

    @Override
    public int getStoppingDelayMs() {
        return DELAY;
    }

    @Override
    public void didChange(GeneralStatus.GeneralState state) {}

    @Override
    public boolean initialize(PresenceObserver observer, GeneralStatus.GeneralState modelGeneralState) {
        GeneralStatus.GeneralState state;
        String authenticationToken = null;
        HashMap<String, PresenceRoom> presenceRooms = null;
        // Only STARTED hands the observer the token and a copy of the rooms; the other states pass
        // null for both.
        switch (modelGeneralState) {
            case STARTED:
                state = GeneralStatus.GeneralState.STARTED;
                authenticationToken = this.authenticationToken;
                presenceRooms = new HashMap<>(this.presenceRooms);
                break;
            case STOPPED:
                state = GeneralStatus.GeneralState.STOPPED;
                break;
            case STARTING:
                state = GeneralStatus.GeneralState.STARTING;
                break;
            case STOPPING:
                state = GeneralStatus.GeneralState.STOPPING;
                break;
            default:
                Model.Log.e(TAG, ExtensionsKt.toPublic("initialize() modelGeneralState: " + modelGeneralState));
                return false;
        }
        return observer.initializePresenceState(state, authenticationToken, presenceRooms);
    }

    @Override
    public void notify(PresenceObserver observer, GeneralStatus.GeneralState modelGeneralState, RemoteSupportError error) {
        GeneralStatus.GeneralState state;
        String authenticationToken = null;
        // The token is passed only for STARTED; rooms are not sent here, only through
        // didChangePresenceRoom.
        switch (modelGeneralState) {
            case STARTED:
                state = GeneralStatus.GeneralState.STARTED;
                authenticationToken = this.authenticationToken;
                break;
            case STOPPED:
                state = GeneralStatus.GeneralState.STOPPED;
                break;
            case STARTING:
                state = GeneralStatus.GeneralState.STARTING;
                break;
            case STOPPING:
                state = GeneralStatus.GeneralState.STOPPING;
                break;
            default:
                Model.Log.e(TAG, ExtensionsKt.toPublic("notify() modelGeneralState: " + modelGeneralState));
                return;
        }
        observer.didChangePresenceState(state, authenticationToken, error);
    }

    public void emergencyStop() {
        // Stops the manager directly, without leaving rooms, setting the start/stop flags or
        // unbinding authentication.
        presenceManager.stop();
    }
}
