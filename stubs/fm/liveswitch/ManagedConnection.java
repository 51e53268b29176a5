// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A connection to one remote client with its audio, video and data streams. */
public class ManagedConnection {
    private final String id = Guid.newGuid().toString().replace("-", "");
    private final AudioStream audioStream;
    private final VideoStream videoStream;
    private final DataStream dataStream;
    private final List<IAction1<ManagedConnection>> stateHandlers = new CopyOnWriteArrayList<>();
    private ConnectionConfig config = new ConnectionConfig();
    private String tag;
    private volatile ConnectionState state = ConnectionState.New;
    private volatile boolean remoteClosed;
    private volatile boolean remoteRejected;
    private volatile Error error;

    ManagedConnection(AudioStream audioStream, VideoStream videoStream, DataStream dataStream) {
        this.audioStream = audioStream;
        this.videoStream = videoStream;
        this.dataStream = dataStream;
    }

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ConnectionState getState() {
        return state;
    }

    public boolean getRemoteClosed() {
        return remoteClosed;
    }

    public boolean getRemoteRejected() {
        return remoteRejected;
    }

    public Error getError() {
        return error;
    }

    public AudioStream getAudioStream() {
        return audioStream;
    }

    public VideoStream getVideoStream() {
        return videoStream;
    }

    public DataStream getDataStream() {
        return dataStream;
    }

    /** A copy: changes take effect through update(). */
    public synchronized ConnectionConfig getConfig() {
        return config.copy();
    }

    /**
     * In this stub, update only stores a copy of the config and returns an already-resolved
     * future, so nothing is sent on; in LiveSwitch the update is applied asynchronously and its
     * future settles once that is done.
     */
    public synchronized Future<Object> update(ConnectionConfig config) {
        this.config = config.copy();
        return Promise.resolveNow();
    }

    public void addOnStateChange(IAction1<ManagedConnection> handler) {
        stateHandlers.add(handler);
    }

    /** Closes this end; the remote end sees the connection closed by its remote. */
    public Future<Object> close() {
        Promise<Object> promise = new Promise<>();
        Gateway.post(() -> {
            closeLocally(false, false, null);
            promise.resolve(null);
        });
        return promise;
    }

    boolean isEnded() {
        return state == ConnectionState.Closing || state == ConnectionState.Closed
                || state == ConnectionState.Failing || state == ConnectionState.Failed;
    }

    void closeLocally(boolean byRemote, boolean rejected, Error failure) {
        if (isEnded()) {
            return;
        }
        remoteClosed = byRemote;
        remoteRejected = rejected;
        error = failure;
        if (dataStream != null) {
            for (DataChannel channel : dataStream.getChannels()) {
                if (channel != null) {
                    channel.close();
                }
            }
        }
        onClosed();
        if (failure != null) {
            setState(ConnectionState.Failing);
            setState(ConnectionState.Failed);
        } else {
            setState(ConnectionState.Closing);
            setState(ConnectionState.Closed);
        }
    }

    void onClosed() {
    }

    void setState(ConnectionState state) {
        this.state = state;
        for (IAction1<ManagedConnection> handler : stateHandlers) {
            handler.invoke(this);
        }
    }
}
