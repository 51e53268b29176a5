/*
 * Tears down and reacts to state changes of the transports beneath a connection's audio, video and
 * data streams, and turns locally gathered ICE candidates into per-stream candidates. Lookup maps
 * keyed by transport, listener or gatherer id tie each transport back to its streams. When a
 * transport goes down, its handler first unsubscribes its own state-change delegate, then removes
 * the stream's map entry, detaches the stream and hands the stream's core transports to
 * streamReadyToCloseTransport. Any exception during that lookup is logged and turned into a
 * ConnectionInvalidArchitecture error for shutdownOnFailure. Most state handlers check the
 * connection state under _connectionLock and ignore events once the connection is failing or
 * finished.
 */
package fm.liveswitch;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subscriptions are removed by building a fresh delegate whose getId string names the handler
 * being detached, so each removal string must stay equal to the one used when subscribing.
 */
class Connection extends ConnectionBase<Connection, Stream, AudioStream, VideoStream, DataStream, DataChannel>
{
    private static ILog __log = Log.getLogger(Connection.class);

    /**
     * Maps a DTLS transport id to every stream that uses it; a stream leaves its list through
     * removeFromDictionaryList when its RTP listener or SCTP transport goes down.
     */
    private HashMap<String, ArrayList<Stream>> __streamsForDtlsTransport;
    /**
     * Maps an ICE transport id to the streams on it; processNewLocalCandidate reads it to decide
     * which streams receive a new candidate.
     */
    private HashMap<String, ArrayList<Stream>> __streamsForIceTransport;
    /**
     * Maps an SCTP transport id to its data stream; the entry is removed once, in
     * processSctpTransportDown.
     */
    private HashMap<String, DataStream> __streamForSctpTransport;
    /**
     * Maps a reliable transport id to its data stream; processReliableDataTransportDown removes
     * the entry and stops that stream's SCTP transport.
     */
    private HashMap<String, DataStream> __streamForReliableDataTransport;
    /**
     * Keyed by media transport id in processMediaTransportDown and by RTP listener id in
     * processRtpListenerDown, so both kinds of id must be registered here for teardown to find the
     * stream.
     */
    private HashMap<String, AudioStream> __streamForAudioTransport;
    private HashMap<String, VideoStream> __streamForVideoTransport;

    /**
     * Holds candidates produced while trickle ICE is off or the connection is not yet Connecting
     * or Connected; new batches are appended, so it grows across calls.
     */
    private ArrayList<Candidate> __cachedLocalCandidates;

    /**
     * Maps an ICE gatherer id to the core transports that share it; a gatherer missing from this
     * map yields no candidates.
     */
    private HashMap<String, ArrayList<CoreTransport>> __coreTransportsForGatherer;

    /**
     * Handles an audio or video media transport that has gone down. It unsubscribes the state
     * handler, removes the stream registered under the transport id, unhooks the stream's frame
     * and control-frame receivers from its RTP transport and clears that reference. A transport of
     * neither kind, or an id not in the map, is left with only the unsubscription. Any exception
     * is logged and becomes a ConnectionInvalidArchitecture error passed to shutdownOnFailure with
     * the transport's id.
     */
    private void processMediaTransportDown(IMediaTransport transport)
    {
        // Unsubscribing first means later state changes from this transport no longer reach
        // processMediaTransportStateChange while teardown runs.
        transport.removeOnStateChange(new IActionDelegate1<IMediaTransport>() {
            public String getId() {
                return "fm.liveswitch.Connection.processMediaTransportStateChange";
            }
            public void invoke(IMediaTransport value) {
                processMediaTransportStateChange(value);
            }
        });

        try {
            if (transport instanceof RtpAudioTransport) {
                // Only a stream still registered is torn down, so a second down event for the same
                // transport id finds no entry and does nothing.
                if (__streamForAudioTransport.containsKey(transport.getId())) {
                    Stream stream = (Stream)HashMapExtensions.getItem(__streamForAudioTransport).get(transport.getId());
                    // The entry is removed before detaching so the map no longer points at a
                    // transport being dismantled.
                    HashMapExtensions.remove(__streamForAudioTransport, transport.getId());

                        AudioStream audioStream = (AudioStream) stream;
                        RtpTransport<AudioFrame, AudioBuffer, AudioBufferCollection, AudioFormat, AudioFormatCollection> rtpTransport = audioStream.getRtpTransport();
                        // A stream whose RTP transport is already null skips the unhooking
                        // entirely.
                        if (rtpTransport != null) {

                            // These delegates carry the ids of the stream's receiveControlFrames
                            // and receiveFrame handlers, so after both removals the stream stops
                            // receiving data from this transport.
                            rtpTransport.removeOnReceiveControlFrames(new IActionDelegate1<MediaControlFrame[]>() {
                                public String getId() {
                                    return "fm.liveswitch.MediaStream<fm.liveswitch.IAudioOutput,fm.liveswitch.IAudioOutputCollection,fm.liveswitch.IAudioInput,fm.liveswitch.IAudioInputCollection,fm.liveswitch.IAudioElement,fm.liveswitch.AudioSource,fm.liveswitch.AudioSink,fm.liveswitch.AudioPipe,fm.liveswitch.AudioTrack,fm.liveswitch.AudioBranch,fm.liveswitch.AudioFrame,fm.liveswitch.AudioBuffer,fm.liveswitch.AudioBufferCollection,fm.liveswitch.AudioFormat,fm.liveswitch.AudioFormatCollection>.receiveControlFrames";
                                }

                                public void invoke(MediaControlFrame[] value) {
                                    audioStream.receiveControlFrames(value);
                                }
                            });
                            rtpTransport.removeOnReceiveFrame(new IActionDelegate1<AudioFrame>() {
                                public String getId() {
                                    return "fm.liveswitch.MediaStream<fm.liveswitch.IAudioOutput,fm.liveswitch.IAudioOutputCollection,fm.liveswitch.IAudioInput,fm.liveswitch.IAudioInputCollection,fm.liveswitch.IAudioElement,fm.liveswitch.AudioSource,fm.liveswitch.AudioSink,fm.liveswitch.AudioPipe,fm.liveswitch.AudioTrack,fm.liveswitch.AudioBranch,fm.liveswitch.AudioFrame,fm.liveswitch.AudioBuffer,fm.liveswitch.AudioBufferCollection,fm.liveswitch.AudioFormat,fm.liveswitch.AudioFormatCollection>.receiveFrame";
                                }

                                public void invoke(AudioFrame value) {
                                    audioStream.receiveFrame(value);
                                }
                            });

                            if (transport instanceof RtpAudioTransport) {
                                // Clearing the reference makes a repeat of this teardown take the
                                // null path at the check above.
                                audioStream.setRtpTransport(null);
                            }
                        }
                }
            }
            else if (transport instanceof RtpVideoTransport) {
                if (__streamForVideoTransport.containsKey(transport.getId())) {
                    Stream stream = (Stream)HashMapExtensions.getItem(__streamForVideoTransport).get(transport.getId());
                    HashMapExtensions.remove(__streamForVideoTransport, transport.getId());

                        VideoStream videoStream = (VideoStream) stream;
                        RtpTransport<VideoFrame, VideoBuffer, VideoBufferCollection, VideoFormat, VideoFormatCollection> rtpTransport = videoStream.getRtpTransport();
                        if (rtpTransport != null) {

                            rtpTransport.removeOnReceiveControlFrames(new IActionDelegate1<MediaControlFrame[]>() {
                                public String getId() {
                                    return "fm.liveswitch.MediaStream<fm.liveswitch.IVideoOutput,fm.liveswitch.IVideoOutputCollection,fm.liveswitch.IVideoInput,fm.liveswitch.IVideoInputCollection,fm.liveswitch.IVideoElement,fm.liveswitch.VideoSource,fm.liveswitch.VideoSink,fm.liveswitch.VideoPipe,fm.liveswitch.VideoTrack,fm.liveswitch.VideoBranch,fm.liveswitch.VideoFrame,fm.liveswitch.VideoBuffer,fm.liveswitch.VideoBufferCollection,fm.liveswitch.VideoFormat,fm.liveswitch.VideoFormatCollection>.receiveControlFrames";
                                }

                                public void invoke(MediaControlFrame[] value) {
                                    videoStream.receiveControlFrames(value);
                                }
                            });
                            rtpTransport.removeOnReceiveFrame(new IActionDelegate1<VideoFrame>() {
                                public String getId() {
                                    return "fm.liveswitch.MediaStream<fm.liveswitch.IVideoOutput,fm.liveswitch.IVideoOutputCollection,fm.liveswitch.IVideoInput,fm.liveswitch.IVideoInputCollection,fm.liveswitch.IVideoElement,fm.liveswitch.VideoSource,fm.liveswitch.VideoSink,fm.liveswitch.VideoPipe,fm.liveswitch.VideoTrack,fm.liveswitch.VideoBranch,fm.liveswitch.VideoFrame,fm.liveswitch.VideoBuffer,fm.liveswitch.VideoBufferCollection,fm.liveswitch.VideoFormat,fm.liveswitch.VideoFormatCollection>.receiveFrame";
                                }

                                public void invoke(VideoFrame value) {
                                    videoStream.receiveFrame(value);
                                }
                            });

                            if (transport instanceof RtpVideoTransport) {
                                videoStream.setRtpTransport(null);
                            }
                        }
                }
            }
        }
        catch (Exception ex) {
            // If the dictionary does not contain a MediaStream for the RtpTransport or the MediaStream obj's MediaTransport is not an RtpTransport or the MediaTransportType is not one handled above.
            String error = "No Dtls transport found for Reliable Data Transport while shutting down. Will attempt to close all remaining inner transports.";
            __log.error(super.getLogContext(), StringExtensions.format(error, new Object[0]), ex);
            Error invalidArchitectureError = new Error(ErrorCode.ConnectionInvalidArchitecture, ex);
            // Return here skips nothing further, but keeps the failure path clearly terminal after
            // shutdownOnFailure starts closing the remaining transports.
            shutdownOnFailure(invalidArchitectureError, TransportType.SctpTransport, transport.getId());
            return;
        }

    }

    /**
     * Target of the subscription id ending in processMediaTransportStateChange; all work is
     * delegated to doProcessMediaTransportStateChange.
     */
    private void processMediaTransportStateChange(IMediaTransport transport)
    {
        doProcessMediaTransportStateChange(transport);
    }




    /**
     * Converts one gathered ICE candidate into a Candidate for each qualifying stream, records it
     * on that stream and then either raises or caches the batch. The whole method runs under
     * _connectionLock, so the state checks and the dispatch see one consistent connection state.
     * Example: a gatherer mapped to one core transport on the RTP component, whose ICE transport
     * carries an unbundled stream with index 0 using that core transport, yields one candidate
     * built with component 1 and index 0.
     */
    private void processNewLocalCandidate(IceGatherer gatherer, IceCandidate iceCandidate)
    {
        ArrayList<Candidate> newCandidates = new ArrayList<Candidate>();

        synchronized (_connectionLock) {
            // Candidates arriving while the connection is New or on its way down are dropped: they
            // are neither added to streams nor cached.
            if (Global.equals(getState(), ConnectionState.Closed) || Global.equals(getState(), ConnectionState.Closing) || Global.equals(getState(), ConnectionState.Failing) || Global.equals(getState(), ConnectionState.Failed) || Global.equals(getState(), ConnectionState.New)) {
                return;
            }

            Holder<ArrayList<CoreTransport>> rtpTransportsHolder = new Holder<ArrayList<CoreTransport>>(null);
            // When the gatherer is unknown the list stays empty, so the dispatch step below raises
            // or caches nothing.
            boolean rtpTransportsFound = HashMapExtensions.tryGetValue(__coreTransportsForGatherer, gatherer.getId(), rtpTransportsHolder);
            ArrayList<CoreTransport> rtpTransports = rtpTransportsHolder.getValue();
            if (rtpTransportsFound) {

                for (CoreTransport rtpTransport : rtpTransports) {

                    IceTransport iceTransport = rtpTransport.getIceTransport();

                    Holder<ArrayList<Stream>> mediaStreamsHolder = new Holder<ArrayList<Stream>>(null);
                    boolean mediaStreamsFound = HashMapExtensions.tryGetValue(__streamsForIceTransport, iceTransport.getId(), mediaStreamsHolder);
                    ArrayList<Stream> mediaStreams = mediaStreamsHolder.getValue();
                    if (mediaStreamsFound) {

                        // Component 1 is used for the RTP ICE component and 2 for any other
                        // component; this number is stamped into every candidate from this core
                        // transport.
                        int componentId = 1;
                        if (!Global.equals(rtpTransport.getIceTransport().getComponent(), IceComponent.Rtp)) {
                            componentId = 2;
                        }

                        for (Stream mediaStream : mediaStreams) {
                            // Bundled streams are skipped here. For component 1 a stream must use
                            // this very core transport for RTP; for component 2 the id check is
                            // bypassed, so every unbundled stream on this ICE transport receives
                            // the candidate.
                            if (!mediaStream.getBundled() && (Global.equals(mediaStream.getCoreTransportRtp().getId(), rtpTransport.getId()) || componentId == 2)) {
                                Candidate newCandidate = iceCandidate.toCandidate(componentId, mediaStream.getIndex());

                                // Mark the candidates as undispatched.
                                newCandidate.setDispatched(false);

                                newCandidates.add(newCandidate);
                                // The candidate is kept on the stream as well as in the batch, so
                                // the stream holds it whether it is raised now or cached.
                                mediaStream.addLocalCandidate(newCandidate);
                            }
                        }
                    }
                }
            }

            // If Trickle ICE is enabled and the connection is either Connecting or Connected push out the candidates. Otherwise, cache them.
            if ((Global.equals(getState(), ConnectionState.Connected) || Global.equals(getState(), ConnectionState.Connecting)) && super.getUseTrickleIce()) {
                for (Candidate candidate : newCandidates) {
                    raiseLocalCandidate(candidate);
                }
            }
            else {
                // Cached candidates are not raised here; they stay in the list for later use.
                ArrayListExtensions.addRange(__cachedLocalCandidates, newCandidates);
            }
        }
    }



    /**
     * Attaches processReliableDataChannelStateChange to a newly opened data channel under
     * _connectionLock. Removing before adding, with the same getId string, keeps a channel that
     * arrives here twice from ending up with two subscriptions, provided removal matches on that
     * id.
     */
    private void processOnNewDataChannel(DataChannel dataChannel)
    {
        synchronized (_connectionLock) {
            dataChannel.removeOnStateChange(new IActionDelegate1<DataChannel>() {
                public String getId() {
                    return "fm.liveswitch.Connection.processReliableDataChannelStateChange";
                }

                public void invoke(DataChannel value) {
                    processReliableDataChannelStateChange(value);
                }
            });
            dataChannel.addOnStateChange(new IActionDelegate1<DataChannel>() {
                public String getId() {
                    return "fm.liveswitch.Connection.processReliableDataChannelStateChange";
                }

                public void invoke(DataChannel value) {
                    processReliableDataChannelStateChange(value);
                }
            });
        }
    }




    /**
     * Reacts to a data channel state change: Connected reports the top transport as connected,
     * while Closing, Closed and Failed detach this handler so no further changes are delivered. A
     * null channel is mapped to Failed, but the Failed branch needs a non-null channel, so a null
     * argument ends with no action. Other states are ignored.
     */
    private void processReliableDataChannelStateChange(DataChannel dataChannel)
    {
        DataChannelState state;
        if (dataChannel == null) {
            // A missing data channel is reported as failed.
            state = DataChannelState.Failed;
        }
        else {
            state = dataChannel.getState();
        }

        if (state == DataChannelState.Connected) {
            // processTopTransportConnected is shared with processRtpListenerStateChange, so a
            // started RTP listener and a connected data channel lead to the same step.
            processTopTransportConnected();
        }
        else if (state == DataChannelState.Closing) {
            dataChannel.removeOnStateChange(new IActionDelegate1<DataChannel>() {
                public String getId() {
                    return "fm.liveswitch.Connection.processReliableDataChannelStateChange";
                }

                public void invoke(DataChannel value) {
                    processReliableDataChannelStateChange(value);
                }
            });
        }
        else if (state == DataChannelState.Closed) {
            dataChannel.removeOnStateChange(new IActionDelegate1<DataChannel>() {
                public String getId() {
                    return "fm.liveswitch.Connection.processReliableDataChannelStateChange";
                }

                public void invoke(DataChannel value) {
                    processReliableDataChannelStateChange(value);
                }
            });
        }
        else if (state == DataChannelState.Failed && dataChannel != null) {
            dataChannel.removeOnStateChange(new IActionDelegate1<DataChannel>() {
                public String getId() {
                    return "fm.liveswitch.Connection.processReliableDataChannelStateChange";
                }

                public void invoke(DataChannel value) {
                    processReliableDataChannelStateChange(value);
                }
            });
        }
    }


    /**
     * Tears down a reliable data transport: unsubscribes its handler, removes the data stream
     * mapped to its id and stops that stream's SCTP transport. Any exception is logged at debug
     * level and becomes a ConnectionInvalidArchitecture error for shutdownOnFailure, tagged as a
     * ReliableDataTransport.
     */
    private void processReliableDataTransportDown(ReliableTransport transport)
    {
        transport.removeOnStateChange(new IActionDelegate1<ReliableTransport>() {
        public String getId() {
            return "fm.liveswitch.Connection.processReliableDataTransportStateChange";
        }

        public void invoke(ReliableTransport value) {
            processReliableDataTransportStateChange(value);
        }
    });

        try {
        DataStream stream = HashMapExtensions.getItem(__streamForReliableDataTransport).get(transport.getId());
        // The entry is removed before stopping SCTP, so a repeated call for the same id will not
        // find this stream again.
        HashMapExtensions.remove(__streamForReliableDataTransport, transport.getId());

        SctpTransport sctpTransport = stream.getSctpTransport();
        // A stream with no SCTP transport still loses its map entry; only the stop is skipped.
        if (sctpTransport != null) {
            sctpTransport.stop();
        }
    }
        catch (Exception ex) {
        // If the dictionary does not contain a DataStream for the ReliableDataTransport.
        String error = "No Sctp transport found for Reliable Data Transport while shutting down. Will attempt to close all remaining inner transports.";
        __log.debug(super.getLogContext(), StringExtensions.format(error, new Object[0]), ex);
        Error invalidArchitectureError = new Error(ErrorCode.ConnectionInvalidArchitecture, ex);
        shutdownOnFailure(invalidArchitectureError, TransportType.ReliableDataTransport, transport.getId());
        return;
    }

}



    /**
     * Routes reliable transport state changes. Events are ignored when the connection is Closed,
     * Failing or Failed, or when the transport is New, Opening or Connected. A Failed, Closing or
     * Closed transport while the connection is still live triggers shutdownOnFailure. When the
     * connection is already Closing, only a transport that reports Closed goes on to
     * processReliableDataTransportDown; Failed or Closing reports are then ignored.
     */
    private void processReliableDataTransportStateChange(ReliableTransport transport)
    {
        // The state is read before taking the lock, so the checks below compare against that
        // snapshot rather than a value re-read under the lock.
        ReliableTransportState state = transport.getState();

        synchronized (_connectionLock) {
        if (Global.equals(getState(), ConnectionState.Closed) || Global.equals(getState(), ConnectionState.Failing) || Global.equals(getState(), ConnectionState.Failed) ||
            Global.equals(state, ReliableTransportState.New) || Global.equals(state, ReliableTransportState.Opening)) {
                return;
        }

        // A connected reliable transport needs no action here; connection progress is reported
        // from the data channel handler instead.
        if (Global.equals(state, ReliableTransportState.Connected)) {
            return;
        }

            // Handle connection to failed or closed transports
            if (Global.equals(state, ReliableTransportState.Failed) || Global.equals(state, ReliableTransportState.Closing) || Global.equals(state, ReliableTransportState.Closed)) {
                // We are not closing, yet the reliable transport is.
                if (!Global.equals(getState(), ConnectionState.Closing) && !Global.equals(getState(), ConnectionState.Closed)) {
                    // The transport failed
                    Error error;
                    // A failure carries the transport's own error, which may be null; the log line
                    // changes with it, and that same value is what shutdownOnFailure receives.
                    if (Global.equals(state, ReliableTransportState.Failed)) {
                        error = transport.getError();
                        if (error != null) {
                            __log.error(super.getLogContext(), StringExtensions.format("{0}. Connection {1} will shut down.", error.getDescription(), super.getId()));
                        } else {
                            __log.error(super.getLogContext(), StringExtensions.format("Connection {0} will shut down.", super.getId()));
                        }
                    }

                    // The transport closed unexpectedly
                    else {
                        // A Closing or Closed transport while the connection is live is treated as
                        // a failure with ConnectionTransportClosed, wrapping this message in a new
                        // exception.
                        String closedUnexpectedlyMessage = "Reliable Transport shut down unexpectedly.";
                        error = new Error(ErrorCode.ConnectionTransportClosed, new Exception(closedUnexpectedlyMessage));
                    }
                    // The transport id and type tell shutdownOnFailure which transport failed; the
                    // method returns so no teardown branch runs as well.
                    shutdownOnFailure(error, TransportType.ReliableDataTransport, transport.getId());
                    return;
                }

                // We are neither closing nor failing.
                else if (!Global.equals(getState(), ConnectionState.Closing) && !Global.equals(getState(), ConnectionState.Failing)) {
                    // We are already fully closed
                    if (Global.equals(getState(), ConnectionState.Closed) || Global.equals(getState(), ConnectionState.Failed)) {
                        __log.debug(super.getLogContext(), StringExtensions.format("ReliableData transport reports being in {1} state, but Connection {0} is already closed.", super.getId(), state.toString()));

                        // Since we've already moved down to failed/closed, let's unsubscribe.
                        transport.removeOnStateChange(new IActionDelegate1<ReliableTransport>() {
                            public String getId() {
                                return "fm.liveswitch.Connection.processReliableDataTransportStateChange";
                            }

                            public void invoke(ReliableTransport value) {
                                processReliableDataTransportStateChange(value);
                            }
                        });
                    }
                } else if (Global.equals(state, ReliableTransportState.Closed)) {
                    // We are closing, and the reliable transport has closed.
                    processReliableDataTransportDown(transport);
                }
            }
        }
    }


    /**
     * Routes RTP listener state changes: Started reports the top transport as connected, and
     * Stopped tears the listener down. New, Starting, Stopping and Failed cause no action. A null
     * listener is treated as Failed and then returns at the lock check. Unlike the reliable
     * transport handler, a Closing connection is not excluded, so a listener stopping during close
     * still reaches teardown.
     */
    private void processRtpListenerStateChange(RtpListener rtpListener)
    {
        MediaTransportState state;
        if (rtpListener == null) {
            // A missing listener is reported as failed.
            state = MediaTransportState.Failed;
        }
        else {
            state = rtpListener.getState();
        }

        // The lock covers only the connection state check; processTopTransportConnected and
        // processRtpListenerDown run after it is released.
        synchronized (_connectionLock) {

            if (Global.equals(getState(), ConnectionState.Closed) || Global.equals(getState(), ConnectionState.Failing) || Global.equals(getState(), ConnectionState.Failed) ||
                (rtpListener == null)) {
                return;
                }

        }

        if (state == MediaTransportState.New || state == MediaTransportState.Starting || state == MediaTransportState.Stopping) {
            return;
        }

        if (state == MediaTransportState.Started) {
            processTopTransportConnected();
        }
        else if (state == MediaTransportState.Stopped) {
            processRtpListenerDown(rtpListener);
        }
    }

    /**
     * Tears down the stream behind a stopped RTP listener. The video map is searched before the
     * audio map, so an id present in both loses only its video entry. The stream then leaves its
     * DTLS transport's list and releases its core transports. Any exception is logged and becomes
     * a ConnectionInvalidArchitecture error for shutdownOnFailure with the listener's id.
     */
    private void processRtpListenerDown(RtpListener listener)
    {
        listener.removeOnStateChange(new IActionDelegate1<RtpListener>() {
            public String getId() {
                return "fm.liveswitch.Connection.processRtpListenerStateChange";
            }

            public void invoke(RtpListener value) {
                processRtpListenerStateChange(value);
            }
        });

        try {
            boolean streamFound = false;
            Stream stream = null;

                if (__streamForVideoTransport.containsKey(listener.getId())) {
                    stream = HashMapExtensions.getItem(__streamForVideoTransport).get(listener.getId());
                    HashMapExtensions.remove(__streamForVideoTransport, listener.getId());
                    streamFound = true;
                }
                else if (__streamForAudioTransport.containsKey(listener.getId())) {
                    stream = HashMapExtensions.getItem(__streamForAudioTransport).get(listener.getId());
                    HashMapExtensions.remove(__streamForAudioTransport, listener.getId());
                    streamFound = true;
                }

                // A stream found in neither map, or mapped to null, is left untouched beyond the
                // unsubscription above.
                if (streamFound && stream != null) {
                    CoreTransport ctRtp = stream.getCoreTransportRtp();
                    CoreTransport ctRtcp = stream.getCoreTransportRtcp();
                    CoreTransport ctBundle = stream.getBundleCoreTransport();

                    // The RTP core transport and its DTLS transport are both optional here;
                    // without a DTLS transport the DTLS list is left unchanged.
                    DtlsTransport dtlsTrans = (ctRtp == null) ? null : ctRtp.getDtlsTransport();
                    if (dtlsTrans != null) {
                        String dtlsId = dtlsTrans.getId();
                        removeFromDictionaryList(__streamsForDtlsTransport, dtlsId, stream);
                    }

                    // Nothing is released when the stream has no RTP core transport, even if RTCP
                    // or bundle transports exist.
                    if (ctRtp != null) {
                        streamReadyToCloseTransport(ctRtp);
                        // RTCP and bundle transports are released only when their ids differ from
                        // the RTP one, so a shared core transport is released once. Example: RTP
                        // and RTCP both id A and bundle id B release A, then B.
                        if (ctRtcp != null && !Global.equals(ctRtcp.getId(), ctRtp.getId())) {
                            streamReadyToCloseTransport(ctRtcp);
                        }
                        if (ctBundle != null && !Global.equals(ctBundle.getId(), ctRtp.getId())) {
                            streamReadyToCloseTransport(ctBundle);
                        }
                    }
                }
            }
        catch (Exception ex) {
            // If the dictionary does not contain a MediaStream for the RtpListener or its transports cannot be resolved.
            String error = "No Dtls transport found for Reliable Data Transport while shutting down. Will attempt to close all remaining inner transports.";
            __log.error(super.getLogContext(), StringExtensions.format(error, new Object[0]), ex);
            Error invalidArchitectureError = new Error(ErrorCode.ConnectionInvalidArchitecture, ex);
            shutdownOnFailure(invalidArchitectureError, TransportType.SctpTransport, listener.getId());
        }

    }

    /**
     * Tears down the data stream behind a stopped SCTP transport: unsubscribes the handler,
     * removes the stream's map entry, drops it from its DTLS transport's list and releases its RTP
     * and bundle core transports. Here the RTP core transport and its DTLS transport are used
     * without null checks, so a missing one throws and ends in the catch path, which reports a
     * ConnectionInvalidArchitecture error through shutdownOnFailure.
     */
    private void processSctpTransportDown(SctpTransport transport)
    {
        transport.removeOnStateChange(new IActionDelegate1<SctpTransport>() {
            public String getId() {
                return "fm.liveswitch.Connection.processSctpTransportStateChange";
            }

            public void invoke(SctpTransport value) {
                processSctpTransportStateChange(value);
            }
        });

        try {
            DataStream stream = HashMapExtensions.getItem(__streamForSctpTransport).get(transport.getId());
            HashMapExtensions.remove(__streamForSctpTransport, transport.getId());

            // Now close everything
            CoreTransport ctRtp = stream.getCoreTransportRtp();
            CoreTransport ctBundle = stream.getBundleCoreTransport();

            // The stream leaves the DTLS list before its core transport is released, so that list
            // no longer counts this stream when the transport is handed back.
            removeFromDictionaryList(__streamsForDtlsTransport, ctRtp.getDtlsTransport().getId(), stream);

            // Allow the CoreTransport to be stopped.
            streamReadyToCloseTransport(ctRtp);

            // The bundle transport is released only when it is a different core transport from the
            // RTP one, so a shared transport is not released twice.
            if (ctBundle != null && !Global.equals(ctRtp.getId(), ctBundle.getId())) {
                // Allow the CoreTransport to be stopped.
                streamReadyToCloseTransport(ctBundle);
            }
        }

        catch (Exception ex) {
            // If the dictionary does not contain a DataStream for the SctpTransport or the DataStream obj's DtlsTransport is not found or doesn't have an id, then shut everything down.
            String error = "No Dtls transport found for Reliable Data Transport while shutting down. Will attempt to close all remaining inner transports.";
            __log.error(super.getLogContext(), StringExtensions.format(error, new Object[0]), ex);
            Error invalidArchitectureError = new Error(ErrorCode.ConnectionInvalidArchitecture, ex);
            shutdownOnFailure(invalidArchitectureError, TransportType.SctpTransport, transport.getId());
        }
    }



}
