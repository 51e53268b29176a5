// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

import java.util.Date;

public class LogEvent {
    private final LogLevel level;
    private final String message;
    private final Exception exception;
    private final Date timestamp = new Date();

    public LogEvent(LogLevel level, String message, Exception exception) {
        this.level = level;
        this.message = message;
        this.exception = exception;
    }

    public LogLevel getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public Exception getException() {
        return exception;
    }

    public Date getTimestamp() {
        return timestamp;
    }
}
