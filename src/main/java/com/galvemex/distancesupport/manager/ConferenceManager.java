package com.galvemex.distancesupport.manager;

import android.view.ViewGroup;

import java.util.Map;

/**
 * This is the interface of fitting conference manager.
 */
public interface ConferenceManager {
    /**
     * Starts the fitting conference. It is asynchronously informed about the status of the server
     * by the ConferenceListener.
     *
     * @param config   is a conference configuration
     * @param token    is a token for the conference server
     * @param url      is URL of the conference server
     * @param receiver is the view where to show the video
     * @param context  is the context of the remote ui
     */
    public void start(Map<String, Object> config, Object context, String token, String url, ViewGroup receiver);

    /**
     * Stops the conference.
     */
    public void stop();


    /**
     * Adds a new listener for the status of the conference
     */
    public void addListener(ConferenceListener listener);

    /**
     * Mute audio of the conference
     */
    public void muteAudio(boolean muted);

    /**
     * Mute video of the conference
     */
    public void muteVideo(boolean muted);

    /**
     * Pause local video of the conference
     */
    public void pauseLocalVideo();


    /**
     * resume local video of the conference
     */
    public void resumeLocalVideo();

    /**
     * Use the next available video device
     */
    public void useNextVideoDevice();

    /**
     * Set audio output
     */
    void setSpeakerAsOutput();

    /**
     * Separate from muteAudio. ConferenceListener declares didMuteAudio and didMuteVideo but no
     * callback specific to this method, so a listener cannot tell this call apart from a local
     * audio mute through a dedicated event.
     */
    void muteRemoteAudio(boolean mute);
}
