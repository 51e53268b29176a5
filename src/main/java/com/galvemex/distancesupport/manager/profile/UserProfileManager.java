package com.galvemex.distancesupport.manager.profile;

import java.util.Map;

/**
 * Provides access to the user profile details.
 * requestUserProfileDetails() can only be called successfully after a login.
 */
public interface UserProfileManager {

    /**
     * Returns nothing; the details arrive through didGetUserProfileDetails on the added listeners,
     * and only after a login.
     */
    void requestUserProfileDetails();

    void addListener(UserProfileListener listener);

    void start(Map<String, Object> options, String callbackToken);

    void stop();
}
