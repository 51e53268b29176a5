package com.galvemex.distancesupport.manager;

import java.util.Map;

/// The UserProfileManager is responsible for providing the profile information
/// of the logged in user from the backend.

public interface UserProfileManager {
    /// Starts the user profile manager with the following parameters.The user profile manager is started for a long time life time. Therefore an authentication token is needed which can be retrieved by the AuthenticationManager.

    /// <param name="ixsaRiaParameters">DS parameters.</param>
    /// <param name="accessToken">Authentication token to connect to DS to proof the user's identity.</param>
    void start(Map<String, Object> ixsaRiaParameters, String accessToken);

    /// Stops the UserProfileManager. No more backend activity takes place if the UserProfileManager is stopped.

    void stop();

    /// Add a UserProfileListener to inform about the state of the UserProfileManager.

    /// <param name="listener">Listener which gets called with the user profile status.</param>
    void addListener(UserProfileListener listener);

    /// Requests to get the currently logged in user profile information.

    void requestUserProfileDetails();
}
