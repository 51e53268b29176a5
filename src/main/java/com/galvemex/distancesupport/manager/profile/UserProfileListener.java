package com.galvemex.distancesupport.manager.profile;

import com.galvemex.distancesupport.common.dto.UserProfileDetails;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

/**
 * Calls callbacks, when user profile details have been retrieved successfully or with an error.
 */
public interface UserProfileListener {

    /**
     * Is checking state changes on the manager and handles them accordingly.
     *
     * @param state is the new state of the manager
     */
    void didChangeState(GeneralStatus state);

    /**
     * Delivers the result of requestUserProfileDetails, with the details and the error describing
     * a failure in one call.
     */
    void didGetUserProfileDetails(UserProfileDetails userProfileDetails, IxsaRiaError error);

}
