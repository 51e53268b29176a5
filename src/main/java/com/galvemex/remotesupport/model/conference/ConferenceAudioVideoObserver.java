/*
 * Callback contract for ConferenceAudioVideo: an observer starts from the current audio state,
 * video state and local view, then hears each change.
 */
package com.galvemex.remotesupport.model.conference;

import android.view.View;

public interface ConferenceAudioVideoObserver {

    enum State {
        DISABLED, UNMUTED, MUTED
    }

    boolean initialize(ConferenceAudioVideoObserver.State audioState, ConferenceAudioVideoObserver.State videoState, View localVideoView);

    void didChangeAudioState(ConferenceAudioVideoObserver.State audioState);

    void didChangeVideoState(ConferenceAudioVideoObserver.State videoState, View localVideoView, boolean flipped);

}
