/*
 * Concrete connection that holds audio, video and data streams in the base class's lists and
 * exposes them as arrays. It creates its WssManager with a factory that opens a WebSocket for a
 * given address, and it builds connection statistics. getStats collects statistics for audio and
 * video streams, adds sender entries synchronously and receiver entries through setReceiverStats,
 * and resolves once PromiseBase.all over the receiver promises completes. Sending or receiving
 * capability is reported as true when either the audio or the video stream offers it.
 */
package fm.liveswitch;

import java.util.ArrayList;

class WssWebSocketConnection extends WssWebSocketConnectionBase<WssWebSocketConnection, Stream, AudioStream, VideoStream, DataStream, DataChannel> {

    protected WebSocket createWebSocket(String address) {
        return new WebSocket(address);
    }

    @Override
    protected WssManager createWssManager(WssServiceOpenArgs openArgs) {
        // The delegate defers to createWebSocket, so the manager opens sockets through this class
        // for whatever address it is given.
        return new WssManager(openArgs, this, new IFunctionDelegate1<String, IWebSocket>() {
            @Override
            public String getId() {
                return "fm.liveswitch.WssWebSocketConnection.createWebSocket";
            }

            @Override
            public WebSocket invoke(String address) {
                return createWebSocket(address);
            }
        });
    }

    @Override
    public AudioStream[] getAudioStreams() {
        return __audioStreams.toArray(new AudioStream[0]);
    }

    @Override
    public DataStream[] getDataStreams() {
        return __dataStreams.toArray(new DataStream[0]);
    }

    @Override
    public Future<ConnectionStats> getStats() {
        Promise<ConnectionStats> retPromise = new Promise<ConnectionStats>();
        try {
            final ConnectionStats stats = new ConnectionStats();
            stats.setId(super.getId());
            stats.setState(super.getState());
            stats.setTimestamp(DateExtensions.getUtcNow());

            final ArrayList<Promise<Object>> promiseList = new ArrayList<Promise<Object>>();
            final ArrayList<MediaStreamStats> mediaStreamsList = new ArrayList<MediaStreamStats>();
            for (Stream stream : getStreams()) {
                MediaStreamStats mediaStreamStats = null;

                // Data streams match neither branch, so mediaStreamStats stays null and they add
                // nothing to the report.
                if (Global.equals(stream.getType(), StreamType.Audio)) {
                    mediaStreamStats = ((AudioStream)stream).getStats();
                    mediaStreamsList.add(mediaStreamStats);
                }
                else if (Global.equals(stream.getType(), StreamType.Video)) {
                    mediaStreamStats = ((VideoStream)stream).getStats();
                    mediaStreamsList.add(mediaStreamStats);
                }

                if (mediaStreamStats != null) {
                    // A SendReceive stream gets both a sender entry, built synchronously, and a
                    // receiver entry filled asynchronously.
                    if (Global.equals(stream.getDirection(), StreamDirection.SendOnly) || Global.equals(stream.getDirection(), StreamDirection.SendReceive)) {
                        ArrayList<MediaSenderStats> list = new ArrayList<MediaSenderStats>();
                        list.add(super.getSenderStats(stream.getType()));
                        mediaStreamStats.setSenders(list.toArray(new MediaSenderStats[0]));
                    }

                    if (Global.equals(stream.getDirection(), StreamDirection.ReceiveOnly) || Global.equals(stream.getDirection(), StreamDirection.SendReceive)) {
                        promiseList.add(setReceiverStats(stream, mediaStreamStats, new Promise<Object>()));
                    }
                    mediaStreamStats.setTransport(super.getTransportStats());
                }
            }
            // mediaStreamsList is already complete here, and only receiver entries are still
            // pending, so the array is taken once all receiver promises resolve; a rejection is
            // passed on to retPromise.
            PromiseBase.all(promiseList.toArray(new Promise[0])).then(new IAction1<Object>() {
                @Override
                public void invoke(Object tempVar) {
                    stats.setMediaStreams(mediaStreamsList.toArray(new MediaStreamStats[0]));
                    retPromise.resolve(stats);
                }
            }, new IAction1<Exception>() {
                @Override
                public void invoke(Exception ex) {
                    retPromise.reject(ex);
                }
            });

        }
        catch (Exception ex) {
            // Exceptions thrown while building the report reject the returned promise instead of
            // reaching the caller.
            retPromise.reject(ex);
        }
        return retPromise;
    }

    @Override
    public Stream[] getStreams() {
        // Sized to the sum of the three lists, filled in the order audio, then video, then data.
        Stream[] ret = new Stream[ArrayListExtensions.getCount(__audioStreams) + ArrayListExtensions.getCount(__videoStreams) + ArrayListExtensions.getCount(__dataStreams)];
        int ind = 0;

        for (AudioStream stream : __audioStreams) {
            ret[ind++] = stream;
        }

        for (VideoStream stream : __videoStreams) {
            ret[ind++] = stream;
        }

        for (DataStream stream : __dataStreams) {
            ret[ind++] = stream;
        }

        return ret;
    }

    @Override
    public VideoStream[] getVideoStreams() {
        return __videoStreams.toArray(new VideoStream[0]);
    }

    @Override
    protected boolean isCapableOfReceiving() {
        AudioStream audio = super.getAudioStream();
        VideoStream video = super.getVideoStream();

        // True if at least one of the two streams exists and can receive; the sending check below
        // follows the same rule.
        return (audio != null && audio.getIsCapableOfReceiving()) || (video != null && video.getIsCapableOfReceiving());
    }

    @Override
    protected boolean isCapableOfSending() {
        AudioStream audio = super.getAudioStream();
        VideoStream video = super.getVideoStream();

        return (audio != null && audio.getIsCapableOfSending()) || (video != null && video.getIsCapableOfSending());
    }

    public WssWebSocketConnection(String id, LocalMedia localAudioMedia, LocalMedia localVideoMedia, RemoteMedia remoteMedia, Stream[] streams) {
        super(id, localAudioMedia, localVideoMedia, remoteMedia, streams);
    }

    private Promise<Object> setReceiverStats(Stream stream, final MediaStreamStats mediaStreamStats, final Promise<Object> receiverStatsPromise) {
        // Each receiver result becomes a one-element receivers array, and the caller's promise
        // resolves or rejects with the base promise so getStats can wait on it.
        super.getReceiverStats(stream.getType()).then(new IAction1<MediaReceiverStats>() {
            @Override
            public void invoke(MediaReceiverStats receiverStats) {
                mediaStreamStats.setReceivers(new MediaReceiverStats[]{ receiverStats });
                receiverStatsPromise.resolve(null);
            }
        }, new IAction1<Exception>() {
            @Override
            public void invoke(Exception ex) {
                receiverStatsPromise.reject(ex);
            }
        });

        return receiverStatsPromise;
    }
}
