/*
 * Tracks the conference's local audio and video states and the local preview view, and passes each
 * change on to registered observers. The states change only through didChangeAudio and
 * didChangeVideo. The toggle methods only ask the ConferenceManager to mute or unmute.
 * setInterruption and setBackground drive updateMuteStatus, which mutes on the user's behalf and
 * records that in the didMute flags, so it later undoes only its own mutes.
 */
package com.galvemex.remotesupport.model.conference;

import android.view.View;

import com.galvemex.remotesupport.common.logging.Model;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;
import com.galvemex.remotesupport.manager.conference.ConferenceManager;

import java.util.ArrayList;
import java.util.List;

public class ConferenceAudioVideo {

    private static final String TAG = "ConferenceAudioVideo";

    private final ConferenceManager manager;
    /**
     * Each observer was initialized with the state current when it registered; later changes reach
     * it only through the didChange callbacks.
     */
    private final List<ConferenceAudioVideoObserver> observers;

    private ConferenceAudioVideoObserver.State audioState = ConferenceAudioVideoObserver.State.DISABLED;
    private ConferenceAudioVideoObserver.State videoState = ConferenceAudioVideoObserver.State.DISABLED;
    private View localVideoView;

    /**
     * True only while updateMuteStatus holds audio muted for an interruption; a mute the user made
     * beforehand leaves it false, so ending the interruption keeps the user's mute.
     */
    private boolean didMuteAudio = false;
    private boolean didMuteRemoteAudio = false;
    /**
     * True while updateMuteStatus holds local and remote video muted because of background or
     * interruption.
     */
    private boolean didMuteVideo = false;

    private boolean interruption = false;
    private boolean background = false;

    public ConferenceAudioVideo(ConferenceManager manager) {
        this.manager = manager;
        observers = new ArrayList<>();
    }

    /**
     * A duplicate returns true without calling initialize again. A new observer gets the current
     * audio state, video state and view first, and is added only if initialize returns true, so a
     * refusing observer never gets change callbacks.
     */
    public boolean register(ConferenceAudioVideoObserver observer) {
        if (observers.contains(observer)) {
            Model.Log.w(TAG, ExtensionsKt.toPublic("register() contains: true, observer: " + observer));
            return true;
        }
        if (observer.initialize(audioState, videoState, localVideoView)) {
            Model.Log.i(TAG, ExtensionsKt.toPublic("register() observer: " + observer));
            observers.add(observer);
            return true;
        } else {
            Model.Log.e(TAG, ExtensionsKt.toPublic("register() initialize: false, observer: " + observer));
            return false;
        }
    }

    public boolean unregister(ConferenceAudioVideoObserver observer) {
        if (observers.contains(observer)) {
            Model.Log.i(TAG, ExtensionsKt.toPublic("unregister() observer: " + observer));
            observers.remove(observer);
            return false;
        } else {
            Model.Log.w(TAG, ExtensionsKt.toPublic("unregister() contains: false, observer: " + observer));
            return false;
        }
    }

    public void setSpeakerAsOutput() {
        Model.Log.i(TAG, ExtensionsKt.toPublic("setSpeakerAsOutput()"));
        manager.setSpeakerAsOutput();
    }

    /**
     * Repeating the current state does nothing. On DISABLED, didMuteAudio is cleared so the end of
     * a later interruption does not call muteAudio(false) for it.
     */
    public void didChangeAudio(ConferenceAudioVideoObserver.State audioState) {
        if (this.audioState != audioState) {
            Model.Log.i(TAG, ExtensionsKt.toPublic("didChangeAudio() audioState: " + audioState));
            this.audioState = audioState;
            if (!isEnabled(audioState))
                didMuteAudio = false;
            for (ConferenceAudioVideoObserver observer : observers)
                observer.didChangeAudioState(this.audioState);
        }
    }

    public void didChangeVideo(ConferenceAudioVideoObserver.State videoState, View localVideoView, boolean flipped) {
        // The view is compared by reference and flipped is not compared, so a call that changes
        // only flipped notifies nobody.
        if (this.videoState != videoState || this.localVideoView != localVideoView) {
            Model.Log.i(TAG, ExtensionsKt.toPublic("didChangeVideo() videoState: " + videoState + ", localVideoView: " + localVideoView));
            this.videoState = videoState;
            this.localVideoView = localVideoView;
            if (!isEnabled(videoState))
                didMuteVideo = false;
            for (ConferenceAudioVideoObserver observer : observers)
                observer.didChangeVideoState(this.videoState, this.localVideoView, flipped);
        }
    }

    /**
     * DISABLED is logged and ignored; audioState is left as it is here and changes only when
     * didChangeAudio is called.
     */
    public void toggleAudio() {
        switch (audioState) {
            case UNMUTED:
                manager.muteAudio(true);
                break;
            case MUTED:
                manager.muteAudio(false);
                break;
            default:
                Model.Log.w(TAG, ExtensionsKt.toPublic("toggleAudio() audioState: " + audioState));
                break;
        }
    }

    /**
     * background goes straight to the manager and does not touch the background field read by
     * updateMuteStatus.
     */
    public void toggleVideo(boolean background) {
        switch (videoState) {
            case UNMUTED:
                manager.muteVideo(true, background);
                break;
            case MUTED:
                manager.muteVideo(false, background);
                break;
            default:
                Model.Log.w(TAG, ExtensionsKt.toPublic("toggleVideo() videoState: " + videoState));
                break;
        }
    }

    public void useNextVideoDevice() {
        // Switching camera needs both audio and video enabled, not video alone.
        if (isEnabled()) {
            Model.Log.i(TAG, ExtensionsKt.toPublic("useNextVideoDevice()"));
            manager.useNextVideoDevice();
        } else {
            Model.Log.w(TAG, ExtensionsKt.toPublic("useNextVideoDevice() isEnabled: false"));
        }
    }

    public void setInterruption(boolean interruption) {
        if (this.interruption != interruption) {
            this.interruption = interruption;
            updateMuteStatus();
        }
    }

    public void setBackground(boolean background) {
        if (this.background != background) {
            this.background = background;
            updateMuteStatus();
        }
    }

    private boolean isEnabled(ConferenceAudioVideoObserver.State state) {
        return state == ConferenceAudioVideoObserver.State.UNMUTED || state == ConferenceAudioVideoObserver.State.MUTED;
    }

    private boolean isEnabled() {
        return isEnabled(audioState) && isEnabled(videoState);
    }

    private void updateMuteStatus() {
        // Mute remote audio on interruption
        if (didMuteRemoteAudio != interruption) {
            manager.muteRemoteAudio(interruption);
            didMuteRemoteAudio = interruption;
        }

        // Check if the audio should be (un)muted
        if (interruption) {
            // Example: audio UNMUTED when an interruption starts is muted and didMuteAudio set;
            // when it ends, the else branch unmutes. Audio the user had MUTED records nothing and
            // stays muted.
            if (audioState == ConferenceAudioVideoObserver.State.UNMUTED && !didMuteAudio) {
                Model.Log.i(TAG, ExtensionsKt.toPublic("updateMuteStatus() didMuteAudio: true"));
                didMuteAudio = true;
                manager.muteAudio(true);
            }
        } else if (didMuteAudio) {
            Model.Log.i(TAG, ExtensionsKt.toPublic("updateMuteStatus() didMuteAudio: false"));
            didMuteAudio = false;
            manager.muteAudio(false);
        }

        // Check if the video should be (un)muted
        if (!background && !interruption) {
            if (didMuteVideo) {
                Model.Log.i(TAG, ExtensionsKt.toPublic("updateMuteStatus() didMuteVideo: false"));
                didMuteVideo = false;
                manager.muteVideo(false, false);
                manager.muteRemoteVideo(false);
            }
        } else if (videoState == ConferenceAudioVideoObserver.State.UNMUTED && !didMuteVideo) {
            Model.Log.i(TAG, ExtensionsKt.toPublic("updateMuteStatus() didMuteVideo: true"));
            didMuteVideo = true;
            manager.muteVideo(true, false);
            manager.muteRemoteVideo(true);
        }
    }

}
