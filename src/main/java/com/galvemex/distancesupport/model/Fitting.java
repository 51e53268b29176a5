/*
 * Starts the fitting server only once the fitting mediator and the room both report STARTED, and
 * stops it again when the lifecycle winds down. ActivePassiveObserverModel calls back into
 * starting, stopping, allStarted and allStopped, and this class feeds it errors through
 * model.update. State comes from three sources: the FittingManager server listener (transport and
 * loop states), the mediator acting as a FittingObserver, and the Room acting as a RoomObserver.
 * The three didChange callbacks post their work to a main-thread Handler. Data and device requests
 * from the server are passed straight to the mediator.
 */
package com.galvemex.distancesupport.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.FittingManager;
import com.galvemex.distancesupport.manager.FittingServerListener;
import com.galvemex.distancesupport.manager.FittingStatus;
import com.galvemex.distancesupport.manager.FittingStatus.FittingEntityState;

import java.util.HashMap;
import java.util.List;

public class Fitting implements FittingServerListener, RoomObserver, FittingObserver, ActivePassiveObserverModel.Delegate<FittingObserver> {

    private static final String TAG = Fitting.class.getSimpleName();
    /**
     * Returned by getStoppingDelayMs as the stopping delay, in milliseconds, that this delegate
     * reports to the observer model.
     */
    private static final int DELAY = 200;

    private final FittingManager fittingManager;
    private FittingMediator mediator;
    private Room room;
    private final ActivePassiveObserverModel<FittingObserver> model;
    private final Handler handler;

    private FittingState fittingState;
    /**
     * Set when the fitting state reaches STARTED and cleared only in starting, just before the
     * mediator is bound. While it is set, a later STOPPED, STARTING or STOPPING without an error
     * is reported as an error.
     */
    private boolean fittingStateLocked;
    private FittingEntityState transportState;
    private FittingEntityState loopState;

    private RoomState roomState;
    private boolean roomStateLocked;
    /**
     * These three are filled only while the room state is STARTED, and are then passed to
     * startServer.
     */
    private String authenticationToken;
    private String roomId;
    private Object payload;
    private boolean didBindRoom;
    private boolean didBindFitting;
    /**
     * These flags make startServer and stopServer run at most once per cycle. The transport pair
     * is reset only when the server reports the transport STOPPED, and the loop pair only when it
     * reports the loop STOPPED.
     */
    private boolean didStartTransport;
    private boolean didStopTransport;
    private boolean didStartLoop;
    private boolean didStopLoop;

    public Fitting(FittingManager fittingManager, FittingMediator mediator, Room room) {
        this.fittingManager = fittingManager;
        // Registers this object for server state, data and device-handle callbacks as soon as it
        // is constructed.
        fittingManager.addServerListener(this);
        this.mediator = mediator;
        this.room = room;
        model = new ActivePassiveObserverModel<>(this, "Fitting");
        handler = new Handler(Looper.getMainLooper());
        fittingState = FittingState.STOPPED;
        transportState = FittingEntityState.STOPPED;
        loopState = FittingEntityState.STOPPED;
        roomState = RoomState.STOPPED;
    }

    public boolean bindObserver(FittingObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(FittingObserver observer) {
        return model.unbind(observer);
    }

    public boolean registerObserver(FittingObserver observer) {
        return model.register(observer);
    }

    public boolean unregisterObserver(FittingObserver observer) {
        return model.unregister(observer);
    }

    // FittingServerListener

    @Override
    public void didChangeState(final FittingStatus status) {
        // The status is handled on the main looper, which serialises it with the other posted
        // callbacks.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "didChangeState() " + status.getFittingEntity() + " " + status.getFittingEntityState());
                switch (status.getFittingEntity()) {
                    case SERVER_LOOP:
                        switch (status.getFittingEntityState()) {
                            // No break: STOPPED falls through, so it clears the loop flags and
                            // then stores the state like the other valid values.
                            case STOPPED:
                                didStartLoop = false;
                                didStopLoop = false;
                            case STARTING:
                            case STARTED:
                            case STOPPING:
                                loopState = status.getFittingEntityState();
                                break;
                            default:
                                model.update(new IxsaRiaError("invalid FittingEntityState: " + status.getFittingEntityState()));
                                return;
                        }
                        break;
                    case SERVER_TRANSPORT:
                        switch (status.getFittingEntityState()) {
                            // Falls through in the same way for the transport entity.
                            case STOPPED:
                                didStartTransport = false;
                                didStopTransport = false;
                            case STARTING:
                            case STARTED:
                            case STOPPING:
                                transportState = status.getFittingEntityState();
                                break;
                            default:
                                model.update(new IxsaRiaError("invalid FittingEntityState: " + status.getFittingEntityState()));
                                return;
                        }
                        break;
                    default:
                        model.update(new IxsaRiaError("invalid FittingEntity: " + status.getFittingEntity()));
                        return;
                }
                // Reached only for a valid entity and state, and forwards whatever error the
                // status carries, possibly null.
                model.update(status.getError());
            }
        });
    }

    @Override
    public void didReceiveData(int deviceHandle, byte[] data) {
        Log.d(TAG, "didReceiveData()");
        mediator.didReceiveFittingData(deviceHandle, data);
    }

    @Override
    public void rebootHd(int deviceHandle) {
        Log.d(TAG, "rebootHd()");
        mediator.rebootHd(deviceHandle);
    }

    @Override
    public List<Integer> deviceHandles() {
        Log.d(TAG, "deviceHandles()");
        return mediator.deviceHandles();
    }

    // FittingObserver

    @Override
    public boolean initializeFittingState(FittingState fittingState) {
        // Succeeds only when setFittingState adds no error of its own, for example an unlocked
        // STOPPED.
        return setFittingState(fittingState, null) == null;
    }

    @Override
    public void didChangeFittingState(final FittingState fittingState, final IxsaRiaError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Updates that arrive while the mediator is not bound are dropped and only logged.
                if (!didBindFitting) {
                    Log.w(TAG, "connectionFitting not bound");
                    return;
                }
                model.update(setFittingState(fittingState, error));
            }
        });
    }

    private IxsaRiaError setFittingState(FittingState fittingState, IxsaRiaError error) {
        Log.d(TAG, "setFittingState() " + fittingState);
        switch (fittingState) {
            case STOPPED:
            case STARTING:
            case STOPPING:
                this.fittingState = fittingState;
                // Example: after STARTED has locked the state, a STOPPING that comes without an
                // error produces the lock error. The new state is stored either way.
                if (fittingStateLocked && error == null) {
                    error = new IxsaRiaError("invalid FittingState because state is locked");
                }
                break;
            case STARTED:
                this.fittingState = fittingState;
                // Reaching STARTED locks the state until starting() binds the mediator again.
                fittingStateLocked = true;
                break;
            default:
                error = new IxsaRiaError("invalid fittingState " + fittingState);
                break;
        }
        return error;
    }

    // RoomObserver

    @Override
    public boolean initializeRoomState(RoomState roomState, String authenticationToken, String roomId, Object payload, HashMap<String, String> info) {
        // Succeeds only when the values fit the state: STARTED needs a token, room id and payload,
        // and the other states need all four values to be null.
        return setRoomState(roomState, authenticationToken, roomId, payload, info, null) == null;
    }

    @Override
    public void didChangeRoomState(final RoomState roomState, final String authenticationToken, final String roomId, final Object payload, final HashMap<String, String> info, final IxsaRiaError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!didBindRoom) {
                    Log.w(TAG, "Room not bound");
                    return;
                }
                model.update(setRoomState(roomState, authenticationToken, roomId, payload, info, error));
            }
        });
    }

    private IxsaRiaError setRoomState(RoomState roomState, String authenticationToken, String roomId, Object payload, HashMap<String, String> info, IxsaRiaError error) {
        Log.d(TAG, "setRoomState() " + roomState + " Error:" + error);
        switch (roomState) {
            case STOPPED:
            case STARTING:
            case STOPPING:
                this.roomState = roomState;
                this.authenticationToken = null;
                this.roomId = null;
                this.payload = null;
                if (roomStateLocked && error == null) {
                    error = new IxsaRiaError("invalid RoomState because state is locked");
                }
                // Non-started states must carry no token, room id, payload or info. Any such value
                // yields an error unless an error is already being returned.
                if (authenticationToken != null || roomId != null || payload != null || info != null) {
                    if (error == null) {
                        error = new IxsaRiaError("AuthenticationToken or RoomId or Payload or Info not valid in this state");
                    }
                }
                break;
            case STARTED:
                // an incoming error also locks the state
                if (authenticationToken != null && roomId != null && payload != null || error != null) {
                    roomStateLocked = true;
                } else {
                    error = new IxsaRiaError("room, payload or authenticationToken is null").log(TAG);
                }
                // The values are stored even when the null check above has produced an error.
                this.roomState = roomState;
                this.authenticationToken = authenticationToken;
                this.roomId = roomId;
                this.payload = payload;
                break;
            default:
                error = new IxsaRiaError("Invalid roomState " + this.roomState).log(TAG);
                break;
        }
        return error;
    }

    // ActivePassiveObserverModel.Delegate

    @Override
    public boolean allStarted() {
        // Besides both bindings, all four states must be STARTED, including the server's transport
        // and loop.
        return didBindFitting && fittingState == FittingState.STARTED && didBindRoom && roomState == RoomState.STARTED && transportState == FittingEntityState.STARTED && loopState == FittingEntityState.STARTED;
    }

    @Override
    public boolean allStopped() {
        // fittingState and roomState are not checked here: being unbound and having both server
        // entities STOPPED is enough.
        return !didBindFitting && !didBindRoom && transportState == FittingEntityState.STOPPED && loopState == FittingEntityState.STOPPED;
    }

    @Override
    public IxsaRiaError starting() {
        IxsaRiaError e = null;

        // The final step: both sides are bound and STARTED, so the server is started with the
        // room's token, payload and id. It is not started again while any start or stop flag from
        // the previous cycle is still set.
        if (didBindFitting && fittingState == FittingState.STARTED && didBindRoom && roomState == RoomState.STARTED) {
            if (!didStartTransport && !didStopTransport && !didStartLoop && !didStopLoop) {
                fittingManager.startServer(null, authenticationToken, payload, roomId);
                didStartTransport = true;
                didStartLoop = true;
            }
        } else if (didBindFitting && fittingState == FittingState.STARTED && !didBindRoom) {
            roomStateLocked = false;
            didBindRoom = room.bindObserver(this);
            if (!didBindRoom) {
                e = new IxsaRiaError("didBindRoom failed");
            } else if (roomState == RoomState.STARTED) {
                e = starting();
            }
        } else if (!didBindFitting) {
            fittingStateLocked = false;
            didBindFitting = mediator.bindObserver(this);
            if (!didBindFitting) {
                e = new IxsaRiaError("didBindConnectionFitting failed");
            } else {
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
        // Sends one stopServer when either entity was started by this object, has not yet been
        // told to stop, and is not yet STOPPED. Both stop flags are then set, so later calls do
        // not repeat it.
        if ((transportState != FittingEntityState.STOPPED && didStartTransport && !didStopTransport) || (loopState != FittingEntityState.STOPPED && didStartLoop && !didStopLoop)) {
            fittingManager.stopServer();
            didStopTransport = true;
            didStopLoop = true;
        }

        // The room and the mediator are unbound in the reverse of the order starting() binds them.
        if (didBindRoom) {
            didBindRoom = room.unbindObserver(this);
        }

        if (didBindFitting) {
            didBindFitting = mediator.unbindObserver(this);
        }
    }

    @Override
    public boolean initialize(FittingObserver observer, ActivePassiveObserverModel.State modelState) {
        FittingObserver.FittingState fittingState;
        switch (modelState) {
            case STARTED:
                fittingState = FittingObserver.FittingState.STARTED;
                break;
            case STOPPED:
                fittingState = FittingObserver.FittingState.STOPPED;
                break;
            case STARTING:
                fittingState = FittingObserver.FittingState.STARTING;
                break;
            case STOPPING:
                fittingState = FittingObserver.FittingState.STOPPING;
                break;
            default:
                Log.e(TAG, "initialize() modelState=" + modelState);
                return false;
        }
        // The model state maps one-to-one onto the observer's FittingState, and the observer's
        // answer decides whether initialisation succeeds.
        return observer.initializeFittingState(fittingState);
    }

    @Override
    public void notify(FittingObserver observer, ActivePassiveObserverModel.State modelState, IxsaRiaError error) {
        FittingObserver.FittingState fittingState;
        switch (modelState) {
            case STARTED:
                fittingState = FittingObserver.FittingState.STARTED;
                break;
            case STOPPED:
                fittingState = FittingObserver.FittingState.STOPPED;
                break;
            case STARTING:
                fittingState = FittingObserver.FittingState.STARTING;
                break;
            case STOPPING:
                fittingState = FittingObserver.FittingState.STOPPING;
                break;
            default:
                Log.e(TAG, "notify() modelState=" + modelState);
                return;
        }
        // Uses the same mapping as initialize, but as an asynchronous notification that carries
        // the error.
        observer.didChangeFittingState(fittingState, error);
    }

    @Override
    public void didChange(ActivePassiveObserverModel.State state) {
    }
}
