/*
 * Connects an AuthenticationManager to ActivePassiveObserverModel, acting as the model's delegate.
 * The model decides when to start or stop and calls starting, stopping, allStarted and allStopped,
 * which this class turns into single manager start and stop calls. The manager reports back
 * through receivedAuthenticationInfo, which runs on the main thread, records the manager state and
 * token, and calls model.update. That call drives the model's transitions and reaches observers
 * through notify. For example, binding while STOPPED starts the manager and moves to STARTING; a
 * later STARTED report with a token moves the model to STARTED and hands the token to observers.
 */
package com.galvemex.distancesupport.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.error.PrivacyPolicyNotAcceptedError;
import com.galvemex.distancesupport.manager.AuthenticationInfo;
import com.galvemex.distancesupport.manager.AuthenticationListener;
import com.galvemex.distancesupport.manager.AuthenticationManager;

public class Authentication implements AuthenticationListener, ActivePassiveObserverModel.Delegate<AuthenticationObserver>
{
	private static final String TAG = Authentication.class.getSimpleName();

	/**
	 * Returned as the stopping delay, so the model waits 200 ms after the last observer unbinds. A
	 * bind inside that window changes the model's bind context, and the pending stop is dropped.
	 */
	private static final int DELAY = 200; // wait some ms in case that we start again

	private final Handler handler;

	/**
	 * Set once start or stop has been issued; both are reset only when the manager reports
	 * STOPPED, so each start or stop reaches the manager at most once per cycle.
	 */
	private boolean didStartManager;
	private boolean didStopManager;

	/**
	 * allStarted and allStopped read only this field, so model transitions follow the last
	 * reported manager state.
	 */
	private AuthenticationInfo.AuthenticationState managerAuthenticationState;           // 1:1 what the AuthenticationManager delivers
	/**
	 * Set by a wrong-password error outside STARTED; cleared by a STARTED report or by
	 * setWrongPasswordAlreadyShown.
	 */
	private boolean wrongPassword = false;
	/**
	 * Non-null only after a STARTED report, and observers receive it only while the model is
	 * STARTED.
	 */
	private String authenticationToken;

	private final AuthenticationManager authenticationManager;
	private final Configuration configuration;
	private final ActivePassiveObserverModel<AuthenticationObserver> model;

	/**
	 * construct authentication model
	 * @param authenticationManager	authentication manager
	 * @param configuration			configuration containing authentication specific parameters
	 */
	public Authentication(final AuthenticationManager authenticationManager,
						  final Configuration configuration)
	{
		Log.d(TAG, "Authentication constructed.");

		this.authenticationManager = authenticationManager;
		authenticationManager.addListener(this);
		this.configuration = configuration;
		model = new ActivePassiveObserverModel<>(this, "Authentication");
		managerAuthenticationState = AuthenticationInfo.AuthenticationState.STOPPED;
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * bind authentication observer, on binding the observer is initialized with the current state
	 * @param observer	observer to bind
	 */
	public boolean bindObserver(final AuthenticationObserver observer)
	{
		return model.bind(observer);
	}

	/**
	 * unbind authentication observer
	 * @param observer	observer to unbind
	 */
	public boolean unbindObserver(final AuthenticationObserver observer)
	{
		return model.unbind(observer);
	}

	/**
	 * query whether privacy notice was outdated
	 * @return 'true' if privacy notice is outdated, e.g. new privacy notice needs to be accepted
	 */
	public boolean isPrivacyNoticeOutdated()
	{
		// The parameter is written when a PrivacyPolicyNotAcceptedError arrives; nothing here
		// clears it.
		return configuration.getParameter("DSM_PARAM_AUTHENTICATION_B2C_TO_ACCEPT_PRIVACY_VERSION") != null;
	}

	/**
	 * returns whether wrong password was entered
	 * @return 'true' if wrong password was entered and 'false' if correct password was entered or password is unknown
	 */
	public boolean isWrongPassword()
	{
		return wrongPassword;
	}

	/**
	 * Acknowledge that the wrong password was shown
	 */
	public void setWrongPasswordAlreadyShown()
	{
		wrongPassword = false;
	}

	// implementation AuthenticationListener
	@Override
	public void receivedAuthenticationInfo(final AuthenticationInfo authenticationInfo)
	{
		// post to main thread
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// May be replaced below by a local error when the report is inconsistent.
				IxsaRiaError localError = authenticationInfo.getError();
				final AuthenticationInfo.AuthenticationState authenticationState = authenticationInfo.getManagerAuthenticationState();
				Log.i(TAG, "receivedAuthenticationInfo() state=" + authenticationState);

				// store the privacy version to accept regardless of the current state
				if (localError instanceof PrivacyPolicyNotAcceptedError)
				{
					final PrivacyPolicyNotAcceptedError privacyPolicyNotAccepted = (PrivacyPolicyNotAcceptedError)localError;
					configuration.setParameter("DSM_PARAM_AUTHENTICATION_B2C_TO_ACCEPT_PRIVACY_VERSION",
							privacyPolicyNotAccepted.getPrivacyVersionToAccept());
				}

				switch (authenticationState)
				{
					// A STOPPED report clears both flags, so the next starting call issues a fresh
					// start.
					case STOPPED:
						didStartManager = false;
						didStopManager = false;
						//fall through
					case STARTING:
					case STOPPING:
						managerAuthenticationState = authenticationState;
						authenticationToken = null;
						if (localError != null && localError.isWrongPassword())
						{
							wrongPassword = true;
						}
						// A token outside STARTED becomes an error, which the model keeps and
						// which moves it to STOPPING.
						if (authenticationInfo.getToken() != null && localError == null)
						{
							localError = new IxsaRiaError("AuthenticationToken not valid in this state");
						}
						break;

					case STARTED:
						managerAuthenticationState = authenticationState;
						authenticationToken = authenticationInfo.getToken();
						// acknowledge. that this was success, we are not wrong.
						wrongPassword = false;
						// STARTED without a token is treated as a failure in the same way.
						if (authenticationInfo.getToken() == null && localError == null)
						{
							localError = new IxsaRiaError("authenticationToken=null");
						}
						break;

					// Any other manager state clears the token and is reported as an error.
					default:
						authenticationToken = null;
						localError = new IxsaRiaError("state=" + authenticationState);
						break;
				}

				// The model keeps only the first error of a cycle and delivers it once, to passive
				// and registered observers only.
				model.update(localError);
			}
		});
	}

	// implementation ActivePassiveObserverModel.Delegate
	@Override
	public boolean allStarted()
	{
		return managerAuthenticationState == AuthenticationInfo.AuthenticationState.STARTED;
	}

	@Override
	public boolean allStopped()
	{
		return managerAuthenticationState == AuthenticationInfo.AuthenticationState.STOPPED;
	}

	@Override
	public IxsaRiaError starting()
	{
		Log.d(TAG, "starting: didStartManager:" + didStartManager + " didStopManager:" + didStopManager);
		// The model calls this on every update while STARTING and not all started. After a stop,
		// no new start is sent until the manager reports STOPPED.
		if (!didStartManager && !didStopManager)
		{
			// The manager receives a copy of the parameters.
			authenticationManager.start(configuration.cloneAllParameters());
			didStartManager = true;
		}
		// Always null, so start failures reach the model only through receivedAuthenticationInfo.
		return null;
	}

	@Override
	public int getStoppingDelayMs()
	{
		return DELAY;
	}

	@Override
	public void stopping()
	{
		Log.d(TAG, "stopping() authenticationState:" + managerAuthenticationState + " didStartManager:" + didStartManager + " didStopManager:" + didStopManager);
		// A stop is sent only if this class started the manager, has not yet stopped it, and the
		// manager is not already STOPPED.
		if (managerAuthenticationState != AuthenticationInfo.AuthenticationState.STOPPED && didStartManager && !didStopManager)
		{
			authenticationManager.stop();
			didStopManager = true;
		}
	}

	@Override
	public boolean initialize(final AuthenticationObserver observer,
							  final ActivePassiveObserverModel.State modelState)
	{
		// The model state is mapped one-to-one onto the observer enum; the token is passed only in
		// STARTED.
		final AuthenticationObserver.AuthenticationState state;
		final String authenticationToken;
		switch (modelState)
		{
			case STARTED:
				state = AuthenticationObserver.AuthenticationState.STARTED;
				authenticationToken = this.authenticationToken;
				break;

			case STOPPED:
				state = AuthenticationObserver.AuthenticationState.STOPPED;
				authenticationToken = null;
				break;

			case STARTING:
				state = AuthenticationObserver.AuthenticationState.STARTING;
				authenticationToken = null;
				break;

			case STOPPING:
				state = AuthenticationObserver.AuthenticationState.STOPPING;
				authenticationToken = null;
				break;

			default:
				Log.e(TAG, "initialize() modelState=" + modelState);
				return false;
		}

		// The observer's answer decides whether bind or register succeeds.
		return observer.initializeAuthenticationState(state, authenticationToken);
	}

	@Override
	public void notify(final AuthenticationObserver observer,
					   final ActivePassiveObserverModel.State modelState,
					   final IxsaRiaError error)
	{
		final AuthenticationObserver.AuthenticationState state;
		final String authenticationToken;
		switch (modelState)
		{
			case STARTED:
				state = AuthenticationObserver.AuthenticationState.STARTED;
				authenticationToken = this.authenticationToken;
				break;

			case STOPPED:
				state = AuthenticationObserver.AuthenticationState.STOPPED;
				authenticationToken = null;
				break;

			case STARTING:
				state = AuthenticationObserver.AuthenticationState.STARTING;
				authenticationToken = null;
				break;

			case STOPPING:
				state = AuthenticationObserver.AuthenticationState.STOPPING;
				authenticationToken = null;
				break;

			default:
				Log.e(TAG, "notify() modelState=" + modelState);
				return;
		}
		observer.didChangeAuthenticationState(state, authenticationToken, error);
	}

	/**
	 * Observers already learn of the change through notify.
	 */
	@Override
	public void didChange(final ActivePassiveObserverModel.State modelState)
	{
	}
}
