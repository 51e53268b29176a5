/*
 * Decides whether a status view should be visible by combining the conference, fitting and session
 * states it observes. setView resets the cached states and registers with all three sources, and
 * on null unregisters in reverse order. Each change callback updates its cached state and calls
 * update. update shows the view at once when shouldBeHidden turns false and hides it 2 s after it
 * turns true. As in DevicesCheckPresenter, the hidden flag and hideContext counter let a pending
 * hide detect that visibility changed before it ran.
 */
package com.galvemex.distancesupport.app.shared.status.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.app.shared.status.view.StatusView;
import com.galvemex.distancesupport.model.ConferenceDelegate;
import com.galvemex.distancesupport.model.ConferenceObserver;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.FittingObserver;
import com.galvemex.distancesupport.model.SessionObserver;

public class StatusPresenter implements ConferenceObserver, FittingObserver, SessionObserver {


    // Class properties

    private static final String TAG = StatusPresenter.class.getSimpleName();


    // Instance properties

    private final Handler handler = new Handler(Looper.getMainLooper());

    private StatusView view;
    /**
     * Last visibility requested; it can read true while a delayed hide has not yet reached the
     * view.
     */
    private boolean hidden;
    // Incremented on every visibility change so that pending delayed hides can detect they are stale.
    private long hideContext;

    private boolean didRegisterConference;
    private boolean didRegisterFitting;
    private boolean didRegisterSession;

    private ConferenceDelegate.ConferenceState conferenceState;
    private FittingState fittingState;
    /**
     * Set once fitting leaves STARTING or reports an error, or is STARTED at initialization, and
     * reset only by setView before registering. Until then, a fitting that is not STARTED does not
     * make the view visible.
     */
    private boolean didTryToStartFittingOnce;
    private SessionObserver.State sessionState;
    /**
     * Set by didDisconnectDevice and cleared only when a session change reports STARTING.
     */
    private boolean didSenseSessionProblem;


    // Public methods

    public void setView(StatusView view) {

        this.view = view;

        if (this.view != null) {

            if (!didRegisterConference) {
                // Each cached state is reset to STOPPED just before its registration, so
                // shouldBeHidden has defined values even if an initialize callback leaves them
                // alone.
                conferenceState = ConferenceDelegate.ConferenceState.STOPPED;
                didRegisterConference = Factory.instance.getConference().registerObserver(this);
            }

            if (!didRegisterFitting) {
                fittingState = FittingState.STOPPED;
                didTryToStartFittingOnce = false;
                didRegisterFitting = Factory.instance.getFitting().registerObserver(this);
            }

            if (!didRegisterSession) {
                sessionState = SessionObserver.State.STOPPED;
                didRegisterSession = Factory.instance.getSession().register(this);
            }

            // Visibility on attach is applied to the view immediately, without the 2 s delay that
            // update uses. The hideContext bump voids any hide still pending.
            hidden = shouldBeHidden();
            hideContext++;

            this.view.setHidden(hidden);

        } else {

            // Unregistered in the reverse order of registration.
            if (didRegisterSession) {
                didRegisterSession = Factory.instance.getSession().unregister(this);
            }

            if (didRegisterFitting) {
                didRegisterFitting = Factory.instance.getFitting().unregisterObserver(this);
            }

            if (didRegisterConference) {
                didRegisterConference = Factory.instance.getConference().unregisterObserver(this);
            }
        }
    }


    // ConferenceObserver interface

    @Override
    public boolean initializeConferenceState(ConferenceDelegate.ConferenceState conferenceState) {

        Log.i(TAG, "initializeConferenceState() conferenceState=" + conferenceState);

        // Only cached here; visibility is computed by setView after the registrations or by the
        // next update.
        this.conferenceState = conferenceState;

        return true;
    }

    @Override
    public void conferenceStateDidChange(ConferenceDelegate.ConferenceState conferenceState, String error) {

        if (!this.didRegisterConference) {

            Log.w(TAG, "conferenceStateDidChange() didRegisterConference=false conferenceState=" + conferenceState + " error=" + error);

        } else {

            Log.i(TAG, "conferenceStateDidChange() conferenceState=" + conferenceState + " error=" + error);

            this.conferenceState = conferenceState;

            update();
        }
    }


    // FittingObserver interface

    @Override
    public boolean initializeFittingState(FittingState fittingState) {

        Log.i(TAG, "initializeFittingState() fittingState=" + fittingState);

        this.fittingState = fittingState;
        if (this.fittingState == FittingState.STARTED) {
            this.didTryToStartFittingOnce = true;
        }

        return true;
    }

    @Override
    public void didChangeFittingState(FittingState fittingState, String error) {

        if (!this.didRegisterFitting) {

            Log.w(TAG, "didChangeFittingState() didRegisterFitting=false fittingState=" + fittingState + " error='" + error + "'");

        } else {

            Log.i(TAG, "didChangeFittingState() fittingState=" + fittingState + " error='" + error + "'");

            this.fittingState = fittingState;
            // Example: STARTING with no error leaves the flag as it was. STARTING with an error,
            // or STOPPED, sets it, and then any fitting state other than STARTED shows the view
            // while the conference runs.
            if (this.fittingState != FittingState.STARTING || error != null) {
                this.didTryToStartFittingOnce = true;
            }

            update();
        }
    }


    // SessionObserver interface

    @Override
    public boolean initializeSession(SessionObserver.State state) {

        Log.i(TAG, "initializeSession() state=" + state);

        this.sessionState = state;

        return true;
    }

    @Override
    public void didChangeSession(SessionObserver.State state, String error) {

        if (!this.didRegisterSession) {

            Log.w(TAG, "didChangeSession() didRegisterSession=false state=" + state + " error='" + error + "'");

        } else {

            Log.i(TAG, "didChangeSession() state=" + state + " error='" + error + "'");

            // A new session attempt clears a disconnect sensed during an earlier one.
            if (state == SessionObserver.State.STARTING) {
                this.didSenseSessionProblem = false;
            }

            this.sessionState = state;

            update();
        }
    }

    @Override
    public void didDisconnectDevice() {

        if (!didRegisterSession) {

            Log.w(TAG, "didDisconnectDevice()");

        } else {

            Log.i(TAG, "didDisconnectDevice()");

            // Keeps the view visible while the session is STARTED, until a later STARTING clears
            // it.
            this.didSenseSessionProblem = true;

            update();
        }
    }


    // Private methods

    private void update() {

        // Example: the view is visible with hideContext 7 when the conditions clear. hideContext
        // becomes 8, and the runnable hides the view two seconds later only if it still reads 8. A
        // problem arriving meanwhile makes update show the view and raise hideContext to 9, so
        // that hide is skipped.
        if (shouldBeHidden()) {

            // Repeated hide conditions neither queue more runnables nor extend the delay.
            if (!hidden) {

                hidden = true;
                hideContext++;
                final long _hideContext = hideContext;

                handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (_hideContext == hideContext) {
                                // The view may have been detached during the delay.
                                if (view != null) {
                                    view.setHidden(true);
                                }
                            }
                        }
                    },
                    2000);
            }

        } else {

            if (hidden) {

                hidden = false;
                hideContext++;

                view.setHidden(false);
            }
        }
    }

    private boolean shouldBeHidden() {

        boolean result;

        // Nothing is shown unless the conference is STARTED.
        if (this.conferenceState == ConferenceDelegate.ConferenceState.STARTED) {

            // Fitting problem: a start was attempted and fitting is not running.
            if (this.didTryToStartFittingOnce && this.fittingState != FittingState.STARTED) {

                result = false;

            } else if (
                    this.sessionState != SessionObserver.State.STOPPED
                            &&
                            (
                                    this.sessionState != SessionObserver.State.STARTED
                                            ||
                                            this.didSenseSessionProblem
                            )
            ) {

                // Session problem: the session is neither STOPPED nor cleanly STARTED, as with
                // STARTING, or it is STARTED but a device disconnect was sensed.
                result = false;

            } else {

                // Example: with conference, fitting and session all STARTED and no disconnect
                // sensed, the view hides. The same holds with session STOPPED.
                result = true;
            }

        } else {

            result = true;
        }

        return result;
    }
}
