// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch.android;

import fm.liveswitch.SourceInput;
import fm.liveswitch.VideoSource;

/** Camera source: the stand-in opens no camera. */
public class Camera2Source extends VideoSource {
    private static final SourceInput FRONT = new SourceInput("front");
    private static final SourceInput BACK = new SourceInput("back");

    public SourceInput getFrontInput() {
        return FRONT;
    }

    public SourceInput getBackInput() {
        return BACK;
    }
}
