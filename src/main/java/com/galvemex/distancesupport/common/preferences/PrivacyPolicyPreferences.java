package com.galvemex.distancesupport.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/*
* This class handles the currently stored information about the 'Privacy Policy' acceptance.
* The information will survive a restart of the app.
 */
public final class PrivacyPolicyPreferences {

    /*
    * This key stores the version of the acceptance. While the stored version is lower than the current one,
    * the privacy policy has to be accepted again.
     */
    private static final String PREFERENCE_POLICY_DECISION_VERSION = "privacy_decision_version";
    /**
     * The file is named after the class. Renaming the class makes the stored version read as 0, so
     * isPrivacyAcceptanceNeedsToBeAccepted returns true again.
     */
    private static final String PREFERENCE_KEY = PrivacyPolicyPreferences.class.getName();


    /**
     * Call this method, if the user has made a decision in the privacy policy acceptance screen.
     */
    public static void setPrivacyAcceptanceDone(final Context context) {
        // 5 must be at least the threshold in isPrivacyAcceptanceNeedsToBeAccepted, otherwise
        // acceptance is requested again on every check.
        getSharedPreferences(context).edit().putInt(PREFERENCE_POLICY_DECISION_VERSION, 5).apply();
    }

    /**
     * Call this method, to force a new privacy policy acceptance screen.
     */
    public static void decreasePrivacyAcceptanceVersion(final Context context) {
        // 4 is one below the threshold, so acceptance is required again.
        getSharedPreferences(context).edit().putInt(PREFERENCE_POLICY_DECISION_VERSION, 4).apply();
    }

    /**
     * Returns the version of acceptance stored in the preferences. Returns 0 if the privacy policy has never been accepted.
     */
    public static int getPrivacyAcceptanceVersion(final Context context) {
        return getSharedPreferences(context).getInt(PREFERENCE_POLICY_DECISION_VERSION, 0);
    }

    /**
     * Returns true, if the privacy policy still has to be accepted.
     */
    public static boolean isPrivacyAcceptanceNeedsToBeAccepted(final Context context) {
        // Example: never accepted reads as 0, and both 0 and 4 give true, while 5 gives false.
        return getSharedPreferences(context).getInt(PREFERENCE_POLICY_DECISION_VERSION, 0) < 5;
    }

    private static SharedPreferences getSharedPreferences(final Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
