/*
 * Runs a TimerObserver's onTick on java.util.Timer's background thread, either once after the
 * timeout or repeatedly at a fixed rate starting immediately; stop cancels both the task and its
 * timer thread.
 */
package com.galvemex.mobilesdk.platformabstraction.timer;

import java.util.TimerTask;

public class Timer {

    private Task task;
    private java.util.Timer timer;

    public Timer(double timeoutSeconds, boolean repeats, TimerObserver observer) {

        task = new Task(observer);
        timer = new java.util.Timer();
        // Fractional milliseconds are truncated, e.g. 0.0015 s gives 1 ms.
        long timeoutMillis = (long) (1000 * timeoutSeconds);
        if(repeats){
            timer.scheduleAtFixedRate(task, 0, timeoutMillis);
        }else{
            timer.schedule(task, timeoutMillis);
        }
    }

    public void stop() {
        task.cancel();
        timer.cancel();
    }


    private class Task extends TimerTask{

        TimerObserver observer;

        public Task(TimerObserver observer){
            this.observer = observer;
        }

        @Override
        public void run() {
            observer.onTick();
        }
    }




}
