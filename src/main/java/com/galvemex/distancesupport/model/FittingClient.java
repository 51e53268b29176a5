/*
 * Combines a Room and a FittingManager transport into one start/stop state that FittingObservers
 * bind to through an ActivePassiveObserverModel, with this class as its delegate. Room state
 * arrives through the RoomObserver callbacks, and transport state through the
 * FittingClientListener callback. The posted copies of both run on the main thread and pass any
 * resulting error to model.update. starting() first binds the room. Once the room is STARTED with
 * a token, room id and payload, it starts the transport once. stopping() stops the transport and
 * unbinds the room, and allStarted/allStopped combine the bind flag, room state and transport
 * state.
 */
package com.galvemex.distancesupport.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.FittingClientListener;
import com.galvemex.distancesupport.manager.FittingManager;
import com.galvemex.distancesupport.manager.FittingStatus;

import java.util.HashMap;

public class FittingClient implements FittingClientListener, RoomObserver, ActivePassiveObserverModel.Delegate<FittingObserver> {

    private static final String TAG = FittingClient.class.getSimpleName();
    /**
     * Returned by getStoppingDelayMs as the stopping delay, in milliseconds.
     */
    private static final int DELAY = 200;
    private final FittingManager fittingManager;
    private final ActivePassiveObserverModel<FittingObserver> model;
    private Room room;
    private final Handler handler;

    /**
     * Last room state seen by setRoomState; it starts as STOPPED.
     */
    private RoomState roomState;
    private FittingStatus.FittingEntityState transportState;
    /**
     * Token, room id and payload are kept only while the room is STARTED, and starting() passes
     * them to fittingManager.startClient.
     */
    private String authenticationToken, roomId;
    private Object payload;
    /**
     * Set once the room reaches STARTED with all values present. After that, a drop to STOPPED,
     * STARTING or STOPPING with no error of its own is reported as an error. starting() clears it
     * before binding the room again.
     */
    private boolean roomStateLocked;
    private boolean didBindRoom;
    /**
     * Keep startClient and stopClient to one call per transport cycle; a STOPPED report from the
     * transport clears both.
     */
    private boolean didStartTransport;
    private boolean didStopTransport;

    /**
     * The constructor registers as a client listener at once, so transport callbacks can arrive
     * before any observer binds. Both states start as STOPPED, so allStopped() is true until the
     * room is bound.
     */
    public FittingClient(FittingManager fittingManager, Room room) {
        this.fittingManager = fittingManager;
        this.room = room;
        model = new ActivePassiveObserverModel<>(this, "FittingClient");
        this.fittingManager.addClientListener(this);
        handler = new Handler(Looper.getMainLooper());
        transportState = FittingStatus.FittingEntityState.STOPPED;
        roomState = RoomState.STOPPED;
    }

    public boolean bindObserver(FittingObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(FittingObserver observer) {
        return model.unbind(observer);
    }

    public void sendData(final int deviceHandle, final byte[] data) {
        fittingManager.sendData(deviceHandle, data);
    }

    public void didDisconnectDeviceHandle(final int deviceHandle) {
        fittingManager.didDisconnectDeviceHandle(deviceHandle);
    }

    // region FittingClientListener

    @Override
    public void didChangeState(final FittingStatus fittingStatus) {
        // The listener may call from any thread; the switch below runs later on the main looper,
        // where the other posted callbacks also change state.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "didChangeState() " + fittingStatus.getFittingEntity() + " " + fittingStatus.getFittingEntityState());
                IxsaRiaError error = fittingStatus.getError();
                // Only CLIENT_TRANSPORT is handled. Any other entity leaves transportState
                // unchanged and sends an error to the model.
                switch (fittingStatus.getFittingEntity()) {
                    case CLIENT_TRANSPORT:
                        switch (fittingStatus.getFittingEntityState()) {
                            // Clearing both flags lets a later starting() start the transport
                            // again.
                            case STOPPED:
                                didStartTransport = false;
                                didStopTransport = false;
                                break;
                            case STARTED:
                            case STARTING:
                            case STOPPING:
                                break;
                            // An unknown state is reported as an error, and the method returns
                            // before transportState is overwritten.
                            default:
                                error = new IxsaRiaError("invalid FittingEntityState: " + fittingStatus.getFittingEntityState());
                                model.update(error);
                                return;
                        }
                        transportState = fittingStatus.getFittingEntityState();
                        break;
                    default:
                        error = new IxsaRiaError("invalid FittingEntity: " + fittingStatus.getFittingEntity());
                }
                // For a valid transport state, the status's own error, which may be null, is
                // passed through unchanged.
                model.update(error);
            }
        });
    }

    //endregion FittingClientListener

    // region RoomObserver

    @Override
    public boolean initializeRoomState(RoomState roomState, String authenticationToken, String roomId, Object payload, HashMap<String, String> info) {
        // Runs synchronously, not posted. It returns false when setRoomState yields an error, for
        // example a STARTED state whose token, room id or payload is null.
        return setRoomState(roomState, authenticationToken, roomId, payload, info, null) == null;
    }

    @Override
    public void didChangeRoomState(final RoomState newRoomState, final String newAuthenticationToken, final String newRoomId, final Object newPayload, final HashMap<String, String> newInfo, final IxsaRiaError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Room changes arriving while the room is not bound are dropped with only a
                // warning, so they never reach the model.
                if (!didBindRoom) {
                    Log.w(TAG, "Room not bound");
                } else {
                    model.update(setRoomState(newRoomState, newAuthenticationToken, newRoomId, newPayload, newInfo, error));
                }
            }
        });
    }

    /**
     * Returns the incoming error, or a new one. Example: after the room is locked by STARTED, a
     * STOPPED with error null returns the "state is locked" error. A STOPPED that carries its own
     * error keeps that error.
     */
    private IxsaRiaError setRoomState(RoomState newRoomState, String newAuthenticationToken, String newRoomId, Object newPayload, HashMap<String, String> newInfo, IxsaRiaError error) {
        Log.d(TAG,"setRoomState() "+newRoomState+" Error:"+error);
        switch (newRoomState) {
            case STOPPED:
            case STARTING:
            case STOPPING:
                // Any state other than STARTED discards the token, room id and payload, so a later
                // startClient cannot use stale values.
                roomState = newRoomState;
                authenticationToken = null;
                roomId = null;
                payload = null;
                if (roomStateLocked && error == null) {
                    error = new IxsaRiaError("invalid RoomState because state is locked");
                }
                break;
            case STARTED:
                // A STARTED state with a missing value still stores the state and values below,
                // but it does not lock and it returns an error.
                if (newAuthenticationToken == null || newRoomId == null || newPayload == null) {
                    error = new IxsaRiaError("room, payload or authenticationToken is null").log(TAG);
                } else {
                    roomStateLocked = true;
                }
                roomState = newRoomState;
                authenticationToken = newAuthenticationToken;
                roomId = newRoomId;
                payload = newPayload;

                break;
            default:
                error = new IxsaRiaError("Invalid roomState " + newRoomState).log(TAG);
        }

        return error;
    }

    // endregion RoomObserver

    // region ActivePassiveObserverModel.Delegate

    @Override
    public boolean allStarted() {
        // All three must hold: room bound, room STARTED and transport STARTED.
        return didBindRoom && roomState == RoomState.STARTED && transportState == FittingStatus.FittingEntityState.STARTED;
    }

    @Override
    public boolean allStopped() {
        // Ignores roomState: being unbound from the room with the transport STOPPED counts as
        // stopped.
        return !didBindRoom && transportState == FittingStatus.FittingEntityState.STOPPED;
    }

    @Override
    public IxsaRiaError starting() {

        IxsaRiaError e = null;

        // Once the room is bound and STARTED, the transport is started if it has not already been
        // started in this cycle.
        if (didBindRoom && roomState == RoomState.STARTED) {
            // didStopTransport stays true from stopClient until the transport reports STOPPED, so
            // no restart is issued in between.
            if (!didStartTransport && !didStopTransport) {
                fittingManager.startClient(null, authenticationToken, payload, roomId);
                didStartTransport = true;
            }
        } else if (!didBindRoom) {
            // The lock is cleared before binding, so a non-STARTED room state reported after the
            // bind is not treated as a locked-state error.
            roomStateLocked = false;
            didBindRoom = room.bindObserver(this);
            if (!didBindRoom) {
                e = new IxsaRiaError("didBindRoom failed");
            } else if (roomState == RoomState.STARTED) {
                // If the room is already STARTED right after binding, this single recursive call
                // takes the first branch and starts the transport. Otherwise, a later starting()
                // call does that.
                e = starting();
            }
        }

        return e;
    }

    @Override
    public int getStoppingDelayMs() {
        return DELAY;
    }

    @Override
    public void stopping() {
        // stopClient is called only if the transport was started in this cycle and no stop has
        // been issued yet.
        if (didStartTransport && !didStopTransport) {
            fittingManager.stopClient();
            didStopTransport = true;
        }
        if (didBindRoom) {
            didBindRoom = room.unbindObserver(this);
        }
    }

    @Override
    public boolean initialize(FittingObserver observer, ActivePassiveObserverModel.State modelState) {
        FittingObserver.FittingState state;
        switch (modelState) {
            case STARTED: state = FittingObserver.FittingState.STARTED; break;
            case STOPPED: state = FittingObserver.FittingState.STOPPED; break;
            case STARTING: state = FittingObserver.FittingState.STARTING; break;
            case STOPPING: state = FittingObserver.FittingState.STOPPING; break;
            default: Log.e(TAG, "initialize() modelState=" + modelState); return false;
        }
        return observer.initializeFittingState(state);
    }

    @Override
    public void notify(FittingObserver observer, ActivePassiveObserverModel.State modelState, IxsaRiaError error) {
        FittingObserver.FittingState state;
        switch (modelState) {
            case STARTED: state = FittingObserver.FittingState.STARTED; break;
            case STOPPED: state = FittingObserver.FittingState.STOPPED; break;
            case STARTING: state = FittingObserver.FittingState.STARTING; break;
            case STOPPING: state = FittingObserver.FittingState.STOPPING; break;
            default: Log.e(TAG, "notify() modelState=" + modelState); return;
        }
        observer.didChangeFittingState(state, error);
    }

    @Override
    public void didChange(ActivePassiveObserverModel.State state) {
    }

}
