/*
 * Removes streams from a connection and keeps its connection-level ICE, gathering and DTLS state
 * in line with the transports beneath it. Gatherer and ICE transport states are folded into single
 * connection states. Streams that do not use DTLS have their DTLS transports taken off and
 * stopped, and a scheduled check finishes shutdown once every gatherer is down. Renegotiated
 * remote descriptions are checked against the existing one by stream count, mids and bundle group.
 * Lookup maps keyed by transport or listener id are shared across these methods, and most
 * state-changing work runs under the base class's _connectionLock.
 */
package fm.liveswitch;
import fm.liveswitch.sdp.MediaStreamIdAttribute;

/**
 * Connection-level view over ICE, DTLS and RTP transports, binding the generic base to this
 * package's concrete stream and channel types.
 */
class Connection extends ConnectionBase<Connection, Stream, AudioStream, VideoStream, DataStream, DataChannel> {

    private static ILog __log = Log.getLogger(Connection.class);

    private IScheduler __scheduler;
    /**
     * Pending shutdown check run by verifyGatherersDown; it is removed from the scheduler and
     * reset once the connection is Failed or Closed or all gatherers are down.
     */
    private ScheduledItem __verifyGatherersDownScheduledItem;
    private VirtualAdapter __virtualAdapter;
    /**
     * ICE transports keyed by id; their states are folded by updateIceConnectionsState, and
     * verifyConnectivity walks them.
     */
    private java.util.HashMap<String, IceTransport> __iceTransports;
    /**
     * Cleared together with the secondary list when verifyGatherersDown finds every gatherer down.
     */
    private java.util.ArrayList<CoreTransport> __primaryCoreTransports;
    private java.util.ArrayList<CoreTransport> __secondaryCoreTransports;
    /**
     * Streams grouped by the id of the DTLS transport they use; verifyDtlsStillNeeded drops the
     * entry of each DTLS transport it stops.
     */
    private java.util.HashMap<String, java.util.ArrayList<Stream>> __streamsForDtlsTransport;
    /**
     * Audio streams keyed by RTP transport id and also by that transport's RTP listener id, so one
     * stream can have two entries; unregisterStreams removes both.
     */
    private java.util.HashMap<String, AudioStream> __streamForAudioTransport;
    /**
     * Video streams keyed the same two ways as the audio map.
     */
    private java.util.HashMap<String, VideoStream> __streamForVideoTransport;
    /**
     * ICE gatherers keyed by id; their states feed updateConnectionGatheringState and
     * verifyGatherersDown.
     */
    private java.util.HashMap<String, IceGatherer> __gatherers;
    private StreamCollection __streams;
    private WssWebSocketConnection __webSocketConnection;

    /**
     * Unregisters each stream in order: detaches the handlers this class added, drops its
     * transport-map entries, unregisters it from the SDP manager, then removes it from __streams.
     * A null array does nothing. A null element throws, leaving the streams before it already
     * removed. Data streams skip the handler and map steps.
     */
    private void unregisterStreams(Object[] streams) {
        if (streams != null) {
            int n = streams.length;
            for (int i = 0; i < n; i++) {
                Stream stream = (Stream)streams[i];
                if (stream == null) {
                    throw new RuntimeException(new Exception("Cannot remove a null stream."));
                }
                if (Global.equals(stream.getType(), StreamType.Audio)) {
                    AudioStream audioStream = (AudioStream)stream;
                    // remove the bandwidth adaptation policy change event
                    audioStream.removeOnBandwidthAdaptationPolicyChange(new IActionDelegate1<Stream>() {
					@Override
					public String getId() { return "fm.liveswitch.Connection.processBandwidthAdaptationPolicyChanged"; }

					public void invoke(Stream changedStream) {
						processBandwidthAdaptationPolicyChanged(changedStream);
					}});

                    if (audioStream.getRtpTransport() != null) {
                        // Removes the entry keyed by the RTP transport id.
                        HashMapExtensions.remove(__streamForAudioTransport, audioStream.getRtpTransport().getId());

                        // remove the stream entry keyed by the rtp listener
                        if (audioStream.getRtpTransport().getListener() != null) {
                            HashMapExtensions.remove(__streamForAudioTransport, audioStream.getRtpTransport().getListener().getId());
                        }
                    }

                    RtpTransport<AudioFrame, AudioBuffer, AudioBufferCollection, AudioFormat, AudioFormatCollection> rtpTransport = audioStream.getRtpTransport();
                    if (rtpTransport != null) {
                        // Stops media transport state changes for this stream reaching
                        // processMediaTransportStateChange.
                        rtpTransport.removeOnStateChange(new IActionDelegate1<IMediaTransport>() {
    					@Override
    					public String getId() { return "fm.liveswitch.Connection.processMediaTransportStateChange"; }

    					public void invoke(IMediaTransport transport) {
    						processMediaTransportStateChange(transport);
    					}});

                        RtpListener rtpListener = rtpTransport.getListener();
                        if (rtpListener != null) {

                            // Detaches the listener handler as well, since the listener is reached
                            // through the transport and is dropped together with it.
                            rtpListener.removeOnStateChange(new IActionDelegate1<RtpListener>() {
    					@Override
    					public String getId() { return "fm.liveswitch.Connection.processRtpListenerStateChange"; }

    					public void invoke(RtpListener listener) {
    						processRtpListenerStateChange(listener);
    					}});

                        }
                    }
                }
                else if (Global.equals(stream.getType(), StreamType.Video)) {
                    VideoStream videoStream = (VideoStream)stream;
                    // remove the bandwidth adaptation policy change event
                    videoStream.removeOnBandwidthAdaptationPolicyChange(new IActionDelegate1<Stream>() {
					@Override
					public String getId() { return "fm.liveswitch.Connection.processBandwidthAdaptationPolicyChanged"; }

					public void invoke(Stream changedStream) {
						processBandwidthAdaptationPolicyChanged(changedStream);
					}});

                    if (videoStream.getRtpTransport() != null) {
                        HashMapExtensions.remove(__streamForVideoTransport, videoStream.getRtpTransport().getId());

                        // remove the stream entry keyed by the rtp listener
                        if (videoStream.getRtpTransport().getListener() != null) {
                            HashMapExtensions.remove(__streamForVideoTransport, videoStream.getRtpTransport().getListener().getId());
                        }
                    }

                    RtpTransport<VideoFrame, VideoBuffer, VideoBufferCollection, VideoFormat, VideoFormatCollection> rtpTransport = videoStream.getRtpTransport();
                    if (rtpTransport != null) {
                        rtpTransport.removeOnStateChange(new IActionDelegate1<IMediaTransport>() {
    					@Override
    					public String getId() { return "fm.liveswitch.Connection.processMediaTransportStateChange"; }

    					public void invoke(IMediaTransport transport) {
    						processMediaTransportStateChange(transport);
    					}});

                        RtpListener rtpListener = rtpTransport.getListener();
                        if (rtpListener != null) {

                            rtpListener.removeOnStateChange(new IActionDelegate1<RtpListener>() {
    					@Override
    					public String getId() { return "fm.liveswitch.Connection.processRtpListenerStateChange"; }

    					public void invoke(RtpListener listener) {
    						processRtpListenerStateChange(listener);
    					}});

                        }
                    }
                }

                // unregister the stream from the SDP manager
                super.unregisterStreamWithSessionDescriptionManager(stream);

                // Done last, so the stream is still in the collection while its handlers and map
                // entries are being removed.
                __streams.remove(stream);
            }
        }
    }

    /**
     * Returns the core transport index for a stream under the remote bundle groups. With no
     * groups, or no group holding the stream's mid, the input index comes back and the bundled
     * flag is left alone. Otherwise the bundled flag is set from the pair's second item and the
     * first item is returned. For example, input 0 with a found pair (2, true) marks the stream
     * bundled and returns 2.
     */
    static int updateBundledStateAndGetCoreTransportIndex(BundleGroup[] bundleGroups, int inCoreTransportIndex, Stream stream) {
        if (bundleGroups != null) {
            Pair<Integer, Boolean> indexAndIsBundled = Connection.findCoreTransportIndex(bundleGroups, stream.getMediaStreamIdentification());
            if (indexAndIsBundled == null) {
                return inCoreTransportIndex;
            }
            else {
                stream.setBundled(indexAndIsBundled.getItem2().booleanValue());
                return indexAndIsBundled.getItem1().intValue();
            }
        }
        return inCoreTransportIndex;
    }

    @Override
    protected void updateBundlePolicy(BundlePolicy value) {
        // Sets the policy on the base first, then pushes the same value to every current stream.
        super.updateBundlePolicy(value);

        Stream[] streams = getStreams();
        for (Stream stream : streams) {
            stream.setBundlePolicy(value);
        }

        // Mid policies depend on the bundle policy
        updateMidPolicies();
    }

    /**
     * Folds gatherer states into one connection gathering state. An empty map gives New. A
     * Gathering gatherer gives Gathering. Closing, Closed and Failed do not clear allComplete, so
     * Complete plus Closed gives Complete, and only Failed or Closed gatherers give Closed. New
     * plus Complete clears every flag, so no branch matches and the state stays as it was.
     */
    private void updateConnectionGatheringState() {
        boolean allComplete = true;
        boolean anyGathering = false;
        boolean allNew = true;
        boolean allClosed = true;

        for (IceGatherer gatherer : HashMapExtensions.getValues(__gatherers)) {
            if (Global.equals(gatherer.getState(), IceGatheringState.New)) {
                allComplete = false;
                allClosed = false;
            }
            else if (Global.equals(gatherer.getState(), IceGatheringState.Gathering)) {
                allNew = false;
                allComplete = false;
                allClosed = false;
                anyGathering = true;
            }
            else if (Global.equals(gatherer.getState(), IceGatheringState.Complete)) {
                allNew = false;
                allClosed = false;
            }
            else if ((Global.equals(gatherer.getState(), IceGatheringState.Closing) || Global.equals(gatherer.getState(), IceGatheringState.Closed)) || Global.equals(gatherer.getState(), IceGatheringState.Failed)) {
                allNew = false;
            }
        }

        if (allNew) {
            setGatheringState(IceGatheringState.New);
        }
        else if (anyGathering) {
            setGatheringState(IceGatheringState.Gathering);
        }
        else if (allComplete && !allClosed) {
            setGatheringState(IceGatheringState.Complete);
        }
        else if (allClosed) {
            setGatheringState(IceGatheringState.Closed);
        }
    }

    /**
     * Folds the ICE transport states into one connection state, checked in this order: all New,
     * all Closed, all Connected, any Failed, any Checking, any Disconnected. A Closed transport
     * does not clear allConnected, so Connected plus Closed yields Connected. New plus Connected
     * matches nothing and leaves the state unchanged. An empty map yields New.
     */
    private void updateIceConnectionsState() {
        boolean allNew = true;
        boolean allConnected = true;
        boolean anyFailed = false;
        boolean allClosed = true;
        boolean anyChecking = false;
        boolean anyDisconnected = false;

        for (IceTransport transport : HashMapExtensions.getValues(__iceTransports)) {
            if (Global.equals(transport.getState(), IceTransportState.New)) {
                allConnected = false;
                allClosed = false;
            }
            else if (Global.equals(transport.getState(), IceTransportState.Checking)) {
                allNew = false;
                allConnected = false;
                allClosed = false;
                anyChecking = true;
            }
            else if (Global.equals(transport.getState(), IceTransportState.Connected)) {
                allNew = false;
                allClosed = false;
            }
            else if (Global.equals(transport.getState(), IceTransportState.Disconnected)) {
                allNew = false;
                allConnected = false;
                allClosed = false;
                anyDisconnected = true;
            }
            else if (Global.equals(transport.getState(), IceTransportState.Failed)) {
                allNew = false;
                allConnected = false;
                allClosed = false;
                anyFailed = true;
            }
            else if (Global.equals(transport.getState(), IceTransportState.Closed)) {
                allNew = false;
            }
        }

        if (allNew) {
            setIceConnectionState(IceConnectionState.New);
        }
        else if (allClosed) {
            setIceConnectionState(IceConnectionState.Closed);
        }
        else if (allConnected) {
            setIceConnectionState(IceConnectionState.Connected);
        }
        else if (anyFailed) {
            setIceConnectionState(IceConnectionState.Failed);
        }
        else if (anyChecking) {
            setIceConnectionState(IceConnectionState.Checking);
        }
        else if (anyDisconnected) {
            setIceConnectionState(IceConnectionState.Disconnected);
        }
    }

    /**
     * Under the connection lock, sets the SDES mid header-extension policy of audio and video
     * streams to Negotiated when bundling is not Disabled. With Disabled it changes nothing, so it
     * does not reset a policy set earlier, and data streams are never touched.
     */
    private void updateMidPolicies() {
        synchronized (_connectionLock) {
            if (!Global.equals(super.getBundlePolicy(), BundlePolicy.Disabled)) {
                Stream[] streams = getStreams();
                for (Stream stream : streams) {
                    if (Global.equals(stream.getType(), StreamType.Audio)) {
                        ((AudioStream)stream).setSdesMidPolicy(MediaHeaderExtensionPolicy.Negotiated);
                    }
                    else if (Global.equals(stream.getType(), StreamType.Video)) {
                        ((VideoStream)stream).setSdesMidPolicy(MediaHeaderExtensionPolicy.Negotiated);
                    }
                }
            }
        }
    }

    @Override
    void updateRemoteCandidateIndex(Candidate candidate) {
        super.updateRemoteCandidateIndex(candidate);
        // After the base update, maps the candidate's SDP media index to the offerer's stream
        // index through the session description manager, so the index follows the offerer's m-line
        // order.
        candidate.setSdpMediaIndex(getSessionDescriptionManager().getOffererStreamIndexFor(candidate.getSdpMediaIndex()));
    }

    @Override
    void updateWebSocketConnection(ConnectionConfig config, Promise<Object> promise) {
        // Hands the new config and the caller's promise to the web socket connection, which
        // settles the promise.
        __webSocketConnection.updateWebSocketConnection(config, promise);
    }

    /**
     * Asks each ICE transport to verify connectivity. It takes no lock and does not wait for the
     * results.
     */
    void verifyConnectivity() {
        for (IceTransport transport : HashMapExtensions.getValues(__iceTransports)) {
            transport.verifyConnectivity();
        }
    }

    /**
     * Under the connection lock, finds streams whose getUseDtls is false and strips the DTLS
     * transport from their RTP and RTCP core transports. The transports are collected first and
     * stopped only after every stream has been scanned. Streams that use DTLS are left untouched.
     */
    private void verifyDtlsStillNeeded() {
        synchronized (_connectionLock) {
            java.util.ArrayList<DtlsTransport> transportsToReset = new java.util.ArrayList<DtlsTransport>();
            Stream[] streams = getStreams();
            for (Stream stream : streams) {
                if (stream.getUseDtls()) {
                    continue;
                }
                else {
                    // The log line names the stream as audio, as video, or otherwise as data.
                    Connection.__log.debug(super.getLogContext(), StringExtensions.format("DTLS encryption is not supported for {0} stream {1}. DTLS transport will be disabled.", (Global.equals(stream.getType(), StreamType.Audio)) ? CommonConstants.obtainAudioString() : (Global.equals(stream.getType(), StreamType.Video)) ? CommonConstants.obtainVideoString() : CommonConstants.obtainDataString(), stream.getId()));
                    CoreTransport rtpCoreTransport = stream.getCoreTransportRtp();
                    CoreTransport rtcpCoreTransport = stream.getCoreTransportRtcp();
                    if (rtpCoreTransport != null) {
                        DtlsTransport rtpDtlsTransport = rtpCoreTransport.getDtlsTransport();
                        if (rtpDtlsTransport != null) {
                            transportsToReset.add(rtpDtlsTransport);
                        }

                        // Called even when no DTLS transport was found, so the core transport ends
                        // with none either way.
                        rtpCoreTransport.removeDtlsTransport();
                    }
                    if (rtcpCoreTransport != null) {
                        DtlsTransport rtcpDtlsTransport = rtcpCoreTransport.getDtlsTransport();
                        if (rtcpDtlsTransport != null) {
                            transportsToReset.add(rtcpDtlsTransport);
                        }

                        rtcpCoreTransport.removeDtlsTransport();
                    }
                }
            }

            for (DtlsTransport transport : transportsToReset) {
                // Removes the map entry keyed by this transport's id so stream lookups no longer
                // find it.
                HashMapExtensions.remove(__streamsForDtlsTransport, transport.getId());
                // The flag is set and the state handler detached before stop(), so the state
                // changes raised by stopping are marked as not causing a global non-graceful
                // shutdown and never reach processDtlsTransportStateChange.
                transport.setClosingShouldNotTriggerGlobalNonGracefulShutdown(true);
                transport.removeOnStateChange(new IActionDelegate1<DtlsTransport>() {
    					@Override
    					public String getId() { return "fm.liveswitch.Connection.processDtlsTransportStateChange"; }

    					public void invoke(DtlsTransport dtlsTransport) {
    						processDtlsTransportStateChange(dtlsTransport);
    					}});
                // Disables the inner transport before stop(), so the core transport's underlying
                // path is not torn down along with the DTLS layer.
                transport.disableInnerTransport();
                transport.stop();
            }
        }
    }

    /**
     * Scheduled check that finishes shutdown. If the connection is already Failed or Closed it
     * only cancels and resets the scheduled item. Otherwise it checks whether every gatherer is
     * down. If so, it clears the core transport lists, closes each stream, moves Closing to Closed
     * or Failing to Failed, and cancels the item. If not, it returns with the item still in place.
     */
    private void verifyGatherersDown(ScheduledItem si) {
        synchronized (_connectionLock) {
            if ((Global.equals(getState(), ConnectionState.Failed) || Global.equals(getState(), ConnectionState.Closed))) {
                if (__verifyGatherersDownScheduledItem != null) {
                    __scheduler.remove(__verifyGatherersDownScheduledItem);
                    __verifyGatherersDownScheduledItem.reset();
                }
                return;
            }

            // gatherers that are down (or all of them while failing) get their handlers detached
            boolean allGatherersDown = true;

            // A null or empty gatherer map leaves allGatherersDown true, so shutdown completes at
            // once.
            if (__gatherers != null) {
                for (String gathererId : HashMapExtensions.getKeys(__gatherers)) {
                    IceGatherer gatherer = HashMapExtensions.getItem(__gatherers).get(gathererId);
                    // A gatherer counts as down when it is Closed or Failed, or whatever its state
                    // while the connection is Failing. Any other gatherer blocks completion, and
                    // its handlers stay attached.
                    if (!Global.equals(gatherer.getState(), IceGatheringState.Closed) && !Global.equals(gatherer.getState(), IceGatheringState.Failed) && !Global.equals(getState(), ConnectionState.Failing)) {
                        allGatherersDown = false;
                    }
                    else {
                        gatherer.removeOnLocalCandidate(new IActionDelegate2<IceGatherer, IceCandidate>() {
    					@Override
    					public String getId() { return "fm.liveswitch.Connection.processNewLocalCandidate"; }

    					public void invoke(IceGatherer candidateGatherer, IceCandidate candidate) {
    						processNewLocalCandidate(candidateGatherer, candidate);
    					}});

                        gatherer.removeOnStateChange(new IActionDelegate1<IceGatherer>() {
    					@Override
    					public String getId() { return "fm.liveswitch.Connection.processGathererStateChange"; }

    					public void invoke(IceGatherer changedGatherer) {
    						processGathererStateChange(changedGatherer);
    					}});

                    }
                }
            }

            if (allGatherersDown) {
                // purge all the core transports
                __primaryCoreTransports.clear();
                __secondaryCoreTransports.clear();

                Stream[] streams = __streams.getValues();
                for (Stream s : streams) {
                    s.close();
                }

                // Any other connection state is left as it is, though the streams are still closed
                // and the item cancelled.
                if (Global.equals(getState(), ConnectionState.Closing)) {
                    super.setState(ConnectionState.Closed);
                }
                else if (Global.equals(getState(), ConnectionState.Failing)) {
                    super.setState(ConnectionState.Failed);
                }

                if (__verifyGatherersDownScheduledItem != null) {
                    __scheduler.remove(__verifyGatherersDownScheduledItem);
                    __verifyGatherersDownScheduledItem.reset();
                }

                Connection.__log.debug(super.getId(), super.getLogContext(), "Connection shut down.");
            }
        }
    }

    /**
     * Decides whether a new remote description may replace the existing one. The first m-section
     * of each description sets whether mids are in use, so both descriptions need at least one.
     * With equal stream counts, it passes when neither side uses mids or when every existing mid
     * appears somewhere in the new description. Anything else falls through to the
     * single-bundle-group check.
     */
    static boolean verifyRenegotiationIsValid(SessionDescription existingRemoteDescription, SessionDescription newRemoteDescription, LogContext context) {
        int newDescriptionStreamCount = ArrayExtensions.getLength(newRemoteDescription.getSdpMessage().getMediaDescriptions());
        int existingDescriptionStreamCount = ArrayExtensions.getLength(existingRemoteDescription.getSdpMessage().getMediaDescriptions());

        boolean existingSdpMids = (existingRemoteDescription.getSdpMessage().getMediaDescriptions()[0].getMediaStreamIdentifierAttribute() != null) ? true : false;
        boolean newSdpMids = (newRemoteDescription.getSdpMessage().getMediaDescriptions()[0].getMediaStreamIdentifierAttribute() != null) ? true : false;
        // If one side has a mid on its first m-section and the other does not, the pair is
        // rejected at once.
        if ((existingSdpMids && !newSdpMids) || (!existingSdpMids && newSdpMids)) {
            if (existingSdpMids) {
                Log.error(context, "Attempted to renegotiate session, where the existing remote description did not contain SDP mid attributes, but the new remote description contains SDP mid attributes.");
            }
            else {
                Log.error(context, "Attempted to renegotiate session, where the existing remote description contained SDP mid attributes, but the new remote description did not contain SDP mid attributes.");
            }

            return false;
        }

        if (newDescriptionStreamCount == existingDescriptionStreamCount) {
            boolean allMidsFound = true;
            String[] existingIds = new String[existingDescriptionStreamCount];
            // Both arrays use the existing count, which is safe only inside this equal-count
            // branch.
            String[] newIds = new String[existingDescriptionStreamCount];

            if (!existingSdpMids && !newSdpMids) {
                return true;
            }

            // Every existing m-section must agree with the first on having a mid, otherwise the
            // method returns false. New m-sections are not checked this way, so a missing new mid
            // stays null in newIds.
            for (int i = 0; i < existingDescriptionStreamCount; i++) {
                MediaStreamIdAttribute mediaStreamIdentifierAttribute = existingRemoteDescription.getSdpMessage().getMediaDescriptions()[i].getMediaStreamIdentifierAttribute();
                if (mediaStreamIdentifierAttribute != null) {
                    if (existingSdpMids) {
                        existingIds[i] = mediaStreamIdentifierAttribute.getIdentificationTag();
                    }
                    else {
                        Log.error(context, "Attempted to renegotiate session, where the remote description contains SDP mid attributes for some but not for all the streams.");
                        return false;
                    }
                }
                else if (existingSdpMids) {
                    Log.error(context, "Attempted to renegotiate session, where the remote description contains SDP mid attributes for some but not for all the streams.");
                    return false;
                }

                mediaStreamIdentifierAttribute = newRemoteDescription.getSdpMessage().getMediaDescriptions()[i].getMediaStreamIdentifierAttribute();
                if (mediaStreamIdentifierAttribute != null) {
                    newIds[i] = mediaStreamIdentifierAttribute.getIdentificationTag();
                }
            }

            // Order is ignored. Existing [a, b] against new [b, a] passes, while existing [a, b]
            // against new [a, c] fails here and moves on to the bundle check.
            for (int j = 0; j < existingDescriptionStreamCount; j++) {
                String mediaStreamId = existingIds[j];
                boolean mediaStreamTagFound = false;

                for (int k = 0; k < existingDescriptionStreamCount; k++) {
                    if (Global.equals(newIds[k], mediaStreamId)) {
                        mediaStreamTagFound = true;
                    }
                }

                // Non-short-circuit AND, so every existing mid is still looked up after a miss.
                allMidsFound = allMidsFound & mediaStreamTagFound;
            }

            if (allMidsFound) {
                return true;
            }
        }

        // A changed stream count, or mids that no longer match, is accepted only when both
        // descriptions have exactly one bundle group and the tagged m-section keeps its mid.
        fm.liveswitch.sdp.BundleGroup[] newDescriptionBundleGroups = newRemoteDescription.getSdpMessage().getBundleGroups();
        fm.liveswitch.sdp.BundleGroup[] existingDescriptionBundleGroups = existingRemoteDescription.getSdpMessage().getBundleGroups();
        if (ArrayExtensions.getLength(newDescriptionBundleGroups) == 1 && ArrayExtensions.getLength(existingDescriptionBundleGroups) == 1) {
            // Reads the mid of the tagged m-section in each group. For example, a stream added
            // while the tagged m-section keeps mid 0 on both sides is accepted.
            String newDescriptionTaggedMidSection = newDescriptionBundleGroups[0].getTaggedMSection().getMediaStreamIdentifierAttribute().getIdentificationTag();
            String existingDescriptionTaggedMidSection = existingDescriptionBundleGroups[0].getTaggedMSection().getMediaStreamIdentifierAttribute().getIdentificationTag();
            if (!Global.equals(newDescriptionTaggedMidSection, existingDescriptionTaggedMidSection)) {
                Log.error(context, StringExtensions.format("Attempted to renegotiate session by changing the stream in tagged m section. Existing {0}, now is {1}.", newDescriptionTaggedMidSection, existingDescriptionTaggedMidSection));
                return false;
            }

            return true;
        }

        // Reached when neither description has a bundle group, or either has more than one.
        Log.error(context, "Attempted to renegotiate session by changing number of streams, where bundling is either not supported or number of bundle groups is greater than 1.");

        return false;
    }

    /**
     * Switches the connection to a virtual adapter. It stores the adapter, replaces the datagram
     * and stream socket factories with delegates that build virtual sockets, and uses the
     * adapter's IP address as the private address. It needs a non-null adapter because the address
     * is read from it.
     */
    void virtualize(VirtualAdapter virtualAdapter) {
        __virtualAdapter = virtualAdapter;

        setCreateDatagramSocket(new IFunctionDelegate1<DatagramSocketCreateArgs, DatagramSocket>() {
    							@Override
	    					public String getId() { return "fm.liveswitch.Connection.createVirtualDatagramSocket"; }

	    					public DatagramSocket invoke(DatagramSocketCreateArgs args) {
	    						return createVirtualDatagramSocket(args);
	    					}});

        setCreateStreamSocket(new IFunctionDelegate1<StreamSocketCreateArgs, StreamSocket>() {
    							@Override
	    					public String getId() { return "fm.liveswitch.Connection.createVirtualStreamSocket"; }

	    					public StreamSocket invoke(StreamSocketCreateArgs args) {
	    						return createVirtualStreamSocket(args);
	    					}});

        setPrivateIPAddress(__virtualAdapter.getIPAddress());
    }

    /**
     * Copies the web socket connection's state and error onto this connection. Once that state is
     * Closed or Failed it detaches itself, so later changes from that socket are no longer
     * mirrored.
     */
    private void webSocketConnectionOnStateChange(WssWebSocketConnection sender) {
        this.setState(sender.getState(), sender.getError());

        if (Global.equals(sender.getState(), ConnectionState.Closed) || Global.equals(sender.getState(), ConnectionState.Failed)) {
            if (__webSocketConnection != null) {
                __webSocketConnection.removeOnStateChange(new IActionDelegate1<WssWebSocketConnection>() {
    					@Override
    					public String getId() { return "fm.liveswitch.Connection.webSocketConnectionOnStateChange"; }

    					public void invoke(WssWebSocketConnection connection) {
    						webSocketConnectionOnStateChange(connection);
    					}});

            }

        }
    }

	private void processActiveCandidatePairChange(IceTransport iceTransport, IceCandidatePair localCandidateAndRemoteActivePair) {
	}

	/**
	 * Supplies this object as the concrete self type the generic base works with.
	 */
	protected @Override Connection getInstance() { return this; }

} // Connection
