// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.websync;

public class SubscribeReceiveArgs {
    private final String channel;
    private final String dataJson;
    private final boolean wasSentByMe;

    SubscribeReceiveArgs(String channel, String dataJson, boolean wasSentByMe) {
        this.channel = channel;
        this.dataJson = dataJson;
        this.wasSentByMe = wasSentByMe;
    }

    public String getChannel() {
        return channel;
    }

    public String getDataJson() {
        return dataJson;
    }

    public boolean getWasSentByMe() {
        return wasSentByMe;
    }
}
