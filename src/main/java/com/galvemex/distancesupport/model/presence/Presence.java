package com.galvemex.distancesupport.model.presence;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.ConnectionInfo;
import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.dto.PresenceRoomStatus;
import com.galvemex.distancesupport.common.dto.RoomType;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.presence.PresenceListener;
import com.galvemex.distancesupport.manager.presence.PresenceManager;
import com.galvemex.distancesupport.model.activpassiveobserver.ActivePassiveObserverModel;
import com.galvemex.distancesupport.model.authentication.Authentication;
import com.galvemex.distancesupport.model.authentication.AuthenticationObserver;
import com.galvemex.distancesupport.model.configuration.Configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * Platform wrapper(model) for presence handling.
 */
public class Presence implements
    PresenceListener,
    AuthenticationObserver,
    ActivePassiveObserverModel.Delegate<PresenceObserver> {
    private static final String TAG = Presence.class.getSimpleName();

    /** In milliseconds */
    private static final int DELAY = 200;

    private final PresenceManager presenceManager;
    private final Authentication authentication;
    private final Configuration configuration;

    /**
     * The model tracks the bound observers and calls back into the Delegate methods implemented
     * below.
     */
    private final ActivePassiveObserverModel<PresenceObserver> model;
    /** Posts callbacks to the main thread */
    private final Handler handler;

    /**
     * These flags ensure start and stop are each requested at most once per manager run. Both are
     * reset only when the manager reports STOPPED.
     */
    private boolean didStartManager;
    private boolean didStopManager;
    /**
     * This is true while this object is bound as an authentication observer. Authentication events
     * are ignored while it is false.
     */
    private boolean didBindAuthentication;
    /** Set once a valid started authentication state was received */
    private boolean authenticationStateLocked;

    /**
     * This is the last state reported by the presence manager, kept apart from generalState, which
     * follows authentication.
     */
    private GeneralStatus.GeneralState presenceManagerState;

    /** Authentication state */
    private GeneralStatus.GeneralState generalState;
    /** Required to start the presence manager */
    private String authenticationToken;

    /**
     * Rooms are keyed by roomPhoneId, and only ids given to enterRoom are held. Room events for
     * any other id are not passed to observers.
     */
    private final Map<String, PresenceRoom> presenceRooms;

    /**
     * Presence Constructor.
     *
     * @param presenceManager The given presence manager.
     * @param authentication The given authentication.
     * @param configuration The given configuration.
     */
    public Presence(PresenceManager presenceManager, Authentication authentication,
                    Configuration configuration) {
        super();
        Log.d(TAG, "Presence constructed.");

        this.presenceManager = presenceManager;
        this.authentication = authentication;
        this.configuration = configuration;

        model = new ActivePassiveObserverModel<PresenceObserver>(this, "Presence");
        this.presenceManager.addListener(this);

        handler = new Handler(Looper.getMainLooper());

        // initialize value
        presenceManagerState = GeneralStatus.GeneralState.STOPPED;
        generalState = GeneralStatus.GeneralState.STOPPED;
        presenceRooms = new HashMap<>();
    }

    /**
     * Register a presence observer.
     *
     * @param observer The given presence observer.
     * @return The status of the binding request.
     */
    public boolean bindObserver(PresenceObserver observer) {
        return model.bind(observer);
    }

    /**
     * Remove a presence observer.
     *
     * @param observer The given presence observer.
     * @return The status of the unbinding request.
     */
    public boolean unbindObserver(PresenceObserver observer) {
        return model.unbind(observer);
    }

    /**
     * This method needs to be called in order to make sure that the phone will enter the room corresponding to the corresponding roomPhoneId.
     *
     * @param roomPhoneId This is the roomId that identifies the client in the specified room.
     * @param roomType The type of the room.
     */
    public void enterRoom(String roomPhoneId, RoomType roomType) {
        // leaveRoom keeps the entry, so entering the same id again is ignored until a STOPPED
        // state clears all rooms.
        if (presenceRooms.keySet().contains(roomPhoneId)) {
            Log.i(TAG, "enterRoom already called for "+ roomPhoneId);
            return;
        }
        // The room starts with neither side entered. The flags are then set from
        // didChangeRoomState.
        presenceRooms.put(roomPhoneId, new PresenceRoom(false, false, null, null, roomType));
        Log.i(TAG, "enterRoom "+ roomPhoneId);
        presenceManager.enterRoom(roomPhoneId, roomType);
    }

    /**
     * This method needs to be called to leave the room corresponding to the corresponding roomPhoneId.
     *
     * @param roomPhoneId This is the roomId that identifies the client in the specified room.
     */
    public void leaveRoom(String roomPhoneId) {
        if (presenceRooms.keySet().contains(roomPhoneId)) {
            // Unknown ids are ignored, and a known room stays in the map after leaving.
            presenceManager.leaveRoom(roomPhoneId, presenceRooms.get(roomPhoneId).getRoomType());
        }
    }

    /**
     * This method needs to be called to send a custom connection info payload to the remote client in the room corresponding to the corresponding roomPhoneId.
     *
     * @param connectionInfo The connection info to send.
     * @param roomPhoneId This is the roomId that identifies the client in the specified room.
     */
    public void sendConnectionInfo(ConnectionInfo connectionInfo, String roomPhoneId) {
        // The info is sent only when authentication and the manager are both started and the room
        // is known; otherwise it is dropped.
        if (allStarted() && presenceRooms.keySet().contains(roomPhoneId)) {
            presenceManager.sendConnectionInfo(connectionInfo, roomPhoneId, presenceRooms.get(roomPhoneId).getRoomType());
        }
    }

    /**
     * This method will be called whenever the state of the PresenceManager has changed or when there is an error related to it.
     *
     * @param generalStatus The generalStatus contains a state and an optional IxsaRiaError object.
     */
    @Override
    public void didChangeState(final GeneralStatus generalStatus) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didChangeState " + generalStatus.getState());

                IxsaRiaError error = generalStatus.getError();
                switch (generalStatus.getState()) {
                    // STOPPED clears the rooms and both start/stop flags, then falls through to
                    // record the state, so a later starting() can start the manager again.
                    case STOPPED:
                        presenceRooms.clear();
                        didStartManager = false;
                        didStopManager = false;
                    case STARTING:
                    case STARTED:
                    case STOPPING:
                        presenceManagerState = generalStatus.getState();
                        break;
                    // An unknown state leaves presenceManagerState unchanged and is passed on as
                    // an error.
                    default:
                        error = new IxsaRiaError("Invalid case reached for GeneralStatus: " +
                                generalStatus.getState());
                        break;
                }
                // Every state change is passed to the model, with or without an error.
                model.update(error);
            }
        });
    }

    /**
     * This method will be called whenever this client or the other client has entered or left a PresenceRoom.
     *
     * @param presenceRoomStatus The PresenceRoomStatus contains a roomID, a state and optional IxsaRiaError object and the ConnectionInfo.
     */
    @Override
    public void didChangeRoomState(final PresenceRoomStatus presenceRoomStatus) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didChangeRoomState "+ "ID: "+ presenceRoomStatus.getRoomId() + " GeneralState: " + presenceRoomStatus.getPresenceRoomState() + " IsRemote: " + presenceRoomStatus.isRemote());

                // only notify for known rooms
                boolean showEvent = updatePresenceRoom(presenceRoomStatus);

                if (showEvent) {
                    for (PresenceObserver observer : model.getObservers()) {
                        String roomID = presenceRoomStatus.getRoomId();
                        // Observers receive the merged room from the map rather than the raw
                        // status.
                        observer.didChangePresenceRoom(roomID, presenceRooms.get(roomID), presenceRoomStatus.getError());
                    }
                }
            }
        });
    }

    /**
     * Updates the PresenceRoom entry with the data received in didChangeRoomState.
     *
     * @param status This object contains all information received in the didChangeRoomState method
     * @return true if the room is known, false otherwise.
     */
    private boolean updatePresenceRoom(PresenceRoomStatus status) {
        boolean exist = presenceRooms.containsKey(status.getRoomId());
        if (exist) {
            PresenceRoom presenceRoom = presenceRooms.get(status.getRoomId());
            // Any state other than ENTERED counts as not entered.
            boolean entered = (status.getPresenceRoomState() == PresenceRoomStatus.PresenceRoomState.ENTERED);
            // Only the reporting side's flag changes; the other flag and the room type carry over.
            // Payload and info are replaced each time. For example, (local true, remote false)
            // plus a remote ENTERED gives (true, true).
            PresenceRoom newPresenceRoom = status.isRemote() ?
                    new PresenceRoom(presenceRoom.hasLocalEntered(), entered, status.getPayload(), status.getInfo(), presenceRoom.getRoomType()) :
                    new PresenceRoom(entered, presenceRoom.hasRemoteEntered(), status.getPayload(), status.getInfo(), presenceRoom.getRoomType());
            presenceRooms.put(status.getRoomId(), newPresenceRoom);
        }
        return exist;
    }

    /**
     * This callback is called when an observer is bound to the manager.
     *
     * @param state Is the initial generalState of the manager
     * @param token Is the initial authentication token
     * @return true if the state was accepted, false otherwise
     */
    @Override
    public boolean initializeAuthenticationState(com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState state, String token) {
        // The state is accepted only if no error results, for example STARTED with a non-null
        // token.
        return setAuthenticationState(state, token, null) == null;
    }

    /**
     * This callback is called when the authentication is starting, stopping etc.
     *
     * @param authState Sets the generalState for the authentication framework
     * @param authToken Is the authentication token (required to start Model)
     * @param error Optional error
     */
    @Override
    public void didChangeAuthenticationState(final com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState authState,
                                             final String authToken, final IxsaRiaError error) {
        // Events before binding are dropped. The check is repeated inside run because stopping()
        // may unbind between the post and the run.
        if (didBindAuthentication) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!didBindAuthentication) {
                        Log.w(TAG, "Authentication not bound");
                        return;
                    }

                    model.update(setAuthenticationState(authState, authToken, error));
                }
            });
        }
    }

    /**
     * Set authentication state received during initialization or notify
     *
     * @param state the state
     * @param token the token, null if stopped
     * @param error the error
     * @return the given error, or a new one if the state is invalid
     */
    private IxsaRiaError setAuthenticationState(com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState state, String token,
                                           IxsaRiaError error) {
        Log.i(TAG, "setAuthenticationState " + state + " Error:" + error);

        // Non-started states clear the token and must arrive without one. Once STARTED has been
        // locked, any of them is reported as an error, although generalState is still updated.
        switch (state) {
            case STOPPED:
            case STARTING:
            case STOPPING:
                generalState = GeneralStatus.GeneralState.valueOf(state.name());
                authenticationToken = null;
                if (authenticationStateLocked && error == null) {
                    error = new IxsaRiaError("invalid GeneralState because state is locked");
                }

                if (token != null && error == null) {
                    error = new IxsaRiaError("AuthenticationToken not valid in this state");
                }
                break;
            case STARTED:
                generalState = GeneralStatus.GeneralState.valueOf(state.name());
                authenticationToken = token;
                // The state is locked when a token is given, and also when STARTED comes with an
                // error but no token.
                if (token == null && error == null) {
                    error = new IxsaRiaError("No authenticationToken");
                } else {
                    authenticationStateLocked = true;
                }
                break;
            default:
                error = new IxsaRiaError("Invalid case reached for GeneralState: " +
                        generalState);
                break;
        }
        return error;
    }

    @Override
    public boolean allStarted() {
        // All three conditions are required: bound to authentication, authentication started, and
        // manager started.
        return didBindAuthentication &&
                generalState == GeneralStatus.GeneralState.STARTED &&
                presenceManagerState == GeneralStatus.GeneralState.STARTED;
    }

    @Override
    public boolean allStopped() {
        // Only the binding and the manager state count here; the authentication state is not
        // checked.
        return !didBindAuthentication && presenceManagerState == GeneralStatus.GeneralState.STOPPED;
    }

    /**
     * Try to invoke the presence manager start.
     *
     * @return null if no error occurred, the error otherwise.
     */
    @Override
    public IxsaRiaError starting() {
        Log.d(TAG, "starting()");
        // If bound but authentication has not started, nothing is done and null is returned.
        if (didBindAuthentication && generalState == GeneralStatus.GeneralState.STARTED) {
            // didStopManager blocks a restart until the manager reports STOPPED, which resets both
            // flags.
            if (!didStartManager && !didStopManager) {
                presenceManager.start(configuration.cloneAllParameters(), authenticationToken);
                didStartManager = true;
            }
        } else if (!didBindAuthentication) {
            // The lock is cleared before binding so the first state received after binding is
            // accepted even if it is not STARTED.
            authenticationStateLocked = false;
            didBindAuthentication = authentication.bindObserver(this);
            if (!didBindAuthentication) {
                return new IxsaRiaError("didBindAuthentication failed");
            }
            // On this second call didBindAuthentication is true, so the recursion goes at most one
            // level deep.
            if (generalState == GeneralStatus.GeneralState.STARTED) {
                // Relaunch starting because authentication is already started
                return starting();
            }
        }
        return null;
    }

    /**
     * Try to invoke the presence manager stop if it is required
     */
    @Override
    public void stopping() {
        Log.d(TAG, "stopping(), presenceManagerState=" + presenceManagerState +
                " didStartManager=" + didStartManager + " didStopManager=" + didStopManager);

        // The manager is stopped only if this object started it, has not stopped it yet, and it is
        // not already stopped. Rooms entered locally are left first.
        if (presenceManagerState != GeneralStatus.GeneralState.STOPPED &&
                didStartManager && !didStopManager) {
            for (Map.Entry<String, PresenceRoom> entry : presenceRooms.entrySet()) {
                if (entry.getValue().hasLocalEntered()) {
                    presenceManager.leaveRoom(entry.getKey(), entry.getValue().getRoomType());
                }
            }
            presenceManager.stop();
            didStopManager = true;
        }

        if (didBindAuthentication) {
            // The flag takes unbindObserver's return value, so it is cleared only when that call
            // returns false.
            didBindAuthentication = authentication.unbindObserver(this);
        }
    }

    /**
     * Stops the presence manager immediately.
     */
    public void emergencyStop() {
        // This ignores the flags: stop is requested in any state, and didStopManager stays
        // unchanged.
        presenceManager.stop();
    }

    /**
     * Return delay before being able to stop
     *
     * @return delayMs The delay in milliseconds
     */
    @Override
    public int getStoppingDelayMs() {
        // This is always 200 ms.
        return DELAY;
    }

    //region ActivePassiveObserverModel.Delegate
    /**
     * This method else notifies when the generalState did change.
     *
     * @param state new generalState
     */
    @Override
    public void didChange(GeneralStatus.GeneralState state) {
        // nothing for this model
    }

    /**
     * This method is called at observer initialization.
     *
     * @param observer The observer to be initialized.
     * @param modelGeneralState The general state to initialize the observer with.
     * @return true if the initialization was succeed, false otherwise.
     */
    @Override
    public boolean initialize(PresenceObserver observer, GeneralStatus.GeneralState modelGeneralState) {
        // The token and a copy of the rooms are passed only in STARTED; other states pass null for
        // both. The copied map shares the same PresenceRoom objects.
        GeneralStatus.GeneralState generalState = null;
        String authenticationToken = null;
        HashMap<String, PresenceRoom> presenceRooms = null;

        switch (modelGeneralState) {
            case STOPPED:
                generalState = GeneralStatus.GeneralState.STOPPED;
                break;
            case STARTING:
                generalState = GeneralStatus.GeneralState.STARTING;
                break;
            case STARTED:
                generalState = GeneralStatus.GeneralState.STARTED;
                authenticationToken = this.authenticationToken;
                presenceRooms = new HashMap<>(this.presenceRooms);
                break;
            case STOPPING:
                generalState = GeneralStatus.GeneralState.STOPPING;
                break;
            default:
                Log.e(TAG, "initialize() modelGeneralState=" + modelGeneralState);
                return false;
        }
        return observer.initializePresenceState(generalState, authenticationToken, presenceRooms);
    }

    /**
     * This method is called when the model must be notified to the observer at change.
     * 
     * @param observer The given observer.
     * @param modelGeneralState The new model state.
     * @param error A possible error.
     */
    @Override
    public void notify(PresenceObserver observer, GeneralStatus.GeneralState modelGeneralState,
                       IxsaRiaError error) {
        // The token is passed only in STARTED; every other state passes null.
        GeneralStatus.GeneralState generalState = null;
        String authenticationToken = null;

        switch (modelGeneralState) {
            case STOPPED:
                generalState = GeneralStatus.GeneralState.STOPPED;
                break;
            case STARTING:
                generalState = GeneralStatus.GeneralState.STARTING;
                break;
            case STARTED:
                generalState = GeneralStatus.GeneralState.STARTED;
                authenticationToken = this.authenticationToken;
                break;
            case STOPPING:
                generalState = GeneralStatus.GeneralState.STOPPING;
                break;
            default:
                Log.e(TAG, "notify() modelGeneralState=" + modelGeneralState);
                return;
        }

        observer.didChangePresenceState(generalState, authenticationToken, error);
    }
    //endregion
}
