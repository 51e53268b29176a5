/*
 * Coordinates one fitting session from three sources: the connection-fitting state from
 * FittingMediator, the room state from Room, and transport and loop states from FittingManager. As
 * the Delegate of ActivePassiveObserverModel, it supplies starting(), stopping(), allStarted() and
 * allStopped(), and reports each change with model.update. State-change callbacks are re-posted to
 * the main-looper Handler, so the state fields are written on the main thread. starting() moves in
 * fixed order: bind to the mediator, then to the room, then start the server once both report
 * STARTED.
 */
package com.galvemex.distancesupport.model.fitting;

import static com.galvemex.distancesupport.common.dto.GeneralStatus.GeneralState.STARTED;
import static com.galvemex.distancesupport.common.dto.GeneralStatus.GeneralState.STARTING;
import static com.galvemex.distancesupport.common.dto.GeneralStatus.GeneralState.STOPPED;
import static com.galvemex.distancesupport.common.dto.GeneralStatus.GeneralState.STOPPING;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.FittingStatus;
import com.galvemex.distancesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.distancesupport.common.dto.RoomType;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.fitting.FittingManager;
import com.galvemex.distancesupport.manager.fitting.FittingServerListener;
import com.galvemex.distancesupport.model.activpassiveobserver.ActivePassiveObserverModel;
import com.galvemex.distancesupport.model.room.Room;
import com.galvemex.distancesupport.model.room.RoomObserver;

import java.util.HashMap;
import java.util.List;

public class Fitting implements FittingServerListener, RoomObserver, FittingObserver, ActivePassiveObserverModel.Delegate<FittingObserver>
{
	private static final String TAG = Fitting.class.getSimpleName();
	/**
	 * Milliseconds returned by getStoppingDelayMs() to the observer model.
	 */
	private static final int DELAY = 200;
	private final FittingManager fittingManager;
	private final ActivePassiveObserverModel<FittingObserver> model;
	private final Handler handler;
	private FittingMediator mediator;
	private Room room;

	private GeneralState connectionGeneralState;
	private GeneralState transportState;
	private GeneralState loopState;
	private GeneralState generalState;
	private String authenticationToken;
	private String roomId;
	private RoomType roomType;
	private Object payload;

	/**
	 * Each did-start/did-stop pair makes one start or stop request per cycle; a pair resets when
	 * its entity reports STOPPED.
	 */
	private boolean didStartLoop;
	private boolean didStopLoop;

	/**
	 * The bind flags record successful observer binding; each Locked flag turns on at the first
	 * STARTED after binding, so a later drop to another state without an error is reported as one.
	 */
	private boolean didBindConnectionFitting;
	private boolean connectionFittingStateLocked;
	private boolean didBindRoom;
	private boolean roomStateLocked;

	private boolean didStartTransport;
	private boolean didStopTransport;

	/**
	 * Registers as server listener at once, before any observer binds; all four tracked states
	 * begin STOPPED.
	 */
	public Fitting(FittingManager fittingManager, FittingMediator mediator, Room room)
	{
		this.fittingManager = fittingManager;
		this.fittingManager.addServerListener(this);
		this.mediator = mediator;
		this.room = room;
		model = new ActivePassiveObserverModel<>(this, "Fitting");
		handler = new Handler(Looper.getMainLooper());
		connectionGeneralState = STOPPED;
		transportState = STOPPED;
		loopState = STOPPED;
		generalState = STOPPED;
	}

	public boolean bindObserver(FittingObserver fittingObserver)
	{
		return model.bind(fittingObserver);
	}

	public boolean unbindObserver(FittingObserver fittingObserver)
	{
		return model.unbind(fittingObserver);
	}

	public boolean registerObserver(FittingObserver fittingObserver)
	{
		return model.register(fittingObserver);
	}

	public boolean unregisterObserver(FittingObserver fittingObserver)
	{
		return model.unregister(fittingObserver);
	}

	@Override
	public void didChangeState(FittingStatus fittingStatus)
	{
		// Posted to the main looper so transport and loop fields and the model update change on
		// one thread, whatever thread the server calls from.
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				Log.d(TAG, "didChangeState() " + fittingStatus.getFittingEntity() + " " + fittingStatus.getFittingEntityState());
				IxsaRiaError error;
				switch (fittingStatus.getFittingEntity())
				{
					case SERVER_TRANSPORT:
						switch (fittingStatus.getFittingEntityState())
						{
							case STARTING:
							case STARTED:
							case STOPPING:
								break;
							// Clearing both flags lets a later starting() request the server
							// again.
							case STOPPED:
								didStartTransport = false;
								didStopTransport = false;
								break;
							// An unexpected state is reported as an error without touching
							// transportState.
							default:
								error = new IxsaRiaError("invalid FittingEntityState: " + fittingStatus.getFittingEntityState());
								model.update(error);
								return;
						}
						transportState = fittingStatus.getFittingEntityState();
						error = fittingStatus.getError();
						break;
					case SERVER_LOOP:
						switch (fittingStatus.getFittingEntityState())
						{
							case STARTING:
							case STARTED:
							case STOPPING:
								break;
							case STOPPED:
								didStartLoop = false;
								didStopLoop = false;
								break;
							default:
								error = new IxsaRiaError("invalid FittingEntityState: " + fittingStatus.getFittingEntityState());
								model.update(error);
								return;
						}
						loopState = fittingStatus.getFittingEntityState();
						error = fittingStatus.getError();
						break;
					// An unknown entity changes no state; only the error goes to the model.
					default:
						error = new IxsaRiaError("invalid FittingEntity: " + fittingStatus.getFittingEntity());
				}

				// The status error may be null, meaning an ordinary state change for the model to
				// act on.
				model.update(error);
			}
		});
	}

	@Override
	public void didReceiveData(int deviceHandle, byte[] data)
	{
		Log.d(TAG, "didReceiveData()");
		mediator.didReceiveFittingData(deviceHandle, data);
	}

	@Override
	public void rebootHd(int deviceHandle)
	{
		Log.d(TAG, "rebootHd()");
		mediator.rebootHd(deviceHandle);
	}

	@Override
	public List<Integer> deviceHandles()
	{
		Log.d(TAG, "deviceHandles()");
		return mediator.deviceHandles();
	}

	@Override
	public boolean initializeFittingState(GeneralState generalState)
	{
		// Initial state from binding: true only when it was accepted without error.
		return setFittingState(generalState, null) == null;
	}

	@Override
	public void didChangeFittingState(GeneralState generalState, IxsaRiaError e)
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// Drops callbacks that arrive before binding or after unbinding.
				if (!didBindConnectionFitting)
				{
					Log.w(TAG, "connectionFitting not bound");
					return;
				}
				model.update(setFittingState(generalState, e));
			}
		});
	}

	private IxsaRiaError setFittingState(GeneralState generalState, IxsaRiaError e)
	{
		Log.d(TAG, "setFittingState() " + generalState);
		switch (generalState)
		{
			case STOPPED:
			case STARTING:
			case STOPPING:
				this.connectionGeneralState = generalState;
				// After STARTED has been seen, leaving it without a reported error becomes an
				// error; an error passed in by the mediator is kept unchanged.
				if (connectionFittingStateLocked && e == null)
				{
					e = new IxsaRiaError("invalid GeneralState because state is locked");
				}
				break;
			case STARTED:
				this.connectionGeneralState = generalState;
				connectionFittingStateLocked = true;
				break;
			default:
				e = new IxsaRiaError("invalid generalState " + generalState);
		}
		return e;
	}

	@Override
	public boolean initializeRoomState(GeneralState newGeneralState, String newAuthenticationToken, String newRoomId, RoomType newRoomType, Object newPayload, HashMap<String, String> newInfo)
	{
		return setRoomState(newGeneralState, newAuthenticationToken, newRoomId, newRoomType, newPayload, newInfo, null) == null;
	}

	@Override
	public void didChangeRoomState(GeneralState newGeneralState, String newAuthenticationToken, String newRoomId, RoomType newRoomType, Object newPayload, HashMap<String, String> newInfo, IxsaRiaError newError)
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (!didBindRoom)
				{
					Log.w(TAG, "Room not bound");
					return;
				}
				model.update(setRoomState(newGeneralState, newAuthenticationToken, newRoomId, newRoomType, newPayload, newInfo, newError));
			}
		});
	}

	private IxsaRiaError setRoomState(GeneralState generalState, String authenticationToken, String roomId, RoomType roomType, Object roomPayload, HashMap<String, String> roomInfo, IxsaRiaError e)
	{
		Log.d(TAG, "setRoomState() " + generalState + " Error:" + e);
		switch (generalState)
		{
			case STOPPED:
			case STARTING:
			case STOPPING:
				// Non-STARTED states wipe the stored session data whatever was passed; passing a
				// token, id, payload or info here still yields an error, though roomType is not
				// checked.
				this.generalState = generalState;
				this.authenticationToken = null;
				this.roomId = null;
				this.roomType = null;
				this.payload = null;
				if (roomStateLocked && e == null)
				{
					e = new IxsaRiaError("invalid GeneralState because state is locked");
				}
				if ((authenticationToken != null || roomId != null || roomPayload != null || roomInfo != null) && e == null)
				{
					e = new IxsaRiaError("AuthenticationToken or RoomId or Payload or Info not valid in this state");
				}
				break;
			case STARTED:
				// STARTED needs token, room id and payload; roomType and info may be null. The
				// values are stored even when the error is raised, but the lock is set only on
				// success.
				if ((authenticationToken == null || roomId == null || roomPayload == null) && e == null)
				{
					e = new IxsaRiaError("room, payload or authenticationToken is null").log(TAG);
				}
				else
				{
					roomStateLocked = true;
				}
				this.generalState = generalState;
				this.authenticationToken = authenticationToken;
				this.roomId = roomId;
				this.roomType = roomType;
				this.payload = roomPayload;
				break;
			default:
				e = new IxsaRiaError("Invalid generalState " + generalState).log(TAG);
		}
		return e;
	}

	@Override
	public boolean allStarted()
	{
		// All six conditions must hold: both bindings, both reported states STARTED, and transport
		// and loop STARTED.
		return didBindConnectionFitting && connectionGeneralState == STARTED &&
				didBindRoom && generalState == STARTED &&
				transportState == STARTED &&
				loopState == STARTED;
	}

	@Override
	public boolean allStopped()
	{
		// Checks binding flags and server states only; connectionGeneralState and the room state
		// are not compared.
		return !didBindConnectionFitting &&
				!didBindRoom &&
				transportState == STOPPED &&
				loopState == STOPPED;
	}

	@Override
	public IxsaRiaError starting()
	{
		// Three stages, most advanced first. Example from nothing bound: the last branch binds the
		// mediator and recurses. If binding already set connectionGeneralState to STARTED, the
		// second branch binds the room. If the room is STARTED too, the first branch starts the
		// server, all in one call. Otherwise it returns null and waits for the next call.
		if (didBindConnectionFitting && connectionGeneralState == STARTED
				&& didBindRoom && generalState == STARTED)
		{
			// One startServer call starts both transport and loop, so both flags are set together;
			// any flag already set means this cycle already started or stopped.
			if (!didStartTransport && !didStopTransport &&
					!didStartLoop && !didStopLoop)
			{
				fittingManager.startServer(null, authenticationToken, payload, roomId);
				didStartTransport = true;
				didStartLoop = true;
			}
		}
		else if (didBindConnectionFitting && connectionGeneralState == STARTED &&
				!didBindRoom)
		{
			// Unlock before binding so the room's initial state, even STOPPED, is accepted without
			// a lock error.
			roomStateLocked = false;
			didBindRoom = room.bindObserver(this);
			if (!didBindRoom)
			{
				return new IxsaRiaError("didBindRoom failed");
			}

			else if (generalState == STARTED)
			{
				return starting();
			}
		}
		else if (!didBindConnectionFitting)
		{
			// Same unlock as for the room, applied to the connection-fitting state.
			connectionFittingStateLocked = false;
			didBindConnectionFitting = mediator.bindObserver(this);
			if (!didBindConnectionFitting)
			{
				return new IxsaRiaError("didBindConnectionFitting failed");
			}
			else
			{
				return starting();
			}
		}
		return null;
	}

	@Override
	public void stopping()
	{
		// Stops the server only if this object started transport or loop and has not yet asked
		// them to stop; one stopServer call covers both.
		if ((transportState != STOPPED && didStartTransport && !didStopTransport) || (loopState != STOPPED && didStartLoop && !didStopLoop))
		{
			fittingManager.stopServer();
			didStopTransport = true;
			didStopLoop = true;
		}

		if (didBindRoom)
		{
			didBindRoom = room.unbindObserver(this);
		}

		if (didBindConnectionFitting)
		{
			didBindConnectionFitting = mediator.unbindObserver(this);
		}
	}

	@Override
	public boolean initialize(FittingObserver observer, GeneralState modelGeneralState)
	{
		GeneralState generalState;
		// Passes the model's state through unchanged; any other value is logged and rejected with
		// false.
		switch (modelGeneralState)
		{
			case STOPPED:
				generalState = STOPPED;
				break;
			case STARTING:
				generalState = STARTING;
				break;
			case STARTED:
				generalState = STARTED;
				break;
			case STOPPING:
				generalState = STOPPING;
				break;
			default:
				Log.e(TAG, "initialize() modelGeneralState=" + modelGeneralState);
				return false;
		}
		// The target is the observer being initialized, not this object.
		return observer.initializeFittingState(generalState);
	}

	@Override
	public void notify(FittingObserver observer, GeneralState modelGeneralState, IxsaRiaError error)
	{
		GeneralState generalState;
		switch (modelGeneralState)
		{
			case STOPPED:
				generalState = STOPPED;
				break;
			case STARTING:
				generalState = STARTING;
				break;
			case STARTED:
				generalState = STARTED;
				break;
			case STOPPING:
				generalState = STOPPING;
				break;
			default:
				Log.e(TAG, "notify() modelGeneralState=" + modelGeneralState);
				return;
		}
		observer.didChangeFittingState(generalState, error);
	}

	@Override
	public int getStoppingDelayMs()
	{
		return DELAY;
	}

	/**
	 * Intentionally empty: model-level state changes need no action here.
	 */
	@Override
	public void didChange(GeneralState state)
	{
	}
}
