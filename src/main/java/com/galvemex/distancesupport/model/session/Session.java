/*
 * Joins a FittingMediator, which gets this object as its session, with a Fitting, which gets it as
 * an observer, and turns their events into one GeneralState for SessionObservers. Each mediator
 * callback and each fitting state change is posted to a main-looper Handler. The posted work
 * updates mediatorGeneralState and the per-device tallies in SessionDevices, then calls update().
 * update() maps mediatorGeneralState to generalState and notifies observers only when the result
 * differs from the previous value. A STOPPING state is held until every tracked device has
 * reported a reboot.
 */
package com.galvemex.distancesupport.model.session;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.fitting.Fitting;
import com.galvemex.distancesupport.model.fitting.FittingMediator;
import com.galvemex.distancesupport.model.fitting.FittingObserver;

import java.util.ArrayList;
import java.util.List;

public class Session implements FittingMediator.Session, FittingObserver {
    private static final String TAG = Session.class.getSimpleName();

    private FittingMediator mediator;
    private Fitting fitting;
    /**
     * Holds the result of fitting.registerObserver; while false, didChangeFittingState only logs a
     * warning and changes nothing.
     */
    private boolean didRegisterFitting;

    /**
     * Bound to the main looper, so the work posted by the callbacks, and the observer calls made
     * from it, run on the main thread whatever thread the mediator or fitting calls from.
     */
    private Handler handler;

    private List<SessionObserver> observers;
    private SessionDevices devices;

    /**
     * generalState is what observers see; mediatorGeneralState is the raw state set by mediator
     * and fitting events, which update() turns into generalState.
     */
    private GeneralState generalState;
    private GeneralState mediatorGeneralState;

    /**
     * Session init method.
     *
     * @param mediator   Fitting Mediator instance.
     * @param fitting    Fitting instance.
     */
    public Session(FittingMediator mediator, Fitting fitting) {
        this.mediator = mediator;
        this.mediator.setSession(this);

        this.fitting = fitting;
        // If this returns false, later fitting state changes are ignored, although the mediator
        // callbacks still work.
        this.didRegisterFitting = this.fitting.registerObserver(this);

        this.handler = new Handler(Looper.getMainLooper());

        this.observers = new ArrayList<>();

        this.devices = new SessionDevices();

        this.generalState = GeneralState.STOPPED;
        this.mediatorGeneralState = GeneralState.STOPPED;
    }

    /**
     * Register a SessionObserver.
     *
     * @param observer SessionObserver instance.
     * @return          True if success, false otherwise.
     */
    public boolean register(SessionObserver observer) {
        // A duplicate registration reports success without calling initializeSession again, so an
        // observer is never in the list twice.
        if (observers.contains(observer)) {
            Log.w(TAG, "register() contains=true observer=" + observer);
            return true;
        }
        Log.i(TAG, "register() observer=" + observer);
        // The observer first gets the current generalState and is added only if it accepts it; a
        // rejected observer receives no later notifications.
        if (observer.initializeSession(generalState)) {
            observers.add(observer);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unregister a SessionObserver.
     *
     * @param observer SessionObserver instance.
     * @return          Always false.
     */
    public boolean unregister(SessionObserver observer) {
        // An unknown observer is only logged; both branches return false.
        if (!observers.contains(observer)) {
            Log.w(TAG, "unregister() contains=false observer=" + observer);
        } else {
            Log.i(TAG, "unregister() observer=" + observer);
            observers.remove(observer);
        }
        return false;
    }

    /* FittingMediator interface observer implementation */
    @Override
    public void didStartConnect() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didStartConnect()");
                // Clears the byte counts and reboot flags of the previous connection before the
                // state moves to STARTING.
                devices.reset();
                mediatorGeneralState = GeneralState.STARTING;
                update(null);
            }
        });
    }

    @Override
    public void didStopConnect() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didStopConnect()");
                // mediatorGeneralState is left as is here, so this only re-derives the state;
                // under STOPPING the now empty device map makes allReboot() true and the session
                // becomes STOPPED.
                devices.reset();
                update(null);
            }
        });
    }

    @Override
    public void didSend(final String serialNumber, final int count) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didSend()");
                devices.didSend(serialNumber, count);
                // Only the first send after a start promotes STARTING to STARTED; later sends just
                // add to the device counts.
                if (mediatorGeneralState == GeneralState.STARTING) {
                    mediatorGeneralState = GeneralState.STARTED;
                }
                update(null);
            }
        });
    }

    @Override
    public void didReceive(final String serialNumber, final int count) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didReceive()");
                devices.didReceive(serialNumber, count);
                update(null);
            }
        });
    }

    @Override
    public void didReboot(final String serialNumber) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didReboot()");
                // The first update runs before this device is marked. Example with devices A and B
                // both sending: a reboot of A gives STOPPING, marking A still leaves B unmarked,
                // and the second update makes no change. A later reboot of B leads the second
                // update to STOPPED.
                mediatorGeneralState = GeneralState.STOPPING;
                update(null);
                devices.didReboot(serialNumber);
                update(null);
            }
        });
    }

    @Override
    public void didDisconnectDevice(final String serialNumber) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didDisconnectDevice() serialNumber=" + serialNumber);
                // Disconnects are passed on only while the session is STARTED, and they do not
                // change any state.
                if (generalState == GeneralState.STARTED) {
                    for (SessionObserver observer : observers) {
                        observer.didDisconnectDevice();
                    }
                }
            }
        });
    }

    /* FittingObserver interface observer implementation */
    @Override
    public boolean initializeFittingState(GeneralState generalState) {
        // Runs directly, not through the handler, and resets only mediatorGeneralState;
        // generalState stays as it is until the next update().
        Log.i(TAG, "initializeFittingState() generalState=" + generalState);
        mediatorGeneralState = GeneralState.STOPPED;
        return true;
    }

    @Override
    public void didChangeFittingState(final GeneralState generalState, final IxsaRiaError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (didRegisterFitting) {
                    Log.i(TAG, "didChangeFittingState() generalState=" + generalState + " error=" + error);
                    // Any fitting state other than STARTED forces STOPPED; STARTED leaves the
                    // mediator-driven state unchanged, so the fitting alone never starts the
                    // session.
                    if (generalState != GeneralState.STARTED) {
                        mediatorGeneralState = GeneralState.STOPPED;
                    }
                    update(error);
                } else {
                    Log.w(TAG, "didChangeFittingState() didRegisterFitting=false");
                }
            }
        });
    }

    private void update(IxsaRiaError error) {
        // Keeps the state from before the switch, so observers hear only real transitions and
        // repeated events with the same result stay silent.
        GeneralState delegateGeneralState = generalState;
        switch (mediatorGeneralState) {
            case STARTING:
            case STARTED:
            case STOPPED:
                generalState = mediatorGeneralState;
                break;
            case STOPPING:
                // Example: with devices A marked and B unmarked, this stays STOPPING; once B is
                // marked it resolves to STOPPED.
                generalState = devices.allReboot() ? GeneralState.STOPPED : mediatorGeneralState;
                break;
        }
        if (generalState != delegateGeneralState) {
            for (SessionObserver observer : observers) {
                observer.didChangeSession(generalState, null);
            }
        }
    }
}
