package com.galvemex.distancesupport.manager;

import android.graphics.Rect;

/**
 * This is the interface of fitting conference manager listener that is notified about a conference
 * state change.
 */
public interface ConferenceListener {

    /**
     * This is called when the conference state has changed and is asynchronously informed about the status
     * of the conference manager.
     *
     * @param status which describes the new state of the conference manager
     */
    public void didChangeState(ConferenceStatus status);

    /**
     * This is called when the conference audio is muted and informed about which receiver did so.
     *
     * @param muted    is 'true' when audio is muted and 'false' if unmuted
     * @param receiver is the rectangle where to show the audio mute icon
     */
    public void didMuteAudio(boolean muted, Rect receiver);

    /**
     * This is called when the conference video is muted and informed about which receiver did so.
     *
     * @param muted    is 'true' when video is muted and 'false' if unmuted
     * @param receiver is the rectangle where to show the video mute icon
     */
    public void didMuteVideo(boolean muted, Rect receiver);

    /**
     * Set the speaker as selected output device.
     */
    public void setSpeakerAsOutput();
}
