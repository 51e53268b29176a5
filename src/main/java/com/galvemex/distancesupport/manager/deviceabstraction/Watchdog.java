/*
 * Times out pending work. start arms a one-shot timer of delayMs and counts the request, stop
 * uncounts it and disarms only when the count reaches zero, and an elapsed timer calls the
 * listener on the timer's thread and resets the count.
 */
package com.galvemex.distancesupport.manager.deviceabstraction;

import java.util.Timer;
import java.util.TimerTask;

public class Watchdog {

    interface Listener {
        void didElapse();
    }

    private Timer timer;
    private long delayMs;
    private Listener listener;
    private int count = 0;

    public Watchdog(Listener listener, long delayMs) {
        this.listener = listener;
        this.delayMs = delayMs;
    }

    public synchronized void elapse() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        listener.didElapse();
        count = 0;
    }

    public synchronized void start() {
        ++count;

        if (timer != null) {
            timer.cancel();
        }

        // A cancelled Timer takes no more tasks, so each start builds a new one, and arming again
        // restarts the full delay from now.
        timer = new Timer();
        timer.schedule( new TimerTask() {
            @Override
            public void run() {
                elapse();
            }
        }, delayMs);
    }

    public synchronized void stop() {
        if (count > 0) {
            --count;
        }
        if (count==0 && timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        count = 0;
    }
}
