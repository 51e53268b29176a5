package com.galvemex.distancesupport.model;

import android.graphics.Rect;

/**
 * Receives local audio and video states from ConferenceAudioVideo. All states are DISABLED while
 * the conference model is not STARTED.
 */
public interface ConferenceAudioVideoObserver {
    /**
     * MUTED and UNMUTED only occur while the conference model is STARTED. Toggling has no effect
     * in DISABLED.
     */
    enum State {
        /**
         * Local audio/video is disabled.
         */
        DISABLED,
        /**
         * Local audio/video enabled and unmuted.
         */
        UNMUTED,
        /**
         * Local audio/video enabled and muted.
         */
        MUTED
    }

    /**
     * This signal is sent once during initialization
     * as initial value for the states of local audio and video and the coordinates within a window where local video might be displayed.
     *
     * @param audioState                 initial state of local audio
     * @param videoState                 initial state of local video
     * @param localVideoViewRectOnWindow the rectangle (relative to the window) where local video might be displayed or null
     * @return true, if initialization was successful otherwise false
     */
    boolean initialize(State audioState, State videoState, Rect localVideoViewRectOnWindow);

    /**
     * This signal indicates a change of state of local audio.
     *
     * @param state                      new state of local audio
     * @param localVideoViewRectOnWindow the rectangle (relative to the window) where local video might be displayed or null
     */
    void didChangeAudioState(State state, Rect localVideoViewRectOnWindow);

    /**
     * This signal indicates a change of state of local video.
     *
     * @param state                      new state of local video
     * @param localVideoViewRectOnWindow the rectangle (relative to the window) where local video might be displayed or null
     */
    void didChangeVideoState(State state, Rect localVideoViewRectOnWindow);
}
