/*
 * Drives SDP offer/answer and transport setup for a connection. Offer and answer creation waits
 * for ICE gathering to reach Complete unless trickle ICE is on, and the first offer prepares the
 * core transports. Processing a description checks bundling, feeds remote candidates into the
 * connection, shuts down secondary (RTCP) transports that are no longer needed, and remaps streams
 * whose bundle transport was reassigned. ICE transport events either start DTLS or start SRTP/RTP
 * for the streams on that transport, or trigger a failure shutdown. The transport and stream maps
 * are keyed by transport id and are shared by these paths under `_connectionLock` where it is
 * taken.
 */
package fm.liveswitch;

import java.util.ArrayList;
import java.util.HashMap;

class Connection extends ConnectionBase<Connection, Stream, AudioStream, VideoStream, DataStream, DataChannel>
{
	private static ILog __log = Log.getLogger(Connection.class);

    /**
     * Cleared at the start of every description processing; afterwards it supplies the remote
     * candidates and the disable-secondary-component signals for that description.
     */
    private SessionDescriptionManager __sessionDescriptionManager;

    /**
     * ICE transports keyed by transport id. An entry is removed here when its transport closes
     * with the "should not trigger global shutdown" flag set.
     */
    private HashMap<String, IceTransport> __iceTransports;

    /**
     * One entry per primary transport. While this list is empty, `doCreateOffer` treats the
     * transports as not yet prepared and calls `prepareTransports` first.
     */
    private ArrayList<CoreTransport> __primaryCoreTransports;

    /**
     * Separate RTCP transports used when streams are not bundled. All of them are disabled and the
     * list is cleared as soon as a processed description disables any secondary component.
     */
    private ArrayList<CoreTransport> __secondaryCoreTransports;

    /**
     * Maps an ICE transport id to its core transport. On connect it is used to find the DTLS
     * transport that must be started.
     */
    private HashMap<String, CoreTransport> __coreTransportForIceTransport;

    /**
     * Streams carried by each DTLS transport id. A stream is removed when its bundle transport is
     * reassigned away from its RTP transport.
     */
    private HashMap<String, ArrayList<Stream>> __streamsForDtlsTransport;

    /**
     * Streams carried by each ICE transport id. When an ICE transport connects without DTLS, this
     * list decides which streams get RTP transports started.
     */
    private HashMap<String, ArrayList<Stream>> __streamsForIceTransport;

    /**
     * Promise parked when an offer or answer is requested before gathering is complete and trickle
     * ICE is off. `__createOffer` or `__createAnswer` records which kind was requested.
     */
    private Promise<SessionDescription> __promiseToBeResolved;

    private boolean __createOffer;

    private boolean __createAnswer;

    @Override
    protected void doCreateAnswer(Promise<SessionDescription> promise)
    {
        synchronized (_connectionLock)
        {
            // An answer is produced immediately only with trickle ICE or completed gathering.
            // Otherwise the promise stays pending in `__promiseToBeResolved` with `__createAnswer`
            // set, and this method does not resolve it.
            if (super.getUseTrickleIce() || Global.equals(this.getGatheringState(), IceGatheringState.Complete))
            {
                this.createAnswer(new SessionDescriptionRequirements(super.getTieBreaker(), super.getTrickleIcePolicy(), this.getMultiplexPolicy(), super.getBundlePolicy()), promise);
            }
            else
            {
                __promiseToBeResolved = promise;
                __createAnswer = true;
            }
        }
    }

    /**
     * Returns false only when the state forbids an offer, and the promise is rejected in that
     * case. It also returns true when transport preparation fails, even though the promise is then
     * rejected.
     */
    @Override
    protected boolean doCreateOffer(final Promise<SessionDescription> promise)
    {
        synchronized (_connectionLock)
        {
            ConnectionState receivedState = this.getState();
            // New moves to Initializing for the first offer. Connected is the only other state
            // accepted, and there the offer is a renegotiation. Any other state, for example
            // Closing, is rejected.
            if (Global.equals(receivedState, ConnectionState.New))
            {
                super.setState(ConnectionState.Initializing);
            }
            else if (!Global.equals(receivedState, ConnectionState.Connected))
            {
                promise.reject(new Exception(StringExtensions.concat("SDP Renegotiation is only allowed when Connection is in the Connected state. Current state: ", StringExtensions.toLower(receivedState.toString()), ".")));
                return false;
            }

            // Media stream identifications are assigned before transports are prepared or the
            // offer is built, so both see the current audio, video and data streams.
            __sessionDescriptionManager.setMediaStreamIdentifications(this.getAudioStreams(), this.getVideoStreams(), this.getDataStreams());

            // Transports are prepared only when no primary transport exists yet, so a
            // renegotiation reuses the existing ones. A preparation failure rejects with the
            // connection's stored error and drops any pending request.
            if ((ArrayListExtensions.getCount(__primaryCoreTransports) == 0 ? !prepareTransports(null, RemoteMultiplexing.Unknown) : false))
            {
                promise.reject(super.getError().getException());
                __promiseToBeResolved = null;
                __createOffer = false;
                __createAnswer = false;
            }
            else if (super.getUseTrickleIce() || Global.equals(this.getGatheringState(), IceGatheringState.Complete))
            {
                // Pending state from an earlier deferred request is cleared before the offer is
                // created, so a stale promise is not kept alongside this one.
                __promiseToBeResolved = null;
                __createOffer = false;
                __createAnswer = false;
                this.createOffer(new SessionDescriptionRequirements(super.getTieBreaker(), super.getTrickleIcePolicy(), this.getMultiplexPolicy(), super.getBundlePolicy()), promise);
            }
            else
            {
                // The offer is deferred, like the answer in `doCreateAnswer`, until gathering is
                // complete.
                __promiseToBeResolved = promise;
                __createOffer = true;
            }

            return true;
        }
    }

    @Override
    protected Error doProcessDescription(SessionDescription description, boolean isLocal)
    {
        // Reset the SessionDescriptionManager
        __sessionDescriptionManager.clear();

        // With MaxBundle, the description must carry exactly one bundle group. Zero, null or two
        // groups throw a `RuntimeException` instead of returning an `Error`.
        if (Global.equals(super.getBundlePolicy(), BundlePolicy.MaxBundle) == true)
        {
            fm.liveswitch.sdp.BundleGroup[] groups = description.getSdpMessage().getBundleGroups();

            if (groups == null || ArrayExtensions.getLength(groups) != 1)
            {
                throw new RuntimeException(new Exception(StringExtensions.concat("Local bundle policy is set to MaxBundle, but ", isLocal ? "local" : "remote", " description does not indicate support for bundling.")));
            }
        }

        // Process Description
        Error error = super.doProcessDescription(description, isLocal);
        // The manager's candidate and disable signals are only used when base processing
        // succeeded, so a failed description leaves the transports as they were.
        if (error != null)
        {
            return error;
        }

        // Update RemoteCandidates from the SessionDescriptionManager
        for (Candidate remoteCandidate : __sessionDescriptionManager.getRemoteCandidates())
        {
            super.addRemoteCandidate(remoteCandidate);
        }

        // Apply DisableSecondaryComponent signals from SessionDescriptionManager
        Pair<Stream,Integer>[] disableSecondaryComponents = __sessionDescriptionManager.getDisableSecondaryComponents();
        for (Pair<Stream,Integer> disableSecondaryComponent : disableSecondaryComponents)
        {
            disableSecondaryComponent(disableSecondaryComponent.getItem1(), disableSecondaryComponent.getItem2());
        }

        // Shut down any secondary Core Transports if they're not used anymore
        if (ArrayExtensions.getLength(disableSecondaryComponents) > 0)
        {
            for (CoreTransport coreTransport : __secondaryCoreTransports)
            {
                this.disableCoreTransport(coreTransport);
            }

            __secondaryCoreTransports.clear();
        }

        // If we haven't processed a remote offer, check if we need to reassign the transports and update properties
        if (description.getIsOffer() == false || isLocal == true)
        {
            Pair<Triple<CoreTransport, CoreTransport, IntegerHolder>[], Stream[]> result = BundleDescriptionManager.reassignTransportsAndUpdateProperties(description, this.getStreams(), isLocal);

            // Disable primary components on transports that were reassigned
            for (Triple<CoreTransport, CoreTransport, IntegerHolder> reassignment : result.getItem1())
            {
                // Each triple gives the old and new core transports and a component number, whose
                // primary component on the reassigned transport is disabled.
                this.disablePrimaryComponent(reassignment.getItem1(), reassignment.getItem2(), reassignment.getItem3().getValue());
            }

            // Remove Stream from the old Transports' mappings and set the BundleTransport to null
            for (Stream stream : result.getItem2())
            {
                CoreTransport bundleCoreTransport = stream.getBundleCoreTransport();
                CoreTransport coreTransportRtp = stream.getCoreTransportRtp();

                // A stream is unmapped from its bundle transport's ICE and DTLS stream lists only
                // when that transport differs by id from the stream's RTP transport. In every case
                // its bundle transport is cleared on the last line of the loop.
                if ((bundleCoreTransport != null) && (Global.equals(bundleCoreTransport.getId(), coreTransportRtp.getId()) == false))
                {
                    IceTransport iceTransport = bundleCoreTransport.getIceTransport();
                    DtlsTransport dtlsTransport = bundleCoreTransport.getDtlsTransport();
                    
                    Holder<ArrayList<Stream>> iceStreamsHolder = new Holder<ArrayList<Stream>>(null);
                    boolean hasIceStreamsForTransport = HashMapExtensions.tryGetValue(__streamsForIceTransport, iceTransport.getId(), iceStreamsHolder);
                    ArrayList<Stream> iceStreams = iceStreamsHolder.getValue();
                    if (iceTransport != null && hasIceStreamsForTransport == true)
                    {
                        iceStreams.remove(stream);
                    }

                    Holder<ArrayList<Stream>> dtlsStreamsHolder = new Holder<ArrayList<Stream>>(iceStreams);
                    boolean hasDtlsStreamsForTransport = dtlsTransport != null && HashMapExtensions.tryGetValue(__streamsForDtlsTransport, dtlsTransport.getId(), dtlsStreamsHolder);
                    ArrayList<Stream> dtlsStreams = dtlsStreamsHolder.getValue();
                    if (dtlsTransport != null && hasDtlsStreamsForTransport == true)
                    {
                        dtlsStreams.remove(stream);
                    }
                }

                stream.setBundleCoreTransport(null);
            }
        }

        // Output synchronization for streams that share a remote media ID
        if (description.getRenegotiation() == false && isLocal == false)
        {
            // Group the streams by remote media ID; the other streams in each group
            // are synchronized to the first one
            HashMap<String, ArrayList<ISynchronizableStream>> mediaIdStreamGroups = new HashMap<String, ArrayList<ISynchronizableStream>>();

            for (Stream stream : this.getStreams())
            {
            	ISynchronizableStream synchronizableStream = Global.tryCast(stream, ISynchronizableStream.class);
                // Streams with output synchronization disabled, or with no remote media id, never
                // join a group.
                if (synchronizableStream != null && synchronizableStream.getOutputSynchronizationDisabled() == false)
                {
                    String mediaId = synchronizableStream.getRemoteDescriptionMediaId();
                    if (mediaId != null)
                    {
                        Holder<ArrayList<ISynchronizableStream>> streams = new Holder<ArrayList<ISynchronizableStream>>(null);
                        boolean hasStreams = HashMapExtensions.tryGetValue(mediaIdStreamGroups, mediaId, streams);

                        if (hasStreams == false)
                        {
                            streams.setValue(new ArrayList<ISynchronizableStream>());
                            HashMapExtensions.set(HashMapExtensions.getItem(mediaIdStreamGroups), mediaId, streams.getValue());
                        }

                        streams.getValue().add(synchronizableStream);
                    }
                }
            }

            for (String mediaId : HashMapExtensions.getKeys(mediaIdStreamGroups))
            {
                ArrayList<ISynchronizableStream> streams = HashMapExtensions.getItem(mediaIdStreamGroups).get(mediaId);
                // Groups of one are skipped. For example, three streams sharing media id "a" give
                // the first as primary, and `getRange(streams, 1, 2)` yields the other two to
                // synchronize to it.
                if (ArrayListExtensions.getCount(streams) > 1)
                {
                    ISynchronizableStream primaryStream = streams.get(0);
                    // The group is left unsynchronized when its primary stream has null outputs.
                    if (hasNullOutputs(Global.<Stream>tryCast(primaryStream, Stream.class)) == false)
                    {
                        doSynchronize(primaryStream, ArrayListExtensions.getRange(streams, 1, ArrayListExtensions.getCount(streams) - 1).toArray(new ISynchronizableStream[0]));
                    }
                }
            }
        }

        return null;
    }

    private void doProcessIceTransportClosed(IceTransport iceTransport)
    {
        // A closure is a failure only while the connection is not terminating and the transport
        // was not flagged to close quietly. In that case the whole connection shuts down with
        // `ConnectionTransportClosed`.
        if (super.getIsTerminatingOrTerminated() == false && iceTransport.getClosingShouldNotTriggerGlobalNonGracefulShutdown() == false)
        {
            shutdownOnFailure(new Error(ErrorCode.ConnectionTransportClosed, new Exception("IceTransport shut down unexpectedly.")), TransportType.IceTransport, iceTransport.getId());
        }
        else
        {
            // Only quietly closing transports are dropped from `__iceTransports`. A transport
            // closing during termination without that flag keeps its entry but is still processed
            // as down.
            if (iceTransport.getClosingShouldNotTriggerGlobalNonGracefulShutdown())
            {
                HashMapExtensions.remove(__iceTransports, iceTransport.getId());
            }
            
            processIceTransportDown(iceTransport);
        }
    }

    /**
     * When a DTLS transport is attached to this ICE transport, connecting starts DTLS. Otherwise
     * each stream on the ICE transport gets its RTP/SRTP transport started directly. The first
     * error is recorded and stops the loop, then reported once at the end through
     * `shutdownOnFailure`.
     */
    private void doProcessIceTransportConnected(IceTransport iceTransport)
    {
        LogContext context = super.getLogContext().clone();
        context.setIceTransportId(iceTransport.getId());

        TransportType failedTransportType = TransportType.Unset;
        ErrorCode errorCode = ErrorCode.ConnectionInternalError;
        String errorMessage = null;

        Holder<CoreTransport> coreTransportHolder = new Holder<CoreTransport>(null);
        boolean hasCoreTransports = HashMapExtensions.tryGetValue(__coreTransportForIceTransport, iceTransport.getId(), coreTransportHolder);
        CoreTransport coreTransport = coreTransportHolder.getValue();

        DtlsTransport dtlsTransport = coreTransport != null && hasCoreTransports == true ? coreTransport.getDtlsTransport() : null;
        if (dtlsTransport != null)
        {
            try
            {
                dtlsTransport.start();
            }
            catch (Exception e)
            {
                errorCode = ErrorCode.ConnectionTransportStartError;
                errorMessage = e.getMessage();
                failedTransportType = TransportType.DtlsTransport;
            }
        }
        else
        {
            Holder<ArrayList<Stream>> streamsForTransportHolder = new Holder<ArrayList<Stream>>(null);
            boolean hasStreamsForTransport = HashMapExtensions.tryGetValue(__streamsForIceTransport, iceTransport.getId(), streamsForTransportHolder);
            ArrayList<Stream> streamsForTransport = streamsForTransportHolder.getValue();

            if (hasStreamsForTransport == true)
            {
                __log.verbose(context, StringExtensions.format("ICE transport {0} connected. Starting remaining transports on associated streams.", iceTransport.getId()));

                for (Stream stream : streamsForTransport)
                {
                    if (Global.equals(stream.getType(), StreamType.Audio) || Global.equals(stream.getType(), StreamType.Video))
                    {
                        CoreTransport localCoreTransportRtcp = stream.getCoreTransportRtcp();
                        CoreTransport localCoreTransportRtp = stream.getCoreTransportRtp();

                        // Without a separate RTCP transport the stream starts at once. With one,
                        // both the RTP and the RTCP ICE transports must be Connected or
                        // Disconnected. For example, RTP Connected with RTCP still checking starts
                        // nothing for that stream on this call.
                        if (localCoreTransportRtcp == null || ((Global.equals(localCoreTransportRtp.getIceTransport().getState(), IceTransportState.Connected) || Global.equals(localCoreTransportRtp.getIceTransport().getState(), IceTransportState.Disconnected)) && (Global.equals(localCoreTransportRtcp.getIceTransport().getState(), IceTransportState.Connected) || Global.equals(localCoreTransportRtcp.getIceTransport().getState(), IceTransportState.Disconnected))))
                        {
                            DataBuffer localKey = stream.getLocalCryptoKey();
                            DataBuffer remoteKey = stream.getRemoteCryptoKey();
                            DataBuffer localSalt = stream.getLocalCryptoSalt();
                            DataBuffer remoteSalt = stream.getRemoteCryptoSalt();

                            // SDES keying needs all four values. With them, SRTP starts using the
                            // profile of the first listed encryption mode.
                            if (localKey != null && remoteKey != null && localSalt != null && remoteSalt != null)
                            {
                                EncryptionMode[] encryptionModes = stream.getEncryptionModes();
                                // Falls back to `EncryptionMode.Null` when no modes are listed.
                                EncryptionMode encryptionMode = encryptionModes != null && ArrayExtensions.getLength(encryptionModes) > 0 ? encryptionModes[0] : EncryptionMode.Null;
                                startRtpTransport(stream, SrtpProtectionProfile.encryptionModeToProtectionProfileCode(encryptionMode), localKey, localSalt, remoteKey, remoteSalt, localCoreTransportRtp.getReceiveBufferSize());
                            }
                            else if (Global.equals(stream.getEncryptionMode(), EncryptionMode.Null) == false)
                            {
                                // Names the side lacking key or salt. Local key and salt present
                                // with remote ones missing gives "remote", remote present with
                                // local missing gives "local", and neither complete gives "local
                                // and remote".
                                String specifiedBy = localKey != null && localSalt != null || remoteKey != null && remoteSalt != null ? (localKey != null && localSalt != null ? "remote" : "local") : "local and remote";
                                errorCode = ErrorCode.ConnectionInvalidArchitecture;
                                failedTransportType = TransportType.SrtpTransport;
                                errorMessage = StringExtensions.format("SDES is in use for stream {0} of type {1}. But {2} attributes are missing.", stream.getId(), stream.getType().toString(), specifiedBy);
                                break;
                            }
                            else
                            {
                                // Only reached when the stream's encryption mode is Null, so RTP
                                // starts unprotected with profile code 0 and no key material.
                                startRtpTransport(stream, 0, null, null, null, null, localCoreTransportRtp.getReceiveBufferSize());
                            }
                        }
                    }
                    else if (Global.equals(stream.getType(), StreamType.Application))
                    {
                        errorCode = ErrorCode.ConnectionInvalidArchitecture;
                        failedTransportType = TransportType.DtlsTransport;
                        errorMessage = "Data streams must use DTLS, but no DTLS transport has been prepared.";
                        break;
                    }
                    else
                    {
                        errorCode = ErrorCode.ConnectionInvalidArchitecture;
                        failedTransportType = TransportType.DtlsTransport;
                        errorMessage = StringExtensions.format("Unsupported data stream type {0}.", stream.getType().toString());
                        break;
                    }
                }
            }
        }

        if (errorMessage != null)
        {
            // A transport id is reported only when a transport type was set and a DTLS transport
            // exists. On the SRTP and data-stream errors `dtlsTransport` is null, so an empty id
            // is passed.
            shutdownOnFailure(new Error(errorCode, new Exception(errorMessage)), failedTransportType, !Global.equals(failedTransportType, TransportType.Unset) && dtlsTransport != null ? dtlsTransport.getId() : StringExtensions.empty);
        }
    }

    private void doProcessIceTransportDisconnected(IceTransport iceTransport)
    {
        if (super.getIsTerminatingOrTerminated() == false)
        {
            __log.debug(super.getLogContext(), StringExtensions.format("Connectivity currently not available with peer for connection {0} on Ice Transport {1}.", super.getId(), iceTransport.getId()));
        }
    }

    /**
     * Works out how many primary and secondary transports the bundle policy and the remote
     * multiplexing support need, builds them, then attaches every stream to them. Any exception,
     * including the Balanced-policy one, comes back as a `ConnectionInvalidArchitecture` error
     * instead of propagating.
     */
    private Error doBuildStreamTransports(BundleGroup[] groups, RemoteMultiplexing remoteMultiplexing)
    {
        try
        {
            AudioStream[] audioStreams = this.<AudioStream>getStreamsByType(StreamType.Audio).toArray(new AudioStream[0]);
            VideoStream[] videoStreams = this.<VideoStream>getStreamsByType(StreamType.Video).toArray(new VideoStream[0]);
            DataStream[] appStreams = this.<DataStream>getStreamsByType(StreamType.Application).toArray(new DataStream[0]);

            if (Global.equals(super.getBundlePolicy(), BundlePolicy.Balanced))
            {
                throw new RuntimeException(new Exception("Balanced Bundle Policy is not supported."));
            }

            int primaryBundleCount;
            boolean bundled;
            // MaxBundle forces multiplexing to Required and uses a single primary transport for
            // every stream.
            if (Global.equals(super.getBundlePolicy(), BundlePolicy.MaxBundle))
            {
                this.setMultiplexPolicy(MultiplexPolicy.Required);
                primaryBundleCount = 1;
                bundled = true;
            }
            else
            {
                int totalStreams = ArrayExtensions.getLength(audioStreams) + ArrayExtensions.getLength(videoStreams) + ArrayExtensions.getLength(appStreams);
                boolean bundleSupported =
                    Global.equals(this.getMultiplexPolicy(), MultiplexPolicy.Required) ||
                    (
                        Global.equals(remoteMultiplexing, RemoteMultiplexing.Supported) && 
                        Global.equals(this.getMultiplexPolicy(), MultiplexPolicy.Negotiated)
                    );

                // When bundle groups are present and bundling is not Disabled, there is one
                // primary transport per group. Otherwise there is one per stream, and `bundled`
                // depends on multiplexing being required, or negotiated and supported by the
                // remote side.
                if (groups != null && ArrayExtensions.getLength(groups) > 0 && Global.equals(super.getBundlePolicy(), BundlePolicy.Disabled) == false)
                {
                    // Number of groups is the number of primary transports
                    primaryBundleCount = ArrayExtensions.getLength(groups);
                    bundled = true;
                }
                else
                {
                    primaryBundleCount = totalStreams;
                    bundled = bundleSupported;
                }
            }

            // Secondary RTCP transports exist only when unbundled, one per audio or video stream.
            // For example, 2 audio, 1 video and 1 data stream unbundled give 4 primary and 3
            // secondary transports.
            int secondaryBundleCount = bundled == false ? ArrayExtensions.getLength(videoStreams) + ArrayExtensions.getLength(audioStreams) : 0;

            CoreTransport[] primaryCoreTransports = new CoreTransport[primaryBundleCount];
            CoreTransport[] secondaryCoreTransports = new CoreTransport[secondaryBundleCount];

            boolean useDtls = false;
            // DTLS is enabled on every transport if any one stream uses it.
            for (Stream stream : this.getStreams())
            {
                if (useDtls || stream.getUseDtls())
                {
                    useDtls = true;
                }
            }

            CoreTransport primaryCoreTransport = null;
            CoreTransport secondaryCoreTransport = null;
            Error error = null;

            for (int i = 0; i < ArrayExtensions.getLength(primaryCoreTransports); i++)
            {
                // Indexes past the last secondary slot carry RTCP on the primary transport. With 4
                // primary and 3 secondary, `i` = 3 gives 3 > 2, so `useForRtcp` is true and no
                // secondary is stored.
                boolean useForRtcp = i > ArrayExtensions.getLength(secondaryCoreTransports) - 1;

                // The previous iteration's transports are passed back into `buildCoreTransport`
                // through holders, which also return the newly built ones.
                Holder<CoreTransport> primaryCoreTransportHolder = new Holder<CoreTransport>(primaryCoreTransport);
                Holder<CoreTransport> secondaryCoreTransportHolder = new Holder<CoreTransport>(secondaryCoreTransport);
                error = this.buildCoreTransport(null, null, primaryCoreTransportHolder, secondaryCoreTransportHolder, useForRtcp, useDtls, i);
                primaryCoreTransport = primaryCoreTransportHolder.getValue();
                secondaryCoreTransport = secondaryCoreTransportHolder.getValue();

                if (error != null)
                {
                    return error;
                }

                primaryCoreTransports[i] = primaryCoreTransport;

                if (useForRtcp == false)
                {
                    secondaryCoreTransports[i] = secondaryCoreTransport;
                }
            }

            int primaryIndex = 0;
            int secondaryIndex = -1;
            for (int i = 0; i < ArrayExtensions.getLength(this.getStreams()); i++)
            {
                Stream stream = this.getStreams()[i];
                // Disabled gives stream `i` its own primary transport. MaxCompatibility with
                // groups and MaxBundle share transport 0. MaxCompatibility without groups uses
                // primary `i` with secondary index 0.
                if (Global.equals(super.getBundlePolicy(), BundlePolicy.Disabled) || Global.equals(super.getBundlePolicy(), BundlePolicy.Balanced))
                {
                    primaryIndex = i;
                    secondaryIndex = i;
                }
                else if (Global.equals(super.getBundlePolicy(), BundlePolicy.MaxCompatibility))
                {
                    if (groups != null && ArrayExtensions.getLength(groups) > 0)
                    {
                        String[] mediaIds = groups[0].getMediaStreamIdentifiers();

                        // The first media in the bundle group is not marked as bundled.
                        if (Global.equals(stream.getMediaStreamIdentification(), mediaIds[0]) == false)
                        {
                            stream.setBundled(true);
                        }
                        primaryIndex = 0;
                        secondaryIndex = 0;
                    }
                    else
                    {
                        primaryIndex = i;
                        secondaryIndex = 0;
                    }
                }
                else if (Global.equals(super.getBundlePolicy(), BundlePolicy.MaxBundle))
                {
                    if (groups != null)
                    {
                        String[] mediaIds = groups[0].getMediaStreamIdentifiers();
                        if (Global.equals(stream.getMediaStreamIdentification(), mediaIds[0]) == false)
                        {
                            stream.setBundled(true);
                        }
                    }
                    primaryIndex = 0;
                    secondaryIndex = 0;
                }

                CoreTransport primaryCoreTransportRtp = primaryCoreTransports[primaryIndex];
                // The RTCP transport is taken from the secondary array at the primary index when
                // one exists. Otherwise it is null and RTCP rides on the RTP transport.
                CoreTransport secondaryCoreTransportRtcp = primaryIndex < ArrayExtensions.getLength(secondaryCoreTransports) ? secondaryCoreTransports[primaryIndex] : null;

                if (Global.equals(stream.getType(), StreamType.Audio) || Global.equals(stream.getType(), StreamType.Video))
                {
                    error = this.buildMediaStream(stream, primaryCoreTransportRtp, secondaryCoreTransportRtcp, primaryCoreTransports[secondaryIndex]);
                }
                else if (Global.equals(stream.getType(), StreamType.Application))
                {
                    error = this.buildDataStream((DataStream)stream, primaryCoreTransportRtp, primaryCoreTransports[secondaryIndex]);
                }

                // Local DTLS parameters, with role Auto plus the connection's fingerprints and
                // preferred role, are set whenever encryption is not Disabled. This happens before
                // the build error is checked.
                if (Global.equals(stream.getEncryptionPolicy(), EncryptionPolicy.Disabled) == false)
                {
                    stream.setLocalDtlsParameters(new DtlsParameters(DtlsRole.Auto, this.getLocalDtlsFingerprints(), this.getPreferredDtlsRole()));
                }

                if (error != null)
                {
                    return error;
                }
                // Local parameters are pushed to the core transports only after the stream was
                // built without error.
                stream.assignLocalParametersToCoreTransports();
            }
        }
        catch (Exception ex)
        {
            return new Error(ErrorCode.ConnectionInvalidArchitecture, ex);
        }

		return null;
    }

    /**
     * Runs a full local offer/answer exchange between two connections in order: create offer, set
     * it locally, apply it remotely, create the answer, set it locally, then apply it on the
     * offerer. The first failing step rejects the promise and stops the chain, and success
     * resolves it with null.
     */
    private static void doConnectTo(Promise<Object> promise, final Connection offerConnection, final Connection answerConnection)
    {
    	offerConnection.createOffer().then(new IAction1<SessionDescription>() {
    		public void invoke(SessionDescription sessionDescription) {
    			offerConnection.setLocalDescription(sessionDescription).then(new IAction1<SessionDescription>() {
        			public void invoke(SessionDescription sessionDescription) {
        				answerConnection.setRemoteDescription(sessionDescription).then(new IAction1<SessionDescription>() {
                			public void invoke(SessionDescription sessionDescription) {
                				answerConnection.createAnswer().then(new IAction1<SessionDescription>() {
                        			public void invoke(SessionDescription sessionDescription ) {
                        				answerConnection.setLocalDescription(sessionDescription).then(new IAction1<SessionDescription>() {
                                			public void invoke(SessionDescription sessionDescription) {
                                				offerConnection.setRemoteDescription(sessionDescription).then(new IAction1<SessionDescription>() {
                                        			public void invoke(SessionDescription sd) {
                                        				promise.resolve(null);
                                        			}
                                        		}, new IAction1<Exception>() {
                                        			public void invoke(Exception ex) {
                                        				promise.reject(ex);
                                        			}
                                        		});
                                			}
                                		}, new IAction1<Exception>() {
                                			public void invoke(Exception ex) {
                                				promise.reject(ex);
                                			}
                                		});
                        			}
                        		}, new IAction1<Exception>() {
                        			public void invoke(Exception ex) {
                        				promise.reject(ex);
                        			}
                        		});
                			}
                		}, new IAction1<Exception>() {
                			public void invoke(Exception ex) {
                				promise.reject(ex);
                			}
                		});
        			}
        		}, new IAction1<Exception>() {
        			public void invoke(Exception ex) {
        				promise.reject(ex);
        			}
        		});
    		}
    	}, new IAction1<Exception>() {
			public void invoke(Exception ex) {
				promise.reject(ex);
			}
		});
	}
}
