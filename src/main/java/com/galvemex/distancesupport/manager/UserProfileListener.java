package com.galvemex.distancesupport.manager;

import com.galvemex.distancesupport.common.dto.UserProfileDetails;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

/// This protocol is to be implemented if the application wants to get information
/// about the user profile.

public interface UserProfileListener {
    /// The state of the UserProfileManager has changed.

    /// <param name="userProfileStatus">The new status of the UserProfileManager.</param>
    void didChangeState(UserProfileStatus userProfileStatus);

    /// The backend has returned the user profile.

    /// <param name="userProfileDetails">UserProfileDetails.</param>
    /// <param name="error">IxsaRiaError.</param>
    void didGetUserProfileDetails(UserProfileDetails userProfileDetails, IxsaRiaError error);
}
