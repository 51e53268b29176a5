// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

/** A capture source. The stand-in captures nothing; it only keeps its state. */
public class MediaSource {
    private MediaSourceState state = MediaSourceState.New;

    public synchronized MediaSourceState getState() {
        return state;
    }

    public synchronized Future<Object> start() {
        state = MediaSourceState.Started;
        return Promise.resolveNow();
    }

    public synchronized Future<Object> stop() {
        state = MediaSourceState.Stopped;
        return Promise.resolveNow();
    }
}
