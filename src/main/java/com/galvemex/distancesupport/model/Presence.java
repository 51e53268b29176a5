/*
 * Coordinates a presence session by tying an Authentication binding to a PresenceManager and
 * reporting the combined state to PresenceObserver instances through an
 * ActivePassiveObserverModel, for which this class is the delegate. In starting(), the class first
 * binds to Authentication, and it starts the manager only once the stored authentication state is
 * STARTED, passing the token along. Manager and authentication callbacks are posted to the main
 * looper. There they update the shared state fields and then call model.update with an error or
 * null. Rooms are tracked in a map from enterRoom until the manager reports STOPPED. stopping()
 * leaves locally entered rooms, stops the manager and unbinds from Authentication.
 */
package com.galvemex.distancesupport.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.ConnectionInformation;
import com.galvemex.distancesupport.manager.PresenceListener;
import com.galvemex.distancesupport.manager.PresenceManager;
import com.galvemex.distancesupport.manager.PresenceRoomStatus;
import com.galvemex.distancesupport.manager.PresenceStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Presence implements PresenceListener, AuthenticationObserver, ActivePassiveObserverModel.Delegate<PresenceObserver> {

	// statics types ==================================================================================================

	private static final int DELAY = 200;
	private static final String TAG = Presence.class.getSimpleName();

	// instance fields ================================================================================================

	private final ActivePassiveObserverModel<PresenceObserver> model;
	private final Handler handler;

	/**
	 * Keyed by room ID. An entry is added by enterRoom with both flags false, is replaced as a
	 * whole by updatePresenceRoom, and is dropped only when the manager reports STOPPED.
	 */
	private final Map<String, PresenceRoom> presenceRooms;

	private final PresenceManager presenceManager;
	/**
	 * Last state reported by the manager. It is written only inside posted runnables, so it is
	 * read and written on the main thread.
	 */
	private PresenceStatus.PresenceState presenceManagerState;
	/**
	 * These two flags make start and stop happen at most once per manager cycle. They are reset
	 * only when STOPPED arrives, so after a stop the manager cannot be started again until that
	 * report comes in.
	 */
	private boolean didStartManager;
	private boolean didStopManager;

	private final Authentication authentication;
	private AuthenticationState authenticationState;
	private boolean didBindAuthentication;
	/**
	 * Set once a STARTED state is accepted. While set, any later non-STARTED state is turned into
	 * an error. starting() clears it before binding again.
	 */
	private boolean authenticationStateLocked;
	/**
	 * Holds a value only while the authentication state is STARTED; every other state sets it to
	 * null.
	 */
	private String authenticationToken;

	private final Configuration configuration;

	// Constructors ===================================================================================================

	public Presence(PresenceManager presenceManager, Authentication authentication, Configuration configuration) {
		Log.d(TAG, "Presence constructed.");
		this.presenceManager = presenceManager;
		this.authentication = authentication;
		this.configuration = configuration;

		model = new ActivePassiveObserverModel<>(this, "Presence");

		presenceManager.addListener(this);
		// Every listener callback is posted through this main-looper handler, so room and state
		// updates run one after another on the main thread.
		handler = new Handler(Looper.getMainLooper());
		presenceManagerState = PresenceStatus.PresenceState.STOPPED;
		authenticationState = AuthenticationState.STOPPED;
		presenceRooms = new HashMap<>();
	}

	// Public API =====================================================================================================

	public boolean bindObserver(final PresenceObserver observer) {
		return model.bind(observer);
	}

	public boolean unbindObserver(final PresenceObserver observer) {
		return model.unbind(observer);
	}

	/**
	 * Enters the presence room with the specified ID.
	 * <p>
	 * @param roomId ID of the room to enter.
	 */
	public void enterRoom(String roomId) {
		// A repeated enterRoom for the same ID only logs. The manager is not asked to enter again,
		// and the existing flags are kept.
		if (presenceRooms.keySet().contains(roomId)) {
			Log.i(TAG, "enterRoom already called for " + roomId);
		} else {
			// The entry is stored before the manager call, so status updates for this room are
			// accepted by updatePresenceRoom.
			presenceRooms.put(roomId, new PresenceRoom(false, false, null, null));
			Log.i(TAG, "enterRoom " + roomId);
			presenceManager.enterRoom(roomId);
		}
	}

	/**
	 * Leaves the presence room with the specified ID, if it was entered before.
	 * <p>
	 */
	public void leaveRoom(String roomId) {
		// The map entry is kept after leaving. The leave shows up only through a later room
		// status, or when the map is cleared on STOPPED.
		if (presenceRooms.keySet().contains(roomId)) {
			presenceManager.leaveRoom(roomId);
		}
	}

	public void sendConnectionInfo(ConnectionInformation connectionInformation, String roomId) {
		// Connection info is dropped silently unless authentication is bound and STARTED and the
		// manager is STARTED.
		if (allStarted()) {
			presenceManager.sendConnectionInfo(connectionInformation, roomId);
		}
	}

	// Listener =======================================================================================================

	@Override
	public void didChangeState(final PresenceStatus presenceStatus) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "didChangeState " + presenceStatus.getPresenceState());

				IxsaRiaError error = presenceStatus.getError();
				switch (presenceStatus.getPresenceState()) {
					// STOPPED falls through on purpose, so its state is stored like the others
					// after the rooms are cleared and the start/stop guards are reset for the next
					// starting().
					case STOPPED:
						{
							presenceRooms.clear();

							didStartManager = false;
							didStopManager = false;
						}
						// continue !
					case STARTING:
					case STARTED:
					case STOPPING:
						{
							presenceManagerState = presenceStatus.getPresenceState();
						}
						break;

					default:
						{
							// For an unknown state, the stored manager state is left unchanged and
							// only this error reaches the model.
							error = new IxsaRiaError("Invalid case reached for PresenceStatus: " + presenceStatus.getPresenceState());
						}
				}

				// The model receives the manager's own error (or null) for known states, so it is
				// called on every status change.
				model.update(error);
			}
		});
	}

	@Override
	public void didChangeRoomState(final PresenceRoomStatus presenceRoomStatus) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "didChangeRoomState ID: " + presenceRoomStatus.getRoomId() + " State: " + presenceRoomStatus.getPresenceRoomState() + " IsRemote: " +
						presenceRoomStatus.isRemote());

				// Statuses for rooms never entered through enterRoom, or cleared by STOPPED, are
				// dropped without notifying anyone.
				if (updatePresenceRoom(presenceRoomStatus)) {
					for (PresenceObserver observer : model.getObservers()) {
						final String room = presenceRoomStatus.getRoomId();
						// The room looked up here is the entry that updatePresenceRoom has just
						// stored.
						observer.didChangePresenceRoom(room, presenceRooms.get(room), presenceRoomStatus.getError());
					}
				}
			}
		});
	}

	/**
	 * Stores the given presence data for the room of the current presence room entry.
	 * <p>
	 * @param presenceRoomStatus Presence status data for a room.
	 * @return True if the presence data could be stored.
	 */
	private boolean updatePresenceRoom(PresenceRoomStatus presenceRoomStatus) {
		boolean result;

		if (presenceRooms.containsKey(presenceRoomStatus.getRoomId())) {
			final PresenceRoom orgPresenceRoom = presenceRooms.get(presenceRoomStatus.getRoomId());
			// Any room state other than ENTERED counts as not entered.
			final boolean hasEntered = (presenceRoomStatus.getPresenceRoomState() == PresenceRoomStatus.PresenceRoomState.ENTERED);

			final PresenceRoom newPresenceRoom;
			// Only the flag for the side that reported is replaced; the other flag is kept.
			// Payload and info are replaced as they arrive, not merged. For example, {local=true,
			// remote=false} plus a remote ENTERED status gives {true, true, new payload, new
			// info}.
			if (presenceRoomStatus.isRemote()) {
				newPresenceRoom = new PresenceRoom(orgPresenceRoom.hasLocalEntered(), hasEntered, presenceRoomStatus.getPayload(), presenceRoomStatus.getInfo());
			} else {
				newPresenceRoom = new PresenceRoom(hasEntered, orgPresenceRoom.hasRemoteEntered(), presenceRoomStatus.getPayload(), presenceRoomStatus.getInfo());
			}

			presenceRooms.put(presenceRoomStatus.getRoomId(), newPresenceRoom);
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	// AuthenicationObserver ==========================================================================================

	@Override
	public boolean initializeAuthenticationState(AuthenticationState authenticationState, String authenticationToken) {
		// Uses the same rules as a live change, but with no incoming error. It returns true only
		// when those rules produce no error.
		return (setAuthenticationState(authenticationState, authenticationToken, null) == null);
	}

	@Override
	public void didChangeAuthenticationState(final AuthenticationState authenticationState, final String authenticationToken, final IxsaRiaError error) {
		// The check is made twice: here to avoid posting when not bound, and again in the runnable
		// because an unbind may happen between posting and running.
		if (didBindAuthentication) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (!didBindAuthentication) {
						Log.w(TAG, "Authentication not bound");
					} else {
						model.update(setAuthenticationState(authenticationState, authenticationToken, error));
					}
				}
			});
		}
	}

	/**
	 * Stores the state even when the result is an error. The checks run in order, and the first
	 * error wins. For a STARTED state, every case except the missing-token error sets the lock,
	 * including one that arrived with its own error.
	 */
	private IxsaRiaError setAuthenticationState(AuthenticationState authenticationState, String authenticationToken, IxsaRiaError error) {
		Log.i(TAG, "setAuthenticationState " + authenticationState + " Error:" + error);
		switch (authenticationState) {
			case STOPPED:
			case STARTING:
			case STOPPING:
				{
					Presence.this.authenticationState = authenticationState;
					Presence.this.authenticationToken = null;
					// Once locked, a STOPPING with no error still returns the lock error. If a
					// token is also given, the token error is skipped because error is already
					// set.
					if (authenticationStateLocked && error == null) {
						error = new IxsaRiaError("invalid " + AuthenticationState.class.getSimpleName() + " because state is locked");
					}
					if (authenticationToken != null && error == null) {
						error = new IxsaRiaError("AuthenticationToken not valid in this state");
					}
				}
				break;

			case STARTED:
				{
					Presence.this.authenticationState = authenticationState;
					Presence.this.authenticationToken = authenticationToken;
					if (authenticationToken == null && error == null) {
						error = new IxsaRiaError("No authenticationToken");
					} else {
						authenticationStateLocked = true;
					}
				}
				break;

			default:
				{
					error = new IxsaRiaError("Invalid case reached for " + AuthenticationState.class.getSimpleName() + ": " + Presence.this.authenticationState);
				}
		}

		return error;
	}

	// ActivePassiveObserverModel.Delegate ============================================================================

	@Override
	public boolean allStarted() {
		// The model counts as started only when all three hold: authentication is bound,
		// authentication is STARTED, and the manager is STARTED.
		return (didBindAuthentication && authenticationState == AuthenticationState.STARTED && presenceManagerState == PresenceStatus.PresenceState.STARTED);
	}

	@Override
	public boolean allStopped() {
		// Only the binding flag is checked here, not the stored authentication state.
		return (!didBindAuthentication && presenceManagerState == PresenceStatus.PresenceState.STOPPED);
	}

	@Override
	public IxsaRiaError starting() {
		Log.d(TAG, "starting()");
		IxsaRiaError result;

		// Works in two phases: bind authentication, then start the manager once authentication is
		// STARTED. If the state is already STARTED right after binding, the recursive call at the
		// bind step takes this branch and starts the manager in the same call.
		if (didBindAuthentication && authenticationState == AuthenticationState.STARTED) {
			// Stops a second start in the same cycle, and any restart after stopping() until the
			// manager reports STOPPED.
			if (!didStartManager && !didStopManager) {
				presenceManager.start(configuration.cloneAllParameters(), authenticationToken);
				didStartManager = true;
			}
			result = null;
		} else {
			if (!didBindAuthentication) {
				// The lock is cleared so the new binding can report any state again.
				authenticationStateLocked = false;
				didBindAuthentication = authentication.bindObserver(this);
				if (!didBindAuthentication) {
					result = new IxsaRiaError("didBind" + Authentication.class.getSimpleName() + " failed");
				} else if (authenticationState == AuthenticationState.STARTED) {
					result = starting();
				} else {
					result = null;
				}
			} else {
				// Bound but not yet STARTED: no error is returned, and the manager stays unstarted
				// for this call.
				result = null;
			}
		}

		return result;
	}

	/**
	 * Returns the fixed 200 ms stopping delay to the model.
	 */
	@Override
	public int getStoppingDelayMs() {
		return DELAY;
	}

	@Override
	public void stopping() {
		Log.d(TAG, "stopping(), presenceManagerState=" + presenceManagerState + " didStartManager=" + didStartManager + " didStopManager=" + didStopManager);

		// The manager is stopped only if this cycle started it, has not stopped it yet, and it has
		// not already reported STOPPED.
		if ((presenceManagerState != PresenceStatus.PresenceState.STOPPED) && (didStartManager) && (!didStopManager)) {
			final Set<Map.Entry<String, PresenceRoom>> entries = presenceRooms.entrySet();
			for (Map.Entry<String, PresenceRoom> entry : entries) {
				// Only rooms the local client has entered are left; entries stay in the map until
				// STOPPED clears it.
				if (entry.getValue().hasLocalEntered()) {
					presenceManager.leaveRoom(entry.getKey());
				}
			}
			presenceManager.stop();
			didStopManager = true;
		}

		if (didBindAuthentication) {
			// The binding flag takes the value returned by unbindObserver, and allStopped needs it
			// to be false.
			didBindAuthentication = authentication.unbindObserver(this);
		}
	}

	/**
	 * Calls stop on the manager directly, without touching the start/stop guards, the rooms or the
	 * authentication binding.
	 */
	public void emergencyStop() {
		presenceManager.stop();
	}

	@Override
	public boolean initialize(PresenceObserver observer, ActivePassiveObserverModel.State modelState) {
		final PresenceObserver.PresenceState presenceState;
		final String authenticationToken;
		final Map<String, PresenceRoom> rooms;

		// The token and rooms are passed only for STARTED; for every other model state both are
		// null.
		switch (modelState) {
			case STARTED:
				presenceState = PresenceObserver.PresenceState.STARTED;
				authenticationToken = this.authenticationToken;
				// The observer gets a shallow copy of the map, so its changes to the map do not
				// reach the internal one, while the PresenceRoom objects are shared.
				rooms = new HashMap<>(this.presenceRooms);
				break;

			case STOPPED:
				presenceState = PresenceObserver.PresenceState.STOPPED;
				authenticationToken = null;
				rooms = null;
				break;

			case STARTING:
				presenceState = PresenceObserver.PresenceState.STARTING;
				authenticationToken = null;
				rooms = null;
				break;

			case STOPPING:
				presenceState = PresenceObserver.PresenceState.STOPPING;
				authenticationToken = null;
				rooms = null;
				break;

			default:
				{
					Log.e(TAG, "initialize() modelState=" + modelState);
					// An unknown model state makes initialization fail without calling the
					// observer.
					return false;
				}
		}

		return observer.initializePresenceState(presenceState, authenticationToken, rooms);
	}

	@Override
	public void didChange(ActivePassiveObserverModel.State modelState) {
		// Nothing to do
	}

	@Override
	public void notify(PresenceObserver observer, ActivePassiveObserverModel.State modelState, IxsaRiaError error) {
		final PresenceObserver.PresenceState presenceState;
		final String authenticationToken;

		// Maps the model state the same way as initialize, but passes the model's error instead of
		// the rooms.
		switch (modelState) {
			case STARTED:
				presenceState = PresenceObserver.PresenceState.STARTED;
				authenticationToken = this.authenticationToken;
				break;

			case STOPPED:
				presenceState = PresenceObserver.PresenceState.STOPPED;
				authenticationToken = null;
				break;

			case STARTING:
				presenceState = PresenceObserver.PresenceState.STARTING;
				authenticationToken = null;
				break;

			case STOPPING:
				presenceState = PresenceObserver.PresenceState.STOPPING;
				authenticationToken = null;
				break;

			default:
				{
					Log.e(TAG, "notify() modelState=" + modelState);
					return;
				}
		}

		observer.didChangePresenceState(presenceState, authenticationToken, error);
	}

}
