/*
 * Reacts to state changes from a connection's DTLS transports, ICE gatherers and ICE transports,
 * with each state-change handler running under _connectionLock. When a DTLS transport connects,
 * the streams mapped to its id are started: SCTP for application streams, and RTP for audio and
 * video using the SRTP profile, keys and salts that DTLS negotiated. A failure, or a close not
 * marked as expected, becomes shutdownOnFailure. A close marked as expected is passed on to
 * processDtlsTransportDown or, for gatherers, removes them from __gatherers. Id-keyed maps link
 * gatherers, core transports, ICE transports, DTLS transports and streams, and each unsubscribe
 * passes a new delegate whose getId names the handler.
 */
package fm.liveswitch;

import java.util.ArrayList;
import java.util.HashMap;

class Connection extends ConnectionBase<Connection, Stream, AudioStream, VideoStream, DataStream, DataChannel> {
	/**
	 * One logger shared by every Connection instance.
	 */
	private static ILog __log = Log.getLogger(Connection.class);

	/**
	 * Scheduler that receives the verifyGatherersDown item created while a gatherer closes during
	 * connection teardown.
	 */
	private IScheduler __scheduler;

	/**
	 * Holds the most recently scheduled verifyGatherersDown item; each new schedule overwrites it.
	 */
	private ScheduledItem __verifyGatherersDownScheduledItem;

	/**
	 * When true, processIceTransportStateChange logs every ICE transport state change at debug
	 * level.
	 */
	private boolean _verboseDebugMessages;
	/**
	 * DTLS transports keyed by id; an entry is removed when its transport closes with the
	 * graceful-close flag set.
	 */
	private HashMap<String, DtlsTransport> __dtlsTransports;
	/**
	 * Gatherer id to the core transports built on that gatherer; processIceTransportDown removes a
	 * core transport from its gatherer's list before stopping the gatherer.
	 */
	private HashMap<String, ArrayList<CoreTransport>> __coreTransportsForGatherer;
	/**
	 * ICE transport id to its core transport, used during teardown to reach the owning gatherer.
	 */
	private HashMap<String, CoreTransport> __coreTransportForIceTransport;
	/**
	 * DTLS transport id to the streams it secures, read when that DTLS transport connects or
	 * closes.
	 */
	private HashMap<String, ArrayList<Stream>> __streamsForDtlsTransport;
	/**
	 * ICE transport id to its streams; the entry is dropped when the ICE transport goes down.
	 */
	private HashMap<String, ArrayList<Stream>> __streamsForIceTransport;
	/**
	 * Gatherers keyed by id; a gatherer closing gracefully is removed here.
	 */
	private HashMap<String, IceGatherer> __gatherers;

	private void processDtlsTransportStateChange(DtlsTransport dtlsTransport) {
		// Log lines from this handler carry the DTLS transport id in their context.
		LogContext logContext = super.getLogContext().clone();
		logContext.setDtlsTransportId(dtlsTransport.getId());

		synchronized (_connectionLock) {
			DtlsTransportState state = dtlsTransport.getState();
			if (Global.equals(state, DtlsTransportState.Connected)) {
				ConnectionStateLedger stateLedger = getStateLedger();
				if (stateLedger != null) {
					stateLedger.recordDtlsConnected();
				}

				// A connection already terminating records the DTLS connect in the ledger but
				// starts no transports.
				if (!super.getIsTerminatingOrTerminated()) {
					Holder<ArrayList<Stream>> streams = new Holder<ArrayList<Stream>>(null);
					// If no streams are mapped to this DTLS id, the Connected event starts
					// nothing.
					boolean foundStreams = HashMapExtensions.tryGetValue(__streamsForDtlsTransport, dtlsTransport.getId(), streams);
					ArrayList<Stream> foundStreamsList = streams.getValue();
					if (foundStreams) {
						__log.verbose(logContext, StringExtensions.format("DTLS transport {0} connected. Starting remaining transports on associated streams.", dtlsTransport.getId()));

						for (Stream stream : foundStreamsList) {
							// Application streams are cast to DataStream, so an Application stream
							// of any other class would throw here.
							if (Global.equals(stream.getType(), StreamType.Application)) {
								SctpTransport sctpTransport = ((DataStream)stream).getSctpTransport();
								if (sctpTransport == null) {
									// Shutdown is requested, yet the loop keeps visiting the
									// remaining streams.
									shutdownOnFailure(new Error(ErrorCode.ConnectionInvalidArchitecture, new Exception("Data stream does not have SCTP transport assigned.")), TransportType.DtlsTransport, dtlsTransport.getId());
								}
								else {
									sctpTransport.start();
								}
							}
							else if (Global.equals(stream.getType(), StreamType.Audio) || Global.equals(stream.getType(), StreamType.Video)) {
								CoreTransport rtpTransport = stream.getCoreTransportRtp();
								CoreTransport rtcpTransport = stream.getCoreTransportRtcp();
								DtlsTransport rtpTransportDtlsTransport = rtpTransport == null ? null : rtpTransport.getDtlsTransport();
								DtlsTransport rtcpTransportDtlsTransport = rtcpTransport == null ? null : rtcpTransport.getDtlsTransport();

								// With a separate RTCP transport, both DTLS transports must be connected before starting.
								if (rtcpTransport != null) {
									if (rtpTransportDtlsTransport == null || !Global.equals(rtpTransportDtlsTransport.getState(), DtlsTransportState.Connected) || rtcpTransportDtlsTransport == null || !Global.equals(rtcpTransportDtlsTransport.getState(), DtlsTransportState.Connected)) {
										// The stream is skipped for this event, so the RTP
										// transport starts only on whichever of the two DTLS
										// Connected events finds both connected.
										continue;
									}
								}

								int srtpProfile = rtpTransportDtlsTransport.getSelectedSrtpProtectionProfile();
								// A selected profile of 0 is treated as failed DTLS-SRTP
								// negotiation for this stream.
								if (srtpProfile == 0) {
									shutdownOnFailure(new Error(ErrorCode.ConnectionTransportClosed, new Exception(StringExtensions.format("DTLS-SRTP negotiation failed for {0} stream.", stream.getType().toString()))), TransportType.DtlsTransport, dtlsTransport.getId());
								}
								else {
									// Keys and salts always come from the RTP-side DTLS transport,
									// even when a separate RTCP transport exists.
									DataBuffer localKey = rtpTransportDtlsTransport.getLocalKey();
									DataBuffer localSalt = rtpTransportDtlsTransport.getLocalSalt();
									DataBuffer remoteKey = rtpTransportDtlsTransport.getRemoteKey();
									DataBuffer remoteSalt = rtpTransportDtlsTransport.getRemoteSalt();

									startRtpTransport(stream, srtpProfile, localKey, localSalt, remoteKey, remoteSalt, rtpTransport.getReceiveBufferSize());
								}
							}
							else {
								shutdownOnFailure(new Error(ErrorCode.ConnectionInvalidArchitecture, new Exception(StringExtensions.format("Unsupported data stream type {0}.", stream.getType().toString()))), TransportType.DtlsTransport, dtlsTransport.getId());
							}
						}
					}
				}
			}
			else if (Global.equals(state, DtlsTransportState.Failed) || Global.equals(state, DtlsTransportState.Closed)) {
				if (!super.getIsTerminatingOrTerminated()) {
					// With this flag, the close is only logged for each stream; nothing is removed
					// or shut down, and encryption continues in the SRTP transport.
					if (dtlsTransport.getConnectionShouldStayAliveWhenClosed()) {
						Holder<ArrayList<Stream>> streams = new Holder<ArrayList<Stream>>(null);
						boolean foundStreams = HashMapExtensions.tryGetValue(__streamsForDtlsTransport, dtlsTransport.getId(), streams);
						ArrayList<Stream> foundStreamsList = streams.getValue();
						if (foundStreams) {
							for (Stream stream : foundStreamsList) {
								__log.debug(logContext, StringExtensions.format("DTLS transport {0} shut down expectedly. Encryption and Decryption on stream type {1} with id {2} will happen in SRTP transport.", dtlsTransport.getId(), stream.getType().toString(), stream.getId()));
							}
						}
					}
					else if (dtlsTransport.getClosingShouldNotTriggerGlobalNonGracefulShutdown()) {
						__log.debug(logContext, StringExtensions.format("DTLS transport {0} shut down expectedly. Proceeding with Ice Transport shutdown.", dtlsTransport.getId()));
						// An expected close removes the DTLS transport from the map before
						// processDtlsTransportDown continues the teardown.
						HashMapExtensions.remove(__dtlsTransports, dtlsTransport.getId());
						processDtlsTransportDown(dtlsTransport);
					}
					else {
						Error error;
						// Failed reuses the transport's own error; an unflagged Closed gets a new
						// ConnectionTransportClosed error.
						if (Global.equals(state, DtlsTransportState.Failed)) {
							error = dtlsTransport.getError();
							__log.error(logContext, StringExtensions.format("{0}. Connection {1} will shut down.", error.getDescription(), super.getId()));
						}
						else {
							Exception exception = new Exception("DTLS transport shut down unexpectedly");
							error = new Error(ErrorCode.ConnectionTransportClosed, exception);
						}
						shutdownOnFailure(error, TransportType.DtlsTransport, dtlsTransport.getId());
					}
				}
				else if (!Global.equals(getState(), ConnectionState.Closing) && !Global.equals(getState(), ConnectionState.Failing)) {
					if (Global.equals(getState(), ConnectionState.Closed) || Global.equals(getState(), ConnectionState.Failed)) {
						__log.debug(logContext, StringExtensions.format("DTLS transport reports being in {1} state, but connection {0} is already closed.", super.getId(), state.toString()));
						dtlsTransport.removeOnStateChange(new IActionDelegate1<DtlsTransport>() {
							public String getId() {
								return "fm.liveswitch.Connection.processDtlsTransportStateChange";
							}

							public void invoke(DtlsTransport transport) {
								processDtlsTransportStateChange(transport);
							}
						});
					}
				}
				else {
					// Reached while the connection is Closing or Failing, so the DTLS close
					// continues the orderly teardown.
					if (state == DtlsTransportState.Closed || state == DtlsTransportState.Failed) {
						processDtlsTransportDown(dtlsTransport);
					}
				}
			}
			else if (Global.equals(state, DtlsTransportState.Connecting)) {
				// Connecting only updates the ledger and changes no transports.
				ConnectionStateLedger stateLedger = getStateLedger();
				if (stateLedger != null) {
					stateLedger.recordDtlsConnecting();
				}
			}
		}
	}

	private void processGathererStateChange(IceGatherer gatherer) {
		synchronized (_connectionLock) {
			IceGatheringState state = gatherer != null ? gatherer.getState() : IceGatheringState.Failed;
			// Failed, Closing and Closed are the terminal group; every outcome in it ends with
			// updateConnectionGatheringState.
			if (Global.equals(state, IceGatheringState.Failed) || Global.equals(state, IceGatheringState.Closing) || Global.equals(state, IceGatheringState.Closed)) {
				// Only while the connection is running and the gatherer was not marked as a
				// graceful close. Failed, Closing and Closed all call shutdownOnFailure.
				if (!Global.equals(getState(), ConnectionState.Closing) && !Global.equals(getState(), ConnectionState.Closed) && !Global.equals(getState(), ConnectionState.Failing) && !Global.equals(getState(), ConnectionState.Failed) && !gatherer.getClosingShouldNotTriggerGlobalNonGracefulShutdown()) {
					if (Global.equals(state, IceGatheringState.Failed)) {
						// Falls back to a generic description when the gatherer reports no error.
						String errorMessage = StringExtensions.format("Connection {0}: Gatherer {1} error {2}", super.getId(), gatherer.getId(), gatherer.getError() != null ? gatherer.getError().getDescription() : "Generic gatherer error.");
						__log.error(super.getLogContext(), errorMessage);
						// The gatherer's own error is preferred; otherwise the logged message is
						// wrapped in a ConnectionTransportClosed error.
						shutdownOnFailure(gatherer.getError() != null ? gatherer.getError() : new Error(ErrorCode.ConnectionTransportClosed, new Exception(errorMessage)), TransportType.Gatherer, gatherer.getId());
					}
					else {
						String errorMessage = StringExtensions.format("Connection {0}: Gatherer {1} shut down unexpectedly.", super.getId(), gatherer.getId());
						shutdownOnFailure(new Error(ErrorCode.ConnectionTransportClosed, new Exception(errorMessage)), TransportType.Gatherer, gatherer.getId());
					}
				}
				else if (gatherer.getClosingShouldNotTriggerGlobalNonGracefulShutdown()) {
					// A gracefully closing gatherer is removed and unsubscribed only once it
					// reaches Closed or Failed; Closing is ignored.
					if (state == IceGatheringState.Closed || state == IceGatheringState.Failed) {
						HashMapExtensions.remove(__gatherers, gatherer.getId());
						gatherer.removeOnStateChange(new IActionDelegate1<IceGatherer>() {
							public String getId() {
								return "fm.liveswitch.Connection.processGathererStateChange";
							}

							public void invoke(IceGatherer gatherer) {
								processGathererStateChange(gatherer);
							}
						});
						gatherer.removeOnLocalCandidate(new IActionDelegate2<IceGatherer, IceCandidate>() {
							public String getId() {
								return "fm.liveswitch.Connection.processNewLocalCandidate";
							}

							public void invoke(IceGatherer gatherer, IceCandidate candidate) {
								processNewLocalCandidate(gatherer, candidate);
							}
						});
						__log.debug(super.getLogContext(), StringExtensions.format("Gatherer {0} shut down gracefully.", gatherer.getId()));
					}
				}
				else if (!Global.equals(getState(), ConnectionState.Closing) && !Global.equals(getState(), ConnectionState.Failing)) {
					// The connection has already finished closing, so the gatherer is only
					// unsubscribed and its __gatherers entry is left in place.
					if (Global.equals(getState(), ConnectionState.Closed) || Global.equals(getState(), ConnectionState.Failed)) {
						__log.debug(super.getLogContext(), StringExtensions.format("Gatherer reports being in {1} state, but Connection {0} is already closed.", super.getId(), state.toString()));
						gatherer.removeOnStateChange(new IActionDelegate1<IceGatherer>() {
							public String getId() {
								return "fm.liveswitch.Connection.processGathererStateChange";
							}

							public void invoke(IceGatherer gatherer) {
								processGathererStateChange(gatherer);
							}
						});
						gatherer.removeOnLocalCandidate(new IActionDelegate2<IceGatherer, IceCandidate>() {
							public String getId() {
								return "fm.liveswitch.Connection.processNewLocalCandidate";
							}

							public void invoke(IceGatherer gatherer, IceCandidate candidate) {
								processNewLocalCandidate(gatherer, candidate);
							}
						});
					}
				}
				else {
					// Reached only while the connection is Closing or Failing and the gatherer
					// lacks the graceful flag; a Closed gatherer schedules verifyGatherersDown.
					if (Global.equals(state, IceGatheringState.Closed)) {
						__log.debug(super.getLogContext(), StringExtensions.format("Gatherer {0} shut down gracefully.", gatherer.getId()));
						__verifyGatherersDownScheduledItem = new ScheduledItem(new IActionDelegate1<ScheduledItem>() {
							public String getId() {
								return "fm.liveswitch.Connection.verifyGatherersDown";
							}

							public void invoke(ScheduledItem item) {
								verifyGatherersDown(item);
							}
						}, 1, ScheduledItem.getUnset(), ScheduledItem.getUnset(), 1);
						// Only the newest item stays referenced in
						// __verifyGatherersDownScheduledItem, although every item created here is
						// handed to the scheduler.
						__scheduler.add(__verifyGatherersDownScheduledItem);
					}
				}
				// The connection-wide gathering state is recomputed after every terminal gatherer
				// event, whichever branch ran.
				updateConnectionGatheringState();
			}
			else {
				if (Global.equals(state, IceGatheringState.Gathering)) {
					// The related RTCP gatherer starts only after its RTP gatherer reports
					// Gathering, so RTCP gathering follows RTP.
					IceGatherer rtcpGatherer = gatherer.getRelatedRtcpGatherer();
					if (rtcpGatherer != null) {
						rtcpGatherer.start();
					}
					updateConnectionGatheringState();
				}
				else {
					updateConnectionGatheringState();
				}
			}
		}
	}

	/**
	 * Tears down one ICE transport: it unsubscribes both handlers, drops its map entries, then
	 * stops the gatherer behind its core transport.
	 */
	private void processIceTransportDown(IceTransport transport) {
		__log.debug(super.getLogContext(), StringExtensions.format("IceTransport {0} shut down gracefully.", transport.getId()));
		transport.removeOnStateChange(new IActionDelegate1<IceTransport>() {
			public String getId() {
				return "fm.liveswitch.Connection.processIceTransportStateChange";
			}

			public void invoke(IceTransport transport) {
				processIceTransportStateChange(transport);
			}
		});
		transport.removeOnActiveCandidatePairChange(new IActionDelegate2<IceTransport, IceCandidatePair>() {
			public String getId() {
				return "fm.liveswitch.Connection.processActiveCandidatePairChange";
			}

			public void invoke(IceTransport transport, IceCandidatePair pair) {
				processActiveCandidatePairChange(transport, pair);
			}
		});
		try {
			// The stream mapping is dropped before the core transport lookup, so it is gone even
			// if that lookup fails.
			HashMapExtensions.remove(__streamsForIceTransport, transport.getId());
			Holder<CoreTransport> coreTransportHolder = new Holder<CoreTransport>(null);
			boolean coreTransportFound = HashMapExtensions.tryGetValue(__coreTransportForIceTransport, transport.getId(), coreTransportHolder);
			CoreTransport coreTransport = coreTransportHolder.getValue();
			// A missing core transport entry is treated as an architecture error and escalated to
			// shutdownOnFailure.
			if (coreTransportFound) {
				HashMapExtensions.remove(__coreTransportForIceTransport, transport.getId());
				// A present but null entry is removed without stopping any gatherer.
				if (coreTransport != null) {
					IceGatherer coreTransportGatherer = coreTransport.getGatherer();
					// The core transport leaves its gatherer's list before the gatherer is
					// stopped.
					removeFromDictionaryList(__coreTransportsForGatherer, coreTransportGatherer.getId(), coreTransport);
					stopGatherer(coreTransportGatherer);
				}
			}
			else {
				Exception exception = new Exception("No Gatherer transport found for Core Transport while shutting down. Will attempt to close all remaining inner transports.");
				shutdownOnFailure(new Error(ErrorCode.ConnectionInvalidArchitecture, exception), TransportType.IceTransport, transport.getId());
			}
		}
		catch (Exception e) {
			// Any exception during the lookups or the gatherer stop is also escalated as
			// ConnectionInvalidArchitecture, carrying the caught exception.
			String errorMessage = StringExtensions.format("No Gatherer transport found for Core Transport while shutting down. Will attempt to close all remaining inner transports.");
			__log.debug(super.getLogContext(), errorMessage, e);
			shutdownOnFailure(new Error(ErrorCode.ConnectionInvalidArchitecture, e), TransportType.IceTransport, transport.getId());
		}
	}

	/**
	 * Dispatches ICE transport states to the connected, reconnected, disconnected and closed
	 * handlers, or to shutdownOnFailure on Failed; other states only refresh the aggregate ICE
	 * state.
	 */
	private void processIceTransportStateChange(IceTransport transport) {
		synchronized (_connectionLock) {
			if (_verboseDebugMessages) {
				__log.debug(super.getLogContext(), StringExtensions.format("Ice transport {0} state change to {1}", transport.getId(), transport.getState().toString()));
			}
			IceTransportState state = transport.getState();
			// The aggregate ICE connection state is refreshed before any state-specific handler
			// runs.
			updateIceConnectionsState();
			if (state == IceTransportState.Connected) {
				// A marker stored on the transport tells a first connect from a later one.
				// Connected, Disconnected, Connected runs doProcessIceTransportConnected first,
				// then doProcessIceTransportReconnected, since the marker is never cleared here.
				if (transport.getDynamicValue("fm.icelink.IceTransportAlreadyConnected") == null) {
					transport.setDynamicValue("fm.icelink.IceTransportAlreadyConnected", new Object());
					doProcessIceTransportConnected(transport);
				}
				else {
					__log.debug(super.getLogContext(), StringExtensions.format("Connectivity is now available with peer for connection {0}.", super.getId()));
					doProcessIceTransportReconnected(transport);
				}
			}
			else if (state == IceTransportState.Disconnected) {
				doProcessIceTransportDisconnected(transport);
			}
			else if (state == IceTransportState.Closed) {
				doProcessIceTransportClosed(transport);
			}
			else if (state == IceTransportState.Failed) {
				// Failed passes the transport's own error to shutdownOnFailure.
				shutdownOnFailure(transport.getError(), TransportType.IceTransport, transport.getId());
			}
		}
	}

}
