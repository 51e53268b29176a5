/*
 * Moves login credentials between the model configuration's two B2C parameters and
 * AuthenticationPreferences. setCredentials writes the configuration, saveCredentials copies the
 * configuration into preferences, applySavedCredentials copies preferences back, and
 * clearCredentials empties preferences and sets both parameters to null.
 */
package com.galvemex.phonak.dsapp.login;

import com.galvemex.distancesupport.common.preferences.AuthenticationPreferences;

import android.content.Context;

import com.galvemex.distancesupport.model.Configuration;
import com.galvemex.distancesupport.model.Factory;

public class AuthenticationHelper {

    private AuthenticationHelper() { }

    public static void clearCredentials(Context context) {
        // Empties the whole preference file, then nulls the live configuration so neither copy
        // keeps the old login.
        AuthenticationPreferences.clear(context);
        setCredentials(null, null);
    }

    public static void applySavedCredentials(Context context) {
        Configuration auth = Factory.instance.getConfiguration();
        // The getters return null when nothing was saved, so the parameters are then set to null.
        auth.setParameter("DSM_PARAM_AUTHENTICATION_B2C_USERNAME", AuthenticationPreferences.getUsername(context));
        auth.setParameter("DSM_PARAM_AUTHENTICATION_B2C_PASSWORD", AuthenticationPreferences.getPassword(context));
    }

    public static void setCredentials(String username, String password) {
        Configuration auth = Factory.instance.getConfiguration();
        auth.setParameter("DSM_PARAM_AUTHENTICATION_B2C_USERNAME", username);
        auth.setParameter("DSM_PARAM_AUTHENTICATION_B2C_PASSWORD", password);
    }

    /**
     * Saves whatever the configuration holds at call time; the presenter calls this only after a
     * successful authentication.
     */
    public static void saveCredentials(Context context) {
        Configuration auth = Factory.instance.getConfiguration();
        AuthenticationPreferences.set(
                context,
                auth.getParameter("DSM_PARAM_AUTHENTICATION_B2C_USERNAME"),
                auth.getParameter("DSM_PARAM_AUTHENTICATION_B2C_PASSWORD")
        );
    }

}
