/*
 * Manages one peer connection: it owns the streams, the session description manager, and the ICE
 * and DTLS transports behind each core transport. initialize sets defaults, the scheduler and a
 * random ICE tie-breaker, then registers streams. processAndSetDescription handles offers and
 * answers and moves the signalling state. initialiseInternalTransports builds transports and
 * starts gathering on each primary core transport. initialiseDtls and processDtlsTransportDown
 * find transports through hash maps keyed by transport id. Most state changes run under the
 * inherited _connectionLock, which the default scheduler shares.
 */
package fm.liveswitch;

import java.util.ArrayList;
import java.util.HashMap;

class Connection extends ConnectionBase<Connection, fm.liveswitch.Stream, AudioStream, VideoStream, DataStream, DataChannel> {
    /**
     * One logger shared by every instance; log calls pass the connection's log context to tell
     * connections apart.
     */
    private static ILog __log = Log.getLogger(Connection.class);
    /**
     * Static, so it affects every connection initialized after it changes: SchedulerMulti gets its
     * own scheduler, and any other value builds a Scheduler on _connectionLock.
     */
    private static SchedulerType __schedulerType = SchedulerType.Scheduler;
    private DtlsCertificate[] __localDtlsCertificates;
    private IScheduler __scheduler;
    /**
     * Created lazily by getSessionDescriptionManager, so getRemoteDescription returns null until
     * something has asked for the manager.
     */
    private SessionDescriptionManager __sessionDescriptionManager;
    private IAction1<fm.liveswitch.Stream> _onRemoteRemoveStream;
    private String[] _privateIPAddresses;
    private String[] _publicIPAddresses;
    private ConnectionStateLedger _stateLedger;
    private int _stunBindingRequestLimit;
    private int _stunRequestTimeout;
    private int _tcpConnectTimeout;
    private IFunction1<DataBuffer, DataBuffer> _testReceivedRtpBuffer;
    private IFunction1<DataBuffer, DataBuffer> _testSendingRtpBuffer;
    private int _turnAllocateRequestLimit;
    private int __testRoundTripTime;
    /**
     * Only round-trip times from primary (RTP) ICE transports are added here, by
     * logIceTransportRtt.
     */
    private CumulativeStatistics __cpMainRttStatistics;
    /**
     * Periodic job that runs logRTT; it is built in initialize.
     */
    private ScheduledItem __logRTT;
    /**
     * Filled from 8 random bytes in initialize; ICE uses it to break ties when both sides claim
     * the same role.
     */
    private long __iceTieBreaker;
    private DtlsRole __preferredDtlsRole;
    private ArrayList<CoreTransport> __primaryCoreTransports;
    /**
     * Keyed by ICE transport id; initialiseDtls uses it to reach the DTLS transport that runs over
     * a given ICE transport.
     */
    private HashMap<String, CoreTransport> __coreTransportForIceTransport;
    /**
     * Keyed by DTLS transport id; processDtlsTransportDown reads it to find the ICE transport to
     * stop, then removes the entry.
     */
    private HashMap<String, CoreTransport> __coreTransportForDtlsTransport;
    /**
     * Keyed by DTLS transport id; the entry is dropped when that DTLS transport goes down.
     */
    private HashMap<String, ArrayList<fm.liveswitch.Stream>> __streamsForDtlsTransport;
    /**
     * Keyed by ICE transport id; initialiseDtls reads the remote DTLS parameters from the first
     * stream in the list.
     */
    private HashMap<String, ArrayList<fm.liveswitch.Stream>> __streamsForIceTransport;
    private StreamCollection __streams;
    /**
     * Used for stats only when the media protocol is WebSockets.
     */
    private WssWebSocketConnection __webSocketConnection;

    /**
     * Gets the handler invoked when a remote stream is removed.
     */
    public IAction1<fm.liveswitch.Stream> getOnRemoteRemoveStream() {
        return _onRemoteRemoveStream;
    }

    /**
     * Gets the preferred DTLS role for this connection.
     */
    public DtlsRole getPreferredDtlsRole() {
        return __preferredDtlsRole;
    }

    /**
     * Gets the first of the private IP addresses exposed by the host for use
     * with the connection.
     */
    public String getPrivateIPAddress() {
        String[] privateIPAddresses = getPrivateIPAddresses();

        // Returns the first entry, or null when the array is null or empty, so callers never see
        // an index error.
        if (privateIPAddresses != null && ArrayExtensions.getLength(privateIPAddresses) > 0) {
            return privateIPAddresses[0];
        }

        return null;
    }

    /**
     * Gets the private IP addresses exposed by the host for use with
     * the connection.
     */
    public String[] getPrivateIPAddresses() {
        return _privateIPAddresses;
    }

    /**
     * Gets the first of the public IP addresses exposed by the host for use
     * with the connection.
     */
    public String getPublicIPAddress() {
        String[] publicIPAddresses = getPublicIPAddresses();

        // Same rule as getPrivateIPAddress: the first entry, or null for a null or empty array.
        if (publicIPAddresses != null && ArrayExtensions.getLength(publicIPAddresses) > 0) {
            return publicIPAddresses[0];
        }

        return null;
    }

    /**
     * Gets the public IP addresses exposed by the host for use with
     * the connection.
     */
    public String[] getPublicIPAddresses() {
        return _publicIPAddresses;
    }

    /**
     * Gets the remote description.
     */
    @Override
    public SessionDescription getRemoteDescription() {
        // Reads the field once, so the null check and the call use the same reference.
        SessionDescriptionManager sessionDescriptionManager = __sessionDescriptionManager;
        if (sessionDescriptionManager != null) {
            return sessionDescriptionManager.getRemoteDescription();
        } else return null;
    }

    @Override
    SessionDescriptionManagerBase<fm.liveswitch.Stream, AudioStream, VideoStream, DataStream, DataChannel> getSessionDescriptionManager() {
        // Lazy creation; after this the manager is reused for the connection's lifetime.
        if (__sessionDescriptionManager == null) {
            __sessionDescriptionManager = new SessionDescriptionManager();
        }
        return __sessionDescriptionManager;
    }

    /**
     * Gathers the synchronizers of streams that have outputs. A stream with no outputs is skipped
     * silently. A stream with outputs but no synchronizers is skipped with a warning. Every
     * element must be an audio or video stream, because hasNullOutputs throws for any other type.
     */
    private ISynchronizer[] getSlaveSynchronizers(ISynchronizableStream[] synchronizableStreams) {
        ArrayList<ISynchronizer> results = new ArrayList<ISynchronizer>();
        for (ISynchronizableStream synchronizableStream : synchronizableStreams) {
            if (!hasNullOutputs(Global.tryCast(synchronizableStream, fm.liveswitch.Stream.class))) {
                ISynchronizer[] streamSynchronizers = synchronizableStream.getSynchronizers();
                if (streamSynchronizers != null && streamSynchronizers.length != 0) {
                    ArrayListExtensions.addRange(results, streamSynchronizers);
                } else {
                    __log.warn(super.getLogContext(), StringExtensions.format("Cannot synchronize slave {0} stream {1} rendering. Stream outputs do not contain any synchronizers.", synchronizableStream.getType().toString(), synchronizableStream.getId()));
                }
            }
        }

        // Returns an empty array when no stream gives a synchronizer.
        return (ISynchronizer[])results.toArray(new ISynchronizer[0]);
    }

    /**
     * Gets the state ledger for this connection.
     */
    public ConnectionStateLedger getStateLedger() {
        return _stateLedger;
    }

    /**
     * Gets stats for the current connection.
     */
    @Override
    public Future<ConnectionStats> getStats() {
        // Over WebSockets, stats come entirely from the WebSocket connection. Otherwise they are
        // built synchronously and returned in a promise that is already resolved or rejected.
        if (Global.equals(super.getMediaProtocol(), MediaProtocol.WebSockets)) {
            return __webSocketConnection.getStats();
        }
        else {
            final Promise<ConnectionStats> promise = new Promise<ConnectionStats>();
            try {
                ConnectionStats connectionStats = new ConnectionStats();

                connectionStats.setId(super.getId());
                connectionStats.setExternalId(super.getExternalId());
                connectionStats.setState(getState());
                connectionStats.setTimestamp(DateExtensions.getUtcNow());

                fm.liveswitch.Stream[] streams = getStreams();

                ArrayList<MediaStreamStats> mediaStreamStats = new ArrayList<MediaStreamStats>();
                // Audio and video stats go into the media stream list. Any other type is cast to
                // DataStream and set as the single data stream, so with several such streams the
                // last one wins.
                for (fm.liveswitch.Stream stream : streams) {
                    if (Global.equals(stream.getType(), StreamType.Audio)) {
                        mediaStreamStats.add(((AudioStream)stream).getStats());
                    }
                    else if (Global.equals(stream.getType(), StreamType.Video)) {
                        mediaStreamStats.add(((VideoStream)stream).getStats());
                    }
                    else {
                        connectionStats.setDataStream(((DataStream)stream).getStats());
                    }
                }
                connectionStats.setMediaStreams(mediaStreamStats.toArray(new MediaStreamStats[0]));

                promise.resolve(connectionStats);
            }
            catch (Exception exception) {
                promise.reject(exception);
            }
            return promise;
        }
    }

    /**
     * Gets the media stream of the specified type.
     */
    public <TStream extends fm.liveswitch.Stream> TStream getStreamByType(StreamType streamType) {
        return __streams.getByType(streamType);
    }

    /**
     * Gets the streams for the current connection.
     */
    @Override
    public fm.liveswitch.Stream[] getStreams() {
        return __streams.getValues();
    }

    /**
     * Gets the streams of the specified type.
     */
    public <TStream extends fm.liveswitch.Stream> ArrayList<TStream> getStreamsByType(StreamType streamType) {
        return __streams.getManyByType(streamType);
    }

    /**
     * Gets the maximum number of times a single STUN binding request will be sent.
     */
    public int getStunBindingRequestLimit() {
        return _stunBindingRequestLimit;
    }

    /**
     * Gets the STUN request timeout in milliseconds.
     */
    public int getStunRequestTimeout() {
        return _stunRequestTimeout;
    }

    /**
     * Gets whether the media streams are synchronized.
     */
    public boolean getSynchronizeMediaStreams() {
        // True as soon as one synchronizable stream has output synchronization enabled; false when
        // there are no streams or none of them are synchronizable.
        for (fm.liveswitch.Stream stream : getStreams()) {
            ISynchronizableStream synchronizableStream = Global.tryCast(stream, ISynchronizableStream.class);
            if (synchronizableStream != null && !synchronizableStream.getOutputSynchronizationDisabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the maximum amount of time in milliseconds that can be taken for a TCP connection to establish.
     */
    public int getTcpConnectTimeout() {
        return _tcpConnectTimeout;
    }

    public IFunction1<DataBuffer, DataBuffer> getTestReceivedRtpBuffer() {
        return _testReceivedRtpBuffer;
    }

    public int getTestRoundTripTime() {
        return __testRoundTripTime;
    }

    public IFunction1<DataBuffer, DataBuffer> getTestSendingRtpBuffer() {
        return _testSendingRtpBuffer;
    }

    /**
     * Gets the maximum number of times a single TURN allocate request will be sent.
     */
    public int getTurnAllocateRequestLimit() {
        return _turnAllocateRequestLimit;
    }

    /**
     * Gets the video streams for the current connection.
     */
    @Override
    public VideoStream[] getVideoStreams() {
        // Filters by the Video type before casting, so other stream kinds are never cast.
        ArrayList<VideoStream> results = new ArrayList<VideoStream>();

        for (fm.liveswitch.Stream stream : getStreams()) {
            if (Global.equals(stream.getType(), StreamType.Video)) {
                results.add((VideoStream)stream);
            }
        }

        return (VideoStream[])results.toArray(new VideoStream[0]);
    }

    /**
     * True when the outputs array is null or has length zero. Throws for any type other than Audio
     * or Video, such as Application, so callers must pass only those two.
     */
    private boolean hasNullOutputs(fm.liveswitch.Stream stream) {
        if (Global.equals(stream.getType(), StreamType.Audio)) {
            return Global.tryCast(stream, AudioStream.class).getOutputs() == null || ArrayExtensions.getLength(Global.tryCast(stream, AudioStream.class).getOutputs()) == 0;
        } else if (Global.equals(stream.getType(), StreamType.Video)) {
            return Global.tryCast(stream, VideoStream.class).getOutputs() == null || ArrayExtensions.getLength(Global.tryCast(stream, VideoStream.class).getOutputs()) == 0;
        }
        else {
            throw new RuntimeException(new Exception("Cannot test whether a stream other than of type Audio and Video has null outputs"));
        }
    }

    /**
     * Does nothing when the ICE transport has no core transport or no DTLS transport, because msg
     * stays null. Otherwise it hands the remote DTLS parameters to the DTLS transport and calls
     * start only when the local role is Server. Any problem ends in shutdownOnFailure.
     */
    private void initialiseDtls(IceTransport iceTransport) {
        TransportType transportType = TransportType.Unset;
        // The default error code covers missing streams and missing parameters; a failure during
        // start replaces it with ConnectionTransportStartError.
        ErrorCode errorCode = ErrorCode.ConnectionInternalError;
        String msg = null;
        CoreTransport coreTransport = null;
        DtlsTransport dtlsTransport = null;

        Holder<CoreTransport> coreTransportHolder = new Holder<CoreTransport>(null);
        if (HashMapExtensions.tryGetValue(__coreTransportForIceTransport, iceTransport.getId(), coreTransportHolder) && (coreTransport = coreTransportHolder.getValue()) != null) {
            dtlsTransport = coreTransport.getDtlsTransport();
        }

        if (dtlsTransport != null) {
            DtlsParameters remoteParameters = null;
            Holder<ArrayList<fm.liveswitch.Stream>> streamsHolder = new Holder<ArrayList<fm.liveswitch.Stream>>(null);
            // A missing entry and an empty list are both treated as "no streams". transportType
            // stays Unset here, so shutdownOnFailure later gets an empty transport id.
            if (!(HashMapExtensions.tryGetValue(__streamsForIceTransport, iceTransport.getId(), streamsHolder) && ArrayListExtensions.getCount(streamsHolder.getValue()) >= 1)) {
                remoteParameters = null;
                msg = StringExtensions.format("Core transport {0} cannot start because there are no streams associated with core transport.", coreTransport.getId());
            }
            else {
                ArrayList<fm.liveswitch.Stream> streams = streamsHolder.getValue();
                // Only the first stream's parameters are read, even when several streams share
                // this ICE transport.
                remoteParameters = ArrayListExtensions.getItem(streams).get(0).getRemoteDtlsParameters();
                if (remoteParameters == null) {
                    transportType = TransportType.DtlsTransport;
                    msg = "Remote DTLS parameters are not set.";
                }
            }

            if (msg == null) {
                try {
                    dtlsTransport.setRemoteParameters(remoteParameters);

                    if (Global.equals(dtlsTransport.getLocalParameters().getRole(), DtlsRole.Server)) {
                        dtlsTransport.start();
                    }
                }
                catch (Exception exception) {
                    errorCode = ErrorCode.ConnectionTransportStartError;
                    msg = exception.getMessage();
                    transportType = TransportType.DtlsTransport;
                }
            }
        }

        if (msg != null) {
            // A transport id is passed only when a transport type was set. For example, missing
            // streams give Unset and an empty id, while an exception in start gives DtlsTransport
            // and the DTLS transport's id.
            shutdownOnFailure(new Error(errorCode, new Exception(msg)), transportType, !Global.equals(transportType, TransportType.Unset) && dtlsTransport != null ? dtlsTransport.getId() : StringExtensions.empty);
        }
    }

    private boolean initialiseInternalTransports(BundleGroup[] bundleGroups, RemoteMultiplexing remoteMultiplexing) {
        Error error = null;
        // The lock is held through both building the transports and starting gathering, so state
        // changes from other threads cannot interleave.
        synchronized (_connectionLock) {
            error = buildStreamTransports(bundleGroups, remoteMultiplexing);
            // On error, the connection moves to Failing and then Failed only if it is not already
            // closing or closed, and only if the Failing transition succeeds. A closing or closed
            // connection just returns false.
            if (error != null && (!Global.equals(getState(), ConnectionState.Closed) && !Global.equals(getState(), ConnectionState.Closing))) {
                if (setState(ConnectionState.Failing, error)) {
                    __log.error(super.getLogContext(), StringExtensions.format("Connection: internal transports could not be initialised: {0}", error.getDescription()));
                    super.setState(ConnectionState.Failed);
                }
                return false;
            }
            else if (error != null) {
                return false;
            }
            else {
                // Gathering starts in list order. The first error stops the loop, and core
                // transports already started are left gathering.
                for (CoreTransport primaryCoreTransport : __primaryCoreTransports) {
                    error = commenceGathering(primaryCoreTransport);
                    if (error != null && (!Global.equals(getState(), ConnectionState.Closed) && !Global.equals(getState(), ConnectionState.Closing))) {
                        if (setState(ConnectionState.Failing, error)) {
                            __log.error(super.getLogContext(), StringExtensions.format("Cannot start gathering: {0}", error.getDescription()));
                            super.setState(ConnectionState.Failed);
                        }
                        return false;
                    }
                    else if (error != null) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    private void initialize(fm.liveswitch.Stream[] streams) {
        this.__logRTT = new ScheduledItem(new IActionDelegate1<ScheduledItem>(){
            public String getId() {
                return "fm.liveswitch.Connection.logRTT";
            }
            public void invoke(ScheduledItem scheduledItem) {
                logRTT(scheduledItem);
            }
        }, 10000, 60000, ScheduledItem.getUnset(), ScheduledItem.getUnset());
        // Certificates are taken once at initialization; later streams share this set.
        this.__localDtlsCertificates = getDefaultLocalDtlsCertificates();

        if (Global.equals(__schedulerType, SchedulerType.SchedulerMulti)) {
            __scheduler = new SchedulerMulti();
        }
        else {
            // This scheduler shares _connectionLock, so scheduled work and locked connection code
            // run one at a time.
            __scheduler = new Scheduler(_connectionLock);
        }
        setIcePortRange(new IcePortRange());
        setIceAddressTypes(new AddressType[] {
                AddressType.IPv4,
                AddressType.IPv6
        });
        // Default TCP connect timeout is 1000 ms and default STUN request timeout is 2000 ms; the
        // TURN allocate and STUN binding request limits both default to 5 sends.
        setTcpConnectTimeout(1000);
        setTurnAllocateRequestLimit(5);
        setStunBindingRequestLimit(5);
        setStunRequestTimeout(2000);
        // The connection starts as the controlling ICE agent; the tie-breaker below settles a role
        // conflict.
        setIceRole(IceRole.Controlling);
        byte[] bytes = new byte[8];
        LockedRandomizer.nextBytes(bytes);
        __iceTieBreaker = Binary.fromBytes64(bytes, 0, false);

        // Streams are registered before the multiplex policy is set. When streams is null, the
        // policy keeps its earlier value.
        registerStreams(streams, false);

        if (streams != null) {
            setMultiplexPolicy(MultiplexPolicy.Required);
        }
    }

    /**
     * A smoothed RTT of -1 means no measurement yet, and nothing is logged. Relay RTT is logged
     * only when the main RTT exists. Only primary (RTP) values feed __cpMainRttStatistics.
     */
    private void logIceTransportRtt(IceTransport iceTransport, StreamType streamType, boolean rtp) {
        if (iceTransport != null) {
            int smoothedRoundTripTime = iceTransport.getSmoothedRoundTripTime();

            String iceTransportId = iceTransport.getId();
            // "primary" marks the RTP transport and "secondary" the RTCP transport in the log
            // text.
            String trackType1 = rtp ? "primary" : "secondary";
            String trackType2 = StringExtensions.empty;
            if (Global.equals(streamType, StreamType.Audio)) {
                trackType2 = CommonConstants.obtainAudioStringCapitalized();
            }
            else if (Global.equals(streamType, StreamType.Application)) {
                trackType2 = CommonConstants.obtainDataStringCapitalized();
            }
            else if (Global.equals(streamType, StreamType.Video)) {
                trackType2 = CommonConstants.obtainVideoStringCapitalized();
            }
            else {
                trackType2 = "Undefined";
            }

            if (smoothedRoundTripTime != -1) {
                __log.debug(
                        super.getLogContext(),
                        StringExtensions.format("Round Trip Time on the {3} IceTransport {0} for {2} stream is {1} ms.", new Object[] {iceTransportId, IntegerExtensions.toString(Integer.valueOf(smoothedRoundTripTime)), trackType2, trackType1}));

                if (rtp) {
                    __cpMainRttStatistics.add(smoothedRoundTripTime);
                }

                int relaySmoothedRoundTripTime = iceTransport.getSmoothedRelayServerRoundTripTime();
                if (relaySmoothedRoundTripTime != -1) {
                    __log.debug(
                            super.getLogContext(),
                            StringExtensions.format("Round Trip Time to the relay server on the {3} IceTransport {0} for {2} stream is {1} ms.",
                                    new Object[] {iceTransportId, IntegerExtensions.toString(Integer.valueOf(relaySmoothedRoundTripTime)),
                                    trackType2, trackType1}));
                }
            }
        }
    }

    private void logRTT(ScheduledItem scheduledItem) {
        // Bundled streams are skipped; each non-bundled stream logs its RTP transport and then its
        // RTCP transport, if they exist.
        for (fm.liveswitch.Stream stream : __streams.getValues()) {

            if (!stream.getBundled()) {
                CoreTransport coreTransportRtp = stream.getCoreTransportRtp();
                if (coreTransportRtp != null) {
                    logIceTransportRtt(coreTransportRtp.getIceTransport(), stream.getType(), true);
                }

                CoreTransport coreTransportRtcp = stream.getCoreTransportRtcp();
                if (coreTransportRtcp != null) {
                    logIceTransportRtt(coreTransportRtcp.getIceTransport(), stream.getType(), false);
                }
            }
        }
    }

    private boolean prepareTransports(BundleGroup[] bundleGroups, RemoteMultiplexing remoteMultiplexing) {
        return initialiseInternalTransports(bundleGroups, remoteMultiplexing);
    }

    /**
     * Order matters: for offers, transport-wide sequence number policies are synchronized before
     * processing. On a processing error the connection is shut down, and a RuntimeException is
     * thrown instead of rejecting the promise. On success the description is stored and the
     * promise resolves.
     */
    private void processAndSetDescription(SessionDescription description, boolean local, Promise<SessionDescription> promise) {
        if (description.getIsOffer()) {
            synchronizeTransportWideSequenceNumberPolicies();
        }

        Error error = super.processDescription(description, local);

        if (error != null) {
            shutdownOnFailure(error, TransportType.Unset, null);
            if (error.getException() != null) {
                throw new RuntimeException(error.getException());
            } else {
                throw new RuntimeException(new Exception(error.toString()));
            }
        }

        // Runs after the description is processed and before it is stored and the signalling state
        // changes.
        verifyDtlsStillNeeded();

        // A local offer gives HaveLocalOffer, a remote offer gives HaveRemoteOffer, and any
        // answer, local or remote, gives Stable.
        if (local) {
            setDescription(description, true);
            if (description.getIsOffer()) {
                setSignallingState(SignallingState.HaveLocalOffer);
            } else {
                setSignallingState(SignallingState.Stable);
            }
        } else {
            setDescription(description, false);
            if (description.getIsOffer()) {
                setSignallingState(SignallingState.HaveRemoteOffer);
            } else {
                setSignallingState(SignallingState.Stable);
            }
        }

        promise.resolve(description);
    }

    private void processBandwidthAdaptationPolicyChanged(fm.liveswitch.Stream stream) {
        synchronized (_connectionLock) {
            // Acts only while Connected, Closing or Failing; in any other state a policy change
            // has no effect here.
            boolean stopping = Global.equals(getState(), ConnectionState.Closing) || Global.equals(getState(), ConnectionState.Failing);
            if (Global.equals(getState(), ConnectionState.Connected) || stopping) {
                if (Global.equals(stream.getType(), StreamType.Video)) {
                    VideoStream videoStream = (VideoStream)stream;
                    RtpTransport<VideoFrame, VideoBuffer, VideoBufferCollection, VideoFormat, VideoFormatCollection> rtpTransport = (RtpTransport<VideoFrame, VideoBuffer, VideoBufferCollection, VideoFormat, VideoFormatCollection>)videoStream.getRtpTransport();

                    // REMB is turned off while the connection is closing or failing.
                    boolean rembEnabled = Global.equals(videoStream.getBandwidthAdaptationPolicy(), BandwidthAdaptationPolicy.Enabled) && !stopping;

                    if (rtpTransport != null) {
                        // REMB ends up on only if the policy is Enabled, the connection is not
                        // stopping and the stream's own REMB flag is set. For example, Closing
                        // with Enabled and the flag true gives false.
                        rtpTransport.setRembEnabled(rembEnabled ? videoStream.getRembEnabled() : false);
                    }
                }
                else if (Global.equals(stream.getType(), StreamType.Audio)) {
                    AudioStream audioStream = (AudioStream)stream;
                    RtpTransport<AudioFrame, AudioBuffer, AudioBufferCollection, AudioFormat, AudioFormatCollection> rtpTransport = (RtpTransport<AudioFrame, AudioBuffer, AudioBufferCollection, AudioFormat, AudioFormatCollection>)audioStream.getRtpTransport();

                    if (rtpTransport != null) {
                        // Audio transports always have REMB turned off, whatever the policy.
                        rtpTransport.setRembEnabled(false);
                    }
                }
            }
        }
    }

    private void processDtlsTransportDown(DtlsTransport dtlsTransport) {
        // Detaches the state-change handler so later DTLS state changes no longer reach
        // processDtlsTransportStateChange.
        dtlsTransport.removeOnStateChange(new IActionDelegate1<DtlsTransport>(){
            public String getId() {
                return "fm.liveswitch.Connection.processDtlsTransportStateChange";
            }
            public void invoke(DtlsTransport dtlsTransport) {
                processDtlsTransportStateChange(dtlsTransport);
            }
        });

        // The stream mapping is dropped first, so it goes even when the core transport lookup
        // below fails.
        HashMapExtensions.remove(__streamsForDtlsTransport, dtlsTransport.getId());

        try {
            IceTransport iceTransport = null;
            Holder<CoreTransport> coreTransportHolder = new Holder<CoreTransport>(null);
            boolean found = HashMapExtensions.tryGetValue(__coreTransportForDtlsTransport, dtlsTransport.getId(), coreTransportHolder);
            CoreTransport coreTransport = coreTransportHolder.getValue();
            // The core transport entry is removed only when it was found; a found but null core
            // transport leaves iceTransport null, and nothing is stopped.
            if (found) {
                HashMapExtensions.remove(__coreTransportForDtlsTransport, dtlsTransport.getId());
                if (coreTransport != null) {
                    iceTransport = coreTransport.getIceTransport();
                }
            }

            if (iceTransport != null) {
                // Stopping the ICE transport and checking its state happen under the connection
                // lock. Only a transport that ends in Failed is passed on to
                // processIceTransportDown.
                synchronized (_connectionLock) {
                    __log.debug(super.getLogContext(), StringExtensions.format("Shutting down Ice Transport {0} for connection {1}.", iceTransport.getId(), super.getId()));
                    iceTransport.stop();
                    if (Global.equals(iceTransport.getState(), IceTransportState.Failed)) {
                        processIceTransportDown(iceTransport);
                    }
                }
            }
        }
        catch (Exception exception) {
            String msg = StringExtensions.format("No Ice transport found for a core transport while shutting down. Will attempt to close all remaining inner transports.", new Object[0]);
            __log.debug(super.getLogContext(), msg, exception);
            // Any exception is reported as ConnectionInvalidArchitecture against this DTLS
            // transport, which lets shutdownOnFailure close the remaining transports.
            shutdownOnFailure(new Error(ErrorCode.ConnectionInvalidArchitecture, exception), TransportType.DtlsTransport, dtlsTransport.getId());
        }
    }
}
