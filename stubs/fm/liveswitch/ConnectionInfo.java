// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

/** An upstream (media server) connection of a remote client; the stand-in has no media server. */
public class ConnectionInfo {
    private final String id;
    private final ClientInfo client;

    ConnectionInfo(String id, ClientInfo client) {
        this.id = id;
        this.client = client;
    }

    public String getId() {
        return id;
    }

    public String getClientId() {
        return client.getId();
    }

    public String getDeviceId() {
        return client.getDeviceId();
    }

    public String getUserId() {
        return client.getUserId();
    }

    public String getTag() {
        return client.getTag();
    }
}
