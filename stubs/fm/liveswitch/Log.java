// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Log {
    private static final List<LogProvider> providers = new CopyOnWriteArrayList<>();

    public static void setProvider(LogProvider provider) {
        providers.clear();
        providers.add(provider);
    }

    public static void unregisterProviders() {
        providers.clear();
    }

    public static void debug(String message) {
        write(LogLevel.Debug, message, null);
    }

    public static void info(String message) {
        write(LogLevel.Info, message, null);
    }

    public static void error(String message) {
        write(LogLevel.Error, message, null);
    }

    public static void error(String message, Exception exception) {
        write(LogLevel.Error, message, exception);
    }

    private static void write(LogLevel level, String message, Exception exception) {
        LogEvent event = new LogEvent(level, message, exception);
        for (LogProvider provider : providers) {
            provider.log(event);
        }
    }
}
