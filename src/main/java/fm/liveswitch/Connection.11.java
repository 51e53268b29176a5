/*
 * Starts, watches and stops a connection's media transports. startRtpTransport wires an audio or
 * video stream to its RTP transport and applies SRTP keys. Streams queued in the cache are bundled
 * onto an existing core transport and keyed from its DTLS transport. startStreamCore starts ICE
 * for a core transport whose streams are registered under its ICE transport id.
 * streamReadyToCloseTransport calls stopStreamCore only once every stream on that ICE transport is
 * dead, and stopStreamCore then stops the bundle, DTLS or ICE layer. The id-keyed maps are shared
 * state, and starting and gatherer stopping run under _connectionLock.
 */
package fm.liveswitch;

class Connection extends ConnectionBase<Connection, Stream, fm.liveswitch.AudioStream, fm.liveswitch.VideoStream, fm.liveswitch.DataStream, fm.liveswitch.DataChannel> {
	private static fm.liveswitch.ILog __log = fm.liveswitch.Log.getLogger(fm.liveswitch.Connection.class);

	/**
	 * Passed unchanged as the tie-breaker to every ICE transport start in startStreamCore.
	 */
	private long __iceTieBreaker;
	/**
	 * Bundle transports keyed by their own id; stopStreamCore stops a core transport's bundle
	 * transport and then removes its entry.
	 */
	private java.util.HashMap<String, fm.liveswitch.BundleTransport> __bundleTransports;
	/**
	 * Streams grouped by ICE transport id, not core transport id. startStreamCore needs at least
	 * one entry here, streamReadyToCloseTransport judges liveness from it, and stopStreamCore
	 * removes it.
	 */
	private java.util.HashMap<String, java.util.ArrayList<fm.liveswitch.Stream>> __streamsForIceTransport;
	/**
	 * Streams waiting to be started on an already running connection;
	 * startRtpTransportForCachedNewStreams empties it.
	 */
	private java.util.ArrayList<fm.liveswitch.Stream> __cachedNewStreams;

	/**
	 * Builds local and remote SRTP parameters from the one profile, then configures and starts the
	 * RTP transport of a Video or Audio stream. Any other stream type falls through both branches
	 * and nothing happens. A stream with no RTP transport assigned makes it throw a
	 * RuntimeException.
	 */
	private void startRtpTransport(final fm.liveswitch.Stream stream, int srtpProfile, final fm.liveswitch.DataBuffer localKey, final fm.liveswitch.DataBuffer localSalt, final fm.liveswitch.DataBuffer remoteKey, final fm.liveswitch.DataBuffer remoteSalt, final int receiveBufferSize) {
		fm.liveswitch.SrtpProtectionParameters localParameters = new fm.liveswitch.SrtpProtectionParameters(srtpProfile, localKey, localSalt);
		fm.liveswitch.SrtpProtectionParameters remoteParameters = new fm.liveswitch.SrtpProtectionParameters(srtpProfile, remoteKey, remoteSalt);

		if (fm.liveswitch.Global.equals(stream.getType(), fm.liveswitch.StreamType.Video)) {
			final fm.liveswitch.VideoStream videoStream = (fm.liveswitch.VideoStream)stream;
			final fm.liveswitch.RtpTransport<fm.liveswitch.VideoFrame, fm.liveswitch.VideoBuffer, fm.liveswitch.VideoBufferCollection, fm.liveswitch.VideoFormat, fm.liveswitch.VideoFormatCollection> rtpTransport = videoStream.getRtpTransport();

			if (rtpTransport == null) {
				throw new RuntimeException(new Exception(fm.liveswitch.StringExtensions.format("Could not start RTP transport for stream  {0} of type Video - no RTP Transport assigned.", stream.getId())));
			}

			// Tags the transport with this connection's id and the stream's id and type before any
			// handler or key is attached.
			rtpTransport.setConnectionId(super.getId());
			rtpTransport.setStreamId(stream.getId());
			rtpTransport.setMediaStreamType(stream.getType());

			// Handlers are removed before they are added. The delegate passed here is a new object
			// carrying the same getId string as the one added below, so the removal can only match
			// an earlier handler through that id. This keeps a repeated call from leaving two
			// handlers that would each pass every frame to the stream.
			rtpTransport.removeOnReceiveFrame(new fm.liveswitch.IActionDelegate1<fm.liveswitch.VideoFrame>() {
				public String getId() {
					return "fm.liveswitch.MediaStream<fm.liveswitch.IVideoOutput,fm.liveswitch.IVideoOutputCollection,fm.liveswitch.IVideoInput,fm.liveswitch.IVideoInputCollection,fm.liveswitch.IVideoElement,fm.liveswitch.VideoSource,fm.liveswitch.VideoSink,fm.liveswitch.VideoPipe,fm.liveswitch.VideoTrack,fm.liveswitch.VideoBranch,fm.liveswitch.VideoFrame,fm.liveswitch.VideoBuffer,fm.liveswitch.VideoBufferCollection,fm.liveswitch.VideoFormat,fm.liveswitch.VideoFormatCollection>.receiveFrame";
				}

				public void invoke(final fm.liveswitch.VideoFrame frame) {
					videoStream.receiveFrame(frame);
				}
			});
			// Same removal as for frames, applied to the control-frame handler, which forwards
			// arrays of MediaControlFrame to the stream.
			rtpTransport.removeOnReceiveControlFrames(new fm.liveswitch.IActionDelegate1<fm.liveswitch.MediaControlFrame[]>() {
				public String getId() {
					return "fm.liveswitch.MediaStream<fm.liveswitch.IVideoOutput,fm.liveswitch.IVideoOutputCollection,fm.liveswitch.IVideoInput,fm.liveswitch.IVideoInputCollection,fm.liveswitch.IVideoElement,fm.liveswitch.VideoSource,fm.liveswitch.VideoSink,fm.liveswitch.VideoPipe,fm.liveswitch.VideoTrack,fm.liveswitch.VideoBranch,fm.liveswitch.VideoFrame,fm.liveswitch.VideoBuffer,fm.liveswitch.VideoBufferCollection,fm.liveswitch.VideoFormat,fm.liveswitch.VideoFormatCollection>.receiveControlFrames";
				}

				public void invoke(final fm.liveswitch.MediaControlFrame[] frames) {
					videoStream.receiveControlFrames(frames);
				}
			});

			rtpTransport.addOnReceiveFrame(new fm.liveswitch.IActionDelegate1<fm.liveswitch.VideoFrame>() {
				public String getId() {
					return "fm.liveswitch.MediaStream<fm.liveswitch.IVideoOutput,fm.liveswitch.IVideoOutputCollection,fm.liveswitch.IVideoInput,fm.liveswitch.IVideoInputCollection,fm.liveswitch.IVideoElement,fm.liveswitch.VideoSource,fm.liveswitch.VideoSink,fm.liveswitch.VideoPipe,fm.liveswitch.VideoTrack,fm.liveswitch.VideoBranch,fm.liveswitch.VideoFrame,fm.liveswitch.VideoBuffer,fm.liveswitch.VideoBufferCollection,fm.liveswitch.VideoFormat,fm.liveswitch.VideoFormatCollection>.receiveFrame";
				}

				public void invoke(final fm.liveswitch.VideoFrame frame) {
					videoStream.receiveFrame(frame);
				}
			});
			rtpTransport.addOnReceiveControlFrames(new fm.liveswitch.IActionDelegate1<fm.liveswitch.MediaControlFrame[]>() {
				public String getId() {
					return "fm.liveswitch.MediaStream<fm.liveswitch.IVideoOutput,fm.liveswitch.IVideoOutputCollection,fm.liveswitch.IVideoInput,fm.liveswitch.IVideoInputCollection,fm.liveswitch.IVideoElement,fm.liveswitch.VideoSource,fm.liveswitch.VideoSink,fm.liveswitch.VideoPipe,fm.liveswitch.VideoTrack,fm.liveswitch.VideoBranch,fm.liveswitch.VideoFrame,fm.liveswitch.VideoBuffer,fm.liveswitch.VideoBufferCollection,fm.liveswitch.VideoFormat,fm.liveswitch.VideoFormatCollection>.receiveControlFrames";
				}

				public void invoke(final fm.liveswitch.MediaControlFrame[] frames) {
					videoStream.receiveControlFrames(frames);
				}
			});

			// RTP parameters and both SRTP parameter sets reach the transport and the stream
			// before the listener or transport starts, so neither starts without keys. Both sides
			// get the same two objects.
			rtpTransport.setParameters(videoStream.getRtpParameters());
			rtpTransport.setProtectionParameters(localParameters, remoteParameters);
			videoStream.setProtectionParameters(localParameters, remoteParameters);
			// The listener is started with the core transport's receive buffer size, and only then
			// the RTP transport itself.
			rtpTransport.getListener().start(receiveBufferSize);
			rtpTransport.start();
		}
		else if (fm.liveswitch.Global.equals(stream.getType(), fm.liveswitch.StreamType.Audio)) {
			// Mirrors the video branch step for step, using the audio frame and transport types.
			final fm.liveswitch.AudioStream audioStream = (fm.liveswitch.AudioStream)stream;
			final fm.liveswitch.RtpTransport<fm.liveswitch.AudioFrame, fm.liveswitch.AudioBuffer, fm.liveswitch.AudioBufferCollection, fm.liveswitch.AudioFormat, fm.liveswitch.AudioFormatCollection> rtpTransport = audioStream.getRtpTransport();

			if (rtpTransport == null) {
				throw new RuntimeException(new Exception(fm.liveswitch.StringExtensions.format("Could not start RTP transport for stream  {0} of type Audio - no RTP Transport assigned.", stream.getId())));
			}

			rtpTransport.setConnectionId(super.getId());
			rtpTransport.setStreamId(stream.getId());
			rtpTransport.setMediaStreamType(stream.getType());

			rtpTransport.removeOnReceiveFrame(new fm.liveswitch.IActionDelegate1<fm.liveswitch.AudioFrame>() {
				public String getId() {
					return "fm.liveswitch.MediaStream<fm.liveswitch.IAudioOutput,fm.liveswitch.IAudioOutputCollection,fm.liveswitch.IAudioInput,fm.liveswitch.IAudioInputCollection,fm.liveswitch.IAudioElement,fm.liveswitch.AudioSource,fm.liveswitch.AudioSink,fm.liveswitch.AudioPipe,fm.liveswitch.AudioTrack,fm.liveswitch.AudioBranch,fm.liveswitch.AudioFrame,fm.liveswitch.AudioBuffer,fm.liveswitch.AudioBufferCollection,fm.liveswitch.AudioFormat,fm.liveswitch.AudioFormatCollection>.receiveFrame";
				}

				public void invoke(final fm.liveswitch.AudioFrame frame) {
					audioStream.receiveFrame(frame);
				}
			});
			rtpTransport.removeOnReceiveControlFrames(new fm.liveswitch.IActionDelegate1<fm.liveswitch.MediaControlFrame[]>() {
				public String getId() {
					return "fm.liveswitch.MediaStream<fm.liveswitch.IAudioOutput,fm.liveswitch.IAudioOutputCollection,fm.liveswitch.IAudioInput,fm.liveswitch.IAudioInputCollection,fm.liveswitch.IAudioElement,fm.liveswitch.AudioSource,fm.liveswitch.AudioSink,fm.liveswitch.AudioPipe,fm.liveswitch.AudioTrack,fm.liveswitch.AudioBranch,fm.liveswitch.AudioFrame,fm.liveswitch.AudioBuffer,fm.liveswitch.AudioBufferCollection,fm.liveswitch.AudioFormat,fm.liveswitch.AudioFormatCollection>.receiveControlFrames";
				}

				public void invoke(final fm.liveswitch.MediaControlFrame[] frames) {
					audioStream.receiveControlFrames(frames);
				}
			});

			rtpTransport.addOnReceiveFrame(new fm.liveswitch.IActionDelegate1<fm.liveswitch.AudioFrame>() {
				public String getId() {
					return "fm.liveswitch.MediaStream<fm.liveswitch.IAudioOutput,fm.liveswitch.IAudioOutputCollection,fm.liveswitch.IAudioInput,fm.liveswitch.IAudioInputCollection,fm.liveswitch.IAudioElement,fm.liveswitch.AudioSource,fm.liveswitch.AudioSink,fm.liveswitch.AudioPipe,fm.liveswitch.AudioTrack,fm.liveswitch.AudioBranch,fm.liveswitch.AudioFrame,fm.liveswitch.AudioBuffer,fm.liveswitch.AudioBufferCollection,fm.liveswitch.AudioFormat,fm.liveswitch.AudioFormatCollection>.receiveFrame";
				}

				public void invoke(final fm.liveswitch.AudioFrame frame) {
					audioStream.receiveFrame(frame);
				}
			});
			rtpTransport.addOnReceiveControlFrames(new fm.liveswitch.IActionDelegate1<fm.liveswitch.MediaControlFrame[]>() {
				public String getId() {
					return "fm.liveswitch.MediaStream<fm.liveswitch.IAudioOutput,fm.liveswitch.IAudioOutputCollection,fm.liveswitch.IAudioInput,fm.liveswitch.IAudioInputCollection,fm.liveswitch.IAudioElement,fm.liveswitch.AudioSource,fm.liveswitch.AudioSink,fm.liveswitch.AudioPipe,fm.liveswitch.AudioTrack,fm.liveswitch.AudioBranch,fm.liveswitch.AudioFrame,fm.liveswitch.AudioBuffer,fm.liveswitch.AudioBufferCollection,fm.liveswitch.AudioFormat,fm.liveswitch.AudioFormatCollection>.receiveControlFrames";
				}

				public void invoke(final fm.liveswitch.MediaControlFrame[] frames) {
					audioStream.receiveControlFrames(frames);
				}
			});

			rtpTransport.setParameters(audioStream.getRtpParameters());
			rtpTransport.setProtectionParameters(localParameters, remoteParameters);
			audioStream.setProtectionParameters(localParameters, remoteParameters);
			rtpTransport.getListener().start(receiveBufferSize);
			rtpTransport.start();
		}
	}

	/**
	 * Takes a snapshot and clears the cache before the loop, so the loop never walks the live
	 * list. Because the cache is already empty, a throw partway through leaves the remaining
	 * snapshot streams in neither the cache nor started.
	 */
	private void startRtpTransportForCachedNewStreams() {
		fm.liveswitch.Stream[] newStreams = __cachedNewStreams.toArray(new fm.liveswitch.Stream[0]);
		__cachedNewStreams.clear();
		for (fm.liveswitch.Stream newStream : newStreams) {
			// Application streams, and any type other than Audio or Video, throw instead of being
			// added to a running connection.
			if (fm.liveswitch.Global.equals(newStream.getType(), fm.liveswitch.StreamType.Application)) {
				throw new RuntimeException(new Exception("Adding new stream of type Application to an existing connection is not supported."));
			} else if (fm.liveswitch.Global.equals(newStream.getType(), fm.liveswitch.StreamType.Audio) || fm.liveswitch.Global.equals(newStream.getType(), fm.liveswitch.StreamType.Video)) {

				// Each new media stream is attached to an existing core transport; if none can be
				// found the method throws.
				fm.liveswitch.CoreTransport coreTransport = findExistingCoreTransportForBundling();
				if (coreTransport == null) {
					throw new RuntimeException(new Exception("Cannot find an existing CoreTransport to add a new media stream."));
				}

				// If building the stream on the shared transport returns an Error, the connection
				// is shut down through shutdownOnFailure and this stream is not started. The loop
				// then goes on with the next snapshot stream.
				fm.liveswitch.Error transportBuilderError = buildMediaStream(newStream, coreTransport, null, coreTransport);
				if (transportBuilderError != null) {
					shutdownOnFailure(transportBuilderError, fm.liveswitch.TransportType.Unset, null);
				} else {
					// The stream is marked bundled and its RTP header extensions are pushed to the
					// transports before its RTP transport starts.
					newStream.setBundled(true);
					setRtpHeaderExtensionsToTransports(newStream);

					// Keys and salts come from the existing DTLS transport's completed handshake,
					// so the chosen core transport must carry a DTLS transport for this branch to
					// work.
					fm.liveswitch.DtlsTransport dtlsTransport = coreTransport.getDtlsTransport();
					fm.liveswitch.DataBuffer localKey = dtlsTransport.getLocalKey();
					fm.liveswitch.DataBuffer remoteKey = dtlsTransport.getRemoteKey();
					fm.liveswitch.DataBuffer localSalt = dtlsTransport.getLocalSalt();
					fm.liveswitch.DataBuffer remoteSalt = dtlsTransport.getRemoteSalt();

					// Note the argument order: startRtpTransport takes local key, local salt,
					// remote key, remote salt, which differs from the order the values are read
					// above.
					startRtpTransport(newStream, dtlsTransport.getSelectedSrtpProtectionProfile(), localKey, localSalt, remoteKey, remoteSalt, coreTransport.getReceiveBufferSize());
				}
			}
			else {
				throw new RuntimeException(new Exception(fm.liveswitch.StringExtensions.format("Adding new stream of type {0} to an existing connection is not supported.", newStream.getType().toString())));
			}
		}
	}

	/**
	 * Returns null once ICE has been started for the core transport, or an Error naming the first
	 * unmet precondition. The whole check-and-start sequence holds _connectionLock.
	 */
	private fm.liveswitch.Error startStreamCore(fm.liveswitch.CoreTransport coreTransport) {
		synchronized (_connectionLock) {
			fm.liveswitch.IceGatherer iceGatherer = coreTransport.getGatherer();
			fm.liveswitch.IceTransport iceTransport = coreTransport.getIceTransport();
			fm.liveswitch.DtlsTransport dtlsTransport = coreTransport.getDtlsTransport();

			// Return an error if the gatherer or transport is not set
			if (iceGatherer == null || iceTransport == null) {
				return new fm.liveswitch.Error(fm.liveswitch.ErrorCode.ConnectionInternalError, new Exception("Core transport not prepared prior to starting internal stream transports."));
			}

			fm.liveswitch.Holder<java.util.ArrayList<fm.liveswitch.Stream>> streamsHolder = new fm.liveswitch.Holder<java.util.ArrayList<fm.liveswitch.Stream>>(null);
			// The lookup uses the ICE transport's id, so streams must have been registered under
			// that id before this call.
			boolean transportHasStreams = fm.liveswitch.HashMapExtensions.tryGetValue(__streamsForIceTransport, iceTransport.getId(), streamsHolder);
			java.util.ArrayList<fm.liveswitch.Stream> streams = streamsHolder.getValue();

			// A missing entry and an empty list are treated alike as an internal error.
			if (!transportHasStreams || fm.liveswitch.ArrayListExtensions.getCount(streams) < 1) {
				String m = fm.liveswitch.StringExtensions.format("Core transport {0} cannot start because there are no streams associated with core transport.", coreTransport.getId());
				return new fm.liveswitch.Error(fm.liveswitch.ErrorCode.ConnectionInternalError, new Exception(m));
			}

			// Set ICE role for non-bundled streams and check whether any stream needs DTLS
			if (dtlsTransport == null) {
				// Only when the core transport has no DTLS transport: each non-bundled stream sets
				// the connection's ICE role, so with several such streams the last one in the list
				// decides. If any stream needs DTLS, starting fails. When a DTLS transport exists,
				// the role is not touched here.
				boolean isDtlsNeeded = false;
				for (fm.liveswitch.Stream queuedStream : streams) {
					if (!queuedStream.getBundled()) {
						setIceRole(queuedStream.getIceRole());
					}

					if (queuedStream.getUseDtls()) {
						isDtlsNeeded = true;
					}
				}

				if (isDtlsNeeded) {
					return new fm.liveswitch.Error(fm.liveswitch.ErrorCode.ConnectionInternalError, new Exception("Core transport not prepared prior to starting internal stream transports. Dtls transport is missing."));
				}
			}

			// The first registered stream's remote ICE parameters serve the whole ICE transport;
			// the other streams on it are not consulted.
			final fm.liveswitch.Stream stream = fm.liveswitch.ArrayListExtensions.getItem(streams).get(0);
			final fm.liveswitch.IceParameters remoteIceParameters = stream.getRemoteIceParameters();

			if (remoteIceParameters == null) {
				String m = fm.liveswitch.StringExtensions.format("Core transport cannot start because RemoteIceParameters for this connection are not set.");
				return new fm.liveswitch.Error(fm.liveswitch.ErrorCode.ConnectionInternalError, new Exception(m));
			}

			// DTLS is initialised on the ICE transport before ICE starts. Any exception from the
			// ICE start is returned as ConnectionTransportStartError rather than thrown.
			initialiseDtls(coreTransport.getIceTransport());

			try {
				// getIceRole returns the connection-wide role, including any value set in the loop
				// above.
				coreTransport.getIceTransport().start(iceGatherer, remoteIceParameters, getIceRole(), __iceTieBreaker);
			}
			catch (Exception ex) {
				return new fm.liveswitch.Error(fm.liveswitch.ErrorCode.ConnectionTransportStartError, ex);
			}

			return null;
		}
	}

	/**
	 * Runs doStopGatherer under _connectionLock so that it cannot interleave with startStreamCore.
	 */
	private boolean stopGatherer(final fm.liveswitch.IceGatherer gatherer) {
		synchronized (_connectionLock) {
			return doStopGatherer(gatherer);
		}
	}

	/**
	 * Teardown order: the stream entry for the ICE transport is removed first, then any bundle
	 * transport is stopped and its entry removed. When a DTLS transport exists, only DTLS is
	 * stopped here; ICE is stopped directly only when there is no DTLS. If a stop call returns
	 * false, the matching down handler runs at once.
	 */
	private void stopStreamCore(fm.liveswitch.CoreTransport coreTransport) {
		try {
			fm.liveswitch.BundleTransport bundleTransport = coreTransport.getBundleTransport();
			fm.liveswitch.IceTransport iceTransport = coreTransport.getIceTransport();
			fm.liveswitch.DtlsTransport dtlsTransport = coreTransport.getDtlsTransport();

			fm.liveswitch.HashMapExtensions.remove(__streamsForIceTransport, iceTransport.getId());
			if (bundleTransport != null) {
				bundleTransport.stop();
				fm.liveswitch.HashMapExtensions.remove(__bundleTransports, bundleTransport.getId());
			}

			if (dtlsTransport != null) {
				if (!dtlsTransport.stop()) {
					processDtlsTransportDown(dtlsTransport);
				}
			} else {
				if (!iceTransport.stop()) {
					processIceTransportDown(iceTransport);
				}
			}
		}
		catch (Exception ex) {
			// Any exception during teardown is logged, and the connection is then shut down with
			// ConnectionInvalidArchitecture.
			String m = fm.liveswitch.StringExtensions.format("Could not shut down Dtls transport. Will attempt to shut down ICE transport.");
			__log.error(super.getLogContext(), m, ex);

			shutdownOnFailure(new fm.liveswitch.Error(fm.liveswitch.ErrorCode.ConnectionInvalidArchitecture, ex), fm.liveswitch.TransportType.Unset, null);
		}
	}

	/**
	 * Stops the core transport only when no stream registered under its ICE transport is still
	 * alive. A stream counts as dead when its SCTP transport or RTP listener is missing,
	 * Closed/Stopped, or Failed. If the ICE transport is null or has no entry in the map,
	 * allStreamsDead stays true and teardown runs. Example: an audio stream whose listener is
	 * Stopped plus a data stream whose SCTP state is neither Closed nor Failed gives false, so
	 * nothing is stopped.
	 */
	private void streamReadyToCloseTransport(final fm.liveswitch.CoreTransport transport) {
		fm.liveswitch.IceTransport iceTransport = transport.getIceTransport();
		java.util.ArrayList<fm.liveswitch.Stream> streams;
		boolean allStreamsDead = true;
		if (iceTransport != null) {
			fm.liveswitch.Holder<java.util.ArrayList<fm.liveswitch.Stream>> streamsHolder = new fm.liveswitch.Holder<java.util.ArrayList<fm.liveswitch.Stream>>(null);
			boolean transportHasStreams = fm.liveswitch.HashMapExtensions.tryGetValue(__streamsForIceTransport, iceTransport.getId(), streamsHolder);
			streams = streamsHolder.getValue();
			if (transportHasStreams){
				for (fm.liveswitch.Stream stream : streams) {
					if (fm.liveswitch.Global.equals(stream.getType(), fm.liveswitch.StreamType.Application)) {
						fm.liveswitch.DataStream dataStream = (fm.liveswitch.DataStream)stream;
						fm.liveswitch.SctpTransport dataStreamSctpTransport = dataStream.getSctpTransport();
						if (dataStreamSctpTransport == null || fm.liveswitch.Global.equals(dataStreamSctpTransport.getState(), fm.liveswitch.SctpTransportState.Closed) || fm.liveswitch.Global.equals(dataStreamSctpTransport.getState(), fm.liveswitch.SctpTransportState.Failed)) {
							// DataStream is dead or its SctpTransport is null.
							continue;
						} else {
							// DataStream still has a non-null SctpTransport that has not closed or failed.
							allStreamsDead = false;
						}
					} else if (fm.liveswitch.Global.equals(stream.getType(), fm.liveswitch.StreamType.Video)) {
						fm.liveswitch.VideoStream videoStream = (fm.liveswitch.VideoStream)stream;
						fm.liveswitch.RtpTransport<fm.liveswitch.VideoFrame, fm.liveswitch.VideoBuffer, fm.liveswitch.VideoBufferCollection, fm.liveswitch.VideoFormat, fm.liveswitch.VideoFormatCollection> videoStreamRtpTransport = videoStream.getRtpTransport();
						// A missing RTP transport is treated the same as a missing listener.
						fm.liveswitch.RtpListener videoStreamRtpListener = (videoStreamRtpTransport == null) ? null : videoStreamRtpTransport.getListener();
						if (videoStreamRtpListener == null || fm.liveswitch.Global.equals(videoStreamRtpListener.getState(), fm.liveswitch.MediaTransportState.Stopped) || fm.liveswitch.Global.equals(videoStreamRtpListener.getState(), fm.liveswitch.MediaTransportState.Failed)) {
							// VideoStream is dead or its RtpTransport's RtpListener is null.
							continue;
						} else {
							// VideoStream still has a non-null RtpTransport whose RtpListener has not stopped or failed.
							allStreamsDead = false;
						}
					} else if (fm.liveswitch.Global.equals(stream.getType(), fm.liveswitch.StreamType.Audio)) {
						fm.liveswitch.AudioStream audioStream = (fm.liveswitch.AudioStream)stream;
						fm.liveswitch.RtpTransport<fm.liveswitch.AudioFrame, fm.liveswitch.AudioBuffer, fm.liveswitch.AudioBufferCollection, fm.liveswitch.AudioFormat, fm.liveswitch.AudioFormatCollection> audioStreamRtpTransport = audioStream.getRtpTransport();
						fm.liveswitch.RtpListener audioStreamRtpListener = (audioStreamRtpTransport == null) ? null : audioStreamRtpTransport.getListener();
						if (audioStreamRtpListener == null || fm.liveswitch.Global.equals(audioStreamRtpListener.getState(), fm.liveswitch.MediaTransportState.Stopped) || fm.liveswitch.Global.equals(audioStreamRtpListener.getState(), fm.liveswitch.MediaTransportState.Failed)) {
							// AudioStream is dead or its RtpTransport's RtpListener is null.
							continue;
						} else {
							// AudioStream still has a non-null RtpTransport whose RtpListener has not stopped or failed.
							allStreamsDead = false;
						}
					} else {
						// Any other stream type throws, even if earlier streams in the list were
						// already judged alive.
						throw new RuntimeException(new Exception(fm.liveswitch.StringExtensions.format("Unexpected stream type {0}", stream.getType().toString())));
					}
				}
			}
		}
		// No lock is taken here, unlike startStreamCore and stopGatherer.
		if (allStreamsDead) {
			stopStreamCore(transport);
		}
	}

	/**
	 * For bundled negotiation, copies the transport-wide congestion-control direction of video
	 * onto every audio stream. Among video streams whose policy is Negotiated, the last one in the
	 * array decides. Example: video A is Negotiated with SendReceive and video B is not
	 * negotiated, so the result is SendReceive; if both are Negotiated, B's direction wins.
	 */
	private void synchronizeTransportWideSequenceNumberPolicies() {

		// If the negotiation is for a non-bundled connection then don't do anything
		if (fm.liveswitch.Global.equals(super.getBundlePolicy(), fm.liveswitch.BundlePolicy.Disabled)) {
			return;
		}

		// First, find the definitive video transport-wide CC direction
		fm.liveswitch.StreamDirection definitiveDirection = fm.liveswitch.StreamDirection.Inactive;

		fm.liveswitch.VideoStream[] videoStreams = getVideoStreams();
		if (videoStreams != null) {
			for(fm.liveswitch.VideoStream videoStream : videoStreams) {
				if (fm.liveswitch.Global.equals(videoStream.getRtpTransportWideCCPolicy(), fm.liveswitch.MediaHeaderExtensionPolicy.Negotiated)) {
					definitiveDirection = videoStream.getRtpTransportWideCCLocalDirection();
				}
			}
		}

		// Apply the video direction to all audio streams and mark their transport-wide CC policy as negotiated.
		if (!fm.liveswitch.Global.equals(definitiveDirection, fm.liveswitch.StreamDirection.Inactive)) {
			fm.liveswitch.AudioStream[] audioStreams = getAudioStreams();
			if (audioStreams != null) {
				for(fm.liveswitch.AudioStream audioStream : audioStreams) {
					// The policy is forced to Negotiated on every audio stream, whatever each
					// stream had before.
					audioStream.setRtpTransportWideCCPolicy(fm.liveswitch.MediaHeaderExtensionPolicy.Negotiated);
					audioStream.setRtpTransportWideCCLocalDirection(definitiveDirection);
				}
			}
		}
	}
}
