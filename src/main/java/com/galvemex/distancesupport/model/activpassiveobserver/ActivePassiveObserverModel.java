package com.galvemex.distancesupport.model.activpassiveobserver;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic Model that manages lifecycle of ActiveObservers and PassiveObservers
 */
public class ActivePassiveObserverModel<ActivePassiveObserver> {

    /**
     * The delegate is encapsulating specific functionality of activity and infoOnly state.
     * There is one delegate instance per state.
     * @param <ActivePassiveObserver>
     */
    public interface Delegate<ActivePassiveObserver> {
        /**
         * Starts services, e.g. ConnectionService, needed for this ActivityState.
         * @return null if everything is successful or error where everything should be stopped and the error is reported to the active observers
         * that registered to this ActiveState.
         */
        IxsaRiaError starting();

        /**
         * Stops services.
         */
        void stopping();

        /**
         * Checks that all services requested by the ActivePassiveState are started.
         */
        boolean allStarted();

        /**
         * Checks that all services of the ActivePassiveState are stopped.
         */
        boolean allStopped();

        /**
         * Calls the update method of the registered ActivePassiveObserver.
         */
        void notify(ActivePassiveObserver activePassiveObserver, GeneralStatus.GeneralState previousState, IxsaRiaError error);


        /**
         * Method returns the delay period in milli seconds that should be used to determine when a model should be stopped. Negative values means never stopped.
         * @return
         */
        int getStoppingDelayMs();
        /**
         * Method that get called on state changes.
         * @param newState The current state
         */
        void didChange(GeneralStatus.GeneralState newState);

        /**
         * Setup a configuration depending on calls with different infoOnly state.
         * @return true if the observer was accepted by this model.
         */
        boolean initialize(ActivePassiveObserver activePassiveObserver, GeneralStatus.GeneralState generalState);
    }

    private final String TAG;
    /**
     * No locking guards the lists or flags. Calls should therefore run on the main thread, where
     * this handler runs the posted updates.
     */
    private final Handler handler;
    private final Delegate<ActivePassiveObserver> delegate;

    private GeneralStatus.GeneralState generalState;
    /**
     * Bound observers of the current start cycle. This holds observers bound while STARTING or
     * STARTED, plus active ones moved here when a cycle leaves STOPPED.
     */
    private final List<ActivePassiveObserver> passiveObservers;
    /**
     * Bound observers waiting for the next start from STOPPED.
     */
    private final List<ActivePassiveObserver> activeObservers;
    /**
     * Observers added by register(). They are notified, but they never keep services started,
     * because only bind() sets hasObservers.
     */
    private final List<ActivePassiveObserver> registeredObservers;
    private IxsaRiaError error;
    /**
     * Makes sure a cycle's error is delivered only once. It is reset each time a cycle leaves
     * STOPPED.
     */
    private boolean didNotifyError;
    private boolean hasObservers; // If true there is still someone bound to state Active.
    /**
     * Each accepted bind increments it. A stop scheduled at value 3 that finds 4 when it runs does
     * nothing, so a rebind cancels the pending stop.
     */
    private long bindContext; // Used to verify postDelayed code.


    /**
     * Creates the ActivePassiveInstance.
     * @param delegate  The object that implements the specific functionality.
     * @param id        The name/id of this instance used for logging only.
     */
    public ActivePassiveObserverModel(Delegate<ActivePassiveObserver> delegate, String id) {
        this.delegate = delegate;
        TAG = ActivePassiveObserverModel.class.getSimpleName() + "+" + id;
        handler = new Handler(Looper.getMainLooper());
        passiveObservers = new ArrayList<>();
        activeObservers = new ArrayList<>();
        registeredObservers = new ArrayList<>();
        generalState = GeneralStatus.GeneralState.STOPPED;
    }

    /**
     * Returns all active, passive and registered observers.
     */
    public List<ActivePassiveObserver> getObservers() {
        // Returns a new list in the order active, passive, registered. An observer that is both
        // bound and registered appears twice.
        ArrayList<ActivePassiveObserver> arrayList = new ArrayList<>();
        arrayList.addAll(activeObservers);
        arrayList.addAll(passiveObservers);
        arrayList.addAll(registeredObservers);
        return arrayList;
    }

    /**
     * Registers an observer as an active observer if a connection is needed. This registers that this ActivityModel needs the services it provides
     * to be started.
     * If the connection is established, an update method will be called with generalState is 'STARTED'.
     * There only can be one active connection at one time.
     *
     * @param activePassiveObserver The observer will be called when the connection state is changing.
     * @return True if ActivityModel accepted the binding, otherwise unable to bind and handle the observer.
     */
    public boolean bind(final ActivePassiveObserver activePassiveObserver) {
        Log.i(TAG, "bind() observer=" + activePassiveObserver);
        // A repeated bind is a no-op and still reports acceptance.
        if (activeObservers.contains(activePassiveObserver)) {
            Log.w(TAG, "bind() observer=" + activePassiveObserver + " activeObservers.contains=true");
            return true;
        }
        if (passiveObservers.contains(activePassiveObserver)) {
            // While a cycle is running the observer is already part of it, so nothing changes.
            if (generalState == GeneralStatus.GeneralState.STARTING || generalState == GeneralStatus.GeneralState.STARTED) {
                Log.w(TAG, "bind() observer=" + activePassiveObserver + " passiveObservers.contains=true");
            }
            else {
                // In STOPPED or STOPPING, the observer is moved back to active so that the posted
                // update starts a new cycle.
                passiveObservers.remove(activePassiveObserver);
                activeObservers.add(activePassiveObserver);
                handler.post(() -> update(null));
            }
            return true;
        }
        // initialize() decides acceptance. A rejected observer is stored nowhere.
        if (delegate.initialize(activePassiveObserver, generalState)) {
            ++bindContext;
            hasObservers = true;
            // While a cycle runs, a new observer joins it directly. Otherwise it waits as active,
            // and the posted update starts a cycle from STOPPED.
            if (generalState == GeneralStatus.GeneralState.STARTING || generalState == GeneralStatus.GeneralState.STARTED) {
                passiveObservers.add(activePassiveObserver);
            } else {
                activeObservers.add(activePassiveObserver);
                // Posted rather than called, so bind() returns before any observer is notified.
                handler.post(() -> update(null));
            }
            return true;
        } else {
            Log.e(TAG, "bind() observer=" + activePassiveObserver + " initialize=false");
            return false;
        }
    }

    /**
     * De-Registers an observer as an active observer if a connection is needed. This de-registers that this ActivityModel needs the services it provides
     * to be start.
     * @param activePassiveObserver The observer which de-registers an active connection.
     * @return Always false.
     */

    public boolean unbind(ActivePassiveObserver activePassiveObserver) {
        Log.d(TAG, "unbind() observer=" + activePassiveObserver);
        if (activeObservers.contains(activePassiveObserver)) {
            activeObservers.remove(activePassiveObserver);
            updateUnbind();
        } else if (passiveObservers.contains(activePassiveObserver)) {
            passiveObservers.remove(activePassiveObserver);
            updateUnbind();
        } else {
            Log.w(TAG, "unbind() observer=" + activePassiveObserver + " contains=false");
        }
        return false;
    }

    /**
     * Registers an observer as a passive observer. After the registration, this activity model has no information about the services it provides.
     * When a connection to the services is established, an update method will be called with generalState is 'STARTED'.
     * There only can be one active connection at one time.
     * @param activePassiveObserver the observer will be called when the connection state is changing.
     * @return true if ActivityModel accepted the binding, otherwise unable to handle the observer.
     */
    public boolean register(ActivePassiveObserver activePassiveObserver) {
        Log.i(TAG, "register() observer=" + activePassiveObserver);
        if (registeredObservers.contains(activePassiveObserver)) {
            Log.w(TAG, "register() observer=" + activePassiveObserver + " registeredObservers.contains=true");
            return true;
        }
        if (delegate.initialize(activePassiveObserver, generalState)) {
            registeredObservers.add(activePassiveObserver);
            return true;
        } else {
            Log.e(TAG, "register() observer=" + activePassiveObserver + " initialize=false");
            return false;
        }
    }

    /**
     * De-Registers an observer as passive observer. After the de-registration, this activity model has no information about the services it provides to be stopped.
     * @param activePassiveObserver the observer which de-registers.
     * @return Always false.
     */
    public boolean unregister(ActivePassiveObserver activePassiveObserver) {
        Log.i(TAG, "unregister() observer=" + activePassiveObserver);
        if (registeredObservers.contains(activePassiveObserver)) {
            registeredObservers.remove(activePassiveObserver);
        } else {
            Log.w(TAG, "unregister() observer=" + activePassiveObserver + " contains=false");
        }
        return false;
    }

    private void updateUnbind() {
	    // A stop is scheduled only when the last bound observer leaves. Registered observers do
	    // not count.
	    if (hasObservers && activeObservers.isEmpty() && passiveObservers.isEmpty()) {
            final long oldBindingContext = bindContext;
            final int stoppingDelayMs =  delegate.getStoppingDelayMs();
            // A negative delay clears hasObservers without running update(), so the services stay
            // up until something else calls update().
            if (stoppingDelayMs < 0) {
                hasObservers = false;
            }
            else if (stoppingDelayMs == 0) {
                // Even with zero delay, the stop is posted and checks bindContext. A bind in the
                // same main-loop turn therefore cancels it.
                handler.post(() -> {
                    if (oldBindingContext == bindContext) {
                        hasObservers = false;
                        update(null);
                    }
                });
            }
            else {
                // With a delay of 5000 ms, a bind within those 5 s changes bindContext and the
                // stop is skipped.
                handler.postDelayed(() -> {
                    if (oldBindingContext == bindContext) {
                        hasObservers = false;
                        update(null);
                    }
                }, stoppingDelayMs);
            }
        }
    }

    /**
     * Starts and stops service that are needed by state Active and InfoOnly.
     * @param error An error received from an instance.
     */
    private void transition(IxsaRiaError error) {
        Log.d(TAG, "transition() generalState=" + generalState + " error='" + error + "'");
        // Only the first error of a cycle is kept. Later ones are logged and dropped, so observers
        // see the original cause.
        if (error != null) {
            if (this.error != null) {
                Log.e(TAG, "error='" + error + "'");
                error = null;
            } else {
                this.error = error;
            }
        }
        switch (generalState) {
            case STOPPED:
                // Leaving STOPPED clears the previous cycle's error and makes the waiting
                // observers part of the new cycle. The recursion goes straight on to STARTING.
                if (!activeObservers.isEmpty()) {
                    this.error = null;
                    didNotifyError = false;
                    passiveObservers.addAll(activeObservers);
                    activeObservers.clear();
                    generalState = GeneralStatus.GeneralState.STARTING;
                    transition(null);
                }
                break;
            case STARTING:
                // Checked before starting(), so an unbind or a recorded error aborts the cycle
                // before any services start.
                if (!hasObservers || this.error != null) {
                    generalState = GeneralStatus.GeneralState.STOPPING;
                    transition(error);
                    break;
                }

                if (delegate.allStarted()) {
                    generalState = GeneralStatus.GeneralState.STARTED;
                    break;
                }

                // If starting() returns null but services are not all started yet, the state stays
                // STARTING. A later update() calls starting() again, so starting() must tolerate
                // repeated calls.
                error = delegate.starting();
                if (error != null) {
                    generalState = GeneralStatus.GeneralState.STOPPING;
                    transition(error);
                } else if (delegate.allStarted()) {
                    generalState = GeneralStatus.GeneralState.STARTED;
                }
                break;
            case STARTED:
                // STARTED lasts only while bound observers exist, no error is held and the
                // delegate still reports all started.
                if (hasObservers && this.error == null && delegate.allStarted()) {
                    break;
                }
                generalState = GeneralStatus.GeneralState.STOPPING;
                transition(error);
                break;
            // Handles STOPPING. stopping() is skipped when services already report stopped.
            default:
                if (delegate.allStopped()) {
                    generalState = GeneralStatus.GeneralState.STOPPED;
                    transition(error);
                } else {
                    // If stopping does not finish at once, the state stays STOPPING until a later
                    // update() finds allStopped() true.
                    delegate.stopping();
                    if (delegate.allStopped()) {
                        generalState = GeneralStatus.GeneralState.STOPPED;
                        transition(error);
                    }
                }

        }
    }

    /**
     * Runs the state transition and notifies the observers about state changes and errors.
     * @param newError An error received from the instance.
     */
    public void update(IxsaRiaError newError) {
        final GeneralStatus.GeneralState prevState = generalState;
        transition(newError);

        // An error is delivered once per cycle. Later updates pass null while this.error stays
        // set.
        IxsaRiaError deliverError = this.error; // deliver only one error instance in the generalState.
        if (deliverError != null && !didNotifyError) {
            didNotifyError = true;
        } else {
            deliverError = null;
        }

        // Observers are notified only on a state change or a newly delivered error. An update with
        // neither is silent.
        if (deliverError != null || prevState != generalState) {
            for (ActivePassiveObserver activePassiveObserver : passiveObservers) {
                delegate.notify(activePassiveObserver, generalState, deliverError);
            }
            for (ActivePassiveObserver activePassiveObserver : activeObservers) {
                // Active observers joined after the current cycle began, so they never receive its
                // error.
                delegate.notify(activePassiveObserver, generalState, null);
            }
            for (ActivePassiveObserver activePassiveObserver : registeredObservers) {
                delegate.notify(activePassiveObserver, generalState, deliverError);
            }
        }

        // didChange runs after all observers have been notified of the new state.
        if (prevState != generalState) {
            delegate.didChange(generalState);
        }
    }
}
