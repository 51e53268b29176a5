package com.galvemex.distancesupport.model.activepassiveobserver;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * ActivePassiveObserverModel keeps the active, passive and registered observers and drives the
 * start/stop state machine of its delegate.
 *
 * @param <ActivePassiveObserver> type to be stored.
 */
public class ActivePassiveObserverModel<ActivePassiveObserver> {

    /**
     * delegate is the call back to change states in the underlying object.
     *
     * @param <ActivePassiveObserver> type of states stored by the delegate (superset of types
     *                                stored with ActivePassiveObserverModel.
     */
    public interface Delegate<ActivePassiveObserver> {

        /**
         * initialize is called when a new observer is bound or registered to the model, with the
         * current general state of the model.
         *
         * initialize has the same semantics as notify except that initialize applies only to the
         * new target.
         *
         * @return true if initialization succeeded.  The observer is not retained if initialize returns
         *         false.
         */
        boolean initialize(ActivePassiveObserver observer, GeneralStatus.GeneralState state);

        /** allStarted is called while the model is in the STARTING or STARTED state.  The provider
         * should return true once it has completely started. */
        boolean allStarted();

        /** Notifies an observer of the general model state and optionally an error. */
        void notify(ActivePassiveObserver observer, GeneralStatus.GeneralState state, IxsaRiaError error);

        /** Implemented by the provider to initiate the STARTING state */
        IxsaRiaError starting();

        /** called zero or more times to move from STOPPING to STOPPED */
        void stopping();

        /** called while the model is stopping.  The provider should
         * return true as soon as it completely finishes an orderly shutdown. */
        boolean allStopped();

        /** called to notify the state machine has changed. */
        void didChange(GeneralStatus.GeneralState state);

        /**
         * Gets the stopping delay in milliseconds.
         *
         * @return the delay in milliseconds between unbinding the last observer and stopping.
         *         If the value is less than 0, no automatic stop shall be performed.
         */
        int getStoppingDelayMs();
    }

    private final Delegate<ActivePassiveObserver> delegate;

    private final String TAG;

    /**
     * Posted updates and delayed stops run on the main looper's thread.
     */
    private final Handler handler;
    /**
     * Passive observers belong to the current run: they were started with it and receive its
     * errors.
     */
    private final List<ActivePassiveObserver> passiveObservers;

    /**
     * Active observers are waiting for a start; the next transition out of STOPPED moves all of
     * them to passive.
     */
    private final List<ActivePassiveObserver> activeObservers;

    /**
     * Registered observers only receive notifications; they never start the model or keep it
     * running.
     */
    private final List<ActivePassiveObserver> registeredObservers;
    private GeneralStatus.GeneralState generalState;

    /** hasObservers decouples activePassiveObservers from stopping the delegate */
    private boolean hasObservers;

    /** bindContext lets a pending stop be discarded when a bind happened in the meantime. */
    private long bindContext;
    /**
     * Ensures a latched error is sent to observers only once per run.
     */
    private boolean didNotifyError;
    /**
     * First error of a run; later errors are dropped until the next start clears it.
     */
    private IxsaRiaError error;

    public ActivePassiveObserverModel(final Delegate<ActivePassiveObserver> delegate,
                                      final String instance) {
        this.delegate = delegate;

        TAG = ActivePassiveObserverModel.class.getSimpleName() + "+" + instance;

        handler = new Handler(Looper.getMainLooper());

        passiveObservers = new ArrayList<>();
        activeObservers = new ArrayList<>();
        registeredObservers = new ArrayList<>();
        generalState = GeneralStatus.GeneralState.STOPPED;
    }

    /**
     * Returns a new list ordered active, passive, registered; an observer that is both bound and
     * registered appears twice.
     */
    public List<ActivePassiveObserver> getObservers() {
        final List<ActivePassiveObserver> ret = new ArrayList<>();
        ret.addAll(activeObservers);
        ret.addAll(passiveObservers);
        ret.addAll(registeredObservers);
        return ret;
    }

    /**
     * Binds an observer to the model.
     *
     * @return true if the observer is bound, false if its initialization failed.
     */
    public boolean bind(final ActivePassiveObserver observer) {
        Log.i(TAG, "bind() observer=" + observer);

        // Already waiting for a start, so initialize is not called again.
        if (activeObservers.contains(observer)) {
            Log.w(TAG, "bind() observer=" + observer + " activeObservers.contains=true");
            return true;
        }

        if (passiveObservers.contains(observer)) {
            // observer is already added as a passive observer
            if (generalState == GeneralStatus.GeneralState.STARTING
                    || generalState == GeneralStatus.GeneralState.STARTED) {
                // and still active in the model
                Log.w(TAG, "bind() observer=" + observer + " passiveObservers.contains=true");
                return true;
            }

            // move observer from passive to active
            passiveObservers.remove(observer);
            activeObservers.add(observer);

            // Passive observers stay passive after a run stops, so a rebind in STOPPED or STOPPING
            // must make them active again; the posted update then starts a new run, after STOPPED
            // is reached if needed.
            handler.post(() -> update(null));
        } else if (delegate.initialize(observer, generalState)) {
            // Invalidates any stop scheduled by updateUnbind, e.g. an unbind at context 3 posts a
            // stop that later sees 4 and is skipped.
            ++bindContext;
            hasObservers = true;

            // A run is already under way, so the observer joins it directly and no update is
            // needed.
            if (generalState == GeneralStatus.GeneralState.STARTING
                    || generalState == GeneralStatus.GeneralState.STARTED) {
                passiveObservers.add(observer);
            } else {
                activeObservers.add(observer);
                // From STOPPED this update starts a run; from STOPPING the run restarts once
                // STOPPED is reached.
                handler.post(() -> update(null));
            }
        } else {
            Log.e(TAG, "bind() observer=" + observer + " initialize=false");
            return false;
        }
        return true;
    }

    public boolean unbind(final ActivePassiveObserver observer) {
        Log.d(TAG, "unbind() observer=" + observer);
        if (activeObservers.contains(observer)) {
            activeObservers.remove(observer);
            updateUnbind();
        } else if (passiveObservers.contains(observer)) {
            passiveObservers.remove(observer);
            updateUnbind();
        } else {
            Log.w(TAG, "unbind() observer=" + observer + " contains=false");
        }
        // Returns false whether or not the observer was bound.
        return false;
    }

    public boolean register(final ActivePassiveObserver observer) {
        Log.i(TAG, "register() observer=" + observer);

        if (registeredObservers.contains(observer)) {
            Log.w(TAG, "register() observer=" + observer + " registeredObservers.contains=true");
            return true;
        }

        // Registration touches neither bindContext nor hasObservers, so it neither cancels a
        // pending stop nor starts the model.
        if (delegate.initialize(observer, generalState)) {
            registeredObservers.add(observer);
            return true;
        } else {
            Log.e(TAG, "register() observer=" + observer + " initialize=false");
            return false;
        }
    }

    /**
     * Removes an observer from the registered listeners.
     */
    public boolean unregister(final ActivePassiveObserver observer) {
        Log.i(TAG, "unregister() observer=" + observer);

        if (registeredObservers.contains(observer)) {
            registeredObservers.remove(observer);
        } else {
            Log.w(TAG, "unregister() observer=" + observer + " contains=false");
        }
        return false;
    }

    private void updateUnbind() {
        // Only the last bound observer leaving schedules a stop; registered observers do not
        // count.
        if (hasObservers && activeObservers.isEmpty() && passiveObservers.isEmpty()) {
            final int delay = delegate.getStoppingDelayMs();
            // A negative delay clears hasObservers without calling update, so the model moves on
            // only at the next update call.
            if (delay < 0) {
                // no automatic stop
                hasObservers = false;
            } else if (delay == 0) {
                // zero delay, do it now
                final long stopContext = bindContext;
                handler.post(() -> {
                    // skipped if an observer was bound in the meantime
                    if (stopContext == bindContext) {
                        hasObservers = false;
                        update(null);
                    }
                });
            } else {
                final long stopContext = bindContext;
                handler.postDelayed(() -> {
                    // skipped if an observer was bound in the meantime
                    if (stopContext == bindContext) {
                        hasObservers = false;
                        update(null);
                    }
                }, delay);
            }
        }
    }

    /**
     * Runs one step of the state machine and recurses after every state change, so one call can
     * pass several states, e.g. STOPPED to STARTING to STARTED when the delegate is already
     * started.
     */
    private void transition(final IxsaRiaError transitionError) {
        Log.d(TAG, "transition() generalState=" + generalState + " error='" + transitionError + "'");
        final IxsaRiaError effectiveError;
        // Only the first error of a run is latched and returned; a second one is logged and
        // dropped, including the same error handed down by the recursive calls.
        if (transitionError != null) {
            if (error != null) {
                Log.e(TAG, "error='" + transitionError + "'");
                effectiveError = null;
            } else {
                error = transitionError;
                effectiveError = transitionError;
            }
        } else {
            effectiveError = null;
        }

        switch (generalState) {
            case STOPPED:
                // Active observers are what starts a run; the previous run's error is cleared and
                // all of them become passive.
                if (!activeObservers.isEmpty()) {
                    error = null;
                    didNotifyError = false;

                    passiveObservers.addAll(activeObservers);
                    activeObservers.clear();
                    generalState = GeneralStatus.GeneralState.STARTING;
                    transition(null);
                }
                break;
            case STARTING:
                // A latched error or no bound observers abort the start.
                if (!hasObservers || error != null) {
                    generalState = GeneralStatus.GeneralState.STOPPING;
                    transition(effectiveError);
                } else {
                    // allStarted is asked before and after starting(), so a delegate that starts
                    // synchronously reaches STARTED in this call; otherwise the state stays
                    // STARTING until a later update.
                    if (delegate.allStarted()) {
                        generalState = GeneralStatus.GeneralState.STARTED;
                    } else {
                        final IxsaRiaError startError = delegate.starting();

                        if (startError != null) {
                            generalState = GeneralStatus.GeneralState.STOPPING;
                            transition(startError);
                        } else {
                            if (delegate.allStarted()) {
                                generalState = GeneralStatus.GeneralState.STARTED;
                            }
                        }
                    }
                }
                break;
            case STARTED:
                // Leaves STARTED when observers are gone, an error is latched, or the delegate no
                // longer reports started.
                if (hasObservers && error == null && delegate.allStarted()) {
                    // nothing to do
                } else {
                    generalState = GeneralStatus.GeneralState.STOPPING;
                    transition(effectiveError);
                }
                break;
            default:
                // stopping() is called only while allStopped is false and may be called again on
                // later updates.
                if (delegate.allStopped()) {
                    generalState = GeneralStatus.GeneralState.STOPPED;
                    transition(effectiveError);
                } else {
                    delegate.stopping();
                    if (delegate.allStopped()) {
                        generalState = GeneralStatus.GeneralState.STOPPED;
                        transition(effectiveError);
                    }
                }
                break;
        }
    }

    /**
     * update checks to see if the general model state has changed and notifies the observers.
     *
     * @param error the last error received for updating the model.  The intention is to
     *              maintain state across a series of synchronous calls (without delay) to
     *              update so that error is not repeated.
     */
    public void update(final IxsaRiaError error) {
        final GeneralStatus.GeneralState oldGeneralState = generalState;
        transition(error);

        final IxsaRiaError notifyError;
        // An error goes out once per latch; didNotifyError is reset only when a new run starts.
        if (this.error != null && !didNotifyError) {
            notifyError = this.error;
            didNotifyError = true;
        } else {
            notifyError = null;
        }

        // Observers hear nothing unless the state changed or there is a new error.
        if (notifyError != null || oldGeneralState != generalState) {
            // The lists are iterated directly, so notify must not bind, unbind, register or
            // unregister.
            for (final ActivePassiveObserver observer : passiveObservers) {
                delegate.notify(observer, generalState, notifyError);
            }
            // Active observers have not joined the run the error came from, so they get null.
            for (final ActivePassiveObserver observer : activeObservers) {
                delegate.notify(observer, generalState, null);
            }
            for (final ActivePassiveObserver observer : registeredObservers) {
                delegate.notify(observer, generalState, notifyError);
            }
        }

        // didChange follows the notifications and fires only on a real state change.
        if (oldGeneralState != generalState) {
            delegate.didChange(generalState);
        }
    }
}
