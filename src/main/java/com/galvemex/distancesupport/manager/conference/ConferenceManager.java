/*
 * Contract for running one conference: listeners are registered first, start joins a room using
 * configuration values, a presence payload, a display name, a room type and a container for video
 * views, and later calls switch the camera, pause or resume local video, mute local or remote
 * audio, mute video, pick the speaker or stop.
 */
package com.galvemex.distancesupport.manager.conference;

import android.view.ViewGroup;

import com.galvemex.distancesupport.common.dto.RoomType;

import java.util.Map;

public interface ConferenceManager {

    public void addListener(ConferenceListener conferenceListener);

    public void start(Map<String, Object> configResources,
                      Object presencePayload,
                      String displayName,
                      String roomId,
                      RoomType roomType,
                      ViewGroup viewGroup);
    public void stop();

    public void useNextVideoDevice();

    public void pauseLocalVideo();

    public void resumeLocalVideo();

    public void muteAudio(boolean muted);

    public void setSpeakerAsOutput();

    public void muteRemoteAudio(boolean muted);

    public void muteVideo(boolean muted);
}
