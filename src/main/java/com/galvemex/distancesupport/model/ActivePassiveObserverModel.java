package com.galvemex.distancesupport.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.ArrayList;
import java.util.List;

/**
 * State machine that starts the delegate's modules when an active observer is bound while stopped.
 * It stops them after the last bound observer unbinds. Registered observers are notified but never
 * keep the model running.
 */
public class ActivePassiveObserverModel<ActivePassiveObserver>
{
	/**
	 * notification states
	 */
	public enum State
	{
		STOPPED,
		STARTING,
		STARTED,
		STOPPING
	}

	/**
	 * delegate definition
	 */
	public interface Delegate<ActivePassiveObserver>
	{
		/**
		 * notify whether all modules have started
		 */
		boolean allStarted();

		/**
		 * notify whether all modules have stopped
		 */
		boolean allStopped();

		/**
		 * notify change of model state
		 */
		void didChange(State state);

		/**
		 * notify stopping delay time if there is no observer anymore
		 * @return	time in milliseconds how long stopping should be delayed
		 */
		int getStoppingDelayMs();

		/**
		 * notify the module that it can be started
		 */
		IxsaRiaError starting();

		/**
		 * notify module initialize to update new observer with current state
		 */
		boolean initialize(ActivePassiveObserver observer, State state);

		/**
		 * notify observer about change of state with eventually an error
		 * @param observer	updated observer
		 * @param state	new state
		 * @param error	error or 'null'
		 */
		void notify(ActivePassiveObserver observer, State state, IxsaRiaError error);

		/**
		 * notify the module that it should be stopped
		 */
		void stopping();
	}

	private final String TAG;

	private final Handler handler;
	private final Delegate<ActivePassiveObserver> delegate;
	private final List<ActivePassiveObserver> passiveObservers;
	private final List<ActivePassiveObserver> activeObservers;
	private final List<ActivePassiveObserver> registeredObservers;

	/**
	 * Incremented on every new bind. A pending stop compares it with its captured value, so a bind
	 * during the stop delay cancels that stop.
	 */
	private long bindContext;
	/**
	 * Set on bind and cleared only when a stop is decided. While false, STARTING and STARTED fall
	 * through to STOPPING.
	 */
	private boolean hasObservers;
	private State state;
	private IxsaRiaError error;
	/**
	 * Ensures the stored error reaches observers only once per start cycle.
	 */
	private boolean didNotifyError;

	/**
	 * construct with delegate and tag
	 * @param delegate	delegate
	 * @param tag	model tag used for logging
	 */
	public ActivePassiveObserverModel(final Delegate<ActivePassiveObserver> delegate, final String tag)
	{
		this.delegate = delegate;
		TAG = ActivePassiveObserverModel.class.getSimpleName() + '+' + tag;
		// Posted updates and delayed stops run on the main thread. The observer lists are not
		// synchronized.
		handler = new Handler(Looper.getMainLooper());
		passiveObservers = new ArrayList<>();
		activeObservers = new ArrayList<>();
		registeredObservers = new ArrayList<>();
		state = State.STOPPED;
	}

	/**
	 * returns all currently bound active and passive observers and all registered observers
	 *
	 * @return	list of active, passive and registered observers
	 */
	public List<ActivePassiveObserver> getObservers()
	{
		final List<ActivePassiveObserver> observers = new ArrayList<>();
		observers.addAll(activeObservers);
		observers.addAll(passiveObservers);
		observers.addAll(registeredObservers);
		return observers;
	}

	/**
	 * bind to the model as an active observer if the model is not starting or started, otherwise as a passive observer
	 * @param observer	observer to bind
	 */
	public boolean bind(final ActivePassiveObserver observer)
	{
		boolean success = true;
		Log.i(TAG, "bind() observer=" + observer);
		if (activeObservers.contains(observer))
		{
			Log.w(TAG, "bind() observer=" + observer + " activeObservers.contains=true");
		}
		else if (passiveObservers.contains(observer))
		{
			// Already passive in a running cycle, so nothing changes.
			if (state == State.STARTING || state == State.STARTED)
			{
				Log.w(TAG, "bind() observer=" + observer + " passiveObservers.contains=true");
			}
			else
			{
				// convert from passive to active observer if stopped
				passiveObservers.remove(observer);
				activeObservers.add(observer);
				// Posted rather than called, so bind() returns before the transition starts any
				// modules.
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						// allow immediate update to set in observer last model state
						update(null);
					}
				});
			}
		}
		else if (delegate.initialize(observer, state))
		{
			// start binding
			bindContext++;
			hasObservers = true;
			// The model is already running, so this observer joins the current cycle without
			// triggering another start.
			if (state == State.STARTING || state == State.STARTED)
			{
				// if not stopped, bind as a passive observer
				passiveObservers.add(observer);
			}
			else
			{
				// if stopped, bind as active observer
				activeObservers.add(observer);
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						// allow immediate update to set in observer last model state
						update(null);
					}
				});
			}
		}
		else
		{
			Log.e(TAG, "bind() observer=" + observer + " initialize=false");
			success = false;
		}
		return success;
	}

	/**
	 * unbind from model
	 * @param observer	observer to unbind
	 */
	public boolean unbind(final ActivePassiveObserver observer)
	{
		Log.d(TAG, "unbind() observer=" + observer);
		if (activeObservers.contains(observer))
		{
			activeObservers.remove(observer);
			updateUnbind();
		}
		else if (passiveObservers.contains(observer))
		{
			passiveObservers.remove(observer);
			updateUnbind();
		}
		else
		{
			Log.w(TAG, "unbind() observer=" + observer + " contains=false");
		}
		return false;
	}

	/**
	 * register observers which are only updated as long as they are registered
	 * @param observer	observer to register
	 */
	public boolean register(final ActivePassiveObserver observer)
	{
		boolean success = true;
		Log.i(TAG, "register() observer=" + observer);
		if (registeredObservers.contains(observer))
		{
			Log.w(TAG, "register() observer=" + observer + " registeredObservers.contains=true");
		}
		else if (delegate.initialize(observer, state))
		{
			registeredObservers.add(observer);
		}
		else
		{
			Log.e(TAG, "register() observer=" + observer + " initialize=false");
			success =false;
		}
		return success;
	}

	/**
	 * unregister observers
	 * @param observer	observer to unregister
	 */
	public boolean unregister(final ActivePassiveObserver observer)
	{
		Log.i(TAG, "unregister() observer=" + observer);
		if (registeredObservers.contains(observer))
		{
			registeredObservers.remove(observer);
		}
		else
		{
			Log.w(TAG, "unregister() observer=" + observer + " contains=false");
		}
		return false;
	}

	private void updateUnbind()
	{
		// Bound observers count, registered ones do not.
		if (hasObservers && activeObservers.isEmpty() && passiveObservers.isEmpty())
		{
			// if there are no observers left, the model can be stopped
			final int stoppingDelayMs = delegate.getStoppingDelayMs();
			// A negative delay only clears hasObservers. The model stops on the next update()
			// call, not here.
			if (stoppingDelayMs < 0)
			{
				hasObservers = false;
			}
			else if (stoppingDelayMs == 0)
			{
				// stop in next loop
				final long oldBindingContext = bindContext;
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						// A bind happened since posting, so this stop is dropped.
						if (oldBindingContext == bindContext)
						{
							hasObservers = false;
							update(null);
						}
					}
				});
			}
			else
			{
				// stop delayed
				final long oldBindingContext = bindContext;
				handler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						if (oldBindingContext == bindContext)
						{
							hasObservers = false;
							update(null);
						}
					}
				}, stoppingDelayMs);
			}
		}
	}

	/**
	 * Recurses until a state has to wait for the delegate. Example: STOPPED with one active
	 * observer and allStarted() true goes STOPPED→STARTING→STARTED in one call.
	 */
	private void transition(IxsaRiaError error)
	{
		Log.d(TAG, "transition() state=" + state + " error='" + error + "'");

		// update local error
		if (error != null)
		{
			// Only the first error of a cycle is kept. Later ones are logged, and the argument is
			// nulled so it is not passed on.
			if (this.error != null)
			{
				Log.e(TAG, "error='" + error + "'");
				error = null;
			}
			else
			{
				this.error = error;
			}
		}

		switch (state)
		{
			case STOPPED:
				// start if there is at least one active observer
				if (!activeObservers.isEmpty())
				{
					// A new cycle starts without an error.
					this.error = null;
					didNotifyError = false;
					// convert active observers into passive since the model
					// needs to ensure the start of modules bound to it
					// as active observers
					passiveObservers.addAll(activeObservers);
					activeObservers.clear();
					state = State.STARTING;
					transition(null);
				}
				break;

			case STARTING:
				// wait until modules are started or one of them failed to start
				if (!hasObservers || this.error != null)
				{
					state = State.STOPPING;
					transition(error);
				}
				else if (delegate.allStarted())
				{
					// all modules started
					state = State.STARTED;
				}
				else
				{
					// start modules
					error = delegate.starting();
					if (error != null)
					{
						// transition to STOPPING to stop all modules or push error to observer
						state = State.STOPPING;
						transition(error);
					}
					else
					{
						if (delegate.allStarted())
						{
							// all modules started
							state = State.STARTED;
						}
					}
				}
				break;

			case STARTED:
				// stop if an error occurs, a module is no longer started or all observers are gone
				if (!hasObservers || this.error != null || !delegate.allStarted())
				{
					state = State.STOPPING;
					transition(error);
				}
				break;

			// Handles STOPPING.
			default:
				// wait until all modules are stopped
				if (delegate.allStopped())
				{
					// all modules stopped
					state = State.STOPPED;
					// Re-entering STOPPED restarts at once if observers became active while
					// stopping.
					transition(error);
				}
				else
				{
					// stop modules
					delegate.stopping();
					if (delegate.allStopped())
					{
						// all modules stopped
						state = State.STOPPED;
						transition(error);
					}
				}
				break;
		}
	}

	/**
	 * update observers if states change
	 * @param error	optional parameter for error
	 */
	@SuppressWarnings("SameParameterValue")
	public void update(final IxsaRiaError error)
	{
		final State oldState = state;
		transition(error);
		final IxsaRiaError localError;
		// The stored error is handed out once, then suppressed until a new cycle clears it.
		if (this.error != null && !didNotifyError)
		{
			localError = this.error;
			didNotifyError = true;
		}
		else
		{
			localError = null;
		}
		// Observers are only called on a state change or a fresh error.
		if (localError != null || oldState != state)
		{
			for (final ActivePassiveObserver observer : passiveObservers)
			{
				delegate.notify(observer, state, localError);
			}
			// Active observers were bound outside the failing cycle, so they never receive its
			// error.
			for (final ActivePassiveObserver observer : activeObservers)
			{
				delegate.notify(observer, state, null);
			}
			for (final ActivePassiveObserver observer : registeredObservers)
			{
				delegate.notify(observer, state, localError);
			}
		}
		if (oldState != state)
		{
			// Called after all observers have been notified.
			delegate.didChange(state);
		}
	}
}
