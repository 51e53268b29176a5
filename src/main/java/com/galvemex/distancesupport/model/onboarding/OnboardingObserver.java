/*
 * Callbacks through which Onboarding reports to bound observers: the initial and changed
 * onboarding state, and the results of subscription acceptance and profile creation, each paired
 * with an IxsaRiaError.
 */
package com.galvemex.distancesupport.model.onboarding;

import com.galvemex.distancesupport.common.dto.SubscriptionAccountInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

public interface OnboardingObserver
{
    /**
     * The returned value becomes the result of Onboarding.initialize.
     */
    boolean initializeOnboardingState(final GeneralStatus.GeneralState modelGeneralState);
    void didChangeOnboardingState(final GeneralStatus.GeneralState modelGeneralState, final IxsaRiaError error);
    void didAcceptSubscription(final SubscriptionAccountInfo subscriptionAccountInfo, final IxsaRiaError error);
    void didCreateAndActivateUserProfile(final String signedSubscriptionId, final IxsaRiaError error);
    void didCreateUserProfile(final IxsaRiaError error);
}
