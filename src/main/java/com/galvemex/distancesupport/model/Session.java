/*
 * Combines fitting-mediator callbacks and fitting state changes into one published
 * `SessionObserver.State` and tells registered observers when it changes. The constructor links
 * the session to both the mediator and the fitting. Each mediator or fitting callback posts its
 * work to a main-looper `Handler`, so `mediatorState` and the device tallies change on the main
 * thread. Each posted task adjusts `mediatorState` or the per-device records in `SessionDevices`,
 * then calls `update()`. `update()` derives the published state and notifies observers only when
 * that state actually differs from before.
 */
package com.galvemex.distancesupport.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.ArrayList;
import java.util.List;

public class Session implements FittingMediator.Session, FittingObserver {
    private static final String TAG = Session.class.getSimpleName();

    private FittingMediator mediator;
    private Fitting fitting;
    /**
     * Holds the result of `fitting.registerObserver`; when false, fitting state changes are logged
     * and ignored.
     */
    private boolean didRegisterFitting;
    /**
     * Bound to the main looper; every callback from the mediator or the fitting is reposted here.
     */
    private Handler handler;
    private List<SessionObserver> observers;
    private SessionDevices devices;
    /**
     * The published state, derived in `update()` from `mediatorState`; new observers receive it in
     * `initializeSession`.
     */
    private SessionObserver.State state;
    /**
     * The raw state set by callbacks; it differs from `state` only while STOPPING waits for device
     * reboots.
     */
    private SessionObserver.State mediatorState;

    public Session(FittingMediator mediator, Fitting fitting) {
        this.mediator = mediator;
        // Registers this object as the mediator's session so its did* callbacks arrive here.
        this.mediator.setSession(this);
        this.fitting = fitting;
        this.didRegisterFitting = this.fitting.registerObserver(this);
        this.handler = new Handler(Looper.getMainLooper());
        this.observers = new ArrayList<>();
        this.devices = new SessionDevices();
        this.state = SessionObserver.State.STOPPED;
        this.mediatorState = SessionObserver.State.STOPPED;
    }

    /**
     * An observer is added only if `initializeSession` accepts the current state; a duplicate is
     * logged and reported as true without being initialized again.
     */
    public boolean register(SessionObserver observer) {
        boolean result = true;
        if (this.observers.contains(observer)) {
            Log.w(TAG, "register() contains=true observer=" + observer);
        } else {
            Log.i(TAG, "register() observer=" + observer);
            if (observer.initializeSession(this.state)) {
                this.observers.add(observer);
            } else {
                result = false;
            }
        }
        return result;
    }

    public boolean unregister(SessionObserver observer) {
        if (!this.observers.contains(observer)) {
            Log.w(TAG, "unregister() contains=false observer=" + observer);
        } else {
            Log.i(TAG, "unregister() observer=" + observer);
            this.observers.remove(observer);
        }
        return false;
    }

    // region FittingMediator.Session
    public void didStartConnect() {
        // Clears the device tallies so a new connection starts from an empty map, then publishes
        // STARTING.
        this.handler.post(new Runnable() {
            public void run() {
                Log.i(TAG, "didStartConnect()");
                Session.this.devices.reset();
                Session.this.mediatorState = SessionObserver.State.STARTING;
                Session.this.update((IxsaRiaError) null);
            }
        });
    }

    /**
     * Clears the devices but leaves `mediatorState` as is; an empty map counts as all rebooted, so
     * a pending STOPPING becomes STOPPED here.
     */
    public void didStopConnect() {
        this.handler.post(new Runnable() {
            public void run() {
                Log.i(TAG, "didStopConnect()");
                Session.this.devices.reset();
                Session.this.update((IxsaRiaError) null);
            }
        });
    }

    public void didSend(final String serialNumber, final int count) {
        this.handler.post(new Runnable() {
            public void run() {
                Log.i(TAG, "didSend()");
                Session.this.devices.didSend(serialNumber, count);
                // Only the first send after STARTING promotes the state to STARTED; later sends
                // just add to the counts.
                if(Session.this.mediatorState == SessionObserver.State.STARTING) {
                    Session.this.mediatorState = SessionObserver.State.STARTED;
                }
                Session.this.update((IxsaRiaError) null);
            }
        });
    }

    public void didReceive(final String serialNumber, final int count) {
        this.handler.post(new Runnable() {
            public void run() {
                Log.i(TAG, "didReceive()");
                Session.this.devices.didReceive(serialNumber, count);
                Session.this.update((IxsaRiaError) null);
            }
        });
    }

    public void didReboot(final String serialNumber) {
        this.handler.post(new Runnable() {
            public void run() {
                Log.i(TAG, "didReboot()");
                // STOPPING is set and published before the reboot is recorded. With devices A and
                // B known, rebooting A publishes STOPPING. Rebooting B then leaves the first
                // update at STOPPING, and the second update publishes STOPPED. If the map is
                // empty, the first update already yields STOPPED.
                Session.this.mediatorState = SessionObserver.State.STOPPING;
                Session.this.update((IxsaRiaError) null);
                Session.this.devices.didReboot(serialNumber);
                Session.this.update((IxsaRiaError) null);
            }
        });
    }

    public void didDisconnectDevice(final String serialNumber) {
        this.handler.post(new Runnable() {
            public void run() {
                Log.i(TAG, "didDisconnectDevice() serialNumber=" + serialNumber);
                // Disconnects are forwarded only while the published state is STARTED; the session
                // state itself is not changed.
                if(Session.this.state == SessionObserver.State.STARTED) {
                    for(SessionObserver observer: observers) {
                        observer.didDisconnectDevice();
                    }
                }
            }
        });
    }
    // endregion

    // region FittingObserver
    public boolean initializeFittingState(FittingObserver.FittingState fittingState) {
        // Whatever the initial fitting state is, `mediatorState` is reset to STOPPED and the
        // registration is accepted.
        Log.i(TAG, "initializeFittingState() fittingState=" + fittingState);
        this.mediatorState = SessionObserver.State.STOPPED;
        return true;
    }

    public void didChangeFittingState(final FittingObserver.FittingState state, final IxsaRiaError error) {
        this.handler.post(new Runnable() {
            public void run() {
                // When registration with the fitting failed, changes are dropped without touching
                // the state.
                if (!Session.this.didRegisterFitting) {
                    Log.w(TAG, "didChangeFittingState() didRegisterFitting=false");
                } else {
                    Log.i(TAG, "didChangeFittingState() state=" + state + " error=" + error);
                    // Any fitting state other than STARTED forces STOPPED; STARTED leaves the
                    // mediator callbacks in control of progress.
                    if (state != FittingObserver.FittingState.STARTED) {
                        Session.this.mediatorState = SessionObserver.State.STOPPED;
                    }
                    Session.this.update(error);
                }
            }
        });
    }

    // endregion

    private void update(IxsaRiaError error) {
        // Remembers the previous published state so that notification happens only on a real
        // change.
        SessionObserver.State old = this.state;
        switch (this.mediatorState) {
            case STOPPED:
            case STARTING:
            case STARTED:
                // These three states pass through to the published state unchanged.
                this.state = mediatorState;
                break;
            case STOPPING:
                // stays STOPPING until every device has rebooted
                this.state = this.devices.allReboot() ? SessionObserver.State.STOPPED : mediatorState;
                break;
        }
        // Repeated callbacks that leave the derived state unchanged notify no one; observers
        // receive null as the second argument.
        if(this.state != old) {
            for (SessionObserver observer: this.observers) {
                observer.didChangeSession(this.state, null);
            }
        }
    }

}
