// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

public class MediaStream {
    private final LocalMedia localMedia;
    private final RemoteMedia<?> remoteMedia;
    private boolean localMuted;
    private StreamDirection localDirection = StreamDirection.SendReceive;

    MediaStream(LocalMedia localMedia, RemoteMedia<?> remoteMedia) {
        this.localMedia = localMedia;
        this.remoteMedia = remoteMedia;
    }

    public void setLocalMuted(boolean localMuted) {
        this.localMuted = localMuted;
    }

    public boolean getLocalMuted() {
        return localMuted;
    }

    public void setLocalDirection(StreamDirection localDirection) {
        this.localDirection = localDirection;
    }

    public StreamDirection getLocalDirection() {
        return localDirection;
    }
}
