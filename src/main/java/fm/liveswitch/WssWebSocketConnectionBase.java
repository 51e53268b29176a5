/*
 * Implements a media connection that carries audio, video and data streams over a WebSocket
 * service rather than through WebRTC. Members that only make sense for WebRTC (ICE, descriptions,
 * signalling, tie breaker and the like) throw, except the bundle policy accessors, which log. The
 * expected order of calls is: construct, which sorts the given streams by type;
 * addToWebSocketConnection, which sets Connecting and creates the WssManager; streamOverWebSocket;
 * then optional updates and stats; and finally close or fail. Connection state lives in one field
 * and changes only through setState, which filters illegal transitions and notifies state
 * listeners; terminate drives the last transitions after the manager stops.
 */
package fm.liveswitch;

import java.util.ArrayList;
import java.util.List;

abstract class WssWebSocketConnectionBase<TConnection extends WssWebSocketConnectionBase<TConnection, TStream, TAudioStream, TVideoStream, TDataStream, TDataChannel>, TStream extends StreamBase, TAudioStream extends IAudioStream, TVideoStream extends IVideoStream, TDataStream extends IDataStream<TDataChannel>, TDataChannel extends IDataChannel<TDataChannel>> extends Dynamic implements IConnection<TConnection, TStream, TAudioStream, TVideoStream, TDataStream> {

	/**
	 * One logger is shared by every instance, and each message is tagged with the connection id.
	 */
	private static ILog __log = Log.getLogger(WssWebSocketConnection.class);

	/**
	 * Set once by initilizeProperties to the given id or a generated one; setId can replace it
	 * later.
	 */
	private String __id;

	public String getId() {
		return __id;
	}
	protected void setId(String value) {
		__id = value;
	}

	/**
	 * Gets the audio streams for the connection.
	 */
	public abstract TAudioStream[] getAudioStreams();

	/**
	 * Bundle policy is not supported for WSS connections; logs and returns MaxBundle.
	 * @return The bundle policy.
	 */
	public BundlePolicy getBundlePolicy() {
		// Logs on every call and never stores a value, so the result is always MaxBundle whatever
		// was set before.
		__log.info(getId(), "BundlePolicy is not supported for WSS Media Connections. Only use on WebRTC connections.");
		return BundlePolicy.MaxBundle;
	}

	/**
	 * Bundle policy is not supported for WSS connections; only logs.
	 * @param value The bundle policy.
	 */
	public void setBundlePolicy(BundlePolicy value) {
		// Only logs; the getter keeps returning MaxBundle.
		__log.info(getId(), "BundlePolicy is not supported for WSS Media Connections. Only use on WebRTC connections. No Change has been made.");
	}

	public String getCanonicalName() {
		// The checked Exception is wrapped in an unchecked RuntimeException so the method can
		// throw without a throws clause; every unsupported member below uses the same pattern.
		throw new RuntimeException(new Exception("CanonicalName is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * Gets the data streams for the connection.
	 */
	public abstract TDataStream[] getDataStreams();

	/**
	 * Gets the dead stream timeout for this connection.
	 */
	private int _deadStreamTimeout;
	/**
	 * Defaults to 1 from initilizeProperties; nothing in this class reads it.
	 */
	public int getDeadStreamTimeout() {
		return _deadStreamTimeout;
	}
	public void setDeadStreamTimeout(int value) {
		_deadStreamTimeout = value;
	}

	/**
	 * Actions to call when the external ID is changed.
	 */
	private List<IAction2<String, String>> __onExternalIdChange = new ArrayList<IAction2<String, String>>();
	/**
	 * Dispatcher that fans one event out to every listener in the list above. It is created lazily
	 * by the first successful add and reset to null when the list becomes empty, so callers test
	 * this field for null to tell whether anyone is listening.
	 */
	private IAction2<String, String> _onExternalIdChange = null;
	private void externalIdChange(String oldExternalId, String newExternalId) {
		// Copying to an array first lets a listener add or remove listeners during dispatch
		// without a ConcurrentModificationException from the list.
		Object[] actions = __onExternalIdChange.toArray();
		for (Object action : actions) {
			((IAction2<String, String>)action).invoke(oldExternalId, newExternalId);
		}
	}
	/**
	 * Null actions are ignored. The same action added twice is stored twice and invoked twice per
	 * event.
	 */
	public void addOnExternalIdChange(IAction2<String, String> action) {
		if (action != null) {
			if (_onExternalIdChange == null) {
				_onExternalIdChange = new IAction2<String, String>() {
					public void invoke(String oldExternalId, String newExternalId) {
						externalIdChange(oldExternalId, newExternalId);
					}
				};
			}
			// ArrayList.add does not normally throw, so the catch only logs if the list
			// implementation ever fails.
			try {
				__onExternalIdChange.add(action);
			} catch (Exception ex) {
				Log.error("Could not attach event listener.", ex);
			}
		}
	}
	/**
	 * Removes one occurrence of the action; removing an action that was never added is a silent
	 * no-op.
	 */
	public void removeOnExternalIdChange(IAction2<String, String> action) {
		// An IActionDelegate2 is matched by its id rather than by reference, so a newly built
		// delegate carrying the same id as the stored one still removes the stored instance.
		if (action instanceof IActionDelegate2) {
			IAction2<String, String> actionAsAction = Global.findIActionDelegate2WithId(__onExternalIdChange, ((IActionDelegate2<String, String>)action).getId());
			if (actionAsAction != null) {
				action = actionAsAction;
			}
		}
		// Any failure from remove is swallowed, so removal never throws to the caller.
		try {
			__onExternalIdChange.remove(action);
		} catch (Exception ex) {
		}
		// Dropping the dispatcher when the list is empty lets the raise code skip dispatch
		// entirely.
		if (__onExternalIdChange.size() == 0) {
			_onExternalIdChange = null;
		}
	}

	/**
	 * Actions to call when the gathering state changes.
	 */
	private List<IAction1<TConnection>> __onGatheringStateChange = new ArrayList<IAction1<TConnection>>();
	/**
	 * Same lazy dispatcher rule as the external id dispatcher: non-null only after an add and
	 * until the list empties.
	 */
	private IAction1<TConnection> _onGatheringStateChange = null;
	private void gatheringStateChange(TConnection connection) {
		// Snapshot before dispatch, so listeners may unsubscribe themselves while the event is
		// being delivered.
		Object[] actions = __onGatheringStateChange.toArray();
		for (Object action : actions) {
			((IAction1<TConnection>)action).invoke(connection);
		}
	}
	/**
	 * Same add pattern as addOnExternalIdChange: null is ignored and duplicates are kept.
	 */
	public void addOnGatheringStateChange(IAction1<TConnection> action) {
		if (action != null) {
			if (_onGatheringStateChange == null) {
				_onGatheringStateChange = new IAction1<TConnection>() {
					public void invoke(TConnection connection) {
						gatheringStateChange(connection);
					}
				};
			}
			try {
				__onGatheringStateChange.add(action);
			} catch (Exception ex) {
				Log.error("Could not attach event listener.", ex);
			}
		}
	}
	/**
	 * Delegates are matched by id through Global.findIActionDelegate1WithId; plain actions are
	 * removed by reference.
	 */
	public void removeOnGatheringStateChange(IAction1<TConnection> action) {
		if (action instanceof IActionDelegate1) {
			IAction1<TConnection> actionAsAction = Global.findIActionDelegate1WithId(__onGatheringStateChange, ((IActionDelegate1<TConnection>)action).getId());
			if (actionAsAction != null) {
				action = actionAsAction;
			}
		}
		try {
			__onGatheringStateChange.remove(action);
		} catch (Exception ex) {
		}
		if (__onGatheringStateChange.size() == 0) {
			_onGatheringStateChange = null;
		}
	}

	/**
	 * Actions to call when the ICE connection state changes.
	 */
	private List<IAction1<TConnection>> __onIceConnectionStateChange = new ArrayList<IAction1<TConnection>>();
	/**
	 * Lazily created dispatcher for ICE connection state listeners, cleared when none remain.
	 */
	private IAction1<TConnection> _onIceConnectionStateChange = null;
	private void iceConnectionStateChange(TConnection connection) {
		Object[] actions = __onIceConnectionStateChange.toArray();
		for (Object action : actions) {
			((IAction1<TConnection>)action).invoke(connection);
		}
	}
	/**
	 * Null is ignored, and the dispatcher is built on the first add.
	 */
	public void addOnIceConnectionStateChange(IAction1<TConnection> action) {
		if (action != null) {
			if (_onIceConnectionStateChange == null) {
				_onIceConnectionStateChange = new IAction1<TConnection>() {
					public void invoke(TConnection connection) {
						iceConnectionStateChange(connection);
					}
				};
			}
			try {
				__onIceConnectionStateChange.add(action);
			} catch (Exception ex) {
				Log.error("Could not attach event listener.", ex);
			}
		}
	}
	/**
	 * Matches delegates by id, swallows remove failures and clears the dispatcher once the list is
	 * empty.
	 */
	public void removeOnIceConnectionStateChange(IAction1<TConnection> action) {
		if (action instanceof IActionDelegate1) {
			IAction1<TConnection> actionAsAction = Global.findIActionDelegate1WithId(__onIceConnectionStateChange, ((IActionDelegate1<TConnection>)action).getId());
			if (actionAsAction != null) {
				action = actionAsAction;
			}
		}
		try {
			__onIceConnectionStateChange.remove(action);
		} catch (Exception ex) {
		}
		if (__onIceConnectionStateChange.size() == 0) {
			_onIceConnectionStateChange = null;
		}
	}

	/**
	 * Actions to call when a local ICE candidate is discovered.
	 */
	private List<IAction2<TConnection, Candidate>> __onLocalCandidate = new ArrayList<IAction2<TConnection, Candidate>>();
	/**
	 * Dispatcher for local candidate listeners; it stays null until one is added.
	 */
	private IAction2<TConnection, Candidate> _onLocalCandidate = null;
	private void localCandidate(TConnection connection, Candidate candidate) {
		Object[] actions = __onLocalCandidate.toArray();
		for (Object action : actions) {
			((IAction2<TConnection, Candidate>)action).invoke(connection, candidate);
		}
	}
	/**
	 * Each non-null action is appended, duplicates included.
	 */
	public void addOnLocalCandidate(IAction2<TConnection, Candidate> action) {
		if (action != null) {
			if (_onLocalCandidate == null) {
				_onLocalCandidate = new IAction2<TConnection, Candidate>() {
					public void invoke(TConnection connection, Candidate candidate) {
						localCandidate(connection, candidate);
					}
				};
			}
			try {
				__onLocalCandidate.add(action);
			} catch (Exception ex) {
				Log.error("Could not attach event listener.", ex);
			}
		}
	}
	/**
	 * Removes one matching entry; an IActionDelegate2 is resolved to the stored instance with the
	 * same id.
	 */
	public void removeOnLocalCandidate(IAction2<TConnection, Candidate> action) {
		if (action instanceof IActionDelegate2) {
			IAction2<TConnection, Candidate> actionAsAction = Global.findIActionDelegate2WithId(__onLocalCandidate, ((IActionDelegate2<TConnection, Candidate>)action).getId());
			if (actionAsAction != null) {
				action = actionAsAction;
			}
		}
		try {
			__onLocalCandidate.remove(action);
		} catch (Exception ex) {
		}
		if (__onLocalCandidate.size() == 0) {
			_onLocalCandidate = null;
		}
	}

	/**
	 * Actions to call when a local description is generated.
	 */
	private List<IAction2<TConnection, SessionDescription>> __onLocalDescription = new ArrayList<IAction2<TConnection, SessionDescription>>();
	/**
	 * Dispatcher for local description listeners, created on demand.
	 */
	private IAction2<TConnection, SessionDescription> _onLocalDescription = null;
	private void localDescription(TConnection connection, SessionDescription description) {
		Object[] actions = __onLocalDescription.toArray();
		for (Object action : actions) {
			((IAction2<TConnection, SessionDescription>)action).invoke(connection, description);
		}
	}
	/**
	 * Same add rules as the other event lists: null skipped, dispatcher created once.
	 */
	public void addOnLocalDescription(IAction2<TConnection, SessionDescription> action) {
		if (action != null) {
			if (_onLocalDescription == null) {
				_onLocalDescription = new IAction2<TConnection, SessionDescription>() {
					public void invoke(TConnection connection, SessionDescription description) {
						localDescription(connection, description);
					}
				};
			}
			try {
				__onLocalDescription.add(action);
			} catch (Exception ex) {
				Log.error("Could not attach event listener.", ex);
			}
		}
	}
	/**
	 * Delegate lookup by id, silent failure, dispatcher reset on an empty list.
	 */
	public void removeOnLocalDescription(IAction2<TConnection, SessionDescription> action) {
		if (action instanceof IActionDelegate2) {
			IAction2<TConnection, SessionDescription> actionAsAction = Global.findIActionDelegate2WithId(__onLocalDescription, ((IActionDelegate2<TConnection, SessionDescription>)action).getId());
			if (actionAsAction != null) {
				action = actionAsAction;
			}
		}
		try {
			__onLocalDescription.remove(action);
		} catch (Exception ex) {
		}
		if (__onLocalDescription.size() == 0) {
			_onLocalDescription = null;
		}
	}

	/**
	 * Actions to call when a remote candidate is added.
	 */
	private List<IAction2<TConnection, Candidate>> __onRemoteCandidate = new ArrayList<IAction2<TConnection, Candidate>>();
	/**
	 * Dispatcher for remote candidate listeners, null while the list is empty.
	 */
	private IAction2<TConnection, Candidate> _onRemoteCandidate = null;
	private void remoteCandidate(TConnection connection, Candidate candidate) {
		Object[] actions = __onRemoteCandidate.toArray();
		for (Object action : actions) {
			((IAction2<TConnection, Candidate>)action).invoke(connection, candidate);
		}
	}
	/**
	 * Appends non-null actions and creates the dispatcher on the first add.
	 */
	public void addOnRemoteCandidate(IAction2<TConnection, Candidate> action) {
		if (action != null) {
			if (_onRemoteCandidate == null) {
				_onRemoteCandidate = new IAction2<TConnection, Candidate>() {
					public void invoke(TConnection connection, Candidate candidate) {
						remoteCandidate(connection, candidate);
					}
				};
			}
			try {
				__onRemoteCandidate.add(action);
			} catch (Exception ex) {
				Log.error("Could not attach event listener.", ex);
			}
		}
	}
	/**
	 * Same removal rules as removeOnLocalCandidate.
	 */
	public void removeOnRemoteCandidate(IAction2<TConnection, Candidate> action) {
		if (action instanceof IActionDelegate2) {
			IAction2<TConnection, Candidate> actionAsAction = Global.findIActionDelegate2WithId(__onRemoteCandidate, ((IActionDelegate2<TConnection, Candidate>)action).getId());
			if (actionAsAction != null) {
				action = actionAsAction;
			}
		}
		try {
			__onRemoteCandidate.remove(action);
		} catch (Exception ex) {
		}
		if (__onRemoteCandidate.size() == 0) {
			_onRemoteCandidate = null;
		}
	}

	/**
	 * Actions to call when a remote description is set.
	 */
	private List<IAction2<TConnection, SessionDescription>> __onRemoteDescription = new ArrayList<IAction2<TConnection, SessionDescription>>();
	/**
	 * Dispatcher for remote description listeners.
	 */
	private IAction2<TConnection, SessionDescription> _onRemoteDescription = null;
	private void remoteDescription(TConnection connection, SessionDescription description) {
		Object[] actions = __onRemoteDescription.toArray();
		for (Object action : actions) {
			((IAction2<TConnection, SessionDescription>)action).invoke(connection, description);
		}
	}
	/**
	 * Appends non-null actions; the first add creates the dispatcher.
	 */
	public void addOnRemoteDescription(IAction2<TConnection, SessionDescription> action) {
		if (action != null) {
			if (_onRemoteDescription == null) {
				_onRemoteDescription = new IAction2<TConnection, SessionDescription>() {
					public void invoke(TConnection connection, SessionDescription description) {
						remoteDescription(connection, description);
					}
				};
			}
			try {
				__onRemoteDescription.add(action);
			} catch (Exception ex) {
				Log.error("Could not attach event listener.", ex);
			}
		}
	}
	/**
	 * Delegates are matched by id, and the dispatcher is cleared when the last listener goes.
	 */
	public void removeOnRemoteDescription(IAction2<TConnection, SessionDescription> action) {
		if (action instanceof IActionDelegate2) {
			IAction2<TConnection, SessionDescription> actionAsAction = Global.findIActionDelegate2WithId(__onRemoteDescription, ((IActionDelegate2<TConnection, SessionDescription>)action).getId());
			if (actionAsAction != null) {
				action = actionAsAction;
			}
		}
		try {
			__onRemoteDescription.remove(action);
		} catch (Exception ex) {
		}
		if (__onRemoteDescription.size() == 0) {
			_onRemoteDescription = null;
		}
	}

	/**
	 * Actions to call when a round-trip time is measured.
	 */
	private List<IAction1<Integer>> __onRoundTripTime = new ArrayList<IAction1<Integer>>();
	/**
	 * The only dispatcher besides the state one that is fed by live data; handleRoundTripTime
	 * forwards the manager's measurements through it.
	 */
	private IAction1<Integer> _onRoundTripTime = null;
	/**
	 * Invokes each listener with the boxed round-trip value, working from a snapshot of the list.
	 */
	private void roundTripTime(Integer roundTripTime) {
		Object[] actions = __onRoundTripTime.toArray();
		for (Object action : actions) {
			((IAction1<Integer>)action).invoke(roundTripTime);
		}
	}
	/**
	 * Listeners added before addToWebSocketConnection still receive values once the manager starts
	 * reporting, because the manager subscription calls this dispatcher when it fires.
	 */
	public void addOnRoundTripTime(IAction1<Integer> action) {
		if (action != null) {
			if (_onRoundTripTime == null) {
				_onRoundTripTime = new IAction1<Integer>() {
					public void invoke(Integer roundTripTime) {
						roundTripTime(roundTripTime);
					}
				};
			}
			try {
				__onRoundTripTime.add(action);
			} catch (Exception ex) {
				Log.error("Could not attach event listener.", ex);
			}
		}
	}
	/**
	 * Delegates are matched by id, and the dispatcher is cleared when the list empties, which
	 * makes handleRoundTripTime a no-op.
	 */
	public void removeOnRoundTripTime(IAction1<Integer> action) {
		if (action instanceof IActionDelegate1) {
			IAction1<Integer> actionAsAction = Global.findIActionDelegate1WithId(__onRoundTripTime, ((IActionDelegate1<Integer>)action).getId());
			if (actionAsAction != null) {
				action = actionAsAction;
			}
		}
		try {
			__onRoundTripTime.remove(action);
		} catch (Exception ex) {
		}
		if (__onRoundTripTime.size() == 0) {
			_onRoundTripTime = null;
		}
	}

	/**
	 * Actions to call when the signalling state changes.
	 */
	private List<IAction1<TConnection>> __onSignallingStateChange = new ArrayList<IAction1<TConnection>>();
	/**
	 * Dispatcher for signalling state listeners, created lazily.
	 */
	private IAction1<TConnection> _onSignallingStateChange = null;
	private void signallingStateChange(TConnection connection) {
		Object[] actions = __onSignallingStateChange.toArray();
		for (Object action : actions) {
			((IAction1<TConnection>)action).invoke(connection);
		}
	}
	/**
	 * Appends non-null actions; duplicates are invoked once per entry.
	 */
	public void addOnSignallingStateChange(IAction1<TConnection> action) {
		if (action != null) {
			if (_onSignallingStateChange == null) {
				_onSignallingStateChange = new IAction1<TConnection>() {
					public void invoke(TConnection connection) {
						signallingStateChange(connection);
					}
				};
			}
			try {
				__onSignallingStateChange.add(action);
			} catch (Exception ex) {
				Log.error("Could not attach event listener.", ex);
			}
		}
	}
	/**
	 * Same removal rules as the other event lists.
	 */
	public void removeOnSignallingStateChange(IAction1<TConnection> action) {
		if (action instanceof IActionDelegate1) {
			IAction1<TConnection> actionAsAction = Global.findIActionDelegate1WithId(__onSignallingStateChange, ((IActionDelegate1<TConnection>)action).getId());
			if (actionAsAction != null) {
				action = actionAsAction;
			}
		}
		try {
			__onSignallingStateChange.remove(action);
		} catch (Exception ex) {
		}
		if (__onSignallingStateChange.size() == 0) {
			_onSignallingStateChange = null;
		}
	}

	/**
	 * Actions to call when the connection state changes.
	 */
	private List<IAction1<TConnection>> __onStateChange = new ArrayList<IAction1<TConnection>>();
	/**
	 * Dispatcher used by raiseStateChange; every accepted state transition goes through it.
	 */
	private IAction1<TConnection> _onStateChange = null;
	private void stateChange(TConnection connection) {
		// Snapshot so a listener that closes the connection, or unsubscribes, during a state
		// change does not disturb the iteration.
		Object[] actions = __onStateChange.toArray();
		for (Object action : actions) {
			((IAction1<TConnection>)action).invoke(connection);
		}
	}
	/**
	 * State listeners receive the connection itself, cast to TConnection, on each accepted
	 * transition.
	 */
	public void addOnStateChange(IAction1<TConnection> action) {
		if (action != null) {
			if (_onStateChange == null) {
				_onStateChange = new IAction1<TConnection>() {
					public void invoke(TConnection connection) {
						stateChange(connection);
					}
				};
			}
			try {
				__onStateChange.add(action);
			} catch (Exception ex) {
				Log.error("Could not attach event listener.", ex);
			}
		}
	}
	/**
	 * Delegates are matched by id, and raiseStateChange stops dispatching once this empties the
	 * list.
	 */
	public void removeOnStateChange(IAction1<TConnection> action) {
		if (action instanceof IActionDelegate1) {
			IAction1<TConnection> actionAsAction = Global.findIActionDelegate1WithId(__onStateChange, ((IActionDelegate1<TConnection>)action).getId());
			if (actionAsAction != null) {
				action = actionAsAction;
			}
		}
		try {
			__onStateChange.remove(action);
		} catch (Exception ex) {
		}
		if (__onStateChange.size() == 0) {
			_onStateChange = null;
		}
	}

	/**
	 * Gets the error that occurred on the connection.
	 */
	private Error _error;
	/**
	 * Holds the error passed to fail; null until fail is called unless setError is used directly.
	 */
	public Error getError() {
		return _error;
	}
	public void setError(Error value) {
		_error = value;
	}

	/**
	 * External ID is not supported for WSS connections; always throws.
	 */
	public String getExternalId() {
		throw new RuntimeException(new Exception("ExternalId is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}
	public void setExternalId(String value) {
		throw new RuntimeException(new Exception("ExternalId is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * ICE gathering state is not supported for WSS connections; always throws.
	 */
	public IceGatheringState getGatheringState() {
		throw new RuntimeException(new Exception("GatheringState is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * Gets a value indicating whether the connection has an audio stream.
	 */
	public boolean getHasAudio() {
		// Relies on the subclass's getAudioStreams through getAudioStream, so it is true as soon
		// as at least one audio stream exists.
		return getAudioStream() != null;
	}

	/**
	 * Gets a value indicating whether the connection has a data stream.
	 */
	public boolean getHasData() {
		// True when getDataStreams returns a non-empty array.
		return getDataStream() != null;
	}

	/**
	 * Gets a value indicating whether the connection has a video stream.
	 */
	public boolean getHasVideo() {
		// True when getVideoStreams returns a non-empty array.
		return getVideoStream() != null;
	}

	/**
	 * ICE connection state is not supported for WSS connections; always throws.
	 */
	public IceConnectionState getIceConnectionState() {
		throw new RuntimeException(new Exception("IceConnectionState is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * ICE gather policy is not supported for WSS connections; always throws.
	 */
	public IceGatherPolicy getIceGatherPolicy() {
		throw new RuntimeException(new Exception("IceGatherPolicy is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}
	public void setIceGatherPolicy(IceGatherPolicy value) {
		throw new RuntimeException(new Exception("IceGatherPolicy is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * ICE servers are not supported for WSS connections; always throws.
	 */
	public IceServer getIceServer() {
		throw new RuntimeException(new Exception("IceServer is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}
	public void setIceServer(IceServer value) {
		throw new RuntimeException(new Exception("IceServer is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * ICE servers are not supported for WSS connections; always throws.
	 */
	public IceServer[] getIceServers() {
		throw new RuntimeException(new Exception("IceServers is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}
	public void setIceServers(IceServer[] value) {
		throw new RuntimeException(new Exception("IceServers is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * Gets or sets whether the legacy timeout is used.
	 */
	private boolean _legacyTimeout;
	/**
	 * Set to true by initilizeProperties; not read within this class.
	 */
	public boolean getLegacyTimeout() {
		return _legacyTimeout;
	}
	public void setLegacyTimeout(boolean value) {
		_legacyTimeout = value;
	}

	/**
	 * Local description is not supported for WSS connections; always throws.
	 */
	public SessionDescription getLocalDescription() {
		throw new RuntimeException(new Exception("LocalDescription is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * The only transport this class reports; WebRTC connections report a different protocol.
	 */
	public MediaProtocol getMediaProtocol() {
		return MediaProtocol.WebSockets;
	}

	/**
	 * Media passed in at construction. streamOverWebSocket hands these three fields to the
	 * manager, and this class does not null-check them.
	 */
	LocalMedia __localMediaForAudio;
	LocalMedia __localMediaForVideo;
	RemoteMedia __remoteMedia;

	/**
	 * Constructs a WSS connection with a generated ID.
	 * @param localMediaForAudio The local media for audio.
	 * @param localMediaForVideo The local media for video.
	 * @param remoteMedia The remote media.
	 * @param streams The streams.
	 */
	public WssWebSocketConnectionBase(LocalMedia localMediaForAudio, LocalMedia localMediaForVideo, RemoteMedia remoteMedia, TStream[] streams) {
		// Passing null as the id makes initilizeProperties generate one.
		initilizeProperties(null, localMediaForAudio, localMediaForVideo, remoteMedia, streams);
	}

	/**
	 * Constructs a WSS connection with the given ID.
	 * @param id The ID of the connection.
	 * @param localMediaForAudio The local media for audio.
	 * @param localMediaForVideo The local media for video.
	 * @param remoteMedia The remote media.
	 * @param streams The streams.
	 */
	public WssWebSocketConnectionBase(String id, LocalMedia localMediaForAudio, LocalMedia localMediaForVideo, RemoteMedia remoteMedia, TStream[] streams) {
		// A null id here also falls back to a generated id.
		initilizeProperties(id, localMediaForAudio, localMediaForVideo, remoteMedia, streams);
	}

	/**
	 * Not supported for WSS connections; always throws.
	 * @param iceServer The ice server.
	 */
	public void addIceServer(IceServer iceServer) {
		throw new RuntimeException(new Exception("AddIceServer is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * Not supported for WSS connections; always throws.
	 * @param iceServers The ice servers.
	 */
	public void addIceServers(IceServer[] iceServers) {
		throw new RuntimeException(new Exception("AddIceServers is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * Not supported for WSS connections; always throws.
	 * @param candidate The candidate.
	 */
	public Future<Candidate> addRemoteCandidate(Candidate candidate) {
		throw new RuntimeException(new Exception("AddRemoteCandidate is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * Routes a stream into one of the three protected lists by its StreamType: Application goes to
	 * data, Audio to audio, Video to video. The cast through the interface type lets the compiler
	 * accept the unchecked cast to the type parameter.
	 */
	private void addStreamInternal(TStream stream) {
		if (Global.equals(stream.getType(), StreamType.Application)) {
			__dataStreams.add((TDataStream)(IDataStream<TDataChannel>)stream);
		} else if (Global.equals(stream.getType(), StreamType.Audio)) {
			__audioStreams.add((TAudioStream)(IAudioStream)stream);
		} else if (Global.equals(stream.getType(), StreamType.Video)) {
			__videoStreams.add((TVideoStream)(IVideoStream)stream);
		} else {
			// Any other type aborts construction. Streams earlier in the array have already been
			// added to their lists at that point.
			throw new RuntimeException(new Exception("Unsupported stream type."));
		}
	}

	/**
	 * The array must be non-null, because the for-each loop dereferences it. Each stream is
	 * switched to WSS media before it is sorted, so even a stream that later fails the type check
	 * has been changed.
	 */
	private void addStreamsInternal(TStream[] streams) {
		for (TStream stream : streams) {
			stream.setUseWssForMedia(true);
			addStreamInternal(stream);
		}
	}

	/**
	 * Must run before streamOverWebSocket, updateWebSocketConnection or any stats method, because
	 * those use __manager without a null check.
	 */
	public void addToWebSocketConnection(WssServiceOpenArgs wssArgs) {

		__log.debug(getId(), StringExtensions.concat("Creating WssManager and opening the WebSocket for connection ", getId(), "."));

		// The state becomes Connecting before the manager exists, so state listeners see the
		// change first.
		setState(ConnectionState.Connecting);

		// The subclass decides the concrete manager from the open arguments.
		__manager = createWssManager(wssArgs);
		__manager.addOnRoundTripTime(new IActionDelegate1<Integer>() {
			public String getId() {
				// This id string must match the one built in terminate exactly, because the
				// manager's removal finds the stored delegate by id, not by reference.
				return "fm.liveswitch.WssWebSocketConnectionBase<TConnection,TStream,TAudioStream,TVideoStream,TDataStream,TDataChannel>.handleRoundTripTime";
			}
			public void invoke(Integer roundTripTime) {
				handleRoundTripTime(roundTripTime);
			}
		});
	}

	/**
	 * Closes the connection.
	 * @return True if the connection was closed, or false if the connection is already in the
	 * process of terminating, or is closed or failed.
	 */
	public boolean close() {
		// Goes Closing then Closed. The final Closed arrives asynchronously once the manager has
		// stopped, if one was created.
		return terminate(ConnectionState.Closing, ConnectionState.Closed);
	}

	/**
	 * Not supported for WSS connections; always throws.
	 */
	public Future<SessionDescription> createAnswer() {
		throw new RuntimeException(new Exception("CreateAnswer is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * Not supported for WSS connections; always throws.
	 */
	public Future<SessionDescription> createOffer() {
		throw new RuntimeException(new Exception("CreateOffer is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * The error is recorded even when terminate refuses because the connection is already
	 * terminating or terminated, so a later fail can overwrite an earlier error without changing
	 * the state.
	 */
	public void fail(Error error) {
		setError(error);
		// Goes Failing then Failed, mirroring close.
		terminate(ConnectionState.Failing, ConnectionState.Failed);
	}

	/**
	 * Gets the first audio stream of the connection, or null if there is none.
	 */
	public TAudioStream getAudioStream() {
		// Both a null array and an empty array yield null; with several audio streams only index 0
		// is used.
		TAudioStream[] audioStreams = getAudioStreams();
		if (audioStreams != null && ArrayExtensions.getLength(audioStreams) > 0) {
			return audioStreams[0];
		}
		return null;
	}

	/**
	 * Gets the first data stream of the connection, or null if there is none.
	 */
	public TDataStream getDataStream() {
		// Same first-element rule as getAudioStream, applied to data streams.
		TDataStream[] dataStreams = getDataStreams();
		if (dataStreams != null && ArrayExtensions.getLength(dataStreams) > 0) {
			return dataStreams[0];
		}
		return null;
	}

	/**
	 * Remote description is not supported for WSS connections; always throws.
	 */
	public SessionDescription getRemoteDescription() {
		throw new RuntimeException(new Exception("RemoteDescription is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * Signalling state is not supported for WSS connections; always throws.
	 */
	public SignallingState getSignallingState() {
		throw new RuntimeException(new Exception("SignallingState is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * Every connection starts in New. Only setState writes this field, and the Closed and Failed
	 * checks in terminate read it through getState.
	 */
	private ConnectionState __state = ConnectionState.New;

	/**
	 * Gets the connection state.
	 */
	public ConnectionState getState() {
		return __state;
	}

	/**
	 * Tie breaker is not supported for WSS connections; always throws.
	 */
	public String getTieBreaker() {
		throw new RuntimeException(new Exception("TieBreaker is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}
	public void setTieBreaker(String value) {
		throw new RuntimeException(new Exception("TieBreaker is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * Gets or sets the timeout.
	 */
	private int _timeout;
	/**
	 * Defaults to 30000 from initilizeProperties; this class does not read it.
	 */
	public int getTimeout() {
		return _timeout;
	}
	public void setTimeout(int value) {
		_timeout = value;
	}

	/**
	 * Trickle ICE policy is not supported for WSS connections; always throws.
	 */
	public TrickleIcePolicy getTrickleIcePolicy() {
		throw new RuntimeException(new Exception("TrickleIcePolicy is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}
	public void setTrickleIcePolicy(TrickleIcePolicy value) {
		throw new RuntimeException(new Exception("TrickleIcePolicy is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * Gets the first video stream of the connection, or null if there is none.
	 */
	public TVideoStream getVideoStream() {
		// Same first-element rule, applied to video streams.
		TVideoStream[] videoStreams = getVideoStreams();
		if (videoStreams != null && ArrayExtensions.getLength(videoStreams) > 0) {
			return videoStreams[0];
		}
		return null;
	}

	/**
	 * Set by the first successful terminate call and never cleared here, so a connection can only
	 * be closed or failed once.
	 */
	private boolean __terminating = false;

	private WssManager __manager;
	/**
	 * Null until addToWebSocketConnection has run.
	 */
	public WssManager getWssManager() {
		return __manager;
	}
	/**
	 * Subclass hook called once from addToWebSocketConnection.
	 */
	protected abstract WssManager createWssManager(WssServiceOpenArgs args);

	/**
	 * The manager's callback passes a boxed Integer, which is unboxed into this parameter and
	 * boxed again for the listener dispatcher. Nothing is forwarded when no round-trip listener is
	 * registered.
	 */
	private void handleRoundTripTime(int roundTripTime) {
		if (_onRoundTripTime != null) {
			_onRoundTripTime.invoke(roundTripTime);
		}
	}

	/**
	 * Streams are sorted before the id is assigned, so if addStreamsInternal throws, the id is
	 * never set and the defaults below are never applied.
	 */
	private void initilizeProperties(String id, LocalMedia localMediaForAudio, LocalMedia localMediaForVideo, RemoteMedia remoteMedia, TStream[] streams) {
		__localMediaForAudio = localMediaForAudio;
		__localMediaForVideo = localMediaForVideo;
		__remoteMedia = remoteMedia;
		addStreamsInternal(streams);
		setLegacyTimeout(true);
		setTimeout(30000);
		setDeadStreamTimeout(1);
		// A caller-supplied id, the empty string included, is kept as given; only null triggers
		// Utility.generateId.
		this.__id = id == null ? Utility.generateId() : id;
	}

	/**
	 * True for both the in-progress states (Closing, Failing) and the final ones (Closed, Failed);
	 * New and Connecting return false.
	 */
	protected boolean isTerminatingOrTerminated() {
		return Global.equals(__state, ConnectionState.Closed) || Global.equals(__state, ConnectionState.Closing) || Global.equals(__state, ConnectionState.Failed) || Global.equals(__state, ConnectionState.Failing);
	}

	private void raiseStateChange() {
		if (_onStateChange != null) {
			// The double cast through Object is unchecked and relies on the subclass being the
			// TConnection it declares in its type bound.
			_onStateChange.invoke((TConnection)(Object)this);
		}
	}

	/**
	 * Not supported for WSS connections; always throws.
	 * @param iceServer The ice server.
	 */
	public void removeIceServer(IceServer iceServer) {
		throw new RuntimeException(new Exception("RemoveIceServer is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * Not supported for WSS connections; always throws.
	 * @param iceServers The ice servers.
	 */
	public void removeIceServers(IceServer[] iceServers) {
		throw new RuntimeException(new Exception("RemoveIceServers is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * Not supported for WSS connections; always throws.
	 */
	public Future<SessionDescription> setLocalDescription(SessionDescription localDescription) {
		throw new RuntimeException(new Exception("SetLocalDescription is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * Not supported for WSS connections; always throws.
	 */
	public Future<SessionDescription> setRemoteDescription(SessionDescription remoteDescription) {
		throw new RuntimeException(new Exception("SetRemoteDescription is not supported for WSS Media Connections. Only use on WebRTC connections."));
	}

	/**
	 * Any request for the current state is ignored, so no duplicate events fire. A close and a
	 * failure racing each other are reconciled so that the path started first wins. Example: while
	 * Failing, a request for Closed is turned into Failed; while Closing, a request for Failed
	 * becomes Closed.
	 */
	public void setState(ConnectionState state) {
		boolean shouldTransition = !Global.equals(__state, state);
		// Closing cannot begin once a failure is under way or the connection has already ended.
		if (Global.equals(state, ConnectionState.Closing)) {
			if (Global.equals(__state, ConnectionState.Failing) || Global.equals(__state, ConnectionState.Failed) || Global.equals(__state, ConnectionState.Closed)) {
				shouldTransition = false;
			}
		} else if (Global.equals(state, ConnectionState.Failing)) {
			if (Global.equals(__state, ConnectionState.Closing) || Global.equals(__state, ConnectionState.Failed) || Global.equals(__state, ConnectionState.Closed)) {
				shouldTransition = false;
			}
		} else if (Global.equals(state, ConnectionState.Closed)) {
			// From Failed, Closed is refused. From New or Connecting it is allowed but logs a
			// warning, because the Closing step was skipped.
			if (!Global.equals(__state, ConnectionState.Failed)) {
				if (!Global.equals(__state, ConnectionState.Failing)) {
					if (!Global.equals(__state, ConnectionState.Closing)) {
						__log.warn(getId(), StringExtensions.concat("Transitioning to Closed state when not in Closing State. Current state: ", __state.toString()));
					}
				} else {
					// The state is written and the event raised here directly, and
					// shouldTransition is cleared so the generic step below does not overwrite
					// Failed with Closed.
					__state = ConnectionState.Failed;
					raiseStateChange();
					shouldTransition = false;
				}
			} else {
				shouldTransition = false;
			}
		} else if (Global.equals(state, ConnectionState.Failed)) {
			// The mirror rule: Failed is refused from Closed, redirected to Closed from Closing,
			// and allowed with a warning from any state other than Failing.
			if (!Global.equals(__state, ConnectionState.Closed)) {
				if (!Global.equals(__state, ConnectionState.Closing)) {
					if (!Global.equals(__state, ConnectionState.Failing)) {
						__log.warn(getId(), StringExtensions.concat("Transitioning to Failed state when not in Failing State. Current state: ", __state.toString()));
					}
				} else {
					__state = ConnectionState.Closed;
					raiseStateChange();
					shouldTransition = false;
				}
			} else {
				shouldTransition = false;
			}
		}
		// For states without special rules, such as New, Connecting or Connected, any change to a
		// different value is accepted.
		if (shouldTransition) {
			__state = state;
			raiseStateChange();
		}
	}

	/**
	 * Starts sending when the subclass reports it can send and receiving when it can receive; one
	 * connection may do both. Requires addToWebSocketConnection first for __manager.
	 */
	public void streamOverWebSocket(int audioWebSocketStreamId, int videoWebSocketStreamId, MediaStreamInfo streamInfo) {

		__log.debug(getId(), StringExtensions.concat(new String[]{"Begin streaming over WSS media connection with audioWebSocketStreamId ", IntegerExtensions.toString(audioWebSocketStreamId), " and videoWebSocketStreamId ", IntegerExtensions.toString(videoWebSocketStreamId), "."}));

		int audioBitrate;
		int videoBitrate;

		if (isCapableOfSending()) {
			TAudioStream audioStream = getAudioStream();
			// A positive max send bitrate is multiplied by 1000 and written back to the stream.
			// For example, 64 becomes 64000, and that value is passed to the manager.
			if ((audioStream != null) && (audioStream.getMaxSendBitrate() > 0)) {
				audioBitrate = audioStream.getMaxSendBitrate() * 1000;
				audioStream.setMaxSendBitrate(audioBitrate);
			} else {
				// With no audio stream, or a bitrate of 0 or less, the manager gets 16 * 1000 =
				// 16000 and the stream is left unchanged.
				audioBitrate = 16 * 1000;
			}

			TVideoStream videoStream = getVideoStream();
			if ((videoStream != null) && (videoStream.getMaxSendBitrate() > 0)) {
				videoBitrate = videoStream.getMaxSendBitrate() * 1000;
				videoStream.setMaxSendBitrate(videoBitrate);
			} else {
				// With no usable video bitrate, the manager gets 256 * 1000 = 256000.
				videoBitrate = 256 * 1000;
			}

			// Both local media objects go to the manager together, along with the two WebSocket
			// stream ids and the computed bitrates.
			__manager.streamLocalMedia(__localMediaForAudio, __localMediaForVideo, audioWebSocketStreamId, videoWebSocketStreamId, audioBitrate, videoBitrate);
		}

		if (isCapableOfReceiving()) {
			// Receiving uses the same stream ids as sending, plus the stream info supplied by the
			// caller.
			__manager.streamRemoteMedia(__remoteMedia, audioWebSocketStreamId, videoWebSocketStreamId, streamInfo);
		}
	}

	/**
	 * Returns false without side effects if a termination is already running or the state is
	 * Failed or Closed. Otherwise it sets beginState at once and reaches finalState when the
	 * manager's stop completes, or at once when there is no manager.
	 */
	private boolean terminate(ConnectionState beginState, ConnectionState finalState) {

		// getState returns an enum constant, so identity comparison with == is equivalent to
		// Global.equals here.
		if (__terminating || getState() == ConnectionState.Failed || getState() == ConnectionState.Closed) {
			return false;
		} else {
			// Set before any state change, so a state listener that calls close or fail during the
			// transition is turned away.
			__terminating = true;
		}

		// setState may refuse beginState. Example: a close requested while Failing is refused, yet
		// the Closed requested later is redirected to Failed.
		setState(beginState);

		if (__manager != null) {

			// A fresh delegate carrying the same id as the one registered in
			// addToWebSocketConnection is enough for the manager to find and remove the stored
			// subscription.
			__manager.removeOnRoundTripTime(new IActionDelegate1<Integer>() {
				public String getId() {
					return "fm.liveswitch.WssWebSocketConnectionBase<TConnection,TStream,TAudioStream,TVideoStream,TDataStream,TDataChannel>.handleRoundTripTime";
				}
				public void invoke(Integer roundTripTime) {
					handleRoundTripTime(roundTripTime);
				}
			});

			// finalState is reached only if the stop future resolves through then; until then the
			// connection stays in the begin state.
			__manager.stop().then(new IAction1<WebSocketCloseCompleteArgs>() {
				public void invoke(WebSocketCloseCompleteArgs args) {
					setState(finalState);
				}
			});

		} else {
			// Without a manager, the connection was never attached to a WebSocket, so there is
			// nothing to stop and the final state is applied synchronously.
			setState(finalState);
		}

		return true;
	}

	private void unnecessaryInvocations() {
		// Raises each WebRTC-only event with null arguments.
		if (_onIceConnectionStateChange != null) {
			_onIceConnectionStateChange.invoke(null);
		}
		if (_onGatheringStateChange != null) {
			_onGatheringStateChange.invoke(null);
		}
		if (_onExternalIdChange != null) {
			_onExternalIdChange.invoke(null, null);
		}
		if (_onLocalDescription != null) {
			_onLocalDescription.invoke(null, null);
		}
		if (_onRemoteDescription != null) {
			_onRemoteDescription.invoke(null, null);
		}
		if (_onLocalCandidate != null) {
			_onLocalCandidate.invoke(null, null);
		}
		if (_onRemoteCandidate != null) {
			_onRemoteCandidate.invoke(null, null);
		}
		if (_onSignallingStateChange != null) {
			_onSignallingStateChange.invoke(null);
		}
	}

	// Filled by addStreamsInternal.
	protected ArrayList<TAudioStream> __audioStreams = new ArrayList<TAudioStream>();

	// Filled by addStreamsInternal.
	protected ArrayList<TVideoStream> __videoStreams = new ArrayList<TVideoStream>();

	// Filled by addStreamsInternal.
	protected ArrayList<TDataStream> __dataStreams = new ArrayList<TDataStream>();

	/**
	 * Gets the video streams for the connection.
	 */
	public abstract TVideoStream[] getVideoStreams();

	/**
	 * Subclass supplies the full stream set; this class only reads the typed accessors.
	 */
	public abstract TStream[] getStreams();

	/**
	 * Gates the sending half of streamOverWebSocket and the local-side checks in
	 * updateWebSocketConnection.
	 */
	protected abstract boolean isCapableOfSending();

	/**
	 * Gates remote-media streaming and the remote-disabled checks.
	 */
	protected abstract boolean isCapableOfReceiving();

	/**
	 * Compares the new config with the current stream state and sends one update through the
	 * manager containing a change flag and a new value for each of six settings. The flags are
	 * only computed for streams that exist and only for the sides the connection can handle; the
	 * rest stay false.
	 */
	public void updateWebSocketConnection(ConnectionConfig newConfig, Promise<Object> promise) {
		boolean changeLocalAudioMuted = false;
		boolean newLocalAudioMuted = false;
		boolean changeLocalAudioDisabled = false;
		boolean newLocalAudioDisabled = false;
		boolean changeRemoteAudioDisabled = false;
		boolean newRemoteAudioDisabled = false;
		if (getAudioStream() != null) {
			if (isCapableOfSending()) {
				boolean oldLocalAudioMuted = getAudioStream().getInputMuted();
				newLocalAudioMuted = newConfig.getLocalAudioMuted();
				// When old and new values differ, the flag is true and the new value is kept.
				// Example: input currently unmuted and config asking for muted gives change true
				// and new true.
				if (!Global.equals(oldLocalAudioMuted, newLocalAudioMuted)) {
					changeLocalAudioMuted = true;
				} else {
					// When nothing changes, the new value is also forced to false, so the manager
					// always gets false/false for an unchanged setting, even when the current
					// value is true.
					changeLocalAudioMuted = false;
					newLocalAudioMuted = false;
				}

				// Local audio counts as disabled exactly when the stream direction is Inactive;
				// any other direction counts as enabled.
				boolean oldLocalAudioDisabled = Global.equals(getAudioStream().getDirection(), StreamDirection.Inactive);
				newLocalAudioDisabled = newConfig.getLocalAudioDisabled();
				if (!Global.equals(oldLocalAudioDisabled, newLocalAudioDisabled)) {
					changeLocalAudioDisabled = true;
				} else {
					changeLocalAudioDisabled = false;
					newLocalAudioDisabled = false;
				}
			}

			if (isCapableOfReceiving()) {
				// Remote audio counts as disabled when the stream does not expect the remote side
				// to send.
				boolean oldRemoteAudioDisabled = !getAudioStream().getRemoteSend();
				newRemoteAudioDisabled = newConfig.getRemoteAudioDisabled();
				if (!Global.equals(oldRemoteAudioDisabled, newRemoteAudioDisabled)) {
					changeRemoteAudioDisabled = true;
				} else {
					changeRemoteAudioDisabled = false;
					newRemoteAudioDisabled = false;
				}
			}
		}

		boolean changeLocalVideoMuted = false;
		boolean newLocalVideoMuted = false;
		boolean changeLocalVideoDisabled = false;
		boolean newLocalVideoDisabled = false;
		boolean changeRemoteVideoDisabled = false;
		boolean newRemoteVideoDisabled = false;
		if (getVideoStream() != null) {
			if (isCapableOfSending()) {
				// Video follows the same three comparisons as audio, against the first video
				// stream.
				boolean oldLocalVideoMuted = getVideoStream().getInputMuted();
				newLocalVideoMuted = newConfig.getLocalVideoMuted();
				if (!Global.equals(oldLocalVideoMuted, newLocalVideoMuted)) {
					changeLocalVideoMuted = true;
				} else {
					changeLocalVideoMuted = false;
					newLocalVideoMuted = false;
				}

				// Inactive direction counts as locally disabled for video as well.
				boolean oldLocalVideoDisabled = Global.equals(getVideoStream().getDirection(), StreamDirection.Inactive);
				newLocalVideoDisabled = newConfig.getLocalVideoDisabled();
				if (!Global.equals(oldLocalVideoDisabled, newLocalVideoDisabled)) {
					changeLocalVideoDisabled = true;
				} else {
					changeLocalVideoDisabled = false;
					newLocalVideoDisabled = false;
				}
			}

			if (isCapableOfReceiving()) {
				// Remote video is disabled when getRemoteSend is false.
				boolean oldRemoteVideoDisabled = !getVideoStream().getRemoteSend();
				newRemoteVideoDisabled = newConfig.getRemoteVideoDisabled();
				if (!Global.equals(oldRemoteVideoDisabled, newRemoteVideoDisabled)) {
					changeRemoteVideoDisabled = true;
				} else {
					changeRemoteVideoDisabled = false;
					newRemoteVideoDisabled = false;
				}
			}
		}

		// The promise goes to the manager, which settles it; this method does not resolve it
		// itself. __manager must already exist.
		__manager.sendConnectionUpdate(promise, changeLocalAudioMuted, newLocalAudioMuted, changeLocalAudioDisabled, newLocalAudioDisabled, changeRemoteAudioDisabled, newRemoteAudioDisabled, changeLocalVideoMuted, newLocalVideoMuted, changeLocalVideoDisabled, newLocalVideoDisabled, changeRemoteVideoDisabled, newRemoteVideoDisabled);
	}

	public abstract Future<ConnectionStats> getStats();

	/**
	 * Builds receiver stats stamped with the current UTC time, takes the round-trip time from the
	 * manager, and attaches an empty track object for the manager to fill. The returned promise
	 * resolves with the same stats object once the manager has finished processing audio or video.
	 */
	protected Future<MediaReceiverStats> getReceiverStats(StreamType streamType) {
		final Promise<MediaReceiverStats> promise = new Promise<>();
		final MediaReceiverStats stats = new MediaReceiverStats();
		stats.setTimestamp(DateExtensions.getUtcNow());
		final MediaTrackStats mediaTrackStats = new MediaTrackStats();
		mediaTrackStats.setTimestamp(DateExtensions.getUtcNow());
		final WssManager wssMgr = getWssManager();
		// The round-trip time is copied now, before the asynchronous processing starts.
		stats.setRoundTripTime(wssMgr.getRoundTripTime());
		stats.setTrack(mediaTrackStats);
		if (Global.equals(streamType, StreamType.Audio)) {
			wssMgr.processReceiverAudioStats(stats).then(new IAction1<Object>() {
				public void invoke(Object o) {
					// The callback ignores its argument and resolves with the stats object the
					// manager has just filled in.
					promise.resolve(stats);
				}
			});
		} else if (Global.equals(streamType, StreamType.Video)) {
			wssMgr.processReceiverVideoStats(stats).then(new IAction1<Object>() {
				public void invoke(Object o) {
					promise.resolve(stats);
				}
			});
		}
		return promise;
	}

	/**
	 * Unlike getReceiverStats, this is synchronous: it reads counters straight from the manager
	 * and returns the filled object.
	 */
	protected MediaSenderStats getSenderStats(StreamType streamType) {
		MediaSenderStats stats = new MediaSenderStats();
		stats.setTimestamp(DateExtensions.getUtcNow());
		final WssManager wssMgr = getWssManager();
		// Starts at -1 so that any type other than audio or video skips the per-stream counters.
		int streamId = -1;
		if (Global.equals(streamType, StreamType.Audio)) {
			streamId = wssMgr.getAudioStreamId();
		} else if (Global.equals(streamType, StreamType.Video)) {
			// The PLI count is only recorded for video.
			stats.setPliCount(wssMgr.getPlisReceived());
			streamId = wssMgr.getVideoStreamId();
		}
		// Byte, packet and round-trip figures are filled only for a positive stream id. If the
		// manager reports 0 or less, for example before streaming began, those fields stay unset.
		if (streamId > 0) {
			stats.setBytesSent(wssMgr.bytesSentForStream(streamId));
			stats.setPacketsSent(wssMgr.messagesSentForStream(streamId));
			stats.setRoundTripTime(wssMgr.getRoundTripTime());
		}
		// The track comes from the manager's video or audio track stats; any other stream type
		// gets a null track.
		stats.setTrack(Global.equals(streamType, StreamType.Video) ? wssMgr.getVideoTrackStats() : (Global.equals(streamType, StreamType.Audio) ? wssMgr.getAudioTrackStats() : null));
		return stats;
	}

	/**
	 * Transport stats use the manager's service connection id rather than this connection's id,
	 * and include the total bytes in each direction.
	 */
	protected TransportStats getTransportStats() {
		TransportStats stats = new TransportStats();
		stats.setId(getWssManager().getServiceConnectionId());
		stats.setTimestamp(DateExtensions.getUtcNow());
		stats.setBytesReceived(getWssManager().getBytesReceived());
		stats.setBytesSent(getWssManager().getBytesSent());
		return stats;
	}
}
