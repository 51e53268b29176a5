// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

public class ClientInfo {
    private final String id;
    private final String deviceId;
    private final String userId;
    private final String tag;
    private final String userAlias;

    ClientInfo(String id, String deviceId, String userId, String tag, String userAlias) {
        this.id = id;
        this.deviceId = deviceId;
        this.userId = userId;
        this.tag = tag;
        this.userAlias = userAlias;
    }

    public String getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getTag() {
        return tag;
    }

    public String getUserAlias() {
        return userAlias;
    }
}
