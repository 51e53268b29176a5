/*
 * Drives a fitting session by combining three sources of state: room credentials from Room, the
 * connection-fitting state from FittingMediator, and transport and loop states reported by
 * FittingManager. starting() first binds to the room to collect token, room id and payload, then
 * binds to the mediator, and once the mediator reports STARTED it asks the manager to start the
 * server; stopping() stops the server and unbinds from the mediator. Server and mediator callbacks
 * are posted to the handler, update the stored states and push the result to the active/passive
 * observer model. Fitting is also a FittingObserver itself, so the same callbacks it receives from
 * the mediator are what it sends to its own observers through initialize and notify.
 */
package com.galvemex.remotesupport.model.fitting;

import android.os.Handler;
import android.os.Looper;

import com.galvemex.remotesupport.common.dto.FittingStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.Model;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;
import com.galvemex.remotesupport.manager.fitting.FittingManager;
import com.galvemex.remotesupport.manager.fitting.FittingServerListener;
import com.galvemex.remotesupport.model.activepassiveobserver.RSActivePassiveObserverModel;
import com.galvemex.remotesupport.model.room.Room;
import com.galvemex.remotesupport.model.room.RoomObserver;

import java.util.HashMap;
import java.util.List;

public class Fitting implements FittingServerListener, RoomObserver, FittingObserver, RSActivePassiveObserverModel.Delegate<FittingObserver> {

    /**
     * Milliseconds returned by getStoppingDelayMs.
     */
    private static final int DELAY = 200;
    private static final String TAG = "Fitting";

    private final Handler handler;
    private final FittingManager fittingManager;
    private final FittingMediator mediator;
    private final RSActivePassiveObserverModel<FittingObserver> model;

    private final Room room;
    /**
     * Last state reported by the manager for SERVER_TRANSPORT; only the four regular states are
     * stored.
     */
    private GeneralStatus.GeneralState transportState;
    private GeneralStatus.GeneralState loopState;
    /**
     * The start and stop flags record requests already sent to the manager; they are cleared only
     * when the matching entity reports STOPPED.
     */
    private boolean didStartTransport;
    private boolean didStopTransport;
    private boolean didStartLoop;
    private boolean didStopLoop;
    /**
     * State of the mediator's connection fitting, set by initializeFittingState and by bound
     * didChangeFittingState callbacks.
     */
    private GeneralStatus.GeneralState connectionGeneralState;
    /**
     * Return value of the last mediator bind or unbind; gates didChangeFittingState, allStarted,
     * allStopped and the starting() path.
     */
    private boolean didBindConnectionFitting;
    /**
     * Token, payload and room id are captured from the room in initializeRoomState and passed to
     * startServer.
     */
    private String authenticationToken;
    private Object payload;
    private String roomId;

    /**
     * Same setup as the public constructor, except that the handler and model are supplied by the
     * caller.
     */
    protected Fitting(FittingManager fittingManager, FittingMediator mediator, Room room,
                      Handler handler, RSActivePassiveObserverModel<FittingObserver> model) {

        this.fittingManager = fittingManager;
        this.fittingManager.addServerListener(this);

        this.mediator = mediator;
        this.room = room;

        this.handler = handler;
        this.model = model;
        this.model.setDelegate(this);

        connectionGeneralState = GeneralStatus.GeneralState.STOPPED;
        transportState = GeneralStatus.GeneralState.STOPPED;
        loopState = GeneralStatus.GeneralState.STOPPED;
    }

    /**
     * Uses a main-looper Handler for both its own callbacks and the model, so posted updates run
     * on the main thread.
     */
    public Fitting(FittingManager fittingManager, FittingMediator mediator, Room room) {

        this.fittingManager = fittingManager;
        this.fittingManager.addServerListener(this);

        this.mediator = mediator;
        this.room = room;

        this.handler = new Handler(Looper.getMainLooper());
        this.model = new RSActivePassiveObserverModel<>("Fitting", this.handler);
        this.model.setDelegate(this);

        connectionGeneralState = GeneralStatus.GeneralState.STOPPED;
        transportState = GeneralStatus.GeneralState.STOPPED;
        loopState = GeneralStatus.GeneralState.STOPPED;
    }

    /**
     * The four observer methods forward to the model and return its result unchanged.
     */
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

        // Posted so state fields change on the handler's looper instead of the manager's calling
        // thread.
        handler.post(() -> {

            Model.Log.i(TAG, ExtensionsKt.toPublic("didChangeState() entity: " + status.getFittingEntity() + ", state: " + status.getFittingEntityState() + ", error: " + status.getError()));
            RemoteSupportError error;
            switch (status.getFittingEntity()) {

                case SERVER_TRANSPORT:

                    // STOPPED also clears both transport flags so a later starting() may start the
                    // server again; an unknown state reports an error and returns before recording
                    // anything.
                    switch (status.getFittingEntityState()) {
                        case STARTING:
                        case STOPPING:
                            break;
                        case STARTED:
                            break;

                        case STOPPED:
                            didStartTransport = false;
                            didStopTransport = false;
                            break;

                        default:
                            error = new RemoteSupportError("entity: " + status.getFittingEntity() + ", state: " + status.getFittingEntityState() + ", error: " + status.getError());
                            model.update(error, false);
                            return;
                    }

                    // Only the four regular states reach this point, and the status's own error is
                    // what gets passed on.
                    transportState = status.getFittingEntityState();
                    error = status.getError();
                    break;

                case SERVER_LOOP:

                    switch (status.getFittingEntityState()) {
                        case STARTING:
                        case STOPPING:
                            break;
                        case STARTED:
                            break;

                        case STOPPED:
                            didStartLoop = false;
                            didStopLoop = false;
                            break;

                        default:
                            error = new RemoteSupportError("entity: " + status.getFittingEntity() + ", state: " + status.getFittingEntityState() + ", error: " + status.getError());
                            model.update(error, false);
                            return;
                    }


                    loopState = status.getFittingEntityState();
                    error = status.getError();
                    break;

                default:
                    // An unknown entity produces an error, but no state is recorded for it.
                    error = new RemoteSupportError("entity: " + status.getFittingEntity() + ", state: " + status.getFittingEntityState() + ", error: " + status.getError());
                    break;
            }

            model.update(error, false);
        });
    }

    @Override
    public void didReceiveData(int deviceHandle, byte[] data) {
        // Not posted: data is forwarded to the mediator on the caller's thread.
        mediator.didReceiveFittingData(deviceHandle, data);
    }

    @Override
    public void rebootHd(int deviceHandle) {
        Model.Log.i(TAG, ExtensionsKt.toPublic("rebootHd() deviceHandle: " + deviceHandle));
        mediator.rebootHd(deviceHandle);
    }

    @Override
    public List<Integer> deviceHandles() {
        Model.Log.i(TAG, ExtensionsKt.toPublic("deviceHandles()"));
        return mediator.deviceHandles();
    }

    // FittingObserver
    @Override
    public boolean initializeFittingState(GeneralStatus.GeneralState generalState) {

        // Stores any regular state directly, without posting, and returns true; any other value is
        // logged and rejected with false.
        switch (generalState) {
            case STARTING:
            case STOPPING:
                break;
            case STARTED:
                break;
            case STOPPED:
                break;

            default:
                Model.Log.w(TAG, ExtensionsKt.toPublic("initializeFittingState() generalState: " + generalState));
                return false;
        }

        Model.Log.i(TAG, ExtensionsKt.toPublic("initializeFittingState() generalState: " + generalState));
        this.connectionGeneralState = generalState;
        return true;
    }

    @Override
    public void didChangeFittingState(final GeneralStatus.GeneralState generalState, final RemoteSupportError error) {

        handler.post(() -> {

            // Updates that arrive before the mediator bind succeeds, or after the flag is cleared,
            // are logged and dropped.
            if (!didBindConnectionFitting) {
                Model.Log.e(TAG, ExtensionsKt.toPublic("didChangeFittingState() didBindConnectionFitting: false, generalState: " + generalState + ", error: " + error));
                return;
            }

            Model.Log.i(TAG, ExtensionsKt.toPublic("didChangeFittingState() generalState: " + generalState + ", error: " + error));
            RemoteSupportError result = error;
            // A regular state is stored; any other value becomes an error while the stored state
            // stays as it was, and the model is updated either way.
            switch (generalState) {
                case STARTING:
                case STOPPING:
                    this.connectionGeneralState = generalState;
                    break;
                case STARTED:
                    this.connectionGeneralState = generalState;
                    break;
                case STOPPED:
                    this.connectionGeneralState = generalState;
                    break;

                default:
                    result = new RemoteSupportError("generalState: " + generalState + ", error: " + error);
                    break;
            }

            model.update(result, false);
        });
    }

    @Override
    public boolean initializeRoomState(GeneralStatus.GeneralState generalState, String authenticationToken, String roomId, Object payload, HashMap<String, String> membersToNumericIds) {

        // Only STARTED stores the token, room id and payload; every branch returns false, and
        // starting() checks the stored fields, not this result.
        switch (generalState) {
            case STOPPED:
            case STARTING:
            case STOPPING:
                Model.Log.w(TAG, ExtensionsKt.toPublic("initializeRoomState() roomId: "), ExtensionsKt.toPrivate(roomId), ExtensionsKt.toPublic("generalState: " + generalState + ", authenticationToken:"), ExtensionsKt.toPrivate(authenticationToken), ExtensionsKt.toPublic("payload:"), ExtensionsKt.toPrivate(payload + ""));
                return false;

            case STARTED:
                this.authenticationToken = authenticationToken;
                this.roomId = roomId;
                this.payload = payload;

                Model.Log.i(TAG, ExtensionsKt.toPublic("initializeRoomState() roomId: "), ExtensionsKt.toPrivate(roomId), ExtensionsKt.toPublic("generalState: " + generalState + ", authenticationToken:"), ExtensionsKt.toPrivate(authenticationToken), ExtensionsKt.toPublic("payload:"), ExtensionsKt.toPrivate(payload + ""));
                break;

            default:
                Model.Log.w(TAG, ExtensionsKt.toPublic("initializeRoomState() roomId: "), ExtensionsKt.toPrivate(roomId), ExtensionsKt.toPublic("generalState: ??, authenticationToken:"), ExtensionsKt.toPrivate(authenticationToken), ExtensionsKt.toPublic("payload:"), ExtensionsKt.toPrivate(payload + ""));
                return false;
        }

        return false;
    }

    @Override
    public boolean allStarted() {
        // Requires the mediator binding plus STARTED for the connection fitting, the transport and
        // the loop.
        return (didBindConnectionFitting &&
                connectionGeneralState == GeneralStatus.GeneralState.STARTED &&
                transportState == GeneralStatus.GeneralState.STARTED &&
                loopState == GeneralStatus.GeneralState.STARTED);
    }


    @Override
    public boolean allStopped() {
        // The connection fitting's state is not checked; unbinding and both server entities at
        // STOPPED are enough.
        return (!didBindConnectionFitting &&
                transportState == GeneralStatus.GeneralState.STOPPED &&
                loopState == GeneralStatus.GeneralState.STOPPED);
    }


    @Override
    public void didChange(GeneralStatus.GeneralState modelGeneralState) {

    }

    @Override
    public void didChangeRoomState(GeneralStatus.GeneralState generalState, String authenticationToken, String roomId, Object payload, HashMap<String, String> membersToNumericIds, RemoteSupportError error) {

    }


    @Override
    public boolean isInVerificationState() {
        // Always false for this model.
        return false;
    }

    @Override
    public int getStoppingDelayMs() {
        return DELAY;
    }

    @Override
    public RemoteSupportError starting() {

        // Second pass: once bound and the mediator reports STARTED, the server is started at most
        // once until a STOPPED report clears the flags; if bound but not yet STARTED, null is
        // returned and nothing happens.
        if (didBindConnectionFitting && connectionGeneralState == GeneralStatus.GeneralState.STARTED) {

            if (!didStartTransport && !didStopTransport &&
                    !didStartLoop && !didStopLoop) {

                fittingManager.startServer(null, authenticationToken, payload, roomId);
                // Set after the call, so repeated starting() calls do not start the server again.
                didStartTransport = true;
                didStartLoop = true;
            }

        } else if (!didBindConnectionFitting) {
            // Stale values are cleared so the check below sees only what the room supplies during
            // this bind.
            authenticationToken = null;
            this.roomId = null;
            payload = null;

            // binding the room observer fills in the room data through initializeRoomState()
            room.bindObserver(this);

            // Example: with a token, room id and payload all set by the room, the mediator is
            // bound and the recursive call takes the first branch; if any is still null, an error
            // is returned and nothing is bound.
            if (payload != null && authenticationToken != null && roomId != null) {
                didBindConnectionFitting = mediator.bindObserver(this);

                if (!didBindConnectionFitting) {
                    return new RemoteSupportError("didBindConnectionFitting: false");
                }
                // Recurses at most once, since the bind flag is now true.
                return starting();

            } else {
                // The error carries placeholders from ExtensionsKt rather than the values
                // themselves.
                return new RemoteSupportError("roomId: " + ExtensionsKt.getPlaceholder(roomId) + ", authenticationToken: " + ExtensionsKt.getPlaceholder(authenticationToken) + ", payload: " + ExtensionsKt.getPlaceholder(payload));
            }
        }
        return null;
    }

    @Override
    public void stopping() {

        // Stops the server once if either entity was started here, has not been stopped here, and
        // has not yet reported STOPPED; both stop flags are then set together.
        if ((transportState != GeneralStatus.GeneralState.STOPPED && didStartTransport && !didStopTransport) || (loopState != GeneralStatus.GeneralState.STOPPED && didStartLoop && !didStopLoop)) {
            fittingManager.stopServer();
            didStopTransport = true;
            didStopLoop = true;
        }

        if (didBindConnectionFitting) {
            didBindConnectionFitting = mediator.unbindObserver(this);
        }

    }

    // RSActivePassiveObserverModel.Delegate<FittingObserver>
    @Override
    public boolean initialize(FittingObserver observer, GeneralStatus.GeneralState modelGeneralState) {

        GeneralStatus.GeneralState generalState;
        // The model's state maps one-to-one onto the same GeneralState value; any other value is
        // logged and the observer is not initialized.
        switch (modelGeneralState) {
            case STARTING:
                generalState = GeneralStatus.GeneralState.STARTING;
                break;
            case STOPPING:
                generalState = GeneralStatus.GeneralState.STOPPING;
                break;
            case STARTED:
                generalState = GeneralStatus.GeneralState.STARTED;
                break;
            case STOPPED:
                generalState = GeneralStatus.GeneralState.STOPPED;
                break;

            default:
                Model.Log.w(TAG, ExtensionsKt.toPublic("initialize() modelGeneralState: " + modelGeneralState));
                return false;
        }

        return observer.initializeFittingState(generalState);
    }

    @Override
    public void notify(FittingObserver observer, GeneralStatus.GeneralState modelGeneralState, RemoteSupportError error) {

        GeneralStatus.GeneralState generalState;
        // Same one-to-one mapping as initialize; for an unmapped value the observer is not
        // notified.
        switch (modelGeneralState) {
            case STARTING:
                generalState = GeneralStatus.GeneralState.STARTING;
                break;
            case STOPPING:
                generalState = GeneralStatus.GeneralState.STOPPING;
                break;
            case STARTED:
                generalState = GeneralStatus.GeneralState.STARTED;
                break;
            case STOPPED:
                generalState = GeneralStatus.GeneralState.STOPPED;
                break;

            default:
                Model.Log.w(TAG, ExtensionsKt.toPublic("notify() modelGeneralState: " + modelGeneralState));
                return;
        }

        observer.didChangeFittingState(generalState, error);
    }
}
