/*
 * Connection settings are stored through setters, and some of them also act on the connection. The
 * ICE port range is normalised to an even minimum and odd maximum, the multiplex policy is pushed
 * down to every audio and video stream, and ICE state changes raise an event only when the value
 * differs. setState drives the hex-dump lifecycle and RTT logging, and defers Closed and Failed
 * until the scheduler has stopped. shutdownOnFailure moves the connection to Failing under
 * _connectionLock, then simpleNonGracefulShutdown detaches the connection's handlers from each
 * stream's transports and stops them.
 */
package fm.liveswitch;
import java.util.HashMap;

class Connection extends ConnectionBase<Connection, Stream, AudioStream, VideoStream, DataStream, DataChannel>
{
    /**
     * Shared by all instances; shutdownOnFailure logs through it at error or warn level depending
     * on the error code.
     */
    private static ILog __log = Log.getLogger(Connection.class);

    /**
     * Checked by setState when the state becomes Initializing to decide whether a HexDump file is
     * opened for this connection.
     */
    private boolean _hexDumpEnabled;

    void setHexDumpEnabled(boolean value)
    {
        _hexDumpEnabled = value;
    }

    /**
     * When left null, setState names the dump file after the connection id followed by ".hexdump".
     */
    private String _hexDumpPath;

    void setHexDumpPath(String value)
    {
        _hexDumpPath = value;
    }

    private AddressType[] _iceAddressTypes;

    public void setIceAddressTypes(AddressType[] value)
    {
        _iceAddressTypes = value;
    }

    /**
     * The event is raised only on an actual change, so assigning the current state again raises
     * nothing.
     */
    @Override
    protected void setIceConnectionState(IceConnectionState value)
    {
        if (!Global.equals(value, __iceConnectionState)) {
            __iceConnectionState = value;
            super.raiseIceConnectionStateChange(this);
        }
    }

    public void setIcePolicy(IcePolicy value)
    {
        __icePolicy = value;
    }

    /**
     * A null range is ignored and the previous range is kept. For 5001–6000, diff is 999, so
     * nothing is thrown, and the stored range becomes 5002–5999 with two warnings. For 5001–5002,
     * the odd minimum and a diff of 1 make it throw. For 5000–5001, neither flag is set, so it is
     * stored unchanged.
     */
    public void setIcePortRange(IcePortRange value)
    {
        if (value != null) {
            // A value is odd when it is not divisible by 2; the ternaries simply yield the boolean
            // of that test.
            boolean oddMinimum = value.getMinimum() % 2 == 0 ? false : true;
            boolean evenMaximum = value.getMaximum() % 2 == 0 ? true : false;
            int diff = value.getMaximum() - value.getMinimum();
            if ((oddMinimum || evenMaximum) && diff < 2) {
                // The checked Exception is wrapped in a RuntimeException so this setter can throw
                // without declaring it.
                throw new RuntimeException(new Exception(StringExtensions.format("IcePortRange invalid: minimum ({0}) must be even, maximum ({1}) must be odd, and range must be large enough to accommodate 2 ports, one for RTP and another for RTCP.", IntegerExtensions.toString(value.getMinimum()), IntegerExtensions.toString(value.getMaximum()))));
            }
            // The adjusted bounds go into a new IcePortRange, so the caller's object is not
            // modified.
            int min = value.getMinimum();
            if (oddMinimum) {
                min += 1;
                Log.warn(StringExtensions.format("IcePortRange minimum port adjusted from {0} to {1} to ensure even value", IntegerExtensions.toString(value.getMinimum()), IntegerExtensions.toString(min)));
            }
            int max = value.getMaximum();
            if (evenMaximum) {
                max -= 1;
                Log.warn(StringExtensions.format("IcePortRange maximum port adjusted from {0} to {1} to ensure odd value", IntegerExtensions.toString(value.getMaximum()), IntegerExtensions.toString(max)));
            }
            // Only reached for non-null input, after any parity adjustment.
            this.__icePortRange = new IcePortRange(min, max);
        }
    }
    private IcePortRange __icePortRange;

    private IceRole _iceRole;

    private void setIceRole(IceRole value)
    {
        _iceRole = value;
    }

    public void setKeepAliveInterval(int value)
    {
        __keepAliveInterval = value;
    }

    /**
     * Single-certificate convenience: null clears the certificate list, otherwise a one-element
     * array is stored.
     */
    public void setLocalDtlsCertificate(DtlsCertificate value)
    {
        if (value == null) {
            this.setLocalDtlsCertificates(null);
        } else {
            this.setLocalDtlsCertificates(new DtlsCertificate[] { value });
        }
    }

    public void setLocalDtlsCertificates(DtlsCertificate[] value)
    {
        // The array is replaced under __dtlsCertificatesLock so that the swap is ordered with any
        // other code synchronizing on that lock.
        synchronized (this.__dtlsCertificatesLock) {
            this.__localDtlsCertificates = value;
        }
    }

    /**
     * Nothing happens if the policy is unchanged. Disabled also forces the bundle policy to
     * Disabled.
     */
    public void setMultiplexPolicy(MultiplexPolicy value)
    {
        if (!Global.equals(this.__multiplexPolicy, value)) {
            this.__multiplexPolicy = value;

            // need to make sure bundlePolicy is Disabled as well if multiplexing is disabled
            if (Global.equals(value, MultiplexPolicy.Disabled)) {
                super.setBundlePolicy(BundlePolicy.Disabled);
            }

            // need to set Stream-level settings
            boolean multiplexingSupported = Global.equals(__multiplexPolicy, MultiplexPolicy.Negotiated) || Global.equals(__multiplexPolicy, MultiplexPolicy.Required);
            Stream[] streams = getStreams();
            // A null stream array is tolerated, so the policy can be set before any streams exist.
            if (streams != null) {

                for (Stream stream : streams) {

                    if (Global.equals(stream.getType(), StreamType.Audio)) {
                        ((AudioStream)stream).setMultiplexingSupported(multiplexingSupported);
                    }
                    if (Global.equals(stream.getType(), StreamType.Video)) {
                        ((VideoStream)stream).setMultiplexingSupported(multiplexingSupported);
                    }
                }
            }
        }
    }

    /**
     * Callback that receives a remote StreamDescription and returns the Stream to use for it.
     */
    private IFunction1<StreamDescription, Stream> _onRemoteAddStream;

    public void setOnRemoteAddStream(IFunction1<StreamDescription, Stream> value)
    {
        _onRemoteAddStream = value;
    }

    private IAction1<Stream> _onRemoteRemoveStream;

    public void setOnRemoteRemoveStream(IAction1<Stream> value)
    {
        _onRemoteRemoveStream = value;
    }

    public void setPreferredDtlsRole(DtlsRole value)
    {
        __preferredDtlsRole = value;
    }

    /**
     * Same pattern as the certificate setter: null clears the list, otherwise the single address
     * is wrapped in a one-element array.
     */
    public void setPrivateIPAddress(String value)
    {
        if (value == null) {
            this.setPrivateIPAddresses(null);
        } else {
            this.setPrivateIPAddresses(new String[] { value });
        }
    }

    private String[] _privateIPAddresses;

    public void setPrivateIPAddresses(String[] value)
    {
        _privateIPAddresses = value;
    }

    public void setPublicIPAddress(String value)
    {
        if (value == null) {
            this.setPublicIPAddresses(null);
        } else {
            this.setPublicIPAddresses(new String[] { value });
        }
    }

    private String[] _publicIPAddresses;

    public void setPublicIPAddresses(String[] value)
    {
        _publicIPAddresses = value;
    }

    /**
     * Copies the stream's header-extension registry and the direction of each extension onto its
     * RTP transport's extension parameters. This runs under _connectionLock so it does not
     * interleave with other locked connection work. Application streams are ignored. A missing
     * transport is logged as an error rather than thrown, leaving the stream without the settings.
     */
    private void setRtpHeaderExtensionsToTransports(Stream stream)
    {
        synchronized ( _connectionLock ) {
            if (Global.equals(stream.getType(), StreamType.Audio)) {
                AudioStream audio = (AudioStream)stream;

                RtpTransport<AudioFrame, AudioBuffer, AudioBufferCollection, AudioFormat, AudioFormatCollection> transport = audio.getRtpTransport();
                if (transport != null) {
                    transport.getExtensionParameters().setRtpHeaderExtensionRegistry(audio.getRtpHeaderExtensionRegistry());
                    transport.getExtensionParameters().setAbsoluteSenderTimeDirection(audio.getAbsoluteSenderTimeDirection());
                    transport.getExtensionParameters().setTransportWideCCDirection(audio.getRtpTransportWideCCDirection());
                    transport.getExtensionParameters().setSdesMidDirection(audio.getSdesMidDirection());
                    transport.getExtensionParameters().setSdesRtpStreamIdDirection(audio.getSdesRtpStreamIdDirection());
                    transport.getExtensionParameters().setSdesRepairedRtpStreamIdDirection(audio.getSdesRepairedRtpStreamIdDirection());
                } else {
                    Log.error(super.getLogContext(), "Attempting to set RTP Header Extensions To RTP Transports, but RTP Transport is not set.");
                }
            } else if (Global.equals(stream.getType(), StreamType.Video)) {
                VideoStream video = (VideoStream)stream;

                RtpTransport<VideoFrame, VideoBuffer, VideoBufferCollection, VideoFormat, VideoFormatCollection> transport = video.getRtpTransport();
                if (transport != null) {
                    transport.getExtensionParameters().setRtpHeaderExtensionRegistry(video.getRtpHeaderExtensionRegistry());
                    transport.getExtensionParameters().setAbsoluteSenderTimeDirection(video.getAbsoluteSenderTimeDirection());
                    transport.getExtensionParameters().setTransportWideCCDirection(video.getRtpTransportWideCCDirection());
                    transport.getExtensionParameters().setSdesMidDirection(video.getSdesMidDirection());
                    transport.getExtensionParameters().setSdesRtpStreamIdDirection(video.getSdesRtpStreamIdDirection());
                    transport.getExtensionParameters().setSdesRepairedRtpStreamIdDirection(video.getSdesRepairedRtpStreamIdDirection());
                } else {
                    Log.error(super.getLogContext(), "Attempting to set RTP Header Extensions To RTP Transports, but RTP Transport is not set.");
                }
            }
        }
    }

    /**
     * The value is cast to SessionDescriptionManager, so any other implementation fails here with
     * a ClassCastException.
     */
    @Override
    void setSessionDescriptionManager(SessionDescriptionManagerBase<Stream, AudioStream, VideoStream, DataStream, DataChannel> value)
    {
        __sessionDescriptionManager = (SessionDescriptionManager)value;
    }

    /**
     * Closed and Failed with a scheduler present do not reach super.setState here. The call
     * returns true at once, and finalise runs after the scheduler's stop completes, whether that
     * stop succeeds or fails. Every other state, or a terminal state with no scheduler, goes
     * through the branches below and then the base class.
     */
    @Override
    boolean setState(final ConnectionState state, final Error error)
    {
        // Read once into a local so that both the test and the stop call use the same scheduler
        // reference.
        IScheduler scheduler = __scheduler;
        if ((Global.equals(state, ConnectionState.Closed) || Global.equals(state, ConnectionState.Failed)) && scheduler != null) { // closed or failed are terminated states and if the scheduler is present, need to wait until it stops to de-reference this connection instance
            scheduler.stop().then(new IAction1<Object>() {
                public void invoke(Object tn) {
                    finalise(state, error);
                }
            }).fail(new IAction1<Exception>() {
                public void invoke(Exception ex) {
                    finalise(state, error);
                }
            });
            return true;
        } else {
            // On Failing or Closing, the RTT is logged one final time. Then the establish-timeout
            // and RTT-logging items are removed from the scheduler and reset, so neither fires
            // during shutdown.
            if (Global.equals(state, ConnectionState.Failing) || Global.equals(state, ConnectionState.Closing)) { // terminating states
                // Log the RTT once more
                logRTT(__logRTT);

                // Cancel connection establish timeout
                if (__establishConnectionTimeoutSI != null) {
                    scheduler.remove(__establishConnectionTimeoutSI);
                    __establishConnectionTimeoutSI.reset();
                }

                if (__logRTT != null) {
                    scheduler.remove(__logRTT);
                    __logRTT.reset();
                }
            }
            // Initializing is where the hex dump file is opened and the periodic RTT logging item
            // is scheduled.
            if (Global.equals(state, ConnectionState.Initializing)) {
                if (getHexDumpEnabled()) // 'Initializing' is the first state set on the connection
                {
                    __hexDump = new HexDump(getHexDumpPath() != null ? getHexDumpPath() : StringExtensions.concat(super.getId(), ".hexdump"));
                }
                scheduler.add(__logRTT);
            } else if (Global.equals(state, ConnectionState.Connecting)) { // offer/answer already processed
                // Offer and answer are written with one shared timestamp. The boolean is true for
                // whichever SDP is the local description, so the local side is marked whether this
                // connection offered or answered.
                if (__hexDump != null) {
                    long timestamp = ManagedStopwatch.getTimestamp();
                    if (getLocalDescription().getIsOffer()) {
                        __hexDump.writeOffer(true, timestamp, getLocalDescription().getSdpMessage());
                        __hexDump.writeAnswer(false, timestamp, getRemoteDescription().getSdpMessage());
                    } else {
                        __hexDump.writeOffer(false, timestamp, getRemoteDescription().getSdpMessage());
                        __hexDump.writeAnswer(true, timestamp, getLocalDescription().getSdpMessage());
                    }
                }
            } else if (Global.equals(state, ConnectionState.Failing) || Global.equals(state, ConnectionState.Closing)) { // terminating states
                // The main RTT statistics are handed to the state ledger before termination, if a
                // ledger is set.
                ConnectionStateLedger stateLedger = getStateLedger();
                if (stateLedger != null) {
                    stateLedger.updateRttMain(__cpMainRttStatistics);
                }
                // Last thing we can do before closing hexdump is to write Bye and close.
                if (__hexDump != null) {
                    long timestamp = ManagedStopwatch.getTimestamp();
                    // The Bye is marked local (true) when this side made the offer. The dump is
                    // then closed and nulled, so a second Failing/Closing call writes nothing
                    // more.
                    if (getLocalDescription().getIsOffer()) {
                        __hexDump.writeBye(true, timestamp);
                    } else {
                        __hexDump.writeBye(false, timestamp);
                    }
                    __hexDump.close();
                    __hexDump = null;
                }
            }
            // All non-deferred states end here, including Initializing and Connecting after their
            // side effects.
            return super.setState(state, error);
        }
    }

    private ConnectionStateLedger _stateLedger;

    public void setStateLedger(ConnectionStateLedger value)
    {
        _stateLedger = value;
    }

    private int _stunBindingRequestLimit;

    public void setStunBindingRequestLimit(int value)
    {
        _stunBindingRequestLimit = value;
    }

    private int _stunRequestTimeout;

    public void setStunRequestTimeout(int value)
    {
        _stunRequestTimeout = value;
    }

    /**
     * Streams implementing ISynchronizableStream get output synchronization disabled when the
     * argument is false, and enabled when it is true. Other streams are skipped.
     */
    public void setSynchronizeMediaStreams(boolean synchronizeMediaStreams)
    {
        Stream[] streams = this.getStreams();
        for (Stream stream : streams) {
            ISynchronizableStream synchronizableStream = Global.tryCast(stream, ISynchronizableStream.class);
            if (synchronizableStream != null) {
                synchronizableStream.setOutputSynchronizationDisabled(!synchronizeMediaStreams);
            }
        }
    }

    private int _tcpConnectTimeout;

    public void setTcpConnectTimeout(int value)
    {
        _tcpConnectTimeout = value;
    }

    /**
     * Hook that maps each received RTP DataBuffer to a replacement buffer.
     */
    private IFunction1<DataBuffer, DataBuffer> _testReceivedRtpBuffer;

    public void setTestReceivedRtpBuffer(IFunction1<DataBuffer, DataBuffer> value)
    {
        _testReceivedRtpBuffer = value;
    }

    public void setTestRoundTripTime(int value)
    {
        __testRoundTripTime = value;
    }

    /**
     * Hook that maps each outgoing RTP DataBuffer to a replacement buffer.
     */
    private IFunction1<DataBuffer, DataBuffer> _testSendingRtpBuffer;

    public void setTestSendingRtpBuffer(IFunction1<DataBuffer, DataBuffer> value)
    {
        _testSendingRtpBuffer = value;
    }

    private int _turnAllocateRequestLimit;

    public void setTurnAllocateRequestLimit(int value)
    {
        _turnAllocateRequestLimit = value;
    }

    /**
     * Runs under _connectionLock. Once the connection is terminating or terminated, the check
     * fails, so only the first failure logs and tears down. The teardown also requires setState to
     * accept Failing.
     */
    private void shutdownOnFailure(Error error, TransportType transportType, String transportId)
    {
        synchronized (_connectionLock) {
            if (!super.getIsTerminatingOrTerminated() && setState(ConnectionState.Failing, error)) {
                // The arguments are placed by index, so the message reads description, transport
                // type, transport id, and then connection id.
                String message = StringExtensions.format("Error encountered: {0} Causing transport: {1} {3}. Connection {2} will shut down.", new Object[] { error.getDescription(), transportType.toString(), super.getId(), transportId });
                // dead streams and unestablished connections are expected and only warned about
                if (!Global.equals(error.getCode(), ErrorCode.ConnectionDeadStream) && !Global.equals(error.getCode(), ErrorCode.ConnectionNotEstablished)) {
                    // Dead-stream and not-established errors are logged as warnings; every other
                    // error code is logged as an error.
                    __log.error(super.getId(), super.getLogContext(), message);
                } else {
                    __log.warn(super.getId(), super.getLogContext(), message);
                }
                simpleNonGracefulShutdown();
            }
        }
    }

    /**
     * Teardown proceeds one stream at a time. For each transport, the connection's state handler
     * is removed first and the transport is stopped after, so state changes caused by stop no
     * longer reach the connection. Each removal builds a new delegate whose getId string
     * identifies the handler being removed.
     */
    private void simpleNonGracefulShutdown()
    {
        for (Stream stream : getStreams()) {
            // Application streams stop the reliable data transport and the SCTP transport. SCTP
            // has two handlers to detach: the top-transport transitions and the plain state
            // change.
            if (Global.equals(stream.getType(), StreamType.Application)) {
                DataStream dataStream = (DataStream)stream;
                ReliableTransport reliableTransport = dataStream.getReliableDataTransport();
                if (reliableTransport != null) {
                    reliableTransport.removeOnStateChange(new IActionDelegate1<ReliableTransport>() {
                        public String getId() {
                            return "fm.liveswitch.Connection.processReliableDataTransportStateChange";
                        }

                        public void invoke(ReliableTransport s) {
                            processReliableDataTransportStateChange(s);
                        }
                    });
                    reliableTransport.stop();
                }
                SctpTransport sctpTransport = dataStream.getSctpTransport();
                if (sctpTransport != null) {
                    sctpTransport.removeOnStateChange(new IActionDelegate1<SctpTransport>() {
                        public String getId() {
                            return "fm.liveswitch.Connection.processSctpTransportStateTransitionsAsTopTransport";
                        }

                        public void invoke(SctpTransport s) {
                            processSctpTransportStateTransitionsAsTopTransport(s);
                        }
                    });
                    sctpTransport.removeOnStateChange(new IActionDelegate1<SctpTransport>() {
                        public String getId() {
                            return "fm.liveswitch.Connection.processSctpTransportStateChange";
                        }

                        public void invoke(SctpTransport s) {
                            processSctpTransportStateChange(s);
                        }
                    });
                    sctpTransport.stop();
                }
            } else if (Global.equals(stream.getType(), StreamType.Audio)) {
                AudioStream audio = (AudioStream)stream;
                audio.setDisabled(true);
                audio.destroy();
                RtpTransport<AudioFrame, AudioBuffer, AudioBufferCollection, AudioFormat, AudioFormatCollection> transport = audio.getRtpTransport();
                if (transport != null) {
                    RtpListener listener = transport.getListener();
                    if (listener != null) {
                        listener.removeOnStateChange(new IActionDelegate1<RtpListener>() {
                            public String getId() {
                                return "fm.liveswitch.Connection.processRtpListenerStateChange";
                            }

                            public void invoke(RtpListener l) {
                                processRtpListenerStateChange(l);
                            }
                        });
                        listener.stop();
                    }
                    transport.removeOnStateChange(new IActionDelegate1<IMediaTransport>() {
                        public String getId() {
                            return "fm.liveswitch.Connection.processMediaTransportStateChange";
                        }

                        public void invoke(IMediaTransport t) {
                            processMediaTransportStateChange(t);
                        }
                    });
                    transport.stop();
                }
            } else if (Global.equals(stream.getType(), StreamType.Video)) {
                VideoStream video = (VideoStream)stream;
                video.setDisabled(true);
                video.destroy();
                RtpTransport<VideoFrame, VideoBuffer, VideoBufferCollection, VideoFormat, VideoFormatCollection> transport = video.getRtpTransport();
                if (transport != null) {
                    RtpListener listener = transport.getListener();
                    if (listener != null) {
                        listener.removeOnStateChange(new IActionDelegate1<RtpListener>() {
                            public String getId() {
                                return "fm.liveswitch.Connection.processRtpListenerStateChange";
                            }

                            public void invoke(RtpListener l) {
                                processRtpListenerStateChange(l);
                            }
                        });
                        listener.stop();
                    }
                    transport.removeOnStateChange(new IActionDelegate1<IMediaTransport>() {
                        public String getId() {
                            return "fm.liveswitch.Connection.processMediaTransportStateChange";
                        }

                        public void invoke(IMediaTransport t) {
                            processMediaTransportStateChange(t);
                        }
                    });
                    transport.stop();
                }
            }

            // Applies to every stream type. The RTCP core transport is included only when it
            // exists separately from the RTP one. Both are skipped when there is no RTP core
            // transport.
            CoreTransport coreTransportRtp = stream.getCoreTransportRtp();
            CoreTransport coreTransportRtcp = stream.getCoreTransportRtcp();
            if (coreTransportRtp != null) {
                CoreTransport[] coreTransports;
                if (coreTransportRtcp == null) {
                    coreTransports = new CoreTransport[] { coreTransportRtp };
                } else {
                    coreTransports = new CoreTransport[] { coreTransportRtp, coreTransportRtcp };
                }
                for (CoreTransport coreTransport : coreTransports) {
                    BundleTransport bundleTransport = coreTransport.getBundleTransport();
                    // Each stopped bundle transport is also removed from __bundleTransports by its
                    // id.
                    if (bundleTransport != null) {
                        bundleTransport.stop();
                        HashMapExtensions.remove(__bundleTransports, bundleTransport.getId());
                    }
                    DtlsTransport dtlsTransport = coreTransport.getDtlsTransport();
                    if (dtlsTransport != null) {
                        dtlsTransport.removeOnStateChange(new IActionDelegate1<DtlsTransport>() {
                            public String getId() {
                                return "fm.liveswitch.Connection.processDtlsTransportStateChange";
                            }

                            public void invoke(DtlsTransport t) {
                                processDtlsTransportStateChange(t);
                            }
                        });
                        dtlsTransport.stop();
                    }
                    IceTransport iceTransport = coreTransport.getIceTransport();
                    if (iceTransport != null) {
                        // ICE has two handlers to detach, for state changes and for active
                        // candidate pair changes, before the transport is stopped.
                        iceTransport.removeOnStateChange(new IActionDelegate1<IceTransport>() {
                            public String getId() {
                                return "fm.liveswitch.Connection.processIceTransportStateChange";
                            }

                            public void invoke(IceTransport s) {
                                processIceTransportStateChange(s);
                            }
                        });
                        iceTransport.removeOnActiveCandidatePairChange(new IActionDelegate2<IceTransport, IceCandidatePair>() {
                            public String getId() {
                                return "fm.liveswitch.Connection.processActiveCandidatePairChange";
                            }

                            public void invoke(IceTransport s, IceCandidatePair a) {
                                processActiveCandidatePairChange(s, a);
                            }
                        });
                        iceTransport.stop();
                    }
                    // The gatherer is stopped after its local-candidate handler is removed, so
                    // candidates found during stop are not processed.
                    IceGatherer gatherer = coreTransport.getGatherer();
                    if (gatherer != null) {
                        gatherer.removeOnLocalCandidate(new IActionDelegate2<IceGatherer, IceCandidate>() {
                            public String getId() {
                                return "fm.liveswitch.Connection.processNewLocalCandidate";
                            }

                            public void invoke(IceGatherer g, IceCandidate c) {
                                processNewLocalCandidate(g, c);
                            }
                        });
                        gatherer.stop();
                    }
                }
            }

            // check after 5 seconds that no gatherer is still running
            ScheduledItem verifyItem = __verifyGatherersDownScheduledItem = new ScheduledItem(new IActionDelegate1<ScheduledItem>() {
                public String getId() {
                    return "fm.liveswitch.Connection.verifyGatherersDown";
                }

                public void invoke(ScheduledItem si) {
                    verifyGatherersDown(si);
                }
            }, 5000, ScheduledItem.getUnset(), ScheduledItem.getUnset(), 1);
            __scheduler.add(verifyItem);
        }
    }

    private HexDump __hexDump;
    /**
     * Pushed into the state ledger when the connection reaches Failing or Closing.
     */
    private CumulativeStatistics __cpMainRttStatistics;
    private int __testRoundTripTime;
    /**
     * Removed from the scheduler and reset once a terminating state is set.
     */
    private ScheduledItem __establishConnectionTimeoutSI;
    /**
     * Bundle transports keyed by id; entries are removed as they are stopped during shutdown.
     */
    private HashMap<String, BundleTransport> __bundleTransports;
    private SessionDescriptionManager __sessionDescriptionManager;
    private IceConnectionState __iceConnectionState;
    private IcePolicy __icePolicy;
    private int __keepAliveInterval;
    /**
     * Runs the RTT logging and verification items. Closed and Failed wait for its stop to complete
     * before finalising.
     */
    private IScheduler  __scheduler;
    /**
     * Lock guarding the local DTLS certificate array.
     */
    private Object __dtlsCertificatesLock;
    private DtlsCertificate[] __localDtlsCertificates;
    private DtlsRole __preferredDtlsRole;
    private MultiplexPolicy __multiplexPolicy;
    /**
     * Added to the scheduler at Initializing, run once more directly and then removed when
     * terminating.
     */
    private ScheduledItem __logRTT;
    private ScheduledItem __verifyGatherersDownScheduledItem;
}
