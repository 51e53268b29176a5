/*
 * Ties a conference manager and a room into one start/stop lifecycle driven by an
 * ActivePassiveObserverModel, for which this object is the delegate. The model calls starting()
 * and stopping(). starting() first binds this object to the room as an observer. Once the room
 * reports STARTED with a token, room id and payload, it starts the manager with a copy of the
 * configuration and the bound delegate's video container. Manager callbacks and room updates are
 * posted to the main-looper handler, update the recorded room and manager states, and pass any
 * resulting error to model.update. allStarted and allStopped tell the model when both sides have
 * settled, and model state changes are forwarded to ConferenceAudioVideo.
 */
package com.galvemex.distancesupport.model;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.ConferenceListener;
import com.galvemex.distancesupport.manager.ConferenceManager;
import com.galvemex.distancesupport.manager.ConferenceStatus;

import java.util.HashMap;

/**
 * Conference models conferences.
 */
public class Conference implements ConferenceListener, RoomObserver, ActivePassiveObserverModel.Delegate<ConferenceDelegate> {

    private static final String TAG = Conference.class.getSimpleName();
    /**
     * Returned by getStoppingDelayMs, so the model is given a zero stopping delay.
     */
    private static final int DELAY = 0;

    private final ConferenceManager conferenceManager;
    private final Configuration configuration;
    private final ActivePassiveObserverModel<ConferenceDelegate> model;
    private final ConferenceAudioVideo conferenceAudioVideo;
    private final Room room;
    /**
     * Last room state applied by setRoomState; it starts as STOPPED and must be STARTED before
     * starting() launches the manager.
     */
    private RoomState roomState;
    /**
     * Last state reported by the manager through didChangeState; read by allStarted, allStopped
     * and stopping().
     */
    private ConferenceStatus.ConferenceState conferenceManagerState;
    /**
     * Manager callbacks and didChangeRoomState are re-posted here, so those updates change the
     * fields below on the main thread.
     */
    private final Handler handler;

    /**
     * didStartManager and didStopManager let start() and stop() run at most once per manager
     * cycle; both are reset only when the manager reports STOPPED.
     */
    private boolean didStartManager;
    private boolean didStopManager;
    /**
     * True while this object is bound to the room as an observer; didChangeRoomState drops room
     * updates while it is false.
     */
    private boolean didBindRoom;
    private ConferenceDelegate conferenceDelegate;
    /**
     * Container taken from the bound delegate and passed to the manager's start call; cleared when
     * that delegate unbinds.
     */
    private ViewGroup videoContainer;
    /**
     * The token, room id and payload are kept only with a STARTED room state; any other room state
     * clears them.
     */
    private String authenticationToken;
    private String roomId;
    private Object payload;
    /**
     * Set when the room reports STARTED with complete data or with an error. While set, a later
     * STOPPED, STARTING or STOPPING room state without its own error is reported as an error. It
     * is cleared in starting() before the room is bound again.
     */
    private boolean roomStateLocked;

    public Conference(ConferenceManager conferenceManager, Room room, Configuration configuration) {
        Log.d(TAG, "Conference constructed.");
        this.conferenceManager = conferenceManager;
        this.configuration = configuration;
        this.model = new ActivePassiveObserverModel<>(this, "Conference");
        this.conferenceAudioVideo = new ConferenceAudioVideo(conferenceManager);
        this.room = room;
        this.roomState = RoomState.STOPPED;
        this.conferenceManagerState = ConferenceStatus.ConferenceState.STOPPED;
        this.handler = new Handler(Looper.getMainLooper());
        // Registered at construction, so manager state changes are tracked even before the model
        // starts.
        this.conferenceManager.addListener(this);
    }

    public boolean registerAudioVideoObserver(ConferenceAudioVideoObserver observer) {
        return conferenceAudioVideo.register(observer);
    }

    public boolean unregisterAudioVideoObserver(ConferenceAudioVideoObserver observer) {
        return conferenceAudioVideo.unregister(observer);
    }

    // model signals

    public boolean bindDelegate(ConferenceDelegate delegate, ViewGroup videoContainer) {
        // Only one delegate at a time: a different delegate is refused with an error log, while
        // the current one may bind again. Fields change only if model.bind succeeds.
        boolean result = false;
        if (conferenceDelegate == null || conferenceDelegate == delegate) {
            if (model.bind(delegate)) {
                conferenceDelegate = delegate;
                this.videoContainer = videoContainer;
                result = true;
            }
        } else {
            Log.e(TAG, "delegate=" + delegate + " conferenceDelegate=" + conferenceDelegate);
        }
        return result;
    }

    public boolean unbindDelegate(ConferenceDelegate delegate) {
        if (conferenceDelegate == delegate) {
            conferenceDelegate = null;
            videoContainer = null;
        } else {
            Log.e(TAG, "delegate=" + delegate + " conferenceDelegate=" + conferenceDelegate);
        }
        // model.unbind is called even for a delegate that does not match, and its result is
        // returned.
        return model.unbind(delegate);
    }

    public boolean registerObserver(ConferenceObserver observer) {
        return model.register(observer);
    }

    public boolean unregisterObserver(ConferenceObserver observer) {
        return model.unregister(observer);
    }

    public void toggleAudio() {
        Log.w(TAG, "toggleAudio()");
        conferenceAudioVideo.toggleAudio();
    }

    public void muteRemoteAudio(boolean muteRemoteAudio) {
        Log.w(TAG, "muteRemoteAudio()");
        conferenceAudioVideo.muteRemoteAudio(muteRemoteAudio);
    }

    public void toggleVideo() {
        Log.i(TAG, "toggleVideo()");
        conferenceAudioVideo.toggleVideo();
    }

    public void useNextVideoDevice() {
        Log.i(TAG, "useNextVideoDevice()");
        conferenceAudioVideo.useNextVideoDevice();
    }

    public void resumeLocalVideo() {
        Log.i(TAG, "resumeLocalVideo()");
        conferenceAudioVideo.resumeLocalVideo();
    }

    public void pauseLocalVideo() {
        Log.i(TAG, "pauseLocalVideo()");
        conferenceAudioVideo.pauseLocalVideo();
    }


    // ConferenceListener

    /**
     * {@inheritDoc}
     */
    @Override
    public void didChangeState(final ConferenceStatus conferenceStatus) {
        // Posted to the main looper so the state fields are changed on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "didChangeState() " + conferenceStatus.getState());
                IxsaRiaError error = conferenceStatus.getError();
                switch (conferenceStatus.getState()) {
                    case STOPPED:
                        // initialize flags
                        didStartManager = false;
                        didStopManager = false;
                    // STOPPED falls through after resetting the flags, so it is recorded the same
                    // way as STARTING and STARTED.
                    case STARTING:
                    case STARTED:
                        conferenceManagerState = conferenceStatus.getState();
                        break;
                    case STOPPING:
                        // Going from STARTING straight to STOPPING is treated as a failed start:
                        // if the manager gave no error, one is created so the model sees it.
                        if (conferenceManagerState == ConferenceStatus.ConferenceState.STARTING && error == null) {
                            error = new IxsaRiaError("Invalid conferenceManagerState change from " + conferenceManagerState + " to " + conferenceStatus.getState());
                        }
                        conferenceManagerState = conferenceStatus.getState();
                        break;

                    default:
                        error = new IxsaRiaError("Invalid conferenceState: " + conferenceStatus.getState());
                }
                // Each handled state is reported to the model; error stays null unless the status
                // carried one or one was created above.
                model.update(error);
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void didMuteAudio(final boolean didMuteAudio, final Rect localVideoViewRectOnWindow) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                conferenceAudioVideo.didMuteAudio(didMuteAudio, localVideoViewRectOnWindow);
            }
        });
    }

    @Override
    public void didMuteVideo(final boolean didMuteVideo, final Rect localVideoViewRectOnWindow) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                conferenceAudioVideo.didMuteVideo(didMuteVideo, localVideoViewRectOnWindow);
            }
        });
    }

    @Override
    public void setSpeakerAsOutput() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                conferenceAudioVideo.setSpeakerAsOutput();
            }
        });
    }

    // RoomObserver

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean initializeRoomState(RoomState roomState, String authenticationToken, String roomId, Object payload, HashMap<String, String> info) {
        // The initial room state is applied directly, without the handler or the didBindRoom
        // check; true means setRoomState returned no error.
        return setRoomState(roomState, authenticationToken, roomId, payload, info, null) == null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void didChangeRoomState(final RoomState newRoomState, final String newAuthenticationToken, final String newRoomId, final Object newPayload, final HashMap<String, String> newInfo, final IxsaRiaError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Updates that run while didBindRoom is false are logged and dropped.
                if (!didBindRoom) {
                    Log.w(TAG, "Room not bound");
                } else {
                    model.update(setRoomState(newRoomState, newAuthenticationToken, newRoomId, newPayload, newInfo, error));
                }
            }
        });
    }

    /**
     * Records the new room state and returns the error to report: the one passed in, or one
     * created here for incomplete or unexpected data.
     */
    private IxsaRiaError setRoomState(RoomState newRoomState, String newAuthenticationToken, String newRoomId, Object newPayload, HashMap<String, String> newInfo, IxsaRiaError error) {
        Log.d(TAG, "setRoomState() " + newRoomState + " Error:" + error);
        switch (newRoomState) {
            case STARTED:
                // Example: STARTED with token, id and payload all non-null locks the state and
                // returns the given error. With a null payload and no error, an error is created,
                // yet the state and data are still stored.
                if ((newAuthenticationToken != null && newRoomId != null && newPayload != null) || error != null) {
                    roomStateLocked = true;
                } else {
                    error = new IxsaRiaError("room, payload or authenticationToken is null").log(TAG);
                }

                roomState = newRoomState;
                authenticationToken = newAuthenticationToken;
                roomId = newRoomId;
                payload = newPayload;

                break;

            case STOPPED:
            case STARTING:
            case STOPPING:
                roomState = newRoomState;
                authenticationToken = null;
                roomId = null;
                payload = null;

                // Example: the room goes from STARTED to STOPPING with no error. The lock turns
                // this into an error, and the check below is then skipped because error is already
                // set.
                if (roomStateLocked && error == null) {
                    error = new IxsaRiaError("invalid RoomState because state is locked");
                }

                // Room data is only valid with STARTED, so any non-null argument here is reported
                // unless an error is already set.
                if ((newAuthenticationToken != null || newRoomId != null || newPayload != null || newInfo != null) && error == null) {
                    error = new IxsaRiaError("AuthenticationToken or RoomId or Payload or Info not valid in this state");
                }
                break;

            default:
                error = new IxsaRiaError("Invalid roomState " + roomState).log(TAG);
        }

        return error;
    }

    // ActivePassiveObserverModel.Delegate<ConferenceDelegate>

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean allStarted() {
        // Needs the room bound, and both the room and the manager STARTED.
        return didBindRoom && roomState == RoomState.STARTED && conferenceManagerState == ConferenceStatus.ConferenceState.STARTED;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean allStopped() {
        // The room state is not checked; being unbound from the room with a STOPPED manager is
        // enough.
        return !didBindRoom && conferenceManagerState == ConferenceStatus.ConferenceState.STOPPED;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IxsaRiaError starting() {
        Log.d(TAG, "starting() didBindRoom=" + didBindRoom + " roomState=" + roomState + " conferenceManagerState=" + conferenceManagerState + " didStartManager=" + didStartManager + " didStopManager=" + didStopManager);
        // Each call advances as far as it can: it binds the room first, then starts the manager
        // once the room is STARTED.
        if (didBindRoom && roomState == RoomState.STARTED) {
            // didStopManager also blocks a restart until the manager reports STOPPED, which resets
            // both flags.
            if (!didStartManager && !didStopManager) {
                // The manager receives its own map from cloneAllParameters rather than the
                // configuration's map.
                conferenceManager.start(configuration.cloneAllParameters(), payload, authenticationToken, roomId, videoContainer);
                didStartManager = true;
            }
        } else {
            if (!didBindRoom) {
                // Unlocked before binding so the room's initial state is applied without the lock
                // error.
                roomStateLocked = false;
                didBindRoom = room.bindObserver(this);
                if (!didBindRoom) {
                    return new IxsaRiaError("didBindRoom failed");
                } else if (roomState == RoomState.STARTED) {
                    // If the room is already STARTED once bound, recurse. The second call takes
                    // the first branch and starts the manager, so the recursion is only one level
                    // deep.
                    return starting();
                }
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getStoppingDelayMs() {
        return DELAY;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stopping() {
        Log.d(TAG, "stopping() conferenceManagerState=" + conferenceManagerState + " didStartManager=" + didStartManager + " didStopManager=" + didStopManager + " didBindRoom=" + didBindRoom);
        // Stops the manager only if this object started it in the current cycle, has not stopped
        // it yet, and it is not already STOPPED.
        if (conferenceManagerState != ConferenceStatus.ConferenceState.STOPPED && didStartManager && !didStopManager) {
            conferenceManager.stop();
            didStopManager = true;
        }

        if (didBindRoom) {
            didBindRoom = room.unbindObserver(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean initialize(ConferenceDelegate delegate, ActivePassiveObserverModel.State modelState) {
        // Maps each model state to the delegate state of the same name; any other value logs an
        // error and reports failure.
        ConferenceDelegate.ConferenceState state;
        switch (modelState) {
            case STARTED:  state = ConferenceDelegate.ConferenceState.STARTED; break;
            case STOPPED:  state = ConferenceDelegate.ConferenceState.STOPPED; break;
            case STARTING: state = ConferenceDelegate.ConferenceState.STARTING; break;
            case STOPPING: state = ConferenceDelegate.ConferenceState.STOPPING; break;
            default: Log.e(TAG, "initialize() modelState=" + modelState); return false;
        }
        return delegate.initializeConferenceState(state);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void notify(ConferenceDelegate delegate, ActivePassiveObserverModel.State modelState, IxsaRiaError error) {
        // Same mapping as initialize; any other model state is logged and not delivered.
        ConferenceDelegate.ConferenceState state;
        switch (modelState) {
            case STARTED:  state = ConferenceDelegate.ConferenceState.STARTED; break;
            case STOPPED:  state = ConferenceDelegate.ConferenceState.STOPPED; break;
            case STARTING: state = ConferenceDelegate.ConferenceState.STARTING; break;
            case STOPPING: state = ConferenceDelegate.ConferenceState.STOPPING; break;
            default: Log.e(TAG, "notify() modelState=" + modelState); return;
        }
        delegate.conferenceStateDidChange(state, error);
    }

    @Override
    public void didChange(ActivePassiveObserverModel.State state) {
        // Lets ConferenceAudioVideo unmute on entering STARTED and disable audio and video in
        // other states.
        conferenceAudioVideo.didChangeState(state);
    }

}
