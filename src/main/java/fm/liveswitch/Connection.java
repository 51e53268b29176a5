/*
 * Builds the transport layers of a peer connection under the shared `_connectionLock`. Core
 * transports (ICE, bundle and DTLS groupings kept in the primary and secondary lists) are built
 * and assigned to a stream first, because the stream builders read those cores' bundle transports.
 * Audio and video streams then get an RTP transport and listener, and data streams get an SCTP
 * transport with a reliable transport on top. Each new transport's id is mapped back to its
 * stream, and its state-change events are routed to this class's handlers. Connecting to the peer
 * needs the state set to `Initializing` first, which `addToWebSocketConnection` does;
 * `beginConnectingToPeer` then starts every core.
 */
package fm.liveswitch;

import fm.liveswitch.diagnostics.config.DiagnosticsConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds the generic connection base to this package's concrete stream, audio, video, data and data
 * channel types.
 */
class Connection extends ConnectionBase<Connection, Stream, AudioStream, VideoStream, DataStream, DataChannel> {
  private static ILog __log = Log.getLogger(Connection.class);
  private static SchedulerType __schedulerType = SchedulerType.Scheduler;
  private static DtlsCertificate[] _defaultLocalDtlsCertificates;

  private ScheduledItem __establishConnectionTimeoutSI;
  private HexDump __hexDump;
  private IcePortRange __icePortRange;
  private DtlsCertificate[] __localDtlsCertificates;
  private DtlsFingerprint[] __localDtlsFingerprints;
  private MultiplexPolicy __multiplexPolicy;
  private IScheduler __scheduler;
  private SessionDescriptionManager __sessionDescriptionManager;
  private ScheduledItem __verifyGatherersDownScheduledItem;
  private VirtualAdapter __virtualAdapter;

  private String[] _privateIPAddresses;
  private String[] _publicIPAddresses;
  private ConnectionStateLedger _stateLedger;
  private IFunction1<DatagramSocketCreateArgs, DatagramSocket> _createDatagramSocket;
  private IFunction1<StreamSocketCreateArgs, StreamSocket> _createStreamSocket;
  private IFunction0<Long> _getInboundRtcpTransportSystemTimestamp;
  private IFunction0<Long> _getInboundRtpTransportSystemTimestamp;
  private IFunction0<Long> _getOutboundRtcpTransportSystemTimestamp;
  private boolean _hexDumpEnabled;
  private String _hexDumpPath;
  private AddressType[] _iceAddressTypes;
  private IceRole _iceRole;
  private IFunction1<StreamDescription, Stream> _onRemoteAddStream;
  private IAction1<Stream> _onRemoteRemoveStream;
  private IFunction1<DataBuffer, DataBuffer> _testReceivedRtpBuffer;
  private int _tcpConnectTimeout;
  private int _stunRequestTimeout;
  private int _stunBindingRequestLimit;
  private int _turnAllocateRequestLimit;
  private IFunction1<DataBuffer, DataBuffer> _testSendingRtpBuffer;
  private boolean _verboseDebugMessages;

  private boolean __isOfferer;

  private DiagnosticsConfig __diagnosticsConfig;
  private int __testRoundTripTime;
  private CumulativeStatistics __cpMainRttStatistics;
  private ScheduledItem __logRTT;
  private IcePolicy __icePolicy;
  private int __keepAliveInterval;
  private boolean __activeIceKeepAliveEnabled;
  private long __iceTieBreaker;
  /**
   * Per-connection transport registries keyed by string ids; the lookup maps further down follow
   * the same pattern.
   */
  private HashMap<String, IceTransport> __iceTransports;
  private HashMap<String, BundleTransport> __bundleTransports;
  private IceConnectionState __iceConnectionState;
  private HashMap<String, DtlsTransport> __dtlsTransports;
  private Object __dtlsCertificatesLock;
  private DtlsProtocolVersion __dtlsServerMinVersion;
  private DtlsProtocolVersion __dtlsServerMaxVersion;
  private DtlsProtocolVersion __dtlsClientVersion;
  private DtlsRole __preferredDtlsRole;
  private DtlsCipherSuite[] __cipherSuites;
  private Object __localDtlsFingerprintLock;
  private IceParameters __localIceParameters;
  /**
   * Cores started first by `beginConnectingToPeer`, before every core in the secondary list.
   */
  private ArrayList<CoreTransport> __primaryCoreTransports;
  private ArrayList<CoreTransport> __secondaryCoreTransports;
  /**
   * Maps a key to the list of cores or streams attached to it; such lists are meant to be filled
   * through `addToDictionaryList`, which never stores an item twice under one key.
   */
  private HashMap<String, ArrayList<CoreTransport>> __coreTransportsForGatherer;
  private HashMap<String, CoreTransport> __coreTransportForIceTransport;
  private HashMap<String, CoreTransport> __coreTransportForDtlsTransport;
  private HashMap<String, ArrayList<Stream>> __streamsForDtlsTransport;
  private HashMap<String, ArrayList<Stream>> __streamsForIceTransport;
  /**
   * Filled by the stream builders below, keyed by a transport's id (and for audio and video also
   * the RTP listener's id), so an event carrying a transport can be traced back to the stream that
   * owns it.
   */
  private HashMap<String, DataStream> __streamForSctpTransport;
  private HashMap<String, DataStream> __streamForReliableDataTransport;
  private HashMap<String, AudioStream> __streamForAudioTransport;
  private HashMap<String, VideoStream> __streamForVideoTransport;
  private IceGatheringState __gatheringState;
  private HashMap<String, IceGatherer> __gatherers;
  /**
   * Pruned per media section and ICE component by `clearLocalCachedCandidates`.
   */
  private ArrayList<Candidate> __cachedLocalCandidates;
  private StreamCollection __streams;
  private Promise<SessionDescription> __promiseToBeResolved;
  private boolean __createOffer;
  private boolean __createAnswer;
  private ArrayList<Stream> __cachedNewStreams;
  private WssWebSocketConnection __webSocketConnection;

  /**
   * Returns true only when the state was `Initializing` and every primary and secondary core
   * started without error. A second call finds the state already `Connecting` and returns false
   * without starting anything.
   */
  private boolean beginConnectingToPeer() {
    synchronized (_connectionLock) {
      if (!Global.equals(this.getState(), ConnectionState.Initializing)) {
        return false;
      }
      // Moving to `Connecting` before starting the cores, inside the lock, is what makes a
      // repeated or concurrent call see a non-`Initializing` state and back out.
      super.setState(ConnectionState.Connecting);

      // start and validate all core transports ready to connect to peer
      java.util.ArrayList<CoreTransport> allCoreTransports = new java.util.ArrayList<CoreTransport>();
      ArrayListExtensions.addRange(allCoreTransports, __primaryCoreTransports);
      ArrayListExtensions.addRange(allCoreTransports, __secondaryCoreTransports);
      for (CoreTransport targetCoreTransport : allCoreTransports) {
        Error startCpErr = startStreamCore(targetCoreTransport);
        // The first core that fails ends the loop, so the cores after it in the list are never
        // started.
        if (startCpErr != null) {
          // `setState` reports whether the move to `Failing` was accepted; only then is the error
          // logged and the state pushed on to `Failed`. Either way the caller gets false.
          if (this.setState(ConnectionState.Failing, startCpErr)) {
            __log.error(this.getLogContext(), StringExtensions.format("Cannot start internal transport core: {0}", startCpErr.getDescription()));
            super.setState(ConnectionState.Failed);
          }
          return false;
        }
      }

      return true;
    }
  }

  /// <summary>
  /// Build the transport cores for the connection that map to the given gatherers.
  /// </summary>
  private Error buildCoreTransport(IceGatherer primaryGatherer, IceGatherer secondaryGatherer, Holder<CoreTransport> outPrimaryTransport, Holder<CoreTransport> outSecondaryTransport, boolean isControlling, boolean rttMeterEnabled, int coreLayerId) {
    // Runs the build under the connection lock; the built cores come back through the two holders
    // and any failure comes back as the returned error.
    synchronized (_connectionLock) {
      return doBuildCoreTransport(primaryGatherer, secondaryGatherer, outPrimaryTransport, outSecondaryTransport, isControlling, rttMeterEnabled, coreLayerId);
    }
  }

  /**
   * For a video or audio stream, assigns the given cores, creates the stream's RTP transport and
   * listener, and registers both in the lookup maps. It subscribes to their state changes, then
   * registers the listener on each present core's bundle transport under the stream's media stream
   * id. Returns null on success, or the assignment error before any RTP object is created.
   */
  private Error buildMediaStream(Stream targetStream, CoreTransport targetPrimaryCoreTransport, CoreTransport targetSecondaryCoreTransport, CoreTransport targetTertiaryCoreTransport) {
    synchronized (_connectionLock) {
      Error assignCoreTransportErr = this.assignCoreTransportsToStream(targetStream, targetPrimaryCoreTransport, targetSecondaryCoreTransport, targetTertiaryCoreTransport);
      // When a secondary core exists, its ICE transport is handed to the RTP transport next to the
      // primary's; otherwise the primary's ICE transport fills both slots.
      IceTransport targetIceTransport = (targetSecondaryCoreTransport == null) ? targetPrimaryCoreTransport.getIceTransport() : targetSecondaryCoreTransport.getIceTransport();
      if (assignCoreTransportErr != null) {
        return assignCoreTransportErr;
      }

      RtpListener targetListener = null;

      if (targetStream instanceof VideoStream) {
        VideoStream targetVideoStream = (VideoStream) targetStream;

        // The RTP transport is configured from the stream's own simulcast, NACK, RED/FEC and
        // jitter settings, and from the connection's test hooks and timestamp providers set just
        // below.
        targetVideoStream.setRtpTransport(new RtpVideoTransport(_connectionLock, targetVideoStream.getSimulcastMode(), targetVideoStream.getNackConfig(), targetVideoStream.getRedFecConfig(), targetVideoStream.getJitterConfig(), targetVideoStream.getDisableAutomaticReports(), __hexDump, targetPrimaryCoreTransport.getIceTransport(), targetIceTransport, this.getDiagnosticsConfig()));
        targetVideoStream.getRtpTransport().updateLogContext(targetVideoStream.getLogContext());
        targetVideoStream.getRtpTransport().setLegacyReceiver(targetVideoStream.getLegacyReceiver());
        targetVideoStream.getRtpTransport().setTestRoundTripTime(this.getTestRoundTripTime());
        targetVideoStream.getRtpTransport().setTestReceivedRtpBuffer(this.getTestReceivedRtpBuffer());
        targetVideoStream.getRtpTransport().setTestSendingRtpBuffer(this.getTestSendingRtpBuffer());
        targetVideoStream.getRtpTransport().setGetInboundRtpTransportSystemTimestamp(this.getGetInboundRtpTransportSystemTimestamp());
        targetVideoStream.getRtpTransport().setGetInboundRtcpTransportSystemTimestamp(this.getGetInboundRtcpTransportSystemTimestamp());
        targetVideoStream.getRtpTransport().setGetOutboundRtcpTransportSystemTimestamp(this.getGetOutboundRtcpTransportSystemTimestamp());

        // The listener wraps the transport and is then set back on it, so each side can reach the
        // other.
        targetListener = new RtpListener(_connectionLock, (RtpVideoTransport) targetVideoStream.getRtpTransport());
        targetVideoStream.getRtpTransport().setListener(targetListener);

        // map the video transport and its listener to the stream
        HashMapExtensions.add(__streamForVideoTransport, targetVideoStream.getRtpTransport().getId(), targetVideoStream);
        HashMapExtensions.add(__streamForVideoTransport, targetVideoStream.getRtpTransport().getListener().getId(), targetVideoStream);

        // Each delegate reports a fixed id naming the handler it forwards to; the same ids are
        // used wherever these handlers are removed or added.
        targetVideoStream.getRtpTransport().addOnStateChange(new IActionDelegate1<IMediaTransport>() {
          @Override
          public String getId() {
            return "fm.liveswitch.Connection.processMediaTransportStateChange";
          }
          @Override
          public void invoke(IMediaTransport state) {
            processMediaTransportStateChange(state);
          }
        });
        targetVideoStream.getRtpTransport().getListener().addOnStateChange(new IActionDelegate1<RtpListener>() {
          @Override
          public String getId() {
            return "fm.liveswitch.Connection.processRtpListenerStateChange";
          }
          @Override
          public void invoke(RtpListener state) {
            processRtpListenerStateChange(state);
          }
        });
      } else if (targetStream instanceof AudioStream) {
        AudioStream targetAudioStream = (AudioStream) targetStream;

        targetAudioStream.setRtpTransport(new RtpAudioTransport(_connectionLock, targetAudioStream.getSimulcastMode(), targetAudioStream.getNackConfig(), targetAudioStream.getRedFecConfig(), targetAudioStream.getJitterConfig(), targetAudioStream.getDisableAutomaticReports(), __hexDump, targetPrimaryCoreTransport.getIceTransport(), targetIceTransport, this.getDiagnosticsConfig()));
        targetAudioStream.getRtpTransport().updateLogContext(targetAudioStream.getLogContext());
        targetAudioStream.getRtpTransport().setLegacyReceiver(targetAudioStream.getLegacyReceiver());
        targetAudioStream.getRtpTransport().setTestRoundTripTime(this.getTestRoundTripTime());
        targetAudioStream.getRtpTransport().setTestReceivedRtpBuffer(this.getTestReceivedRtpBuffer());
        targetAudioStream.getRtpTransport().setTestSendingRtpBuffer(this.getTestSendingRtpBuffer());
        targetAudioStream.getRtpTransport().setGetInboundRtpTransportSystemTimestamp(this.getGetInboundRtpTransportSystemTimestamp());
        targetAudioStream.getRtpTransport().setGetInboundRtcpTransportSystemTimestamp(this.getGetInboundRtcpTransportSystemTimestamp());
        targetAudioStream.getRtpTransport().setGetOutboundRtcpTransportSystemTimestamp(this.getGetOutboundRtcpTransportSystemTimestamp());

        targetListener = new RtpListener(_connectionLock, (RtpAudioTransport) targetAudioStream.getRtpTransport());
        targetAudioStream.getRtpTransport().setListener(targetListener);

        // map the audio transport and its listener to the stream
        HashMapExtensions.add(__streamForAudioTransport, targetAudioStream.getRtpTransport().getId(), targetAudioStream);
        HashMapExtensions.add(__streamForAudioTransport, targetAudioStream.getRtpTransport().getListener().getId(), targetAudioStream);

        targetAudioStream.getRtpTransport().addOnStateChange(new IActionDelegate1<IMediaTransport>() {
          @Override
          public String getId() {
            return "fm.liveswitch.Connection.processMediaTransportStateChange";
          }
          @Override
          public void invoke(IMediaTransport state) {
            processMediaTransportStateChange(state);
          }
        });
        targetAudioStream.getRtpTransport().getListener().addOnStateChange(new IActionDelegate1<RtpListener>() {
          @Override
          public String getId() {
            return "fm.liveswitch.Connection.processRtpListenerStateChange";
          }
          @Override
          public void invoke(RtpListener state) {
            processRtpListenerStateChange(state);
          }
        });
      }

      String mediaStreamId = targetStream.getMediaStreamIdentification();

      // Without a media stream id, the listener is not registered on any bundle transport. With
      // one, the same listener is registered on every present core's bundle transport, so RTP for
      // that id arriving over any of them reaches this stream.
      if (mediaStreamId != null) {
        targetPrimaryCoreTransport.getBundleTransport().addRtpListener(targetListener, mediaStreamId);
        if (targetSecondaryCoreTransport != null) {
          targetSecondaryCoreTransport.getBundleTransport().addRtpListener(targetListener, mediaStreamId);
        }
        if (targetTertiaryCoreTransport != null) {
          targetTertiaryCoreTransport.getBundleTransport().addRtpListener(targetListener, mediaStreamId);
        }
      }
      return null;
    }
  }

  private Error buildStreamTransports(BundleGroup[] bundleGroups, RemoteMultiplexing remoteMultiplexing) {
    synchronized (_connectionLock) {
      return doBuildStreamTransports(bundleGroups, remoteMultiplexing);
    }
  }

  private Error assignCoreTransportsToStream(Stream targetStream, CoreTransport targetPrimaryCoreTransport, CoreTransport targetSecondaryCoreTransport, CoreTransport targetTertiaryCoreTransport) {
    synchronized (_connectionLock) {
      return doAssignCoreTransportsToStream(targetStream, targetPrimaryCoreTransport, targetSecondaryCoreTransport, targetTertiaryCoreTransport);
    }
  }

  /**
   * Assigns the primary core to the stream's first slot, nothing to the second, and the data
   * secondary core to the third. It then layers an SCTP transport over both cores' bundle
   * transports, and a reliable transport over SCTP and the stream's channels. Returns null on
   * success, or the error that was also used to shut the connection down.
   */
  private Error buildDataStream(DataStream targetDataStream, CoreTransport targetDataPrimaryTransport, CoreTransport targetDataSecondaryTransport) {
    synchronized (_connectionLock) {
      Error errSc = this.assignCoreTransportsToStream(targetDataStream, targetDataPrimaryTransport, null, targetDataSecondaryTransport);
      if (errSc != null) {
        return errSc;
      }

      // Preset so that the only failure this method raises itself, a missing bundle transport, is
      // reported as an internal connection error.
      ErrorCode bundleTransportErrorCode = ErrorCode.ConnectionInternalError;
      String bundleSetupError = null;

      SctpTransport targetSctpTransport = null;
      DataChannel[] targetDataChannels = null;

      BundleTransport targetBundleTransport = targetDataPrimaryTransport.getBundleTransport();
      BundleTransport targetSecondaryBundleTransport = targetDataSecondaryTransport.getBundleTransport();
      // SCTP is only built when both cores carry a bundle transport; otherwise the error path
      // below runs.
      if (targetBundleTransport != null && targetSecondaryBundleTransport != null) {
        targetSctpTransport = new SctpTransport(_connectionLock, this.__scheduler, targetBundleTransport, targetSecondaryBundleTransport, 65535, 65535, 10000000L, super.getLogContext(), super.getTimeout());
        targetSctpTransport.addOnAbortReceived(new IActionDelegate0() {
          @Override
          public String getId() {
            return "fm.liveswitch.Connection.sctpTransport_OnAbortReceived";
          }
          @Override
          public void invoke() {
            sctpTransport_OnAbortReceived();
          }
        });
        targetDataStream.setSctpTransport(targetSctpTransport);

        // Whether the stream already has channels decides the event wiring: with none, it listens
        // for channels created later and also treats SCTP state changes as those of the top
        // transport.
        targetDataChannels = targetDataStream.getAllChannels();

        if (targetDataChannels == null || ArrayExtensions.getLength(targetDataChannels) == 0) {
          if (targetDataChannels == null) {
            // A null channel list is replaced by an empty array, so the reliable channel array
            // below has length zero rather than failing on null.
            targetDataChannels = new DataChannel[0];
          }
          // Removal with a delegate carrying the same id is done right before each add; this
          // pairing repeats for every subscription in this method.
          targetDataStream.removeOnChannel(new IActionDelegate1<DataChannel>() {
            @Override
            public String getId() {
              return "fm.liveswitch.Connection.processOnNewDataChannel";
            }
            @Override
            public void invoke(DataChannel dataChannel) {
              processOnNewDataChannel(dataChannel);
            }
          });
          targetDataStream.addOnChannel(new IActionDelegate1<DataChannel>() {
            @Override
            public String getId() {
              return "fm.liveswitch.Connection.processOnNewDataChannel";
            }
            @Override
            public void invoke(DataChannel dataChannel) {
              processOnNewDataChannel(dataChannel);
            }
          });

          targetDataStream.getSctpTransport().removeOnStateChange(new IActionDelegate1<SctpTransport>() {
            @Override
            public String getId() {
              return "fm.liveswitch.Connection.processSctpTransportStateTransitionsAsTopTransport";
            }
            @Override
            public void invoke(SctpTransport state) {
              processSctpTransportStateTransitionsAsTopTransport(state);
            }
          });
          targetDataStream.getSctpTransport().addOnStateChange(new IActionDelegate1<SctpTransport>() {
            @Override
            public String getId() {
              return "fm.liveswitch.Connection.processSctpTransportStateTransitionsAsTopTransport";
            }
            @Override
            public void invoke(SctpTransport state) {
              processSctpTransportStateTransitionsAsTopTransport(state);
            }
          });
        }

        // The SCTP id maps to the stream whichever branch above ran, so
        // `processSctpTransportStateChange` can find the stream for any SCTP transport built here.
        HashMapExtensions.add(__streamForSctpTransport, targetSctpTransport.getId(), targetDataStream);

        targetSctpTransport.removeOnStateChange(new IActionDelegate1<SctpTransport>() {
          @Override
          public String getId() {
            return "fm.liveswitch.Connection.processSctpTransportStateChange";
          }
          @Override
          public void invoke(SctpTransport state) {
            processSctpTransportStateChange(state);
          }
        });
        targetSctpTransport.addOnStateChange(new IActionDelegate1<SctpTransport>() {
          @Override
          public String getId() {
            return "fm.liveswitch.Connection.processSctpTransportStateChange";
          }
          @Override
          public void invoke(SctpTransport state) {
            processSctpTransportStateChange(state);
          }
        });
      } else {
        bundleSetupError = "Core not prepared prior to building data stream architecture. No Bundle Transport present.";
      }

      // Example: if the primary core has no bundle transport, the stream keeps whatever core
      // assignment happened above. No SCTP or reliable transport is created; the connection is
      // shut down with an internal error tagged as the reliable data transport, and the same error
      // is returned.
      if (bundleSetupError != null) {
        Error error = new Error(bundleTransportErrorCode, new Exception(bundleSetupError));

        this.shutdownOnFailure(error, TransportType.ReliableDataTransport, null);
        return error;
      }

      // One reliable channel per data channel, taken by matching index from each channel's inner
      // channel; three data channels give a three-slot array, and zero give an empty one.
      ReliableChannel[] targetReliableChannels = new ReliableChannel[ArrayExtensions.getLength(targetDataChannels)];
      // initiate reliable channels
      for (int i = 0; i < ArrayExtensions.getLength(targetReliableChannels); i++) {
        targetReliableChannels[i] = targetDataChannels[i].getInnerDataChannel();

        targetDataChannels[i].removeOnStateChange(new IActionDelegate1<DataChannel>() {
          @Override
          public String getId() {
            return "fm.liveswitch.Connection.processReliableDataChannelStateChange";
          }
          @Override
          public void invoke(DataChannel state) {
            processReliableDataChannelStateChange(state);
          }
        });
        targetDataChannels[i].addOnStateChange(new IActionDelegate1<DataChannel>() {
          @Override
          public String getId() {
            return "fm.liveswitch.Connection.processReliableDataChannelStateChange";
          }
          @Override
          public void invoke(DataChannel state) {
            processReliableDataChannelStateChange(state);
          }
        });
      }

      // The reliable transport sits on the SCTP transport built above, with the inner channels
      // collected in the loop.
      ReliableTransport targetReliableTransport = new ReliableTransport(_connectionLock, targetSctpTransport, targetReliableChannels, false);

      targetDataStream.setReliableDataTransport(targetReliableTransport);

      // Registered by id so `processReliableDataTransportStateChange` can map this transport back
      // to its data stream.
      HashMapExtensions.add(__streamForReliableDataTransport, targetReliableTransport.getId(), targetDataStream);

      targetReliableTransport.removeOnStateChange(new IActionDelegate1<ReliableTransport>() {
        @Override
        public String getId() {
          return "fm.liveswitch.Connection.processReliableDataTransportStateChange";
        }
        @Override
        public void invoke(ReliableTransport state) {
          processReliableDataTransportStateChange(state);
        }
      });
      targetReliableTransport.addOnStateChange(new IActionDelegate1<ReliableTransport>() {
        @Override
        public String getId() {
          return "fm.liveswitch.Connection.processReliableDataTransportStateChange";
        }
        @Override
        public void invoke(ReliableTransport state) {
          processReliableDataTransportStateChange(state);
        }
      });

      return null;
    }
  }

  /**
   * Looks up the list for `hashKey`, creating an empty one if the key is absent, and appends
   * `itemValue` only if the list does not already contain it by `equals`. It then stores the list
   * under the key. Example: adding x to an absent key "a" yields [x]; adding x again leaves [x];
   * adding y yields [x, y].
   */
  private <T> void addToDictionaryList(HashMap<String, java.util.ArrayList<T>> mapList, String hashKey, T itemValue) {
    Holder<java.util.ArrayList<T>> items = new Holder<java.util.ArrayList<T>>(null);
    boolean result = HashMapExtensions.tryGetValue(mapList, hashKey, items);

    if (!result) {
      items.setValue(new java.util.ArrayList<T>());
    }
    if (!items.getValue().contains(itemValue)) {
      items.getValue().add(itemValue);
    }

    HashMapExtensions.set(HashMapExtensions.getItem(mapList), hashKey, items.getValue());
  }

  /**
   * Drops every cached local candidate whose SDP media index and candidate component id both
   * match. Example: clearing index 0, component 1 removes those candidates but keeps index 0
   * component 2 and index 1 component 1.
   */
  private void clearLocalCachedCandidates(int targetMediaDescriptionIndex, int componentId) {
    java.util.ArrayList<Candidate> allCandidates = __cachedLocalCandidates;

    // Iterates over an array copy, because removing from the list while iterating it directly
    // would throw `ConcurrentModificationException`.
    for (Candidate c : allCandidates.toArray(new Candidate[]{})) {
      if (c.getSdpMediaIndex() == targetMediaDescriptionIndex && c.getSdpCandidateAttribute().getComponentId() == componentId) {
        __cachedLocalCandidates.remove(c);
      }
    }
  }

  @Override
  void addToWebSocketConnection(final WssServiceOpenArgs open) {
    // The unlocked check skips taking the lock once the connection is terminating or terminated.
    // The same check is repeated inside the lock, because another thread may begin termination
    // between the two checks.
    if (!super.getIsTerminatingOrTerminated()) {
      synchronized (_connectionLock) {
        if (!super.getIsTerminatingOrTerminated()) {
          // Entering `Initializing` here is the state `beginConnectingToPeer` requires before it
          // will start the cores.
          super.setState(ConnectionState.Initializing);
          __webSocketConnection.addToWebSocketConnection(open);
        }
      }
    }
  }
}
