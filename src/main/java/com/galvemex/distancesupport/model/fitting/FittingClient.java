/*
 * Bridges a room and the fitting transport behind FittingManager, and publishes one combined state
 * to FittingObserver instances through an ActivePassiveObserverModel. Room updates arrive as
 * RoomObserver calls and transport updates as FittingClientListener calls. Both are posted to the
 * main looper, recorded in fields, and handed to model.update as an error or null. The delegate
 * hooks set the order: starting() first binds the room. Only once the room is STARTED with its
 * token, id and payload does it start the transport client with those values. stopping() stops a
 * started transport at most once and unbinds the room.
 */
package com.galvemex.distancesupport.model.fitting;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.FittingStatus;
import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.dto.RoomType;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.fitting.FittingClientListener;
import com.galvemex.distancesupport.manager.fitting.FittingManager;
import com.galvemex.distancesupport.model.activpassiveobserver.ActivePassiveObserverModel;
import com.galvemex.distancesupport.model.room.Room;
import com.galvemex.distancesupport.model.room.RoomObserver;

import java.util.HashMap;

public class FittingClient implements FittingClientListener, RoomObserver, ActivePassiveObserverModel.Delegate<FittingObserver> {

    private static final String TAG = FittingClient.class.getSimpleName();
    private final FittingManager fittingManager;
    private final ActivePassiveObserverModel<FittingObserver> model;
    private final Handler handler;
    private Room room;
    /**
     * Set when startClient has been called and cleared only when the transport reports STOPPED, so
     * the client is started at most once per transport cycle.
     */
    private boolean didStartTransport;
    /**
     * Set once stopClient has been called; while this or didStartTransport is set, starting() will
     * not start the transport again until a STOPPED report clears both.
     */
    private boolean didStopTransport;
    private GeneralStatus.GeneralState transportState;
    /**
     * Becomes true after a complete STARTED room state; while true, a later non-STARTED room state
     * without its own error is reported as an error. Cleared just before the room is bound.
     */
    private boolean roomStateLocked;
    /**
     * Holds the result of the last room bind or unbind call; posted room updates are dropped while
     * it is false.
     */
    private boolean didBindRoom;
    private GeneralStatus.GeneralState generalState;
    private String authenticationToken;
    private String roomId;
    private RoomType roomType;
    private Object payload;

    public FittingClient(FittingManager fittingManager, Room room) {
        this.fittingManager = fittingManager;
        this.room = room;

        model = new ActivePassiveObserverModel<>(this, "FittingClient");
        // Registers as transport listener at construction, so didChangeState can arrive before any
        // observer binds; both tracked states begin as STOPPED.
        fittingManager.addClientListener(this);

        handler = new Handler(Looper.getMainLooper());

        transportState = GeneralStatus.GeneralState.STOPPED;
        generalState = GeneralStatus.GeneralState.STOPPED;
    }

    // region observer

    public boolean bindObserver(FittingObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(FittingObserver observer) {
        return model.unbind(observer);
    }

    //endregion

    public void sendData(int deviceHandle, byte[] data) {
        fittingManager.sendData(deviceHandle, data);
    }

    public void didDisconnectDeviceHandle(int deviceHandle) {
        fittingManager.didDisconnectDeviceHandle(deviceHandle);
    }

    //region FittingClientListener

    @Override
    public void didChangeState(final FittingStatus fittingStatus) {
        // Posting to the main looper runs every transport update on the main thread in arrival
        // order, the same thread that handles posted room updates.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "didChangeState() " + fittingStatus.getFittingEntity() + " " + fittingStatus.getFittingEntityState());

                // An error carried by the status is passed through to the model for every valid
                // entity state.
                IxsaRiaError error = fittingStatus.getError();

                switch (fittingStatus.getFittingEntity()) {
                    case CLIENT_TRANSPORT:
                    {
                        switch (fittingStatus.getFittingEntityState()) {
                            // Falls through on purpose: a STOPPED report clears both transport
                            // flags and is then stored like the other states, which lets
                            // starting() start the transport again.
                            case STOPPED:
                                didStartTransport = false;
                                didStopTransport = false;
                            case STARTING:
                            case STARTED:
                            case STOPPING:
                                transportState = fittingStatus.getFittingEntityState();
                                break;

                            // Any other state is reported as an error without changing
                            // transportState.
                            default:
                                error = new IxsaRiaError("invalid FittingEntityState: " + fittingStatus.getFittingEntityState());
                                model.update(error);
                                return;
                        }
                    }
                    break;

                    // Only CLIENT_TRANSPORT is handled; any other entity leaves the fields
                    // untouched and reaches the model as an error.
                    default:
                        error = new IxsaRiaError("invalid FittingEntity: " + fittingStatus.getFittingEntity());
                        break;
                }

                model.update(error);
            }
        });
    }

    //endregion

    //region RoomObserver

    @Override
    public boolean initializeRoomState(GeneralStatus.GeneralState generalState, String authenticationToken, String roomId, RoomType roomType, Object payload, HashMap<String, String> statistics) {
        // Runs synchronously, unlike didChangeRoomState, and returns true only when setRoomState
        // produced no error; an error here is not sent to the model.
        return setRoomState(generalState, authenticationToken, roomId, roomType, payload, statistics, null) == null;
    }

    @Override
    public void didChangeRoomState(final GeneralStatus.GeneralState newGeneralState, final String newAuthenticationToken, final String newRoomId, final RoomType newRoomType, final Object newPayload, final HashMap<String, String> newStatistics, final IxsaRiaError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Updates that arrive while the room is not bound are ignored.
                if (!didBindRoom) {
                    Log.w(TAG, "Room not bound");
                    return;
                }

                model.update(setRoomState(newGeneralState, newAuthenticationToken, newRoomId, newRoomType, newPayload, newStatistics, error));
            }
        });
    }

    //endregion

    //region private

    private IxsaRiaError setRoomState(GeneralStatus.GeneralState generalState, String authenticationToken, String roomId, RoomType roomType, Object payload, HashMap<String, String> statistics, IxsaRiaError error) {
        // setRoomState returns the error to report: the incoming one, or a new one when the state
        // is invalid, locked or incomplete. Non-STARTED states clear the token, id, type and
        // payload so starting() never uses stale values.
        Log.d(TAG, "setRoomState() " + generalState + " Error:" + error);

        switch (generalState) {
            case STOPPED:
            case STARTING:
            case STOPPING:

                //update values only for state/error
                this.generalState = generalState;

                this.authenticationToken = null;
                this.roomId = null;
                this.roomType = null;
                this.payload = null;

                // Example: after a complete STARTED, a STOPPED update with a null error returns
                // the locked error, yet the STOPPED state and the cleared values are still stored.
                if (roomStateLocked && error == null) {
                    error = new IxsaRiaError("invalid GeneralState because state is locked");
                }
                break;

            case STARTED:
                // An incomplete STARTED is still stored and reported as an error, but does not
                // lock; roomType may be null.
                if (authenticationToken == null || roomId == null || payload == null) {
                    error = new IxsaRiaError("room, payload or authenticationToken is null").log(TAG);
                } else {
                    roomStateLocked = true;
                }

                this.generalState = generalState;
                this.authenticationToken = authenticationToken;
                this.roomId = roomId;
                this.roomType = roomType;
                this.payload = payload;
                break;

            default:
                error = new IxsaRiaError("Invalid generalState " + generalState).log(TAG);
        }

        return error;
    }

    //endregion

    //region model.Delegate

    @Override
    public boolean allStarted() {
        // Started only when the room is bound and STARTED and the transport has reported STARTED.
        return didBindRoom && generalState == GeneralStatus.GeneralState.STARTED && transportState == GeneralStatus.GeneralState.STARTED;
    }

    @Override
    public boolean allStopped() {
        // Stopped needs the room unbound and the transport STOPPED; the room state is not checked.
        return !didBindRoom && transportState == GeneralStatus.GeneralState.STOPPED;
    }

    @Override
    public IxsaRiaError starting() {
        // Room ready: start the transport with the stored token, payload and id, at most once
        // until a STOPPED report resets the flags.
        if (didBindRoom && generalState == GeneralStatus.GeneralState.STARTED) {
            if (didStartTransport || didStopTransport) {
                return null;
            }

            fittingManager.startClient(null, authenticationToken, payload, roomId);
            didStartTransport = true;
            return null;
        } else if (!didBindRoom) {
            // Clears the lock before binding so the room's fresh state is accepted.
            roomStateLocked = false;
            didBindRoom = room.bindObserver(this);
            if (!didBindRoom) return new IxsaRiaError("didBindRoom failed");
            // If the room state is already STARTED after binding, recurses once into the first
            // branch to start the transport in the same call; otherwise returns null with the
            // transport not yet started.
            if (generalState == GeneralStatus.GeneralState.STARTED) return starting();
            return null;
        } else {
            // Room bound but not STARTED: nothing to do yet.
            return null;
        }
    }

    @Override
    public void stopping() {
        // Calls stopClient only when the transport was started and not yet stopped, so a repeated
        // stopping() does not stop it twice.
        if (transportState != GeneralStatus.GeneralState.STOPPED || didStartTransport) {

            if (didStartTransport && !didStopTransport) {
                fittingManager.stopClient();
                didStopTransport = true;
            }
        }

        if (didBindRoom) {
            didBindRoom = room.unbindObserver(this);
        }
    }

    @Override
    public boolean initialize(FittingObserver fittingObserver, GeneralStatus.GeneralState modelGeneralState) {

        GeneralStatus.GeneralState observerNewState;
        // Passes the model's state to a newly bound observer unchanged for the four known states;
        // any other value is logged and the observer is rejected with false.
        switch (modelGeneralState) {
            case STOPPED:
                observerNewState = GeneralStatus.GeneralState.STOPPED;
                break;

            case STARTING:
                observerNewState = GeneralStatus.GeneralState.STARTING;
                break;

            case STARTED:
                observerNewState = GeneralStatus.GeneralState.STARTED;
                break;

            case STOPPING:
                observerNewState = GeneralStatus.GeneralState.STOPPING;
                break;

            default:
                Log.e(TAG, "initialize() modelGeneralState=" + modelGeneralState);
                return false;
        }

        return fittingObserver.initializeFittingState(observerNewState);
    }

    @Override
    public void didChange(GeneralStatus.GeneralState generalState) {

    }

    @Override
    public void notify(FittingObserver fittingObserver, GeneralStatus.GeneralState modelGeneralState, IxsaRiaError error) {
        GeneralStatus.GeneralState observerNewState;
        // Same mapping as initialize(), but an unknown state only logs and sends nothing.
        switch (modelGeneralState) {
            case STOPPED:
                observerNewState = GeneralStatus.GeneralState.STOPPED;
                break;

            case STARTING:
                observerNewState = GeneralStatus.GeneralState.STARTING;
                break;

            case STARTED:
                observerNewState = GeneralStatus.GeneralState.STARTED;
                break;

            case STOPPING:
                observerNewState = GeneralStatus.GeneralState.STOPPING;
                break;

            default:
                Log.e(TAG, "notify() modelGeneralState=" + modelGeneralState);
                return;
        }

        fittingObserver.didChangeFittingState(observerNewState, error);
    }

    @Override
    public int getStoppingDelayMs() {
        // Reports a stopping delay of 200 ms, the value of DELAY.
        return DELAY;
    }

    //endregion

    private static final int DELAY = 200;
}
