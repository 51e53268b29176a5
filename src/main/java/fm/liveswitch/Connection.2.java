/*
 * Connection is the concrete peer connection. It carries media either over WebRTC-style transports
 * or, when built with the WebSockets flag, over one WssWebSocketConnection. On the WebRTC side, an
 * ICE gatherer, ICE transport, DTLS transport and bundle transport are grouped into a core
 * transport for each stream component. Offers and answers go to the session description manager
 * once the offering side is recorded. Remote candidates go to the ICE transport of the stream's
 * RTP or RTCP core transport, and bundling or RTCP multiplexing retires unneeded core transports
 * and re-points the stream lookup maps. State changes take the base class's _connectionLock, but
 * close stops and destroys streams outside it.
 */
package fm.liveswitch;

import fm.liveswitch.diagnostics.config.DiagnosticsConfig;
import fm.liveswitch.sdp.ice.CandidateAttribute;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds the generic base to this package's concrete stream and channel types, so getStreams yields
 * Stream instances that the casts to AudioStream, VideoStream and DataStream below rely on.
 */
class Connection extends ConnectionBase<Connection, Stream, AudioStream, VideoStream, DataStream, DataChannel> {

    private static ILog __log = Log.getLogger(Connection.class);
    private boolean __isOfferer;
    private boolean _verboseDebugMessages = false;
    private SessionDescriptionManager __sessionDescriptionManager;
    private VirtualAdapter __virtualAdapter;
    private DiagnosticsConfig __diagnosticsConfig = new DiagnosticsConfig();
    private int __testRoundTripTime = -1;

    private CumulativeStatistics __cpMainRttStatistics = new CumulativeStatistics();
    private ScheduledItem __logRTT = null;

    private IcePolicy __icePolicy = IcePolicy.Required;

    private int __keepAliveInterval = 1000;

    private boolean __activeIceKeepAliveEnabled = true;

    private long __iceTieBreaker = -1;
    private HashMap<String, IceTransport> __iceTransports = new HashMap<String, IceTransport>();
    private HashMap<String, fm.liveswitch.BundleTransport> __bundleTransports = new HashMap<String, fm.liveswitch.BundleTransport>();
    private IceConnectionState __iceConnectionState = IceConnectionState.New;
    private HashMap<String, DtlsTransport> __dtlsTransports = new HashMap<String, DtlsTransport>();
    private Object __dtlsCertificatesLock = new Object();
    /**
     * The DTLS server side accepts versions from 1.0 up to 1.2, while the client side offers 1.2.
     */
    private DtlsProtocolVersion __dtlsServerMinVersion = DtlsProtocolVersion.Dtls10;
    private DtlsProtocolVersion __dtlsServerMaxVersion = DtlsProtocolVersion.Dtls12;
    private DtlsProtocolVersion __dtlsClientVersion = DtlsProtocolVersion.Dtls12;
    private DtlsRole __preferredDtlsRole = DtlsRole.Auto;

    /**
     * Default cipher suites: ECDHE key exchange with AES-128-GCM and SHA-256, for ECDSA or RSA
     * certificates.
     */
    private DtlsCipherSuite __cipherSuites[] = new DtlsCipherSuite[] { DtlsCipherSuite.EcdheEcdsaAes128GcmSha256, DtlsCipherSuite.EcdheRsaAes128GcmSha256 };

    private Object __localDtlsFingerprintLock = new Object();
    private IceParameters __localIceParameters = null;

    /**
     * Core transports for the RTP component of streams; disablePrimaryComponent removes an entry
     * when its stream is bundled onto another transport.
     */
    private ArrayList<CoreTransport> __primaryCoreTransports = new ArrayList<CoreTransport>();
    private ArrayList<CoreTransport> __secondaryCoreTransports = new ArrayList<CoreTransport>();
    private HashMap<String, ArrayList<CoreTransport>> __coreTransportsForGatherer = new HashMap<String, ArrayList<CoreTransport>>();
    private HashMap<String, CoreTransport> __coreTransportForIceTransport = new HashMap<String, CoreTransport>();
    private HashMap<String, CoreTransport> __coreTransportForDtlsTransport = new HashMap<String, CoreTransport>();
    /**
     * Keyed by transport id, with a list of streams because one transport can serve several
     * streams once they are bundled.
     */
    private HashMap<String, ArrayList<Stream>> __streamsForDtlsTransport = new HashMap<String, ArrayList<Stream>>();
    private HashMap<String, ArrayList<Stream>> __streamsForIceTransport = new HashMap<String, ArrayList<Stream>>();
    private HashMap<String, DataStream> __streamForSctpTransport = new HashMap<String, DataStream>();
    private HashMap<String, DataStream> __streamForReliableDataTransport = new HashMap<String, DataStream>();
    private HashMap<String, AudioStream> __streamForAudioTransport = new HashMap<String, AudioStream>();
    private HashMap<String, VideoStream> __streamForVideoTransport = new HashMap<String, VideoStream>();
    private IceGatheringState __gatheringState = IceGatheringState.New;
    private HashMap<String, fm.liveswitch.IceGatherer> __gatherers = new HashMap<String, fm.liveswitch.IceGatherer>();
    private ArrayList<Candidate> __cachedLocalCandidates = new ArrayList<Candidate>();
    private StreamCollection __streams = new StreamCollection();
    private Promise<SessionDescription> __promiseToBeResolved = null;
    private boolean __createOffer = false;
    private boolean __createAnswer = false;
    private ArrayList<Stream> __cachedNewStreams = new ArrayList<Stream>();

    /**
     * Closes the connection.
     */
    @Override
    public boolean close() {        
        // Captured under the lock before Closing is entered, so the final step knows whether the
        // connection had reached Connected.
        boolean wasConnected;
        synchronized (_connectionLock) {
            // A connection that is already closing, closed, failing or failed is left alone and
            // the call returns false.
            if (
                getState() == ConnectionState.Closing ||
                getState() == ConnectionState.Closed ||
                getState() == ConnectionState.Failing ||
                getState() == ConnectionState.Failed) {

                return false;
            }

            // A connection that never started has no transports to stop, so it goes through
            // Closing straight to Closed, yet still returns false; only the teardown path below
            // returns true.
            if (getState() == ConnectionState.New) {                
                if (super.setState(ConnectionState.Closing)) {
                    super.setState(ConnectionState.Closed);
                }

                return false;
            }

            wasConnected = getState() == ConnectionState.Connected;

            // If the base refuses the move to Closing, nothing is torn down and false is returned.
            if (!super.setState(ConnectionState.Closing)) {
                return false;
            }

        } // lock

        // Streams are torn down outside the lock. A missing transport or listener is reported
        // through shutdownOnFailure with ConnectionInvalidArchitecture, but the loop still goes on
        // to the remaining streams.
        for (Stream stream: getStreams()) {
            // Data streams only own a reliable transport under WebRTC; under WebSockets this
            // branch is skipped for them.
            if (stream.getType() == StreamType.Application && super.getMediaProtocol() == MediaProtocol.WebRTC) {
                DataStream dataStream = (DataStream)stream;
                ReliableTransport transport = dataStream.getReliableDataTransport();
                if (transport != null) {
                    transport.stop();
                } else {
                    Exception ex = new Exception(StringExtensions.format("Connection cannot shut down Reliable Data Transport for data stream {0}, because it is not assigned. Proceeding with shutting down subsequent transports.", stream.getId()));
                    shutdownOnFailure(new Error(ErrorCode.ConnectionInvalidArchitecture, ex), TransportType.Unset, StringExtensions.empty);
                }
            } else if (stream.getType() == StreamType.Audio) {
                AudioStream audioStream = (AudioStream)stream;
                // Under WebSockets there is no RTP transport to stop, so only disabling and
                // destroying the stream applies.
                if (super.getMediaProtocol() == MediaProtocol.WebRTC) {
                    RtpTransport<AudioFrame, AudioBuffer, AudioBufferCollection, AudioFormat, AudioFormatCollection> rtpTransport = audioStream.getRtpTransport();
                    if (rtpTransport != null) {
                        // The listener is stopped before its RTP transport; when no listener is
                        // set, the transport is still stopped before the error is raised.
                        RtpListener listener = rtpTransport.getListener();
                        if (listener != null) {
                            listener.stop();
                            rtpTransport.stop();
                        } else {
                            rtpTransport.stop();
                            Exception ex = new Exception(StringExtensions.format("Connection cannot shut down RTP listener for audio stream {0}, because it is not assigned. Proceeding with shutting down subsequent transports.", stream.getId()));
                            shutdownOnFailure(new Error(ErrorCode.ConnectionInvalidArchitecture, ex), TransportType.Unset, StringExtensions.empty);
                        }
                    } else {
                        Exception ex = new Exception(StringExtensions.format("Connection cannot shut down RTP Transport for audio stream {0}, because it is not assigned. Proceeding with shutting down subsequent transports.", stream.getId()));
                        shutdownOnFailure(new Error(ErrorCode.ConnectionInvalidArchitecture, ex), TransportType.Unset, StringExtensions.empty);
                    }

                }

                // Audio and video streams are disabled and then destroyed under both protocols.
                audioStream.setDisabled(true);
                audioStream.destroy();
            } else if (stream.getType() == StreamType.Video) {
                VideoStream videoStream = (VideoStream)stream;
                if (super.getMediaProtocol() == MediaProtocol.WebRTC) {
                    RtpTransport<VideoFrame, VideoBuffer, VideoBufferCollection, VideoFormat, VideoFormatCollection> rtpTransport = videoStream.getRtpTransport();
                    if (rtpTransport != null) {
                        RtpListener listener = rtpTransport.getListener();
                        if (listener != null) {
                            listener.stop();
                            rtpTransport.stop();
                        } else {
                            rtpTransport.stop();
                            Exception ex = new Exception(StringExtensions.format("Connection cannot shut down RTP listener for video stream {0}, because it is not assigned.Proceeding with shutting down subsequent transports.", stream.getId()));
                            shutdownOnFailure(new Error(ErrorCode.ConnectionInvalidArchitecture, ex), TransportType.Unset, StringExtensions.empty);
                        }                           
                    } else {
                        Exception ex = new Exception(StringExtensions.format("Connection cannot shut down RTP Transport for video stream {0}, because it is not assigned.Proceeding with shutting down subsequent transports.", stream.getId()));
                        shutdownOnFailure(new Error(ErrorCode.ConnectionInvalidArchitecture, ex), TransportType.Unset, StringExtensions.empty);
                    }
                }

                videoStream.setDisabled(true);
                videoStream.destroy();
            }
        }

        synchronized (_connectionLock) {

            // Under WebSockets the socket connection takes the place of all per-stream transports,
            // so closing it ends the media session.
            if (super.getMediaProtocol() == MediaProtocol.WebSockets && __webSocketConnection != null) {
                __webSocketConnection.close();
            }

            // Only a connection that had not reached Connected is moved to Closed here; a
            // Connected one is left in Closing by this method.
            if (!wasConnected) {
                super.setState(ConnectionState.Closed);
            }

            return true;
        } // lock
    }

    /**
     * Starts the ICE gatherer of a prepared core transport and reports problems by returning an
     * Error instead of throwing. It returns null on success, ConnectionTransportStartError when
     * start throws, and ConnectionInternalError when the core transport has no gatherer yet.
     */
    private Error commenceGathering(CoreTransport coreTransport) {
        synchronized (_connectionLock) {
            IceGatherer iceGatherer = coreTransport.getGatherer();
            Error error = null;
            if (iceGatherer != null) {
                try {
                    iceGatherer.start();
                } catch (Exception ex) {
                    error = new Error(ErrorCode.ConnectionTransportStartError, ex);
                }
            } else {
                Exception ex = new Exception("Core transport not prepared prior to commencing to gather.");
                error = new Error(ErrorCode.ConnectionInternalError, ex);
            }
            return error;
        }
    }

    /**
     * Set only by the constructor when the WebSockets flag is given; it stays null for WebRTC
     * connections.
     */
    private WssWebSocketConnection __webSocketConnection;

    public Connection(Object context, String localId, Stream[] streams, boolean webSockets) {
        super(context, localId);

        super.setMediaProtocol(webSockets ? MediaProtocol.WebSockets : MediaProtocol.WebRTC);

        if (webSockets) {
            LocalMedia audioMedia = null;
            LocalMedia videoMedia = null;
            RemoteMedia remoteMedia = null;
            // For each kind, the last audio or video stream with local media wins. Remote media
            // comes from whichever audio or video stream last had one, so audio remote R1 followed
            // by video remote R2 hands R2 to the socket.
            for (Stream stream : streams) {
                if (stream.getType() == StreamType.Audio) {
                    AudioStream audioStream = (AudioStream)stream;
                    if (audioStream.getLocalMedia() != null) {
                        audioMedia = audioStream.getLocalMedia();
                    }
                    if (audioStream.getRemoteMedia() != null) {
                        remoteMedia = audioStream.getRemoteMedia();
                    }
                }
                else if (stream.getType() == StreamType.Video) {
                        VideoStream videoStream = (VideoStream)stream;
                    if (videoStream.getLocalMedia() != null) {
                        videoMedia = videoStream.getLocalMedia();
                    }
                    if (videoStream.getRemoteMedia() != null) {
                        remoteMedia = videoStream.getRemoteMedia();
                    }
                }
            }

            __webSocketConnection = new WssWebSocketConnection(super.getId(), audioMedia, videoMedia, remoteMedia, streams);
            // The socket's state changes and round-trip-time reports are forwarded into this
            // connection; each getId string names its handler.
            __webSocketConnection.addOnStateChange(new IActionDelegate1<WssWebSocketConnection>() {
                @Override
                public String getId() {
                    return "fm.liveswitch.Connection.webSocketConnectionOnStateChange";
                }

                @Override
                public void invoke(WssWebSocketConnection sender) {
                    Connection.this.webSocketConnectionOnStateChange(sender);
                }
            });
            
            __webSocketConnection.addOnRoundTripTime(new IActionDelegate1<Integer>() {
                @Override
                public String getId() {
                    return "fm.liveswitch.ConnectionBase<fm.liveswitch.Connection,fm.liveswitch.Stream,fm.liveswitch.AudioStream,fm.liveswitch.VideoStream,fm.liveswitch.DataStream,fm.liveswitch.DataChannel>.raiseRoundTripTime";
                }

                @Override
                public void invoke(Integer x) {
                    Connection.this.raiseRoundTripTime(x);
                }
            });

        }

        // Runs for both protocols, after the WebSocket setup, so the socket already exists when
        // the streams are initialized.
        initialize(streams);
    }

    public Connection(Object context, Stream[] streams) {
        // WebRTC connection with no local id.
        this(context, null, streams, false);
    }

    Future<Object> connectTo(Connection otherConnection) {
        Promise<Object> result = new Promise<Object>();
        try {
            // Any exception thrown right away by doConnectTo becomes a rejected future, so callers
            // see failures only through the returned future.
            doConnectTo(result, this, otherConnection);
        } catch (Exception ex) {
            result.reject(ex);
        }
        return result;
    }

    private void createAnswer(SessionDescriptionRequirements requirements, Promise<SessionDescription> promiseToBeResolved) {
        // The role is recorded before delegating, so it is already set if the manager resolves the
        // promise at once.
        __isOfferer = false;
        __sessionDescriptionManager.createAnswer(requirements, promiseToBeResolved);
    }

    /**
     * Combines the connection-wide ICE settings with the stream index and the address and
     * socket-factory options, so each stream's gatherer is configured for its own media index.
     */
    private IceGatherOptions createIceGatherOptions(int streamIndex) {
        IceGatherOptions iceGatherOptions = new IceGatherOptions(
            super.getIceGatherPolicy(),
            super.getIceServers(),
            getIcePortRange(),
            getIceAddressTypes(),
            getStunRequestTimeout(),
            getTcpConnectTimeout(),
            getTurnAllocateRequestLimit(),
            getStunBindingRequestLimit()
            );

        iceGatherOptions.setStreamIndex(streamIndex);
        iceGatherOptions.setPublicIPAddresses(getPublicIPAddresses());
        iceGatherOptions.setPrivateIPAddresses(getPrivateIPAddresses());
        iceGatherOptions.setCreateDatagramSocket(getCreateDatagramSocket());
        iceGatherOptions.setCreateStreamSocket(getCreateStreamSocket());

        return iceGatherOptions;
    }

    private void createOffer(SessionDescriptionRequirements requirements, Promise<SessionDescription> promiseToBeResolved) {
        // Transport-wide sequence number policies are aligned across streams before an offer is
        // built; createAnswer does not do this.
        synchronizeTransportWideSequenceNumberPolicies();
        __isOfferer = true;
        __sessionDescriptionManager.createOffer(requirements, promiseToBeResolved);
    }

    /**
     * Socket factory that goes through the virtual adapter instead of a real network socket,
     * keeping the IPv6 flag of the request.
     */
    private DatagramSocket createVirtualDatagramSocket(DatagramSocketCreateArgs args) {
        return new VirtualUdpSocket(__virtualAdapter, args.getIPv6());
    }

    /**
     * Stream-socket counterpart that keeps the server, IPv6 and secure flags of the request.
     */
    private StreamSocket createVirtualStreamSocket(StreamSocketCreateArgs args) {
        return new VirtualTcpSocket(__virtualAdapter, args.getServer(), args.getIPv6(), args.getSecure());
    }

    /**
     * First marks every layer so its shutdown does not count as a failure of the whole connection.
     * It then stops the bundle transport and only the outermost layer present: DTLS if set, else
     * ICE, else the gatherer.
     */
    private void disableCoreTransport(CoreTransport coreTransport) {
        BundleTransport bundleTransport = coreTransport.getBundleTransport();
        DtlsTransport dtlsTransport = coreTransport.getDtlsTransport();
        IceTransport iceTransport = coreTransport.getIceTransport();
        IceGatherer iceGatherer = coreTransport.getGatherer();

        if (dtlsTransport != null) {
            dtlsTransport.setClosingShouldNotTriggerGlobalNonGracefulShutdown(true);
        }

        if (iceTransport != null) {
            iceTransport.setClosingShouldNotTriggerGlobalNonGracefulShutdown(true);
        }

        if (iceGatherer != null) {
            iceGatherer.setClosingShouldNotTriggerGlobalNonGracefulShutdown(true);
        }

        if (bundleTransport != null) {
            bundleTransport.stop();
        }

        if (dtlsTransport != null) {
            dtlsTransport.stop();
        } else if (iceTransport != null) {
            iceTransport.stop();
        } else if (iceGatherer != null) {
            iceGatherer.stop();
        }
    }

    /**
     * Retires the RTP core transport of a stream whose media is now bundled onto
     * coreTransportToBundleWidth. A streamIndex of -1 skips clearing cached component-1
     * candidates. When coreTransportRtp is given it must have an ICE transport, because that
     * transport's id keys the stream lookup.
     */
    private void disablePrimaryComponent(CoreTransport coreTransportRtp, CoreTransport coreTransportToBundleWidth, int streamIndex) {
        // Remove old local candidates related to the component.
        if (streamIndex != -1) {
            clearLocalCachedCandidates(streamIndex, 1);
        }

        if (coreTransportRtp != null) {
            Holder<ArrayList<Stream>> streamsHolder = new Holder<ArrayList<Stream>>(null);
            boolean foundStreams = HashMapExtensions.tryGetValue(__streamsForIceTransport, coreTransportRtp.getIceTransport().getId(), streamsHolder);
            ArrayList<Stream> streams = streamsHolder.getValue();
            // Builds a log phrase from the stream ids: one stream a gives "stream a is", and
            // streams a and b give "streams a b are".
            String text = "";

            if (foundStreams) {
                int count = ArrayListExtensions.getCount(streams);
                for (Stream stream : streams) {
                    text = StringExtensions.concat(text, stream.getId(), " ");
                }

                text = (count == 1) ? StringExtensions.concat("stream ", text, "is") : StringExtensions.concat("streams ", text, "are");

                // Associate all streams, which core transport will be disabled, with the core transport that will take its place.
                if (coreTransportToBundleWidth != null) {
                    DtlsTransport dtlsTransport;
                    IceTransport iceTransport;

                    // Each stream is added under the replacing transport's ICE and DTLS ids;
                    // entries under the old transport's ids are not removed here.
                    for (Stream stream : streams) {
                        dtlsTransport = coreTransportToBundleWidth.getDtlsTransport();
                        iceTransport = coreTransportToBundleWidth.getIceTransport();

                        if (iceTransport != null) {
                            String iceTransportId = iceTransport.getId();
                            addToDictionaryList(__streamsForIceTransport, iceTransportId, stream);
                        }

                        if (dtlsTransport != null) {
                            String dtlsTransportId = dtlsTransport.getId();
                            addToDictionaryList(__streamsForDtlsTransport, dtlsTransportId, stream);
                        }
                    }
                }
            }

            __log.debug(super.getLogContext(), StringExtensions.format("Core Transport {0} will be disabled because {1} now bundled with other stream.", coreTransportRtp.getId(), text));
            // Dropped from the primary list before it is stopped.
            __primaryCoreTransports.remove(coreTransportRtp);
            disableCoreTransport(coreTransportRtp);
        }
    }

    /**
     * Applies RTCP multiplexing to a stream. Component-2 candidates are erased from the cache and
     * the stream, RTCP is sent over the RTP transport, and the RTP core transport's ICE transport
     * and gatherer drop their RTCP parts. Any stream that is not audio is cast to VideoStream, so
     * only audio or video streams may be passed.
     */
    private void disableSecondaryComponent(Stream stream, int streamIndex) {
        clearLocalCachedCandidates(streamIndex, 2);
        stream.eraseLocalCandidatesForComponent(2);
        CoreTransport rtcpCoreTransport = stream.getCoreTransportRtcp();
        CoreTransport rtpCoreTransport = stream.getCoreTransportRtp();

        if (stream.getType() == StreamType.Audio) {
            AudioStream audioStream = (AudioStream)stream;
            RtpTransport<AudioFrame, AudioBuffer, AudioBufferCollection, AudioFormat, AudioFormatCollection> rtpTransport = audioStream.getRtpTransport();
            if (rtpTransport != null) {
                // Pointing RTCP at the RTP transport keeps RTCP flowing once the separate
                // component is gone.
                rtpTransport.setRtcpTransport(rtpTransport.getRtpTransport());
            }
        } else {
            VideoStream videoStream = (VideoStream)stream;
            RtpTransport<VideoFrame, VideoBuffer, VideoBufferCollection, VideoFormat, VideoFormatCollection> rtpTransport = videoStream.getRtpTransport();
            if (rtpTransport != null) {
                rtpTransport.setRtcpTransport(rtpTransport.getRtpTransport());
            }
        }

        if (rtpCoreTransport != null) {
            IceTransport iceTransport = rtpCoreTransport.getIceTransport();
            IceGatherer iceGatherer = rtpCoreTransport.getGatherer();

            // Requires the RTP core transport to have both an ICE transport and a gatherer.
            iceTransport.removeRtcpTransport();
            iceGatherer.removeRtcpGatherer();
        }

        if (rtcpCoreTransport != null) {
            __log.debug(super.getLogContext(), StringExtensions.format("Multiplexing is supported for stream {0} of type {1}. Secondary (Rtcp) component will be disabled and related sockets will be closed.", stream.getId(), stream.getType() == StreamType.Audio ? CommonConstants.obtainAudioStringCapitalized() : stream.getType() == StreamType.Video ? CommonConstants.obtainVideoStringCapitalized() : CommonConstants.obtainDataStringCapitalized()));

            // The RTCP core transport is only detached from the stream here; this method does not
            // stop it.
            stream.setCoreTransportRtcp(null);
        }
    }

    /**
     * Adds the specified remote candidate.
     */
    @Override
    protected void doAddRemoteCandidate(Promise<Candidate> result, Candidate remoteCandidate) {
        // The SDP media index selects the stream; an index at or past the stream count is rejected
        // with an exception.
        int streamIndex = remoteCandidate.getSdpMediaIndex();
        fm.liveswitch.sdp.ice.CandidateAttribute sdpCandidate = remoteCandidate.getSdpCandidateAttribute();

        if (streamIndex >= getStreams().length) {
            throw new RuntimeException(new Exception("Candidate received with invalid media index."));
        }

        String connectionAddress = sdpCandidate.getConnectionAddress();

        // mDNS candidates are rejected.
        if (connectionAddress != null && connectionAddress.endsWith(".local")) {
            throw new RuntimeException(new Exception("mDNS candidates are not supported."));
        }

        Stream stream = getStreams()[streamIndex];
        CoreTransport stc;

        // Component 1 targets the RTP core transport and any other component id targets the RTCP
        // one, which is null once multiplexing has removed it.
        if (sdpCandidate.getComponentId() == 1) {
            stc = stream.getCoreTransportRtp();
        } else {
            stc = stream.getCoreTransportRtcp();
        }

        boolean streamIsBundled;

        synchronized (_connectionLock) {            
            streamIsBundled = stream.getBundled();
        }

        // Candidates for a bundled stream, or for a component with no core transport, are not
        // applied and the promise resolves to null, so a non-null result means the candidate
        // reached an ICE transport.
        if (stc != null && !streamIsBundled) {
            IceCandidate iceCandidate = IceCandidate.fromSdpCandidateAttribute(_connectionLock, sdpCandidate, super.getLogContext());
            IceTransport iceTransport = stc.getIceTransport();

            // A core transport without an ICE transport throws instead of resolving, since the
            // candidate has nowhere to go.
            if (iceTransport != null) {
                iceTransport.addRemoteCandidate(iceCandidate);
            } else {
                throw new RuntimeException(new Exception(StringExtensions.format("Could not add SDP candidate \'\u007b0\u007d\' for \u007b1\u007d stream. No Ice transport has been prepared.", sdpCandidate.toString(), stream.getType().toString(), IntegerExtensions.toString(sdpCandidate.getComponentId()))));
            }

            result.resolve(remoteCandidate);
        } else {
            result.resolve(null);
        }
    }

}
