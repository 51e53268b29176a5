// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

public class ConnectionConfig {
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean localAudioDisabled;
    private boolean localVideoDisabled;
    private boolean remoteAudioDisabled;
    private boolean remoteVideoDisabled;

    ConnectionConfig copy() {
        ConnectionConfig c = new ConnectionConfig();
        c.localAudioMuted = localAudioMuted;
        c.localVideoMuted = localVideoMuted;
        c.localAudioDisabled = localAudioDisabled;
        c.localVideoDisabled = localVideoDisabled;
        c.remoteAudioDisabled = remoteAudioDisabled;
        c.remoteVideoDisabled = remoteVideoDisabled;
        return c;
    }

    public boolean getLocalAudioMuted() {
        return localAudioMuted;
    }

    public void setLocalAudioMuted(boolean value) {
        localAudioMuted = value;
    }

    public boolean getLocalVideoMuted() {
        return localVideoMuted;
    }

    public void setLocalVideoMuted(boolean value) {
        localVideoMuted = value;
    }

    public boolean getLocalAudioDisabled() {
        return localAudioDisabled;
    }

    public void setLocalAudioDisabled(boolean value) {
        localAudioDisabled = value;
    }

    public boolean getLocalVideoDisabled() {
        return localVideoDisabled;
    }

    public void setLocalVideoDisabled(boolean value) {
        localVideoDisabled = value;
    }

    public boolean getRemoteAudioDisabled() {
        return remoteAudioDisabled;
    }

    public void setRemoteAudioDisabled(boolean value) {
        remoteAudioDisabled = value;
    }

    public boolean getRemoteVideoDisabled() {
        return remoteVideoDisabled;
    }

    public void setRemoteVideoDisabled(boolean value) {
        remoteVideoDisabled = value;
    }
}
