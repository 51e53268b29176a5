/*
 * Decides whether the status view is shown by watching the conference, fitting and session models
 * and combining their last reported states. setView with a non-null view registers this presenter
 * with each model that it is not yet registered with, resets that model's cached state to STOPPED,
 * and applies the current decision at once. The init callbacks only seed cached state, while the
 * change callbacks also run update. update shows the view immediately but hides it only after a
 * two-second delay, and hideContext cancels a pending hide that has gone stale.
 */
package com.galvemex.distancesupport.ui.status.presenter;

import static com.galvemex.distancesupport.common.dto.GeneralStatus.GeneralState.STARTED;
import static com.galvemex.distancesupport.common.dto.GeneralStatus.GeneralState.STARTING;
import static com.galvemex.distancesupport.common.dto.GeneralStatus.GeneralState.STOPPED;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.conference.ConferenceObserver;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.fitting.FittingObserver;
import com.galvemex.distancesupport.model.session.SessionObserver;
import com.galvemex.distancesupport.ui.status.view.StatusView;

/**
 * Observes the conference state, the fitting state and the session state
 * (including device disconnects) and decides whether its view is shown or hidden.
 * The view is hidden by default; hiding is delayed by two seconds.
 */
public class StatusPresenter implements ConferenceObserver, FittingObserver, SessionObserver {
	private final static String TAG = StatusPresenter.class.getSimpleName();

	private StatusView view;
	/**
	 * The visibility last decided by update or setView, which can be ahead of the view while a
	 * delayed hide is pending.
	 */
	private boolean hidden;
	/**
	 * Token for delayed hides: each change of decision or of view increments it, so a posted hide
	 * only runs if nothing changed since it was posted.
	 */
	private long hideContext;
	/**
	 * Set by a device disconnect and cleared when the session reports STARTING; it keeps a STARTED
	 * session visible.
	 */
	private boolean didSenseSessionProblem;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private GeneralState conferenceState;
	private boolean didRegisterConference;
	private GeneralState fittingState;
	private boolean didRegisterFitting;
	/**
	 * Stays false while the first fitting start is still in progress, so a STARTING fitting does
	 * not yet force the view to show.
	 */
	private boolean didTryToStartFittingOnce;
	private GeneralState sessionState;
	private boolean didRegisterSession;

	/**
	 * A null view unregisters from every model that was registered, in the reverse order of
	 * registration; a non-null view re-registers only where the matching flag is false.
	 */
	public void setView(StatusView view) {
		this.view = view;

		if (this.view != null) {
			if (!didRegisterConference) {
				conferenceState = STOPPED;
				didRegisterConference = Factory.instance.getConference().registerObserver(this);
			}
			if (!didRegisterFitting) {
				fittingState = STOPPED;
				didTryToStartFittingOnce = false;
				didRegisterFitting = Factory.instance.getFitting().registerObserver(this);
			}
			if (!didRegisterSession) {
				sessionState = STOPPED;
				didRegisterSession = Factory.instance.getSession().register(this);
			}
			// Bumping hideContext makes any hide posted for an earlier view a no-op, because the
			// new view is set directly here.
			hidden = shouldBeHidden();
			++hideContext;
			view.setHidden(hidden);
		} else {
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

	@Override
	public boolean initializeConferenceState(GeneralState conferenceState) {
		Log.i(TAG, "initializeConferenceState() conferenceState=" + conferenceState);

		this.conferenceState = conferenceState;

		return true;
	}

	@Override
	public void conferenceStateDidChange(GeneralState conferenceState, IxsaRiaError error) {
		// Callbacks that arrive while unregistered are logged and ignored, so cached state is only
		// changed while a view is attached.
		if (!didRegisterConference) {
			Log.w(TAG, "conferenceStateDidChange() didRegisterConference=false conferenceState=" + conferenceState + " error=" + error);
			return;
		}

		Log.i(TAG, "conferenceStateDidChange() conferenceState=" + conferenceState + " error=" + error);

		this.conferenceState = conferenceState;

		update();
	}

	@Override
	public boolean initializeFittingState(GeneralState fittingState) {
		Log.i(TAG, "initializeFittingState() fittingState=" + fittingState);

		this.fittingState = fittingState;

		// A fitting that is already running counts as an attempted start, so a later non-STARTED
		// fitting state shows the view.
		if (fittingState == STARTED) {
			didTryToStartFittingOnce = true;
		}

		return true;
	}

	@Override
	public void didChangeFittingState(GeneralState fittingState, IxsaRiaError error) {
		if (!didRegisterFitting) {
			Log.w(TAG, "didChangeFittingState() didRegisterFitting=false fittingState=" + fittingState + " error='" + error + "'");
			return;
		}

		Log.i(TAG, "didChangeFittingState() fittingState=" + fittingState + " error='" + error + "'");

		this.fittingState = fittingState;

		// Any state other than STARTING, or any error, marks the first start as attempted; for
		// example STARTING then STOPPED sets the flag on STOPPED.
		if (this.fittingState != STARTING || error != null) {
			didTryToStartFittingOnce = true;
		}

		update();
	}

    @Override
    public boolean initializeSession(GeneralState sessionState) {
        Log.i(TAG, "initializeSession() sessionState=" + sessionState);

        this.sessionState = sessionState;

        return true;
    }

	@Override
	public void didChangeSession(GeneralState sessionState, String error) {
		if (!didRegisterSession) {
			Log.w(TAG, "didChangeSession() didRegisterSession=false sessionState=" + sessionState + " error='" + error + "'");
			return;
		}

		Log.i(TAG, "didChangeSession() sessionState=" + sessionState + " error='" + error + "'");

		this.sessionState = sessionState;

		// A new session start clears a disconnect sensed during the previous session.
		if (this.sessionState == STARTING) {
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

		// Only sets the flag; the view stays hidden unless the session is STARTED and the
		// conference is STARTED.
		didSenseSessionProblem = true;

		update();
	}

	/**
	 * Acts only when the decision changes, so repeated callbacks with the same outcome post no
	 * extra hides.
	 */
	private void update() {
		if (shouldBeHidden()) {
			if (!hidden) {
				hidden = true;
				++hideContext;
				final long _hideContext = hideContext;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// A show or a new view after posting changes hideContext, so this stale
						// hide is skipped.
						if (_hideContext == hideContext) {
							if (view != null) {
								view.setHidden(true);
							}
						}
					}
				}, 2000);
			}
		} else if (hidden) {
			hidden = false;
			++hideContext;
			view.setHidden(false);
		}
	}

	/**
	 * Checks are ordered: conference not STARTED always hides; a fitting that was tried and is not
	 * STARTED shows; then a STOPPED session hides, a STARTED session shows only after a
	 * disconnect, and any other session state shows.
	 */
	private boolean shouldBeHidden() {
		// conferenceStateDidChange
		if (conferenceState != STARTED) {
			return true;
		}

		// didChangeFittingState
		if (didTryToStartFittingOnce && fittingState != STARTED) {
			return false;
		}

		// didChangeSession
		if (sessionState == STOPPED) {
			return true;
		}
		if (sessionState == STARTED) {
			return didSenseSessionProblem == false;
		}

		return false;
	}

}
