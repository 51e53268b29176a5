/*
 * Callback contract for conference events: state changes, local audio or video mute results with
 * the local video view's window rectangle, and speaker output requests.
 */
package com.galvemex.distancesupport.manager.conference;

import android.graphics.Rect;

import com.galvemex.distancesupport.common.dto.GeneralStatus;

public interface ConferenceListener {

    public void didChangeState(GeneralStatus status);

    public void didMuteAudio(boolean muted, Rect localVideoViewRect);

    public void didMuteVideo(boolean muted, Rect localVideoViewRect);

    public void setSpeakerAsOutput();
}
