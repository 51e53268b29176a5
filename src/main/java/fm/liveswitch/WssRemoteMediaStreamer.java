/*
 * Turns encoded media packets from the demuxer into Opus audio frames and VP8 video frames and
 * hands them to the connection's audio and video streams, counting arrivals for the frame-rate and
 * jitter getters. The constructor sets stream directions, subscribes to the video stream's control
 * frames, and creates frame stats only for the streams that are present. start subscribes
 * onWssPacket to the demuxer under each positive stream id. stop unsubscribes, drops the stream
 * references and makes later packets be ignored. Key-frame control frames from the video stream
 * are passed to the manager at most once per five seconds.
 */
package fm.liveswitch;

import fm.liveswitch.opus.Format;

class WssRemoteMediaStreamer {

    private static AudioFormat __audioFormat;
    /**
     * Created on first use and then shared by every streamer instance.
     */
    private static AudioFormat opusFormat() {
        if (__audioFormat == null) {
            __audioFormat = new Format();
        }
        return __audioFormat;
    }

    private static VideoFormat __videoFormat;
    private static VideoFormat vp8Format() {
        if (__videoFormat == null) {
            __videoFormat = new fm.liveswitch.vp8.Format();
        }
        return __videoFormat;
    }

    private static AudioFrame createAudioFrame(WssMediaPacket packet, int synchronizationSource, String rtpStreamId) {
        AudioBuffer audioBuffer = new AudioBuffer(packet.getPayload(), WssRemoteMediaStreamer.opusFormat());
        // Packets arrive already encoded, so the payload is wrapped as-is with the Opus format and
        // stamped with the stream id as synchronization source and its decimal string as RTP
        // stream id.
        AudioFrame audioFrame = new AudioFrame(-1, audioBuffer);
        audioFrame.setSynchronizationSource(synchronizationSource);
        audioFrame.setRtpStreamId(rtpStreamId);
        return audioFrame;
    }

    private static VideoFrame createVideoFrame(WssMediaPacket packet, int synchronizationSource, String rtpStreamId) {
        DataBuffer dataBuffer = packet.getPayload();
        // The payload is wrapped unchanged with the VP8 format; the identifiers are set the same
        // way as for audio.
        VideoBuffer videoBuffer = new VideoBuffer(-1, -1, dataBuffer, WssRemoteMediaStreamer.vp8Format());
        VideoFrame videoFrame = new VideoFrame(videoBuffer);
        videoFrame.setSynchronizationSource(synchronizationSource);
        videoFrame.setRtpStreamId(rtpStreamId);
        return videoFrame;
    }

    private static ILog __log = Log.getLogger(WssRemoteMediaStreamer.class);

    /**
     * Volatile so that a stop on one thread is seen by packet callbacks running on another.
     */
    private volatile boolean __stopped = false;
    /**
     * Time of the last forwarded key-frame request; starting at zero lets the first request
     * through.
     */
    private long __lastKeyFrameRequestMillis = 0;

    private AudioStream __audioStream;
    private WssFrameStats __audioFrameStats;
    private VideoStream __videoStream;
    private WssFrameStats __videoFrameStats;
    private WssDemuxer __demuxer;
    private WssManager __manager;

    private int __audioStreamId;
    private int __videoStreamId;
    private String __audioStreamIdString;
    private String __videoStreamIdString;

    public long getAudioFrameRate() {
        return __audioFrameStats != null ? __audioFrameStats.frameRate(UnixTimestamp.getUtcNowMillis()) : 0;
    }

    public long getAudioJitter() {
        return __audioFrameStats != null ? __audioFrameStats.getJitter() : 0;
    }

    public long getVideoFrameRate() {
        return __videoFrameStats != null ? __videoFrameStats.frameRate(UnixTimestamp.getUtcNowMillis()) : 0;
    }

    public long getVideoJitter() {
        return __videoFrameStats != null ? __videoFrameStats.getJitter() : 0;
    }

    void onWssPacket(WssMediaPacket packet) {
        if (!__stopped) {
            // Local copies keep the null check and the later use on the same reference even if
            // stop clears the fields meanwhile.
            AudioStream audioStream = __audioStream;
            VideoStream videoStream = __videoStream;
            // Audio is tested first, so if both ids were equal every matching packet would go to
            // audio.
            if (audioStream != null && packet.getStreamId() == __audioStreamId) {
                audioStream.receiveFrame(createAudioFrame(packet, __audioStreamId, __audioStreamIdString));
                __audioFrameStats.frameReceived(UnixTimestamp.getUtcNowMillis());
            }
            else if (videoStream != null && packet.getStreamId() == __videoStreamId) {
                videoStream.receiveFrame(createVideoFrame(packet, __videoStreamId, __videoStreamIdString));
                __videoFrameStats.frameReceived(UnixTimestamp.getUtcNowMillis());
            }
            else {
                // Packets whose id matches neither stream, or whose stream has been cleared, are
                // logged and dropped.
                __log.warn(StringExtensions.concat("Unknown mediaPacket for StreamId ", IntegerExtensions.toString(packet.getStreamId())));
            }
        }
    }

    void start() {
        // An id of zero or below means that kind of stream is absent, so nothing is subscribed for
        // it.
        if (__audioStreamId > 0) {
            __demuxer.addOnEncodedFrameReceived(IntegerExtensions.toString(__audioStreamId), new IActionDelegate1<WssMediaPacket>() {
                @Override
                public String getId() {
                    return "fm.liveswitch.WssRemoteMediaStreamer.onWssPacket";
                }

                @Override
                public void invoke(WssMediaPacket packet) {
                    onWssPacket(packet);
                }
            });
        }
        if (__videoStreamId > 0) {
            __demuxer.addOnEncodedFrameReceived(IntegerExtensions.toString(__videoStreamId), new IActionDelegate1<WssMediaPacket>() {
                @Override
                public String getId() {
                    return "fm.liveswitch.WssRemoteMediaStreamer.onWssPacket";
                }

                @Override
                public void invoke(WssMediaPacket packet) {
                    onWssPacket(packet);
                }
            });
        }
    }

    void stop() {
        // Set first so packets delivered while unsubscribing are ignored.
        __stopped = true;
        if (__demuxer != null) {
            if (__audioStreamId > 0) {
                // The delegate passed for removal is a new instance carrying the same id string as
                // the one added in start.
                __demuxer.removeOnEncodedFrameReceived(IntegerExtensions.toString(__audioStreamId), new IActionDelegate1<WssMediaPacket>() {
                    @Override
                    public String getId() {
                        return "fm.liveswitch.WssRemoteMediaStreamer.onWssPacket";
                    }

                    @Override
                    public void invoke(WssMediaPacket packet) {
                        onWssPacket(packet);
                    }
                });
            }
            if (__videoStreamId > 0) {
                __demuxer.removeOnEncodedFrameReceived(IntegerExtensions.toString(__videoStreamId), new IActionDelegate1<WssMediaPacket>() {
                    @Override
                    public String getId() {
                        return "fm.liveswitch.WssRemoteMediaStreamer.onWssPacket";
                    }

                    @Override
                    public void invoke(WssMediaPacket packet) {
                        onWssPacket(packet);
                    }
                });
            }
        }

        __audioStream = null;
        if (__videoStream != null) {
            // Removes the control-frame subscription made in the constructor, passing a delegate
            // with the same id string.
            __videoStream.removeOnRaiseControlFrames(new IActionDelegate1<MediaControlFrame[]>() {
                @Override
                public String getId() {
                    return "fm.liveswitch.WssRemoteMediaStreamer.videoStreamOnRaiseControlFrames";
                }

                @Override
                public void invoke(MediaControlFrame[] frames) {
                    videoStreamOnRaiseControlFrames(frames);
                }
            });
            __videoStream = null;
        }
    }

    private void videoStreamOnRaiseControlFrames(MediaControlFrame[] frames) {
        if (frames != null && ArrayExtensions.getLength(frames) > 0) {
            long utcNowMillis = UnixTimestamp.getUtcNowMillis();
            boolean stop = false;
            // Scans from the front until the first FIR, PLI or LRR frame; other control frames are
            // dropped one at a time by copying the rest into a shorter array, and the loop ends
            // when none remain.
            while (stop != true && ArrayExtensions.getLength(frames) > 0) {
                MediaControlFrame frame = frames[0];
                if (frame instanceof FirControlFrame || frame instanceof PliControlFrame || frame instanceof LrrControlFrame) {
                    stop = true;
                    // With a last request at 10000 ms, a PLI at 13000 ms gives 3000 and is
                    // ignored, while one at 15001 ms gives 5001 and is forwarded.
                    if (utcNowMillis - __lastKeyFrameRequestMillis > 5000) {
                        __log.debug("Keyframe requested from stream, requesting from remote.");
                        __lastKeyFrameRequestMillis = utcNowMillis;
                        __manager.requestRemoteKeyFrame(__videoStreamId);
                    }
                }
                else {
                    // Drop the first frame and look at the next one.
                    MediaControlFrame[] remaining = new MediaControlFrame[frames.length - 1];
                    System.arraycopy(frames, 1, remaining, 0, remaining.length);
                    frames = remaining;
                }
            }
        }
    }

    public WssRemoteMediaStreamer(AudioStream audioStream, VideoStream videoStream, WssDemuxer demuxer, WssManager manager, int audioStreamId, int videoStreamId) {
        __audioStream = audioStream;

        if (__audioStream != null) {
            // The local direction takes the stream's full capabilities and the remote side mirrors
            // it: ReceiveOnly here means the remote sends only, SendReceive stays SendReceive, and
            // any other capability leaves the remote direction untouched.
            __audioStream.setLocalDirection(__audioStream.getDirectionCapabilities());

            if (Global.equals(__audioStream.getDirectionCapabilities(), StreamDirection.ReceiveOnly)) {
                __audioStream.setRemoteDirection(StreamDirection.SendOnly);
            }
            else if (Global.equals(__audioStream.getDirectionCapabilities(), StreamDirection.SendReceive)) {
                __audioStream.setRemoteDirection(StreamDirection.SendReceive);
            }
            // Stats exist only for streams that were given, which is why the getters return 0 for
            // a missing stream.
            __audioFrameStats = new WssFrameStats(120);
        }

        __videoStream = videoStream;

        if (__videoStream != null) {
            __videoStream.setLocalDirection(__videoStream.getDirectionCapabilities());

            if (Global.equals(__videoStream.getDirectionCapabilities(), StreamDirection.ReceiveOnly)) {
                __videoStream.setRemoteDirection(StreamDirection.SendOnly);
            }
            else if (Global.equals(__videoStream.getDirectionCapabilities(), StreamDirection.SendReceive)) {
                __videoStream.setRemoteDirection(StreamDirection.SendReceive);
            }
            // This subscription is what routes key-frame requests from the video stream into
            // videoStreamOnRaiseControlFrames.
            __videoStream.addOnRaiseControlFrames(new IActionDelegate1<MediaControlFrame[]>() {
                @Override
                public String getId() {
                    return "fm.liveswitch.WssRemoteMediaStreamer.videoStreamOnRaiseControlFrames";
                }

                @Override
                public void invoke(MediaControlFrame[] frames) {
                    videoStreamOnRaiseControlFrames(frames);
                }
            });
            __videoFrameStats = new WssFrameStats(120);
        }
        __demuxer = demuxer;
        __manager = manager;

        __audioStreamId = audioStreamId;
        __videoStreamId = videoStreamId;

        __audioStreamIdString = IntegerExtensions.toString(audioStreamId);
        // Both strings are built once here because onWssPacket attaches them to every frame.
        __videoStreamIdString = IntegerExtensions.toString(__videoStreamId);
    }
}
