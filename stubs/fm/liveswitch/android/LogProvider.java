// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch.android;

import fm.liveswitch.LogLevel;

public abstract class LogProvider extends fm.liveswitch.LogProvider {
    protected LogProvider(LogLevel level) {
        super(level);
    }
}
