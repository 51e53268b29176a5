/*
 * Wraps the fitting manager's client transport as one unit that an active-passive observer model
 * can start and stop. starting() clears the room values, binds to the room, and sends startClient
 * only if initializeRoomState has stored a STARTED room's id, token and payload. stopping() sends
 * stopClient at most once per start. Transport reports arrive in didChangeState and are applied on
 * the main-looper handler, which updates transportState, clears both flags on STOPPED and forwards
 * the change to the model. The model queries allStarted/allStopped, and initialize/notify pass its
 * state to each bound FittingObserver.
 */
package com.galvemex.remotesupport.model.fitting;

import android.os.Handler;
import android.os.Looper;

import com.galvemex.remotesupport.common.dto.FittingStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.Model;
import com.galvemex.remotesupport.manager.fitting.FittingClientListener;
import com.galvemex.remotesupport.manager.fitting.FittingManager;
import com.galvemex.remotesupport.model.activepassiveobserver.RSActivePassiveObserverModel;
import com.galvemex.remotesupport.model.room.Room;
import com.galvemex.remotesupport.model.room.RoomObserver;

import java.util.HashMap;

import static com.galvemex.remotesupport.common.utils.ExtensionsKt.getPlaceholder;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPrivate;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPublic;

public class FittingClient implements FittingClientListener, RoomObserver, RSActivePassiveObserverModel.Delegate<FittingObserver> {

    private static final String TAG = "FittingClient";

    // Delay in ms before stopping is reported as finished
    private static final int DELAY = 200;

    private final FittingManager fittingManager;
    private final Room room;

    private final Handler handler;
    private final RSActivePassiveObserverModel<FittingObserver> model;

    //State
    private boolean didStartTransport;
    /**
     * didStartTransport is set once startClient has been sent, and didStopTransport once
     * stopClient has been sent. Both stay set until the transport reports STOPPED, and starting()
     * refuses a new start while either one is true.
     */
    private boolean didStopTransport;

    /**
     * Updated only from CLIENT_TRANSPORT status changes. allStarted() depends on this value alone;
     * allStopped() is also false from startClient until STOPPED is reported (didStartTransport).
     */
    private GeneralStatus.GeneralState transportState;

    /**
     * Filled only by initializeRoomState for a STARTED room and passed to startClient. starting()
     * sets all three to null before binding, so values from an earlier room are not reused.
     */
    private String authenticationToken;
    private String roomId;
    private Object payload;

    public FittingClient(FittingManager fittingManager, Room room) {
        this.fittingManager = fittingManager;
        this.room = room;

        // Registers for transport status callbacks (didChangeState) at construction, before any
        // observer is bound.
        fittingManager.addClientListener(this);

        handler = new Handler(Looper.getMainLooper());
        // The same main-looper handler is given to the model and used by didChangeState, so
        // transport reports are applied on the main thread.
        model = new RSActivePassiveObserverModel<>("FittingClient", handler);
        model.setDelegate(this);

        // Starting at STOPPED makes allStopped() true before any start.
        transportState = GeneralStatus.GeneralState.STOPPED;
    }

    public boolean bindObserver(FittingObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(FittingObserver observer) {
        return model.unbind(observer);
    }

    public void sendData(int deviceHandle, byte[] data) {
        fittingManager.sendData(deviceHandle, data);
    }

    public void didDisconnectDeviceHandle(int deviceHandle) {
        fittingManager.didDisconnectDeviceHandle(deviceHandle);
    }

    @Override
    public void didChangeState(FittingStatus status) {
        handler.post(() -> {

            Model.Log.i(TAG, toPublic("didChangeState() entity: " + status.getFittingEntity() +
                    ", state: " + status.getFittingEntityState() + ", error: " + status.getError()));

            RemoteSupportError error = status.getError();

            // Only CLIENT_TRANSPORT reports change transportState. A report for any other entity
            // leaves it unchanged and reaches the model as an error built from the entity, state
            // and original error.
            switch (status.getFittingEntity()) {
                case CLIENT_TRANSPORT: {
                    switch (status.getFittingEntityState()) {
                        case STARTING:
                        case STARTED:
                        case STOPPING: {
                            break;
                        }
                        // Clearing both flags here is what lets starting() send startClient again
                        // and makes allStopped() true.
                        case STOPPED: {
                            //Final step -> Reset flags
                            didStartTransport = false;
                            didStopTransport = false;
                            break;
                        }
                        // An unlisted transport state is forwarded as an error and returns before
                        // the assignment below, so the last known transport state is kept.
                        default: {
                            error = new RemoteSupportError("entity: " + status.getFittingEntity() + ", state: " +
                                    status.getFittingEntityState() + ", error: " + status.getError());
                            model.update(error, false);
                            return;
                        }
                    }
                    transportState = status.getFittingEntityState();
                    break;
                }
                default: {
                    error = new RemoteSupportError("entity: " + status.getFittingEntity() + ", state: " +
                            status.getFittingEntityState() + ", error: " + status.getError());
                    break;
                }
            }

            // Pass state change to activePassive and to all passive observers
            model.update(error, false);
        });
    }

    /**
     * Only a STARTED room's token, id and metadata are kept for starting(). STOPPED, STOPPING and
     * STARTING are logged as errors and leave the fields unchanged. The method returns false in
     * every case.
     */
    @Override
    public boolean initializeRoomState(GeneralStatus.GeneralState generalState,
                                       String authenticationToken, String roomId, Object metadata, HashMap<String, String> link) {
        switch (generalState) {
            case STOPPED:
            case STOPPING:
            case STARTING: {
                Model.Log.e(TAG, toPublic("initializeRoomState() roomId: "), toPrivate(roomId), toPublic(", generalState: " + generalState +
                        ", authenticationToken:"), toPrivate(authenticationToken), toPublic("payload:"), toPrivate(String.valueOf(metadata)));
                break;
            }
            case STARTED: {
                Model.Log.i(TAG, toPublic("initializeRoomState() roomId: "), toPrivate(roomId), toPublic(", generalState: " + generalState +
                        ", authenticationToken:"), toPrivate(authenticationToken), toPublic("payload:"), toPrivate(String.valueOf(metadata)));
                this.authenticationToken = authenticationToken;
                this.roomId = roomId;
                this.payload = metadata;
                break;
            }
            default: {
                // This case prevents that new values will unnoticed get broken
                Model.Log.e(TAG, toPublic("initializeRoomState() roomId: " + roomId + ", generalState: ??, authenticationToken:"),
                        toPrivate(authenticationToken), toPublic("payload:"), toPublic(String.valueOf(metadata)));
                break;
            }
        }
        return false;
    }

    /**
     * Later room changes are ignored, so the start values come only from initializeRoomState.
     */
    @Override
    public void didChangeRoomState(GeneralStatus.GeneralState generalState,
                                   String authenticationToken, String roomId, Object metadata, HashMap<String, String> link, RemoteSupportError error) {
        // no-op
    }

    // RSActivePassiveObserverModel.Delegate implementation

    @Override
    public boolean initialize(FittingObserver observer, GeneralStatus.GeneralState modelGeneralState) {

        // For the four known states, the model state reaches a newly bound observer unchanged. Any
        // other value is logged and false is returned without calling the observer.
        GeneralStatus.GeneralState generalState;
        switch (modelGeneralState) {
            case STOPPED:
                generalState = GeneralStatus.GeneralState.STOPPED;
                break;
            case STARTING:
                generalState = GeneralStatus.GeneralState.STARTING;
                break;
            case STOPPING:
                generalState = GeneralStatus.GeneralState.STOPPING;
                break;
            case STARTED:
                generalState = GeneralStatus.GeneralState.STARTED;
                break;
            default:
                Model.Log.e(TAG, toPublic("initialize() modelGeneralState: " + modelGeneralState));
                return false;
        }
        return observer.initializeFittingState(generalState);
    }

    @Override
    public void notify(FittingObserver observer, GeneralStatus.GeneralState modelGeneralState, RemoteSupportError error) {

        // Uses the same mapping as initialize(). An unknown model state is logged and the observer
        // is not notified.
        GeneralStatus.GeneralState generalState;
        switch (modelGeneralState) {
            case STOPPED:
                generalState = GeneralStatus.GeneralState.STOPPED;
                break;
            case STARTING:
                generalState = GeneralStatus.GeneralState.STARTING;
                break;
            case STOPPING:
                generalState = GeneralStatus.GeneralState.STOPPING;
                break;
            case STARTED:
                generalState = GeneralStatus.GeneralState.STARTED;
                break;
            default:
                Model.Log.e(TAG, toPublic("notify() modelGeneralState: " + modelGeneralState));
                return;
        }
        observer.didChangeFittingState(generalState, error);
    }

    @Override
    public void didChange(GeneralStatus.GeneralState generalState) {
        // no-op
    }

    @Override
    public boolean allStarted() {
        return transportState == GeneralStatus.GeneralState.STARTED;
    }

    @Override
    public boolean allStopped() {
        // Example: after startClient is sent and before any report arrives, transportState is
        // still STOPPED, yet this stays false because didStartTransport stays set until the
        // STOPPED report clears it.
        return transportState == GeneralStatus.GeneralState.STOPPED && !didStartTransport;
    }

    /**
     * While either flag is set, nothing is done and null is returned, the same result as a
     * successful start.
     */
    @Override
    public RemoteSupportError starting() {
        // No start if transport is already (being) started
        if (!didStartTransport && !didStopTransport) {
            // .. just in case start is called several times
            authenticationToken = null;
            roomId = null;
            payload = null;
            // Binding is the only step between the reset and the check. The three values are
            // non-null there only if initializeRoomState assigned them after the reset, which it
            // does just for a STARTED room. Otherwise an error naming the missing values is
            // returned and no flag is set.
            room.bindObserver(this);
            if (payload != null && authenticationToken != null && roomId != null) {
                fittingManager.startClient(null, authenticationToken, payload, roomId);
                // Set only after startClient is sent. It blocks a second start and keeps
                // allStopped() false until STOPPED is reported.
                didStartTransport = true;
            } else {
                return new RemoteSupportError("roomId: " + getPlaceholder(roomId) +
                        ", authenticationToken: " + getPlaceholder(authenticationToken) +
                        ", payload: " + getPlaceholder(payload));
            }
        }
        return null;
    }

    @Override
    public void stopping() {
        // Nothing is stopped when the transport already reports STOPPED and no start is pending, or
        // when this client never started it. didStopTransport keeps stopClient from being sent twice.
        if (transportState != GeneralStatus.GeneralState.STOPPED || didStartTransport) {
            if (didStartTransport && !didStopTransport) {
                fittingManager.stopClient();
                // Set after the single stopClient and cleared only by the STOPPED report in
                // didChangeState.
                didStopTransport = true;
            }
        }
    }

    @Override
    public boolean isInVerificationState() {
        return false;
    }

    @Override
    public int getStoppingDelayMs() {
        return DELAY;
    }
}
