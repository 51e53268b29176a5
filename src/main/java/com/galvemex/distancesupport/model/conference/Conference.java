/*
 * Ties a conference manager and a room into one start/stop lifecycle run by an
 * ActivePassiveObserverModel, with this object as the model's delegate. Manager state callbacks
 * and room state changes are re-posted to the main looper before they touch the shared state
 * fields. Each one ends in model.update with an error or null. starting() first binds this object
 * as the room's observer, and only when the room is STARTED does it start the manager with the
 * room's token, id, type and payload; stopping() stops the manager once and unbinds the room.
 * Audio and video controls go to a ConferenceAudioVideo, which learns the model's state through
 * didChange.
 */
package com.galvemex.distancesupport.model.conference;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.distancesupport.common.dto.RoomType;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.conference.ConferenceListener;
import com.galvemex.distancesupport.manager.conference.ConferenceManager;
import com.galvemex.distancesupport.model.activpassiveobserver.ActivePassiveObserverModel;
import com.galvemex.distancesupport.model.configuration.Configuration;
import com.galvemex.distancesupport.model.room.Room;
import com.galvemex.distancesupport.model.room.RoomObserver;

import java.util.HashMap;

public class Conference
		implements ConferenceListener, RoomObserver, ActivePassiveObserverModel.Delegate<ConferenceDelegate>
{
	private static final String TAG = Conference.class.getSimpleName();
	/**
	 * Returned by getStoppingDelayMs, so no stopping delay in milliseconds is asked for.
	 */
	private static final int DELAY = 0;

	private final ConferenceManager conferenceManager;
	private final Room room;
	private final Configuration configuration;
	private final ActivePassiveObserverModel<ConferenceDelegate> model;
	private final ConferenceAudioVideo conferenceAudioVideo;
	private ConferenceDelegate conferenceDelegate;
	private final Handler handler;

	/**
	 * didBindRoom holds the room's bind result; didStartManager and didStopManager keep start and
	 * stop to one call each per manager cycle, and both are cleared only when the manager reports
	 * STOPPED.
	 */
	private boolean didBindRoom, didStartManager, didStopManager;
	private String authenticationToken, roomId;
	private Object payload;
	/**
	 * generalState is the room's state as last set by setRoomState; conferenceManagerGeneralState
	 * is the manager's last reported state; both begin at STOPPED.
	 */
	private GeneralState generalState, conferenceManagerGeneralState;
	/**
	 * Set once the room reaches STARTED. After that, a STOPPED, STARTING or STOPPING room state
	 * without its own error comes back with an error, until starting() clears the flag before
	 * binding the room again.
	 */
	private boolean roomStateLocked;
	private RoomType roomType;

	/**
	 * Passed to conferenceManager.start; it is set and cleared together with the bound delegate.
	 */
	private ViewGroup videoContainer;

	public Conference(ConferenceManager manager, Room room, Configuration configuration)
	{
		Log.d(TAG, "Conference constructed.");
		conferenceManager = manager;
		this.configuration = configuration;
		model = new ActivePassiveObserverModel<>(this, "Conference");
		conferenceAudioVideo = new ConferenceAudioVideo(conferenceManager);
		this.room = room;
		generalState = GeneralState.STOPPED;
		conferenceManagerGeneralState = GeneralState.STOPPED;
		handler = new Handler(Looper.getMainLooper());
		manager.addListener(this);
	}

	public boolean registerAudioVideoObserver(ConferenceAudioVideoObserver observer)
	{
		return conferenceAudioVideo.register(observer);
	}

	public boolean unregisterAudioVideoObserver(ConferenceAudioVideoObserver observer)
	{
		return conferenceAudioVideo.unregister(observer);
	}

	/**
	 * Holds at most one delegate: a different delegate is refused while one is held, but the same
	 * one is passed to model.bind again; the container is stored only when model.bind accepts.
	 */
	public boolean bindDelegate(ConferenceDelegate delegate, ViewGroup container)
	{
		if (null != conferenceDelegate && conferenceDelegate != delegate)
		{
			Log.e(TAG, "delegate=" + delegate + " conferenceDelegate=" + conferenceDelegate);
			return false;
		}
		else if (model.bind(delegate))
		{
			conferenceDelegate = delegate;
			videoContainer = container;
			return true;
		}
		return false;
	}

	/**
	 * The fields are cleared only for the held delegate, but model.unbind is called and its result
	 * returned in every case.
	 */
	public boolean unbindDelegate(ConferenceDelegate delegate)
	{
		if (conferenceDelegate == delegate)
		{
			conferenceDelegate = null;
			videoContainer = null;
		}
		else
		{
			Log.e(TAG, "delegate=" + delegate + " conferenceDelegate=" + conferenceDelegate);
		}
		return model.unbind(delegate);
	}

	public boolean registerObserver(ConferenceObserver observer)
	{
		return model.register(observer);
	}

	public boolean unregisterObserver(ConferenceObserver observer)
	{
		return model.unregister(observer);
	}

	public void toggleAudio()
	{
		Log.w(TAG, "toggleAudio()");
		conferenceAudioVideo.toggleAudio();
	}

	public void muteRemoteAudio(boolean muteRemoteAudio)
	{
		Log.w(TAG, "muteRemoteAudio()");
		conferenceAudioVideo.muteRemoteAudio(muteRemoteAudio);
	}

	public void toggleVideo()
	{
		Log.i(TAG, "toggleVideo()");
		conferenceAudioVideo.toggleVideo();
	}

	public void useNextVideoDevice()
	{
		Log.i(TAG, "useNextVideoDevice()");
		conferenceAudioVideo.useNextVideoDevice();
	}

	public void resumeLocalVideo()
	{
		Log.i(TAG, "resumeLocalVideo()");
		conferenceAudioVideo.resumeLocalVideo();
	}

	public void pauseLocalVideo()
	{
		Log.i(TAG, "pauseLocalVideo()");
		conferenceAudioVideo.pauseLocalVideo();
	}

	@Override
	public void didChangeState(final GeneralStatus conferenceStatus)
	{
		// Posted to the main looper so manager state changes on the main thread, as it does in
		// didChangeRoomState.
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				Log.d(TAG, "didChangeState() " + conferenceStatus.getState());
				IxsaRiaError error = conferenceStatus.getError();
				switch (conferenceStatus.getState())
				{
					// STOPPED clears both flags so a later starting() may start the manager again,
					// then falls through to record the state.
					case STOPPED:
						didStartManager = false;
						didStopManager = false;
					case STARTING:
					case STARTED:
						conferenceManagerGeneralState = conferenceStatus.getState();
						break;
					case STOPPING:
						// Going from STARTING straight to STOPPING with no error from the manager
						// is reported as a new error, though the state is still recorded.
						if (conferenceManagerGeneralState == GeneralState.STARTING && null == error)
						{
							error = new IxsaRiaError(
									"Invalid conferenceManagerGeneralState change from " + conferenceManagerGeneralState
											+ " to " + conferenceStatus.getState());
						}
						conferenceManagerGeneralState = conferenceStatus.getState();
						break;
					// Any other value is reported as an error and is not recorded.
					default:
						error = new IxsaRiaError("Invalid conferenceState: " + conferenceStatus.getState());
						break;
				}
				// Runs for every manager change, passing null when nothing went wrong.
				model.update(error);
			}
		});
	}

	@Override
	public void didMuteAudio(final boolean didMuteAudio, final Rect localVideoViewRectOnWindow)
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				conferenceAudioVideo.didMuteAudio(didMuteAudio, localVideoViewRectOnWindow);
			}
		});
	}

	@Override
	public void didMuteVideo(final boolean didMuteVideo, final Rect localVideoViewRectOnWindow)
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				conferenceAudioVideo.didMuteVideo(didMuteVideo, localVideoViewRectOnWindow);
			}
		});
	}

	@Override
	public void setSpeakerAsOutput()
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				conferenceAudioVideo.setSpeakerAsOutput();
			}
		});
	}

	@Override
	public boolean initializeRoomState(
			GeneralState generalState,
			String authenticationToken,
			String roomId,
			RoomType roomType,
			Object payload,
			HashMap<String, String> info)
	{
		// Runs at once instead of being posted, and returns true only when setRoomState returns no
		// error. For example, STOPPED with all values null while unlocked returns true.
		return null == setRoomState(generalState, authenticationToken, roomId, roomType, payload, info, null);
	}

	@Override
	public void didChangeRoomState(
			final GeneralState newGeneralState,
			final String newAuthenticationToken,
			final String newRoomId,
			final RoomType newRoomType,
			final Object newPayload,
			final HashMap<String, String> newInfo,
			final IxsaRiaError error)
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// Room changes that arrive while unbound are dropped and do not update the model.
				if (!didBindRoom)
				{
					Log.w(TAG, "Room not bound");
					return;
				}

				IxsaRiaError ixsaRiaError = setRoomState(newGeneralState, newAuthenticationToken, newRoomId,
						newRoomType, newPayload, newInfo, error);
				model.update(ixsaRiaError);
			}
		});
	}

	/**
	 * Returns the incoming error if there is one, otherwise any error it finds, or null. For known
	 * states the state and values are stored even when an error is returned.
	 */
	private IxsaRiaError setRoomState(
			GeneralState newGeneralState,
			String newAuthenticationToken,
			String newRoomId,
			RoomType newRoomType,
			Object newPayload,
			HashMap<String, String> newInfo,
			IxsaRiaError error)
	{
		Log.d(TAG, "setRoomState() " + newGeneralState + " Error:" + error);
		switch (newGeneralState)
		{
			case STOPPED:
			case STARTING:
			case STOPPING:
				// Any non-started state clears the session values, whatever was passed in.
				this.generalState = newGeneralState;
				authenticationToken = null;
				roomId = null;
				roomType = null;
				payload = null;
				// Only the first reason is kept: the lock check runs first, and neither check
				// replaces an error already present.
				if (roomStateLocked && null == error)
				{
					error = new IxsaRiaError("invalid GeneralState because state is locked");
				}
				if (null == error && (null != newAuthenticationToken || null != newRoomId || null != newPayload
						|| null != newInfo))
				{
					error = new IxsaRiaError("AuthenticationToken or RoomId or Payload or Info not valid in this state");
				}
				break;
			// Because && binds tighter than ||, the room is locked when token, room id and payload
			// are all non-null, or when an error came in; room type and info are not checked.
			case STARTED:
				// An incoming error also locks the room state
				if (null != newAuthenticationToken && null != newRoomId && null != newPayload || null != error)
				{
					roomStateLocked = true;
				}
				else
				{
					error = new IxsaRiaError("room, payload or authenticationToken is null").log(TAG);
				}
				this.generalState = newGeneralState;
				this.authenticationToken = newAuthenticationToken;
				this.roomId = newRoomId;
				this.roomType = newRoomType;
				this.payload = newPayload;
				break;
			default:
				error = new IxsaRiaError("Invalid generalState " + generalState).log(TAG);
				break;
		}
		return error;
	}

	//
	// ActivePassiveObserverModel.Delegate Implementation
	//

	@Override
	public boolean allStarted()
	{
		return didBindRoom && generalState == GeneralState.STARTED
				&& conferenceManagerGeneralState == GeneralState.STARTED;
	}

	@Override
	public boolean allStopped()
	{
		// Unlike allStarted, the room's own state is not checked: an unbound room and a STOPPED
		// manager are enough.
		return !didBindRoom && conferenceManagerGeneralState == GeneralState.STOPPED;
	}

	@Override
	public IxsaRiaError starting()
	{
		Log.d(TAG, "starting() didBindRoom=" + didBindRoom + " generalState=" + generalState
				+ " conferenceManagerGeneralState=" + conferenceManagerGeneralState + " didStartManager="
				+ didStartManager + " didStopManager=" + didStopManager);
		// With the room bound and STARTED, the manager is started at most once per cycle and not
		// after a stop was issued. A bound room that is not STARTED leads to nothing here, and
		// null is returned.
		if (didBindRoom && generalState == GeneralState.STARTED)
		{
			if (!didStartManager && !didStopManager)
			{
				conferenceManager.start(configuration.cloneAllParameters(), payload, authenticationToken, roomId,
						roomType, videoContainer);
				didStartManager = true;
			}
		}
		else if (!didBindRoom)
		{
			// Clearing the lock lets the room report non-started states without error after a new
			// bind.
			roomStateLocked = false;
			didBindRoom = room.bindObserver(this);
			if (!didBindRoom)
			{
				return new IxsaRiaError("didBindRoom failed");
			}
			else if (generalState == GeneralState.STARTED)
			{
				// If the room is already STARTED right after binding, the call repeats once to
				// start the manager; didBindRoom is now true, so it does not recurse again.
				return starting();
			}
		}
		return null;
	}

	@Override
	public void stopping()
	{
		Log.d(TAG, "stopping() conferenceManagerGeneralState=" + conferenceManagerGeneralState + " didStartManager="
				+ didStartManager + " didStopManager=" + didStopManager + " didBindRoom=" + didBindRoom);
		// Stops only a manager this object started in this cycle, that is not yet stopped and has
		// not reported STOPPED.
		if (conferenceManagerGeneralState != GeneralState.STOPPED && didStartManager && !didStopManager)
		{
			conferenceManager.stop();
			didStopManager = true;
		}
		if (didBindRoom)
		{
			didBindRoom = room.unbindObserver(this);
		}
	}

	@Override
	public int getStoppingDelayMs()
	{
		return DELAY;
	}

	/**
	 * Passes the model's state to the delegate unchanged for the four known values; any other
	 * value is logged and false is returned.
	 */
	@Override
	public boolean initialize(ConferenceDelegate delegate, GeneralState modelGeneralState)
	{
		GeneralState conferenceGeneralState;
		switch (modelGeneralState)
		{
			case STARTED:
				conferenceGeneralState = GeneralState.STARTED;
				break;
			case STARTING:
				conferenceGeneralState = GeneralState.STARTING;
				break;
			case STOPPED:
				conferenceGeneralState = GeneralState.STOPPED;
				break;
			case STOPPING:
				conferenceGeneralState = GeneralState.STOPPING;
				break;
			default:
				Log.e(TAG, "initialize() modelGeneralState=" + modelGeneralState);
				return false;
		}
		return delegate.initializeConferenceState(conferenceGeneralState);
	}

	/**
	 * Uses the same mapping as initialize; an unknown value is logged and the delegate is not
	 * told.
	 */
	@Override
	public void notify(ConferenceDelegate delegate, GeneralState modelGeneralState, IxsaRiaError e)
	{
		GeneralState conferenceGeneralState;
		switch (modelGeneralState)
		{
			case STARTED:
				conferenceGeneralState = GeneralState.STARTED;
				break;
			case STARTING:
				conferenceGeneralState = GeneralState.STARTING;
				break;
			case STOPPED:
				conferenceGeneralState = GeneralState.STOPPED;
				break;
			case STOPPING:
				conferenceGeneralState = GeneralState.STOPPING;
				break;
			default:
				Log.e(TAG, "notify() modelGeneralState=" + modelGeneralState);
				return;
		}
		delegate.conferenceStateDidChange(conferenceGeneralState, e);
	}

	/**
	 * Lets the audio and video part enable or disable its controls as the model's state changes.
	 */
	@Override
	public void didChange(GeneralState modelGeneralState)
	{
		conferenceAudioVideo.didChangeState(modelGeneralState);
	}
}
