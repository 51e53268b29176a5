/*
 * Implements a peer connection that applies local and remote session descriptions, prepares
 * transports, lazily creates DTLS certificates, fingerprints and ICE credentials, and reacts to
 * transport events. `doSetRemoteDescription` checks renegotiation, bundling and connection state
 * under `_connectionLock`; for a remote offer it sets the ICE role to controlled and prepares
 * transports before the description is processed. Certificates and fingerprints each have their
 * own lock and are created on first request, then reused. ICE transport and gatherer ids map to
 * the streams and core transports that use them, so reconnects can flush receivers and gatherers
 * stop only once nothing uses them. Stream synchronization links a master stream's synchronizers
 * and context to its slave streams.
 */
package fm.liveswitch;

import fm.liveswitch.diagnostics.config.DiagnosticsConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds the generic base to the concrete stream, audio, video, data stream and data channel types
 * used throughout this class.
 */
class Connection extends ConnectionBase<Connection, Stream, AudioStream, VideoStream, DataStream, DataChannel> {
    private static ILog __log = Log.getLogger(Connection.class);
    /**
     * Static, so shared by every connection; the shown code only reads it.
     */
    private static DtlsCertificate[] _defaultLocalDtlsCertificates;

    private IceConnectionState __iceConnectionState;
    private SessionDescriptionManager __sessionDescriptionManager;

    private boolean _hexDumpEnabled;
    private String _hexDumpPath;
    private AddressType[] _iceAddressTypes;
    private boolean __activeIceKeepAliveEnabled;
    private IcePolicy __icePolicy;
    private int __keepAliveInterval;
    /**
     * Local candidates held back until `doSendCachedLocalCandidates` raises them.
     */
    private ArrayList<Candidate> __cachedLocalCandidates;
    private IceGatheringState __gatheringState;
    private IceRole _iceRole;
    /**
     * Guards lazy creation and regeneration of `__localDtlsCertificates`.
     */
    private Object __dtlsCertificatesLock;
    private DtlsCertificate[] __localDtlsCertificates;
    /**
     * Guards the one-time computation of `__localDtlsFingerprints`.
     */
    private Object __localDtlsFingerprintLock;
    private DtlsFingerprint[] __localDtlsFingerprints;
    private MultiplexPolicy __multiplexPolicy;
    private DtlsCipherSuite[] __cipherSuites;
    private DtlsProtocolVersion __dtlsClientVersion;
    private DtlsProtocolVersion __dtlsServerMaxVersion;
    private DtlsProtocolVersion __dtlsServerMinVersion;
    private IcePortRange __icePortRange;
    private DiagnosticsConfig __diagnosticsConfig;

    /**
     * Keyed by ICE transport id; lists the streams whose receivers are flushed when that transport
     * reconnects.
     */
    private HashMap<String, ArrayList<Stream>> __streamsForIceTransport;
    /**
     * Keyed by gatherer id; a gatherer is only stopped while its list is absent or empty.
     */
    private HashMap<String, ArrayList<CoreTransport>> __coreTransportsForGatherer;
    /**
     * An empty list tells `doSetRemoteDescription` that transports still need preparing; its ICE
     * transports also supply the candidate pairs named in failure messages.
     */
    private ArrayList<CoreTransport> __primaryCoreTransports;
    /**
     * Created once under `_connectionLock` by `getLocalIceParameters` and reused after that.
     */
    private IceParameters __localIceParameters;
    private StreamCollection __streams;

    private IFunction1<DatagramSocketCreateArgs, DatagramSocket> _createDatagramSocket;
    private IFunction1<StreamSocketCreateArgs, StreamSocket> _createStreamSocket;
    private IFunction1<StreamDescription, Stream> _onRemoteAddStream;
    private IFunction0<Long> _getInboundRtcpTransportSystemTimestamp;
    private IFunction0<Long> _getInboundRtpTransportSystemTimestamp;
    private IFunction0<Long> _getOutboundRtcpTransportSystemTimestamp;

    boolean getActiveIceKeepAliveEnabled() {
        return __activeIceKeepAliveEnabled;
    }

    IFunction0<Long> getGetInboundRtcpTransportSystemTimestamp() {
        return _getInboundRtcpTransportSystemTimestamp;
    }

    IFunction0<Long> getGetInboundRtpTransportSystemTimestamp() {
        return _getInboundRtpTransportSystemTimestamp;
    }

    IFunction0<Long> getGetOutboundRtcpTransportSystemTimestamp() {
        return _getOutboundRtcpTransportSystemTimestamp;
    }

    boolean getHexDumpEnabled() {
        return _hexDumpEnabled;
    }

    String getHexDumpPath() {
        return _hexDumpPath;
    }

    public IFunction1<DatagramSocketCreateArgs, DatagramSocket> getCreateDatagramSocket() {
        return _createDatagramSocket;
    }

    public IFunction1<StreamSocketCreateArgs, StreamSocket> getCreateStreamSocket() {
        return _createStreamSocket;
    }

    private IceTransportOptions getIceTransportOptions() {
        // Keep-alives go to all candidate pairs, with the dead stream timeout from the base class
        // and this connection's keep-alive interval.
        return new IceTransportOptions(IceKeepAlivePolicy.All, super.getDeadStreamTimeout(), getKeepAliveInterval());
    }

    @Override
    protected void doSendCachedLocalCandidates()
    {
        // Copies and clears the cache before raising, so the loop walks a fixed copy even if the
        // list changes while candidates are raised.
        Candidate[] cached = __cachedLocalCandidates.toArray(new Candidate[0]);
        __cachedLocalCandidates.clear();
        for (Candidate candidate : cached) {
            raiseLocalCandidate(candidate);
        }
    }

    @Override
    protected void doSetLocalDescription(Promise<SessionDescription> promise, SessionDescription description) {
        try {

            // The check and the processing run under `_connectionLock`, so the signalling state
            // cannot change between them.
            synchronized (this._connectionLock) {
                // if we already have a remote offer, we can't accept a local offer
                if (description.getIsOffer() && Global.equals(getSignallingState(), SignallingState.HaveRemoteOffer)) {
                    // Wrapped so it is thrown unchecked; the catch below rejects the promise with
                    // the wrapper instead of letting it escape.
                    throw new RuntimeException(new Exception("Cannot set a local offer when we have a remote offer."));
                }

                processAndSetDescription(description, true, promise);
            }
        } catch (Exception exception) {
            promise.reject(exception);
        }
    }

    @Override
    protected void doSetRemoteDescription(Promise<SessionDescription> promise, SessionDescription description) {
        try {
            synchronized (this._connectionLock) {
                // A description counts as renegotiation only once the first offer/answer exchange
                // has finished, so the first remote description skips the renegotiation branch.
                description.setRenegotiation(__sessionDescriptionManager.getOriginalSignallingExchangeComplete());

                // The second item of the pair is passed to `unregisterStreams`, so it holds the
                // streams that this update removes.
                Pair<StreamDescription[], Object[]> streamUpdated = __sessionDescriptionManager.updateMediaStreamIdentifications(description, getAudioStreams(), getVideoStreams(), getDataStreams());

                if (description.getRenegotiation()) {
                    // Renegotiation is checked against the current remote description before any
                    // streams are added or removed.
                    verifyRenegotiationIsValid(description, getRemoteDescription(), super.getLogContext());
                    //process StreamUpdate
                    registerStreams(processStreamUpdate(streamUpdated, getOnRemoteAddStream(), getOnRemoteRemoveStream()), true);
                    unregisterStreams(streamUpdated.getItem2());
                }

                // extract bundle groups from the remote description
                BundleGroup[] bundleGroups = BundleDescriptionManager.extractBundleGroups(description, getStreams());
                // With `MaxBundle`, a remote description with no bundle groups, or with null
                // groups, cannot be accepted and is rejected through the catch below.
                if ((bundleGroups == null || ArrayExtensions.getLength(bundleGroups) == 0) && Global.equals(super.getBundlePolicy(), BundlePolicy.MaxBundle)) {
                    throw new RuntimeException(new Exception("Local bundle policy is set to MaxBundle, but remote description does not indicate support for bundling."));
                }

                // extract rtcp mux from the remote description
                RemoteMultiplexing remoteMultiplexing = description.getSdpMessage().getSupportsRtcpMultiplexing() ? RemoteMultiplexing.Supported : RemoteMultiplexing.Unsupported;

                // verify signaling state
                ConnectionState connectionState = getState();
                // New moves to Initializing; Connected, or Initializing with no remote description
                // yet, goes on unchanged. Any other state, for example Connecting, rejects with
                // "…Current state: connecting." and returns without throwing.
                if (Global.equals(connectionState, ConnectionState.New)) {
                    super.setState(ConnectionState.Initializing);
                } else if (Global.equals(connectionState, ConnectionState.Connected) || (Global.equals(connectionState, ConnectionState.Initializing) && __sessionDescriptionManager.getRemoteDescription() == null)) {
                    // allowed
                }
                else {
                    promise.reject(new Exception(StringExtensions.concat("SDP Renegotiation is only allowed when Connection is in the Connected state. Current state: ", StringExtensions.toLower(connectionState.toString()), ".")));
                    return;
                }

                // a remote description can only be replaced through renegotiation
                if (!description.getRenegotiation() && getRemoteDescription() != null) {
                    throw new RuntimeException(new Exception("Remote description is already set."));
                }

                // if the remote description is an offer, then we're the controlled.
                if (description.getIsOffer()) {
                    // The side that receives the offer takes the controlled ICE role.
                    setIceRole(IceRole.Controlled);

                    // prepare transports if none exist yet
                    if ((ArrayListExtensions.getCount(__primaryCoreTransports) == 0) ? !prepareTransports(bundleGroups, remoteMultiplexing) : !true) {
                        promise.reject(super.getError() == null ? null : super.getError().getException());
                        return;
                    }
                }

                // `false` marks this as the remote side of the description.
                processAndSetDescription(description, false, promise);
            }
        }
        catch (Exception exception) {
            promise.reject(exception);
        }
    }

    private void finalise(ConnectionState state, Error error) {
        super.setState(state, error);
    }

    @Override
    public SessionDescription getLocalDescription() {
        // Returns null until the session description manager exists.
        if (__sessionDescriptionManager != null){
            return __sessionDescriptionManager.getLocalDescription();
        }
        return null;
    }

    @Override
    public AudioStream[] getAudioStreams() {
        // Selects by stream type and casts, so every stream of type Audio must be an
        // `AudioStream`.
        ArrayList<AudioStream> audioStreams = new ArrayList<AudioStream>();
        for (Stream stream : getStreams()) {
            if (Global.equals(stream.getType(), StreamType.Audio)) {
                audioStreams.add((AudioStream) stream);
            }
        }
        return audioStreams.toArray(new AudioStream[0]);
    }

    @Override
    public DataStream[] getDataStreams() {
        ArrayList<DataStream> dataStreams = new ArrayList<DataStream>();
        for (Stream stream : getStreams()) {
            // Application streams are the data streams and are cast to `DataStream`.
            if (Global.equals(stream.getType(), StreamType.Application)) {
                dataStreams.add((DataStream) stream);
            }
        }
        return dataStreams.toArray(new DataStream[0]);
    }

    @Override
    public IceGatheringState getGatheringState() {
        return __gatheringState;
    }

    @Override
    public IceConnectionState getIceConnectionState() {
        return __iceConnectionState;
    }

    /**
     * Returns the index of the first bundle group that contains `mid`, and whether `mid` is not
     * that group's first identifier. For groups [["0","1"],["2"]], "1" gives (0, true), "2" gives
     * (1, false), and an unknown mid gives null.
     */
    static Pair<Integer, Boolean> findCoreTransportIndex(BundleGroup[] bundleGroups, String mid) {
        for (int i = 0; i < ArrayExtensions.getLength(bundleGroups); i++) {
            BundleGroup bundleGroup = bundleGroups[i];
            for (int j = 0; j < ArrayExtensions.getLength(bundleGroup.getMediaStreamIdentifiers()); j++) {
                if (Global.equals(bundleGroup.getMediaStreamIdentifiers()[j], mid)) {
                    return new Pair<>(i, j != 0);
                }
            }
        }

        return null;
    }

    /// Try to find an existing technically valid transport that we can use for multiplexing/bundling
    private CoreTransport findExistingCoreTransportForBundling() {
        // Returns the RTP core transport of the first stream that is not bundled, or null when
        // every stream is bundled or there are none.
        for (Stream stream : __streams.getValues()) {
            if (!stream.getBundled()) {
                return stream.getCoreTransportRtp();
            }
        }
        return null;
    }

    private IceParameters generateIceParameters() {
        // The username fragment is the first 8 characters of one generated id; the password is a
        // separate full generated id.
        String usernameFragment = StringExtensions.substring(Utility.generateId(), 0, 8);
        return new IceParameters(usernameFragment, Utility.generateId());
    }

    private DtlsCertificate generateValidCertificate() {
        long startTimestamp = ManagedStopwatch.getTimestamp();
        int index = 0;

        boolean isValid = false;
        DtlsCertificate certificate = null;

        // Makes at most 5 attempts and stops at the first valid certificate; `index` ends as the
        // number of attempts. For example, a valid certificate on the third try leaves `index` at
        // 3 and produces the warning below.
        while (!isValid && index < 5) {
            certificate = DtlsCertificate.generateCertificate();
            isValid = DtlsFactory.isCertificateValid(certificate, super.getLogContext());
            ++index;
        }

        // Only reached when all 5 attempts fail.
        if (!isValid) {
            throw new RuntimeException(new Exception(StringExtensions.format("Failed to generate a valid certificate for connection {0} after {1} attempts.", super.getId(), IntegerExtensions.toString(index))));
        }

        // Converts elapsed stopwatch ticks to whole milliseconds; the time includes any failed
        // attempts.
        int timeToGenerate = (int) ((ManagedStopwatch.getTimestamp() - startTimestamp) / Constants.getTicksPerMillisecond());
        // A first-try success is logged at info level; needing retries is logged as a warning with
        // the attempt count.
        if (index == 1) {
            __log.info(super.getLogContext(), StringExtensions.format("{0} certificate generated in {1} ms for connection {2}.", StringExtensions.toUpper(DtlsCertificate.getDefaultKeyType().toString()), IntegerExtensions.toString(timeToGenerate), super.getId()));
        }
        else {
            __log.warn(super.getLogContext(), StringExtensions.format("{0} certificate generated in {1} ms for connection {2}. Took {3} attempts to generate a valid certificate.",
                new Object[] { StringExtensions.toUpper(DtlsCertificate.getDefaultKeyType().toString()),
                IntegerExtensions.toString(timeToGenerate), super.getId(), IntegerExtensions.toString(index) }));
        }

        // When a ledger exists, it records the hex of the certificate bytes as the digest and the
        // hex of its ASN.1 encoding; the latter stays null if the encoding or its bytes are null.
        ConnectionStateLedger ledger = getStateLedger();
        if (ledger != null) {
            String certificateDigest = null;
            String certificateBytes = null;
            certificateDigest = BitAssistant.getHexString(certificate.getBytes());

            Asn1Sequence sequence = null;
            sequence = certificate.toAsn1();
            if (sequence != null) {
                byte[] seqBytes = sequence.getBytes();
                if (seqBytes != null) {
                    certificateBytes = BitAssistant.getHexString(seqBytes);
                }
            }
            ledger.recordLocalCertificate(certificateDigest, certificateBytes);
        }
        return certificate;
    }

    public AddressType[] getIceAddressTypes() {
        return _iceAddressTypes;
    }

    public IceRole getIceRole(){
        return _iceRole;
    }

    public int getKeepAliveInterval() {
        return __keepAliveInterval;
    }

    public static DtlsCertificate getDefaultLocalDtlsCertificate() {
        // Returns the first default certificate, or null when none are set.
        if (getDefaultLocalDtlsCertificates() != null && ArrayExtensions.getLength(getDefaultLocalDtlsCertificates()) > 0) {
            return getDefaultLocalDtlsCertificates()[0];
        }
        return null;
    }

    public static DtlsCertificate[] getDefaultLocalDtlsCertificates() {
        return _defaultLocalDtlsCertificates;
    }

    public DtlsCertificate getLocalDtlsCertificate() {
        DtlsCertificate[] localDtlsCertificates = getLocalDtlsCertificates();
        // Returns the first certificate, or null for an empty array.
        if (ArrayExtensions.getLength(localDtlsCertificates) == 0) {
            return null;
        }
        else {
            return localDtlsCertificates[0];
        }
    }

    public DtlsCertificate[] getLocalDtlsCertificates() {
        // The first caller generates a single certificate under the lock, and later callers get
        // the same array.
        synchronized (__dtlsCertificatesLock) {
            if (__localDtlsCertificates == null) {
                if (__log.getIsInfoEnabled()) {
                    __log.info(super.getLogContext(), StringExtensions.format("Generating {0} certificate for connection {1}...", StringExtensions.toUpper(DtlsCertificate.getDefaultKeyType().toString()), super.getId()));
                }
                __localDtlsCertificates = new DtlsCertificate[] { generateValidCertificate() };
            }
            // On every call, each certificate that is expiring and set to auto-regenerate is
            // regenerated in place, so the array keeps the same instances.
            for (int i = 0; i < ArrayExtensions.getLength(__localDtlsCertificates); ++i) {
                if (__localDtlsCertificates[i].getIsExpiring() && __localDtlsCertificates[i].getAutoRegenerate()) {
                    __log.info(super.getLogContext(), StringExtensions.format("Regenerating certificate for connection {0}.", super.getId()));
                    __localDtlsCertificates[i].regenerate();
                }
            }
            return __localDtlsCertificates;
        }
    }

    DtlsFingerprint[] getLocalDtlsFingerprints() {
        // Computes SHA-256 fingerprints from the certificates once and caches them; later calls
        // return the cached array. This lock is taken before the certificate lock inside
        // `getLocalDtlsCertificates`.
        synchronized (__localDtlsFingerprintLock) {
            if (__localDtlsFingerprints == null) {
                DtlsCertificate[] localCertificates = getLocalDtlsCertificates();
                String algorithm = Fingerprint.getSha256Algorithm();

                // With no certificates the field stays null, so the next call tries again.
                if (localCertificates != null && ArrayExtensions.getLength(localCertificates) > 0) {
                    __localDtlsFingerprints = new DtlsFingerprint[ArrayExtensions.getLength(localCertificates)];

                    for (int i = 0; i < ArrayExtensions.getLength(localCertificates); ++i) {
                        __localDtlsFingerprints[i] = localCertificates[i].calculateFingerprint(algorithm);
                    }
                }
            }
            return __localDtlsFingerprints;
        }
    }

    public IceParameters getLocalIceParameters() {
        // The lock makes sure concurrent callers all get one set of ICE credentials.
        synchronized (this._connectionLock) {
            if (__localIceParameters == null) {
                __localIceParameters = generateIceParameters();
            }
            return __localIceParameters;
        }
    }

    public IFunction1<StreamDescription, Stream> getOnRemoteAddStream() {
        return _onRemoteAddStream;
    }

    private boolean doProcessMediaTransportStateChange(IMediaTransport mediaTransport) {
        synchronized (_connectionLock) {
            // Events are ignored once the connection is closed, failing or failed, and false is
            // returned. The lock is released before the handlers below run.
            if (Global.equals(getState(), ConnectionState.Closed) || Global.equals(getState(), ConnectionState.Failing) || Global.equals(getState(), ConnectionState.Failed)) {
                return false;
            }
        }

        // Started marks the top transport connected, Stopped handles a transport going down, and
        // Failed shuts the connection down; any other state just returns true.
        if (Global.equals(mediaTransport.getState(), MediaTransportState.Started)) {
            processTopTransportConnected();
        }
        else if (Global.equals(mediaTransport.getState(), MediaTransportState.Stopped)) {
            processMediaTransportDown(mediaTransport);
        }
        else if (Global.equals(mediaTransport.getState(), MediaTransportState.Failed)) {
            shutdownOnFailure(new Error(ErrorCode.MediaTransportFailed, new Exception("Media Transport failed.")), TransportType.MediaTransport, mediaTransport.getId());
        }

        return true;
    }

    private void doProcessIceTransportReconnected(IceTransport iceTransport) {
        Holder<ArrayList<Stream>> columnStreams = new Holder<ArrayList<Stream>>(null);
        // An ICE transport id with no mapped streams leaves everything unchanged.
        boolean currentTryGetValue = HashMapExtensions.tryGetValue(__streamsForIceTransport, iceTransport.getId(), columnStreams);

        ArrayList<Stream> streams = columnStreams.getValue();
        if (currentTryGetValue) {
            for (Stream stream: streams) {
                if (Global.equals(stream.getType(), StreamType.Audio)) {
                    AudioStream audioStream = (AudioStream)stream;

                    final RtpTransport<AudioFrame, AudioBuffer, AudioBufferCollection, AudioFormat, AudioFormatCollection> audioRtpTransport = audioStream.getRtpTransport();
                    if (audioRtpTransport != null) {
                        RtpReceiver<AudioFrame, AudioBuffer, AudioBufferCollection, AudioFormat, AudioFormatCollection>[] receivers = audioRtpTransport.getReceivers();
                        if (receivers != null){
                            for (RtpReceiver<AudioFrame, AudioBuffer, AudioBufferCollection, AudioFormat, AudioFormatCollection> receiver : receivers){
                                // Asks each audio receiver to flush its buffer after the
                                // reconnect; data streams are skipped.
                                receiver.setFlushBuffer(true);
                            }
                        }
                    }
                }
                else if (Global.equals(stream.getType(), StreamType.Video)) {
                    VideoStream videoStream = (VideoStream)stream;

                    final RtpTransport<VideoFrame, VideoBuffer, VideoBufferCollection, VideoFormat, VideoFormatCollection> videoRtpTransport = videoStream.getRtpTransport();
                    if (videoRtpTransport != null) {
                        RtpReceiver<VideoFrame, VideoBuffer, VideoBufferCollection, VideoFormat, VideoFormatCollection>[] receivers = videoRtpTransport.getReceivers();
                        if (receivers != null){
                            for (RtpReceiver<VideoFrame, VideoBuffer, VideoBufferCollection, VideoFormat, VideoFormatCollection> receiver : receivers){
                                receiver.setFlushBuffer(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds text such as "<type> stream <id> state was <state>, …", then trims the trailing comma
     * and space and adds "."; with no streams this yields just ".".
     */
    private String enumerateStreamStates() {
        String errorString = StringExtensions.empty;

        for (Stream stream : getStreams()) {
            errorString = StringExtensions.concat(errorString, StringExtensions.format("{0} stream {1} state was {2}, ", StreamStringUtility.stringifyStreamType(stream.getType()), stream.getId(), StreamStringUtility.stringifyStreamState(stream.getState())));
        }
        errorString = StringExtensions.concat(StringExtensions.trimEnd(errorString.trim(), new char[] { ',' }), ".");

        ArrayList<CoreTransport> coreTransports = __primaryCoreTransports;
        ArrayList<String> candidatePairStrings = new ArrayList<String>();

        if (coreTransports != null) {
            for (CoreTransport coreTransport : coreTransports) {
                if (coreTransport.getIceTransport() != null) {
                    IceCandidatePair[] candidatePairs = coreTransport.getIceTransport().getCandidatePairs();

                    for (IceCandidatePair candidatePair: candidatePairs) {
                        candidatePairStrings.add(StringExtensions.concat(candidatePair.toString(), " - ", candidatePair.getState().toString()));
                    }
                }
            }
        }

        // Network routes are appended only when at least one candidate pair exists.
        if (ArrayListExtensions.getCount(candidatePairStrings) > 0) {
            errorString = StringExtensions.concat(StringExtensions.concat(errorString, " Attempted network routes: ", StringExtensions.join(", ", candidatePairStrings.toArray(new String[0]))), ".");
        }

        return errorString;
    }

    // Fails the connection if it is still being established when the timeout fires
    private void establishConnectionTimeout(ScheduledItem scheduledItem) {
        // Fails the connection only while it is still Initializing or Connecting; a connection
        // that is connected or closed is left as it is.
        synchronized (this._connectionLock) {
            if (Global.equals(getState(), ConnectionState.Connecting) || Global.equals(getState(), ConnectionState.Initializing)) {
                shutdownOnFailure(new Error(ErrorCode.ConnectionNotEstablished, new Exception(StringExtensions.concat("Could not establish connectivity with remote peer: ", enumerateStreamStates()))), TransportType.Unset, StringExtensions.empty);
            }
        }
    }

    /**
     * Returns false and leaves the gatherer running while any core transport still maps to it;
     * otherwise it stops the gatherer and returns true.
     */
    private boolean doStopGatherer(IceGatherer iceGatherer) {
        try {
            Holder<ArrayList<CoreTransport>> columnCoreTransports = new Holder<ArrayList<CoreTransport>>(null);
            boolean currentTryGetValue = HashMapExtensions.tryGetValue(__coreTransportsForGatherer, iceGatherer.getId(), columnCoreTransports);

            ArrayList<CoreTransport> coreTransports = columnCoreTransports.getValue();

            if (currentTryGetValue && ArrayListExtensions.getCount(coreTransports) > 0) {
                __log.debug(super.getLogContext(), StringExtensions.format("A request to stop gatherer {0} has been made; however, {1} transports still use it.", iceGatherer.getId(), IntegerExtensions.toString(ArrayListExtensions.getCount(coreTransports))));
                return false;
            }
            else {
                __log.debug(super.getLogContext(), StringExtensions.format("Shutting down gatherer {0}.", iceGatherer.getId()));

                iceGatherer.stop();
            }
        }
        catch (Exception ex) {
            // A failed lookup or stop is logged and fails the connection, and true is still
            // returned.
            String errorString = StringExtensions.format("No Gatherer transport found for Core Transport while shutting down. Will attempt to close all remaining inner transports.", new Object[0]);
            __log.error(super.getLogContext(), errorString, ex);
            shutdownOnFailure(new Error(ErrorCode.ConnectionInvalidArchitecture, ex), TransportType.Gatherer, iceGatherer.getId());
        }

        return true;
    }

    /**
     * When the master has no synchronizers, only the activation step is skipped; the context
     * callback and the `synchronize` calls still run.
     */
    private void doSynchronize(ISynchronizableStream master, ISynchronizableStream[] slaves) {
        ISynchronizer[] masterSynchronizers = master.getSynchronizers();
        if (masterSynchronizers == null) {
            __log.warn(super.getLogContext(), StringExtensions.format("Cannot synchronize master {0} stream {1} rendering. Stream outputs do not contain any synchronizers.", master.getType().toString(), master.getId()));
        }
        else {
            doSynchronize(masterSynchronizers, getSlaveSynchronizers(slaves));
        }

        final ISynchronizableStream[] capturedSlaves = slaves;
        // Each context the master produces is handed to every slave.
        master.addOnMasterSynchronizeContextReady(new IAction1<SynchronizeContext>() {
            @Override
            public void invoke(SynchronizeContext context) {
                for (int i = 0; i < ArrayExtensions.getLength(capturedSlaves); ++i) {
                    capturedSlaves[i].setSynchronizeContext(context);
                }
            }
        });

        // Slaves are synchronized as non-masters before the master starts.
        for (int i = 0; i < ArrayExtensions.getLength(slaves); ++i) {
            slaves[i].synchronize(false);
        }
        master.synchronize(true);
    }

    private void doSynchronize(ISynchronizer[] masterSynchronizers, ISynchronizer[] slaveSynchronizers) {
        // Every master synchronizer is activated with the full slave list, and slave synchronizers
        // are activated as non-masters with no slaves.
        for (int i = 0; i < ArrayExtensions.getLength(masterSynchronizers); ++i) {
            masterSynchronizers[i].activate(true, slaveSynchronizers);
        }
        for (int i = 0; i < ArrayExtensions.getLength(slaveSynchronizers); ++i) {
            slaveSynchronizers[i].activate(false, null);
        }
    }

    public DtlsCipherSuite[] getDtlsCipherSuites() {
        return __cipherSuites;
    }

    public DtlsProtocolVersion getDtlsClientVersion() {
        return __dtlsClientVersion;
    }

    public DtlsProtocolVersion getDtlsServerMaxVersion() {
        return __dtlsServerMaxVersion;
    }

    public DtlsProtocolVersion getDtlsServerMinVersion() {
        return __dtlsServerMinVersion;
    }

    public IcePolicy getIcePolicy() {
        return __icePolicy;
    }

    public IcePortRange getIcePortRange() {
        return __icePortRange;
    }

    public DiagnosticsConfig getDiagnosticsConfig() {
        return __diagnosticsConfig;
    }

    public MultiplexPolicy getMultiplexPolicy() {
        return __multiplexPolicy;
    }
}
