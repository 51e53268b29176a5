/*
 * Drives one conference session by plugging a conference manager into the shared active/passive
 * observer state machine. A single ConferenceDelegate binds with its video container and mute
 * settings. The model then calls starting(), which binds to the room to collect the authentication
 * token, room id and payload, and starts the manager with them. Manager callbacks are posted to
 * the main-looper handler, cached in conferenceManagerGeneralState and fed to model.update(),
 * whose allStarted(), allStopped() and isInVerificationState() read that cache. Audio and video
 * control goes through ConferenceAudioVideo, which is set to DISABLED whenever the model reaches
 * STOPPED.
 */
package com.galvemex.remotesupport.model.conference;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.remotesupport.common.dto.GeneralStatus.StoppedReason;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.Model;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;
import com.galvemex.remotesupport.manager.conference.ConferenceListener;
import com.galvemex.remotesupport.manager.conference.ConferenceManager;
import com.galvemex.remotesupport.model.activepassiveobserver.RSActivePassiveObserverModel;
import com.galvemex.remotesupport.model.configuration.RSConfiguration;
import com.galvemex.remotesupport.model.room.Room;
import com.galvemex.remotesupport.model.room.RoomObserver;

import java.util.HashMap;

public class Conference implements ConferenceListener, RoomObserver, RSActivePassiveObserverModel.Delegate<ConferenceDelegate> {
    private static final String TAG = Conference.class.getSimpleName();

    private final ConferenceManager conferenceManager;
    private final RSConfiguration configuration;
    private final ConferenceAudioVideo conferenceAudioVideo;
    private final Room room;
    private final RSActivePassiveObserverModel<ConferenceDelegate> model;
    private final Handler handler;
    /**
     * The one bound delegate; bindDelegate refuses a different delegate until this one is unbound.
     */
    private ConferenceDelegate conferenceDelegate;
    /**
     * Together with didStopManager, limits start() and stop() to one call each per manager cycle;
     * both flags reset when the manager reports STOPPED.
     */
    private boolean didStartManager;
    private boolean didStopManager;
    /**
     * Last state reported by the manager, starting at STOPPED, and the source of the model's
     * readiness checks.
     */
    private GeneralState conferenceManagerGeneralState;
    /**
     * Passed to delegates with every notification.
     */
    GeneralStatus.StoppedReason conferenceManagerStoppedReason;

    /**
     * Room data that initializeRoomState() fills only while the room is STARTED or
     * VERIFY_PIN_CODE; starting() consumes it.
     */
    private String authenticationToken;
    private String roomId;
    private Object payload;

    /**
     * Start parameters saved by bindDelegate and passed to conferenceManager.start().
     */
    private ViewGroup videoContainer;
    private boolean audioMuted;
    private boolean videoMuted;

    /**
     * A stopping delay of 0 posts the stop to the next handler turn instead of running it inside
     * unbind, so a bind before then cancels it.
     */
    private static final int DELAY = 0;

    public Conference(final ConferenceManager conferenceManager, final Room room, final RSConfiguration configuration) {
        this.conferenceManager = conferenceManager;
        this.configuration = configuration;
        conferenceAudioVideo = new ConferenceAudioVideo(conferenceManager);
        this.room = room;
        this.conferenceManagerGeneralState = GeneralState.STOPPED;
        this.conferenceManagerStoppedReason = StoppedReason.INVALID;
        // A main-looper handler, so that listener callbacks and model updates all run on the main
        // thread.
        handler = new Handler(Looper.getMainLooper());
        model = new RSActivePassiveObserverModel<>(Conference.class.getSimpleName(), handler);
        // Set before the manager listener is added, since the model calls its delegate on every
        // update.
        model.setDelegate(this);
        conferenceManager.addListener(this);
    }

    /**
     * Same wiring as the public constructor, but the handler and model come from the caller.
     */
    protected Conference(final ConferenceManager conferenceManager,
                         final Room room,
                         final RSConfiguration configuration,
                         final Handler handler,
                         final RSActivePassiveObserverModel<ConferenceDelegate> model) {
        this.conferenceManager = conferenceManager;
        this.configuration = configuration;
        conferenceAudioVideo = new ConferenceAudioVideo(conferenceManager);
        this.room = room;
        this.conferenceManagerGeneralState = GeneralState.STOPPED;
        this.conferenceManagerStoppedReason = StoppedReason.INVALID;
        this.handler = handler;
        this.model = model;
        model.setDelegate(this);
        conferenceManager.addListener(this);
    }

    public boolean registerAudioVideoObserver(ConferenceAudioVideoObserver audioVideoObserver) {
        return conferenceAudioVideo.register(audioVideoObserver);
    }

    public boolean unregisterAudioVideoObserver(ConferenceAudioVideoObserver audioVideoObserver) {
        return conferenceAudioVideo.unregister(audioVideoObserver);
    }

    /**
     * Accepts the delegate only if no other delegate is bound and model.bind() accepts it, which
     * needs its initializeConferenceState() to return true. model.bind() posts the update instead
     * of running it, so when this is called on the handler's thread, the container and mute flags
     * stored here are in place before starting() reads them. Rebinding the same delegate replaces
     * those values.
     */
    public boolean bindDelegate(ConferenceDelegate delegate, ViewGroup videoContainer, boolean audioMuted, boolean videoMuted) {
        if (conferenceDelegate != null && conferenceDelegate != delegate) {
            Model.Log.w(TAG, ExtensionsKt.toPublic("delegate: " + delegate + ", conferenceDelegate: " + conferenceDelegate));
            return false;
        } else if (model.bind(delegate)) {
            conferenceDelegate = delegate;
            this.videoContainer = videoContainer;
            this.audioMuted = audioMuted;
            this.videoMuted = videoMuted;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the start parameters only for the bound delegate. Any other delegate is logged but
     * still passed to model.unbind(), which ignores observers it does not hold.
     */
    public boolean unbindDelegate(ConferenceDelegate delegate) {
        if (conferenceDelegate == delegate) {
            conferenceDelegate = null;
            videoContainer = null;
            audioMuted = false;
            videoMuted = false;
        } else {
            Model.Log.e(TAG, ExtensionsKt.toPublic("delegate: " + delegate + ", conferenceDelegate: " + conferenceDelegate));
        }
        return model.unbind(delegate);
    }

    public String verificationCode() {
        return conferenceManager.verificationCodeFromConfiguration();
    }

    public boolean registerObserver(ConferenceObserver observer) {
        return model.register(observer);
    }

    public boolean unregisterObserver(ConferenceObserver observer) {
        return model.unregister(observer);
    }

    public void toggleAudio() {
        Model.Log.i(TAG, ExtensionsKt.toPublic("toggleAudio()"));
        conferenceAudioVideo.toggleAudio();
    }

    public void toggleVideo() {
        final String logMsg = "toggleVideo()";
        Model.Log.i(TAG, ExtensionsKt.toPublic(logMsg));
        conferenceAudioVideo.toggleVideo(false);
    }

    public void useNextVideoDevice() {
        Model.Log.i(TAG, ExtensionsKt.toPublic("useNextVideoDevice()"));
        conferenceAudioVideo.useNextVideoDevice();
    }

    public void setInterruption(boolean interruption) {
        Model.Log.i(TAG, ExtensionsKt.toPublic("setInterruption() interruption: " + interruption));
        conferenceAudioVideo.setInterruption(interruption);
        // When an interruption ends, speaker output is set again through a posted call.
        if (!interruption) {
            setSpeakerAsOutput();
        }
    }

    public void setBackground(boolean background) {
        Model.Log.i(TAG, ExtensionsKt.toPublic("setBackground() background: " + background));
        conferenceAudioVideo.setBackground(background);
    }

    public void muteRemoteAudio(boolean mute) {
        Model.Log.i(TAG, ExtensionsKt.toPublic("muteRemoteAudio() mute: " + mute));
        conferenceManager.muteRemoteAudio(mute);
    }

    public void pauseLocalVideo() {
        Model.Log.i(TAG, ExtensionsKt.toPublic("pauseLocalVideo()"));
        conferenceManager.pauseLocalVideo();
    }

    public void resumeLocalVideo() {
        Model.Log.i(TAG, ExtensionsKt.toPublic("resumeLocalVideo()"));
        conferenceManager.resumeLocalVideo();
    }

    // Listener ConferenceListener

    @Override
    public void didChangeState(final GeneralStatus status, StoppedReason stoppedReason) {
        // Posted so the model is updated on the handler's thread. stop is true for STOPPING and
        // STOPPED. restart is true when the manager goes back to STARTING from STARTED or
        // VERIFY_PIN_CODE without an error. For example, manager STARTED then STARTING moves a
        // STARTED model to STARTING to wait, where without restart it would stop. Any other state
        // becomes an error and leaves the cached manager state unchanged.
        handler.post(() -> {
            Model.Log.i(TAG, ExtensionsKt.toPublic("didChangeState() state: " + status.getState() + ", stoppedReason: " + stoppedReason));

            RemoteSupportError error = status.getError();
            boolean stop;
            // Computed from the cached state before the switch overwrites it.
            final boolean started = conferenceManagerGeneralState == GeneralState.STARTED ||
                    conferenceManagerGeneralState == GeneralState.VERIFY_PIN_CODE;
            final boolean restart = status.getState() == GeneralState.STARTING && started && status.getError() == null;
            switch (status.getState()) {
                case STOPPED:
                    // Clearing both flags lets the next starting() start the manager again.
                    this.didStartManager = false;
                    this.didStopManager = false;
                    conferenceManagerGeneralState = status.getState();
                    this.conferenceManagerStoppedReason = stoppedReason;
                    stop = true;
                    break;
                case STARTING:
                case STARTED:
                case VERIFY_PIN_CODE:
                    conferenceManagerGeneralState = status.getState();
                    this.conferenceManagerStoppedReason = stoppedReason;
                    stop = false;
                    break;
                case STOPPING:
                    conferenceManagerGeneralState = status.getState();
                    this.conferenceManagerStoppedReason = stoppedReason;
                    stop = true;
                    break;
                default:
                    stop = false;
                    error = new RemoteSupportError("Invalid conferenceState: " + status.getState());
                    break;
            }
            model.update(error, stop, restart);
        });
    }

    @Override
    public void didMuteAudio(final boolean muted) {
        // Mute changes are posted as well, so audio and video observers are told on the handler's
        // thread.
        handler.post(() -> {
            ConferenceAudioVideoObserver.State audioObserverState = muted ? ConferenceAudioVideoObserver.State.MUTED : ConferenceAudioVideoObserver.State.UNMUTED;
            conferenceAudioVideo.didChangeAudio(audioObserverState);
        });
    }

    @Override
    public void didMuteVideo(boolean muted, View sourceView, boolean hidden) {
        handler.post(() -> {
            ConferenceAudioVideoObserver.State videoObserverState = muted ? ConferenceAudioVideoObserver.State.MUTED : ConferenceAudioVideoObserver.State.UNMUTED;
            conferenceAudioVideo.didChangeVideo(videoObserverState, sourceView, hidden);
        });
    }

    @Override
    public void setSpeakerAsOutput() {
        // Posted so the speaker switch runs on the handler's thread.
        handler.post(conferenceAudioVideo::setSpeakerAsOutput);
    }

    // Listener RoomObserver

    @Override
    public boolean initializeRoomState(GeneralState generalState, String authenticationToken, String roomId, Object payload, HashMap<String, String> events) {
        // Only a room in STARTED or VERIFY_PIN_CODE supplies data. In other states, the fields
        // keep the nulls that starting() set, and starting() then reports a missing-data error.
        switch (generalState) {
            case STOPPED:
            case STARTING:
            case STOPPING:
                Model.Log.e(TAG, ExtensionsKt.toPublic("initializeRoomState() generalState: " + generalState));
                break;
            case STARTED:
            case VERIFY_PIN_CODE:
                Model.Log.i(TAG, ExtensionsKt.toPublic("initializeRoomState() generalState: " + generalState));
                // room data used by starting() to start the conference manager
                this.authenticationToken = authenticationToken;
                this.roomId = roomId;
                this.payload = payload;
                break;
            default:
                Model.Log.e(TAG, ExtensionsKt.toPublic("initializeRoomState() generalState: ??"));
                break;
        }
        return false;
    }

    @Override
    public void didChangeRoomState(GeneralState generalState, String authenticationToken, String roomId, Object payload,
            HashMap<String, String> events, RemoteSupportError error) {}

    // Delegate RSActivePassiveObserverModel<ConferenceDelegate>

    @Override
    public boolean allStarted() {
        return conferenceManagerGeneralState == GeneralState.STARTED;
    }

    @Override
    public boolean allStopped() {
        return conferenceManagerGeneralState == GeneralState.STOPPED;
    }

    @Override
    public RemoteSupportError starting() {
        // Starts at most once per manager cycle; later calls while STARTING return null and let
        // the model wait for manager callbacks.
        if (!didStartManager && !didStopManager) {
            // cleared here, filled again by initializeRoomState() when binding to the room
            this.authenticationToken = null;
            this.roomId = null;
            this.payload = null;

            // The check below sees room data only if initializeRoomState() was called during this
            // bind.
            room.bindObserver(this);
            // Missing data is returned as an error, which moves the model to STOPPING without
            // calling the manager.
            if (payload == null || authenticationToken == null || roomId == null) {
                return new RemoteSupportError(
                        "payload: " + ExtensionsKt.getPlaceholder(payload)
                            + ", authenticationToken: " + ExtensionsKt.getPlaceholder(authenticationToken)
                            + ", roomId: " + ExtensionsKt.getPlaceholder(roomId));
            } else {
                conferenceManager.start(configuration.getParameters(), payload, authenticationToken, roomId, videoContainer, audioMuted, videoMuted);
                this.didStartManager = true;
            }
        }
        return null;
    }

    @Override
    public void stopping() {
        // Stops the manager only if this object started it, has not stopped it yet, and the
        // manager is not already STOPPED. The model then waits for didChangeState(STOPPED) to make
        // allStopped() true.
        if (conferenceManagerGeneralState != GeneralState.STOPPED && didStartManager && !didStopManager) {
            conferenceManager.stop();
            this.didStopManager = true;
        }
    }

    @Override
    public boolean initialize(ConferenceDelegate delegate, GeneralState modelGeneralState) {
        // Maps the model state one to one to the delegate's state. Returning the delegate's answer
        // lets it refuse a bind or register, and any state not listed is refused.
        final GeneralStatus.GeneralState delegateGeneralState;
        switch (modelGeneralState) {
            case STOPPED:
                delegateGeneralState = GeneralStatus.GeneralState.STOPPED;
                break;
            case STARTING:
                delegateGeneralState = GeneralStatus.GeneralState.STARTING;
                break;
            case STOPPING:
                delegateGeneralState = GeneralStatus.GeneralState.STOPPING;
                break;
            case STARTED:
                delegateGeneralState = GeneralStatus.GeneralState.STARTED;
                break;
            case VERIFY_PIN_CODE:
                delegateGeneralState = GeneralStatus.GeneralState.VERIFY_PIN_CODE;
                break;
            default:
                Model.Log.e(TAG, ExtensionsKt.toPublic("initialize() modelGeneralState: " + modelGeneralState));
                return false;
        }
        return delegate.initializeConferenceState(delegateGeneralState);
    }

    @Override
    public void notify(ConferenceDelegate delegate, GeneralState modelGeneralState, RemoteSupportError error) {
        // Same one-to-one mapping; the manager's last stopped reason and the error chosen by
        // update() go along with it.
        final GeneralStatus.GeneralState delegateGeneralState;
        switch (modelGeneralState) {
            case STOPPED:
                delegateGeneralState = GeneralStatus.GeneralState.STOPPED;
                break;
            case STARTING:
                delegateGeneralState = GeneralStatus.GeneralState.STARTING;
                break;
            case STOPPING:
                delegateGeneralState = GeneralStatus.GeneralState.STOPPING;
                break;
            case STARTED:
                delegateGeneralState = GeneralStatus.GeneralState.STARTED;
                break;
            case VERIFY_PIN_CODE:
                delegateGeneralState = GeneralState.VERIFY_PIN_CODE;
                break;
            default:
                Model.Log.e(TAG, ExtensionsKt.toPublic("notify() modelGeneralState: " + modelGeneralState));
                return;
        }
        delegate.conferenceStateDidChange(delegateGeneralState, conferenceManagerStoppedReason, error);
    }

    @Override
    public void didChange(GeneralState modelGeneralState) {
        // Of the listed states, only STOPPED reaches the default branch, so audio and video
        // observers see DISABLED once the model stops.
        switch (modelGeneralState) {
            case STARTING:
            case STOPPING:
            case STARTED:
            case VERIFY_PIN_CODE:
                // modelGeneralState is OK, do nothing.
                break;
            default:
                // stopped: disable audio and video.
                conferenceAudioVideo.didChangeAudio(ConferenceAudioVideoObserver.State.DISABLED);
                conferenceAudioVideo.didChangeVideo(ConferenceAudioVideoObserver.State.DISABLED, null, false);
                break;
        }
    }

    @Override
    public int getStoppingDelayMs() {
        return DELAY;
    }

    @Override
    public boolean isInVerificationState(){
        // True makes a STARTING model move to VERIFY_PIN_CODE.
        return (conferenceManagerGeneralState == GeneralState.VERIFY_PIN_CODE);
    }
}
