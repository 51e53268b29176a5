/*
 * Static helpers for the B2C credentials and privacy-acceptance flags, which are kept as string
 * parameters in the shared Configuration from Factory. saveCredentials copies the configured
 * username and password into AuthenticationPreferences. applySavedCredentials copies them back.
 * clearCredentials empties both the preferences and the configuration.
 */
package com.galvemex.distancesupport.model.setup;

import android.content.Context;

import com.galvemex.distancesupport.common.preferences.AuthenticationPreferences;
import com.galvemex.distancesupport.model.configuration.Configuration;
import com.galvemex.distancesupport.model.factory.Factory;

public class AuthenticationHelper {
    /**
     * Private constructor, so the class is only used through its static methods.
     */
    private AuthenticationHelper(){}

    public static void clearCredentials(Context context) {
        AuthenticationPreferences.clear(context);
        // Clearing only the preferences would leave the configuration parameters set, and
        // areCredentialsSet would still return true.
        setCredentials(null, null);
    }

    public static void applySavedCredentials(Context context) {
        Configuration configuration = Factory.instance.getConfiguration();
        configuration.setParameter("DSM_PARAM_AUTHENTICATION_B2C_USERNAME", AuthenticationPreferences.getUsername(context));
        configuration.setParameter("DSM_PARAM_AUTHENTICATION_B2C_PASSWORD", AuthenticationPreferences.getPassword(context));
    }

    public static void setCredentials(String username, String password) {
        Configuration configuration = Factory.instance.getConfiguration();
        configuration.setParameter("DSM_PARAM_AUTHENTICATION_B2C_USERNAME", username);
        configuration.setParameter("DSM_PARAM_AUTHENTICATION_B2C_PASSWORD", password);
    }

    public static boolean areCredentialsSet() {
        Configuration configuration = Factory.instance.getConfiguration();
        // Both parameters must be non-null. Empty strings still count as set.
        return (configuration.getParameter("DSM_PARAM_AUTHENTICATION_B2C_USERNAME") != null && configuration.getParameter("DSM_PARAM_AUTHENTICATION_B2C_PASSWORD") != null);
    }

    public static void setPrivacNoticeVersionAcceptedByUser() {
        Configuration configuration = Factory.instance.getConfiguration();
        // The flag is stored as the string "true". clearPrivacyPolicyVersionToAccept is the only
        // method here that resets it.
        configuration.setParameter("DSM_PARAM_AUTHENTICATION_B2C_IS_ACCEPTED_PRIVACY_VERSION", "true");
    }

    public static void clearPrivacyPolicyVersionToAccept() {
        Configuration configuration = Factory.instance.getConfiguration();
        // The version waiting to be accepted and the accepted flag are cleared together.
        configuration.setParameter("DSM_PARAM_AUTHENTICATION_B2C_TO_ACCEPT_PRIVACY_VERSION", null);
        configuration.setParameter("DSM_PARAM_AUTHENTICATION_B2C_IS_ACCEPTED_PRIVACY_VERSION", null);
    }

    public static void saveCredentials(Context context) {
        Configuration configuration = Factory.instance.getConfiguration();
        // Saves whatever the configuration holds at this moment, so it must be called after
        // setCredentials or applySavedCredentials.
        AuthenticationPreferences.set(context, configuration.getParameter("DSM_PARAM_AUTHENTICATION_B2C_USERNAME"), configuration.getParameter("DSM_PARAM_AUTHENTICATION_B2C_PASSWORD"));
    }
}
