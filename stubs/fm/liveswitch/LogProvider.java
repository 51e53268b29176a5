// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Receives the SDK's log events at or above its level. */
public abstract class LogProvider {
    private final LogLevel level;

    protected LogProvider(LogLevel level) {
        this.level = level;
    }

    public LogLevel getLevel() {
        return level;
    }

    protected String getPrefixTimestamp(Date timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT).format(timestamp);
    }

    protected abstract void doLog(LogEvent logEvent);

    void log(LogEvent logEvent) {
        if (logEvent.getLevel().ordinal() >= level.ordinal()) {
            doLog(logEvent);
        }
    }
}
