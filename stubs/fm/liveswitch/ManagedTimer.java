// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

import java.util.Timer;
import java.util.TimerTask;

/** Calls the callback every interval milliseconds once started. */
public class ManagedTimer {
    private final int interval;
    private final IAction0 callback;
    private Timer timer;

    public ManagedTimer(int interval, IAction0 callback) {
        this.interval = interval;
        this.callback = callback;
    }

    public synchronized void start() {
        if (timer == null) {
            timer = new Timer("ManagedTimer", true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    callback.invoke();
                }
            }, interval, interval);
        }
    }
}
