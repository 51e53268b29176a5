package com.galvemex.phonak.dsapp.views.datacollection;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences;
import com.galvemex.distancesupport.model.factory.Factory;

/**
 * Simple getters and setters to deal with the Analytics preferences
 */
public final class AnalyticsPreferencesHelper {
    /**
     * Sets the flag if analytics data collection should be done.
     * The flag is stored in the analytics preferences and applied to Firebase Analytics and the logger.
     * @param context
     *          Context used to access the preferences.
     * @param isEnabled
     *          if true, analytics data can be collected by the app.
     */
    public static void setIsAnalyticsUsageDataCollectionEnabled(Context context, boolean isEnabled) {
        // The preference is written first, so initAnalyticsStateFromPreferences later re-applies
        // the same value to Firebase.
        AnalyticsPreferences.setIsAnalyticsUsageDataCollectionEnabled(context, isEnabled);
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(isEnabled);

        // Without a logger, only the preference and Firebase are updated.
        if(Factory.instance.getLogger() != null) {
            Factory.instance.getLogger().setAnalyticsEnabled(isEnabled);
        }
    }

    /**
     * Sets the flag if behavioural analytics data collection is done.
     * The flag is stored in the analytics preferences.
     * @param context
     *          Context used to access the preferences.
     * @param isEnabled
     *          if true, analytics data can be collected
     */
    public static void setIsAnalyticsBehaviouralDataCollectionEnabled(Context context, boolean isEnabled) {
        // Only stored. Unlike the usage flag, it is not passed to Firebase or the logger.
        AnalyticsPreferences.setIsAnalyticsBehaviouralDataCollectionEnabled(context, isEnabled);
    }

    /**
     * Applies the stored usage data collection flag to Firebase Analytics
     */
    public static void initAnalyticsStateFromPreferences(Context context) {
        // Only the usage flag reaches Firebase here. The behavioural flag is not read.
        FirebaseAnalytics.getInstance(context)
                .setAnalyticsCollectionEnabled(AnalyticsPreferences
                        .isAnalyticsUsageDataCollectionEnabled(context));
    }

}
