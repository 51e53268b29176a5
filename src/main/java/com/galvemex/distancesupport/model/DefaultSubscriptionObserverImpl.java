package com.galvemex.distancesupport.model;

import java.util.List;

/**
 * Base observer whose callbacks all do nothing and ignore err. initializeSubscriptionState always
 * returns true, so subclasses override only the events they need.
 */
public class DefaultSubscriptionObserverImpl
		implements SubscriptionObserver {
	@Override
	public boolean initializeSubscriptionState(SubscriptionState sc) { return true; };
	
	@Override
	public void didChangeSubscriptionState(SubscriptionState sc, String err) {};
	
	@Override
	public void didGetSubscriptionInfoList(List<SubscriptionInfo> subscription, String err) {};
	
	@Override
	public void didAddSubscription(SubscriptionInfo subscription, String err) {};
	
	@Override
	public void didDeleteSubscription(SubscriptionInfo subscription, String err) {};
	
	@Override
	public void didAssignSubscriptionToUser(SubscriptionInfo subscription, String err) {};
	
	@Override
	public void didUpdateDeviceStateForSubscription(SubscriptionInfo subscription, String err) {};
}
