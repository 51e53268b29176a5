/*
 * Receives local audio and video states, each DISABLED, UNMUTED or MUTED, with the local video
 * rectangle; initialize's result accepts or refuses registration.
 */
package com.galvemex.distancesupport.model.conference;

import android.graphics.Rect;

public interface ConferenceAudioVideoObserver
{
	public enum State
	{
		DISABLED,
		UNMUTED,
		MUTED,
	}

	public boolean initialize(State audioState, State videoState, Rect localVideoViewRectOnWindow);
	public void didChangeAudioState(State state, Rect localVideoViewRectOnWindow);
	public void didChangeVideoState(State state, Rect localVideoViewRectOnWindow);
}
