// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

public class VideoEncodingConfig {
    private boolean deactivated;

    public boolean getDeactivated() {
        return deactivated;
    }

    public void setDeactivated(boolean deactivated) {
        this.deactivated = deactivated;
    }
}
