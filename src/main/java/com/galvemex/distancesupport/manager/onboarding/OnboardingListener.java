package com.galvemex.distancesupport.manager.onboarding;

import com.galvemex.distancesupport.common.dto.SubscriptionAccountInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

/**
 * Calls additional callbacks for onboarding after implementing the OnboardingListener interface.
 * Implement this interface in order to listen to onboarding callbacks:
 * If creating a user profile and/or accepting the invitation e-mail went alright, an error is
 * "nil". Otherwise an instance of IxsaRiaError is returned, which holds more information
 * about the error. The two most important events to observe are the users
 * acceptance of the invitation e-mail and/or the creation of an user profile.
 */
public interface OnboardingListener {

    /**
     * Listening to setup callback events.
     *
     * @param subscriptionInfo where the ID equals the subscription ID
     * @param error            is not nil, if any error occurs.
     */
    void didAcceptSubscription(SubscriptionAccountInfo subscriptionInfo, IxsaRiaError error);

    /**
     * Listening to creating a new user profile.
     *
     * @param error           is not nil, if any error occurs.
     */
    void didCreateUserProfile(String firstName, String lastName, String email, String countryCode,
                              IxsaRiaError error);

    /**
     * Listening to creating and activating a new user profile.
     *
     * @param error           is not nil, if any error occurs.
     */
    void didCreateAndActivateUserProfile(String firstName, String lastName, String email,
                                         String countryCode, String authorizationToken,
                                         IxsaRiaError error);

    /**
     * Is checking state changes on the manager and handle them accordingly.
     *
     * @param state change in general status of the manager
     */
    void didChangeState(GeneralStatus state);

}
