package com.galvemex.distancesupport.model;

import com.galvemex.distancesupport.common.dto.UserProfileDetails;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * Implement this interface to be able to retrieve changes about the UserProfile.
 */

public interface UserProfileObserver {

    /**
     * Enum representing the different states of an observed service.
     */
    enum UserProfileState{
        /**
         * The declared order does not follow the lifecycle, so never rely on ordinals. UserProfile
         * maps model states to these by name in two switches, and any new constant needs a case in
         * both.
         */
        STARTING,
        STOPPED,
        STARTED,
        STOPPING
    }

    /**
     * Conditional call before model will be set to new UserProfileState. Implementations are out of state away
     * to block/suppress and wait, if necessary, for following UserProfileState -change.
     * @param userProfileState Newly requested UserProfileState.
     * @return True if observer is ready for UserProfileState -change. False if he needs to wait for next UserProfileState.
     */
    boolean initializeUserProfileState(UserProfileState userProfileState);

    /**
     * Call if model has been entered a new UserProfileState.
     * @param userProfileState New UserProfileState.
     * @param error Reason of a possible error or null.
     */
    void didChangeUserProfileState(UserProfileState userProfileState, IxsaRiaError error);

    /**
     * Call after requestUserProfileDetails was called.
     * @param userProfileDetails UserProfileDetails, received from BackEnd, or null.
     * @param error Reason of a possible error or null.
     */
    void didGetUserProfileDetails(UserProfileDetails userProfileDetails, IxsaRiaError error);



}
