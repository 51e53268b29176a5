package com.galvemex.distancesupport.model;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface OnboardingObserver
{
    /**
     * Mirrors the active/passive model states one to one.
     */
    public enum OnboardingState
    {
        STARTING,
        STOPPED,
        STARTED,
        STOPPING
    }

    /**
     * Initializes only ActivePassive state of Onboarding + OnboardingManager
     *
     * @param onboardingState       onboarding state based on ActivePassive states
     * @return                      true if initialized
     */
    boolean initializeOnboardingState(OnboardingState onboardingState);

    /**
     * Notify with AP state of onboarding
     *
     * @param onboardingState   onboarding state based on ActivePassive states
     * @param error             if not null, error will be returned to observers
     */
    void didChangeOnboardingState(OnboardingState onboardingState, IxsaRiaError error);

    /**
     * On a wrong-state failure, every account field is null except possibly the signed
     * subscription id.
     */
    void didAcceptSubscription(SubscriptionAccountInfo subscriptionAccountInfo, IxsaRiaError error);

    /**
     * The signed subscription id is echoed so the result can be matched to its request.
     */
    void didCreateAndActivateUserProfile(String signedSubscriptionId, IxsaRiaError error);
}
