/*
 * Decides whether the status view is shown by combining the conference, fitting and session states
 * reported through three observer interfaces. `setView` with a view registers each observer not
 * yet registered and applies the visibility at once. `setView(null)` unregisters them. Each change
 * callback drops events while its observer is unregistered, stores the new state and calls
 * `update`. `update` shows the view immediately but hides it only after a 2000 ms delay, and
 * `hideContext` cancels a pending hide whenever visibility is decided again.
 */
package com.galvemex.phonak.dsapp.views.status.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.phonak.dsapp.views.status.view.StatusView;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.model.conference.ConferenceObserver;
import com.galvemex.remotesupport.model.factory.Factory;
import com.galvemex.remotesupport.model.fitting.FittingObserver;
import com.galvemex.remotesupport.model.session.SessionObserver;

/**
 * Status presenter.
 * <p>
 * Abstracts the presentation logic for the {@link StatusView}.
 */
public class StatusPresenter implements
        ConferenceObserver, FittingObserver, SessionObserver {

    private static final String TAG = "StatusPresenter";

    /**
     * Handler on the main looper, so the delayed hide posted by update runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The view associated with this presenter.
     */
    private StatusView view;

    /**
     * Whether this presenter has been registered as {@link ConferenceObserver},
     * {@link FittingObserver} and {@link SessionObserver}.
     */
    private boolean didRegisterConference;
    private boolean didRegisterFitting;
    private boolean didRegisterSession;
    /**
     * Whether we've tried to start fitting at least once.
     */
    private boolean didTryToStartFittingOnce;
    /**
     * Whether we've experienced any session problems since the last time the
     * session started.
     */
    private boolean didSenseSessionProblem;

    /**
     * Current conference state.
     */
    private GeneralStatus.GeneralState conferenceState;
    /**
     * Current fitting state.
     */
    private GeneralStatus.GeneralState fittingState;
    /**
     * Current session state.
     */
    private GeneralStatus.GeneralState sessionState;

    /**
     * Whether the view is hidden.
     */
    private boolean hidden;
    /**
     * The context for the handler operation verification.
     */
    private long hideContext;

    /**
     * Attaching registers each observer not yet registered and keeps the register result in its
     * flag, so a failed registration is tried again on the next attach. Detaching unregisters in
     * the order session, fitting, conference.
     */
    public void setView(StatusView view) {
        this.view = view;
        if (view != null) {
            if (!didRegisterConference) {
                // Reset before registering, so a state left from an earlier attach is never kept;
                // an initialize callback made during registration overrides it.
                conferenceState = GeneralStatus.GeneralState.STOPPED;
                didRegisterConference = Factory.getConference().registerObserver(this);
            }

            if (!didRegisterFitting) {
                fittingState = GeneralStatus.GeneralState.STOPPED;
                didTryToStartFittingOnce = false;
                didRegisterFitting = Factory.getFitting().registerObserver(this);
            }

            if (!didRegisterSession) {
                sessionState = GeneralStatus.GeneralState.STOPPED;
                didRegisterSession = Factory.getSession().register(this);
            }

            // On attach, visibility is applied directly without the delay. Bumping hideContext
            // invalidates any hide that update posted earlier.
            hidden = shouldBeHidden();
            hideContext++;
            view.setHidden(hidden);
        } else {
            if (didRegisterSession) {
                didRegisterSession = Factory.getSession().unregister(this);
            }

            if (didRegisterFitting) {
                didRegisterFitting = Factory.getFitting().unregisterObserver(this);
            }

            if (didRegisterConference) {
                didRegisterConference = Factory.getConference().unregisterObserver(this);
            }
        }
    }

    @Override
    public boolean initializeConferenceState(
            GeneralStatus.GeneralState conferenceState) {
        Log.i(TAG, "initializeConferenceState() conferenceState=" + conferenceState);
        this.conferenceState = conferenceState;
        return true;
    }

    @Override
    public void conferenceStateDidChange(
            GeneralStatus.GeneralState conferenceState, GeneralStatus.StoppedReason stoppedReason, RemoteSupportError error) {
        // Events that arrive while not registered are logged and dropped, so they never change the
        // cached state or the view.
        if (!didRegisterConference) {
            Log.w(TAG, "conferenceStateDidChange() didRegisterConference=false conferenceState=" + conferenceState + " error=" + error);
            return;
        }
        Log.i(TAG, "conferenceStateDidChange() conferenceState=" + conferenceState + " error=" + error);

        this.conferenceState = conferenceState;

        update();
    }

    @Override
    public boolean initializeFittingState(
            GeneralStatus.GeneralState fittingState) {
        Log.i(TAG, "initializeFittingState() fittingState=" + fittingState);
        this.fittingState = fittingState;
        // A fitting already running counts as an attempt, so a later non-STARTED fitting state
        // makes shouldBeHidden return false.
        if (this.fittingState == GeneralStatus.GeneralState.STARTED) {
            didTryToStartFittingOnce = true;
        }
        return true;
    }

    @Override
    public void didChangeFittingState(
            GeneralStatus.GeneralState fittingState, RemoteSupportError error) {
        if (!didRegisterFitting) {
            Log.w(TAG, "didChangeFittingState() didRegisterFitting=false fittingState=" + fittingState + " error='" + error + "'");
            return;
        }
        Log.i(TAG, "didChangeFittingState() fittingState=" + fittingState + " error='" + error + "'");

        this.fittingState = fittingState;
        // Any state other than STARTING, or STARTING with an error, marks a start attempt. For
        // example, a first STARTING without error leaves the flag false, and shouldBeHidden keeps
        // ignoring the fitting state.
        if ((fittingState != GeneralStatus.GeneralState.STARTING) || (error != null)) {
            didTryToStartFittingOnce = true;
        }

        update();
    }

    @Override
    public boolean initializeSession(GeneralStatus.GeneralState sessionState) {
        Log.i(TAG, "initializeSession() sessionState=" + sessionState);
        this.sessionState = sessionState;
        return true;
    }

    @Override
    public void didChangeSession(GeneralStatus.GeneralState sessionState, String error) {
        if (!didRegisterSession) {
            Log.w(TAG, "didChangeSession() didRegisterSession=false sessionState=" + sessionState + " error='" + error + "'");
            return;
        }
        Log.i(TAG, "didChangeSession() sessionState=" + sessionState + " error='" + error + "'");

        this.sessionState = sessionState;
        // A new session start clears the problem flag, so only disconnects sensed during this
        // session keep the view shown.
        if (sessionState == GeneralStatus.GeneralState.STARTING) {
            didSenseSessionProblem = false;
        }

        update();
    }

    @Override
    public void didDisconnectDevice() {
        if (!didRegisterSession) {
            Log.w(TAG, "didDisconnectDevice()");
            return;
        }
        Log.i(TAG, "didDisconnectDevice()");
        // Marks a session problem; while the session is STARTED, this makes shouldBeHidden return
        // false.
        didSenseSessionProblem = true;
        update();
    }

    /**
     * Updates the view.
     */
    private void update() {
        // The hidden flag records the decision at once, even while the hide is still pending. The
        // lambda captures the counter value, and any later update or setView that changes
        // hideContext makes the posted hide do nothing. Showing is immediate.
        if (shouldBeHidden()) {
            if (!hidden) {
                hidden = true;
                long context = ++hideContext;
                handler.postDelayed(() -> {
                    if (context == hideContext) {
                        if (view != null) {
                            view.setHidden(true);
                        }
                    }
                }, 2000);
            }
        } else {
            if (hidden) {
                hidden = false;
                hideContext++;
                view.setHidden(false);
            }
        }
    }

    /**
     * @return Whether the view should be hidden.
     */
    private boolean shouldBeHidden() {
        // Checked in order. A conference that is not STARTED hides the view. After a fitting
        // attempt, a fitting that is not STARTED shows it. A STOPPED session hides it. A STARTED
        // session hides it unless a device disconnected. Any other session state shows it.
        // Example: conference STARTED, fitting never tried, session STARTED, no disconnect gives
        // hidden.
        if (conferenceState != GeneralStatus.GeneralState.STARTED) {
            return true;
        }
        if (didTryToStartFittingOnce) {
            if (fittingState != GeneralStatus.GeneralState.STARTED) {
                return false;
            }
        }
        if (sessionState == GeneralStatus.GeneralState.STOPPED) {
            return true;
        } else if (sessionState == GeneralStatus.GeneralState.STARTED) {
            return didSenseSessionProblem ? false : true;
        }
        return false;
    }
}
