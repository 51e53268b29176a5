/*
 * Records a connection's lifecycle as a call-ordered list of timestamped records, each either a
 * plain connection state or one flagged event such as an offer, answer, media intent, candidate,
 * candidate pair, DTLS step or error. Record methods append under a lock on the list, and three
 * first-occurrence events are guarded by volatile flags so later calls that see the flag set add
 * nothing. toString snapshots the list, nests events under the most recent plain state with
 * incremental and cumulative millisecond offsets, derives diagnostics that explain where
 * establishment stalled, and serializes the result as JSON. Certificates, ICE application data and
 * RTT statistics are kept in fields read only by those diagnostics.
 */
package fm.liveswitch;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tracks and logs a connection's state, and will output a JSON representation.
 *
 */
public  class ConnectionStateLedger {
	/**
	 * Last value passed to recordReceivedIceApplicationData; when non-null it becomes a diagnostic
	 * in toString, except on TypeScript.
	 */
	private String __receivedIceApplicationData = null;
	private String _transportConnectionId;

	String getTransportConnectionId()
	{
		return _transportConnectionId;
	}

	/**
	 * Append-only history in call order; every access locks on this list itself, so record methods
	 * and toString can run on different threads.
	 */
	private ArrayList<ConnectionStateRecord> __states = new ArrayList<ConnectionStateRecord>();
	/**
	 * Set by updateRttMain; when non-null, toString reports its average, maximum and sample count.
	 */
	private CumulativeStatistics __cpRtt = null;
	private String __localCertificate64 = null;
	private String __localCertificateAsn1 = null;
	/**
	 * These three flags make their record methods log once: after the first call sets the flag,
	 * later calls that see it set add no record.
	 */
	private volatile boolean __peerReflexiveRemoteCandidateDiscovered;
	private volatile boolean __remoteCandidateProcessed;
	private volatile boolean __remoteCandidateSignaled;
	private String __connectionId;
	/**
	 * True selects the client diagnostic rules in toString (media intent, then offer and answer,
	 * for WebRTC only); false selects the offer and answer checks alone.
	 */
	private boolean __client;
	/**
	 * Compared with ConnectionType.getPeer() to word the SDP diagnostics and to skip the media
	 * intent response check for peer connections.
	 */
	private String __connectionType;
	private MediaProtocol __protocol;
	private String __clientId;
	
	

	/**
	 * Instantiate
	 * a new instance of the <c>ConnectionStateLedger</c> class.
	 * 
	 */
	public ConnectionStateLedger(String connectionId, boolean client, String connectionType, String clientId, MediaProtocol protocol)
	{
		__connectionId = connectionId;
		__client = client;
		__connectionType = connectionType;
		__protocol = protocol;
		__clientId = clientId;

		// Seeds the history with New, so the first record is a plain state that later events can
		// attach to in toString.
		recordConnectionState(ConnectionState.New);
	}

	/**
	 * Record that there is an active candidate pair set.
	 * 
	 */
	public void recordActiveCandidatePairSet()
	{
		// Each event record sets one flag plus wall-clock time for the ISO timestamp and a
		// stopwatch millisecond value that toString turns into offsets.
		var state = new ConnectionStateRecord();
		state.setActiveCandidatePairSet(true);
		state.setDateTime(DateExtensions.getUtcNow());
		state.setTimeStamp(ManagedStopwatch.getTimestampMillis());
		// The record is built outside the lock; only the append is synchronized.
		synchronized (__states) { __states.add(state); }
	}

	/**
	 * Record that there is no longer an active candidate pair set.
	 * 
	 */
	public void recordActiveCandidatePairUnset()
	{
		// Recorded on every call, unlike the first-occurrence events; toString drops this event
		// while the current state is Closing.
		var state = new ConnectionStateRecord();
		state.setActiveCandidatePairUnset(true);
		state.setDateTime(DateExtensions.getUtcNow());
		state.setTimeStamp(ManagedStopwatch.getTimestampMillis());
		synchronized (__states) { __states.add(state); }
	}

	/**
	 * Record answer, unless it is to be ignored.
	 * 
	 */
	public void recordAnswer(ConnectionState connectionState, boolean sent, boolean ignore)
	{
		// When ignore is true nothing is recorded, so the offer and answer diagnostics treat that
		// answer as never having happened.
		if (!ignore) {
			var state = new ConnectionStateRecord();
			state.setState(connectionState);
			state.setAnswer(true);
			// sent picks the Sent or Received suffix of the event type in toString.
			state.setSent(sent);
			state.setDateTime(DateExtensions.getUtcNow());
			state.setTimeStamp(ManagedStopwatch.getTimestampMillis());
			synchronized (__states) { __states.add(state); }
		}
	}

	/**
	 * Record connection state.
	 * 
	 */
	public void recordConnectionState(ConnectionState connectionState)
	{
		var state = new ConnectionStateRecord();
		// A record with no event flag and no error message is read by toString as a new state
		// transition that following events nest under.
		state.setState(connectionState);
		state.setDateTime(DateExtensions.getUtcNow());
		state.setTimeStamp(ManagedStopwatch.getTimestampMillis());
		synchronized (__states) { __states.add(state); }
	}

	/**
	 * Record DTLS connected.
	 * 
	 */
	public void recordDtlsConnected()
	{
		var state = new ConnectionStateRecord();
		// Only this event sets toString's DTLS-done flag, which clears the DTLS diagnostic;
		// DTLS_Connecting alone does not.
		state.setDtlsConnected(true);
		state.setDateTime(DateExtensions.getUtcNow());
		state.setTimeStamp(ManagedStopwatch.getTimestampMillis());
		synchronized (__states) { __states.add(state); }
	}

	/**
	 * Record DTLS connecting.
	 * 
	 */
	public void recordDtlsConnecting()
	{
		var state = new ConnectionStateRecord();
		state.setDtlsConnecting(true);
		state.setDateTime(DateExtensions.getUtcNow());
		state.setTimeStamp(ManagedStopwatch.getTimestampMillis());
		synchronized (__states) { __states.add(state); }
	}

	/**
	 * Record an error.
	 * 
	 */
	public void recordError(ConnectionState connectionState, String error)
	{
		var state = new ConnectionStateRecord();
		state.setState(connectionState);
		// A non-empty message makes this an Error event; with a null or empty message and no flag,
		// toString instead reads it as a plain state transition.
		state.setError(error);
		state.setDateTime(DateExtensions.getUtcNow());
		state.setTimeStamp(ManagedStopwatch.getTimestampMillis());
		synchronized (__states) { __states.add(state); }
	}

	/**
	 * Record local certificates.
	 * 
	 */
	public void recordLocalCertificate(String certificate64, String certificateAsn1)
	{
		// Kept only for the DTLS diagnostic, which prints certificate64 and adds certificateAsn1
		// only when certificate64 is non-null.
		__localCertificate64 = certificate64;
		__localCertificateAsn1 = certificateAsn1;

	}

	/**
	 * Record media intent.
	 * 
	 */
	public void recordMediaIntent(ConnectionState connectionState, boolean sent)
	{
		var state = new ConnectionStateRecord();
		state.setState(connectionState);
		state.setMediaIntent(true);
		// sent true marks local intent and false remote intent; toString tracks the two separately
		// for the client diagnostics.
		state.setSent(sent);
		state.setDateTime(DateExtensions.getUtcNow());
		state.setTimeStamp(ManagedStopwatch.getTimestampMillis());
		synchronized (__states) { __states.add(state); }
	}

	/**
	 * Record offer, unless it is to be ignored.
	 * 
	 */
	public void recordOffer(ConnectionState connectionState, boolean sent, boolean ignore)
	{
		if (!ignore)
		{
			var state = new ConnectionStateRecord();
			state.setState(connectionState);
			state.setOffer(true);
			state.setSent(sent);
			state.setDateTime(DateExtensions.getUtcNow());
			state.setTimeStamp(ManagedStopwatch.getTimestampMillis());
			synchronized (__states) { __states.add(state); }
		}
	}

	/**
	 * Record peer reflexive remote peer candidate discovery.
	 * 
	 */
	public void recordPeerReflexiveRemoteCandidateDiscovered()
	{
		if (!__peerReflexiveRemoteCandidateDiscovered) {
			__peerReflexiveRemoteCandidateDiscovered = true;

			var state = new ConnectionStateRecord();
			// Stored under the FirstRemotePeerCandidateDiscovered flag, which toString counts
			// toward its remote-candidate check.
			state.setFirstRemotePeerCandidateDiscovered(true);
			state.setDateTime(DateExtensions.getUtcNow());
			state.setTimeStamp(ManagedStopwatch.getTimestampMillis());
			synchronized (__states) { __states.add(state); }
		}
	}

	/**
	 * Record processed remote candidate.
	 * 
	 */
	public void recordProcessedRemoteCandidate(ConnectionState connectionState)
	{
		if (!__remoteCandidateProcessed) {
			__remoteCandidateProcessed = true;

			var state = new ConnectionStateRecord();
			state.setState(connectionState);
			state.setFirstRemoteCandidateProcessed(true);
			state.setDateTime(DateExtensions.getUtcNow());
			state.setTimeStamp(ManagedStopwatch.getTimestampMillis());
			synchronized (__states) { __states.add(state); }
		}
	}

	/**
	 * Record received ICE application data.
	 * 
	 */
	public void recordReceivedIceApplicationData(String data)
	{
		// Overwrites any earlier value, so only the last data recorded appears in the diagnostic.
		__receivedIceApplicationData = data;
	}

	/**
	 * Record remote candidate message.
	 * 
	 */
	public void recordSignaledRemoteCandidate(ConnectionState connectionState)
	{
		if (!__remoteCandidateSignaled) {
			__remoteCandidateSignaled = true;

			var state = new ConnectionStateRecord();
			state.setState(connectionState);
			state.setFirstRemoteCandidateSignaled(true);
			state.setDateTime(DateExtensions.getUtcNow());
			state.setTimeStamp(ManagedStopwatch.getTimestampMillis());
			synchronized (__states) { __states.add(state); }
		}
	}

	void setTransportConnectionId(String value)
	{
		_transportConnectionId = value;
	}

	/**
	 * Get the JSON representation of the ledger.
	 * 
	 */
	@Override
	public String toString()
	{
		// Copies the list under the lock so the loop below works on a stable snapshot while
		// recording continues.
		ConnectionStateRecord[] states;
		synchronized (__states) {
			states = __states.toArray(new ConnectionStateRecord[0]);
		}
		// Only an empty history yields {}; the constructor's New record keeps a freshly built
		// ledger out of this branch.
		if (ArrayExtensions.getLength(states) == 0) {
			return "{}";
		}
		ConnectionStateJson container = new ConnectionStateJson();
		container.setConnectionId(__connectionId);
		container.setClientId(__clientId);
		// currentState is the transition that following events attach to; events seen before any
		// plain state would be dropped.
		StateTransition currentState = null;
		var previousStateName = "unknown";
		var sdpOffer = false;
		var sdpAnswer = false;
		var localMediaIntent = false;
		var remoteMediaIntent = false;
		var firstRemoteCandidate = false;
		var activeCandidatePair = false;
		var dtlsConnected = false;
		var connected = false;
		// Offsets come from stopwatch timestamps: records at 1000, 1250 and 1900 give incremental
		// times 0, 250, 650 and total elapsed times 0, 250, 900.
		long previousOffset = 0;
		long totalOffset = 0;
		for (var i = 0; i < ArrayExtensions.getLength(states); i++) {
			var stateRecord = states[i];
			long offset = 0;
			if (i > 0) {
				offset = stateRecord.getTimeStamp() - previousOffset;
				totalOffset += offset;
			}
			previousOffset = stateRecord.getTimeStamp();
			// This chain only sets the intent, offer and answer summary flags; it runs for every
			// record before the plain-state check.
			if (stateRecord.getMediaIntent())
			{
				if (stateRecord.getSent())
				{
					localMediaIntent = true;
				}
				else
				{
					remoteMediaIntent = true;
				}
			}
			else if (stateRecord.getOffer())
			{
				sdpOffer = true;
			}
			else if (stateRecord.getAnswer())
			{
				sdpAnswer = true;
			}
			// A record with none of the event flags and no error message is a plain state: it
			// opens a new transition, becomes the name used by the Closing check, and sets
			// connected when it is Connected.
			if (!stateRecord.getMediaIntent() && !stateRecord.getOffer() && !stateRecord.getAnswer() && !stateRecord.getFirstRemoteCandidateSignaled()
				&& !stateRecord.getFirstRemoteCandidateProcessed() && !stateRecord.getFirstRemotePeerCandidateDiscovered() && !stateRecord.getActiveCandidatePairSet() && !stateRecord.getActiveCandidatePairUnset()
				&& !stateRecord.getDtlsConnecting() && !stateRecord.getDtlsConnected() && StringExtensions.isNullOrEmpty(stateRecord.getError())) {
				currentState = new StateTransition();
				currentState.setState(stateRecord.getConnectionStateString());
				currentState.setTimestamp(Iso8601Timestamp.dateTimeToIso8601(stateRecord.getDateTime()));
				currentState.setIncrementalTime(offset);
				currentState.setTotalElapsedTime(totalOffset);
				container.addStateTransition(currentState);
				previousStateName = stateRecord.getConnectionStateString();
				if (Global.equals(stateRecord.getState(), ConnectionState.Connected)) {
					connected = true;
				}
				// A plain state is not also an event, so event handling is skipped.
				continue;
			}
			// Flags are tested in a fixed priority, so a record with several set is named after
			// the first; a record reaching the final branch has no flag and therefore a non-empty
			// error message.
			if (currentState != null) {
				var eventType = StringExtensions.empty;
				if (stateRecord.getMediaIntent()) {
					eventType = StringExtensions.concat("Media_Intent_", stateRecord.getSent() ? "Sent" : "Received");
				}
				else if (stateRecord.getOffer()) {
					eventType = StringExtensions.concat("SDP_Offer_", stateRecord.getSent() ? "Sent" : "Received");
				}
				else if (stateRecord.getAnswer()) {
					eventType = StringExtensions.concat("SDP_Answer_", stateRecord.getSent() ? "Sent" : "Received");
				}
				else if (stateRecord.getFirstRemoteCandidateSignaled()) {
					eventType = "First_Remote_Candidate_Signaled";
					firstRemoteCandidate = true;
				}
				else if (stateRecord.getFirstRemoteCandidateProcessed()) {
					eventType = "First_Remote_Candidate_Processed";
					firstRemoteCandidate = true;
				}
				else if (stateRecord.getFirstRemotePeerCandidateDiscovered()) {
					eventType = "First_Remote_Peer_Reflexive_Candidate_Discovered";
					firstRemoteCandidate = true;
				}
				else if (stateRecord.getActiveCandidatePairSet()) {
					eventType = "Active_Candidate_Pair_Set";
					activeCandidatePair = true;
				}
				else if (stateRecord.getActiveCandidatePairUnset()) {
					eventType = "Active_Candidate_Pair_Unset";
				}
				else if (stateRecord.getDtlsConnecting()) {
					eventType = "DTLS_Connecting";
				}
				else if (stateRecord.getDtlsConnected()) {
					eventType = "DTLS_Connected";
					dtlsConnected = true;
				}
				else {
					eventType = "Error";
				}
				// Drops Active_Candidate_Pair_Unset events while the current state name, trimmed,
				// is Closing; every other event is attached.
				if (!Global.equals(previousStateName.trim(), "Closing") || !stateRecord.getActiveCandidatePairUnset()) {
					StateTransitionEvent transitionEvent = new StateTransitionEvent();
					transitionEvent.setType(eventType);
					transitionEvent.setTimestamp(Iso8601Timestamp.dateTimeToIso8601(stateRecord.getDateTime()));
					transitionEvent.setIncrementalTime(offset);
					transitionEvent.setTotalElapsedTime(totalOffset);
					currentState.addEvent(transitionEvent);
				}
			}
		}
		// Set when a signaling-stage problem is reported, which suppresses the ICE and DTLS
		// diagnostics below so only the earliest failing stage is explained.
		var foundDiagnostic = false;
		// Client checks run in order: intent sent, response received (not for peer connections),
		// offer, answer, stopping at the first missing step; non-WebRTC clients get none of them.
		if (__client) {
			if (Global.equals(__protocol, MediaProtocol.WebRTC)) {
				if (!localMediaIntent) {
					foundDiagnostic = true;
					container.addDiagnostic("Media Intent was never sent. Connection could not be established.");
				}
				else if (!remoteMediaIntent && !Global.equals(__connectionType, ConnectionType.getPeer())) {
					foundDiagnostic = true;
					container.addDiagnostic("Media Intent response was never received. Connection could not be established.");
				}
				else if (!sdpOffer) {
					foundDiagnostic = true;
					if (Global.equals(__connectionType, ConnectionType.getPeer())) {
						container.addDiagnostic("No SDP Offer sent or received. Connection could not be established.");
					}
					else {
						container.addDiagnostic("No SDP Offer sent. Connection could not be established.");
					}
				}
				else if (!sdpAnswer) {
					foundDiagnostic = true;
					if (Global.equals(__connectionType, ConnectionType.getPeer())) {
						container.addDiagnostic("No SDP Answer sent or received. Connection could not be established.");
					}
					else {
						container.addDiagnostic("No SDP Answer received. Connection could not be established.");
					}
				}
			}
		}
		else {
			// The non-client side only checks that an offer arrived and then that an answer was
			// generated.
			if (!sdpOffer) {
				foundDiagnostic = true;
				container.addDiagnostic("No SDP Offer received. Connection could not be established.");
			}
			else if (!sdpAnswer) {
				foundDiagnostic = true;
				container.addDiagnostic("No SDP Answer generated. Connection could not be established.");
			}
		}
		// Everything below is skipped when the platform reports TypeScript as its source language.
		if (!Global.equals(Platform.getInstance().getSourceLanguage(), SourceLanguage.TypeScript)) {
			if (Global.equals(__protocol, MediaProtocol.WebRTC) && !foundDiagnostic) {
				// Candidates seen but no pair set gives the ICE connectivity message; a pair set
				// with neither DTLS_Connected nor a Connected state gives the DTLS message.
				if (!firstRemoteCandidate && !activeCandidatePair) {
					container.addDiagnostic("No remote candidates received or discovered. Connection could not be established.");
				}
				else if (!activeCandidatePair) {
					container.addDiagnostic("No active candidate pair set: no ICE connectivity on the known routes. Connection could not be established.");
				}
				else if (!dtlsConnected && !connected) {
					var certificateMessage = "Local DTLS certificate not generated.";
					if (__localCertificate64 != null) {
						certificateMessage = StringExtensions.concat("Local DTLS Certificate: ", __localCertificate64, ".");
						if (__localCertificateAsn1 != null) {
							certificateMessage = StringExtensions.concat(certificateMessage, " ASN1: ", __localCertificateAsn1, ".");
						}
					}
					container.addDiagnostic(StringExtensions.concat("DTLS handshake not completed. Connection could not be established. ", certificateMessage));
				}
			}
			// The RTT line is added whenever statistics exist, even on a healthy connection; an
			// average above 500 appends a high round trip warning.
			if (__cpRtt != null) {
				String rttMessage = StringExtensions.concat(new String[] { "Round Trip Time: avg: ", DoubleExtensions.toString(Double.valueOf(__cpRtt.getAverage())), ", max: ", DoubleExtensions.toString(Double.valueOf(__cpRtt.getMaximum())), ", samples: ", IntegerExtensions.toString(Integer.valueOf(__cpRtt.getCount())), "." });
				if (__cpRtt.getAverage() > 500) {
					container.addDiagnostic(StringExtensions.concat(rttMessage, " High connection round trip times observed."));
				}
				else {
					container.addDiagnostic(rttMessage);
				}
			}
			if (__receivedIceApplicationData != null) {
				container.addDiagnostic(StringExtensions.concat("Received ICE Application Data while connecting: ", __receivedIceApplicationData));
			}
		}
		// Freezes the collected diagnostics into the array the serializer callback reads.
		container.completeDiagnostics();
		// Each callback fills its JSON map by hand; the stateTransitions, events and diagnostics
		// keys are omitted when empty, so consumers must treat them as optional.
		return JsonSerializer.serializeObject(container, new IAction2<ConnectionStateJson, HashMap<String, String>>() {
			public void invoke(ConnectionStateJson serializedObj, HashMap<String, String> jsonMap) {
				HashMapExtensions.set(HashMapExtensions.getItem(jsonMap), "connectionId", JsonSerializer.serializeString(serializedObj.getConnectionId()));
				HashMapExtensions.set(HashMapExtensions.getItem(jsonMap), "clientId", JsonSerializer.serializeString(serializedObj.getClientId()));
				var stateTransitionsObjects = new ArrayList<String>();
				for (var stateTransition : serializedObj.getStateTransitions()) {
					stateTransitionsObjects.add(JsonSerializer.serializeObject(stateTransition, new IAction2<StateTransition, HashMap<String, String>>() { 
						public void invoke(StateTransition serializedStateTransition, HashMap<String, String> stateTransitionMap) {
							HashMapExtensions.set(HashMapExtensions.getItem(stateTransitionMap), "state", JsonSerializer.serializeString(serializedStateTransition.getState()));
							HashMapExtensions.set(HashMapExtensions.getItem(stateTransitionMap), "timestamp", JsonSerializer.serializeString(serializedStateTransition.getTimestamp()));
							// Incremental and total times are written as JSON numbers through
							// NullableLong wrappers.
							HashMapExtensions.set(HashMapExtensions.getItem(stateTransitionMap), "incrementalTime", JsonSerializer.serializeLong(new NullableLong(serializedStateTransition.getIncrementalTime())));
							HashMapExtensions.set(HashMapExtensions.getItem(stateTransitionMap), "totalElapsedTime", JsonSerializer.serializeLong(new NullableLong(serializedStateTransition.getTotalElapsedTime())));
							var eventObjects = new ArrayList<String>();
							for (var stateEvent : serializedStateTransition.getEvents()) {
								eventObjects.add(JsonSerializer.serializeObject(stateEvent, new IAction2<StateTransitionEvent, HashMap<String, String>>() { 
									public void invoke(StateTransitionEvent serializedStateEvent, HashMap<String, String> eventMap) {
										HashMapExtensions.set(HashMapExtensions.getItem(eventMap), "type", JsonSerializer.serializeString(serializedStateEvent.getType()));
										HashMapExtensions.set(HashMapExtensions.getItem(eventMap), "timestamp", JsonSerializer.serializeString(serializedStateEvent.getTimestamp()));
										HashMapExtensions.set(HashMapExtensions.getItem(eventMap), "incrementalTime", JsonSerializer.serializeLong(new NullableLong(serializedStateEvent.getIncrementalTime())));
										HashMapExtensions.set(HashMapExtensions.getItem(eventMap), "totalElapsedTime", JsonSerializer.serializeLong(new NullableLong(serializedStateEvent.getTotalElapsedTime())));
									}
								}));
							}
							if (ArrayListExtensions.getCount(eventObjects) > 0) {
								HashMapExtensions.set(HashMapExtensions.getItem(stateTransitionMap), "events", JsonSerializer.serializeRawArray(eventObjects.toArray(new String[0])));
							}
						}
					}));
				}
				if (ArrayListExtensions.getCount(stateTransitionsObjects) > 0) {
					HashMapExtensions.set(HashMapExtensions.getItem(jsonMap), "stateTransitions", JsonSerializer.serializeRawArray(stateTransitionsObjects.toArray(new String[0])));
				}
				if (serializedObj.getDiagnostics() != null && ArrayExtensions.getLength(serializedObj.getDiagnostics()) > 0) {
					HashMapExtensions.set(HashMapExtensions.getItem(jsonMap), "diagnostics", JsonSerializer.serializeStringArray(serializedObj.getDiagnostics()));
				}				
			}
		});
	}

	/**
	 * Stores the statistics reference read by toString's RTT diagnostic; passing null removes that
	 * diagnostic.
	 */
	void updateRttMain(CumulativeStatistics stats)
	{
		__cpRtt = stats;
	}
}
