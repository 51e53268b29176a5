package com.galvemex.remotesupport.manager.conference;

import android.view.View;

import com.galvemex.remotesupport.common.dto.GeneralStatus;

/**
 * Callbacks for conference events. Implementations are registered through
 * ConferenceManager.addListener.
 */
public interface ConferenceListener {

    void didChangeState(GeneralStatus generalStatus, GeneralStatus.StoppedReason stoppedReason);

    void setSpeakerAsOutput();

    // TODO is it a good idea to work with platform specific View reference objects?
    void didMuteVideo(boolean muted, View view, boolean placeHolderVisible);

    void didMuteAudio(boolean muted);
}
