/*
 * Turns the model's state and the manager's mute reports into a DISABLED, UNMUTED or MUTED state
 * for local audio and for local video, and pushes each change to registered observers. Conference
 * forwards model state changes to didChangeState and manager mute reports to didMuteAudio and
 * didMuteVideo. All three end in update(), which recomputes both states. Outside STARTED both are
 * DISABLED; inside STARTED they follow the last reported mute flags. Toggle and device calls go to
 * the manager, and its later mute reports close the loop.
 */
package com.galvemex.distancesupport.model;

import android.graphics.Rect;
import android.util.Log;

import com.galvemex.distancesupport.manager.ConferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages states of local audio and video.
 * The ConferenceAudioVideo object unmutes audio and video, when the model enters the STARTED state.
 * The ConferenceAudioVideo object makes states of local audio and video available to registered ConferenceAudioVideoObservers.
 * The ConferenceAudioVideo object provides functions to mute and unmute audio and video.
 */
public class ConferenceAudioVideo {

    private static final String TAG = ConferenceAudioVideo.class.getSimpleName();

    private final ConferenceManager manager;
    /**
     * Observers that accepted their initialize call; they are notified in registration order.
     */
    private final List<ConferenceAudioVideoObserver> observers;
    /**
     * Last mute flags reported by the manager; they only matter while the model is STARTED.
     */
    private boolean didMuteAudio;
    private boolean didMuteVideo;
    /**
     * Window rectangle of the local video view from the last mute report; cleared whenever
     * update() runs outside STARTED.
     */
    private Rect localVideoViewRectOnWindow;

    private ActivePassiveObserverModel.State modelState;
    /**
     * Derived states handed to observers; both start DISABLED.
     */
    private ConferenceAudioVideoObserver.State audioState = ConferenceAudioVideoObserver.State.DISABLED;
    private ConferenceAudioVideoObserver.State videoState = ConferenceAudioVideoObserver.State.DISABLED;

    public ConferenceAudioVideo(ConferenceManager manager) {
        this.manager = manager;
        this.observers = new ArrayList<>();
        this.modelState = ActivePassiveObserverModel.State.STOPPED;
    }

    public boolean register(ConferenceAudioVideoObserver observer) {
        boolean result = true;
        // A duplicate registration returns true without initializing the observer a second time.
        if (observers.contains(observer)) {
            Log.w(TAG, "registerObserver contains=true observer=" + observer);
        } else {
            Log.i(TAG, "registerObserver observer=" + observer);
            // The observer receives the current states first and is kept only if it returns true.
            if (observer.initialize(audioState, videoState, localVideoViewRectOnWindow)) {
                observers.add(observer);
            } else {
                Log.e(TAG, "registerObserver initialize=false observer=" + observer);
                result = false;
            }
        }
        return result;
    }

    public boolean unregister(ConferenceAudioVideoObserver observer) {
        if (observers.contains(observer)) {
            Log.i(TAG, "unregister observer=" + observer);
            observers.remove(observer);
        } else {
            Log.w(TAG, "unregister contains=false observer=" + observer);
        }
        return false;
    }

    public void didChangeState(ActivePassiveObserverModel.State modelState) {
        Log.i(TAG, "didChangeState modelState=" + modelState);
        // Unmutes only on the transition into STARTED, so a repeated STARTED does not clear a mute
        // set while started.
        if (modelState == ActivePassiveObserverModel.State.STARTED && this.modelState != ActivePassiveObserverModel.State.STARTED) {
            // When the model enters the STARTED state,
            // local audio and video is unmuted.
            manager.muteAudio(false);
            manager.muteVideo(false);
        }
        this.modelState = modelState;
        update();
    }

    public void setSpeakerAsOutput() {
        Log.i(TAG, "setSpeakerAsOutput");
        manager.setSpeakerAsOutput();
    }

    public void didMuteAudio(boolean didMuteAudio, Rect localVideoViewRectOnWindow) {
        Log.i(TAG, "didMuteAudio=" + didMuteAudio);
        this.didMuteAudio = didMuteAudio;
        this.localVideoViewRectOnWindow = localVideoViewRectOnWindow;
        update();
    }

    public void didMuteVideo(boolean didMuteVideo, Rect localVideoViewRectOnWindow) {
        Log.i(TAG, "didMuteVideo=" + didMuteVideo);
        this.didMuteVideo = didMuteVideo;
        this.localVideoViewRectOnWindow = localVideoViewRectOnWindow;
        update();
    }

    /**
     * Asks the manager for the opposite of the current state. audioState itself changes only when
     * the manager's report comes back through didMuteAudio, and nothing is requested while
     * DISABLED.
     */
    public void toggleAudio() {
        switch (audioState) {
            case UNMUTED: manager.muteAudio(true); break;
            case MUTED:   manager.muteAudio(false); break;
            default:      Log.w(TAG, "toggleAudio audioState=" + audioState);
        }
    }

    public void muteRemoteAudio(boolean muteRemoteAudio) {
        Log.w(TAG, "muteRemoteAudio muteRemoteAudio=" + muteRemoteAudio);
        manager.muteRemoteAudio(muteRemoteAudio);
    }

    /**
     * Same scheme as toggleAudio, applied to video.
     */
    public void toggleVideo() {
        switch (videoState) {
            case UNMUTED: manager.muteVideo(true); break;
            case MUTED:   manager.muteVideo(false); break;
            default:      Log.w(TAG, "toggleVideo videoState=" + videoState);
        }
    }

    public void useNextVideoDevice() {
        // Device switching and pausing or resuming local video are only forwarded while the model
        // is STARTED.
        if (modelState == ActivePassiveObserverModel.State.STARTED) {
            manager.useNextVideoDevice();
        } else {
            Log.w(TAG, "useNextVideoDevice modelState=" + modelState);
        }
    }

    public void resumeLocalVideo() {
        if (modelState == ActivePassiveObserverModel.State.STARTED) {
            manager.resumeLocalVideo();
        } else {
            Log.w(TAG, "resumeLocalVideo modelState=" + modelState);
        }
    }

    public void pauseLocalVideo() {
        if (modelState == ActivePassiveObserverModel.State.STARTED) {
            manager.pauseLocalVideo();
        } else {
            Log.w(TAG, "pauseLocalVideo modelState=" + modelState);
        }
    }

    private void update() {
        // The old values are kept so observers are notified only on an actual change.
        ConferenceAudioVideoObserver.State audioState = this.audioState;
        ConferenceAudioVideoObserver.State videoState = this.videoState;
        switch (modelState) {
            case STARTED:
                // Example: with the model STARTED, didMuteAudio true and audioState previously
                // UNMUTED, the result is MUTED, and each observer gets didChangeAudioState(MUTED,
                // rect).
                this.audioState = didMuteAudio ? ConferenceAudioVideoObserver.State.MUTED : ConferenceAudioVideoObserver.State.UNMUTED;
                this.videoState = didMuteVideo ? ConferenceAudioVideoObserver.State.MUTED : ConferenceAudioVideoObserver.State.UNMUTED;
                break;

            default:
                this.audioState = ConferenceAudioVideoObserver.State.DISABLED;
                this.videoState = ConferenceAudioVideoObserver.State.DISABLED;
                this.localVideoViewRectOnWindow = null;
        }

        // notify observers
        if (audioState != this.audioState) {
            // A new rectangle alone, with the state unchanged, sends no notification.
            for (ConferenceAudioVideoObserver observer : observers) {
                observer.didChangeAudioState(this.audioState, this.localVideoViewRectOnWindow);
            }
        }

        // Audio and video are compared separately, so one update can send each observer zero, one
        // or two notifications.
        if (videoState != this.videoState) {
            for (ConferenceAudioVideoObserver observer : observers) {
                observer.didChangeVideoState(this.videoState, this.localVideoViewRectOnWindow);
            }
        }
    }
}
