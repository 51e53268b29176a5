package com.galvemex.distancesupport.manager.mobilecore;

import java.util.Timer;
import java.util.TimerTask;

/* Watchdog timer class
 * when the timer is started, the timer counts up in milliseconds. if the timer has
 * not been stopped by calling 'stop', the listener's elapsed event is called.
 */

public class Watchdog {
    public interface Listener {
        void didElapse();
    }

    private long delayMs;
    private int count = 0;
    /**
     * Each outstanding start lengthens the timeout. For example, with delayMs 1000 and three
     * unmatched starts, the delay is 1000 + 3*400 = 2200 ms.
     */
    private  static final long ADDITIONAL_DELAY_FOR_EACH_ELEMENT = 400;

    private Timer timer;
    private Listener listener;

    public Watchdog(Listener listener, long delayMs) {
        this.listener = listener;
        this.delayMs = delayMs;
    }

    /** Cancels the timer, calls the elapsed event and resets the count.
     */
    public synchronized void elapse() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        listener.didElapse();
        count = 0;
    }

    /* Starts the timer; each pending start adds to the delay.
     */
    public synchronized void start() {
        // The count is incremented before the delay is computed, so even the first start adds 400
        // ms.
        count++;
        if( timer != null) {
            timer.cancel();
        }

        // A cancelled java.util.Timer cannot schedule again, so each start creates a new Timer.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                elapse();
            }
        }, delayMs + count* ADDITIONAL_DELAY_FOR_EACH_ELEMENT);
    }

    /* Decrements the count and, once it reaches zero, stops the timer without calling the elapsed event.
     */
    public synchronized void stop() {
        // Each stop must match an earlier start. The timer is cancelled only when every start has
        // been matched.
        if (count > 0) {
            count--;
        }
        if( count == 0 && timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Stops the timer without calling the elapsed event and resets the count.
     */
    public synchronized void cancel() {
        if( timer != null) {
            timer.cancel();
            timer = null;
        }
        // The count is reset even when no timer is running, so the next start begins from one.
        count = 0;
    }
}
