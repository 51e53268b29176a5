// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

public class DataChannelReceiveArgs {
    private final String dataString;
    private final DataBuffer dataBytes;

    DataChannelReceiveArgs(String dataString, DataBuffer dataBytes) {
        this.dataString = dataString;
        this.dataBytes = dataBytes;
    }

    public String getDataString() {
        return dataString;
    }

    public DataBuffer getDataBytes() {
        return dataBytes;
    }
}
