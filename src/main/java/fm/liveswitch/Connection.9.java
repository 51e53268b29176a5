/*
 * Reacts to transport and lifecycle events for a connection built from audio, video and data
 * streams. SCTP state changes either start a data stream's reliable transport or shut the
 * connection down, and connection state changes arm the establish-connection timeout or detach
 * streams from their transports. processTopTransportConnected marks streams, then the connection,
 * Connected once every active transport is up. registerStreams prepares streams before they join
 * the stream collection, and setGatheringState settles a pending offer or answer promise once
 * gathering ends. Several methods read and write shared state under _connectionLock.
 */
package fm.liveswitch;

import java.util.ArrayList;
import java.util.HashMap;

class Connection extends ConnectionBase<Connection, Stream, AudioStream, VideoStream, DataStream, DataChannel> {
    /**
     * Shared by every Connection because the field is static; setDefaultLocalDtlsCertificate
     * stores a one-element array, or null to clear it.
     */
    private static DtlsCertificate[] _defaultLocalDtlsCertificates;

    private static ILog __log = Log.getLogger(Connection.class);
    /**
     * Runs establishConnectionTimeout after getTimeout(). With the legacy timeout it is armed on
     * Initializing, otherwise on Connecting.
     */
    private ScheduledItem __establishConnectionTimeoutSI;
    /**
     * Passed as the second argument when the reliable data transport is started once its SCTP
     * transport connects.
     */
    private boolean __isOfferer;
    /**
     * Started when the connection enters Initializing, before the timeout item is added to it.
     */
    private IScheduler __scheduler;
    private SessionDescriptionManager __sessionDescriptionManager;

    private IFunction1<DatagramSocketCreateArgs, DatagramSocket> _createDatagramSocket;

    private IFunction1<StreamSocketCreateArgs, StreamSocket> _createStreamSocket;

    private IFunction0<Long> _getInboundRtcpTransportSystemTimestamp;

    private IFunction0<Long> _getInboundRtpTransportSystemTimestamp;

    private IFunction0<Long> _getOutboundRtcpTransportSystemTimestamp;

    private boolean __activeIceKeepAliveEnabled;
    /**
     * On Connected, Closing or Failing each transport stops collecting received application data;
     * on Closing or Failing its summary also goes to the state ledger.
     */
    private HashMap<String, IceTransport> __iceTransports;
    private DtlsProtocolVersion __dtlsServerMinVersion;
    private DtlsProtocolVersion __dtlsServerMaxVersion;
    private DtlsProtocolVersion __dtlsClientVersion;
    private DtlsCipherSuite[] __cipherSuites;
    /**
     * Keyed by SCTP transport id, so a Connected SCTP transport can find the data stream whose
     * reliable transport must start.
     */
    private HashMap<String, DataStream> __streamForSctpTransport;
    private IceGatheringState __gatheringState;
    private StreamCollection __streams;
    /**
     * Pending result held until gathering ends. setGatheringState fills it by calling createOffer
     * or createAnswer on Complete, rejects it on Failed, Closing or Closed, then clears it.
     */
    private Promise<SessionDescription> __promiseToBeResolved;
    /**
     * Together with __createAnswer, chooses which description setGatheringState builds for the
     * pending promise; both are reset after any gathering state change.
     */
    private boolean __createOffer;
    private boolean __createAnswer;
    /**
     * Collects streams that registerStreams receives during the initial offerer call.
     */
    private ArrayList<Stream> __cachedNewStreams;

    /**
     * Runs under the connection lock. It acts only when the connection is not Closed, Failing or
     * Failed and the SCTP transport has moved past New and Connecting.
     */
    private void processSctpTransportStateChange(SctpTransport transport) {
        SctpTransportState state = transport.getState();

        synchronized (_connectionLock) {
            if (fm.liveswitch.Global.equals(getState(), ConnectionState.Closed) || fm.liveswitch.Global.equals(getState(), ConnectionState.Failing) || fm.liveswitch.Global.equals(getState(), ConnectionState.Failed) || fm.liveswitch.Global.equals(state, SctpTransportState.New) || fm.liveswitch.Global.equals(state, SctpTransportState.Connecting)) {
                // Nothing to do while the connection is down or the transport is still starting.
            } else {
                // Connected: the first start argument is true when the local DTLS role is Server.
                // The role is read from the bundle core transport for bundled streams and from the
                // RTP core transport otherwise.
                if (fm.liveswitch.Global.equals(state, SctpTransportState.Connected)) {
                    try {
                        DataStream stream = HashMapExtensions.getItem(__streamForSctpTransport).get(transport.getId());
                        ReliableTransport reliableTransport = stream.getReliableDataTransport();

                        if (stream.getBundled()) {
                            reliableTransport.start(fm.liveswitch.Global.equals(stream.getBundleCoreTransport().getDtlsTransport().getLocalParameters().getRole(), DtlsRole.Server), __isOfferer);
                        } else {
                            reliableTransport.start(fm.liveswitch.Global.equals(stream.getCoreTransportRtp().getDtlsTransport().getLocalParameters().getRole(), DtlsRole.Server), __isOfferer);
                        }
                    } catch (Exception e) {
                        String message = StringExtensions.format("SCTP transport {0} started but corresponding reliable data transport cannot be found for the data stream.", transport.getId());
                        __log.error(super.getLogContext(), message, e);
                        shutdownOnFailure(new Error(ErrorCode.ConnectionInvalidArchitecture, e), TransportType.SctpTransport, transport.getId());
                    }
                } else if (fm.liveswitch.Global.equals(state, SctpTransportState.Failing) || fm.liveswitch.Global.equals(state, SctpTransportState.Closing)) {
                    // Failing or Closing: detaches the abort handler, using the id under which it
                    // is known, so an abort arriving during teardown no longer calls close().
                    transport.removeOnAbortReceived(new IActionDelegate0() {
                        public String getId() {
                            return "fm.liveswitch.Connection.sctpTransport_OnAbortReceived";
                        }

                        public void invoke() {
                            sctpTransport_OnAbortReceived();
                        }
                    });
                } else if (fm.liveswitch.Global.equals(state, SctpTransportState.Failed) || fm.liveswitch.Global.equals(state, SctpTransportState.Closed)) {
                    // The transport went down while the connection was still running. A Failed
                    // transport supplies its own error; a plain Closed becomes
                    // ConnectionTransportClosed.
                    if (!super.getIsTerminatingOrTerminated()) {
                        Error error;

                        if (fm.liveswitch.Global.equals(state, SctpTransportState.Failed)) {
                            error = transport.getError();
                            __log.error(super.getLogContext(), StringExtensions.format("{0}. Connection {1} will shut down.", error.getDescription(), super.getId()));
                        } else {
                            error = new Error(ErrorCode.ConnectionTransportClosed, new Exception("SCTP transport shut down unexpectedly."));
                        }

                        shutdownOnFailure(error, TransportType.SctpTransport, transport.getId());
                    } else if (fm.liveswitch.Global.equals(getState(), ConnectionState.Closing) || fm.liveswitch.Global.equals(getState(), ConnectionState.Failing)) {
                        processSctpTransportDown(transport);
                    } else if (fm.liveswitch.Global.equals(getState(), ConnectionState.Closed) || fm.liveswitch.Global.equals(getState(), ConnectionState.Failed)) {
                        __log.debug(super.getLogContext(), StringExtensions.format("SCTP transport reports being in {1} state, but connection {0} is already closed.", super.getId(), state.toString()));
                        // Connection already finished: unhooks this handler so later SCTP state
                        // changes are ignored.
                        transport.removeOnStateChange(new IActionDelegate1<SctpTransport>() {
                            public String getId() {
                                return "fm.liveswitch.Connection.processSctpTransportStateChange";
                            }

                            public void invoke(SctpTransport transport) {
                                processSctpTransportStateChange(transport);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * When SCTP is the top transport, only its Connected state matters. It triggers the readiness
     * check over all streams.
     */
    private void processSctpTransportStateTransitionsAsTopTransport(SctpTransport transport) {
        if (fm.liveswitch.Global.equals(transport.getState(), SctpTransportState.Connected)) {
            processTopTransportConnected();
        }
    }

    @Override
    protected void processStateChange() {
        super.processStateChange();

        if (fm.liveswitch.Global.equals(getState(), ConnectionState.Initializing)) {
            __scheduler.start();

            // With the legacy timeout the timer is armed here, so it also covers the time spent
            // initializing. Otherwise it starts in the Connecting branch below.
            if (super.getLegacyTimeout()) {
                __establishConnectionTimeoutSI = new ScheduledItem(new IActionDelegate1<ScheduledItem>() {
                    public String getId() {
                        return "fm.liveswitch.Connection.establishConnectionTimeout";
                    }

                    public void invoke(ScheduledItem item) {
                        establishConnectionTimeout(item);
                    }
                }, super.getTimeout(), ScheduledItem.getUnset(), ScheduledItem.getUnset(), 1);
                __scheduler.add(__establishConnectionTimeoutSI);
            }
        } else if (fm.liveswitch.Global.equals(getState(), ConnectionState.Connecting)) {
            if (!super.getLegacyTimeout()) {
                __establishConnectionTimeoutSI = new ScheduledItem(new IActionDelegate1<ScheduledItem>() {
                    public String getId() {
                        return "fm.liveswitch.Connection.establishConnectionTimeout";
                    }

                    public void invoke(ScheduledItem item) {
                        establishConnectionTimeout(item);
                    }
                }, super.getTimeout(), ScheduledItem.getUnset(), ScheduledItem.getUnset(), 1);
                __scheduler.add(__establishConnectionTimeoutSI);
            }
        } else if (fm.liveswitch.Global.equals(getState(), ConnectionState.Connected) || fm.liveswitch.Global.equals(getState(), ConnectionState.Closing) || fm.liveswitch.Global.equals(getState(), ConnectionState.Failing)) {
            // Application data collection ends once the connection is up or going down. Only a
            // closing or failing connection records the summary, and only when a ledger exists.
            for (IceTransport iceTransport : HashMapExtensions.getValues(__iceTransports)) {
                iceTransport.stopCollectingReceivedApplicationData();
                if ((fm.liveswitch.Global.equals(getState(), ConnectionState.Closing) || fm.liveswitch.Global.equals(getState(), ConnectionState.Failing)) && getStateLedger() != null) {
                    getStateLedger().recordReceivedIceApplicationData(iceTransport.getReceivedApplicationPayloadSummary());
                }
            }

            // Re-applies each stream's bandwidth adaptation policy now that transports are
            // established or being torn down.
            for (Stream stream : getStreams()) {
                processBandwidthAdaptationPolicyChanged(stream);
            }
        } else if (fm.liveswitch.Global.equals(getState(), ConnectionState.Closed) || fm.liveswitch.Global.equals(getState(), ConnectionState.Failed)) {
            // Closed or Failed: removes the policy handlers registered in registerStreams, then
            // drops every stream's reference to its core transports.
            for (Stream stream : getStreams()) {
                if (fm.liveswitch.Global.equals(stream.getType(), StreamType.Audio)) {
                    final AudioStream audioStream = (AudioStream)stream;

                    audioStream.removeOnBandwidthAdaptationPolicyChange(new IActionDelegate1<Stream>() {
                        public String getId() {
                            return "fm.liveswitch.Connection.processBandwidthAdaptationPolicyChanged";
                        }

                        public void invoke(Stream stream) {
                            processBandwidthAdaptationPolicyChanged(stream);
                        }
                    });
                } else if (fm.liveswitch.Global.equals(stream.getType(), StreamType.Video)) {
                    final VideoStream videoStream = (VideoStream)stream;

                    videoStream.removeOnBandwidthAdaptationPolicyChange(new IActionDelegate1<Stream>() {
                        public String getId() {
                            return "fm.liveswitch.Connection.processBandwidthAdaptationPolicyChanged";
                        }

                        public void invoke(Stream stream) {
                            processBandwidthAdaptationPolicyChanged(stream);
                        }
                    });
                }

                stream.setBundleCoreTransport(null);
                stream.setCoreTransportRtcp(null);
                stream.setCoreTransportRtp(null);
            }
        }
    }

    /**
     * Item1 holds the added stream descriptions and Item2 the removed stream mids. Each
     * description goes through addStreamFcn; a null result is skipped, and a non-empty media
     * description identifier is copied onto the new stream. A missing callback throws only when
     * there is something for it to handle. Returns the added streams in description order. For
     * example, three descriptions where the callback returns null for the second yield a
     * two-element array.
     */
    static Stream[] processStreamUpdate(Pair<StreamDescription[], Object[]> remoteStreamUpdate, IFunction1<StreamDescription, Stream> addStreamFcn, IAction1<Stream> removeStreamFcn) {
        StreamDescription[] addedStreamDescriptions = remoteStreamUpdate.getItem1();
        ArrayList<Stream> addedStreamsList = new ArrayList<Stream>();
        if (addStreamFcn != null) {
            for (StreamDescription addedStreamDescription : addedStreamDescriptions) {
                String mediaStreamIdentification = addedStreamDescription.getMediaDescriptionIdentifier();
                Stream addedStream = addStreamFcn.invoke(addedStreamDescription);
                if (addedStream != null) {
                    if (!StringExtensions.isNullOrEmpty(mediaStreamIdentification)) {
                        addedStream.setMediaStreamIdentification(mediaStreamIdentification);
                    }
                    addedStreamsList.add(addedStream);
                }
            }
        } else if (addedStreamDescriptions != null && ArrayExtensions.getLength(addedStreamDescriptions) > 0) {
            throw new RuntimeException(new Exception("Remote peer has added new streams but Connection.OnAddStream property is not assigned."));
        }

        Object[] removedStreamMids = remoteStreamUpdate.getItem2();
        if (removeStreamFcn != null) {
            for (Object removedStreamMid : removedStreamMids) {
                // Each removed entry is passed through tryCast to Stream before the callback sees
                // it.
                removeStreamFcn.invoke(fm.liveswitch.Global.tryCast(removedStreamMid, Stream.class));
            }
        } else if (removedStreamMids != null && ArrayExtensions.getLength(removedStreamMids) > 0) {
            throw new RuntimeException(new Exception("Remote peer has added new streams but Connection.OnAddStream property is not assigned."));
        }

        // A zero-length array lets toArray allocate a Stream[] of the list's exact size.
        Stream[] addedStreams = new Stream[0];
        return addedStreamsList.toArray(addedStreams);
    }

    /**
     * Checks only enabled streams whose direction is not Inactive. It returns false at the first
     * one not ready, so streams checked before it may already have moved from Connecting to
     * Connected. Returns true once all are ready, and changes the connection's own state only if
     * it is Connecting.
     */
    private boolean processTopTransportConnected() {
        synchronized (_connectionLock) {
            for (Stream stream : getStreams()) {
                if (fm.liveswitch.Global.equals(stream.getType(), StreamType.Application) && !stream.getDisabled() && !fm.liveswitch.Global.equals(stream.getDirection(), StreamDirection.Inactive)) {
                    DataStream dataStream = (DataStream)stream;
                    DataChannel[] channels = dataStream.getAllChannels();
                    // A data stream with no channels is ready when its SCTP transport is
                    // Connected. With channels, every channel must be Connected.
                    if (channels == null || ArrayExtensions.getLength(channels) == 0) {
                        SctpTransport sctpTransport = dataStream.getSctpTransport();

                        if (sctpTransport == null) {
                            return false;
                        }

                        if (!fm.liveswitch.Global.equals(sctpTransport.getState(), SctpTransportState.Connected)) {
                            return false;
                        }
                    } else {
                        channels = dataStream.getAllChannels();
                        for (DataChannel channel : channels) {
                            if (!fm.liveswitch.Global.equals(channel.getState(), DataChannelState.Connected)) {
                                return false;
                            }
                        }
                    }

                    if (fm.liveswitch.Global.equals(dataStream.getState(), StreamState.Connecting)) {
                        dataStream.setState(StreamState.Connected);
                    }
                } else if (fm.liveswitch.Global.equals(stream.getType(), StreamType.Audio) && !stream.getDisabled() && !fm.liveswitch.Global.equals(stream.getDirection(), StreamDirection.Inactive)) {
                    // An audio stream is ready only when both its RTP transport and that
                    // transport's listener report Started.
                    AudioStream audioStream = (AudioStream)stream;
                    RtpTransport<AudioFrame, AudioBuffer, AudioBufferCollection, AudioFormat, AudioFormatCollection> rtpTransport = audioStream.getRtpTransport();

                    if (rtpTransport == null) {
                        return false;
                    }

                    if (!fm.liveswitch.Global.equals(rtpTransport.getState(), MediaTransportState.Started)) {
                        return false;
                    }

                    RtpListener rtpListener = rtpTransport.getListener();

                    if (rtpListener == null) {
                        return false;
                    }

                    if (!fm.liveswitch.Global.equals(rtpListener.getState(), MediaTransportState.Started)) {
                        return false;
                    }

                    if (fm.liveswitch.Global.equals(audioStream.getState(), StreamState.Connecting)) {
                        audioStream.setState(StreamState.Connected);
                    }
                } else if (fm.liveswitch.Global.equals(stream.getType(), StreamType.Video) && !stream.getDisabled() && !fm.liveswitch.Global.equals(stream.getDirection(), StreamDirection.Inactive)) {
                    // Video uses the same rule as audio: RTP transport and listener must both be
                    // Started.
                    VideoStream videoStream = (VideoStream)stream;
                    RtpTransport<VideoFrame, VideoBuffer, VideoBufferCollection, VideoFormat, VideoFormatCollection> rtpTransport = videoStream.getRtpTransport();

                    if (rtpTransport == null) {
                        return false;
                    }

                    if (!fm.liveswitch.Global.equals(rtpTransport.getState(), MediaTransportState.Started)) {
                        return false;
                    }

                    RtpListener rtpListener = rtpTransport.getListener();

                    if (rtpListener == null) {
                        return false;
                    }

                    if (!fm.liveswitch.Global.equals(rtpListener.getState(), MediaTransportState.Started)) {
                        return false;
                    }

                    if (fm.liveswitch.Global.equals(videoStream.getState(), StreamState.Connecting)) {
                        videoStream.setState(StreamState.Connected);
                    }
                }
            }

            if (fm.liveswitch.Global.equals(getState(), ConnectionState.Connecting)) {
                super.setState(ConnectionState.Connected);
            }

            return true;
        }
    }

    @Override
    protected void raiseLocalCandidate(Candidate candidate) {
        // Rewrites the candidate's media index to the offerer's index for the same stream. For
        // example, if local index 2 maps to offerer index 0, the candidate is raised with 0. A
        // result below zero means there is no mapping and throws.
        int correctIndex = getSessionDescriptionManager().getOffererStreamIndexFor(candidate.getSdpMediaIndex());
        if (correctIndex > -1) {
            candidate.setSdpMediaIndex(correctIndex);
        } else {
            throw new RuntimeException(new Exception(StringExtensions.format("Cannot raise local candidate. Mapping for the stream index {0} does not exist.", IntegerExtensions.toString(candidate.getSdpMediaIndex()))));
        }

        super.raiseLocalCandidate(candidate);
    }

    /**
     * Indexes continue from the current stream count. With 2 streams already registered, adding 3
     * assigns indexes 2, 3 and 4. A null stream, or one already holding a connection id, throws.
     */
    private void registerStreams(Stream[] streams, boolean initialOffererCall) {
        if (streams != null) {
            int streamIndex = __streams.getCount();

            for (Stream stream : streams) {
                if (stream == null) {
                    throw new RuntimeException(new Exception("Cannot initialize a connection with a null stream."));
                }

                if (stream.getConnectionId() != null) {
                    throw new RuntimeException(new Exception(StringExtensions.format("Stream ({0}) is already associated with another connection.", StringExtensions.toLower(stream.getType().toString()))));
                }

                stream.updateLogContext(super.getLogContext());
                stream.setIndex(streamIndex++);
                stream.setLocalIceParameters(getLocalIceParameters());
                stream.setConnectionId(super.getId());
                // Streams share the connection lock, so stream state changes are serialized with
                // connection state changes.
                stream.setStateLock(_connectionLock);

                if (fm.liveswitch.Global.equals(stream.getType(), StreamType.Audio)) {
                    final AudioStream audioStream = (AudioStream)stream;

                    // Removes any handler with this id before adding it, so registering the same
                    // stream again does not stack handlers.
                    audioStream.removeOnBandwidthAdaptationPolicyChange(new IActionDelegate1<Stream>() {
                        public String getId() {
                            return "fm.liveswitch.Connection.processBandwidthAdaptationPolicyChanged";
                        }

                        public void invoke(Stream stream) {
                            processBandwidthAdaptationPolicyChanged(stream);
                        }
                    });

                    audioStream.addOnBandwidthAdaptationPolicyChange(new IActionDelegate1<Stream>() {
                        public String getId() {
                            return "fm.liveswitch.Connection.processBandwidthAdaptationPolicyChanged";
                        }

                        public void invoke(Stream stream) {
                            processBandwidthAdaptationPolicyChanged(stream);
                        }
                    });
                } else if (fm.liveswitch.Global.equals(stream.getType(), StreamType.Video)) {
                    final VideoStream videoStream = (VideoStream)stream;

                    videoStream.removeOnBandwidthAdaptationPolicyChange(new IActionDelegate1<Stream>() {
                        public String getId() {
                            return "fm.liveswitch.Connection.processBandwidthAdaptationPolicyChanged";
                        }

                        public void invoke(Stream stream) {
                            processBandwidthAdaptationPolicyChanged(stream);
                        }
                    });

                    videoStream.addOnBandwidthAdaptationPolicyChange(new IActionDelegate1<Stream>() {
                        public String getId() {
                            return "fm.liveswitch.Connection.processBandwidthAdaptationPolicyChanged";
                        }

                        public void invoke(Stream stream) {
                            processBandwidthAdaptationPolicyChanged(stream);
                        }
                    });
                }

                stream.setBundlePolicy(super.getBundlePolicy());

                // Done per stream before the batch joins __streams, so the session description
                // manager knows each stream before mid policies are updated below.
                super.registerStreamWithSessionDescriptionManager(stream);

                if (initialOffererCall) {
                    __cachedNewStreams.add(stream);
                }
            }

            // Added only after the loop, so a throw in the loop leaves the collection unchanged.
            __streams.addMany(streams);

            String canonicalName = super.getConnectionWideCanonicalName();

            // Data streams take the connection-wide canonical name, which is read once for the
            // whole batch.
            for (Stream stream : streams) {
                if (fm.liveswitch.Global.equals(stream.getType(), StreamType.Application)) {
                    DataStream dataStream = (DataStream)stream;
                    dataStream.setCanonicalName(canonicalName);
                }
            }

            updateMidPolicies();
        }
    }

    /**
     * Under the connection lock, removes the first element equal to value from the list stored at
     * key. It drops the key when that list is null or becomes empty, and does nothing when the key
     * is absent. For example, [x] minus x removes the key, while [x, x] minus x leaves [x].
     */
    private <T> void removeFromDictionaryList(HashMap<String, ArrayList<T>> dictionary, String key, T value) {
        synchronized (_connectionLock) {
            ArrayList<T> list;

            Holder<ArrayList<T>> tempListHolder = new Holder<ArrayList<T>>(null);
            boolean listExists = HashMapExtensions.tryGetValue(dictionary, key, tempListHolder);
            final ArrayList<T> tmp_list = tempListHolder.getValue();

            if (listExists) {
                list = tmp_list;

                if (list != null) {
                    // Remove the specified value.
                    list.remove(value);
                }

                // Remove the entire list if the list is either null or empty.

                if (list == null || ArrayListExtensions.getCount(list) == 0) {
                    HashMapExtensions.remove(dictionary, key);
                }
            }
        }
    }

    /**
     * A peer abort on the SCTP association closes the whole connection, not just the data stream.
     */
    private void sctpTransport_OnAbortReceived() {
        __log.info(super.getLogContext(), "Received Connection Close Request from peer. Shutting down the connection.");
        close();
    }

    void setActiveIceKeepAliveEnabled(boolean value) {
        __activeIceKeepAliveEnabled = value;
    }

    public void setCreateDatagramSocket(IFunction1<DatagramSocketCreateArgs, DatagramSocket> value) {
        _createDatagramSocket = value;
    }

    public void setCreateStreamSocket(IFunction1<StreamSocketCreateArgs, StreamSocket> value) {
        _createStreamSocket = value;
    }

    /**
     * Wraps a single certificate in a one-element array; null clears the defaults.
     */
    public static void setDefaultLocalDtlsCertificate(DtlsCertificate value) {
        if (value == null) {
            setDefaultLocalDtlsCertificates(null);
        } else {
            setDefaultLocalDtlsCertificates(new DtlsCertificate[]{value});
        }
    }

    public static void setDefaultLocalDtlsCertificates(DtlsCertificate[] value) {
        _defaultLocalDtlsCertificates = value;
    }

    /**
     * Acts only when a manager exists and accepts the description. Header extensions are pushed to
     * every stream's transports before the cached streams' RTP transports start and before
     * connecting to the peer begins.
     */
    private void setDescription(SessionDescription sd, boolean isRemote) {
        if (__sessionDescriptionManager != null && __sessionDescriptionManager.setDescription(sd, isRemote)) {
            for (Stream stream : getStreams()) {
                setRtpHeaderExtensionsToTransports(stream);
            }

            startRtpTransportForCachedNewStreams();
            beginConnectingToPeer();
        }
    }

    /**
     * These DTLS settings are only stored here; the cipher suites and protocol versions are kept
     * per connection.
     */
    public void setDtlsCipherSuites(DtlsCipherSuite[] value) {
        __cipherSuites = value;
    }

    public void setDtlsClientVersion(DtlsProtocolVersion value) {
        __dtlsClientVersion = value;
    }

    public void setDtlsServerMaxVersion(DtlsProtocolVersion value) {
        __dtlsServerMaxVersion = value;
    }

    public void setDtlsServerMinVersion(DtlsProtocolVersion value) {
        __dtlsServerMinVersion = value;
    }

    @Override
    protected void setGatheringState(IceGatheringState state) {
        IceGatheringState oldState = __gatheringState;

        synchronized (_connectionLock) {
            if (!fm.liveswitch.Global.equals(__gatheringState, state)) {
                __gatheringState = state;
                super.raiseGatheringStateChange(this);
            }
        }

        if (!fm.liveswitch.Global.equals(oldState, state)) {
            if (fm.liveswitch.Global.equals(state, IceGatheringState.Complete)) {
                if (__promiseToBeResolved != null) {
                    // Rebuilds the description requirements from the connection's current tie
                    // breaker, trickle ICE, multiplex and bundle policies, so the deferred
                    // description reflects the settings at completion time.
                    SessionDescriptionRequirements requirements = new SessionDescriptionRequirements(super.getTieBreaker(), super.getTrickleIcePolicy(), getMultiplexPolicy(), super.getBundlePolicy());

                    // __createOffer wins if both flags are set; with neither set the promise is
                    // dropped without being settled.
                    if (__createOffer) {
                        createOffer(requirements, __promiseToBeResolved);
                    } else if (__createAnswer) {
                        createAnswer(requirements, __promiseToBeResolved);
                    }

                    __promiseToBeResolved = null;
                }
            } else if (fm.liveswitch.Global.equals(state, IceGatheringState.Failed)) {
                if (__promiseToBeResolved != null) {
                    __promiseToBeResolved.reject(new Exception("Gathering failed."));
                }

                __promiseToBeResolved = null;
            } else if (fm.liveswitch.Global.equals(state, IceGatheringState.Closing) || fm.liveswitch.Global.equals(state, IceGatheringState.Closed)) {
                if (__promiseToBeResolved != null) {
                    __promiseToBeResolved.reject(new Exception("Gathering could not be completed because gathering on this connection was shutdown."));
                }

                __promiseToBeResolved = null;
            }

            // Both flags are reset after any real state change, including Complete with no pending
            // promise.
            __createOffer = false;
            __createAnswer = false;
        }
    }

    /**
     * These system timestamp providers are only stored here; no code in this class calls them.
     */
    void setGetInboundRtcpTransportSystemTimestamp(IFunction0<Long> value) {
        _getInboundRtcpTransportSystemTimestamp = value;
    }

    void setGetInboundRtpTransportSystemTimestamp(IFunction0<Long> value) {
        _getInboundRtpTransportSystemTimestamp = value;
    }

    void setGetOutboundRtcpTransportSystemTimestamp(IFunction0<Long> value) {
        _getOutboundRtcpTransportSystemTimestamp = value;
    }

}
