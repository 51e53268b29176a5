/*
 * Adapts SubscriptionObserver so that a subclass can handle subscription events with a plain
 * String error. Each interface method taking an IxsaRiaError converts the error and calls a
 * same-named String overload that this class declares itself, not the interface. The String
 * overloads are therefore the hooks to override, and the interface methods act as dispatchers into
 * them.
 */
package com.galvemex.distancesupport.model;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.List;

/**
 * Base observer whose callbacks all do nothing and ignore err. initializeSubscriptionState always
 * returns true, so subclasses override only the events they need. The model's events are handed on
 * with the error's message, or null without an error.
 */
public class DefaultSubscriptionObserverImpl
		implements SubscriptionObserver {
	@Override
	public boolean initializeSubscriptionState(SubscriptionState sc) { return true; };
	
	public void didChangeSubscriptionState(SubscriptionState sc, String err) {};

	/**
	 * If a subclass overrides this IxsaRiaError form, the String form above is reached only if the
	 * override calls super. The same pairing holds for every event below.
	 */
	@Override
	public void didChangeSubscriptionState(SubscriptionState sc, IxsaRiaError err) { didChangeSubscriptionState(sc, err == null ? null : err.getErrorMsg()); }
	
	/**
	 * Receives the list as given, including null. err is null when the model passed no error.
	 */
	public void didGetSubscriptionInfoList(List<SubscriptionInfo> subscription, String err) {};

	@Override
	public void didGetSubscriptionInfoList(List<SubscriptionInfo> subscription, IxsaRiaError err) { didGetSubscriptionInfoList(subscription, err == null ? null : err.getErrorMsg()); }
	
	public void didAddSubscription(SubscriptionInfo subscription, String err) {};

	@Override
	public void didAddSubscription(SubscriptionInfo subscription, IxsaRiaError err) { didAddSubscription(subscription, err == null ? null : err.getErrorMsg()); }
	
	public void didDeleteSubscription(SubscriptionInfo subscription, String err) {};

	@Override
	public void didDeleteSubscription(SubscriptionInfo subscription, IxsaRiaError err) { didDeleteSubscription(subscription, err == null ? null : err.getErrorMsg()); }
	
	public void didAssignSubscriptionToUser(SubscriptionInfo subscription, String err) {};

	@Override
	public void didAssignSubscriptionToUser(SubscriptionInfo subscription, IxsaRiaError err) { didAssignSubscriptionToUser(subscription, err == null ? null : err.getErrorMsg()); }
	
	public void didUpdateDeviceStateForSubscription(SubscriptionInfo subscription, String err) {};

	@Override
	public void didUpdateDeviceStateForSubscription(SubscriptionInfo subscription, IxsaRiaError err) { didUpdateDeviceStateForSubscription(subscription, err == null ? null : err.getErrorMsg()); }
}
