/*
 * Contract for a conference session. start receives a configuration map, a context, platform and
 * device ids, and a view container, and stop ends the session. The other calls mute local or
 * remote media, pause or resume local video, move to the next video device and register listeners.
 */
package com.galvemex.remotesupport.manager.conference;

import android.view.ViewGroup;

import java.util.Map;

public interface ConferenceManager {
    void start(Map<String, Object> configuration, Object globalContext, String platform,
               String deviceId, ViewGroup container, boolean enableVideo, boolean isRemoteView);

    void stop();

    void addListener(ConferenceListener listener);

    void setSpeakerAsOutput();

    void muteVideo(boolean mute, boolean show);

    void muteAudio(boolean mute);

    void muteRemoteVideo(boolean onOff);

    void muteRemoteAudio(boolean onOff);

    void pauseLocalVideo();

    void resumeLocalVideo();

    void useNextVideoDevice();

    String verificationCodeFromConfiguration();
}
