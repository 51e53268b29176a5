/*
 * Builds and wires the transport stack for a connection, then ties streams to it.
 * doBuildCoreTransport pairs an ICE gatherer with a new ICE transport, a bundle transport and,
 * when DTLS is used, a DTLS transport, all inside one CoreTransport. It can also build a
 * complementary secondary CoreTransport for a separate RTCP component. Every piece goes into
 * ID-keyed maps, and the connection's handlers are subscribed to its events.
 * doAssignCoreTransportsToStream attaches core transports to a stream and records the stream under
 * each ICE and DTLS transport ID it may use, so transport events can be routed back to streams.
 * Both methods return null on success and an Error on failure.
 */
package fm.liveswitch;

import java.util.ArrayList;
import java.util.HashMap;

class Connection extends ConnectionBase<Connection, Stream, AudioStream, VideoStream, DataStream, DataChannel> {
    /**
     * One logger for the class; every message passes the connection's log context so lines from
     * different connections can be told apart.
     */
    private static ILog __log = Log.getLogger(Connection.class);

    /**
     * Handed to every primary BundleTransport built here.
     */
    private HexDump __hexDump;
    /**
     * Shared by every gatherer, ICE transport and core transport this class creates, so their
     * timed work runs on one scheduler.
     */
    private IScheduler __scheduler;
    /**
     * ICE transports by their ID, filled when a core transport is built.
     */
    private HashMap<String, IceTransport> __iceTransports;
    /**
     * Bundle transports by their ID, for both primary and secondary core transports.
     */
    private HashMap<String, BundleTransport> __bundleTransports;
    /**
     * DTLS transports by their ID, filled only when a core transport is built with DTLS.
     */
    private HashMap<String, DtlsTransport> __dtlsTransports;
    /**
     * This and the next four DTLS settings are passed unchanged to each primary DtlsTransport and
     * to each DTLS-enabled complementary core transport, so both components negotiate alike.
     */
    private DtlsProtocolVersion __dtlsServerMinVersion;
    private DtlsProtocolVersion __dtlsServerMaxVersion;
    private DtlsProtocolVersion __dtlsClientVersion;
    private DtlsRole __preferredDtlsRole;
    private DtlsCipherSuite[] __cipherSuites;
    /**
     * Core transports that carry the RTP component, or RTP and RTCP together when RTCP is
     * multiplexed.
     */
    private ArrayList<CoreTransport> __primaryCoreTransports;
    /**
     * Core transports built for a separate RTCP component; this list stays empty while every build
     * uses RTCP multiplexing only.
     */
    private ArrayList<CoreTransport> __secondaryCoreTransports;
    /**
     * A list per gatherer ID, because a gatherer passed in for reuse can back more than one core
     * transport.
     */
    private HashMap<String, ArrayList<CoreTransport>> __coreTransportsForGatherer;
    /**
     * Reverse lookups from an ICE or DTLS transport ID to the core transport that owns it, used by
     * the event handlers to find their context.
     */
    private HashMap<String, CoreTransport> __coreTransportForIceTransport;
    private HashMap<String, CoreTransport> __coreTransportForDtlsTransport;
    /**
     * Streams per transport ID. One stream can appear under its RTP, RTCP and bundle transport
     * IDs, so a transport event can reach every stream that may use it.
     */
    private HashMap<String, ArrayList<Stream>> __streamsForDtlsTransport;
    private HashMap<String, ArrayList<Stream>> __streamsForIceTransport;
    /**
     * Gatherers by ID. Entries are set rather than added, so a reused gatherer keeps a single
     * entry.
     */
    private HashMap<String, IceGatherer> __gatherers;

    /**
     * Attaches the given core transports to a stream and indexes the stream in the per-transport
     * stream maps. coreTransportRtcp is null when RTCP shares the RTP transport, and
     * bundleCoreTransport is null when no bundle target exists. On any exception it logs, shuts
     * the connection down and returns the Error; it returns null on success.
     */
    private Error doAssignCoreTransportsToStream(Stream stream, CoreTransport coreTransportRtp, CoreTransport coreTransportRtcp, CoreTransport bundleCoreTransport) {
        try {
            // The bundle target is set before the RTP transport, so the stream holds both before
            // any index refers to it.
            stream.setBundleCoreTransport(bundleCoreTransport);
            stream.setCoreTransportRtp(coreTransportRtp);

            // Dereferences the RTP core transport's ICE transport without a null check, so a core
            // transport without one ends in the catch block.
            String iceTransportRtpId = coreTransportRtp.getIceTransport().getId();
            addToDictionaryList(__streamsForIceTransport, iceTransportRtpId, stream);

            // The {3} slot adds "RTP component " only when a separate RTCP transport exists; with
            // multiplexing the message names the ICE transport plainly.
            if (Global.equals(stream.getType(), StreamType.Audio)) {
                __log.debug(super.getLogContext(), StringExtensions.format("Assigned {3}IceTransport with ID {0} to {1} stream with ID {2}.", iceTransportRtpId, CommonConstants.obtainAudioStringCapitalized(), stream.getId(), coreTransportRtcp == null ? "" : "RTP component "));
            } else if (Global.equals(stream.getType(), StreamType.Video)) {
                __log.debug(super.getLogContext(), StringExtensions.format("Assigned {3}IceTransport with ID {0} to {1} stream with ID {2}.", iceTransportRtpId, CommonConstants.obtainVideoStringCapitalized(), stream.getId(), coreTransportRtcp == null ? "" : "RTP component "));
            } else if (Global.equals(stream.getType(), StreamType.Application)) {
                __log.debug(super.getLogContext(), StringExtensions.format("Assigned IceTransport with ID {0} to a {1} stream with ID {2}.", iceTransportRtpId, CommonConstants.obtainDataStringCapitalized(), stream.getId()));
            }

            // A null bundle target means the stream is indexed under its own transport only.
            String bundleIceTransportRtpId;
            if (bundleCoreTransport == null)
                bundleIceTransportRtpId = null;
            else
                bundleIceTransportRtpId = bundleCoreTransport.getIceTransport().getId();
            // The stream is indexed under the bundle ICE transport only when that ID differs. For
            // example, if the bundle target is the stream's own RTP core transport, both IDs match
            // and the stream is listed once, not twice.
            if (bundleIceTransportRtpId != null && !Global.equals(iceTransportRtpId, bundleIceTransportRtpId)) {
                addToDictionaryList(__streamsForIceTransport, bundleIceTransportRtpId, stream);

                if (Global.equals(stream.getType(), StreamType.Audio)) {
                    __log.debug(super.getLogContext(), StringExtensions.format("If stream bundling is negotiated, {1} stream with ID {2} will use {3}IceTransport with ID {0}.", bundleIceTransportRtpId, CommonConstants.obtainAudioStringCapitalized(), stream.getId(), coreTransportRtcp == null ? "" : "RTP and RTCP components"));
                } else if (Global.equals(stream.getType(), StreamType.Video)) {
                    __log.debug(super.getLogContext(), StringExtensions.format("If stream bundling is negotiated, {1} stream with ID {2} will use {3}IceTransport with ID {0}.", bundleIceTransportRtpId, CommonConstants.obtainVideoStringCapitalized(), stream.getId(), coreTransportRtcp != null ? "RTP and RTCP components" : ""));
                } else if (Global.equals(stream.getType(), StreamType.Application)) {
                    __log.debug(super.getLogContext(), StringExtensions.format("If stream bundling is negotiated, {1} stream with ID {2} will use IceTransport with ID {0}.", bundleIceTransportRtpId, CommonConstants.obtainDataStringCapitalized(), stream.getId()));
                }
            }

            // The DTLS indexes mirror the ICE ones: own RTP DTLS transport first, then the bundle
            // DTLS transport when its ID differs.
            if (stream.getUseDtls()) {
                // Reads getDtlsTransport() directly, so a stream that uses DTLS needs a core
                // transport that was built with DTLS.
                addToDictionaryList(__streamsForDtlsTransport, coreTransportRtp.getDtlsTransport().getId(), stream);
                String bundleDtlsTransportRtpId;
                if (bundleCoreTransport == null)
                    bundleDtlsTransportRtpId = null;
                else
                    bundleDtlsTransportRtpId = bundleCoreTransport.getDtlsTransport().getId();
                if (bundleDtlsTransportRtpId != null && !Global.equals(coreTransportRtp.getDtlsTransport().getId(), bundleDtlsTransportRtpId)) {
                    addToDictionaryList(__streamsForDtlsTransport, bundleDtlsTransportRtpId, stream);
                }

                // apply encryption mode to this transport
                DtlsTransport transport = coreTransportRtp.getDtlsTransport();
                if (transport != null) {
                    // Pushes the stream's encryption modes to the RTP DTLS transport it was just
                    // indexed under.
                    transport.setEncryptionModes(stream.getEncryptionModes());
                }
            }

            // A separate RTCP core transport is set on the stream and indexed the same way as RTP,
            // including its own DTLS transport and encryption modes.
            if (coreTransportRtcp != null) {
                String iceTransportRtcpId = coreTransportRtcp.getIceTransport().getId();
                // Only audio and video streams get an RTCP log line; any other type is still
                // assigned and indexed, just without logging.
                if (Global.equals(stream.getType(), StreamType.Audio)) {
                    __log.debug(super.getLogContext(), StringExtensions.format("Assigned RTCP component IceTransport with ID {0} to {1} stream with ID {2}.", iceTransportRtcpId, CommonConstants.obtainAudioStringCapitalized(), stream.getId()));
                } else if (Global.equals(stream.getType(), StreamType.Video)) {
                    __log.debug(super.getLogContext(), StringExtensions.format("Assigned RTCP component IceTransport with ID {0} to {1} stream with ID {2}.", iceTransportRtcpId, CommonConstants.obtainVideoStringCapitalized(), stream.getId()));
                }

                stream.setCoreTransportRtcp(coreTransportRtcp);
                addToDictionaryList(__streamsForIceTransport, iceTransportRtcpId, stream);
                if (stream.getUseDtls()) {
                    addToDictionaryList(__streamsForDtlsTransport, coreTransportRtcp.getDtlsTransport().getId(), stream);

                    // apply encryption mode to this transport
                    DtlsTransport transport = coreTransportRtcp.getDtlsTransport();
                    if (transport != null) {
                        transport.setEncryptionModes(stream.getEncryptionModes());
                    }
                }
            }
            // Null signals success to the caller.
            return null;
        } catch (Exception e) {
            String message = StringExtensions.format("Could not assign core transport for stream {0}.", stream.getId());
            __log.error(super.getLogContext(), message, e);
            // The exception is carried both as the cause and through setException.
            Error error = new Error(ErrorCode.ConnectionInternalError, e);
            error.setException(e);
            // TransportType.Unset and a null transport are passed because the failure belongs to
            // the assignment as a whole, not to one transport.
            shutdownOnFailure(error, TransportType.Unset, null);
            return error;
        }
    }

    /**
     * Builds one primary core transport and, unless rtcpMultiplexingOnly, a complementary
     * secondary one. Both are returned through the holders, and all parts are registered in the
     * connection maps. Returns null on success or an Error after clearing the maps.
     */
    private Error doBuildCoreTransport(IceGatherer existingPrimaryGatherer, IceGatherer existingSecondaryGatherer, Holder<CoreTransport> primaryCoreTransport, Holder<CoreTransport> secondaryCoreTransport, boolean rtcpMultiplexingOnly, boolean useDtls, int gatheringDelayMilliSeconds) {
        try {
            // Both holders are cleared first, so a caller never sees a stale value from an earlier
            // call; on failure they are cleared again.
            primaryCoreTransport.setValue(null);
            secondaryCoreTransport.setValue(null);

            {
                // An existing primary gatherer is reused; a new one is made only when none is given.
                IceGatherer primaryGatherer = existingPrimaryGatherer;
                // The primary gatherer always gathers for the RTP component.
                IceComponent primaryGathererComponent = IceComponent.Rtp;
                // Options are built even when a gatherer is passed in; they are used only if a new
                // gatherer has to be made.
                IceGatherOptions primaryGatherOptions = this.createIceGatherOptions(gatheringDelayMilliSeconds);
                if (primaryGatherer == null)
                    primaryGatherer = new IceGatherer(_connectionLock, __scheduler, primaryGatherOptions, getLocalIceParameters(), primaryGathererComponent, super.getLogContext());
                // The options are re-read from the gatherer actually used, so the log below shows
                // a reused gatherer's real servers and policy, not the freshly built ones.
                primaryGatherOptions = primaryGatherer.getOptions();

                IceServer[] primaryServers = primaryGatherOptions.getServers();
                IceGatherPolicy primaryPolicy = primaryGatherOptions.getPolicy();
                String serversMessage;
                // Example: two servers with URLs a and b give "servers: a, b"; one gives "server:
                // a"; a null or empty array gives "no stun or turn servers". A null URL appears as
                // an empty entry.
                if (primaryServers == null || ArrayExtensions.getLength(primaryServers) == 0) {
                    serversMessage = "no stun or turn servers";
                } else {
                    String[] serverUrls = new String[ArrayExtensions.getLength(primaryServers)];
                    for (int i = 0; i < ArrayExtensions.getLength(primaryServers); i++) {
                        String primaryServersUrl = primaryServers[i].getUrl();
                        serverUrls[i] = primaryServersUrl == null ? "" : primaryServersUrl;
                    }

                    serversMessage = StringExtensions.concat(ArrayExtensions.getLength(serverUrls) == 1 ? "server: " : "servers: ", StringExtensions.join(", ", serverUrls));
                }

                String policy;
                // Any policy other than All or NoHost is logged as "Relay only".
                if (Global.equals(primaryPolicy, IceGatherPolicy.All)) {
                    policy = "All";
                } else if (Global.equals(primaryPolicy, IceGatherPolicy.NoHost)) {
                    policy = "No host";
                } else {
                    policy = "Relay only";
                }
                __log.info(super.getLogContext(), StringExtensions.format("Prepared Gatherer {0} with gather policy {1} and {2}.", primaryGatherer.getId(), policy, serversMessage));

                // Each core transport gets its own ICE transport, even when its gatherer is
                // shared.
                IceTransport primaryIceTransport = new IceTransport(_connectionLock, super.getId(), __scheduler, getIceTransportOptions(), super.getLogContext());
                primaryIceTransport.setActiveIceKeepAliveEnabled(getActiveIceKeepAliveEnabled());
                primaryIceTransport.setIcePolicy(getIcePolicy());

                // The bundle transport wraps the ICE transport and starts with no DTLS transport;
                // one is attached below when useDtls is set.
                BundleTransport primaryBundleTransport = new BundleTransport(primaryIceTransport, null, __hexDump);
                primaryBundleTransport.updateLogContext(super.getLogContext());
                // Registered right away, so a failure further on leaves this bundle transport in
                // the map.
                HashMapExtensions.add(__bundleTransports, primaryBundleTransport.getId(), primaryBundleTransport);

                if (useDtls) {
                    // The DTLS transport runs over the same ICE transport the bundle transport
                    // wraps, with the connection's certificates, cipher suites, versions and
                    // preferred role.
                    DtlsTransport primaryDtlsTransport = new DtlsTransport(_connectionLock, super.getId(), primaryIceTransport, getLocalDtlsCertificates(), __cipherSuites, __dtlsServerMinVersion, __dtlsServerMaxVersion, __dtlsClientVersion, __preferredDtlsRole);
                    primaryDtlsTransport.updateLogContext(super.getLogContext());
                    primaryBundleTransport.setDtlsTransport(primaryDtlsTransport);
                    primaryCoreTransport.setValue(new CoreTransport(_connectionLock, super.getId(), __scheduler, primaryGatherer, primaryIceTransport, primaryDtlsTransport, primaryBundleTransport));
                } else {
                    primaryCoreTransport.setValue(new CoreTransport(_connectionLock, super.getId(), __scheduler, primaryGatherer, primaryIceTransport, null, primaryBundleTransport));
                }
                // Set, not add, so a reused gatherer overwrites its own entry instead of creating
                // a duplicate.
                HashMapExtensions.set(HashMapExtensions.getItem(__gatherers), primaryCoreTransport.getValue().getGatherer().getId(), primaryCoreTransport.getValue().getGatherer());

                // merge event handlers
                primaryCoreTransport.getValue().getGatherer().removeOnStateChange(new IActionDelegate1<IceGatherer>() {
                    @Override
                    public String getId() {
                        return "fm.liveswitch.Connection.processGathererStateChange";
                    }

                    @Override
                    public void invoke(IceGatherer sender) {
                        processGathererStateChange(sender);
                    }
                });
                primaryCoreTransport.getValue().getGatherer().addOnStateChange(new IActionDelegate1<IceGatherer>() {
                    @Override
                    public String getId() {
                        return "fm.liveswitch.Connection.processGathererStateChange";
                    }

                    @Override
                    public void invoke(IceGatherer sender) {
                        processGathererStateChange(sender);
                    }
                });
                // Local candidates from this gatherer are routed to processNewLocalCandidate by
                // the same remove-then-add pattern.
                primaryCoreTransport.getValue().getGatherer().removeOnLocalCandidate(new IActionDelegate2<IceGatherer, IceCandidate>() {
                    @Override
                    public String getId() {
                        return "fm.liveswitch.Connection.processNewLocalCandidate";
                    }

                    @Override
                    public void invoke(IceGatherer sender, IceCandidate candidate) {
                        processNewLocalCandidate(sender, candidate);
                    }
                });
                primaryCoreTransport.getValue().getGatherer().addOnLocalCandidate(new IActionDelegate2<IceGatherer, IceCandidate>() {
                    @Override
                    public String getId() {
                        return "fm.liveswitch.Connection.processNewLocalCandidate";
                    }

                    @Override
                    public void invoke(IceGatherer sender, IceCandidate candidate) {
                        processNewLocalCandidate(sender, candidate);
                    }
                });

                // Without RTCP multiplexing, a second core transport is derived from the primary
                // for the RTCP component, with the same DTLS settings when DTLS is used.
                if (!rtcpMultiplexingOnly) {
                    if (useDtls) {
                        secondaryCoreTransport.setValue(primaryCoreTransport.getValue().createComplementaryCoreTransport(getLocalDtlsCertificates(), __cipherSuites, __dtlsServerMinVersion, __dtlsServerMaxVersion, __dtlsClientVersion, __preferredDtlsRole, super.getLogContext()));
                    } else {
                        secondaryCoreTransport.setValue(primaryCoreTransport.getValue().createComplementaryCoreTransport(super.getLogContext()));
                    }
                    // The secondary gatherer and bundle transport are registered like the primary
                    // ones and get the same pair of gatherer handlers.
                    HashMapExtensions.set(HashMapExtensions.getItem(__gatherers), secondaryCoreTransport.getValue().getGatherer().getId(), secondaryCoreTransport.getValue().getGatherer());
                    HashMapExtensions.add(__bundleTransports, secondaryCoreTransport.getValue().getBundleTransport().getId(), secondaryCoreTransport.getValue().getBundleTransport());

                    // merge event handlers
                    secondaryCoreTransport.getValue().getGatherer().removeOnStateChange(new IActionDelegate1<IceGatherer>() {
                        @Override
                        public String getId() {
                            return "fm.liveswitch.Connection.processGathererStateChange";
                        }

                        @Override
                        public void invoke(IceGatherer sender) {
                            processGathererStateChange(sender);
                        }
                    });
                    secondaryCoreTransport.getValue().getGatherer().addOnStateChange(new IActionDelegate1<IceGatherer>() {
                        @Override
                        public String getId() {
                            return "fm.liveswitch.Connection.processGathererStateChange";
                        }

                        @Override
                        public void invoke(IceGatherer sender) {
                            processGathererStateChange(sender);
                        }
                    });
                    secondaryCoreTransport.getValue().getGatherer().removeOnLocalCandidate(new IActionDelegate2<IceGatherer, IceCandidate>() {
                        @Override
                        public String getId() {
                            return "fm.liveswitch.Connection.processNewLocalCandidate";
                        }

                        @Override
                        public void invoke(IceGatherer sender, IceCandidate candidate) {
                            processNewLocalCandidate(sender, candidate);
                        }
                    });
                    secondaryCoreTransport.getValue().getGatherer().addOnLocalCandidate(new IActionDelegate2<IceGatherer, IceCandidate>() {
                        @Override
                        public String getId() {
                            return "fm.liveswitch.Connection.processNewLocalCandidate";
                        }

                        @Override
                        public void invoke(IceGatherer sender, IceCandidate candidate) {
                            processNewLocalCandidate(sender, candidate);
                        }
                    });
                }
            }

            // Registration of the built transports starts only after both core transports exist,
            // so a failure during construction stops before any core transport is indexed.
            addToDictionaryList(__coreTransportsForGatherer, primaryCoreTransport.getValue().getGatherer().getId(), primaryCoreTransport.getValue());
            HashMapExtensions.set(HashMapExtensions.getItem(__iceTransports), primaryCoreTransport.getValue().getIceTransport().getId(), primaryCoreTransport.getValue().getIceTransport());
            // Collection of received application data starts as soon as the ICE transport is
            // registered.
            primaryCoreTransport.getValue().getIceTransport().startCollectingReceivedApplicationData();
            // Lets processIceTransportStateChange and processActiveCandidatePairChange find the
            // owning core transport from the sender's ID.
            HashMapExtensions.set(HashMapExtensions.getItem(__coreTransportForIceTransport), primaryCoreTransport.getValue().getIceTransport().getId(), primaryCoreTransport.getValue());

            // merge event handlers
            primaryCoreTransport.getValue().getIceTransport().removeOnStateChange(new IActionDelegate1<IceTransport>() {
                @Override
                public String getId() {
                    return "fm.liveswitch.Connection.processIceTransportStateChange";
                }

                @Override
                public void invoke(IceTransport sender) {
                    processIceTransportStateChange(sender);
                }
            });
            primaryCoreTransport.getValue().getIceTransport().addOnStateChange(new IActionDelegate1<IceTransport>() {
                @Override
                public String getId() {
                    return "fm.liveswitch.Connection.processIceTransportStateChange";
                }

                @Override
                public void invoke(IceTransport sender) {
                    processIceTransportStateChange(sender);
                }
            });
            primaryCoreTransport.getValue().getIceTransport().removeOnActiveCandidatePairChange(new IActionDelegate2<IceTransport, IceCandidatePair>() {
                @Override
                public String getId() {
                    return "fm.liveswitch.Connection.processActiveCandidatePairChange";
                }

                @Override
                public void invoke(IceTransport sender, IceCandidatePair candidatePair) {
                    processActiveCandidatePairChange(sender, candidatePair);
                }
            });
            primaryCoreTransport.getValue().getIceTransport().addOnActiveCandidatePairChange(new IActionDelegate2<IceTransport, IceCandidatePair>() {
                @Override
                public String getId() {
                    return "fm.liveswitch.Connection.processActiveCandidatePairChange";
                }

                @Override
                public void invoke(IceTransport sender, IceCandidatePair candidatePair) {
                    processActiveCandidatePairChange(sender, candidatePair);
                }
            });

            // The ICE transport is given the connection's state ledger.
            primaryCoreTransport.getValue().getIceTransport().setStateLedger(getStateLedger());

            // DTLS maps and handlers are filled only when useDtls is set; getDtlsTransport() is
            // null otherwise.
            if (useDtls) {
                HashMapExtensions.set(HashMapExtensions.getItem(__dtlsTransports), primaryCoreTransport.getValue().getDtlsTransport().getId(), primaryCoreTransport.getValue().getDtlsTransport());
                HashMapExtensions.set(HashMapExtensions.getItem(__coreTransportForDtlsTransport), primaryCoreTransport.getValue().getDtlsTransport().getId(), primaryCoreTransport.getValue());

                // merge event handlers
                primaryCoreTransport.getValue().getDtlsTransport().removeOnStateChange(new IActionDelegate1<DtlsTransport>() {
                    @Override
                    public String getId() {
                        return "fm.liveswitch.Connection.processDtlsTransportStateChange";
                    }

                    @Override
                    public void invoke(DtlsTransport sender) {
                        processDtlsTransportStateChange(sender);
                    }
                });
                primaryCoreTransport.getValue().getDtlsTransport().addOnStateChange(new IActionDelegate1<DtlsTransport>() {
                    @Override
                    public String getId() {
                        return "fm.liveswitch.Connection.processDtlsTransportStateChange";
                    }

                    @Override
                    public void invoke(DtlsTransport sender) {
                        processDtlsTransportStateChange(sender);
                    }
                });
            }
            // The primary core transport joins the list only after all its maps and handlers are
            // in place.
            __primaryCoreTransports.add(primaryCoreTransport.getValue());

            // A secondary core transport exists only when rtcpMultiplexingOnly was false. It is
            // registered exactly like the primary and then joins the secondary list.
            if (secondaryCoreTransport.getValue() != null) {
                addToDictionaryList(__coreTransportsForGatherer, secondaryCoreTransport.getValue().getGatherer().getId(), secondaryCoreTransport.getValue());
                HashMapExtensions.set(HashMapExtensions.getItem(__iceTransports), secondaryCoreTransport.getValue().getIceTransport().getId(), secondaryCoreTransport.getValue().getIceTransport());
                secondaryCoreTransport.getValue().getIceTransport().startCollectingReceivedApplicationData();
                HashMapExtensions.set(HashMapExtensions.getItem(__coreTransportForIceTransport), secondaryCoreTransport.getValue().getIceTransport().getId(), secondaryCoreTransport.getValue());

                // merge events handlers
                secondaryCoreTransport.getValue().getIceTransport().removeOnStateChange(new IActionDelegate1<IceTransport>() {
                    @Override
                    public String getId() {
                        return "fm.liveswitch.Connection.processIceTransportStateChange";
                    }

                    @Override
                    public void invoke(IceTransport sender) {
                        processIceTransportStateChange(sender);
                    }
                });
                secondaryCoreTransport.getValue().getIceTransport().addOnStateChange(new IActionDelegate1<IceTransport>() {
                    @Override
                    public String getId() {
                        return "fm.liveswitch.Connection.processIceTransportStateChange";
                    }

                    @Override
                    public void invoke(IceTransport sender) {
                        processIceTransportStateChange(sender);
                    }
                });
                secondaryCoreTransport.getValue().getIceTransport().removeOnActiveCandidatePairChange(new IActionDelegate2<IceTransport, IceCandidatePair>() {
                    @Override
                    public String getId() {
                        return "fm.liveswitch.Connection.processActiveCandidatePairChange";
                    }

                    @Override
                    public void invoke(IceTransport sender, IceCandidatePair candidatePair) {
                        processActiveCandidatePairChange(sender, candidatePair);
                    }
                });
                secondaryCoreTransport.getValue().getIceTransport().addOnActiveCandidatePairChange(new IActionDelegate2<IceTransport, IceCandidatePair>() {
                    @Override
                    public String getId() {
                        return "fm.liveswitch.Connection.processActiveCandidatePairChange";
                    }

                    @Override
                    public void invoke(IceTransport sender, IceCandidatePair candidatePair) {
                        processActiveCandidatePairChange(sender, candidatePair);
                    }
                });

                if (useDtls) {
                    HashMapExtensions.set(HashMapExtensions.getItem(__dtlsTransports), secondaryCoreTransport.getValue().getDtlsTransport().getId(), secondaryCoreTransport.getValue().getDtlsTransport());
                    HashMapExtensions.set(HashMapExtensions.getItem(__coreTransportForDtlsTransport), secondaryCoreTransport.getValue().getDtlsTransport().getId(), secondaryCoreTransport.getValue());

                    // merge events handlers
                    secondaryCoreTransport.getValue().getDtlsTransport().removeOnStateChange(new IActionDelegate1<DtlsTransport>() {
                        @Override
                        public String getId() {
                            return "fm.liveswitch.Connection.processDtlsTransportStateChange";
                        }

                        @Override
                        public void invoke(DtlsTransport sender) {
                            processDtlsTransportStateChange(sender);
                        }
                    });
                    secondaryCoreTransport.getValue().getDtlsTransport().addOnStateChange(new IActionDelegate1<DtlsTransport>() {
                        @Override
                        public String getId() {
                            return "fm.liveswitch.Connection.processDtlsTransportStateChange";
                        }

                        @Override
                        public void invoke(DtlsTransport sender) {
                            processDtlsTransportStateChange(sender);
                        }
                    });
                }
                __secondaryCoreTransports.add(secondaryCoreTransport.getValue());
            }
            // Null signals success; the holders now carry the built core transports.
            return null;
        } catch (Exception e) {
            // On any failure, the holders are emptied and the gatherer, core transport, ICE and
            // DTLS maps are cleared for the whole connection, not only the entries added by this
            // call. The bundle, per-gatherer and per-stream maps are left as they are. Unlike the
            // assignment method, this path returns the Error without shutting the connection down.
            primaryCoreTransport.setValue(null);
            secondaryCoreTransport.setValue(null);
            __gatherers.clear();
            __primaryCoreTransports.clear();
            __secondaryCoreTransports.clear();
            __coreTransportForIceTransport.clear();
            __coreTransportForDtlsTransport.clear();
            __dtlsTransports.clear();
            __iceTransports.clear();
            String message = StringExtensions.format("Could not build core transport for connection {0}.", super.getId());
            __log.error(super.getLogContext(), message, e);
            Error error = new Error(ErrorCode.ConnectionInternalError, e);
            error.setException(e);
            return error;
        }
    }
}
