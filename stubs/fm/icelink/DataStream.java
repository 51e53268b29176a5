// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.icelink;

public class DataStream {
    private final DataChannel[] channels;
    private boolean disabled;

    public DataStream(DataChannel[] channels) {
        this.channels = channels;
    }

    public DataChannel[] getChannels() {
        return channels;
    }

    /** Disabling the stream closes its channels. */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        if (disabled) {
            for (DataChannel channel : channels) {
                channel.setState(DataChannelState.Closed);
            }
        }
    }

    public boolean getDisabled() {
        return disabled;
    }
}
