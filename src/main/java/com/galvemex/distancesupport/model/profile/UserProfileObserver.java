/*
 * Callback contract for UserProfile: an initial state at bind time, later state changes with an
 * optional error, and profile-detail replies.
 */
package com.galvemex.distancesupport.model.profile;

import com.galvemex.distancesupport.common.dto.UserProfileDetails;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;

public interface UserProfileObserver {

    /**
     * UserProfile returns this result as its own initialize() result.
     */
    public boolean initializeUserProfileState(final GeneralState generalState);

    public void didChangeUserProfileState(GeneralState generalState, IxsaRiaError ixsaRiaError);

    /**
     * Details are null when the request failed before reaching the manager.
     */
    public void didGetUserProfileDetails(final UserProfileDetails userProfileDetails,final IxsaRiaError ixsaRiaError);
}
