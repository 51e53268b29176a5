package com.galvemex.distancesupport.manager.authentication;

import java.util.Map;

/**
 * Delivers authentication information to registered listeners between start and stop.
 */
public interface AuthenticationManager {
    // Configuration is passed using a dictionary including the needed key/values

    void start(Map<String, Object> configuration);

    /**
     * Ends the work begun by start.
     */
    void stop();


    ////////////////////////////////////////////////
    // Observing received authentication information
    ////////////////////////////////////////////////

    void addListener(AuthenticationListener authenticationListener);


    //////////////////
    // Config checking
    //////////////////

    // Checks for a given authenticator/receiver whether all necessary config values are given
    void checkRIDConfiguration(Map<String, Object> configuration, AuthenticationConfigCheckListener listener);

}
