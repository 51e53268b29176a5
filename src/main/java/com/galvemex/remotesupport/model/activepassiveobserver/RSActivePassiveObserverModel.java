/*
 * Runs a shared start/stop state machine for the observers of one service, with the
 * service-specific work supplied by a Delegate. Bound observers create demand for the service.
 * bind() puts a new observer in the active list and posts update(), which moves active observers
 * to the passive list and drives STOPPED through STARTING (and possibly VERIFY_PIN_CODE) to
 * STARTED by calling the delegate. Unbinding the last bound observer schedules a stop. Registered
 * observers only receive notifications and never start or stop anything. None of the lists or
 * flags are locked, and every deferred update runs through the given handler.
 */
package com.galvemex.remotesupport.model.activepassiveobserver;

import android.os.Handler;

import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.Model;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public class RSActivePassiveObserverModel<ActivePassiveObserver> {
    private final String TAG;

    private final Handler handler;

    /**
     * Bound observers already taken into the current start cycle; in notifications they receive
     * the stored error.
     */
    private final List<ActivePassiveObserver> passiveObservers;
    /**
     * Bound observers not yet taken into a start cycle. When this list is not empty, transition()
     * in STOPPED starts a cycle and moves them all to passiveObservers. In notifications they
     * always receive a null error.
     */
    private final List<ActivePassiveObserver> activeObservers;
    /**
     * Notification-only observers added by register(); they never change hasObservers and never
     * trigger an update.
     */
    private final List<ActivePassiveObserver> registeredObservers;
    private RSActivePassiveObserverModel.Delegate<ActivePassiveObserver> delegate;

    /**
     * Starts at STOPPED and is changed only inside transition().
     */
    private GeneralStatus.GeneralState generalState;
    /**
     * First error of the current cycle. Later errors are dropped until the next start from STOPPED
     * clears it.
     */
    private RemoteSupportError error;
    /**
     * Set once the stored error has been handed to observers, so each cycle reports it only once.
     */
    private boolean didNotifyError;
    /**
     * True while bound observers create demand. bind() sets it and updateUnbind() clears it. When
     * it is false, STARTING, VERIFY_PIN_CODE and STARTED all fall to STOPPING.
     */
    private boolean hasObservers;
    /**
     * Counts successful first-time binds. A queued stop compares its snapshot with this value to
     * detect a newer bind.
     */
    private long bindContext;

    public RSActivePassiveObserverModel(String className, Handler handler) {
        TAG = RSActivePassiveObserverModel.class.getSimpleName() + "+" + className;
        this.handler = handler;
        passiveObservers = new ArrayList<>();
        activeObservers = new ArrayList<>();
        registeredObservers = new ArrayList<>();
        generalState = GeneralState.STOPPED;
    }

    public void setDelegate(Delegate<ActivePassiveObserver> delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns a fresh list holding the active, then passive, then registered observers; an
     * observer that is both bound and registered appears twice.
     */
    public List<ActivePassiveObserver> getObservers() {
        List<ActivePassiveObserver> activePassiveObservers = new ArrayList<ActivePassiveObserver>();
        activePassiveObservers.addAll(activeObservers);
        activePassiveObservers.addAll(passiveObservers);
        activePassiveObservers.addAll(registeredObservers);
        return activePassiveObservers;
    }

    /**
     * Returns true when the observer is, or becomes, bound, and false only when
     * delegate.initialize() rejects a new observer. A known passive observer stays passive while a
     * cycle runs; otherwise it moves to active and an update is posted.
     */
    public boolean bind(ActivePassiveObserver observer) {
        Model.Log.i(TAG, ExtensionsKt.toPublic("bind() observer: " + observer));
        boolean contains = activeObservers.contains(observer);
        if (contains) {
            Model.Log.d(TAG, ExtensionsKt.toPublic("bind() observer: " + observer + ", active: true"));
            return true;
        } else {
            contains = passiveObservers.contains(observer);
            if (contains) {
                // STARTING, VERIFY_PIN_CODE and STARTED mean a start cycle is already running, so
                // the observer joins it without a new update.
                if (generalState == GeneralState.STARTING || generalState == GeneralState.VERIFY_PIN_CODE || generalState == GeneralState.STARTED) {
                    Model.Log.d(TAG, ExtensionsKt.toPublic("bind() observer: " + observer + ", active: false"));
                } else {
                    passiveObservers.remove(observer);
                    activeObservers.add(observer);
                    // Posted rather than run inline, so the update runs on the handler's thread
                    // after bind() returns.
                    handler.post(() -> update(null, false));
                }
                return true;
            } else if (delegate.initialize(observer, generalState)) {
                // Raising the count makes any stop queued by updateUnbind() see a mismatch and
                // skip it, so a quick unbind and rebind keeps the service running.
                bindContext += 1;
                hasObservers = true;
                if (generalState == GeneralState.STARTING || generalState == GeneralState.VERIFY_PIN_CODE || generalState == GeneralState.STARTED) {
                    passiveObservers.add(observer);
                } else {
                    activeObservers.add(observer);
                    handler.post(() -> update(null, false));
                }
                return true;
            } else {
                Model.Log.w(TAG, ExtensionsKt.toPublic("bind() observer: " + observer + ", initialize: false"));
                return false;
            }
        }
    }

    public boolean unbind(ActivePassiveObserver observer) {
        Model.Log.d(TAG, ExtensionsKt.toPublic("unbind() observer: " + observer));
        // The observer is removed from whichever list holds it, and updateUnbind() decides whether
        // to stop; an unknown observer is only logged.
        boolean contains = activeObservers.contains(observer);
        if (contains) {
            activeObservers.remove(observer);
            updateUnbind();
        } else {
            contains = passiveObservers.contains(observer);
            if (contains) {
                passiveObservers.remove(observer);
                updateUnbind();
            } else {
                Model.Log.w(TAG, ExtensionsKt.toPublic("unbind() observer: " + observer + ", contains: false"));
            }
        }
        return false;
    }

    /**
     * Unlike bind(), this leaves hasObservers and the state alone and posts no update. A duplicate
     * register returns true without calling initialize() again.
     */
    public boolean register(ActivePassiveObserver observer) {
        Model.Log.i(TAG, ExtensionsKt.toPublic("register() observer: " + observer));
        boolean contains = registeredObservers.contains(observer);
        if (contains) {
            Model.Log.d(TAG, ExtensionsKt.toPublic("register() observer: " + observer + ", contains: true"));
            return true;
        } else if (delegate.initialize(observer, generalState)) {
            registeredObservers.add(observer);
            return true;
        } else {
            Model.Log.w(TAG, ExtensionsKt.toPublic("register() observer: " + observer + ", initialize: false"));
            return false;
        }
    }

    public boolean unregister(ActivePassiveObserver observer) {
        Model.Log.i(TAG, ExtensionsKt.toPublic("unregister() observer: " + observer));
        boolean contains = registeredObservers.contains(observer);
        if (contains) {
            registeredObservers.remove(observer);
        } else {
            Model.Log.w(TAG, ExtensionsKt.toPublic("unregister() observer=" + observer + ", contains: false"));
        }
        return false;
    }

    /**
     * Acts only when the last bound observer has gone while hasObservers is still true. A negative
     * delay clears hasObservers with no update, so the stop takes effect at the next update(). A
     * delay of zero or more posts a task that clears hasObservers and runs update() only if no
     * bind happened in between. For example, with bindContext 3 captured, a bind before the task
     * runs makes the count 4, and the task does nothing.
     */
    private void updateUnbind() {
        if (hasObservers && activeObservers.isEmpty() && passiveObservers.isEmpty()) {
            int stoppingDelay = this.delegate.getStoppingDelayMs();
            if (stoppingDelay < 0) {
                hasObservers = false;
            } else {
                // a later bind() changes bindContext and cancels the pending stop
                long bindContext = this.bindContext;
                if (stoppingDelay == 0) {
                    handler.post(() -> {
                        if (bindContext == this.bindContext) {
                            hasObservers = false;
                            update(null, false);
                        }
                    });
                } else {
                    handler.postDelayed(() -> {
                        if (bindContext == this.bindContext) {
                            hasObservers = false;
                            update(null, false);
                        }
                    }, stoppingDelay);
                }
            }
        }
    }

    private void transition(RemoteSupportError error, boolean stop) {
        transition(error, stop, false);
    }

    /**
     * Advances generalState by one or more steps, recursing after most moves, so a single call can
     * pass through several states (STOPPING to STOPPED and straight into STARTING again). While
     * this.error is already set, a newly passed error is logged and replaced by null locally. The
     * stop and restart flags affect only the first step, because every recursive call passes false
     * for both.
     */
    private void transition(RemoteSupportError error, boolean stop, boolean restart) {
        if (error != null) {
            if (this.error != null) {
                Model.Log.e(TAG, ExtensionsKt.toPublic("transition() error: '" + error + "'"));
                error = null;
            } else {
                this.error = error;
            }
        }
        switch (generalState) {
            case STOPPED:
                // Starting needs a pending bound observer. The pending observers become passive,
                // and the previous cycle's error is cleared so this cycle can store and report its
                // own.
                if (!activeObservers.isEmpty()) {
                    this.error = null;
                    didNotifyError = false;
                    passiveObservers.addAll(activeObservers);
                    activeObservers.clear();
                    generalState = GeneralState.STARTING;
                    transition(null, false);
                }
                break;
            case STARTING:
                // With no observers or with a stored error, the model goes to STOPPING.
                if (hasObservers && this.error == null) {
                    if (this.delegate.allStarted()) {
                        generalState = GeneralState.STARTED;
                    } else if (delegate != null && this.delegate.isInVerificationState()) {
                        generalState = GeneralState.VERIFY_PIN_CODE;
                    } else if (stop == true) {
                        generalState = GeneralState.STOPPING;
                        transition(error, false);
                    } else {
                        // An error from starting() sends the model through STOPPING with that
                        // error stored. Otherwise the state stays STARTING unless the delegate
                        // already reports all started, and later updates retry.
                        RemoteSupportError startError = this.delegate.starting();
                        if (startError != null) {
                            generalState = GeneralState.STOPPING;
                            transition(startError, false);
                        } else if (this.delegate.allStarted()) {
                            generalState = GeneralState.STARTED;
                        }
                    }
                } else {
                    generalState = GeneralState.STOPPING;
                    transition(error, false);
                }
                break;
            case VERIFY_PIN_CODE:
                if (hasObservers && this.error == null) {
                    if (this.delegate.allStarted()) {
                        generalState = GeneralState.STARTED;
                    } else if (restart == true) {
                        generalState = GeneralState.STARTING;
                    } else {
                        generalState = GeneralState.STOPPING;
                        transition(error, false);
                    }
                } else {
                    generalState = GeneralState.STOPPING;
                    transition(error, false);
                }
                break;
            case STARTED:
                if (hasObservers && this.error == null) {
                    if (this.delegate.allStarted()) {
                        // == OK
                    } else {
                        // When readiness is lost, restart sends the model back to STARTING to wait
                        // for the next update; without restart the cycle stops.
                        if (restart == true) {
                            generalState = GeneralState.STARTING;
                        } else {
                            generalState = GeneralState.STOPPING;
                            transition(error, false);
                        }
                    }
                } else {
                    generalState = GeneralState.STOPPING;
                    transition(error, false);
                }
                break;
            default:
                // In STOPPING, a delegate that is not yet stopped is asked to stop and then
                // checked again; if it is still running, the model waits in STOPPING for a later
                // update. Reaching STOPPED recurses, which starts a new cycle if observers bound
                // during stopping are active.
                if (this.delegate.allStopped()) {
                    generalState = GeneralState.STOPPED;
                    transition(error, false);
                } else {
                    this.delegate.stopping();
                    if (this.delegate.allStopped()) {
                        generalState = GeneralState.STOPPED;
                        transition(error, false);
                    }
                }
                break;
        }
    }

    /**
     * Shorthand with restart false; stop is unboxed, so a null value throws NullPointerException.
     */
    public void update(RemoteSupportError error, Boolean stop) {
        update(error, stop, false);
    }

    /**
     * Runs one transition and then notifies when the stored error is new or the state changed.
     * Passive and registered observers get the state with that error, and active ones get it with
     * null. delegate.didChange() runs only after a state change. For example, STOPPED with one
     * active observer and no delegate error ends in STARTING, that observer is notified of
     * STARTING, and didChange(STARTING) follows. restart is also unboxed and must not be null.
     */
    public void update(RemoteSupportError error, Boolean stop, Boolean restart) {
        // state before the transition
        GeneralState modelGeneralState = generalState;

        transition(error, stop, restart);

        // generateError
        RemoteSupportError err = this.error;
        if (err != null && !didNotifyError) {
            didNotifyError = true;
        } else {
            err = null;
        }

        // notify
        if (err != null || modelGeneralState != generalState) {
            for(ActivePassiveObserver observer: passiveObservers) {
                delegate.notify(observer, generalState, err);
            }
            for(ActivePassiveObserver observer: activeObservers) {
                delegate.notify(observer, generalState, null);
            }
            for(ActivePassiveObserver observer: registeredObservers) {
                delegate.notify(observer, generalState, err);
            }
        }

        // didUpdate
        if (modelGeneralState != generalState) {
            delegate.didChange(generalState);
        }
    }

    /**
     * Service-specific hooks the model calls: state checks, start and stop actions, observer
     * setup, notifications, and the stop delay, where a negative value skips the queued stop
     * update.
     */
    public interface Delegate<ActivePassiveObserver> {
        boolean allStarted();
        boolean allStopped();
        RemoteSupportError starting();
        void stopping();
        boolean initialize(ActivePassiveObserver observer, GeneralState generalState);
        void notify(ActivePassiveObserver observer, GeneralState generalState, RemoteSupportError error);
        void didChange(GeneralState generalState);
        int getStoppingDelayMs();
        boolean isInVerificationState();
    }
}
