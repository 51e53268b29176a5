// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

public class DataStream {
    private final DataChannel[] channels;

    public DataStream(DataChannel[] channels) {
        this.channels = channels;
    }

    public DataChannel[] getChannels() {
        return channels;
    }
}
