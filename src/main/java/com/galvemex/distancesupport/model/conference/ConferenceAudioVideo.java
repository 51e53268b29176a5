/*
 * Keeps the local audio and video state of a conference and passes changes to registered
 * observers. Mute reports from the manager and the model's state from didChangeState both feed
 * update(). update() makes each state DISABLED unless the model is STARTED, and otherwise MUTED or
 * UNMUTED from the last report. Toggles ask the manager for the opposite of the current state and
 * change nothing themselves; the new state arrives later through didMuteAudio or didMuteVideo.
 */
package com.galvemex.distancesupport.model.conference;

import android.graphics.Rect;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.distancesupport.manager.conference.ConferenceManager;

import java.util.ArrayList;
import java.util.List;

public class ConferenceAudioVideo
{
	private final static String TAG = ConferenceAudioVideo.class.getSimpleName();
	private final ConferenceManager manager;
	private final List<ConferenceAudioVideoObserver> observers;
	private ConferenceAudioVideoObserver.State audioState, videoState;
	/**
	 * Last values reported by the manager. They survive a stop, so after a restart the states
	 * follow them until a new report arrives.
	 */
	private boolean didMuteAudio, didMuteVideo;
	/**
	 * Last reported local view rectangle, set to null by update whenever the model is not STARTED.
	 */
	private Rect localVideoViewRectOnWindow;
	private GeneralState modelGeneralState;


	public ConferenceAudioVideo(ConferenceManager manager)
	{
		this.manager = manager;
		observers = new ArrayList<>();
		audioState = ConferenceAudioVideoObserver.State.DISABLED;
		videoState = ConferenceAudioVideoObserver.State.DISABLED;
		modelGeneralState = GeneralState.STOPPED;
	}

	/**
	 * A duplicate returns true without a second initialize; a new observer gets the current states
	 * and is added only if initialize returns true.
	 */
	public boolean register(ConferenceAudioVideoObserver observer)
	{
		if (observers.contains(observer))
		{
			Log.w(TAG, "registerObserver contains=true observer=" + observer);
			return true;
		}
		Log.i(TAG, "registerObserver observer=" + observer);
		if (observer.initialize(audioState, videoState, localVideoViewRectOnWindow))
		{
			observers.add(observer);
			return true;
		}
		Log.e(TAG, "registerObserver initialize=false observer=" + observer);
		return false;
	}

	public boolean unregister(ConferenceAudioVideoObserver observer)
	{
		if (observers.contains(observer))
		{
			Log.i(TAG, "unregister observer=" + observer);
			observers.remove(observer);
		}
		else
		{
			Log.w(TAG, "unregister contains=false observer=" + observer);
		}
		return false;
	}

	public void didChangeState(GeneralState modelGeneralState)
	{
		Log.i(TAG, "didChangeState modelGeneralState=" + modelGeneralState);
		// Unmute requests go out only on entering STARTED, not on a repeated STARTED report.
		if (modelGeneralState == GeneralState.STARTED && this.modelGeneralState != GeneralState.STARTED)
		{
			manager.muteAudio(false);
			manager.muteVideo(false);
		}
		// Stored before update so the states are derived from the new model state.
		this.modelGeneralState = modelGeneralState;
		update();
	}

	public void setSpeakerAsOutput()
	{
		Log.i(TAG, "setSpeakerAsOutput");
		manager.setSpeakerAsOutput();
	}

	public void didMuteAudio(boolean didMuteAudio, Rect localVideoViewRectOnWindow)
	{
		Log.i(TAG, "didMuteAudio=" + didMuteAudio);
		this.didMuteAudio = didMuteAudio;
		this.localVideoViewRectOnWindow = localVideoViewRectOnWindow;
		update();
	}

	public void didMuteVideo(boolean didMuteVideo, Rect localVideoViewRectOnWindow)
	{
		Log.i(TAG, "didMuteVideo=" + didMuteVideo);
		this.didMuteVideo = didMuteVideo;
		this.localVideoViewRectOnWindow = localVideoViewRectOnWindow;
		update();
	}

	public void toggleAudio()
	{
		switch (audioState)
		{
			case UNMUTED:
				manager.muteAudio(true);
				break;
			case MUTED:
				manager.muteAudio(false);
				break;
			// DISABLED lands here, so nothing is sent while the model is not STARTED.
			default:
				Log.w(TAG, "toggleAudio audioState=" + audioState);
		}
	}

	public void muteRemoteAudio(boolean muteRemoteAudio)
	{
		Log.w(TAG, "muteRemoteAudio muteRemoteAudio=" + muteRemoteAudio);
		manager.muteRemoteAudio(muteRemoteAudio);
	}

	public void toggleVideo()
	{
		switch (videoState)
		{
			case UNMUTED:
				manager.muteVideo(true);
				break;
			case MUTED:
				manager.muteVideo(false);
				break;
			default:
				Log.w(TAG, "toggleVideo videoState=" + videoState);
		}
	}

	public void useNextVideoDevice()
	{
		// Device switching, pause and resume are sent only while the model is STARTED.
		if (modelGeneralState == GeneralState.STARTED)
		{
			manager.useNextVideoDevice();
		}
		else
		{
			Log.w(TAG, "useNextVideoDevice modelGeneralState=" + modelGeneralState);
		}
	}

	public void resumeLocalVideo()
	{
		if (modelGeneralState == GeneralState.STARTED)
		{
			manager.resumeLocalVideo();
		}
		else
		{
			Log.w(TAG, "resumeLocalVideo modelGeneralState=" + modelGeneralState);
		}
	}

	public void pauseLocalVideo()
	{
		if (modelGeneralState == GeneralState.STARTED)
		{
			manager.pauseLocalVideo();
		}
		else
		{
			Log.w(TAG, "pauseLocalVideo modelGeneralState=" + modelGeneralState);
		}
	}

	private void update()
	{
		// Old values are kept so observers hear only real changes. For example, going from STARTED
		// to STOPPED with unmuted audio sends didChangeAudioState(DISABLED, null).
		ConferenceAudioVideoObserver.State oldAudioState = audioState;
		ConferenceAudioVideoObserver.State oldVideoState = videoState;
		switch (modelGeneralState)
		{
			case STARTED:
				audioState = didMuteAudio ? ConferenceAudioVideoObserver.State.MUTED : ConferenceAudioVideoObserver.State.UNMUTED;
				videoState = didMuteVideo ? ConferenceAudioVideoObserver.State.MUTED : ConferenceAudioVideoObserver.State.UNMUTED;
				break;
			default:
				audioState = videoState = ConferenceAudioVideoObserver.State.DISABLED;
				localVideoViewRectOnWindow = null;
				break;
		}

		// Audio and video are compared separately, so a new rectangle with unchanged states
		// reaches no observer.
		if (oldAudioState != audioState)
		{
			for (ConferenceAudioVideoObserver observer : observers)
			{
				observer.didChangeAudioState(audioState, localVideoViewRectOnWindow);
			}
		}
		if (oldVideoState != videoState)
		{
			for (ConferenceAudioVideoObserver observer : observers)
			{
				observer.didChangeVideoState(videoState, localVideoViewRectOnWindow);
			}
		}
	}
}
