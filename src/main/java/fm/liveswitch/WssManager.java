/*
 * Specializes the shared WSS manager for concrete stream types. It builds local and remote media
 * streamers from the connection's audio and video streams, feeds local encoded frames into the
 * packetizer, and fills receiver statistics from counters the base class keeps. Sending starts
 * with streamLocalMedia, which relies on the base call creating __localMediaStreamer and then
 * hooks onVideoFrame and onAudioFrame to it. Each frame handler wraps its timestamp into 32 bits
 * and logs when the timestamp goes backwards. It then dispatches the packet and records the
 * arrival time that the local frame-rate getters read.
 */
package fm.liveswitch;

class WssManager extends WssManagerBase<WssWebSocketConnection, Stream, AudioStream, VideoStream, DataStream, DataChannel>  {

    @Override
    protected WssLocalMediaStreamer createWssLocalMediaStreamer(LocalMedia localAudioMedia, LocalMedia localVideoMedia) {
        // The LocalMedia arguments are not used; the streamer takes the connection's audio and
        // video streams, and null is returned when no connection is attached.
        if (__connection != null) {
            return new WssLocalMediaStreamer(__connection.getAudioStream(), __connection.getVideoStream());
        }
        else {
            return null;
        }
    }
    @Override
    protected WssRemoteMediaStreamer createWssRemoteMediaStreamer(RemoteMedia remoteMedia, WssDemuxer demuxer, int audioStreamId, int videoStreamId, MediaStreamInfo streamInfo) {
        if (__connection != null) {
            // Passes this manager so the remote streamer can call requestRemoteKeyFrame when the
            // video stream raises a key-frame control frame.
            return new WssRemoteMediaStreamer(__connection.getAudioStream(), __connection.getVideoStream(), demuxer, this, audioStreamId, videoStreamId);
        }
        else {
            return null;
        }
    }
    public WssManager(WssServiceOpenArgs openArgs, WssWebSocketConnectionBase<WssWebSocketConnection, Stream, AudioStream, VideoStream, DataStream, DataChannel> connection, IFunction1<String, IWebSocket> webSocketFactory) {
        super(openArgs, connection, webSocketFactory);
    }

    private static ILog __log = Log.getLogger(WssManager.class);

    public MediaTrackStats getAudioTrackStats() {
        return __localMediaStreamer != null ? __localMediaStreamer.getAudioTrackStats() : null;
    }

    /**
     * Last wrapped timestamp seen for each kind, kept only to detect when a new frame's timestamp
     * is smaller.
     */
    private long __lastVideoTs = 0;
    private long __lastAudioTs = 0;

    private WssFrameStats __audioFrameStats = new WssFrameStats(120);
    private WssFrameStats __videoFrameStats = new WssFrameStats(120);

    public long getLocalAudioFrameRate() {
        return __audioFrameStats != null ? __audioFrameStats.frameRate(UnixTimestamp.getUtcNowMillis()) : 0;
    }

    public long getLocalVideoFrameRate() {
        return __videoFrameStats != null ? __videoFrameStats.frameRate(UnixTimestamp.getUtcNowMillis()) : 0;
    }

    public MediaTrackStats getVideoTrackStats() {
        return __localMediaStreamer != null ? __localMediaStreamer.getVideoTrackStats() : null;
    }

    private void onAudioFrame(AudioFrame frame) {
        // Reduces the timestamp modulo 2^32 so it fits a 32-bit field, e.g. 4294967301 becomes 5;
        // a value below the previous one is only logged, and the frame is still sent.
        long systemTimestamp = frame.getSystemTimestamp() % (long) Math.pow(2.0d, 32);
        if (systemTimestamp < __lastAudioTs) {
            __log.debug(StringExtensions.format("Audio timestamp has reset. Last value was {0}, next value will be {1}", LongExtensions.toString(__lastAudioTs), LongExtensions.toString(systemTimestamp)));
        }
        __lastAudioTs = systemTimestamp;
        super.dispatchEncodedPacket(__packetizer.processAudioFrame(__audioStreamId, frame.getLastBuffer().getDataBuffer().toBytes(), systemTimestamp));
        __audioFrameStats.frameReceived(UnixTimestamp.getUtcNowMillis());
    }

    private void onVideoFrame(VideoFrame frame) {
        long systemTimestamp = frame.getSystemTimestamp() % (long) Math.pow(2.0d, 32);
        if (systemTimestamp < __lastVideoTs) {
            __log.debug(StringExtensions.format("Video timestamp has reset. Last value was {0}, next value will be {1}",  LongExtensions.toString(__lastVideoTs), LongExtensions.toString(systemTimestamp)));
        }
        __lastVideoTs = systemTimestamp;
        // Width and height come from the frame's buffer and are passed to the packetizer alongside
        // the encoded bytes.
        super.dispatchEncodedPacket(__packetizer.processVideoFrame(__videoStreamId, frame.getLastBuffer().getDataBuffer().toBytes(), systemTimestamp, frame.getBuffer().getWidth(), frame.getBuffer().getHeight()));
        __videoFrameStats.frameReceived(UnixTimestamp.getUtcNowMillis());
    }

    public Future<Object> processReceiverAudioStats(MediaReceiverStats stats)
    {
        // The statistics are filled synchronously, so the returned promise is already resolved
        // when the caller gets it; jitter is narrowed from long to int.
        Promise<Object> promise = new Promise<Object>();

        stats.setJitter(Integer.valueOf(Long.valueOf(super.getAudioJitter()).intValue()));
        stats.setBytesReceived(super.bytesReceivedForStream(super.getAudioStreamId()));
        stats.setPacketsReceived(super.messagesReceivedForStream(super.getAudioStreamId()));
        stats.setRoundTripTime(super.getRoundTripTime());
        stats.getTrack().setFrameRate(super.getRemoteAudioFrameRate());

        promise.resolve(null);
        return promise;
    }

    public Future<Object> processReceiverVideoStats(MediaReceiverStats stats)
    {
        Promise<Object> promise = new Promise<Object>();

        // Same steps as the audio variant, reading the video stream id, video jitter and remote
        // video frame rate instead.
        stats.setJitter(Integer.valueOf(Long.valueOf(super.getVideoJitter()).intValue()));
        stats.setBytesReceived(super.bytesReceivedForStream(super.getVideoStreamId()));
        stats.setPacketsReceived(super.messagesReceivedForStream(super.getVideoStreamId()));
        stats.setRoundTripTime(super.getRoundTripTime());
        stats.getTrack().setFrameRate(super.getRemoteVideoFrameRate());

        promise.resolve(null);
        return promise;
    }

    @Override
    protected void requestKeyFrame() {
        // Skipped when no local streamer exists yet or no positive video stream id was assigned.
        if (__localMediaStreamer != null && __videoStreamId > 0) {
            __log.debug(StringExtensions.format("Requesting key frame from video stream with streamId {0}.", IntegerExtensions.toString(__videoStreamId)));
            __localMediaStreamer.requestKeyFrame();
        }
    }

    @Override
    public void streamLocalMedia(LocalMedia inputLocalAudioMedia, LocalMedia inputLocalVideoMedia, int outputAudioStreamId, int outputVideoStreamId, int audioSsrc, int videoSsrc) {
        // The base call must leave __localMediaStreamer set, since start is invoked on it directly
        // afterwards.
        super.streamLocalMedia(inputLocalAudioMedia, inputLocalVideoMedia, outputAudioStreamId, outputVideoStreamId, audioSsrc, videoSsrc);

        __localMediaStreamer.start(new IActionDelegate1<VideoFrame>() {
            @Override
            public String getId() {
                return "fm.liveswitch.WssManager.onVideoFrame";
            }

            @Override
            public void invoke(VideoFrame frame) {
                onVideoFrame(frame);
            }
        }, new IActionDelegate1<AudioFrame>() {
            @Override
            public String getId() {
                return "fm.liveswitch.WssManager.onAudioFrame";
            }

            @Override
            public void invoke(AudioFrame frame) {
                onAudioFrame(frame);
            }
        });
    }
}
